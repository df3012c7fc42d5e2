/*
 * Fetches product details for one in-app product. requestBilling lowercases the store key, then a
 * new billing client is connected. Once setup returns OK, a product details query runs for that
 * ID. The first returned ProductDetails goes to the caller's onBillingInfo; an empty result means
 * the callback never runs. Purchase updates sent to the client's listener are only logged.
 */
package com.solrino.presentation.ui.manager

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

object TourBillingManager {

    private fun deliverProductDetails(
        onBillingInfo: (ProductDetails) -> Unit,
        result: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // Only the first entry is delivered and the BillingResult is not checked; an unknown ID
        // gives an empty list, so onBillingInfo is not called.
        productDetailsList.firstOrNull()?.let { details -> onBillingInfo(details) }
    }

    private fun logPurchaseResult(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // Logs each purchase only when the result is OK and the list is non-null.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                Log.d("DEBUG///", " purchaseResult -> $purchase")
            }
        }
    }

    /**
     * Needs a connected client; storeKey is queried only as an INAPP product, so a subscription
     * with that ID is not found.
     */
    internal fun processPurchases(
        client: BillingClient,
        storeKey: String,
        onBillingInfo: (ProductDetails) -> Unit
    ) {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(storeKey)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                ).build()
        // onBillingInfo is called directly from this callback, without switching to the UI thread.
        client.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { result, productDetailsList ->
            deliverProductDetails(onBillingInfo, result, productDetailsList)
        }
    }

    private fun startPurchaseProcess(
        storeKey: String,
        activity: Activity,
        onBillingInfo: (ProductDetails) -> Unit
    ) {
        // Each request builds and connects its own client.
        BillingClient
            .newBuilder(activity)
            .setListener { billingResult, list -> logPurchaseResult(billingResult, list) }
            .enablePendingPurchases()
            .build()
            .let { client ->
                client.startConnection(
                    object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            // A setup code other than OK skips the query, so onBillingInfo never
                            // runs.
                            billingResult.takeIf { it.responseCode == BillingClient.BillingResponseCode.OK }
                                ?.run {
                                    Log.d("DEBUG///", "onBillingSetupFinished")
                                    processPurchases(client, storeKey, onBillingInfo)
                                }
                        }

                        override fun onBillingServiceDisconnected() {
                            Log.d("DEBUG///", "onBillingServiceDisconnected")
                        }
                    }
                )
            }
    }

    fun requestBilling(
        activity: Activity,
        storeKey: String,
        onBillingInfo: (ProductDetails) -> Unit
    ) {
        // The key is lowercased with the invariant locale, so "Tour_A" is queried as "tour_a".
        startPurchaseProcess(
            storeKey = storeKey.lowercase(),
            activity = activity,
            onBillingInfo = onBillingInfo
        )
    }
}
