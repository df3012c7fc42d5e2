/*
 * Builds and wires the app's whole object graph. Builder takes an ApplicationContextModule and
 * creates SingletonCImpl, which holds eighteen scoped providers for data sources, the HTTP stack,
 * the database, repositories and delegates, each built on first use. The activity-retained,
 * activity, view-model and service components are made by small builders. Each builder keeps a
 * reference to the singleton component, so every lower scope reads the same repositories.
 * ViewModelCImpl maps each view model's class name to a provider that builds it from fresh use
 * cases over those repositories, and ActivityCImpl hands a matching key set and a view-model
 * builder to Hilt's default factory. Every SwitchingProvider picks what to build by an integer id,
 * so each field's id and its switch case must stay paired.
 */
package com.solrino.android.v2.application;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.solrino.android.v2.di.ApplicationModule;
import com.solrino.android.v2.di.ApplicationModule_ProvideAppVersionNameFactory;
import com.solrino.data.database.SolrinoDatabase;
import com.solrino.data.database.dao.OfflineImageIndexDao;
import com.solrino.data.database.dao.OfflineMediaIndexDao;
import com.solrino.data.database.dao.OfflineMediaPlayerIndexDao;
import com.solrino.data.database.dao.OfflinePageIndexDao;
import com.solrino.data.database.dao.OfflineSearchDao;
import com.solrino.data.datasource.CacheDataSource;
import com.solrino.data.datasource.DeviceStatusDataSource;
import com.solrino.data.datasource.LocalDataSource;
import com.solrino.data.datasource.LocalTranslationsDataSource;
import com.solrino.data.datasource.MediaLocalDataSource;
import com.solrino.data.datasource.RemoteDataSource;
import com.solrino.data.datasource.TakeoverLocalDataSource;
import com.solrino.data.di.DataSourceModule_ProvideCacheDataSourceFactory;
import com.solrino.data.di.DataSourceModule_ProvideDeviceStatusDataSourceFactory;
import com.solrino.data.di.DataSourceModule_ProvideLocalDataSourceFactory;
import com.solrino.data.di.DataSourceModule_ProvideLocalTranslationsDataSourceFactory;
import com.solrino.data.di.DataSourceModule_ProvideMoshiFactory;
import com.solrino.data.di.DataSourceModule_ProvideRemoteDataSourceFactory;
import com.solrino.data.di.DataSourceModule_ProvideResourcesFactory;
import com.solrino.data.di.DataSourceModule_ProvideSharedPreferencesFactory;
import com.solrino.data.di.DatabaseModule_ProvideOfflineImageIndexDaoFactory;
import com.solrino.data.di.DatabaseModule_ProvideOfflineMediaIndexDaoFactory;
import com.solrino.data.di.DatabaseModule_ProvideOfflineMediaPlayerIndexDaoFactory;
import com.solrino.data.di.DatabaseModule_ProvideOfflinePageIndexDaoFactory;
import com.solrino.data.di.DatabaseModule_ProvideOfflineSearchDaoFactory;
import com.solrino.data.di.DatabaseModule_ProvideSolrinoDatabaseFactory;
import com.solrino.data.di.NetworkModule;
import com.solrino.data.di.NetworkModule_ProvideConverterFactoryFactory;
import com.solrino.data.di.NetworkModule_ProvideForceCacheInterceptorFactory;
import com.solrino.data.di.NetworkModule_ProvideHttpCacheFactory;
import com.solrino.data.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.solrino.data.di.NetworkModule_ProvideOkHttpClientFactory;
import com.solrino.data.di.NetworkModule_ProvideReportingInterceptorFactory;
import com.solrino.data.di.NetworkModule_ProvideRetrofitFactory;
import com.solrino.data.di.NetworkModule_ProvideSolrinoInterceptorFactory;
import com.solrino.data.di.RepositoryModule_ProvideActivityPlannerRepositoryFactory;
import com.solrino.data.di.RepositoryModule_ProvideConfigurationRepositoryFactory;
import com.solrino.data.di.RepositoryModule_ProvideDeviceStatusRepositoryFactory;
import com.solrino.data.di.RepositoryModule_ProvideOnBoardingRepositoryFactory;
import com.solrino.data.di.RepositoryModule_ProvideSolrinoRepositoryFactory;
import com.solrino.data.di.RepositoryModule_ProvideTextToSpeechRepositoryFactory;
import com.solrino.data.di.RepositoryModule_ProvideUserRepositoryFactory;
import com.solrino.data.di.RepositoryModule_ProvideVenueTakeoverRepositoryFactory;
import com.solrino.data.util.LoggingInterceptor;
import com.solrino.data.util.interceptor.OfflineCacheInterceptor;
import com.solrino.data.util.interceptor.SolrinoInterceptor;
import com.solrino.domain.repository.ActivityPlannerRepository;
import com.solrino.domain.repository.ConfigurationRepository;
import com.solrino.domain.repository.DeviceStatusRepository;
import com.solrino.domain.repository.OnBoardingRepository;
import com.solrino.domain.repository.SolrinoRepository;
import com.solrino.domain.repository.TextToSpeechRepository;
import com.solrino.domain.repository.UserRepository;
import com.solrino.domain.repository.VenueTakeoverRepository;
import com.solrino.domain.usecase.CanShowRatingUseCase;
import com.solrino.domain.usecase.DecodeQRDeeplinkUseCase;
import com.solrino.domain.usecase.DecodeTicketsDeeplinkUseCase;
import com.solrino.domain.usecase.DeleteDownloadedBeaconsUseCase;
import com.solrino.domain.usecase.FetchInteractiveMapDataUseCase;
import com.solrino.domain.usecase.FetchInteractiveMapDataV2UseCase;
import com.solrino.domain.usecase.FetchSelectedMapFiltersHasBeenUpdatedUseCase;
import com.solrino.domain.usecase.FetchSelectedMapFiltersUseCase;
import com.solrino.domain.usecase.GetAppVersionUseCase;
import com.solrino.domain.usecase.GetExplorePageUseCase;
import com.solrino.domain.usecase.GetHomePageUseCase;
import com.solrino.domain.usecase.GetIsEnoughSpaceForCSBeaconsExperience;
import com.solrino.domain.usecase.GetNearbyVenueIdUseCase;
import com.solrino.domain.usecase.GetNetworkAvailabilityUseCase;
import com.solrino.domain.usecase.GetPageUseCase;
import com.solrino.domain.usecase.GetPaginatedResultsUseCase;
import com.solrino.domain.usecase.GetSearchablePageResultsUseCase;
import com.solrino.domain.usecase.GetSearchablePageUseCase;
import com.solrino.domain.usecase.GetSearchablePaginatedResultsUseCase;
import com.solrino.domain.usecase.GetSelectedFontScaleUseCase;
import com.solrino.domain.usecase.IsFeatureFlagEnabledUseCase;
import com.solrino.domain.usecase.IsWalkThroughSeenUseCase;
import com.solrino.domain.usecase.MarkWalkThroughAsSeenUseCase;
import com.solrino.domain.usecase.SearchImageUseCase;
import com.solrino.domain.usecase.SearchInteractiveMapMarkersDataUseCase;
import com.solrino.domain.usecase.SearchInteractiveMapPageDataUseCase;
import com.solrino.domain.usecase.SendPurchaseUseCase;
import com.solrino.domain.usecase.SetDaysAmountToShowRatingUseCase;
import com.solrino.domain.usecase.SetRatingLatestShownDateUseCase;
import com.solrino.domain.usecase.TranslateTextUseCase;
import com.solrino.domain.usecase.UpdateSelectedFontScaleUseCase;
import com.solrino.domain.usecase.UpdateSelectedMapFiltersUseCase;
import com.solrino.domain.usecase.UpdateTourLanguagePageUseCase;
import com.solrino.domain.usecase.activityplanner.GetActivityPlannerVisitPlanUseCase;
import com.solrino.domain.usecase.activityplanner.GetActivityPlannerWizardUseCase;
import com.solrino.domain.usecase.activityplanner.SubmitActivityPlannerVisitPlanUseCase;
import com.solrino.domain.usecase.activityplanner.UpdateCheckedActivitiesForVisitPlanUseCase;
import com.solrino.domain.usecase.beacons.DownloadSelectedWeatherTracksUseCase;
import com.solrino.domain.usecase.beacons.GetCSBeaconExperienceUseCase;
import com.solrino.domain.usecase.beacons.GetCSBeaconsUseCase;
import com.solrino.domain.usecase.beacons.GetCSDroneAudioStateUseCase;
import com.solrino.domain.usecase.beacons.GetCSDroneAudioUseCase;
import com.solrino.domain.usecase.beacons.GetCSIntroScreenUseCase;
import com.solrino.domain.usecase.beacons.GetCSLoadingScreenUseCase;
import com.solrino.domain.usecase.beacons.GetCSVideoPathUseCase;
import com.solrino.domain.usecase.beacons.GetCSVideoPlaceholderUseCase;
import com.solrino.domain.usecase.beacons.GetCSWeatherScreenUseCase;
import com.solrino.domain.usecase.beacons.GetCSWeatherUseCase;
import com.solrino.domain.usecase.beacons.GetClosestBeaconIdUseCase;
import com.solrino.domain.usecase.beacons.GetNearbyBeaconsUseCase;
import com.solrino.domain.usecase.beacons.GetVABeaconsToSearchUseCase;
import com.solrino.domain.usecase.beacons.SetCSDroneAudioStateUseCase;
import com.solrino.domain.usecase.beacons.SetCSWeatherUseCase;
import com.solrino.domain.usecase.beacons.UpdateClosestBeaconIdUseCase;
import com.solrino.domain.usecase.beacons.UpdateNearbyBeaconsUseCase;
import com.solrino.domain.usecase.bespoketour.DeleteBespokeTourUseCase;
import com.solrino.domain.usecase.bespoketour.GetBespokeTourCreatorPageUseCase;
import com.solrino.domain.usecase.cio.SendUserEmailCIOUseCase;
import com.solrino.domain.usecase.favorite.AddToFavoriteUseCase;
import com.solrino.domain.usecase.favorite.RemoveFromFavoriteUseCase;
import com.solrino.domain.usecase.favorite.UpdateFavoriteStateUseCase;
import com.solrino.domain.usecase.language.GetLabelsLoadedUseCase;
import com.solrino.domain.usecase.language.GetLanguagesUseCase;
import com.solrino.domain.usecase.language.GetSelectedLanguageUseCase;
import com.solrino.domain.usecase.language.GetTranslationsConfigurationUseCase;
import com.solrino.domain.usecase.language.UpdateSelectedLanguageUseCase;
import com.solrino.domain.usecase.location.GetLocationRequestStateUseCase;
import com.solrino.domain.usecase.location.UpdateLocationRequestStateUseCase;
import com.solrino.domain.usecase.player.GetMediaPlayerTrackUseCase;
import com.solrino.domain.usecase.player.MigratePlayerV4DownloadedToursUseCase;
import com.solrino.domain.usecase.takeover.DeleteVenueUseCase;
import com.solrino.domain.usecase.takeover.FetchVenueTakeoverDataUseCase;
import com.solrino.domain.usecase.takeover.GetAppModeUseCase;
import com.solrino.domain.usecase.takeover.GetOfflineAnalyticsIdUseCase;
import com.solrino.domain.usecase.takeover.GetOfflineBottomBarConfigurationUseCase;
import com.solrino.domain.usecase.takeover.GetOfflinePageUseCase;
import com.solrino.domain.usecase.takeover.GetOfflineSearchResultsUseCase;
import com.solrino.domain.usecase.takeover.GetOfflineStartActionUseCase;
import com.solrino.domain.usecase.takeover.GetOfflineTopDestinationsUseCase;
import com.solrino.domain.usecase.takeover.GetPhoneSerialUseCase;
import com.solrino.domain.usecase.takeover.GetUpdatedTourPageUseCase;
import com.solrino.domain.usecase.takeover.GetVenueSecretVerificationUseCase;
import com.solrino.domain.usecase.takeover.IsPhoneSerialNeededUseCase;
import com.solrino.domain.usecase.takeover.ResetTakeoverSettingsUseCase;
import com.solrino.domain.usecase.takeover.UpdateOfflineBottomBarForPageUseCase;
import com.solrino.domain.usecase.takeover.UpdateOfflineSelectedLanguageUseCase;
import com.solrino.domain.usecase.takeover.UpdateVenueDataUseCase;
import com.solrino.domain.usecase.texttospeech.GetTextToSpeechDataUseCase;
import com.solrino.domain.usecase.texttospeech.GetTextToSpeechStateUseCase;
import com.solrino.domain.usecase.texttospeech.PlayTextToSpeechUseCase;
import com.solrino.domain.usecase.texttospeech.StopTextToSpeechUseCase;
import com.solrino.domain.usecase.theme.GetThemeUseCase;
import com.solrino.domain.usecase.theme.IsSystemDarkThemeUseCase;
import com.solrino.domain.usecase.theme.UpdateThemeUseCase;
import com.solrino.domain.usecase.tour.DeleteDownloadTourUseCase;
import com.solrino.domain.usecase.tour.DownloadTourUseCase;
import com.solrino.domain.usecase.user.DeleteUserUseCase;
import com.solrino.domain.usecase.user.GetUserUseCase;
import com.solrino.domain.usecase.user.UpdateUserConsentUseCase;
import com.solrino.domain.usecase.user.UpdateUserNameUseCase;
import com.solrino.domain.usecase.user.UpdateUserWithSocialLoginDetailsUseCase;
import com.solrino.presentation.auth.AuthRepository;
import com.solrino.presentation.auth.AuthRepositoryModule_ProvideAuthRepositoryFactory;
import com.solrino.presentation.auth.AuthRepositoryModule_ProvideAuthenticationDataSourceFactory;
import com.solrino.presentation.auth.AuthViewModel;
import com.solrino.presentation.auth.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.auth.AuthenticationDataSource;
import com.solrino.presentation.di.DelegateModule_ProvideAnalyticsTrackerDelegateFactory;
import com.solrino.presentation.di.DelegateModule_ProvideDownloadTourDelegateFactory;
import com.solrino.presentation.di.DelegateModule_ProvideLanguageSelectorDelegateFactory;
import com.solrino.presentation.ui.MainActivity;
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate;
import com.solrino.presentation.ui.designsystem.view.list.tour.TourItemContextMenuViewModel;
import com.solrino.presentation.ui.designsystem.view.list.tour.TourItemContextMenuViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate;
import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel;
import com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.beacons.CSDroneAudioViewModel;
import com.solrino.presentation.ui.features.beacons.CSDroneAudioViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.onboarding.forgotpassword.ForgotPasswordSuccessScreenViewModel;
import com.solrino.presentation.ui.features.onboarding.forgotpassword.ForgotPasswordSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.player.PlaybackService;
import com.solrino.presentation.ui.features.player.PlaybackService_MembersInjector;
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel;
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.player.trackplayer.VideoPlayerViewModel;
import com.solrino.presentation.ui.features.player.trackplayer.VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.AccessibilityViewModel;
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.AccessibilityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.FontSizeViewModel;
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.FontSizeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.profilepage.screens.edit.EditProfileViewModel;
import com.solrino.presentation.ui.features.profilepage.screens.edit.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.profilepage.screens.legal.LegalViewModel;
import com.solrino.presentation.ui.features.profilepage.screens.legal.LegalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.profilepage.screens.main.ProfileMainViewModel;
import com.solrino.presentation.ui.features.profilepage.screens.main.ProfileMainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.profilepage.screens.settings.LanguageViewModel;
import com.solrino.presentation.ui.features.profilepage.screens.settings.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel;
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.navigation.decoder.QRDeeplinkDecoderViewModel;
import com.solrino.presentation.ui.navigation.decoder.QRDeeplinkDecoderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.ui.navigation.decoder.TicketsDeeplinkDecoderViewModel;
import com.solrino.presentation.ui.navigation.decoder.TicketsDeeplinkDecoderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.AppModeViewModel;
import com.solrino.presentation.viewmodel.AppModeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.AppViewModel;
import com.solrino.presentation.viewmodel.AppViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.CIOEmailDialogViewModel;
import com.solrino.presentation.viewmodel.CIOEmailDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.ConfigurationViewModel;
import com.solrino.presentation.viewmodel.ConfigurationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.CustomErrorPageViewModel;
import com.solrino.presentation.viewmodel.CustomErrorPageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.ExpandableTextViewModel;
import com.solrino.presentation.viewmodel.ExpandableTextViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.ExploreMapBottomSheetViewModel;
import com.solrino.presentation.viewmodel.ExploreMapBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.ExploreViewModel;
import com.solrino.presentation.viewmodel.ExploreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.GenericPageViewModel;
import com.solrino.presentation.viewmodel.GenericPageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.HomeViewModel;
import com.solrino.presentation.viewmodel.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.InteractiveImageScreenViewModel;
import com.solrino.presentation.viewmodel.InteractiveImageScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.InteractiveMapV2ViewModel;
import com.solrino.presentation.viewmodel.InteractiveMapV2ViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.InteractiveMapViewModel;
import com.solrino.presentation.viewmodel.InteractiveMapViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.LocationViewModel;
import com.solrino.presentation.viewmodel.LocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.NetworkConnectivityViewModel;
import com.solrino.presentation.viewmodel.NetworkConnectivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.ScanViewModel;
import com.solrino.presentation.viewmodel.ScanViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.SearchablePageViewModel;
import com.solrino.presentation.viewmodel.SearchablePageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.SettingsViewModel;
import com.solrino.presentation.viewmodel.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.activityplanner.ActivityContainerComponentViewModel;
import com.solrino.presentation.viewmodel.activityplanner.ActivityContainerComponentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerViewModel;
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardViewModel;
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrIntroViewModel;
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrIntroViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrPermissionsViewModel;
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrPermissionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrWeatherPlayerViewModel;
import com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrWeatherPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.delegate.DownloadTourDelegate;
import com.solrino.presentation.viewmodel.offline.enter.EnterVenueTakeoverViewModel;
import com.solrino.presentation.viewmodel.offline.enter.EnterVenueTakeoverViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverViewModel;
import com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.offline.page.OfflinePageViewModel;
import com.solrino.presentation.viewmodel.offline.page.OfflinePageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.offline.search.OfflineSearchViewModel;
import com.solrino.presentation.viewmodel.offline.search.OfflineSearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsViewModel;
import com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.offline.splash.OfflineSplashViewModel;
import com.solrino.presentation.viewmodel.offline.splash.OfflineSplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.onboarding.ConsentViewModel;
import com.solrino.presentation.viewmodel.onboarding.ConsentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.onboarding.LocationPermissionViewModel;
import com.solrino.presentation.viewmodel.onboarding.LocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.onboarding.NotificationsPermissionViewModel;
import com.solrino.presentation.viewmodel.onboarding.NotificationsPermissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.onboarding.SplashViewModel;
import com.solrino.presentation.viewmodel.onboarding.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.onboarding.UserNameViewModel;
import com.solrino.presentation.viewmodel.onboarding.UserNameViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.onboarding.WalkThroughViewModel;
import com.solrino.presentation.viewmodel.onboarding.WalkThroughViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.personalization.BespokeTourViewModel;
import com.solrino.presentation.viewmodel.personalization.BespokeTourViewModel_HiltModules_KeyModule_ProvideFactory;
import com.solrino.presentation.viewmodel.readerpdf.ReaderPdfViewModel;
import com.solrino.presentation.viewmodel.readerpdf.ReaderPdfViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The class is abstract and has only the static builder() and nested types, so callers reach the
 * graph through Builder and never construct this type itself.
 */
public abstract class DaggerSolrinoApplication_HiltComponents_SingletonC {
  /**
   * Each Builder yields an independent graph. Building two SingletonCImpl instances gives two of
   * every singleton, including two SolrinoDatabase objects and two OkHttpClient objects.
   */
  public static Builder builder() {
    // The returned Builder has no module set yet; build() fails until
    // applicationContextModule(...) has been called on it.
    return new Builder();
  }

  /**
   * Collects the one required module. Calling the setter more than once keeps only the module from
   * the last call.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs; build() checks it because a Builder whose setter was never
     * called can still reach build().
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException at once for a null module, so the failure points
      // at the caller and not at the later build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SolrinoApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when the setter was skipped,
      // and in that case no SingletonCImpl is created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The module is handed to SingletonCImpl, which keeps it and resolves the application
      // Context from it each time a provision needs one.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Made by SingletonCImpl.retainedComponentBuilder(). Each instance is bound to that one
   * singleton graph, so every retained component it builds reads the same scoped repositories and
   * delegates.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Mutable until build(); a second call to the setter replaces the holder from the first call.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is refused here with NullPointerException instead of reaching the component.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SolrinoApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called; otherwise
      // the holder and the singleton graph go into a new ActivityRetainedCImpl.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(), so each activity component shares
   * the retained component that made its builder as well as the singleton graph above it.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set through activity(...); build() will not proceed while it is still null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity is refused here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SolrinoApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // ActivityCImpl receives the singleton and retained components by reference, so all activity
      // components made under one retained component see the same retained lifecycle.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Needs two inputs, a SavedStateHandle and a ViewModelLifecycle. Both setters reject null, and
   * build() checks that each was set. ActivityCImpl creates a new builder of this kind on each
   * request.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Becomes the savedStateHandle of the ViewModelCImpl this builder makes, and from there it
     * goes to every view model whose constructor takes one.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Required by build() and passed on to the ViewModelCImpl constructor together with the
     * handle.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SolrinoApplication_HiltComponents.ViewModelC build() {
      // The checks run in this order, so when both inputs are missing the IllegalStateException
      // names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The new component gets both inputs plus the singleton and retained components, which its
      // providers use to reach scoped objects.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Reached through SingletonCImpl.serviceComponentBuilder(). The service component sits directly
   * under the singleton graph, with no retained or activity component between them.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is refused with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SolrinoApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was skipped; otherwise a ServiceCImpl is
      // built over the singleton graph.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * One instance is made per ViewModelCBuilder.build(). It owns 54 unscoped view-model providers
   * and the private methods that assemble use cases from the singleton repositories. Its only
   * state of its own is the SavedStateHandle; everything else comes through singletonCImpl.
   */
  public static final class ViewModelCImpl extends SolrinoApplication_HiltComponents.ViewModelC {
    /**
     * Shared by every view model built from this component that takes a handle: ids 2, 3, 16, 24,
     * 36, 41, 42, 44 and 47 all receive this same object.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference given to each SwitchingProvider so that a case can call this component's
     * private use-case methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of the 54 provider fields is set once in initialize() and read by
     * getHiltViewModelMap(). None is wrapped in DoubleCheck, so every get() on one of them builds
     * a new view model with new use cases.
     */
    private Provider<AccessibilityViewModel> accessibilityViewModelProvider;

    private Provider<ActivityContainerComponentViewModel> activityContainerComponentViewModelProvider;

    private Provider<ActivityPlannerViewModel> activityPlannerViewModelProvider;

    private Provider<ActivityPlannerWizardViewModel> activityPlannerWizardViewModelProvider;

    private Provider<AppModeViewModel> appModeViewModelProvider;

    private Provider<AppViewModel> appViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BeaconScannerViewModel> beaconScannerViewModelProvider;

    private Provider<BespokeTourViewModel> bespokeTourViewModelProvider;

    private Provider<CIOEmailDialogViewModel> cIOEmailDialogViewModelProvider;

    private Provider<CSAsmrIntroViewModel> cSAsmrIntroViewModelProvider;

    private Provider<CSAsmrPermissionsViewModel> cSAsmrPermissionsViewModelProvider;

    private Provider<CSAsmrWeatherPlayerViewModel> cSAsmrWeatherPlayerViewModelProvider;

    private Provider<CSDroneAudioViewModel> cSDroneAudioViewModelProvider;

    private Provider<ConfigurationViewModel> configurationViewModelProvider;

    private Provider<ConsentViewModel> consentViewModelProvider;

    private Provider<CustomErrorPageViewModel> customErrorPageViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<EnterVenueTakeoverViewModel> enterVenueTakeoverViewModelProvider;

    private Provider<ExpandableTextViewModel> expandableTextViewModelProvider;

    private Provider<ExploreMapBottomSheetViewModel> exploreMapBottomSheetViewModelProvider;

    private Provider<ExploreViewModel> exploreViewModelProvider;

    private Provider<FontSizeViewModel> fontSizeViewModelProvider;

    private Provider<ForgotPasswordSuccessScreenViewModel> forgotPasswordSuccessScreenViewModelProvider;

    private Provider<GenericPageViewModel> genericPageViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InteractiveImageScreenViewModel> interactiveImageScreenViewModelProvider;

    private Provider<InteractiveMapV2ViewModel> interactiveMapV2ViewModelProvider;

    private Provider<InteractiveMapViewModel> interactiveMapViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<LegalViewModel> legalViewModelProvider;

    private Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;

    private Provider<LocationViewModel> locationViewModelProvider;

    private Provider<ManageVenueTakeoverViewModel> manageVenueTakeoverViewModelProvider;

    private Provider<NetworkConnectivityViewModel> networkConnectivityViewModelProvider;

    private Provider<NotificationsPermissionViewModel> notificationsPermissionViewModelProvider;

    private Provider<OfflinePageViewModel> offlinePageViewModelProvider;

    private Provider<OfflineSearchViewModel> offlineSearchViewModelProvider;

    private Provider<OfflineSettingsViewModel> offlineSettingsViewModelProvider;

    private Provider<OfflineSplashViewModel> offlineSplashViewModelProvider;

    private Provider<ProfileMainViewModel> profileMainViewModelProvider;

    private Provider<QRDeeplinkDecoderViewModel> qRDeeplinkDecoderViewModelProvider;

    private Provider<ReaderPdfViewModel> readerPdfViewModelProvider;

    private Provider<ScanViewModel> scanViewModelProvider;

    private Provider<SearchablePageViewModel> searchablePageViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TicketsDeeplinkDecoderViewModel> ticketsDeeplinkDecoderViewModelProvider;

    private Provider<TourItemContextMenuViewModel> tourItemContextMenuViewModelProvider;

    private Provider<TrackPlayerViewModel> trackPlayerViewModelProvider;

    private Provider<UserNameViewModel> userNameViewModelProvider;

    private Provider<VABeaconsViewModel> vABeaconsViewModelProvider;

    private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    private Provider<WalkThroughViewModel> walkThroughViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // savedStateHandle is assigned before initialize() runs. The providers made there read
      // viewModelCImpl.savedStateHandle only later, inside get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Every use-case method here builds a new instance on each call. Two view models, or two
     * arguments of one view model, never share a use case object, but they do share the singleton
     * repositories passed in. This use case takes the Solrino repository first and the venue
     * takeover repository second, and the constructor order must match. ServiceCImpl builds its
     * own copy the same way.
     */
    private GetMediaPlayerTrackUseCase getMediaPlayerTrackUseCase() {
      // Called by TrackPlayerViewModel (id 49). ServiceCImpl keeps its own copy of this method for
      // PlaybackService.
      return new GetMediaPlayerTrackUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get(), singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    /**
     * Called only for SplashViewModel (id 46); it wraps the scoped ConfigurationRepository.
     */
    private GetLabelsLoadedUseCase getLabelsLoadedUseCase() {
      return new GetLabelsLoadedUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * Used only by CSAsmrWeatherPlayerViewModel (id 12), which also gets
     * getClosestBeaconIdUseCase. Both wrap the same SolrinoRepository that the two update use
     * cases given to BeaconScannerViewModel (id 7) wrap.
     */
    private GetNearbyBeaconsUseCase getNearbyBeaconsUseCase() {
      return new GetNearbyBeaconsUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * This, together with the CS weather, weather screen, loading screen and beacons use cases, is
     * requested only by CSAsmrWeatherPlayerViewModel (id 12).
     */
    private DownloadSelectedWeatherTracksUseCase downloadSelectedWeatherTracksUseCase() {
      return new DownloadSelectedWeatherTracksUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetCSWeatherScreenUseCase getCSWeatherScreenUseCase() {
      return new GetCSWeatherScreenUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Requested by both CSAsmrPermissionsViewModel (id 11) and CSAsmrWeatherPlayerViewModel (id
     * 12). The video placeholder, drone audio and drone audio state-setter use cases go to the
     * same two view models.
     */
    private GetCSVideoPathUseCase getCSVideoPathUseCase() {
      return new GetCSVideoPathUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetCSWeatherUseCase getCSWeatherUseCase() {
      return new GetCSWeatherUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only ConfigurationViewModel (id 14) uses this. The translations data it reaches sits behind
     * the scoped ConfigurationRepository, which was built with LocalTranslationsDataSource
     * (singleton id 1).
     */
    private GetTranslationsConfigurationUseCase getTranslationsConfigurationUseCase() {
      return new GetTranslationsConfigurationUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    private SetCSDroneAudioStateUseCase setCSDroneAudioStateUseCase() {
      return new SetCSDroneAudioStateUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * LanguageViewModel (id 29) takes this together with getSelectedLanguageUseCase and
     * updateSelectedLanguageUseCase, and all three wrap the same ConfigurationRepository.
     */
    private GetLanguagesUseCase getLanguagesUseCase() {
      return new GetLanguagesUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * SearchablePageViewModel (id 44) pairs this with the searchable page results and searchable
     * paginated results use cases, all over SolrinoRepository.
     */
    private GetSearchablePageUseCase getSearchablePageUseCase() {
      return new GetSearchablePageUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * The constructor takes the configuration repository first and the Solrino repository second.
     */
    private UpdateSelectedLanguageUseCase updateSelectedLanguageUseCase() {
      // Only LanguageViewModel uses it. It is the language setter here that also takes
      // SolrinoRepository; updateOfflineSelectedLanguageUseCase takes only the configuration
      // repository.
      return new UpdateSelectedLanguageUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get(), singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Requested only by InteractiveMapV2ViewModel (id 27), next to
     * searchInteractiveMapPageDataUseCase and fetchInteractiveMapDataV2UseCase.
     */
    private SearchInteractiveMapMarkersDataUseCase searchInteractiveMapMarkersDataUseCase() {
      return new SearchInteractiveMapMarkersDataUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Used by FontSizeViewModel (id 22) and OfflineSettingsViewModel (id 38); the matching getter
     * goes to ids 14, 22 and 38.
     */
    private UpdateSelectedFontScaleUseCase updateSelectedFontScaleUseCase() {
      return new UpdateSelectedFontScaleUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * Only AppViewModel (id 5) gets the rating use cases: this one plus the latest-shown-date and
     * days-amount setters, all over ConfigurationRepository.
     */
    private CanShowRatingUseCase canShowRatingUseCase() {
      return new CanShowRatingUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * AppViewModel takes both the add and remove favorite use cases;
     * InteractiveImageScreenViewModel (id 26) gets updateFavoriteStateUseCase instead.
     */
    private RemoveFromFavoriteUseCase removeFromFavoriteUseCase() {
      return new RemoveFromFavoriteUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Requested by ids 0, 14 and 38; ids 0 and 38 also receive updateThemeUseCase, which wraps the
     * same ConfigurationRepository.
     */
    private GetThemeUseCase getThemeUseCase() {
      return new GetThemeUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * The venue takeover repository is passed before the Solrino repository.
     * GetUpdatedTourPageUseCase below uses the same order.
     */
    private GetOfflinePageUseCase getOfflinePageUseCase() {
      // Used by OfflinePageViewModel (id 36), OfflineSearchViewModel (id 37) and
      // OfflineSettingsViewModel (id 38), each of which also receives
      // updateOfflineBottomBarForPageUseCase.
      return new GetOfflinePageUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get(), singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only AppViewModel uses it. It wraps the scoped UserRepository, which holds its own
     * RemoteDataSource.
     */
    private DeleteUserUseCase deleteUserUseCase() {
      return new DeleteUserUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    /**
     * Only AppViewModel, which also gets getOfflineTopDestinationsUseCase; both wrap
     * VenueTakeoverRepository.
     */
    private GetOfflineBottomBarConfigurationUseCase getOfflineBottomBarConfigurationUseCase() {
      return new GetOfflineBottomBarConfigurationUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    /**
     * ManageVenueTakeoverViewModel (id 33) gets this together with the secret verification, delete
     * venue and reset settings use cases, and all four reach VenueTakeoverRepository.
     */
    private UpdateVenueDataUseCase updateVenueDataUseCase() {
      return new UpdateVenueDataUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    private AddToFavoriteUseCase addToFavoriteUseCase() {
      return new AddToFavoriteUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only AuthViewModel (id 6), which combines it with a fresh AuthRepository from
     * singletonCImpl.authRepository().
     */
    private UpdateUserWithSocialLoginDetailsUseCase updateUserWithSocialLoginDetailsUseCase() {
      return new UpdateUserWithSocialLoginDetailsUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    /**
     * Only SplashViewModel (id 46) uses this, along with migratePlayerV4DownloadedToursUseCase;
     * neither appears anywhere else in this component.
     */
    private DeleteDownloadedBeaconsUseCase deleteDownloadedBeaconsUseCase() {
      return new DeleteDownloadedBeaconsUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private SendPurchaseUseCase sendPurchaseUseCase() {
      return new SendPurchaseUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only WalkThroughViewModel (id 53). isWalkThroughSeenUseCase, which wraps the same
     * OnBoardingRepository, goes to SplashViewModel (id 46).
     */
    private MarkWalkThroughAsSeenUseCase markWalkThroughAsSeenUseCase() {
      return new MarkWalkThroughAsSeenUseCase(singletonCImpl.provideOnBoardingRepositoryProvider.get());
    }

    private SetCSWeatherUseCase setCSWeatherUseCase() {
      return new SetCSWeatherUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only ActivityPlannerWizardViewModel (id 3), which also gets getActivityPlannerWizardUseCase.
     * Every activity planner use case here shares the one scoped ActivityPlannerRepository.
     */
    private SubmitActivityPlannerVisitPlanUseCase submitActivityPlannerVisitPlanUseCase() {
      return new SubmitActivityPlannerVisitPlanUseCase(singletonCImpl.provideActivityPlannerRepositoryProvider.get());
    }

    /**
     * Used by AppViewModel (id 5) and OfflineSettingsViewModel (id 38). This and
     * isPhoneSerialNeededUseCase both read the scoped DeviceStatusRepository (singleton id 14).
     */
    private GetPhoneSerialUseCase getPhoneSerialUseCase() {
      return new GetPhoneSerialUseCase(singletonCImpl.provideDeviceStatusRepositoryProvider.get());
    }

    /**
     * Used by OfflineSplashViewModel (id 39) and SplashViewModel (id 46).
     */
    private IsPhoneSerialNeededUseCase isPhoneSerialNeededUseCase() {
      return new IsPhoneSerialNeededUseCase(singletonCImpl.provideDeviceStatusRepositoryProvider.get());
    }

    /**
     * Requested by ids 29, 36 and 38, all over the same ConfigurationRepository.
     */
    private GetSelectedLanguageUseCase getSelectedLanguageUseCase() {
      return new GetSelectedLanguageUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    private GetCSDroneAudioUseCase getCSDroneAudioUseCase() {
      return new GetCSDroneAudioUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetUpdatedTourPageUseCase getUpdatedTourPageUseCase() {
      // Only OfflinePageViewModel (id 36) takes it, together with getOfflinePageUseCase, which
      // uses the same argument order.
      return new GetUpdatedTourPageUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get(), singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only ActivityContainerComponentViewModel (id 1) uses this.
     */
    private UpdateCheckedActivitiesForVisitPlanUseCase updateCheckedActivitiesForVisitPlanUseCase() {
      // The activity planner repository is passed first and the Solrino repository second.
      return new UpdateCheckedActivitiesForVisitPlanUseCase(singletonCImpl.provideActivityPlannerRepositoryProvider.get(), singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only OfflineSettingsViewModel. It reads DeviceStatusRepository, whose data source was built
     * with the app version values from ApplicationModule (singleton id 4).
     */
    private GetAppVersionUseCase getAppVersionUseCase() {
      return new GetAppVersionUseCase(singletonCImpl.provideDeviceStatusRepositoryProvider.get());
    }

    /**
     * Only OfflineSearchViewModel (id 37).
     */
    private GetOfflineSearchResultsUseCase getOfflineSearchResultsUseCase() {
      return new GetOfflineSearchResultsUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    private GetBespokeTourCreatorPageUseCase getBespokeTourCreatorPageUseCase() {
      return new GetBespokeTourCreatorPageUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only LocationViewModel (id 32). The reader, getLocationRequestStateUseCase, goes to ids 25
     * and 27, and all of them wrap ConfigurationRepository.
     */
    private UpdateLocationRequestStateUseCase updateLocationRequestStateUseCase() {
      return new UpdateLocationRequestStateUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * Used by AppViewModel (id 5) and ScanViewModel (id 43).
     */
    private GetNearbyVenueIdUseCase getNearbyVenueIdUseCase() {
      return new GetNearbyVenueIdUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private SearchImageUseCase searchImageUseCase() {
      return new SearchImageUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private UpdateFavoriteStateUseCase updateFavoriteStateUseCase() {
      return new UpdateFavoriteStateUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only EnterVenueTakeoverViewModel (id 18), whose sole argument it is.
     */
    private FetchVenueTakeoverDataUseCase fetchVenueTakeoverDataUseCase() {
      return new FetchVenueTakeoverDataUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    /**
     * Only OfflineSplashViewModel (id 39).
     */
    private GetOfflineStartActionUseCase getOfflineStartActionUseCase() {
      return new GetOfflineStartActionUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    private GetHomePageUseCase getHomePageUseCase() {
      return new GetHomePageUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * BeaconScannerViewModel (id 7) gets this and updateNearbyBeaconsUseCase. The matching getters
     * go to ids 12 and 51, all over the one SolrinoRepository.
     */
    private UpdateClosestBeaconIdUseCase updateClosestBeaconIdUseCase() {
      return new UpdateClosestBeaconIdUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private UpdateSelectedMapFiltersUseCase updateSelectedMapFiltersUseCase() {
      return new UpdateSelectedMapFiltersUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Wraps ConfigurationRepository rather than VenueTakeoverRepository; it is used by ids 36 and
     * 38.
     */
    private UpdateOfflineSelectedLanguageUseCase updateOfflineSelectedLanguageUseCase() {
      return new UpdateOfflineSelectedLanguageUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * Only ManageVenueTakeoverViewModel (id 33).
     */
    private DeleteVenueUseCase deleteVenueUseCase() {
      return new DeleteVenueUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    /**
     * Only VABeaconsViewModel (id 51), which also takes getClosestBeaconIdUseCase.
     */
    private GetVABeaconsToSearchUseCase getVABeaconsToSearchUseCase() {
      return new GetVABeaconsToSearchUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetCSVideoPlaceholderUseCase getCSVideoPlaceholderUseCase() {
      return new GetCSVideoPlaceholderUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetOfflineTopDestinationsUseCase getOfflineTopDestinationsUseCase() {
      return new GetOfflineTopDestinationsUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    /**
     * Requested by ids 36, 37 and 38, the same three view models that take getOfflinePageUseCase.
     */
    private UpdateOfflineBottomBarForPageUseCase updateOfflineBottomBarForPageUseCase() {
      return new UpdateOfflineBottomBarForPageUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    /**
     * TrackPlayerViewModel (id 49) gets this and playTextToSpeechUseCase, and
     * ExpandableTextViewModel (id 19) gets the text-to-speech data and state getters. All four
     * wrap the one TextToSpeechRepository.
     */
    private StopTextToSpeechUseCase stopTextToSpeechUseCase() {
      return new StopTextToSpeechUseCase(singletonCImpl.provideTextToSpeechRepositoryProvider.get());
    }

    /**
     * Used by AppViewModel (id 5) and TrackPlayerViewModel (id 49).
     */
    private UpdateTourLanguagePageUseCase updateTourLanguagePageUseCase() {
      return new UpdateTourLanguagePageUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetSelectedFontScaleUseCase getSelectedFontScaleUseCase() {
      return new GetSelectedFontScaleUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    private SetDaysAmountToShowRatingUseCase setDaysAmountToShowRatingUseCase() {
      return new SetDaysAmountToShowRatingUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    private ResetTakeoverSettingsUseCase resetTakeoverSettingsUseCase() {
      // Takes VenueTakeoverRepository first and ConfigurationRepository second, and only
      // ManageVenueTakeoverViewModel (id 33) uses it.
      return new ResetTakeoverSettingsUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get(), singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    private GetExplorePageUseCase getExplorePageUseCase() {
      return new GetExplorePageUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * InteractiveMapViewModel (id 28) gets this, while InteractiveMapV2ViewModel (id 27) gets
     * fetchInteractiveMapDataV2UseCase; both wrap SolrinoRepository.
     */
    private FetchInteractiveMapDataUseCase fetchInteractiveMapDataUseCase() {
      return new FetchInteractiveMapDataUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetSearchablePaginatedResultsUseCase getSearchablePaginatedResultsUseCase() {
      return new GetSearchablePaginatedResultsUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private UpdateThemeUseCase updateThemeUseCase() {
      return new UpdateThemeUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    private GetClosestBeaconIdUseCase getClosestBeaconIdUseCase() {
      return new GetClosestBeaconIdUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only ConsentViewModel (id 15), which also takes getUserUseCase.
     */
    private UpdateUserConsentUseCase updateUserConsentUseCase() {
      return new UpdateUserConsentUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    /**
     * Used by AuthViewModel (id 6) and UserNameViewModel (id 50).
     */
    private UpdateUserNameUseCase updateUserNameUseCase() {
      return new UpdateUserNameUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    /**
     * Only InteractiveMapV2ViewModel (id 27).
     */
    private FetchSelectedMapFiltersHasBeenUpdatedUseCase fetchSelectedMapFiltersHasBeenUpdatedUseCase(
        ) {
      return new FetchSelectedMapFiltersHasBeenUpdatedUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Requested by ids 6, 15, 31, 35 and 50, more view models than any other use-case method here.
     */
    private GetUserUseCase getUserUseCase() {
      return new GetUserUseCase(singletonCImpl.provideUserRepositoryProvider.get());
    }

    /**
     * Only CIOEmailDialogViewModel (id 9). It wraps SolrinoRepository, not UserRepository.
     */
    private SendUserEmailCIOUseCase sendUserEmailCIOUseCase() {
      return new SendUserEmailCIOUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Used by GenericPageViewModel (id 24) and ScanViewModel (id 43).
     */
    private GetPaginatedResultsUseCase getPaginatedResultsUseCase() {
      return new GetPaginatedResultsUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private SetRatingLatestShownDateUseCase setRatingLatestShownDateUseCase() {
      return new SetRatingLatestShownDateUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * Only ManageVenueTakeoverViewModel (id 33).
     */
    private GetVenueSecretVerificationUseCase getVenueSecretVerificationUseCase() {
      return new GetVenueSecretVerificationUseCase(singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    private SearchInteractiveMapPageDataUseCase searchInteractiveMapPageDataUseCase() {
      return new SearchInteractiveMapPageDataUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only SplashViewModel (id 46).
     */
    private MigratePlayerV4DownloadedToursUseCase migratePlayerV4DownloadedToursUseCase() {
      return new MigratePlayerV4DownloadedToursUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetCSBeaconsUseCase getCSBeaconsUseCase() {
      return new GetCSBeaconsUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetCSBeaconExperienceUseCase getCSBeaconExperienceUseCase() {
      return new GetCSBeaconExperienceUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Used by NetworkConnectivityViewModel (id 34) and ScanViewModel (id 43); it reads
     * DeviceStatusRepository.
     */
    private GetNetworkAvailabilityUseCase getNetworkAvailabilityUseCase() {
      return new GetNetworkAvailabilityUseCase(singletonCImpl.provideDeviceStatusRepositoryProvider.get());
    }

    private GetActivityPlannerWizardUseCase getActivityPlannerWizardUseCase() {
      return new GetActivityPlannerWizardUseCase(singletonCImpl.provideActivityPlannerRepositoryProvider.get());
    }

    /**
     * Only SplashViewModel (id 46).
     */
    private IsWalkThroughSeenUseCase isWalkThroughSeenUseCase() {
      return new IsWalkThroughSeenUseCase(singletonCImpl.provideOnBoardingRepositoryProvider.get());
    }

    private GetSearchablePageResultsUseCase getSearchablePageResultsUseCase() {
      return new GetSearchablePageResultsUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Used by HomeViewModel (id 25) and InteractiveMapV2ViewModel (id 27).
     */
    private GetLocationRequestStateUseCase getLocationRequestStateUseCase() {
      return new GetLocationRequestStateUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    private PlayTextToSpeechUseCase playTextToSpeechUseCase() {
      return new PlayTextToSpeechUseCase(singletonCImpl.provideTextToSpeechRepositoryProvider.get());
    }

    private GetCSLoadingScreenUseCase getCSLoadingScreenUseCase() {
      return new GetCSLoadingScreenUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetCSDroneAudioStateUseCase getCSDroneAudioStateUseCase() {
      return new GetCSDroneAudioStateUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Requested by ids 5, 24, 26 and 27. Only getUserUseCase is requested by more view models.
     */
    private GetPageUseCase getPageUseCase() {
      return new GetPageUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private FetchSelectedMapFiltersUseCase fetchSelectedMapFiltersUseCase() {
      return new FetchSelectedMapFiltersUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetCSIntroScreenUseCase getCSIntroScreenUseCase() {
      return new GetCSIntroScreenUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only ConfigurationViewModel (id 14), beside getThemeUseCase.
     */
    private IsSystemDarkThemeUseCase isSystemDarkThemeUseCase() {
      return new IsSystemDarkThemeUseCase(singletonCImpl.provideConfigurationRepositoryProvider.get());
    }

    /**
     * Only TourItemContextMenuViewModel (id 48), whose sole argument it is.
     */
    private DeleteBespokeTourUseCase deleteBespokeTourUseCase() {
      return new DeleteBespokeTourUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private GetTextToSpeechDataUseCase getTextToSpeechDataUseCase() {
      return new GetTextToSpeechDataUseCase(singletonCImpl.provideTextToSpeechRepositoryProvider.get());
    }

    /**
     * The argument order is Solrino repository, app mode use case, venue takeover repository.
     * DecodeTicketsDeeplinkUseCase below puts app mode last, so each call has to follow its own
     * constructor. getAppModeUseCase() also builds a new GetAppModeUseCase per call.
     */
    private DecodeQRDeeplinkUseCase decodeQRDeeplinkUseCase() {
      // Only QRDeeplinkDecoderViewModel (id 41) takes this.
      return new DecodeQRDeeplinkUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get(), singletonCImpl.getAppModeUseCase(), singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    private UpdateNearbyBeaconsUseCase updateNearbyBeaconsUseCase() {
      return new UpdateNearbyBeaconsUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    private TranslateTextUseCase translateTextUseCase() {
      return new TranslateTextUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Used by AppViewModel (id 5) and TicketsDeeplinkDecoderViewModel (id 47). AppViewModel
     * therefore holds two GetAppModeUseCase objects, one inside this use case and one passed
     * directly, both over the same VenueTakeoverRepository.
     */
    private DecodeTicketsDeeplinkUseCase decodeTicketsDeeplinkUseCase() {
      // The order here is Solrino repository, venue takeover repository, app mode use case, which
      // differs from the QR decoder above.
      return new DecodeTicketsDeeplinkUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get(), singletonCImpl.provideVenueTakeoverRepositoryProvider.get(), singletonCImpl.getAppModeUseCase());
    }

    private GetTextToSpeechStateUseCase getTextToSpeechStateUseCase() {
      return new GetTextToSpeechStateUseCase(singletonCImpl.provideTextToSpeechRepositoryProvider.get());
    }

    /**
     * Only InteractiveMapV2ViewModel (id 27).
     */
    private FetchInteractiveMapDataV2UseCase fetchInteractiveMapDataV2UseCase() {
      return new FetchInteractiveMapDataV2UseCase(singletonCImpl.provideSolrinoRepositoryProvider.get());
    }

    /**
     * Only creates providers; no view model is built here. Each id must equal the case in
     * SwitchingProvider.get() that builds the field's type. Because the cast there is unchecked, a
     * wrong id would not fail inside get() but with a ClassCastException where the value is first
     * used as its declared type. For example, accessibilityViewModelProvider gets id 0, and case 0
     * builds an AccessibilityViewModel.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accessibilityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.activityContainerComponentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.activityPlannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.activityPlannerWizardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.appModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.appViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.beaconScannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.bespokeTourViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.cIOEmailDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.cSAsmrIntroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.cSAsmrPermissionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.cSAsmrWeatherPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.cSDroneAudioViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.configurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.consentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.customErrorPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.enterVenueTakeoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.expandableTextViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.exploreMapBottomSheetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.exploreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.fontSizeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.forgotPasswordSuccessScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.genericPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.interactiveImageScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.interactiveMapV2ViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.interactiveMapViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.legalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.locationPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.locationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.manageVenueTakeoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.networkConnectivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.notificationsPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.offlinePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.offlineSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.offlineSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.offlineSplashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.profileMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.qRDeeplinkDecoderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.readerPdfViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.scanViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.searchablePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.ticketsDeeplinkDecoderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.tourItemContextMenuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.trackPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.userNameViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.vABeaconsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.walkThroughViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
    }

    /**
     * Only ActivityPlannerViewModel (id 2) uses it.
     */
    private GetActivityPlannerVisitPlanUseCase getActivityPlannerVisitPlanUseCase() {
      return new GetActivityPlannerVisitPlanUseCase(singletonCImpl.provideActivityPlannerRepositoryProvider.get());
    }

    /**
     * Keys are fully qualified class names. A new ImmutableMap is built on every call, but it
     * holds the same 54 provider objects each time. For example, the HomeViewModel key yields the
     * provider with id 25, whose get() builds a HomeViewModel from getHomePageUseCase(),
     * getLocationRequestStateUseCase() and the analytics delegate. The raw Provider casts are
     * needed because a Provider of AccessibilityViewModel is not a Provider of ViewModel in Java
     * generics.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // builderWithExpectedSize(54) only presizes the map. build() throws IllegalArgumentException
      // if two puts share a key, so adding a view model needs one field, one initialize() line,
      // one case in get(), one put with a unique name and one entry in getViewModelKeys().
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(54).put("com.solrino.presentation.ui.features.profilepage.screens.accessibility.AccessibilityViewModel", ((Provider) accessibilityViewModelProvider)).put("com.solrino.presentation.viewmodel.activityplanner.ActivityContainerComponentViewModel", ((Provider) activityContainerComponentViewModelProvider)).put("com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerViewModel", ((Provider) activityPlannerViewModelProvider)).put("com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardViewModel", ((Provider) activityPlannerWizardViewModelProvider)).put("com.solrino.presentation.viewmodel.AppModeViewModel", ((Provider) appModeViewModelProvider)).put("com.solrino.presentation.viewmodel.AppViewModel", ((Provider) appViewModelProvider)).put("com.solrino.presentation.auth.AuthViewModel", ((Provider) authViewModelProvider)).put("com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel", ((Provider) beaconScannerViewModelProvider)).put("com.solrino.presentation.viewmodel.personalization.BespokeTourViewModel", ((Provider) bespokeTourViewModelProvider)).put("com.solrino.presentation.viewmodel.CIOEmailDialogViewModel", ((Provider) cIOEmailDialogViewModelProvider)).put("com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrIntroViewModel", ((Provider) cSAsmrIntroViewModelProvider)).put("com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrPermissionsViewModel", ((Provider) cSAsmrPermissionsViewModelProvider)).put("com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrWeatherPlayerViewModel", ((Provider) cSAsmrWeatherPlayerViewModelProvider)).put("com.solrino.presentation.ui.features.beacons.CSDroneAudioViewModel", ((Provider) cSDroneAudioViewModelProvider)).put("com.solrino.presentation.viewmodel.ConfigurationViewModel", ((Provider) configurationViewModelProvider)).put("com.solrino.presentation.viewmodel.onboarding.ConsentViewModel", ((Provider) consentViewModelProvider)).put("com.solrino.presentation.viewmodel.CustomErrorPageViewModel", ((Provider) customErrorPageViewModelProvider)).put("com.solrino.presentation.ui.features.profilepage.screens.edit.EditProfileViewModel", ((Provider) editProfileViewModelProvider)).put("com.solrino.presentation.viewmodel.offline.enter.EnterVenueTakeoverViewModel", ((Provider) enterVenueTakeoverViewModelProvider)).put("com.solrino.presentation.viewmodel.ExpandableTextViewModel", ((Provider) expandableTextViewModelProvider)).put("com.solrino.presentation.viewmodel.ExploreMapBottomSheetViewModel", ((Provider) exploreMapBottomSheetViewModelProvider)).put("com.solrino.presentation.viewmodel.ExploreViewModel", ((Provider) exploreViewModelProvider)).put("com.solrino.presentation.ui.features.profilepage.screens.accessibility.FontSizeViewModel", ((Provider) fontSizeViewModelProvider)).put("com.solrino.presentation.ui.features.onboarding.forgotpassword.ForgotPasswordSuccessScreenViewModel", ((Provider) forgotPasswordSuccessScreenViewModelProvider)).put("com.solrino.presentation.viewmodel.GenericPageViewModel", ((Provider) genericPageViewModelProvider)).put("com.solrino.presentation.viewmodel.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.solrino.presentation.viewmodel.InteractiveImageScreenViewModel", ((Provider) interactiveImageScreenViewModelProvider)).put("com.solrino.presentation.viewmodel.InteractiveMapV2ViewModel", ((Provider) interactiveMapV2ViewModelProvider)).put("com.solrino.presentation.viewmodel.InteractiveMapViewModel", ((Provider) interactiveMapViewModelProvider)).put("com.solrino.presentation.ui.features.profilepage.screens.settings.LanguageViewModel", ((Provider) languageViewModelProvider)).put("com.solrino.presentation.ui.features.profilepage.screens.legal.LegalViewModel", ((Provider) legalViewModelProvider)).put("com.solrino.presentation.viewmodel.onboarding.LocationPermissionViewModel", ((Provider) locationPermissionViewModelProvider)).put("com.solrino.presentation.viewmodel.LocationViewModel", ((Provider) locationViewModelProvider)).put("com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverViewModel", ((Provider) manageVenueTakeoverViewModelProvider)).put("com.solrino.presentation.viewmodel.NetworkConnectivityViewModel", ((Provider) networkConnectivityViewModelProvider)).put("com.solrino.presentation.viewmodel.onboarding.NotificationsPermissionViewModel", ((Provider) notificationsPermissionViewModelProvider)).put("com.solrino.presentation.viewmodel.offline.page.OfflinePageViewModel", ((Provider) offlinePageViewModelProvider)).put("com.solrino.presentation.viewmodel.offline.search.OfflineSearchViewModel", ((Provider) offlineSearchViewModelProvider)).put("com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsViewModel", ((Provider) offlineSettingsViewModelProvider)).put("com.solrino.presentation.viewmodel.offline.splash.OfflineSplashViewModel", ((Provider) offlineSplashViewModelProvider)).put("com.solrino.presentation.ui.features.profilepage.screens.main.ProfileMainViewModel", ((Provider) profileMainViewModelProvider)).put("com.solrino.presentation.ui.navigation.decoder.QRDeeplinkDecoderViewModel", ((Provider) qRDeeplinkDecoderViewModelProvider)).put("com.solrino.presentation.viewmodel.readerpdf.ReaderPdfViewModel", ((Provider) readerPdfViewModelProvider)).put("com.solrino.presentation.viewmodel.ScanViewModel", ((Provider) scanViewModelProvider)).put("com.solrino.presentation.viewmodel.SearchablePageViewModel", ((Provider) searchablePageViewModelProvider)).put("com.solrino.presentation.viewmodel.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.solrino.presentation.viewmodel.onboarding.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.solrino.presentation.ui.navigation.decoder.TicketsDeeplinkDecoderViewModel", ((Provider) ticketsDeeplinkDecoderViewModelProvider)).put("com.solrino.presentation.ui.designsystem.view.list.tour.TourItemContextMenuViewModel", ((Provider) tourItemContextMenuViewModelProvider)).put("com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel", ((Provider) trackPlayerViewModelProvider)).put("com.solrino.presentation.viewmodel.onboarding.UserNameViewModel", ((Provider) userNameViewModelProvider)).put("com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel", ((Provider) vABeaconsViewModelProvider)).put("com.solrino.presentation.ui.features.player.trackplayer.VideoPlayerViewModel", ((Provider) videoPlayerViewModelProvider)).put("com.solrino.presentation.viewmodel.onboarding.WalkThroughViewModel", ((Provider) walkThroughViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map on every call, so all 54 view models come from getHiltViewModelMap().
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class serves all 54 view models, and the id picks the constructor to run. It keeps all
     * three components so that a case can take singleton providers, this component's use cases, or
     * the SavedStateHandle.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; get() switches on it on every call.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every call runs the matching constructor anew, with new use cases from viewModelCImpl
        // and scoped objects from singletonCImpl.
        switch (id) {
          case 0: // com.solrino.presentation.ui.features.profilepage.screens.accessibility.AccessibilityViewModel 
          return (T) new AccessibilityViewModel(viewModelCImpl.getThemeUseCase(), viewModelCImpl.updateThemeUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 1: // com.solrino.presentation.viewmodel.activityplanner.ActivityContainerComponentViewModel 
          return (T) new ActivityContainerComponentViewModel(viewModelCImpl.updateCheckedActivitiesForVisitPlanUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 2: // com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerViewModel 
          return (T) new ActivityPlannerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), viewModelCImpl.getActivityPlannerVisitPlanUseCase());

          case 3: // com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardViewModel 
          return (T) new ActivityPlannerWizardViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getActivityPlannerWizardUseCase(), viewModelCImpl.submitActivityPlannerVisitPlanUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 4: // com.solrino.presentation.viewmodel.AppModeViewModel 
          // getAppModeUseCase() lives on SingletonCImpl, where AnalyticsTrackerDelegate (singleton
          // id 6) also calls it. Ids 4, 5, 42 and 49 call it directly.
          return (T) new AppModeViewModel(singletonCImpl.getAppModeUseCase());

          case 5: // com.solrino.presentation.viewmodel.AppViewModel 
          // The widest constructor here, with 19 arguments in a fixed order.
          // IsFeatureFlagEnabledUseCase is built inline with no arguments, so it reaches no
          // repository. The download tour and analytics delegates are the scoped singleton
          // objects.
          return (T) new AppViewModel(new IsFeatureFlagEnabledUseCase(), viewModelCImpl.updateTourLanguagePageUseCase(), viewModelCImpl.addToFavoriteUseCase(), viewModelCImpl.removeFromFavoriteUseCase(), viewModelCImpl.sendPurchaseUseCase(), viewModelCImpl.getPageUseCase(), viewModelCImpl.deleteUserUseCase(), viewModelCImpl.getNearbyVenueIdUseCase(), viewModelCImpl.canShowRatingUseCase(), viewModelCImpl.setRatingLatestShownDateUseCase(), viewModelCImpl.setDaysAmountToShowRatingUseCase(), viewModelCImpl.decodeTicketsDeeplinkUseCase(), singletonCImpl.authRepository(), singletonCImpl.provideDownloadTourDelegateProvider.get(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), singletonCImpl.getAppModeUseCase(), viewModelCImpl.getOfflineTopDestinationsUseCase(), viewModelCImpl.getOfflineBottomBarConfigurationUseCase(), viewModelCImpl.getPhoneSerialUseCase());

          case 6: // com.solrino.presentation.auth.AuthViewModel 
          // AuthViewModel combines the auth repository with three user use cases over
          // UserRepository and the scoped analytics delegate.
          return (T) new AuthViewModel(singletonCImpl.authRepository(), viewModelCImpl.updateUserWithSocialLoginDetailsUseCase(), viewModelCImpl.updateUserNameUseCase(), viewModelCImpl.getUserUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 7: // com.solrino.presentation.ui.features.beacons.BeaconScannerViewModel 
          return (T) new BeaconScannerViewModel(viewModelCImpl.updateClosestBeaconIdUseCase(), viewModelCImpl.updateNearbyBeaconsUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 8: // com.solrino.presentation.viewmodel.personalization.BespokeTourViewModel 
          return (T) new BespokeTourViewModel(viewModelCImpl.getBespokeTourCreatorPageUseCase(), singletonCImpl.authRepository(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 9: // com.solrino.presentation.viewmodel.CIOEmailDialogViewModel 
          return (T) new CIOEmailDialogViewModel(singletonCImpl.authRepository(), viewModelCImpl.sendUserEmailCIOUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 10: // com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrIntroViewModel 
          return (T) new CSAsmrIntroViewModel(singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), viewModelCImpl.getCSIntroScreenUseCase(), viewModelCImpl.getCSBeaconExperienceUseCase());

          case 11: // com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrPermissionsViewModel 
          return (T) new CSAsmrPermissionsViewModel(singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), viewModelCImpl.getCSVideoPathUseCase(), viewModelCImpl.getCSVideoPlaceholderUseCase(), viewModelCImpl.getCSDroneAudioUseCase(), viewModelCImpl.setCSDroneAudioStateUseCase());

          case 12: // com.solrino.presentation.viewmodel.beacons.csasmr.CSAsmrWeatherPlayerViewModel 
          // Thirteen arguments in declared order, the second most after AppViewModel. Its beacon
          // getters wrap the same SolrinoRepository as the update use cases given to
          // BeaconScannerViewModel.
          return (T) new CSAsmrWeatherPlayerViewModel(singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), viewModelCImpl.setCSWeatherUseCase(), viewModelCImpl.getCSWeatherUseCase(), viewModelCImpl.getCSWeatherScreenUseCase(), viewModelCImpl.getCSVideoPathUseCase(), viewModelCImpl.getCSLoadingScreenUseCase(), viewModelCImpl.getCSBeaconsUseCase(), viewModelCImpl.getClosestBeaconIdUseCase(), viewModelCImpl.getNearbyBeaconsUseCase(), viewModelCImpl.downloadSelectedWeatherTracksUseCase(), viewModelCImpl.getCSVideoPlaceholderUseCase(), viewModelCImpl.getCSDroneAudioUseCase(), viewModelCImpl.setCSDroneAudioStateUseCase());

          case 13: // com.solrino.presentation.ui.features.beacons.CSDroneAudioViewModel 
          return (T) new CSDroneAudioViewModel(viewModelCImpl.getCSDroneAudioStateUseCase());

          case 14: // com.solrino.presentation.viewmodel.ConfigurationViewModel 
          return (T) new ConfigurationViewModel(viewModelCImpl.getTranslationsConfigurationUseCase(), viewModelCImpl.getThemeUseCase(), viewModelCImpl.isSystemDarkThemeUseCase(), viewModelCImpl.getSelectedFontScaleUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 15: // com.solrino.presentation.viewmodel.onboarding.ConsentViewModel 
          return (T) new ConsentViewModel(viewModelCImpl.updateUserConsentUseCase(), viewModelCImpl.getUserUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 16: // com.solrino.presentation.viewmodel.CustomErrorPageViewModel 
          // Needs only the shared SavedStateHandle.
          return (T) new CustomErrorPageViewModel(viewModelCImpl.savedStateHandle);

          case 17: // com.solrino.presentation.ui.features.profilepage.screens.edit.EditProfileViewModel 
          // EditProfileViewModel and ProfileMainViewModel (id 40) take the scoped
          // SolrinoRepository itself rather than a use case.
          return (T) new EditProfileViewModel(singletonCImpl.provideSolrinoRepositoryProvider.get(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 18: // com.solrino.presentation.viewmodel.offline.enter.EnterVenueTakeoverViewModel 
          return (T) new EnterVenueTakeoverViewModel(viewModelCImpl.fetchVenueTakeoverDataUseCase());

          case 19: // com.solrino.presentation.viewmodel.ExpandableTextViewModel 
          return (T) new ExpandableTextViewModel(singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), viewModelCImpl.translateTextUseCase(), viewModelCImpl.getTextToSpeechDataUseCase(), viewModelCImpl.getTextToSpeechStateUseCase());

          case 20: // com.solrino.presentation.viewmodel.ExploreMapBottomSheetViewModel 
          return (T) new ExploreMapBottomSheetViewModel(viewModelCImpl.updateSelectedMapFiltersUseCase(), viewModelCImpl.fetchSelectedMapFiltersUseCase());

          case 21: // com.solrino.presentation.viewmodel.ExploreViewModel 
          return (T) new ExploreViewModel(viewModelCImpl.getExplorePageUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 22: // com.solrino.presentation.ui.features.profilepage.screens.accessibility.FontSizeViewModel 
          return (T) new FontSizeViewModel(viewModelCImpl.getSelectedFontScaleUseCase(), viewModelCImpl.updateSelectedFontScaleUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 23: // com.solrino.presentation.ui.features.onboarding.forgotpassword.ForgotPasswordSuccessScreenViewModel 
          return (T) new ForgotPasswordSuccessScreenViewModel(singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 24: // com.solrino.presentation.viewmodel.GenericPageViewModel 
          // GetIsEnoughSpaceForCSBeaconsExperience is built inline with no arguments.
          // GenericPageViewModel also receives the shared SavedStateHandle.
          return (T) new GenericPageViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getPageUseCase(), viewModelCImpl.getPaginatedResultsUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), new GetIsEnoughSpaceForCSBeaconsExperience());

          case 25: // com.solrino.presentation.viewmodel.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.getHomePageUseCase(), viewModelCImpl.getLocationRequestStateUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 26: // com.solrino.presentation.viewmodel.InteractiveImageScreenViewModel 
          return (T) new InteractiveImageScreenViewModel(singletonCImpl.provideAnalyticsTrackerDelegateProvider.get(), viewModelCImpl.updateFavoriteStateUseCase(), viewModelCImpl.getPageUseCase());

          case 27: // com.solrino.presentation.viewmodel.InteractiveMapV2ViewModel 
          return (T) new InteractiveMapV2ViewModel(viewModelCImpl.fetchInteractiveMapDataV2UseCase(), viewModelCImpl.searchInteractiveMapMarkersDataUseCase(), viewModelCImpl.searchInteractiveMapPageDataUseCase(), viewModelCImpl.fetchSelectedMapFiltersHasBeenUpdatedUseCase(), viewModelCImpl.getLocationRequestStateUseCase(), viewModelCImpl.getPageUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 28: // com.solrino.presentation.viewmodel.InteractiveMapViewModel 
          return (T) new InteractiveMapViewModel(viewModelCImpl.fetchInteractiveMapDataUseCase());

          case 29: // com.solrino.presentation.ui.features.profilepage.screens.settings.LanguageViewModel 
          return (T) new LanguageViewModel(viewModelCImpl.getLanguagesUseCase(), viewModelCImpl.getSelectedLanguageUseCase(), viewModelCImpl.updateSelectedLanguageUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 30: // com.solrino.presentation.ui.features.profilepage.screens.legal.LegalViewModel 
          // LegalViewModel and VideoPlayerViewModel (id 52) take no constructor arguments.
          return (T) new LegalViewModel();

          case 31: // com.solrino.presentation.viewmodel.onboarding.LocationPermissionViewModel 
          return (T) new LocationPermissionViewModel(viewModelCImpl.getUserUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 32: // com.solrino.presentation.viewmodel.LocationViewModel 
          return (T) new LocationViewModel(viewModelCImpl.updateLocationRequestStateUseCase());

          case 33: // com.solrino.presentation.viewmodel.offline.manage.ManageVenueTakeoverViewModel 
          return (T) new ManageVenueTakeoverViewModel(viewModelCImpl.getVenueSecretVerificationUseCase(), viewModelCImpl.deleteVenueUseCase(), viewModelCImpl.updateVenueDataUseCase(), viewModelCImpl.resetTakeoverSettingsUseCase());

          case 34: // com.solrino.presentation.viewmodel.NetworkConnectivityViewModel 
          return (T) new NetworkConnectivityViewModel(viewModelCImpl.getNetworkAvailabilityUseCase());

          case 35: // com.solrino.presentation.viewmodel.onboarding.NotificationsPermissionViewModel 
          return (T) new NotificationsPermissionViewModel(viewModelCImpl.getUserUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 36: // com.solrino.presentation.viewmodel.offline.page.OfflinePageViewModel 
          // OfflinePageViewModel and OfflineSettingsViewModel (id 38) both take the
          // LanguageSelectorDelegate from singleton id 16. Because it is DoubleCheck-wrapped, both
          // hold the same delegate object within one graph.
          return (T) new OfflinePageViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getOfflinePageUseCase(), viewModelCImpl.getUpdatedTourPageUseCase(), singletonCImpl.provideLanguageSelectorDelegateProvider.get(), viewModelCImpl.updateOfflineBottomBarForPageUseCase(), viewModelCImpl.getSelectedLanguageUseCase(), viewModelCImpl.updateOfflineSelectedLanguageUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 37: // com.solrino.presentation.viewmodel.offline.search.OfflineSearchViewModel 
          return (T) new OfflineSearchViewModel(viewModelCImpl.updateOfflineBottomBarForPageUseCase(), viewModelCImpl.getOfflinePageUseCase(), viewModelCImpl.getOfflineSearchResultsUseCase());

          case 38: // com.solrino.presentation.viewmodel.offline.settings.OfflineSettingsViewModel 
          return (T) new OfflineSettingsViewModel(viewModelCImpl.getOfflinePageUseCase(), viewModelCImpl.getSelectedLanguageUseCase(), viewModelCImpl.getSelectedFontScaleUseCase(), viewModelCImpl.getThemeUseCase(), viewModelCImpl.updateThemeUseCase(), viewModelCImpl.updateSelectedFontScaleUseCase(), viewModelCImpl.updateOfflineSelectedLanguageUseCase(), singletonCImpl.provideLanguageSelectorDelegateProvider.get(), viewModelCImpl.updateOfflineBottomBarForPageUseCase(), viewModelCImpl.getPhoneSerialUseCase(), viewModelCImpl.getAppVersionUseCase());

          case 39: // com.solrino.presentation.viewmodel.offline.splash.OfflineSplashViewModel 
          // OfflineSplashViewModel takes getOfflineAnalyticsIdUseCase from singletonCImpl, the
          // same method that singleton id 6 calls when it builds the analytics delegate.
          return (T) new OfflineSplashViewModel(viewModelCImpl.getOfflineStartActionUseCase(), viewModelCImpl.isPhoneSerialNeededUseCase(), singletonCImpl.getOfflineAnalyticsIdUseCase());

          case 40: // com.solrino.presentation.ui.features.profilepage.screens.main.ProfileMainViewModel 
          return (T) new ProfileMainViewModel(singletonCImpl.authRepository(), singletonCImpl.provideSolrinoRepositoryProvider.get(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 41: // com.solrino.presentation.ui.navigation.decoder.QRDeeplinkDecoderViewModel 
          return (T) new QRDeeplinkDecoderViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.decodeQRDeeplinkUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 42: // com.solrino.presentation.viewmodel.readerpdf.ReaderPdfViewModel 
          // ReaderPdfViewModel takes only the SavedStateHandle and a GetAppModeUseCase.
          return (T) new ReaderPdfViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.getAppModeUseCase());

          case 43: // com.solrino.presentation.viewmodel.ScanViewModel 
          // Three of its use cases also go to other view models: paginated results (id 24), nearby
          // venue id (id 5) and network availability (id 34). searchImageUseCase goes only here.
          return (T) new ScanViewModel(viewModelCImpl.searchImageUseCase(), viewModelCImpl.getPaginatedResultsUseCase(), viewModelCImpl.getNearbyVenueIdUseCase(), viewModelCImpl.getNetworkAvailabilityUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 44: // com.solrino.presentation.viewmodel.SearchablePageViewModel 
          return (T) new SearchablePageViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getSearchablePageUseCase(), viewModelCImpl.getSearchablePageResultsUseCase(), viewModelCImpl.getSearchablePaginatedResultsUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 45: // com.solrino.presentation.viewmodel.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 46: // com.solrino.presentation.viewmodel.onboarding.SplashViewModel 
          // Seven arguments. The beacon deletion and player migration use cases appear nowhere
          // else in this component.
          return (T) new SplashViewModel(singletonCImpl.authRepository(), viewModelCImpl.isWalkThroughSeenUseCase(), viewModelCImpl.getLabelsLoadedUseCase(), viewModelCImpl.deleteDownloadedBeaconsUseCase(), viewModelCImpl.migratePlayerV4DownloadedToursUseCase(), viewModelCImpl.isPhoneSerialNeededUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 47: // com.solrino.presentation.ui.navigation.decoder.TicketsDeeplinkDecoderViewModel 
          return (T) new TicketsDeeplinkDecoderViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.decodeTicketsDeeplinkUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 48: // com.solrino.presentation.ui.designsystem.view.list.tour.TourItemContextMenuViewModel 
          return (T) new TourItemContextMenuViewModel(viewModelCImpl.deleteBespokeTourUseCase());

          case 49: // com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel 
          // TrackPlayerViewModel gets its GetMediaPlayerTrackUseCase from this component, while
          // PlaybackService gets a separate one from ServiceCImpl; both wrap the same two
          // repositories.
          return (T) new TrackPlayerViewModel(viewModelCImpl.playTextToSpeechUseCase(), viewModelCImpl.stopTextToSpeechUseCase(), viewModelCImpl.getMediaPlayerTrackUseCase(), viewModelCImpl.updateTourLanguagePageUseCase(), singletonCImpl.getAppModeUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 50: // com.solrino.presentation.viewmodel.onboarding.UserNameViewModel 
          return (T) new UserNameViewModel(viewModelCImpl.updateUserNameUseCase(), viewModelCImpl.getUserUseCase());

          case 51: // com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel 
          return (T) new VABeaconsViewModel(viewModelCImpl.getClosestBeaconIdUseCase(), viewModelCImpl.getVABeaconsToSearchUseCase());

          case 52: // com.solrino.presentation.ui.features.player.trackplayer.VideoPlayerViewModel 
          return (T) new VideoPlayerViewModel();

          case 53: // com.solrino.presentation.viewmodel.onboarding.WalkThroughViewModel 
          return (T) new WalkThroughViewModel(singletonCImpl.authRepository(), viewModelCImpl.markWalkThroughAsSeenUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          // Reached only with an id that has no case; initialize() passes ids 0 to 53, and each of
          // them has one.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds one scoped ActivityRetainedLifecycle and hands out ActivityCBuilders bound to itself.
   * Those builders pass it on, so the view-model builders that ActivityCImpl makes carry it too.
   */
  public static final class ActivityRetainedCImpl extends SolrinoApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to the provider and to each ActivityCBuilder so that they carry this
     * retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck makes every getActivityRetainedLifecycle() call on this component return the
     * same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The retained scope has one binding, so its SwitchingProvider has the single id 0.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call; each one carries this retained component into the
      // ActivityCImpl it builds.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Calls the Hilt factory for the lifecycle; the DoubleCheck set up in initialize() keeps
          // its first result.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 ends here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Supplies Hilt's view-model factory for one activity. It keeps references only to the singleton
   * and retained components.
   */
  public static final class ActivityCImpl extends SolrinoApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a new ViewModelCBuilder bound to this component's parents; each
      // call builds a new builder and a new key set.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The 54 keys come from each view model's KeyModule factory, and the set is rebuilt on every
      // call. It must stay in step with getHiltViewModelMap() and initialize(), which list the
      // same 54 view models in the same order.
      return ImmutableSet.<String>of(AccessibilityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActivityContainerComponentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActivityPlannerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ActivityPlannerWizardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BeaconScannerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BespokeTourViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CIOEmailDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CSAsmrIntroViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CSAsmrPermissionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CSAsmrWeatherPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CSDroneAudioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConfigurationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConsentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CustomErrorPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EnterVenueTakeoverViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExpandableTextViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExploreMapBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExploreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FontSizeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForgotPasswordSuccessScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GenericPageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InteractiveImageScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InteractiveMapV2ViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InteractiveMapViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LegalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManageVenueTakeoverViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NetworkConnectivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationsPermissionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfflinePageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfflineSearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfflineSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfflineSplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), QRDeeplinkDecoderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReaderPdfViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ScanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchablePageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TicketsDeeplinkDecoderViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TourItemContextMenuViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrackPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserNameViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VABeaconsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WalkThroughViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Also a new builder on each call, with the same parents as the one above.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The body is empty, so calling this sets nothing on MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  /**
   * Service-level component with direct access to the singleton graph. Its one injection target is
   * PlaybackService.
   */
  public static final class ServiceCImpl extends SolrinoApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * A copy of ViewModelCImpl's method with the same argument order. A change to the
     * GetMediaPlayerTrackUseCase constructor has to be made in both places.
     */
    private GetMediaPlayerTrackUseCase getMediaPlayerTrackUseCase() {
      return new GetMediaPlayerTrackUseCase(singletonCImpl.provideSolrinoRepositoryProvider.get(), singletonCImpl.provideVenueTakeoverRepositoryProvider.get());
    }

    @Override
    public void injectPlaybackService(PlaybackService playbackService) {
      // Hands off to the private helper and discards the instance it returns.
      injectPlaybackService2(playbackService);
    }

    private PlaybackService injectPlaybackService2(PlaybackService instance) {
      // Sets the use case on the service after construction, so the service has it only once
      // injectPlaybackService has run. Each injection gets a new use case.
      PlaybackService_MembersInjector.injectUseCase(instance, getMediaPlayerTrackUseCase());
      return instance;
    }
  }

  /**
   * Root of the graph. Eighteen providers, each wrapped in DoubleCheck, give one instance per
   * SingletonCImpl. The private methods between them build unscoped helpers again on each call.
   * Lower components read these fields directly.
   */
  public static final class SingletonCImpl extends SolrinoApplication_HiltComponents.SingletonC {
    /**
     * Kept for every later Context lookup; each provision that needs a context calls
     * ApplicationContextModule_ProvideContextFactory with this module.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to each SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once, in initialize(), and never replaced.
     */
    private Provider<LocalTranslationsDataSource> provideLocalTranslationsDataSourceProvider;

    private Provider<LocalDataSource> provideLocalDataSourceProvider;

    private Provider<DeviceStatusDataSource> provideDeviceStatusDataSourceProvider;

    /**
     * The HTTP cache (id 5) is read only while OkHttpClient (id 3) is being built.
     */
    private Provider<Cache> provideHttpCacheProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

    /**
     * One database per graph. Every DAO method and the venue takeover repository read it from
     * here.
     */
    private Provider<SolrinoDatabase> provideSolrinoDatabaseProvider;

    private Provider<VenueTakeoverRepository> provideVenueTakeoverRepositoryProvider;

    private Provider<AnalyticsTrackerDelegate> provideAnalyticsTrackerDelegateProvider;

    private Provider<ActivityPlannerRepository> provideActivityPlannerRepositoryProvider;

    private Provider<CacheDataSource> provideCacheDataSourceProvider;

    /**
     * The most widely read binding: most ViewModelCImpl use cases, view model ids 17 and 40
     * directly, both DownloadTourDelegate use cases and ServiceCImpl all reach it.
     */
    private Provider<SolrinoRepository> provideSolrinoRepositoryProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<DownloadTourDelegate> provideDownloadTourDelegateProvider;

    private Provider<DeviceStatusRepository> provideDeviceStatusRepositoryProvider;

    private Provider<TextToSpeechRepository> provideTextToSpeechRepositoryProvider;

    private Provider<LanguageSelectorDelegate> provideLanguageSelectorDelegateProvider;

    private Provider<OnBoardingRepository> provideOnBoardingRepositoryProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // initialize() only creates the provider wrappers; no repository, client or database is
      // built until the first get().
      initialize(applicationContextModuleParam);

    }

    private SharedPreferences sharedPreferences() {
      // Not scoped: each call asks the factory again with the application context. It feeds
      // LocalDataSource (id 2) and every TakeoverLocalDataSource.
      return DataSourceModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private AuthenticationDataSource authenticationDataSource() {
      // Not scoped; it is called once per authRepository() call.
      return AuthRepositoryModule_ProvideAuthenticationDataSourceFactory.provideAuthenticationDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * A new TakeoverLocalDataSource is made on every call. VenueTakeoverRepository (id 7) and
     * SolrinoRepository (id 10) each get their own. All five DAOs come from the one
     * SolrinoDatabase held by provideSolrinoDatabaseProvider, so both instances read and write
     * the same tables.
     */
    private TakeoverLocalDataSource takeoverLocalDataSource() {
      return new TakeoverLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), sharedPreferences(), offlinePageIndexDao(), offlineMediaIndexDao(), offlineMediaPlayerIndexDao(), offlineImageIndexDao(), offlineSearchDao());
    }

    private Retrofit retrofit() {
      // Each call goes to the Retrofit factory with the one scoped OkHttpClient and a converter
      // factory fetched from NetworkModule for that call. It is called only from
      // remoteDataSource().
      return NetworkModule_ProvideRetrofitFactory.provideRetrofit(provideOkHttpClientProvider.get(), NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory());
    }

    private OfflinePageIndexDao offlinePageIndexDao() {
      // All five DAO methods fetch the one SolrinoDatabase from its DoubleCheck provider, so
      // every DAO comes from the same database.
      return DatabaseModule_ProvideOfflinePageIndexDaoFactory.provideOfflinePageIndexDao(provideSolrinoDatabaseProvider.get());
    }

    private OfflineMediaIndexDao offlineMediaIndexDao() {
      return DatabaseModule_ProvideOfflineMediaIndexDaoFactory.provideOfflineMediaIndexDao(provideSolrinoDatabaseProvider.get());
    }

    private OfflineMediaPlayerIndexDao offlineMediaPlayerIndexDao() {
      return DatabaseModule_ProvideOfflineMediaPlayerIndexDaoFactory.provideOfflineMediaPlayerIndexDao(provideSolrinoDatabaseProvider.get());
    }

    private OfflineImageIndexDao offlineImageIndexDao() {
      return DatabaseModule_ProvideOfflineImageIndexDaoFactory.provideOfflineImageIndexDao(provideSolrinoDatabaseProvider.get());
    }

    /**
     * Used only by DownloadTourDelegate (id 13). That delegate is scoped, so this runs once per
     * graph.
     */
    private DeleteDownloadTourUseCase deleteDownloadTourUseCase() {
      return new DeleteDownloadTourUseCase(provideSolrinoRepositoryProvider.get());
    }

    private OfflineSearchDao offlineSearchDao() {
      return DatabaseModule_ProvideOfflineSearchDaoFactory.provideOfflineSearchDao(provideSolrinoDatabaseProvider.get());
    }

    private Resources resources() {
      // Used only by LocalTranslationsDataSource (id 1), so it runs once per graph.
      return DataSourceModule_ProvideResourcesFactory.provideResources(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private MediaLocalDataSource mediaLocalDataSource() {
      // A new MediaLocalDataSource, with its own provideMoshi() call, is built every time
      // SolrinoRepository is constructed.
      return new MediaLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), DataSourceModule_ProvideMoshiFactory.provideMoshi());
    }

    private AuthRepository authRepository() {
      // Not scoped: view model ids 5, 6, 8, 9, 40, 46 and 53 each get a separate AuthRepository,
      // built over a separate AuthenticationDataSource.
      return AuthRepositoryModule_ProvideAuthRepositoryFactory.provideAuthRepository(authenticationDataSource());
    }

    // The logging interceptor is built but not handed on; the client gets none.
    private LoggingInterceptor loggingInterceptor() {
      NetworkModule.INSTANCE.provideLoggingInterceptor(NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor());
      return null;
    }

    private OfflineCacheInterceptor offlineCacheInterceptor() {
      // Only OkHttpClient (id 3) calls this, so it runs once per graph.
      return NetworkModule_ProvideForceCacheInterceptorFactory.provideForceCacheInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * This is not memoized. Each call builds a new Retrofit through retrofit() and a new remote
     * data source. The seven repositories that take one (configuration, venue takeover, activity
     * planner, Solrino, user, text to speech, onboarding) therefore each hold their own
     * RemoteDataSource and Retrofit, all over the single OkHttpClient.
     */
    private RemoteDataSource remoteDataSource() {
      return DataSourceModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(retrofit());
    }

    private SolrinoInterceptor solrinoInterceptor() {
      // Built once, for id 3. It takes the app version plus the scoped LocalDataSource (id 2) and
      // DeviceStatusDataSource (id 4), so the first OkHttpClient request also builds those two.
      return NetworkModule_ProvideSolrinoInterceptorFactory.provideSolrinoInterceptor(ApplicationModule.INSTANCE.provideAppVersion(), provideLocalDataSourceProvider.get(), provideDeviceStatusDataSourceProvider.get());
    }

    private DownloadTourUseCase downloadTourUseCase() {
      // Paired with deleteDownloadTourUseCase for id 13. Both request SolrinoRepository (id 10),
      // which is built on the first of the two calls and reused by the second.
      return new DownloadTourUseCase(provideSolrinoRepositoryProvider.get());
    }

    private GetAppModeUseCase getAppModeUseCase() {
      // Called from singleton id 6 and from several view models. Each call makes a new use case,
      // but all of them request the same VenueTakeoverRepository (id 7).
      return new GetAppModeUseCase(provideVenueTakeoverRepositoryProvider.get());
    }

    private GetOfflineAnalyticsIdUseCase getOfflineAnalyticsIdUseCase() {
      // Called from singleton id 6 and from OfflineSplashViewModel; both get a new use case over
      // the same VenueTakeoverRepository.
      return new GetOfflineAnalyticsIdUseCase(provideVenueTakeoverRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideLocalTranslationsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalTranslationsDataSource>(singletonCImpl, 1));
      this.provideLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalDataSource>(singletonCImpl, 2));
      this.provideDeviceStatusDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceStatusDataSource>(singletonCImpl, 4));
      this.provideHttpCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 5));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
      this.provideConfigurationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationRepository>(singletonCImpl, 0));
      this.provideSolrinoDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<SolrinoDatabase>(singletonCImpl, 8));
      this.provideVenueTakeoverRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VenueTakeoverRepository>(singletonCImpl, 7));
      this.provideAnalyticsTrackerDelegateProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTrackerDelegate>(singletonCImpl, 6));
      this.provideActivityPlannerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ActivityPlannerRepository>(singletonCImpl, 9));
      this.provideCacheDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CacheDataSource>(singletonCImpl, 11));
      this.provideSolrinoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SolrinoRepository>(singletonCImpl, 10));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 12));
      this.provideDownloadTourDelegateProvider = DoubleCheck.provider(new SwitchingProvider<DownloadTourDelegate>(singletonCImpl, 13));
      this.provideDeviceStatusRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceStatusRepository>(singletonCImpl, 14));
      this.provideTextToSpeechRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TextToSpeechRepository>(singletonCImpl, 15));
      this.provideLanguageSelectorDelegateProvider = DoubleCheck.provider(new SwitchingProvider<LanguageSelectorDelegate>(singletonCImpl, 16));
      this.provideOnBoardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnBoardingRepository>(singletonCImpl, 17));
    }

    /**
     * The body is empty, so calling this sets nothing on SolrinoApplication.
     */
    @Override
    public void injectSolrinoApplication(SolrinoApplication solrinoApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call, bound to this graph.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder on each call, bound to this graph.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds the eighteen scoped bindings by id, 0 to 17. Each instance is wrapped once in
     * DoubleCheck in initialize(), and that wrapper keeps the first result.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each case runs inside a DoubleCheck wrapper, so in normal use it runs at most once per
       * SingletonCImpl. Cases pull their own dependencies through the other wrapped providers, so
       * one get() can build a whole chain. For example, the first request for id 6
       * (AnalyticsTrackerDelegate) calls getAppModeUseCase(), which requests id 7
       * (VenueTakeoverRepository). That builds a RemoteDataSource and a Retrofit, which request id
       * 3 (OkHttpClient), which requests ids 2, 4 and 5. Id 7 also builds a
       * TakeoverLocalDataSource, whose DAOs request id 8 (SolrinoDatabase). A case that reached
       * back to a provider still being built would make DoubleCheck throw instead of returning a
       * half-made object.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.solrino.domain.repository.ConfigurationRepository 
          // ConfigurationRepository takes both local sources (ids 1 and 2), its own
          // RemoteDataSource, then the context. Traced on a fresh graph, the first request here
          // builds id 1 (Moshi and resources) and id 2 (shared preferences). remoteDataSource()
          // then leads to retrofit() and to id 3, which builds the Solrino interceptor over ids 2
          // and 4 and fetches the cache from id 5.
          return (T) RepositoryModule_ProvideConfigurationRepositoryFactory.provideConfigurationRepository(singletonCImpl.provideLocalTranslationsDataSourceProvider.get(), singletonCImpl.provideLocalDataSourceProvider.get(), singletonCImpl.remoteDataSource(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.solrino.data.datasource.LocalTranslationsDataSource 
          // Moshi is fetched from its factory here, apart from the Moshi that each
          // MediaLocalDataSource gets.
          return (T) DataSourceModule_ProvideLocalTranslationsDataSourceFactory.provideLocalTranslationsDataSource(DataSourceModule_ProvideMoshiFactory.provideMoshi(), singletonCImpl.resources());

          case 2: // com.solrino.data.datasource.LocalDataSource 
          // The only input is the SharedPreferences from sharedPreferences().
          return (T) DataSourceModule_ProvideLocalDataSourceFactory.provideLocalDataSource(singletonCImpl.sharedPreferences());

          case 3: // okhttp3.OkHttpClient 
          // Arguments are passed in the order the factory declares: logging, Solrino, reporting
          // and offline cache interceptors, then the HTTP cache. The Cache is the DoubleCheck
          // singleton from id 5.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.loggingInterceptor(), singletonCImpl.solrinoInterceptor(), NetworkModule_ProvideReportingInterceptorFactory.provideReportingInterceptor(), singletonCImpl.offlineCacheInterceptor(), singletonCImpl.provideHttpCacheProvider.get());

          case 4: // com.solrino.data.datasource.DeviceStatusDataSource 
          // Takes the context and two app version values from ApplicationModule: the version from
          // its INSTANCE and the version name from a static factory. solrinoInterceptor() calls
          // provideAppVersion() again on its own.
          return (T) DataSourceModule_ProvideDeviceStatusDataSourceFactory.provideDeviceStatusDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), ApplicationModule.INSTANCE.provideAppVersion(), ApplicationModule_ProvideAppVersionNameFactory.provideAppVersionName());

          case 5: // okhttp3.Cache 
          // Only the application context goes in.
          return (T) NetworkModule_ProvideHttpCacheFactory.provideHttpCache(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate 
          return (T) DelegateModule_ProvideAnalyticsTrackerDelegateFactory.provideAnalyticsTrackerDelegate(singletonCImpl.getAppModeUseCase(), singletonCImpl.getOfflineAnalyticsIdUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.solrino.domain.repository.VenueTakeoverRepository 
          // VenueTakeoverRepository takes its own remote source and TakeoverLocalDataSource,
          // LocalDataSource (id 2), the database (id 8) directly as well as through the DAOs, and
          // DeviceStatusDataSource (id 4).
          return (T) RepositoryModule_ProvideVenueTakeoverRepositoryFactory.provideVenueTakeoverRepository(singletonCImpl.remoteDataSource(), singletonCImpl.takeoverLocalDataSource(), singletonCImpl.provideLocalDataSourceProvider.get(), singletonCImpl.provideSolrinoDatabaseProvider.get(), singletonCImpl.provideDeviceStatusDataSourceProvider.get());

          case 8: // com.solrino.data.database.SolrinoDatabase 
          // Only the context goes in; every DAO method and id 7 reuse this result through
          // DoubleCheck.
          return (T) DatabaseModule_ProvideSolrinoDatabaseFactory.provideSolrinoDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.solrino.domain.repository.ActivityPlannerRepository 
          // The remote data source is the only input, and it comes with its own Retrofit.
          return (T) RepositoryModule_ProvideActivityPlannerRepositoryFactory.provideActivityPlannerRepository(singletonCImpl.remoteDataSource());

          case 10: // com.solrino.domain.repository.SolrinoRepository 
          // The Solrino repository gets its own TakeoverLocalDataSource and RemoteDataSource. The
          // CacheDataSource (id 11) and LocalDataSource (id 2) are shared with the rest of the
          // graph.
          return (T) RepositoryModule_ProvideSolrinoRepositoryFactory.provideSolrinoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.remoteDataSource(), singletonCImpl.provideCacheDataSourceProvider.get(), singletonCImpl.mediaLocalDataSource(), singletonCImpl.provideLocalDataSourceProvider.get(), singletonCImpl.takeoverLocalDataSource());

          case 11: // com.solrino.data.datasource.CacheDataSource 
          // It takes no dependencies. Because it is scoped, any in-memory state it holds is shared
          // by everything that uses the Solrino repository.
          return (T) DataSourceModule_ProvideCacheDataSourceFactory.provideCacheDataSource();

          case 12: // com.solrino.domain.repository.UserRepository 
          // The remote data source is the only input, as for ids 9 and 15.
          return (T) RepositoryModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.remoteDataSource());

          case 13: // com.solrino.presentation.viewmodel.delegate.DownloadTourDelegate 
          // Both use cases request SolrinoRepository (id 10), and the third argument is the scoped
          // analytics delegate. On a fresh graph the first request here can therefore build ids 6,
          // 7 and 10 along with what they need.
          return (T) DelegateModule_ProvideDownloadTourDelegateFactory.provideDownloadTourDelegate(singletonCImpl.downloadTourUseCase(), singletonCImpl.deleteDownloadTourUseCase(), singletonCImpl.provideAnalyticsTrackerDelegateProvider.get());

          case 14: // com.solrino.domain.repository.DeviceStatusRepository 
          // This wraps the singleton DeviceStatusDataSource, the same one SolrinoInterceptor and
          // the venue takeover repository read.
          return (T) RepositoryModule_ProvideDeviceStatusRepositoryFactory.provideDeviceStatusRepository(singletonCImpl.provideDeviceStatusDataSourceProvider.get());

          case 15: // com.solrino.domain.repository.TextToSpeechRepository 
          // The remote data source is the only input.
          return (T) RepositoryModule_ProvideTextToSpeechRepositoryFactory.provideTextToSpeechRepository(singletonCImpl.remoteDataSource());

          case 16: // com.solrino.presentation.ui.designsystem.view.sheet.language.LanguageSelectorDelegate 
          // No inputs; only OfflinePageViewModel and OfflineSettingsViewModel request it.
          return (T) DelegateModule_ProvideLanguageSelectorDelegateFactory.provideLanguageSelectorDelegate();

          case 17: // com.solrino.domain.repository.OnBoardingRepository 
          // LocalDataSource (id 2) comes before the remote source in this call.
          return (T) RepositoryModule_ProvideOnBoardingRepositoryFactory.provideOnBoardingRepository(singletonCImpl.provideLocalDataSourceProvider.get(), singletonCImpl.remoteDataSource());

          // Any id outside 0 to 17 ends here; initialize() passes only ids in that range.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
