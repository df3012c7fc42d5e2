/*
 * Describes one location entry as a data class: its open state, an optional location label, an
 * optional floor plan and its action, and analytics strings. Its toString and hashCode cover all
 * nine constructor properties.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

data class LocationItemModel(
    val id: String,
    val name: String,
    val city: String,
    val image: String,
    val openState: OpenStateTypeModel,
    val location: LocationItemTypeModel?,
    val floorPlan: String?,
    val floorPlanAction: ActionModel?,
    val analytics: Map<String, String>
) : ComponentModel() {
    override fun toString(): String {
        return "LocationItemModel(id=$id, name=$name, city=$city, image=$image, openState=$openState, location=$location, floorPlan=$floorPlan, floorPlanAction=$floorPlanAction, analytics=$analytics)"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + openState.hashCode()
        // Each nullable property adds 0 when null. For example, a missing location still shifts
        // the running result through the multiply by 31 before floorPlan is mixed in.
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (floorPlan?.hashCode() ?: 0)
        result = 31 * result + (floorPlanAction?.hashCode() ?: 0)
        result = 31 * result + analytics.hashCode()
        return result
    }
}
