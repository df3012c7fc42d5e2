/*
 * Builds the list-row view data for a location from its domain model, mapping open state and the
 * optional location type to presentation types. `from` turns the model's id and floor plan into
 * two separate tap actions: one for the row and one for the floor plan. An empty id stops the row
 * from opening a page and stops any external floor-plan link.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.LocationItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.OpenExternalUrlAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.listitem.LocationTypeItemViewData
import com.solrino.presentation.model.type.OpenStateType
import com.solrino.presentation.ui.analytics.toClickButtonEvent
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class LocationListItemViewData(
    val name: String,
    val image: String,
    val city: String,
    val openState: OpenStateType,
    val location: LocationTypeItemViewData?,
    val floorPlan: String?,
    val floorPlanAction: GlobalAction,
    val action: GlobalAction
) : ComponentViewData() {
    companion object {
        /**
         * `location` stays null when the model has none, and `floorPlan` is passed through
         * unchanged.
         */
        fun from(model: LocationItemModel): LocationListItemViewData {
            return LocationListItemViewData(
                name = model.name,
                image = model.image,
                city = model.city,
                openState = OpenStateType.from(model.openState),
                location = model.location?.let { LocationTypeItemViewData.from(it) },
                floorPlan = model.floorPlan,
                // A floor plan URL opens externally; otherwise the model's own floor plan action is used
                floorPlanAction = model.floorPlan?.let {
                    // The let block never yields null, so the fallback to `model.floorPlanAction`
                    // runs only when `floorPlan` is null. With a floor plan URL but an empty id,
                    // the result is `NoAction`.
                    if (model.id.isEmpty()) NoAction
                    else OpenExternalUrlAction(
                        analyticEvent = model.analytics.toClickButtonEvent(),
                        url = it
                    )
                } ?: run { model.floorPlanAction.toGlobalAction() },
                action = if (model.id.isEmpty()) NoAction else OpenGenericPageAction(
                    analyticEvent = model.analytics.toSelectComponentEvent(),
                    id = model.id
                )
            )
        }
    }
}
