package com.solrino.presentation.model.action

import com.solrino.presentation.model.offline.SupportedOfflineTopLevelAction

/**
 * There is no analyticEvent here. The offline action and topDestination are both required, and
 * together they decide equality and the hash.
 */
class OpenOfflineTopLevelPageAction(
    val action: SupportedOfflineTopLevelAction,
    val topDestination: String
) : GlobalAction() {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenOfflineTopLevelPageAction) return false

        if (action != other.action) return false
        if (topDestination != other.topDestination) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // The hash is 31 * action.hashCode() + topDestination.hashCode(), consistent with equals
        // comparing the same two fields.
        var result = action.hashCode()
        result = 31 * result + topDestination.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenOfflineTopLevelPageAction(action=$action, topDestination=$topDestination)"
    }
}
