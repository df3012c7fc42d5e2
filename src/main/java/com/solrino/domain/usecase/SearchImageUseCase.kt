/*
 * Forwards an image search, with an optional thumbnail and an id, to the repository unchanged.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class SearchImageUseCase(private val repository: SolrinoRepository) {
    fun search(image: ByteArray, thumbnail: ByteArray?, imageId: String) =
            repository.searchByImage(image, thumbnail, imageId)
}
