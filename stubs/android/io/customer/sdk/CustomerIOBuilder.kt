// Stand-in for the Customer.io SDK's builder (see CustomerIO.kt): keeps the settings and records
// the build.
package io.customer.sdk

import android.app.Application
import io.customer.sdk.core.module.CustomerIOModule
import io.customer.sdk.core.util.CioLogLevel
import io.customer.sdk.data.model.Region

class CustomerIOBuilder(
    private val applicationContext: Application,
    private val cdpApiKey: String
) {
    private var siteId: String? = null
    private var logLevel: CioLogLevel = CioLogLevel.ERROR
    private var region: Region = Region.US
    private val modules = mutableListOf<CustomerIOModule>()

    fun migrationSiteId(siteId: String): CustomerIOBuilder = apply { this.siteId = siteId }

    fun logLevel(level: CioLogLevel): CustomerIOBuilder = apply { logLevel = level }

    fun region(region: Region): CustomerIOBuilder = apply { this.region = region }

    fun addCustomerIOModule(module: CustomerIOModule): CustomerIOBuilder = apply { modules += module }

    /** Records the build, with its settings, on the shared instance and returns it. */
    fun build(): CustomerIO = CustomerIO.instance().also {
        it.calls += CustomerIO.Call("build", listOf(cdpApiKey, siteId, logLevel, region, modules.toList()))
    }
}
