/*
 * Describes whether the app runs normally or offline, with hybrid possible only offline; the
 * boolean getters follow from the subtype held.
 */
package com.solrino.domain.model

sealed class AppMode {
    object Normal : AppMode()
    data class Offline(val hybridEnabled: Boolean) : AppMode()

    val isOffline: Boolean
        get() = this is Offline

    /**
     * Normal always gives false here, since hybridEnabled exists only on Offline.
     */
    val isHybrid: Boolean
        get() = this is Offline && hybridEnabled

    val isNormal: Boolean
        get() = this is Normal
}
