/*
 * Holds the fields read from a billing purchase's JSON; only productId and purchaseToken are
 * required and non-null.
 */
package com.solrino.presentation.ui.manager

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseManagerEntity(
    val acknowledged: Boolean?,
    val orderId: String?,
    val packageName: String?,
    val productId: String,
    val purchaseState: Int?,
    val purchaseTime: Long?,
    val purchaseToken: String,
    val quantity: Int?
)
