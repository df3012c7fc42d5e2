/*
 * Runs a one-time in-app purchase of a tour through the Play Billing library and reports the
 * result to the view model. Each click builds a new BillingClient and connects it. It then queries
 * details for the store key, launches the billing flow for the first product returned and logs an
 * analytics event. The listener registered at build time later sends each purchase token to the
 * view model, which reports the tour only when sending succeeds. The object holds no state: the
 * store key, tour and view model are passed as parameters and captured by the callbacks.
 */
package com.solrino.presentation.ui.manager

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.solrino.presentation.model.action.BuyTourAction
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.viewmodel.AppViewModel
import java.util.Locale

object TourPurchaseManager {

    fun onBuyTourClicked(activity: Activity, content: BuyTourAction, appViewModel: AppViewModel) {
        // A blank or whitespace-only key ends the click here and nothing is launched. Any other
        // key is lowercased with Locale.ROOT so the product ID does not depend on the device
        // language; for example "TOUR_A" becomes "tour_a".
        val purchaseKey: String? = if (content.storeKey.trim().isBlank()) null else content.storeKey.lowercase(Locale.ROOT)
        purchaseKey?.let {
            startPurchaseProcess(
                it,
                activity = activity,
                appViewModel,
                content.tour
            )
        }
    }

    private fun startPurchaseProcess(storeKey: String, activity: Activity, appViewModel: AppViewModel, tour: String) {
        // The purchase listener is attached before connecting, so results from the billing flow
        // launched later reach onPurchasesUpdated with this call's store key and tour.
        val client = BillingClient
            .newBuilder(activity)
            .enablePendingPurchases()
            .setListener { billingResult, purchases ->
                onPurchasesUpdated(storeKey, appViewModel, tour, billingResult, purchases)
            }
            .build()

        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Setup continues only on OK. Any other response code ends the process with
                // nothing logged, and a disconnect is only logged.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d("DEBUG///", "onBillingSetupFinished")
                    processPurchases(appViewModel, activity, client, storeKey)
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d("DEBUG///", "onBillingServiceDisconnected")
            }
        })
    }

    private fun processPurchases(
        appViewModel: AppViewModel,
        activity: Activity,
        client: BillingClient,
        storeKey: String
    ) {
        // The query asks for exactly one INAPP product, whose ID is the lowercased store key.
        val queryPurchase = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(storeKey)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()

        Log.d("DEBUG///", "query productId -> $storeKey")

        client.queryProductDetailsAsync(queryPurchase) { billingResult, productDetailList ->
            onProductDetailsQueried(client, activity, appViewModel, billingResult, productDetailList)
        }
    }

    private fun onPurchasesUpdated(
        storeKey: String,
        appViewModel: AppViewModel,
        tour: String,
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Results that are not OK, such as a user cancellation, are dropped. Each purchase in an
        // OK list is sent on its own, so a list of two purchases makes two sendPurchase calls.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                Log.d("DEBUG///", " purchaseResult -> $purchase")
                sendPurchase(storeKey, appViewModel, purchase.purchaseToken, tour)
            }
        }
    }

    private fun sendPurchase(
        storeKey: String,
        appViewModel: AppViewModel,
        purchaseToken: String,
        tour: String
    ) {
        // The tour result is reported only on success. A failure is ignored.
        appViewModel.sendPurchase(
            productId = storeKey,
            purchaseToken = purchaseToken,
            onSuccess = {
                appViewModel.onTourPurchaseResult(tour)
            },
            onFailure = { }
        )
    }

    private fun onProductDetailsQueried(
        client: BillingClient,
        activity: Activity,
        appViewModel: AppViewModel,
        billingResult: BillingResult,
        productDetailList: MutableList<ProductDetails>
    ) {
        Log.d("DEBUG///", "billingResult -> $billingResult")
        // The flow needs both an OK result and at least one product. Only the first entry is used,
        // because the query asks for a single product ID.
        if (productDetailList.isNotEmpty() && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                    .setProductDetails(productDetailList[0])
                    .build()
            )

            Log.d("DEBUG///", " productDetailsList -> $productDetailList")

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // launch billing flow
            client.launchBillingFlow(activity, billingFlowParams)
            // This event is recorded as soon as the flow is launched, before the user completes or
            // cancels the purchase.
            trackFirebaseEvent(appViewModel, productDetailList[0])
        } else {
            Log.d(
                "DEBUG///",
                "PrductDetailList is empty or Error in BillingResult -> $billingResult"
            )
        }
    }

    private fun trackFirebaseEvent(appViewModel: AppViewModel, productDetails: ProductDetails) {
        // drop(1) removes the first character of the formatted price; for example "$4.99" becomes
        // "4.99". The value and price fields get the same string. If the product has no one-time
        // offer details, currency, value and price are all null.
        appViewModel.onTrackEvent(
            AnalyticEvent.ProductPurchased(
                productName = productDetails.name,
                productId = productDetails.productId,
                currency = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                value = productDetails.oneTimePurchaseOfferDetails?.formattedPrice?.drop(1),
                price = productDetails.oneTimePurchaseOfferDetails?.formattedPrice?.drop(1)
            )
        )
    }
}
