/*
 * Holds the detail shown for a map marker: title, subtitle, image, favourite flag, sid, open
 * state, an optional button and action, and analytics strings. equals compares all nine properties
 * in declaration order and hashCode mixes the same nine, so equal items always hash alike and can
 * be matched inside MarkerModel's own equality.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

class MarkerItemModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val isFavorite: Boolean?,
    val sid: String,
    val openState: OpenStateTypeModel?,
    val button: ButtonComponentModel?,
    val action: ActionModel?,
    val analytics: Map<String, String>
) {
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // On the JVM true hashes to 1231 and false to 1237, while null adds 0, so an unknown
        // favourite state hashes differently from false.
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + sid.hashCode()
        result = 31 * result + (openState?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + analytics.hashCode()
        return result
    }

    override fun toString(): String {
        return "MarkerItemModel(title=$title, subtitle=$subtitle, imageUrl=$imageUrl, isFavorite=$isFavorite, sid=$sid, openState=$openState, button=$button, action=$action, analytics=$analytics)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkerItemModel) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (imageUrl != other.imageUrl) return false
        // Null and false count as different favourite states.
        if (isFavorite != other.isFavorite) return false
        if (sid != other.sid) return false
        if (openState != other.openState) return false
        if (button != other.button) return false
        if (action != other.action) return false
        if (analytics != other.analytics) return false

        return true
    }
}
