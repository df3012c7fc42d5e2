package com.solrino.presentation.model.action

/**
 * Only experienceID decides equality and the hash, so any two actions built for the same
 * experience compare equal.
 */
class OpenBespokeTourCreatorAction(val experienceID: String) : GlobalAction() {
    override fun toString(): String {
        return "OpenBespokeTourCreatorAction(experienceID=$experienceID)"
    }

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenBespokeTourCreatorAction) return false

        if (experienceID != other.experienceID) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        return experienceID.hashCode()
    }
}
