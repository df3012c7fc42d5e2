// Stand-in for the Customer.io push module config (see ../sdk/CustomerIO.kt).
package io.customer.messagingpush

class MessagingPushModuleConfig private constructor() {
    class Builder {
        fun build(): MessagingPushModuleConfig = MessagingPushModuleConfig()
    }
}
