/*
 * Shows a component's list items in a lazy grid that is fixed to the screen height and sits inside
 * a scrolling page. A nested-scroll connection lets the page scroll state take upward drags before
 * the grid does. Each item is drawn by ItemComponentFactory under a key made from its id and
 * position. When an item near the end is composed, the grid asks for the next page with the
 * component's id and offset. The data type sets both the column count and the item size: artists
 * get three columns and extra-small items.
 */
package com.solrino.presentation.ui.designsystem.components.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.PaginatedGridComponentViewData
import com.solrino.presentation.model.listitem.ArtistListItemViewData
import com.solrino.presentation.model.listitem.ExhibitionListItemViewData
import com.solrino.presentation.model.listitem.ListItemViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.listitem.ShopProductListViewData
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.view.list.ItemComponentFactory

@Composable
fun PaginatedGridComponent(
    pageContainerSpecs: PageContainerSpecs,
    component: PaginatedGridComponentViewData,
    onAction: (action: GlobalAction) -> Unit,
    onRequestLoadMore: (
        componentId: String,
        offset: Int,
    ) -> Unit,
) {
    // Negative vertical deltas are offered to the page scroll state before the grid sees them;
    // positive ones are left entirely to the grid.
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset = if (available.y > 0) {
                Offset.Zero
            } else {
                // dispatchRawDelta returns how much of the delta the page scroll consumed.
                val consumedByPageScroll = pageContainerSpecs.scrollState.dispatchRawDelta(-available.y)
                // The sign is flipped back to the grid's direction: if available.y is -30 and the
                // page consumes 20, this returns y = -20, which leaves -10 for the grid.
                Offset(x = 0f, y = -consumedByPageScroll)
            }
        }
    }

    // Fixing the height to screenHeight gives the lazy grid a finite height that fillMaxHeight can
    // fill, even though the page around it scrolls.
    Column(
        modifier = Modifier
            .height(pageContainerSpecs.screenHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyVerticalGrid(
            columns =
                GridCells.Fixed(getNumberOfGridColumns(component.dataType)),
            modifier =
                Modifier
                    .fillMaxHeight()
                    .nestedScroll(connection),
            contentPadding =
                PaddingValues(
                    LocalPageContainerComponentSizes.current.sideMargins,
                ),
            reverseLayout = false,
            verticalArrangement =
                Arrangement.spacedBy(
                    LocalPageContainerComponentSizes.current.gutters,
                ),
            horizontalArrangement =
                Arrangement.spacedBy(
                    LocalPageContainerComponentSizes.current.gutters,
                ),
        ) {
            // The key joins id and index, so the same id appearing twice still gets distinct keys,
            // such as "a1_0" and "a1_7".
            itemsIndexed(
                items = component.items,
                key = { index, item ->
                    "${getItemId(item)}_$index"
                },
            ) { index, item ->
                ItemComponentFactory(
                    item = item,
                    size = getItemSize(component.dataType, component.itemsSize),
                    onAction = onAction,
                )

                // Handle pagination - trigger when the item six places from the end is composed
                // This ensures loading starts well before the user reaches the end
                if (index == component.items.size - 6) {
                    // With 20 items this fires when index 14 is composed. With fewer than six
                    // items, size minus six is negative, so no index matches and no request is
                    // made here.
                    if (component.hasMoreItems) {
                        // Keying on index stops the request from relaunching on recomposition
                        // while this item stays composed. Once more items arrive, the trigger
                        // moves to the new size minus six.
                        LaunchedEffect(index) {
                            onRequestLoadMore(component.id, component.offset)
                        }
                    }
                }
            }
        }
    }
}

/**
 * This when is an expression with no else branch, so it must name every ListItemViewData subtype,
 * and any new subtype needs a branch here.
 */
private fun getItemId(data: ListItemViewData): String =
    when (data) {
        is ArtistListItemViewData -> data.id
        is ObjectListItemViewData -> data.id
        is ShopProductListViewData -> data.id
        is TourListItemViewData -> data.id
        is VenueListItemViewData -> data.id
        is ExhibitionListItemViewData -> data.id
    }

/**
 * Artist items always use EXTRASMALL whatever itemsSize says, which fits the three artist columns
 * from getNumberOfGridColumns. Types are matched by their dataType value.
 */
private fun getItemSize(
    dataType: DataTypeViewData,
    itemsSize: ComponentSizeTypeViewData,
) = if (dataType.dataType == DataTypeViewData.ARTIST.dataType) {
    ComponentSizeTypeViewData.EXTRASMALL
} else {
    itemsSize
}

/**
 * ARTIST gives 3 columns and every other data type gives 2.
 */
fun getNumberOfGridColumns(dataType: DataTypeViewData): Int =
    when (dataType) {
        DataTypeViewData.ARTIST -> 3
        else -> 2
    }
