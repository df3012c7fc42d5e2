package com.solrino.presentation.model.action

import com.solrino.presentation.model.language.LanguageViewData

/**
 * List equality is order-sensitive, so the same languages in another order are unequal, while two
 * empty lists compare equal.
 */
class OpenLanguageSelectionAction(val languages: List<LanguageViewData>) : GlobalAction() {

    override fun toString(): String {
        return "OpenLanguageSelectionAction(languages=$languages)"
    }

    /**
     * Overrides the default 'equals' implementation to check if the two objects are equal.
     *
     * @param other The object to compare with.
     * @return true if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenLanguageSelectionAction) return false

        if (languages != other.languages) return false

        return true
    }

    /**
     * Returns the hash code value for this object.
     *
     * @return The hash code value for this object.
     */
    override fun hashCode(): Int {
        // The hash follows the list contents, so the contents should stay unchanged while the
        // action serves as a hash key.
        return languages.hashCode()
    }
}
