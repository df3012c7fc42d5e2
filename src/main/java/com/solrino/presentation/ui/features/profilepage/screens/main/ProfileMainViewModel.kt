/*
 * Builds the profile screen's state. A coroutine either marks the user as a guest or awaits one
 * profile fetch from the repository, then turns each profile emission into a fresh state that is
 * collected into the state flow. Retry reruns the same load. The favorite lists are handed out as
 * the repository's flows, unchanged.
 */
package com.solrino.presentation.ui.features.profilepage.screens.main

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.presentation.auth.AuthRepository
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileMainViewModel(
    private val authRepository: AuthRepository,
    private val repository: SolrinoRepository,
    analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Starts in loading so the screen shows progress before the launched load reaches its first
     * step.
     */
    private val _state = MutableStateFlow(ProfileMainState(loading = true))
    val state = _state.asStateFlow()

    val favoriteObjects = repository.getUserFavoriteObjects()
    val favoriteArtists = repository.getUserFavoriteArtists()
    val favoritePlaces = repository.getUserFavoritePlaces()
    val favoriteScans = repository.getUserFavoriteScans()
    val favoriteTours = repository.getUserFavoriteTours()
    val favoriteExhibitions = repository.getUserFavoriteExhibitions()

    init {
        doLoad()
    }

    private fun doLoad() {
        viewModelScope.launch {
            if (!authRepository.isUserSignedIn()) {
                _state.update {
                    it.copy(
                        loading = false,
                        isGuest = true
                    )
                }
                // Guests never touch the profile flow, and copy keeps every other field of the
                // current state.
                return@launch
            }
            // A later onStart runs before an earlier one, so loading is emitted first and the
            // fetch is then awaited before profile values are mapped.
            repository.getUserProfile()
                .map {
                    ProfileMainState(
                        loading = false,
                        userName = getFullName(it.firstName, it.lastName),
                        userLocation = it.city,
                        userHeaderImage = it.headerImageUrl,
                        userProfileImage = it.profileImageUrl,
                    )
                }
                .onStart { repository.fetchUserProfile().first() }
                .onStart { emit(ProfileMainState(loading = true)) }
                .catch {
                    Log.e("ProfileMainViewModel", "Error", it)
                    // This catch also covers a failed fetch, since it sits below both onStart
                    // steps.
                    emit(ProfileMainState(isError = true))
                }
                .collect(_state)
        }
    }

    /**
     * Nulls are dropped, so (null, "Ann") gives "Ann" and two nulls give an empty name.
     */
    private fun getFullName(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Reruns the whole load, including the sign-in check.
     */
    fun onRetry() = doLoad()
}
