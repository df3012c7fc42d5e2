/*
 * Sets up Customer.io messaging when the application process starts. It first builds an in-app
 * messaging module whose listener reacts only to tapped message actions. It then calls the
 * Hilt-generated base onCreate and passes that module, together with FCM push, to a single SDK
 * builder. Region.EU and the same site id are given to both the module and the builder.
 */
package com.solrino.android.v2.application

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import dagger.hilt.android.HiltAndroidApp
import io.customer.messaginginapp.MessagingInAppModuleConfig
import io.customer.messaginginapp.ModuleMessagingInApp
import io.customer.messaginginapp.type.InAppEventListener
import io.customer.messaginginapp.type.InAppMessage
import io.customer.messagingpush.MessagingPushModuleConfig
import io.customer.messagingpush.ModuleMessagingPushFCM
import io.customer.sdk.CustomerIOBuilder
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region

@HiltAndroidApp
class SolrinoApplication : Hilt_SolrinoApplication() {

    /**
     * The value returned by the final build() is discarded, and this suppression keeps lint from
     * flagging that.
     */
    @SuppressLint("CheckResult")
    override fun onCreate() {


            val inAppModule = ModuleMessagingInApp(
                config = MessagingInAppModuleConfig.Builder(
                    siteId = "YOUR_CUSTOMERIO_SITE_ID",
                    region = Region.EU
                )
                    .setEventListener(object : InAppEventListener{
                        // The shown, dismissed and error callbacks deliberately do nothing.
                        override fun messageShown(message: InAppMessage) {

                        }

                        override fun messageDismissed(message: InAppMessage) {

                        }

                        override fun errorWithMessage(message: InAppMessage) {

                        }

                        override fun messageActionTaken(
                            message: InAppMessage,
                            actionValue: String,
                            actionName: String
                        ) {
                            // Only the action named showEmailPrompt is handled; other action names
                            // and the actionValue are ignored.
                            if (actionName == "showEmailPrompt"){
                                val i = Intent(Intent.ACTION_VIEW)
                                // ACTION_VIEW on this link opens whichever activity handles it; if
                                // none does, startActivity throws ActivityNotFoundException.
                                i.data = Uri.parse("http://museum-guide.example/showEmailPrompt")
                                // NEW_TASK is required because the activity is started from the
                                // Application context rather than from an Activity.
                                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(i)
                            }

                        }
                    })
                    .build()
            )


            super.onCreate()


            // The builder registers push through FCM and the in-app module built above, logging at
            // debug level.
            CustomerIOBuilder(
                applicationContext = this,
                cdpApiKey = "YOUR_CUSTOMERIO_API_KEY"
            )
                .migrationSiteId(siteId = "YOUR_CUSTOMERIO_SITE_ID")
                .logLevel(CioLogLevel.DEBUG) // Debug allows you to see important logs.
                .region(Region.EU)
                .addCustomerIOModule(module = ModuleMessagingPushFCM(moduleConfig = MessagingPushModuleConfig.Builder().build()))
                .addCustomerIOModule(module = inAppModule) // in-app Modal
                .build()





    }
}
