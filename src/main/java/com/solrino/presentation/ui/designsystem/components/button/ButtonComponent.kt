/*
 * Renders a design-system button from ButtonComponentViewData, padded by the page's side margins.
 * For BuyTourAction buttons it asks TourBillingManager for the product once and rewrites the label
 * with the store price. Clicks pass the component's action back to the caller through onAction.
 */
package com.solrino.presentation.ui.designsystem.components.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.action.BuyTourAction
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.features.findActivity
import com.solrino.presentation.ui.manager.TourBillingManager

@Composable
fun ButtonComponent(
    component: ButtonComponentViewData,
    rightIconType: Icon? = null,
    onAction: (GlobalAction) -> Unit,
    ) {
    // The label is kept as remembered state so the billing callback can change it and trigger a
    // recomposition.
    var text by remember {  mutableStateOf(component.text) }
    if(component.action is BuyTourAction){
        val activity = LocalContext.current.findActivity()
        // With the Unit key the billing request runs once while the button stays in composition,
        // not on every recomposition.
        LaunchedEffect(Unit){
            // The cast repeats the type check from the enclosing if to reach storeKey.
            TourBillingManager.requestBilling(activity, (component.action as BuyTourAction).storeKey){ productDetails ->
                // Append the store price to the button label
                text = "${component.text} (${productDetails.oneTimePurchaseOfferDetails?.formattedPrice})"
            }
        }
    } else {
        // Without a key, remember would keep a stale label, so other actions copy component.text
        // on every recomposition.
        text = component.text
    }
    Box(
        modifier = Modifier.padding(
            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
            vertical = 4.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The size is always LARGE. The caller's rightIconType becomes the trailing icon, and
        // component.icon is the leading one.
        ButtonView(
            size = ComponentSizeTypeViewData.LARGE,
            type = component.buttonType,
            text = text,
            onClick = { onAction.invoke(component.action) },
            icon = rightIconType,
            iconStart = component.icon
        )
    }

}
