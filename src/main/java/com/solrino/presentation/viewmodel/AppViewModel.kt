/*
 * Holds the app-wide UI state that screens share and turns user events into use-case calls.
 * Single-value UI lives in StateFlows: the bottom sheet, the generic dialog, the rating prompt and
 * the offline states. One-off events go through SharedFlows: account deletion steps, snackbars and
 * global actions. Tour download and analytics calls are handed to the two constructor delegates
 * through Kotlin interface delegation. The download delegate gets the view model's scope in init,
 * and the offline states start collecting as soon as the object is built.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.FeatureFlag
import com.solrino.domain.model.offline.OfflineTopNavigationModel
import com.solrino.domain.model.page.GenericPageModel
import com.solrino.domain.usecase.CanShowRatingUseCase
import com.solrino.domain.usecase.DecodeTicketsDeeplinkUseCase
import com.solrino.domain.usecase.GetNearbyVenueIdUseCase
import com.solrino.domain.usecase.GetPageUseCase
import com.solrino.domain.usecase.IsFeatureFlagEnabledUseCase
import com.solrino.domain.usecase.SendPurchaseUseCase
import com.solrino.domain.usecase.SetDaysAmountToShowRatingUseCase
import com.solrino.domain.usecase.SetRatingLatestShownDateUseCase
import com.solrino.domain.usecase.UpdateTourLanguagePageUseCase
import com.solrino.domain.usecase.favorite.AddToFavoriteUseCase
import com.solrino.domain.usecase.favorite.RemoveFromFavoriteUseCase
import com.solrino.domain.usecase.takeover.GetAppModeUseCase
import com.solrino.domain.usecase.takeover.GetOfflineBottomBarConfigurationUseCase
import com.solrino.domain.usecase.takeover.GetOfflineTopDestinationsUseCase
import com.solrino.domain.usecase.takeover.GetPhoneSerialUseCase
import com.solrino.domain.usecase.user.DeleteUserUseCase
import com.solrino.presentation.auth.AuthRepository
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.ShowDialogAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.TimelineComponentViewData
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.offline.OfflineBottomBarItemViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.viewmodel.delegate.DownloadTourDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@Suppress("LongParameterList")
class AppViewModel(
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val updateTourLanguagePage: UpdateTourLanguagePageUseCase,
    private val addToFavorite: AddToFavoriteUseCase,
    private val removeFromFavorite: RemoveFromFavoriteUseCase,
    private val sendPurchaseUseCase: SendPurchaseUseCase,
    private val getGenericPage: GetPageUseCase,
    private val deleteUser: DeleteUserUseCase,
    private val getNearbyVenueId: GetNearbyVenueIdUseCase,
    private val canShowRatingUseCase: CanShowRatingUseCase,
    private val setRatingLatestShownDateUseCase: SetRatingLatestShownDateUseCase,
    private val setDaysAmountToShowRatingUseCase: SetDaysAmountToShowRatingUseCase,
    private val decodeTicketsDeeplinkUseCase: DecodeTicketsDeeplinkUseCase,
    private val authRepository: AuthRepository,
    private val downloadTourDelegate: DownloadTourDelegate,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val getAppModeUseCase: GetAppModeUseCase,
    private val getOfflineTopDestinationsUseCase: GetOfflineTopDestinationsUseCase,
    private val getOfflineBottomBarConfigurationUseCase: GetOfflineBottomBarConfigurationUseCase,
    private val getPhoneSerialUseCase: GetPhoneSerialUseCase
) : ViewModel(),
    DownloadTourDelegate by downloadTourDelegate,
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Has no replay and no buffer, so a step emitted while nothing collects is dropped rather than
     * queued; the screen must already be collecting before it shows, declines or confirms the
     * dialog.
     */
    private val _deleteAccountState: MutableSharedFlow<DeleteAccountState> =
        MutableSharedFlow()
    val deleteAccountState: SharedFlow<DeleteAccountState> =
        _deleteAccountState.asSharedFlow()

    /**
     * Only one bottom sheet can be described at a time: each onUpdate/onShow/onLoad method below
     * replaces whatever sheet state was set before.
     */
    private val _bottomSheetState: MutableStateFlow<BottomSheetState> =
        MutableStateFlow(BottomSheetState.NotDisplayed)

    val bottomSheetState: StateFlow<BottomSheetState> =
        _bottomSheetState.asStateFlow()

    private val _genericDialogState =
        MutableStateFlow<GenericDialogState>(GenericDialogState.Hidden)
    val genericDialogState = _genericDialogState.asStateFlow()

    /**
     * Set to true by the favorite and navigation paths when the rating use case allows it, and
     * back to false by either rating button; StateFlow skips equal values, so setting true twice
     * emits once.
     */
    private val _ratingDialogState = MutableStateFlow(false)

    /**
     * Like the other SharedFlows here, it has no replay, so a snackbar or action emitted with no
     * active collector is lost.
     */
    private val _snackBarAction = MutableSharedFlow<SnackBarAction>()
    val snackBarAction = _snackBarAction.asSharedFlow()

    private val _action = MutableSharedFlow<GlobalAction>()
    val action = _action.asSharedFlow()

    val canShowRatingDialog = _ratingDialogState.asStateFlow()

    fun onAddToFavorite(id: String) {
        viewModelScope.launch {
            // catch swallows the error after logging, so collect returns normally and the rating
            // check below runs whether or not the add succeeded.
            addToFavorite.add(id)
                .catch {
                    onAddToFavoriteError(it)
                }
                .collect()
            // The rating use case is asked with an argument of 1 here, while the navigation path
            // passes 2 or 5.
            if (canShowRatingUseCase.execute(1)) {
                _ratingDialogState.update {
                    true
                }
            }
        }
    }

    fun onBottomSheetDismissed() {
        _bottomSheetState.update {
            BottomSheetState.NotDisplayed
        }
    }

    fun onConfirmDeleteAccount() {
        viewModelScope.launch {
            // Each Unit from the delete flow logs the user out and becomes Success; an error from
            // deletion or from that logout reaches catch, which emits Failure instead. Both states
            // are emitted straight into the shared flow, used here as the collector.
            deleteUser.delete()
                .mapDeleteAccountState()
                .catch {
                    onDeleteAccountError(it)
                }
                .collect(
                    _deleteAccountState
                )
        }
    }

    fun onOpenTicket(ticketId: String, orgSid: String) {
        viewModelScope.launch {
            try {
                // If decoding throws, nothing is tracked and no action is emitted; the exception
                // is only logged and sent to Crashlytics.
                val ticketContent = decodeTicketsDeeplinkUseCase.execute(ticketId, orgSid)
                onTrackEvent(AnalyticEvent.ExternalPurchase(ticketContent.analytics))
                // The decoded action is converted to a GlobalAction and sent to whoever collects
                // action, which performs the navigation or dialog.
                _action.emit(ticketContent.action.toGlobalAction())
            } catch (e: Exception) {
                Log.e("AppViewModel", e.message ?: "")
                Firebase.crashlytics.recordException(e)
            }
        }
    }

    /**
     * This and the other overrides forward to the delegate exactly as the by clause would, so
     * their behavior is the delegate's.
     */
    override fun onConfirmUsingDataNetwork(tourId: String, language: String) {
        downloadTourDelegate.onConfirmUsingDataNetwork(tourId, language)
    }

    fun onDeclineDeleteAccount() {
        viewModelScope.launch {
            _deleteAccountState.emit(DeleteAccountState.Idle)
        }
    }

    override fun onDeclineUsingDataNetwork() {
        downloadTourDelegate.onDeclineUsingDataNetwork()
    }

    override fun onDeleteDownloadedTour(tour: String, language: String) {
        downloadTourDelegate.onDeleteDownloadedTour(tour, language)
    }

    /**
     * The route passed in reaches showRatingAfterNavigation, where it picks the count sent to the
     * rating use case.
     */
    fun onGenericPageNavigation(currentTopRoute: String?) {
        viewModelScope.launch {
            showRatingAfterNavigation(currentTopRoute)
        }
    }

    fun onLoadMapFilters() {
        _bottomSheetState.update {
            BottomSheetState.ExploreMapFilters
        }
    }

    override fun onNetworkAvailableResult(tourId: String, language: String, isMobileDataActive: Boolean) {
        downloadTourDelegate.onNetworkAvailableResult(tourId, language, isMobileDataActive)
    }

    fun onRatingDialogYesClicked() {
        viewModelScope.launch {
            sendRatingDialogAnalytics(isYes = true)
            setRatingLatestShownDateUseCase.execute()
            // Yes passes 180 where Later passes 60, so accepting sets the longer wait before the
            // next prompt; both first record the date the dialog was shown.
            setDaysAmountToShowRatingUseCase.execute(180)
            _ratingDialogState.update {
                false
            }

        }
    }

    fun onRatingDialogLaterClicked() {
        viewModelScope.launch {
            sendRatingDialogAnalytics(isYes = false)
            setRatingLatestShownDateUseCase.execute()
            setDaysAmountToShowRatingUseCase.execute(60)
            _ratingDialogState.update {
                false
            }
        }
    }

    fun onRemoveFromFavorite(id: String) {
        viewModelScope.launch {
            // Errors are only logged; unlike adding, removing never triggers the rating check.
            removeFromFavorite.remove(id)
                .catch {
                    onRemoveFromFavoriteError(it)
                }
                .collect()
        }

    }

    fun onRequestLogout() {
        viewModelScope.launch {
            authRepository.logout()
        }
    }

    fun isUserSignedIn(): Boolean {
        // Reads the repository's flag on every call; it is not observed, so the UI sees a change
        // only when it calls again.
        return authRepository.isUserSignedIn
    }

    fun onShowDeleteAccount() {
        viewModelScope.launch {
            _deleteAccountState.emit(DeleteAccountState.ShowDialog)
        }
    }

    fun onShowGenericDialog(action: ShowDialogAction) {
        _genericDialogState.update {
            GenericDialogState.Shown(action)
        }
    }

    fun onTabClicked(tabLabel: String) {
        // A null nearby venue id is sent as an empty string, so the tab event is always tracked.
        onTrackEvent(
            AnalyticEvent.ClickTab(
                getNearbyVenueId.get().orEmpty(),
                tabLabel
            )
        )
    }

    /**
     * Both branches read the phone serial; only the sheet type depends on whether the user is a
     * guest.
     */
    fun onShowSettingsMenu(isGuestUser: Boolean) {
        _bottomSheetState.update {
            when {
                isGuestUser -> BottomSheetState.GuestSettingMenu(
                    getPhoneSerialUseCase.execute()
                )
                else -> BottomSheetState.RegisteredSettingsMenu(
                    getPhoneSerialUseCase.execute()
                )
            }
        }
    }

    fun onShowVABeaconsSnackBar() {
        viewModelScope.launch {
            _snackBarAction.emit(SnackBarAction.ShowVABeaconsSnackBar)
        }
    }

    override fun onStartTourDownload(tourId: String, language: String) {
        downloadTourDelegate.onStartTourDownload(tourId, language)
    }

    fun onTourPurchaseResult(tourId: String) {
        viewModelScope.launch {
            // The emitted pages are dropped; only collecting the flow matters here.
            getGenericPage.get(tourId).collect()
        }
    }

    fun onUpdateExpandableTextShowMoreContent(
        style: TextStyleTypeViewData,
        currentLanguage: State<TranslatableTextState>?,
        text: State<String>,
        onTranslateTextClicked: () -> Unit
    ) {
        // The Compose State holders and the translate callback are stored in the sheet state as
        // given, not read here.
        _bottomSheetState.update {
            BottomSheetState.ExpandableTextReadMoreContent(
                style = style,
                translatableTextState = currentLanguage,
                text = text,
                onTranslateTextClicked = onTranslateTextClicked
            )
        }
    }

    fun onUpdateImageAltTextAndCopyright(
        isCurrentPagePortraitMode: Boolean,
        altText: String,
        copyrightText: String
    ) {
        _bottomSheetState.update {
            BottomSheetState.ImageAltTextAndCopyrightContent(
                isCurrentPagePortraitMode,
                altText,
                copyrightText
            )
        }
    }

    fun onUpdateShowMoreContent(
        shouldShow: Boolean,
        content: List<ComponentViewData>,
    ) {
        _bottomSheetState.update {
            BottomSheetState.ReadMoreContent(shouldShow, content)
        }
    }

    fun onUpdateShowTimelineContent(
        timelineComponent: TimelineComponentViewData,
        showMorePosition: Int,
    ) {
        _bottomSheetState.update {
            BottomSheetState.TimelineReadMoreContent(
                timelineComponent,
                showMorePosition
            )
        }
    }

    fun onUpdateShowTourLanguages(
        tourId: String,
        selectedLanguage: LanguageViewData,
        languages: List<LanguageViewData>
    ) {
        _bottomSheetState.update {
            BottomSheetState.SelectTourLanguage(tourId, selectedLanguage, languages)
        }
    }

    fun sendPurchase(
        productId: String,
        purchaseToken: String,
        onSuccess: suspend () -> Unit,
        onFailure: suspend () -> Unit,
    ) {
        viewModelScope.launch {
            // On error the failure is only logged and no further value reaches
            // PurchaseResultCollector, so callbacks run only for values it receives.
            sendPurchaseUseCase.sendPurchase(productId, purchaseToken)
                .catch {
                    onSendPurchaseError(it)
                }
                .collect(
                    PurchaseResultCollector(
                        onSuccess,
                        onFailure
                    )
                )
        }
    }

    /**
     * Checked synchronously on each call, so callers get the flag's value at that moment.
     */
    fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean {
        return isFeatureFlagEnabledUseCase.execute(featureFlag)
    }

    fun updateTourLanguagePage(
        tourId: String,
        language: String,
    ) {
        viewModelScope.launch {
            // Like the favorite calls, the returned flow is collected only for its effects, and
            // errors are logged and swallowed.
            updateTourLanguagePage.updateTourLanguagePage(
                tourId,
                language
            ).catch {
                onUpdateTourLanguagePageError(it)
            }.collect()
        }
    }

    private fun sendRatingDialogAnalytics(
        isYes: Boolean
    ) {
        // The label is "Yes" or "Maybe Later" depending on the button, so both buttons send the
        // same event with different labels.
        onTrackEvent(
            AnalyticEvent.ClickButton(
                mapOf(
                    "component_type" to "rating_popup",
                    "content_category" to "app_rating",
                    "event_label" to if (isYes) "Yes" else "Maybe Later"
                )
            )
        )
    }

    /**
     * These error handlers take a FlowCollector receiver so they can be called inside catch
     * blocks, whose lambda runs with the flow's collector as receiver; only the delete handler
     * uses it to emit.
     */
    private suspend fun FlowCollector<Unit>.onAddToFavoriteError(it: Throwable) {
        Log.e("MuseumAppError", "Something happened adding to favorite", it)
    }

    private suspend fun FlowCollector<Unit>.onRemoveFromFavoriteError(it: Throwable) {
        Log.e("MuseumAppError", "Something happened removing from favorite", it)
    }

    /**
     * Logout runs inside map, so it happens once per value the delete flow emits and only after
     * deletion produced that value.
     */
    private fun Flow<Unit>.mapDeleteAccountState(): Flow<DeleteAccountState> = map {
        authRepository.logout()
        DeleteAccountState.Success
    }

    private suspend fun FlowCollector<DeleteAccountState>.onDeleteAccountError(it: Throwable) {
        emit(DeleteAccountState.Failure)
    }

    private suspend fun FlowCollector<Boolean>.onSendPurchaseError(it: Throwable) {
        Log.e("AppViewModel", "Error sending purchase", it)
    }

    private suspend fun FlowCollector<GenericPageModel>.onUpdateTourLanguagePageError(it: Throwable) {
        Log.e("MuseumAppError", "Something happened getting a tour", it)
    }

    /**
     * Called with the current top route from onGenericPageNavigation; for "scan_page_route" the
     * use case is asked with 2, for any other route or null with 5.
     */
    private suspend fun showRatingAfterNavigation(previousScreenRoute: String?) {
        val navigationCount = if (previousScreenRoute == "scan_page_route") 2 else 5

        if (canShowRatingUseCase.execute(navigationCount)) {
            _ratingDialogState.update { true }
        }
    }

    // region Offline Receiver

    val offlineTopDestinationsState: StateFlow<OfflineTopNavigationModel> = flow {
        // The use case runs once, at construction, because sharing starts eagerly; until it
        // returns, readers see an empty model with no routes or pages.
        emit(getOfflineTopDestinationsUseCase.execute())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = OfflineTopNavigationModel(
            routes = setOf(),
            pages = listOf()
        )
    )

    /**
     * Unlike the two one-shot states around it, this one follows a flow from the use case, so each
     * new list is mapped to view data and replaces the value while viewModelScope is active.
     */
    val offlineBottomBarConfigurationState: StateFlow<List<OfflineBottomBarItemViewData>> =
        getOfflineBottomBarConfigurationUseCase.execute()
            .map { it.map(OfflineBottomBarItemViewData::from) }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptyList()
            )

    /**
     * Reports false until the app mode has been read once at construction; later mode changes are
     * not picked up by this view model.
     */
    val appOfflineState: StateFlow<Boolean> = flow {
        emit(getAppModeUseCase.execute().isOffline)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    // endregion

    init {
        // Runs after every property above is initialized, so the offline collectors are already
        // launched when the delegate receives viewModelScope; the delegate's work is then
        // cancelled together with the view model.
        downloadTourDelegate.useScope(viewModelScope)
    }
}
