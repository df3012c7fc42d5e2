/*
 * Renders an offline search page. The public screen composable collects the view model's state,
 * calls onViewReady once, and passes that state and the view model's handlers to a content
 * composable that keeps no state of its own. The content shows a search bar and then, depending on
 * the search state, nothing, a loading indicator or a result list. Each supported list-item
 * subtype becomes the same kind of row, with an image, a title and a click that emits an
 * OpenGenericPageAction carrying the item's id. Acting on that action is left entirely to the
 * caller's onAction callback.
 */
package com.solrino.presentation.ui.features.offline.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import coil.compose.AsyncImage
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.listitem.ArtistListItemViewData
import com.solrino.presentation.model.listitem.ExhibitionListItemViewData
import com.solrino.presentation.model.listitem.ListItemViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.listitem.ShopProductListViewData
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.ui.designsystem.view.topbar.SearchTopBarView
import com.solrino.presentation.viewmodel.offline.search.OfflineSearchState
import com.solrino.presentation.viewmodel.offline.search.OfflineSearchViewModel

/**
 * Keeps no state of its own: the shown query and results come only from state, and query edits,
 * cancel taps and item clicks leave only through the three callbacks.
 */
@Composable
private fun OfflineSearchPageContent(
    modifier: Modifier = Modifier,
    state: OfflineSearchState,
    onSearchValueChanged: (String) -> Unit,
    onCancelClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Cancel text exists only while the query is non-empty. With an empty query, actions
        // is null, so the top bar gets no trailing action and there is nothing to cancel.
        SearchTopBarView(
            hint = getTranslation("explore.searchinsmartify"),
            value = state.query,
            onValueChanged = onSearchValueChanged,
            actions = if (state.query.isNotEmpty()) {
                {
                    Text(
                        text = getTranslation("generic.cancel"),
                        modifier = Modifier
                            .clickable(onClick = onCancelClicked)
                            .padding(horizontal = 8.dp),
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        style = LocalSolrinoTypography.current.bodySmall
                    )
                }
            } else {
                null
            }
        )
        // Idle draws nothing below the bar, Searching shows only the loading indicator, and
        // Results hands its items to the list.
        when (state.searchState) {
            OfflineSearchState.SearchState.Idle -> { /* NO-OP */ }
            OfflineSearchState.SearchState.Searching -> LoadingIndicator()
            is OfflineSearchState.SearchState.Results -> {
                // weight(1f) gives the list whatever height the Column has left below the top bar,
                // so fillMaxSize inside SearchResults fills only that remaining space.
                SearchResults(
                    modifier = Modifier.weight(1f),
                    results = state.searchState.items,
                    onAction = onAction
                )
            }
        }
    }
}

/**
 * Side length of the square thumbnail before it is clipped to the row's shape.
 */
private val ResultImageSize = 48.dp

/**
 * One tappable result row. Because padding comes after clickable in the modifier chain, the
 * padding lies inside the tap area, and a tap anywhere in the row calls onAction with an
 * OpenGenericPageAction for id.
 */
@Composable
internal fun ResultItem(
    modifier: Modifier = Modifier,
    id: String,
    imageShape: Shape,
    image: String,
    title: String,
    onAction: (GlobalAction) -> Unit
) {
    Row(
        modifier = CommonHelpers.clipRoundedCorners(4f, modifier.fillMaxWidth())
            .clickable(
                onClick = { onAction(OpenGenericPageAction(id = id)) }
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the image asynchronously from the URL string, and it is clipped to
        // imageShape: a circle for artists, a 4dp rounded rectangle otherwise. With a null
        // contentDescription, the title is the row's only text.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .size(ResultImageSize)
                .clip(imageShape)
        )
        androidx.compose.material3.Text(
            text = title,
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodyMedium
        )
    }
}

/**
 * An empty results list leaves an empty Box, so no empty-state message is shown.
 */
@Composable
private fun SearchResults(
    modifier: Modifier = Modifier,
    results: List<ListItemViewData>,
    onAction: (GlobalAction) -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        if (results.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items are identified by position only, and each element is dispatched on its
                // runtime type. Artists get a circular thumbnail and artistName; exhibitions,
                // objects and tours share the rounded thumbnail and title; venues use venueName.
                // Shop products and any other subtype emit no row, though they still count toward
                // count. For example, [Artist, ShopProduct, Venue] gives count 3 but only two
                // visible rows.
                items(
                    count = results.size
                ) { index ->
                    when (val result = results[index]) {
                        is ArtistListItemViewData ->
                            ResultItem(
                                id = result.id,
                                imageShape = CircleShape,
                                image = result.imageUrl,
                                title = result.artistName,
                                onAction = onAction
                            )
                        is ExhibitionListItemViewData,
                        is ObjectListItemViewData,
                        is TourListItemViewData ->
                            ResultItem(
                                id = when (result) {
                                    is ExhibitionListItemViewData -> result.id
                                    is ObjectListItemViewData -> result.id
                                    is TourListItemViewData -> result.id
                                    else -> error("Impossible")
                                },
                                imageShape = RoundedCornerShape(4.dp),
                                image = when (result) {
                                    is ExhibitionListItemViewData -> result.imageUrl
                                    is ObjectListItemViewData -> result.imageUrl
                                    is TourListItemViewData -> result.imageUrl
                                    else -> error("Impossible")
                                },
                                title = when (result) {
                                    is ExhibitionListItemViewData -> result.title
                                    is ObjectListItemViewData -> result.title
                                    is TourListItemViewData -> result.title
                                    else -> error("Impossible")
                                },
                                onAction = onAction
                            )
                        is ShopProductListViewData -> { /* NO-OP */ }
                        is VenueListItemViewData ->
                            ResultItem(
                                id = result.id,
                                imageShape = RoundedCornerShape(4.dp),
                                image = result.imageUrl,
                                title = result.venueName,
                                onAction = onAction
                            )
                        else -> { /* NO-OP */ }
                    }
                }
            }
        }
    }
}

/**
 * By default the view model comes from Hilt and is scoped to the current ViewModelStoreOwner, so
 * recomposition reuses the same instance.
 */
@Composable
fun OfflineSearchPageScreen(
    modifier: Modifier = Modifier,
    viewModel: OfflineSearchViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state value
    // recomposes the content.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, onViewReady runs when the screen enters composition, not on each
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        viewModel.onViewReady()
    }

    // The view model's handlers are passed as method references, and onAction passes through
    // unchanged.
    OfflineSearchPageContent(
        modifier = modifier,
        state = state,
        onSearchValueChanged = viewModel::onSearchValueChanged,
        onCancelClicked = viewModel::onCancelClicked,
        onAction = onAction
    )
}
