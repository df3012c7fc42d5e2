/*
 * Turns a domain object-grid model into view data for the UI and gives it value semantics. The
 * factory maps each item and converts the size type. It builds a GlobalAction only when the model
 * has a view-more action, and that action carries a click-button analytics event made from the
 * model's analytics. equals, hashCode and toString are hand-written over the same four fields,
 * including the private size.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ObjectGridComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.toClickButtonEvent

class ObjectGridComponentViewData(
  val header: String,
  val items: List<ObjectListItemViewData>,
  private val size: ComponentSizeTypeViewData,
  val action: GlobalAction?,
) : ComponentViewData() {

    companion object {
        fun from(model: ObjectGridComponentModel): ObjectGridComponentViewData =
            ObjectGridComponentViewData(
                header = model.header,
                items = model.items.map { ObjectListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size),
                action = model.viewMoreAction?.let { it.toGlobalAction(model.analytics.toClickButtonEvent()) },
            )
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + size.hashCode()
        // A null action adds 0, so the hash still depends on the other three fields.
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ObjectGridComponentViewData(header=$header, items=$items, size=$size, action=$action)"

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ObjectGridComponentViewData -> false
            header != other.header -> false
            items != other.items -> false
            // size is compared by reference, not with equals, so only the very same instance
            // passes this check.
            size !== other.size -> false
            action != other.action -> false
            else -> true
        }
    }
}
