// Stand-in for the Customer.io in-app messaging module (see ../sdk/CustomerIO.kt): holds its config
// and shows nothing.
package io.customer.messaginginapp

import io.customer.sdk.core.module.CustomerIOModule

class ModuleMessagingInApp(val config: MessagingInAppModuleConfig) : CustomerIOModule
