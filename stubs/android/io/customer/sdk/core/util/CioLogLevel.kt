// Stand-in for the Customer.io SDK's log level (see ../../CustomerIO.kt).
package io.customer.sdk.core.util

enum class CioLogLevel { NONE, ERROR, INFO, DEBUG }
