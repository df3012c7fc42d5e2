// Stand-in for the Customer.io SDK, a messaging service that can't be had here: it records the
// calls the app makes and does nothing else. Only the members the app calls.
package io.customer.sdk

import java.util.Collections

class CustomerIO internal constructor() {

    /** One recorded call: the method's name and its arguments, in order. */
    data class Call(val name: String, val args: List<Any?>)

    /** Every call made since the instance was built, oldest first. */
    val calls: MutableList<Call> = Collections.synchronizedList(mutableListOf())

    fun identify(userId: String) {
        calls += Call("identify", listOf(userId))
    }

    fun clearIdentify() {
        calls += Call("clearIdentify", emptyList())
    }

    fun track(name: String, properties: Map<String, Any?>) {
        calls += Call("track", listOf(name, properties))
    }

    fun screen(title: String, properties: Map<String, Any?>) {
        calls += Call("screen", listOf(title, properties))
    }

    fun setProfileAttributes(attributes: Map<String, Any?>) {
        calls += Call("setProfileAttributes", listOf(attributes))
    }

    companion object {
        private var instance: CustomerIO? = null

        /** The instance CustomerIOBuilder.build() made, or a fresh one if none was built yet. */
        @JvmStatic
        @Synchronized
        fun instance(): CustomerIO = instance ?: CustomerIO().also { instance = it }
    }
}
