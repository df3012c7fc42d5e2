package com.solrino.presentation.model.action

/**
 * isPopUpTo defaults to false, so an instance built without arguments equals any other false
 * instance.
 */
class OpenCSAsmrAction(val isPopUpTo: Boolean = false) : GlobalAction() {

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenCSAsmrAction) return false

        if (isPopUpTo != other.isPopUpTo) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // Only two hash values exist, 1 for true and 0 for false, and equal instances always share
        // one.
        return if (isPopUpTo) 1 else 0
    }

    override fun toString(): String {
        return "OpenCSAsmrAction(isPopUpTo=$isPopUpTo)"
    }
}
