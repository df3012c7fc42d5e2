/*
 * Draws the profile page of a signed-in user. A full-width header image sits behind a transparent
 * top bar, and below it a sheet holds the avatar, the name, an optional location, a tab row and a
 * pager of favorite lists. The public screen wraps the private content in PageContainer and
 * forwards every argument to it unchanged. Inside the content, a single pager state is created and
 * handed to both the tab row and the favorites pager, and a tab tap launches an animated scroll on
 * that shared state. The six paging streams pass straight through to ProfileFavorites, together
 * with the tab list it uses as its pages.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import com.google.accompanist.pager.rememberPagerState
import com.solrino.domain.model.component.ListItemModel
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.avatar.AvatarView
import com.solrino.presentation.ui.designsystem.view.avatar.AvatarViewSize
import com.solrino.presentation.ui.designsystem.view.sheet.SheetContainerView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.ui.features.profilepage.composables.ProfileFavorites
import com.solrino.presentation.ui.features.profilepage.composables.ProfileTabsRow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Lays out the header image, top bar and sheet, and owns the pager state and coroutine scope that
 * the tab row and favorites pager share; the settings callback goes to the top bar's only action
 * and GlobalAction events go to ProfileFavorites.
 */
@Composable
private fun ProfileRegisteredContent(
    state: ProfileMainState,
    favoriteObjects: LazyPagingItems<ListItemModel>,
    favoriteArtists: LazyPagingItems<ListItemModel>,
    favoritePlaces: LazyPagingItems<ListItemModel>,
    favoriteScans: LazyPagingItems<ListItemModel>,
    favoriteTours: LazyPagingItems<ListItemModel>,
    favoriteExhibitions: LazyPagingItems<ListItemModel>,
    modifier: Modifier = Modifier,
    onEditProfileClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
) {
    // Keyed on state.availableTabs, so the held value is rebuilt whenever a new, unequal tab list
    // arrives, and the tab row and pager read the same list in one composition.
    val availableTabs by remember(state.availableTabs) { mutableStateOf(state.availableTabs) }
    // Remembered across recompositions and starting on the first page, so both the tab row and the
    // pager see one position.
    val pagerState = rememberPagerState()
    // The scope is tied to this composition, so a running page animation is cancelled when the
    // content leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    // Children of a Box are stacked in order, so the header image drawn first stays behind the
    // column placed over it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Coil shows the fallback drawable when userHeaderImage is null; FillWidth scales the
        // image to the screen width and lets its height follow the aspect ratio.
        AsyncImage(
            model = state.userHeaderImage,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            fallback = painterResource(id = R.drawable.background_profile_header_default),
            contentScale = ContentScale.FillWidth,
        )

        // Fills the whole Box and is drawn over the header image, so the transparent top bar lets
        // the image show through.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Top bar
            TopBarView(
                actions = {
                    TopBarActionView(
                        icon = painterResource(id = R.drawable.ic_menu_burger),
                        onClick = onSettingsClicked,
                    )
                },
                backgroundColor = Color.Transparent,
            )

            // The 32 dp top offset leaves a strip of the header image visible between the top bar
            // and the sheet.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 32.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Content
                SheetContainerView(
                    content = { paddingValues ->
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Modifier order matters here: the background is applied before both
                            // paddings, so the colour also fills the area taken by the sheet's
                            // paddingValues and the extra 8 dp, rather than leaving them
                            // transparent.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(LocalSolrinoColors.current.neutral.background.colorBg)
                                    .padding(paddingValues)
                                    .padding(top = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // User profile informations
                                UserProfileContent(
                                    userName = state.userName,
                                    userLocation = state.userLocation,
                                )

                                // Profile tabs
                                ProfileTabsRow(
                                    availableTabs = availableTabs,
                                    pagerState = pagerState,
                                    onTabSelected = { profileTab ->
                                        coroutineScope.launch {
                                            // animateScrollToPage suspends, which is why it runs
                                            // in the remembered scope; the tab's index is used
                                            // directly as the target page number.
                                            pagerState.animateScrollToPage(profileTab.index)
                                        }
                                    },
                                    modifier = Modifier.fillMaxWidth(),
                                )

                                // Favorites
                                ProfileFavorites(
                                    favoriteObjects = favoriteObjects,
                                    favoriteArtists = favoriteArtists,
                                    favoritePlaces = favoritePlaces,
                                    favoriteScans = favoriteScans,
                                    favoriteTours = favoriteTours,
                                    favoriteExhibitions = favoriteExhibitions,
                                    pages = availableTabs,
                                    state = pagerState,
                                    onAction = onAction,
                                )
                            }
                        }
                    },
                    avatar = {
                        // Avatar
                        AvatarView(
                            image = state.userProfileImage,
                            size = AvatarViewSize.MEDIUM,
                            fallback = painterResource(id = R.drawable.ic_user_profile),
                            backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgMedium,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Shows the user name on every call and adds the location row only when a location is given.
 */
@Composable
private fun UserProfileContent(
    userName: String,
    userLocation: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = userName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = LocalSolrinoColors.current.neutral.text.colorText,
            style = LocalSolrinoTypography.current.bodyMedium,
        )

        // Only null hides the row; an empty string still shows the marker icon with blank text and
        // the spacing around it.
        if (userLocation != null) {
            // Separates the name from the location row by 4 dp.
            Spacer(modifier = Modifier.height(4.dp))

            // Both rows use 24 dp horizontal padding, so the location lines up under the name.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon is decorative, so it has no content description.
                Icon(
                    painter = painterResource(id = R.drawable.ic_location_marker),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                )

                // Leaves a 4 dp gap between the marker and the text.
                Spacer(modifier = Modifier.size(4.dp))

                // Upper-casing follows the device's default locale, so the same input can come out
                // differently; for example, a Turkish locale maps "i" to a dotted capital. The
                // weight of 1f gives the text all the width left after the icon, so a long
                // location wraps inside the row.
                Text(
                    text = userLocation.uppercase(Locale.getDefault()),
                    modifier = Modifier.weight(weight = 1f),
                    color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                    style = LocalSolrinoTypography.current.overline,
                )
            }

            // This 24 dp gap before the tab row exists only when a location is shown; without a
            // location, the tabs follow the name directly.
            Spacer(modifier = Modifier.size(24.dp))
        }
    }
}

/**
 * Public entry point taking the profile state, six favorite paging streams and the callbacks, all
 * passed through to the content unchanged.
 */
@Composable
fun ProfileRegisteredScreen(
    state: ProfileMainState,
    favoriteObjects: LazyPagingItems<ListItemModel>,
    favoriteArtists: LazyPagingItems<ListItemModel>,
    favoritePlaces: LazyPagingItems<ListItemModel>,
    favoriteScans: LazyPagingItems<ListItemModel>,
    favoriteTours: LazyPagingItems<ListItemModel>,
    favoriteExhibitions: LazyPagingItems<ListItemModel>,
    modifier: Modifier = Modifier,
    onEditProfileClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
) {
    // PageContainer wraps the whole content; the modifier passed in is applied to the content's
    // root Box, not to the container.
    PageContainer {
        ProfileRegisteredContent(
            state = state,
            favoriteObjects = favoriteObjects,
            favoriteArtists = favoriteArtists,
            favoritePlaces = favoritePlaces,
            favoriteScans = favoriteScans,
            favoriteTours = favoriteTours,
            favoriteExhibitions = favoriteExhibitions,
            modifier = modifier,
            onEditProfileClicked = onEditProfileClicked,
            onSettingsClicked = onSettingsClicked,
            onAction = onAction,
        )
    }
}
