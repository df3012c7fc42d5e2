/*
 * Forwards a page id and a language to the repository to update the tour page.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class UpdateTourLanguagePageUseCase(private val repository: SolrinoRepository) {
    fun updateTourLanguagePage(id: String, language: String) =
        repository.updateTourLanguagePage(id, language)
}
