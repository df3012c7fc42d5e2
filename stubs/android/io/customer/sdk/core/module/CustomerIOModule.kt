// Stand-in for the Customer.io SDK's module type (see ../../CustomerIO.kt): what
// CustomerIOBuilder.addCustomerIOModule takes.
package io.customer.sdk.core.module

interface CustomerIOModule
