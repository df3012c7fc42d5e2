/*
 * Renders the favorites area of a profile: a horizontal pager where each page shows one category
 * of favorited items, plus a reusable centered empty-state block with an icon, two texts and a
 * call-to-action button. ProfileFavorites receives one paged stream per category and the ordered
 * list of tab sections. Each pager page looks up its section, reads every loaded item from the
 * matching stream, keeps only the expected model subtype, converts the items to view data and
 * hands the list to that category's section composable along with the shared onAction callback. A
 * section is drawn only after its stream's initial refresh has stopped loading, so pages stay
 * blank during that load. The caller can supply the PagerState so that a tab row elsewhere can
 * drive or follow the current page.
 */
package com.solrino.presentation.ui.features.profilepage.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils
import androidx.paging.LoadState.Loading
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.solrino.domain.model.component.ListItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.listitem.ArtistListItemViewData
import com.solrino.presentation.model.listitem.ExhibitionListItemViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.features.profilepage.screens.main.ProfileMainState
import com.solrino.presentation.ui.features.profilepage.screens.main.sections.FavoriteArtistsSection
import com.solrino.presentation.ui.features.profilepage.screens.main.sections.FavoriteExhibitionsSection
import com.solrino.presentation.ui.features.profilepage.screens.main.sections.FavoriteObjectsSection
import com.solrino.presentation.ui.features.profilepage.screens.main.sections.FavoritePlacesSection
import com.solrino.presentation.ui.features.profilepage.screens.main.sections.FavoriteScansSection
import com.solrino.presentation.ui.features.profilepage.screens.main.sections.FavoriteToursSection

/**
 * Stateless: the caller supplies all text, the icon and the click handler, and the button is the
 * only interactive element.
 */
@Composable
fun FavoriteEmptyState(
    title: String,
    subtitle: String,
    buttonText: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit,
) {
    // The 24 dp horizontal insets keep centered multi-line text off the screen edges. Vertical
    // centering only has an effect when the caller's modifier gives the column more height than
    // its content.
    Column(
        modifier = modifier.padding(
            start = 24.dp,
            end = 24.dp,
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In dark theme the icon is tinted with the palette colour
        val filter = if (LocalSolrinoIsDarkTheme.current) {
            ColorFilter.tint(
                LocalSolrinoColors.current.extendedPalette.laPie
            )
        } else null
        // A null content description marks the icon as decorative for accessibility services, so
        // the title and subtitle carry the meaning.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            colorFilter = filter
        )
        // Title and subtitle share the neutral text colour and differ only in typography. Each
        // sits 24 dp below the element above it.
        Text(
            text = title,
            modifier = Modifier.padding(
                top = 24.dp
            ),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.subtitleMedium,
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(
                top = 24.dp
            ),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            textAlign = TextAlign.Center,
            style = LocalSolrinoTypography.current.bodySmall,
        )
        // The nested column wraps the button at its own width, so the outer column's horizontal
        // centering centers the button as one block.
        Column(
            modifier = Modifier.padding(
                top = 24.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Clicks go straight to the caller's callback, so any navigation or action dispatch is
            // the caller's job.
            ButtonView(
                size = ComponentSizeTypeViewData.MEDIUM,
                type = ButtonTypeViewData.PRIMARY,
                text = buttonText,
                onClick = onButtonClicked
            )
        }
    }
}

/**
 * pages sets both the number of pager pages and which category appears at each index, so page i
 * shows pages[i].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProfileFavorites(
    favoriteObjects: LazyPagingItems<ListItemModel>,
    favoriteArtists: LazyPagingItems<ListItemModel>,
    favoritePlaces: LazyPagingItems<ListItemModel>,
    favoriteScans: LazyPagingItems<ListItemModel>,
    favoriteTours: LazyPagingItems<ListItemModel>,
    favoriteExhibitions: LazyPagingItems<ListItemModel>,
    pages: List<ProfileMainState.TabSection>,
    state: PagerState = rememberPagerState(initialPage = 0),
    onAction: (GlobalAction) -> Unit,
) {
    // An empty pages list yields a pager with zero pages. Sections not matched below fall into the
    // empty else branch and render a blank page.
    HorizontalPager(
        count = pages.size,
        state = state,
    ) { page ->
        when (pages[page]) {
            ProfileMainState.TabSection.Artists -> {
                // Indexing with [] goes through LazyPagingItems.get, which notifies Paging of the
                // access and may trigger further loads, so walking every index touches the whole
                // loaded range. mapNotNull drops null placeholders and filterIsInstance drops
                // items of any other subtype. For example, with 10 loaded items where 2 are
                // placeholders and 1 is not an Artist, 7 rows remain.
                val data = (0 until favoriteArtists.itemCount)
                    .mapNotNull { index -> favoriteArtists[index] }
                    .filterIsInstance<ListItemModel.Artist>()
                    .map { artist ->
                        ArtistListItemViewData.from(
                            artist,
                        )
                    }
                // While the initial refresh is Loading, the page stays empty. Once it is
                // NotLoading or Error, the section is shown even with an empty list, so empty and
                // error handling happen inside the section.
                if (favoriteArtists.loadState.refresh !is Loading) {
                    FavoriteArtistsSection(
                        artists = data,
                        onAction = onAction,
                    )
                }
            }

            // Uses the same read, filter and convert pipeline as the Artists page, keeping only
            // Object models from the objects stream.
            ProfileMainState.TabSection.Objects -> {
                val data = (0 until favoriteObjects.itemCount)
                    .mapNotNull { index -> favoriteObjects[index] }
                    .filterIsInstance<ListItemModel.Object>()
                    .map { artWork ->
                        ObjectListItemViewData.from(
                            artWork,
                        )
                    }
                if (favoriteObjects.loadState.refresh !is Loading) {
                    FavoriteObjectsSection(
                        objects = data,
                        onAction = onAction,
                    )
                }
            }

            // Places are stored as Venue models and converted with VenueListItemViewData before
            // reaching the places section.
            ProfileMainState.TabSection.Places -> {
                val data = (0 until favoritePlaces.itemCount)
                    .mapNotNull { index -> favoritePlaces[index] }
                    .filterIsInstance<ListItemModel.Venue>()
                    .map { artWork ->
                        VenueListItemViewData.from(
                            artWork,
                        )
                    }
                if (favoritePlaces.loadState.refresh !is Loading) {
                    FavoritePlacesSection(
                        places = data,
                        onAction = onAction,
                    )
                }
            }

            // Scans reuse the Object model and ObjectListItemViewData, so a scan row is built the
            // same way as a favorite object row. Only the source stream and the receiving section
            // differ.
            ProfileMainState.TabSection.Scans -> {
                val data = (0 until favoriteScans.itemCount)
                    .mapNotNull { index -> favoriteScans[index] }
                    .filterIsInstance<ListItemModel.Object>()
                    .map { artWork ->
                        ObjectListItemViewData.from(
                            artWork,
                        )
                    }
                if (favoriteScans.loadState.refresh !is Loading) {
                    FavoriteScansSection(
                        scans = data,
                        onAction = onAction,
                    )
                }
            }

            // Tours keep only Tour models. Items of other subtypes in this stream are silently
            // dropped rather than shown.
            ProfileMainState.TabSection.Tours -> {
                val data = (0 until favoriteTours.itemCount)
                    .mapNotNull { index -> favoriteTours[index] }
                    .filterIsInstance<ListItemModel.Tour>()
                    .map { artWork ->
                        TourListItemViewData.from(
                            artWork,
                        )
                    }
                if (favoriteTours.loadState.refresh !is Loading) {
                    FavoriteToursSection(
                        tours = data,
                        onAction = onAction,
                    )
                }
            }

            // Exhibitions keep only Exhibition models and follow the same refresh gate as the
            // other pages.
            ProfileMainState.TabSection.Exhibition -> {
                val data = (0 until favoriteExhibitions.itemCount)
                    .mapNotNull { index -> favoriteExhibitions[index] }
                    .filterIsInstance<ListItemModel.Exhibition>()
                    .map { artWork ->
                        ExhibitionListItemViewData.from(
                            artWork,
                        )
                    }
                // The data list is rebuilt on every recomposition of this page. While the refresh
                // is loading, the list is built but not shown.
                if (favoriteExhibitions.loadState.refresh !is Loading) {
                    FavoriteExhibitionsSection(
                        exhibitions = data,
                        onAction = onAction,
                    )
                }
            }

            else -> {}
        }
    }
}
