/*
 * Sends a product id and purchase token to the repository, returning its result directly.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class SendPurchaseUseCase(private val repository: SolrinoRepository) {
    fun sendPurchase(productId: String, purchaseToken: String) =
        repository.sendPurchase(productId, purchaseToken)
}
