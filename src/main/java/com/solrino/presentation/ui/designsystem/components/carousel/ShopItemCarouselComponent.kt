/*
 * Renders a full-width section with a header, a horizontally scrolling row of product cards and an
 * optional large primary button below. Card clicks and the button click become GlobalAction values
 * passed to onAction, so the caller decides how to navigate. Horizontal margins and gaps are read
 * from LocalPageContainerComponentSizes at each use.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenShopAction
import com.solrino.presentation.model.action.OpenShopProductAction
import com.solrino.presentation.model.component.ShopItemCarouselComponentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.list.shopproduct.ShopProductComponent

@Composable
fun ShopItemCarouselComponent(
    component: ShopItemCarouselComponentViewData,
    onAction: (action: GlobalAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = component.header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            style = LocalSolrinoTypography.current.headline7,
        )
        Spacer(Modifier.height(24.dp))

        // Side margins go in contentPadding rather than a padding modifier, so cards scroll
        // through the margin area while the first and last cards still line up with the header.
        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        ) {
            itemsIndexed(
                items = component.items,
                key = { counter, item -> "${item.id}_$counter" },
            ) { index, item ->
                ShopProductComponent(
                    data = item,
                    size = component.size,
                    onClick = { onAction(OpenShopProductAction(item.webUrl)) },
                )

                // A gutter follows every card except the last, so with three items only indices 0
                // and 1 add one, and the row ends at its content padding with no extra gap.
                if (index < component.items.size - 1) {
                    Spacer(Modifier.width(LocalPageContainerComponentSizes.current.gutters))
                }
            }
        }

        // Any other action type, including null, hides the button. When it shows, the button
        // forwards this same action unchanged.
        if (component.action is OpenShopAction) {
            Column(
                modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            ) {
                Spacer(Modifier.height(32.dp))

                ButtonView(
                    size = ComponentSizeTypeViewData.LARGE,
                    type = ButtonTypeViewData.PRIMARY,
                    text = getTranslation("shopCarousel.shopButton"),
                    onClick = { onAction(component.action) },
                )
            }
        }
    }
}
