// Stand-in for the Customer.io push module (see ../sdk/CustomerIO.kt): holds its config and
// registers for no push messages.
package io.customer.messagingpush

import io.customer.sdk.core.module.CustomerIOModule

class ModuleMessagingPushFCM(val moduleConfig: MessagingPushModuleConfig) : CustomerIOModule
