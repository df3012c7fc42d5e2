package com.solrino.domain.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.domain.model.configuration.ThemeConfigurationModel;
import com.solrino.domain.model.languages.LanguageConfigurationModel;
import com.solrino.domain.model.languages.TranslationConfigurationModel;
import com.solrino.domain.model.location.LocationRequestState;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * App-wide settings: language, translations, font scale, theme, rating prompt timing and location
 * request state. Flow getters emit values over time, and Continuation methods are suspending
 * calls.
 */
public interface ConfigurationRepository {

    @NonNull
    Flow<LanguageConfigurationModel> getLanguageConfigurationState();

    @NonNull
    Flow<TranslationConfigurationModel> getTranslationsConfiguration();

    @NonNull
    Flow<String> getSelectedLanguage();

    /**
     * Unlike the other setters this returns a Flow of Unit rather than suspending, so the caller
     * observes completion by collecting it.
     */
    @NonNull
    Flow<Unit> updateSelectedLanguage(@NonNull String selectedLanguage);

    @NonNull
    Flow<Float> getSelectedFontScale();

    @Nullable
    Object updateSelectedFontScale(float fontSize, @NonNull Continuation<? super Unit> $completion);

    @Nullable
    Object resetConfiguration(@NonNull Continuation<? super Unit> $completion);

    @NonNull
    Flow<ThemeConfigurationModel> getThemeConfiguration();

    @Nullable
    Object updateThemeConfiguration(@NonNull ThemeConfigurationModel theme, @NonNull Continuation<? super Unit> $completion);

    /**
     * A plain synchronous read, unlike the other theme accessors, so it can be called outside a
     * coroutine.
     */
    boolean getIsSystemDarkTheme();

    @Nullable
    Object getRatingLastShownDate(@NonNull Continuation<? super Date> $completion);

    @Nullable
    Object setRatingShownDate(@NonNull Continuation<? super Unit> $completion);

    @Nullable
    Object getDaysAmountToShowRatingAgain(@NonNull Continuation<? super Integer> $completion);

    @Nullable
    Object setDaysAmountToShowRatingAgain(int daysAmount, @NonNull Continuation<? super Unit> $completion);

    /**
     * Reading and advancing the counter happen in one call, so callers never read and increment in
     * two separate steps.
     */
    @Nullable
    Object getAndIncrementRatingCounter(final int maxCount, @NonNull Continuation<? super Integer> $completion);

    @NonNull
    Flow<LocationRequestState> getLocationRequestState();

    @Nullable
    Object updateLocationRequestState(@NonNull LocationRequestState state, @NonNull Continuation<? super Unit> $completion);
}
