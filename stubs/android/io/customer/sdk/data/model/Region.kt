// Stand-in for the Customer.io SDK's data region (see ../../CustomerIO.kt).
package io.customer.sdk.data.model

enum class Region { US, EU }
