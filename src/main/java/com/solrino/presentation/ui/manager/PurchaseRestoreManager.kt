/*
 * Restores one-time in-app purchases. A click builds a new billing client and connects it; after
 * an OK setup, it queries owned INAPP purchases. Each purchase's JSON is parsed on the UI thread
 * into a PurchaseManagerEntity, and its product ID and token go to AppViewModel.sendPurchase. The
 * query's BillingResult is ignored; only the purchase list is used.
 */
package com.solrino.presentation.ui.manager

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.solrino.presentation.viewmodel.AppViewModel
import com.squareup.moshi.Moshi

object PurchaseRestoreManager {

    // Purchase updates are ignored while restoring.
    private fun onPurchaseUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {

    }

    private fun sendRestoredPurchases(purchases: List<Purchase>, model: AppViewModel) {
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(PurchaseManagerEntity::class.java)
        for (purchase in purchases) {
            Log.i("DEBUG ///", "purchase -> $purchase")
            Log.i("DEBUG ///", "purchase json -> ${purchase.originalJson}")
            // Parsing throws on malformed JSON or a missing productId or purchaseToken, which ends
            // the loop so later purchases are not sent; a null result, from a JSON literal null,
            // only skips this purchase.
            val purchaseEntity: PurchaseManagerEntity? = jsonAdapter.fromJson(purchase.originalJson)
            purchaseEntity?.let { entity ->
                Log.i("DEBUG ///", "entity -> $entity")
                model.sendPurchase(
                    productId = entity.productId,
                    purchaseToken = entity.purchaseToken,
                    onSuccess = {

                    },
                    onFailure = {

                    }
                )
            }
        }
    }

    /**
     * Expects an already connected client; it forwards only the purchase list and drops the
     * query's BillingResult.
     */
    internal fun restorePurchases(
        activity: Activity,
        client: BillingClient,
        model: AppViewModel
    ) {
        client
            .queryPurchasesAsync(
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            ) { _, purchases ->
                activity.runOnUiThread {
                    sendRestoredPurchases(
                        purchases,
                        model
                    )
                }
            }
    }

    private fun startRestoreProcess(activity: Activity, model: AppViewModel) {
        BillingClient
            .newBuilder(activity)
            .setListener { billingResult, purchases -> onPurchaseUpdate(billingResult, purchases) }
            .enablePendingPurchases()
            .build()
            .let { client ->
                client.startConnection(
                    object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            // Any response code other than OK ends the restore without a message
                            // or a retry.
                            billingResult.takeIf { it.responseCode == BillingClient.BillingResponseCode.OK }
                                ?.run {
                                    restorePurchases(
                                        activity,
                                        client,
                                        model
                                    )
                                }
                        }

                        // A lost connection is neither handled nor reconnected.
                        override fun onBillingServiceDisconnected() { }
                    }
                )
            }
    }

    fun onRestorePurchasesClicked(activity: Activity, solrinoViewModel: AppViewModel) {
        startRestoreProcess(activity, solrinoViewModel)
    }
}
