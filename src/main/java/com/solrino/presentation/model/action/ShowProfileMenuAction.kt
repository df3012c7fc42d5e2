/*
 * Action carrying one flag for guest users. Equality and hash depend only on that flag, so two
 * instances with equal flags match: hash 1 when true, 0 when false.
 */
package com.solrino.presentation.model.action

class ShowProfileMenuAction(val isGuest: Boolean) : GlobalAction() {

    override fun toString(): String {
        return "ShowProfileMenuAction(isGuest=$isGuest)"
    }

    override fun hashCode(): Int {
        return if (isGuest) 1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ShowProfileMenuAction && isGuest == other.isGuest
    }
}
