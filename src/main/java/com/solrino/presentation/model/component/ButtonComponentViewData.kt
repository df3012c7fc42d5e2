/*
 * Maps a domain button model to presentation data. Type and size go through their own from
 * converters, and the icon is looked up with Icon.getIcon. The click action is wrapped together
 * with a click-button analytics event built from the model's analytics.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ButtonComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.toClickButtonEvent
import com.solrino.presentation.ui.designsystem.theme.Icon

data class ButtonComponentViewData(
    val id: String,
    val buttonType: ButtonTypeViewData,
    val text: String,
    val action: GlobalAction,
    val icon: Icon?,
    val size: ComponentSizeTypeViewData,
) : ComponentViewData() {

   companion object {
      /**
       * The analytics event is built here, once per conversion, and not when the button is
       * clicked; named arguments let id come last here while the constructor declares it first.
       */
      fun from(model: ButtonComponentModel): ButtonComponentViewData =
         ButtonComponentViewData(
            buttonType = ButtonTypeViewData.from(model.type),
            text = model.text,
            action = model.action.toGlobalAction(model.analytics.toClickButtonEvent()),
            icon = Icon.getIcon(model.icon),
            size = ComponentSizeTypeViewData.from(model.size),
            id = model.id,
         )
   }
}
