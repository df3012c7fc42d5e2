package com.solrino.presentation.model.action

/**
 * Equality and hashing use only id, so two planner actions for the same id are interchangeable as
 * map keys or set entries.
 */
class OpenActivityPlannerAction(val id: String) : GlobalAction() {
    override fun toString(): String {
        return "OpenActivityPlannerAction(id=$id)"
    }

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenActivityPlannerAction) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
