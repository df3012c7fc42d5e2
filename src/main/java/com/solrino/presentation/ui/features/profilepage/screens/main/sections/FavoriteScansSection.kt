/*
 * Renders a list of scan items either as a fixed-column grid or, when the list is empty, as an
 * empty-state panel. FavoriteScansSection picks the layout. Both layouts report taps only through
 * the onAction callback: OpenGenericPageAction for a scan cell and OpenScanAction for the
 * empty-state button.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main.sections

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.OpenScanAction
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.list.`object`.FavoriteObjectComponent
import com.solrino.presentation.ui.features.profilepage.composables.FavoriteEmptyState

/**
 * The grid defaults to four columns, so 10 scans fill two full rows and put two items in a third.
 * Every cell uses the extra-small component size.
 */
@Composable
private fun FavoriteScanGridState(
    scans: List<ObjectListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
    numberOfColumns: Int = 4,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(numberOfColumns),
        modifier = modifier.fillMaxSize(),
    ) {
        // A tap builds an action from the scan's analytics select event and its id. Navigation is
        // left to whoever handles onAction.
        items(scans) { scan ->
            FavoriteObjectComponent(
                data = scan,
                size = ComponentSizeTypeViewData.EXTRASMALL,
                onClick = {
                    onAction(
                        OpenGenericPageAction(
                            scan.analytics.toSelectComponentEvent(),
                            scan.id,
                        ),
                    )
                },
            )
        }
    }
}

@Composable
fun FavoriteScansSection(
    scans: List<ObjectListItemViewData>,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    // An empty list shows the empty state, so the user never sees a blank grid.
    if (scans.isNotEmpty()) {
        FavoriteScanGridState(
            scans = scans,
            modifier = modifier.fillMaxSize(),
            onAction = onAction,
        )
    } else {
        // The texts come from translation keys, and the icon is the scan icon's resource id.
        FavoriteEmptyState(
            title = getTranslation("profile.emptyScans.title"),
            subtitle = getTranslation("profile.emptyScans.subtitle"),
            buttonText = getTranslation("profile.emptyTab.button.scan"),
            icon = Icon.Scan.resourceId,
            modifier = modifier.fillMaxSize(),
            onButtonClicked = { onAction(OpenScanAction()) },
        )
    }
}
