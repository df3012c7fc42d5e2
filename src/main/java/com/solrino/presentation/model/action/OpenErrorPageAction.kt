package com.solrino.presentation.model.action

/**
 * Title and message are both required and both take part in equality, so the same title with
 * another message gives an unequal action.
 */
class OpenErrorPageAction(
    val title: String,
    val message: String,
) : GlobalAction() {

    override fun toString(): String {
        return "OpenErrorPageAction(title=$title, message=$message)"
    }

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenErrorPageAction) return false

        if (title != other.title) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // The title is weighted by 31, so swapping the two strings generally changes the hash.
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
