/*
 * Renders the profile tab. ProfileMainScreen collects a state flow and six paged favorite lists
 * from a Hilt-provided view model, then passes them with callbacks to ProfileMainContent, which
 * picks a page from the state flags. While loading, nothing is drawn. On error, a retry page is
 * shown. A signed-in user gets the registered profile with the lists, and a guest gets a login
 * prompt. Login and settings clicks become GlobalAction values sent up through onAction.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.solrino.domain.model.component.ListItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.ShowProfileMenuAction
import com.solrino.presentation.model.action.ShowWelcome
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage

@Composable
fun ProfileMainScreen(
    modifier: Modifier = Modifier,
    viewModel: ProfileMainViewModel = hiltViewModel(),
    onEditProfileClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
) {
    // Because of the delegate, every read of state, including inside the settings lambda below,
    // returns the latest collected value, so the guest flag is taken at click time rather than at
    // composition.
    val state by viewModel.state.collectAsState()
    // All six paged lists are collected whatever page is shown, but only the registered branch
    // receives them.
    val favoriteObjects = viewModel.favoriteObjects.collectAsLazyPagingItems()
    val favoriteArtists = viewModel.favoriteArtists.collectAsLazyPagingItems()
    val favoritePlaces = viewModel.favoritePlaces.collectAsLazyPagingItems()
    val favoriteScans = viewModel.favoriteScans.collectAsLazyPagingItems()
    val favoriteTours = viewModel.favoriteTours.collectAsLazyPagingItems()
    val favoriteExhibitions = viewModel.favoriteExhibitions.collectAsLazyPagingItems()

    // The screen builds the login and settings callbacks, wrapping them as ShowWelcome and
    // ShowProfileMenuAction. The content only forwards them.
    ProfileMainContent(
        state = state,
        modifier = modifier,
        favoriteObjects = favoriteObjects,
        favoriteArtists = favoriteArtists,
        favoritePlaces = favoritePlaces,
        favoriteScans = favoriteScans,
        favoriteTours = favoriteTours,
        favoriteExhibitions = favoriteExhibitions,
        onEditProfileClicked = onEditProfileClicked,
        onLoginClicked = { onAction(ShowWelcome()) },
        onSettingsClicked = {
            onAction(ShowProfileMenuAction(state.isGuest))
        },
        onAction = onAction,
        onRetry = viewModel::onRetry,
    )

    // Keyed on Unit, so the screen is tracked once each time this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onTrackScreen(AnalyticScreen.ProfileScreen)
    }
}

@Composable
private fun ProfileMainContent(
    state: ProfileMainState,
    favoriteObjects: LazyPagingItems<ListItemModel>,
    favoriteArtists: LazyPagingItems<ListItemModel>,
    favoritePlaces: LazyPagingItems<ListItemModel>,
    favoriteScans: LazyPagingItems<ListItemModel>,
    favoriteTours: LazyPagingItems<ListItemModel>,
    favoriteExhibitions: LazyPagingItems<ListItemModel>,
    modifier: Modifier = Modifier,
    onEditProfileClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
    onRetry: () -> Unit,
) {
    // Branch order decides precedence: a state that is both loading and in error shows nothing,
    // and an error hides the profile even for a signed-in user.
    when {
        // Nothing is shown while loading
        state.loading -> {}
        // The back button is hidden, so retry is the visible way out. onGoBack still maps to
        // GoBackAction.
        state.isError -> GenericErrorPage(
            showBackButton = false,
            onRetry = onRetry,
            onGoBack = { onAction(GoBackAction) },
        )

        state.isGuest.not() -> {
            ProfileRegisteredScreen(
                state = state,
                favoriteObjects = favoriteObjects,
                favoriteArtists = favoriteArtists,
                favoritePlaces = favoritePlaces,
                favoriteScans = favoriteScans,
                favoriteTours = favoriteTours,
                favoriteExhibitions = favoriteExhibitions,
                modifier = Modifier.fillMaxSize(),
                onEditProfileClicked = onEditProfileClicked,
                onSettingsClicked = onSettingsClicked,
                onAction = onAction,
            )
        }

        else -> {
            // Guests get no favorite lists, only the settings and login callbacks.
            ProfileGuestScreen(
                modifier = Modifier.fillMaxSize(),
                onSettingsClicked = onSettingsClicked,
                onLoginClicked = onLoginClicked,
            )
        }
    }
}
