/*
 * Renders an object grid section inside the page's side margins. It shows a headline in the
 * neutral text colour, then a static grid whose items ItemComponentFactory builds at the small
 * size, then an optional outlined "view all" button. Each grid item and the button report through
 * the same onAction callback. getNumberOfGridColumns decides the column count for the object data
 * type, and both grid spacings use the container's gutters.
 */
package com.solrino.presentation.ui.designsystem.components.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ObjectGridComponentViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.grid.StaticGridView
import com.solrino.presentation.ui.designsystem.view.list.ItemComponentFactory
import app.compose.theme.AppUiUtils.getNeutralTextColor

@Composable
fun ObjectGridComponent(
    component: ObjectGridComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Side margins are set once on the column, so the header, grid and button share one inset.
    // Unlike the category card grid, the grid here gets no content padding of its own.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is always drawn, even when empty, unlike the category card grid, which skips
        // an empty header.
        Text(
            text = component.header,
            modifier = Modifier,
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline7
        )
        // One 16 dp value is used for the gaps both above and below the grid, which keeps the two
        // equal. It is a Float that is turned into dp at each use.
        val verticalSpace = 16f
        Spacer(Modifier.height(verticalSpace.dp))
        StaticGridView(
            columns = getNumberOfGridColumns(DataTypeViewData.OBJECT),
            horizontalSpacing = LocalPageContainerComponentSizes.current.gutters,
            verticalSpacing = LocalPageContainerComponentSizes.current.gutters,
            modifier = Modifier
        ) {
            // Items are added in list order. An empty list leaves the grid empty, but the header
            // and both spacers are still drawn.
            component.items.forEach {
                ItemComponentFactory(it, ComponentSizeTypeViewData.SMALL, onAction)
            }
        }
        Spacer(Modifier.height(verticalSpace.dp))
        // The button appears only when an action is present. Its click sends that same action
        // object through onAction, and the label comes from the "generic.viewAll" translation key.
        if (component.action != null) {
            ButtonView(
                size = ComponentSizeTypeViewData.LARGE,
                type = ButtonTypeViewData.OUTLINE,
                text = getTranslation("generic.viewAll"),
                onClick = { onAction(component.action) }
            )
        }
    }
}
