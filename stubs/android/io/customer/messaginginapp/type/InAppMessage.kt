// Stand-in for a Customer.io in-app message (see ../../sdk/CustomerIO.kt).
package io.customer.messaginginapp.type

class InAppMessage
