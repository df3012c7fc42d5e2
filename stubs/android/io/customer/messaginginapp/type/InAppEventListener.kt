// Stand-in for the Customer.io in-app message listener (see ../../sdk/CustomerIO.kt); the stand-in
// shows no messages, so it is never called.
package io.customer.messaginginapp.type

interface InAppEventListener {
    fun messageShown(message: InAppMessage)

    fun messageDismissed(message: InAppMessage)

    fun errorWithMessage(message: InAppMessage)

    fun messageActionTaken(message: InAppMessage, actionValue: String, actionName: String)
}
