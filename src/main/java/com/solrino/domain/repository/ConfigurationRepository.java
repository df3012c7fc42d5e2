/*
 * Declares app-wide settings: language and translations, font scale, theme, rating-prompt
 * bookkeeping and the location request state. Observable settings are read as Flows. Most writes
 * and one-shot reads are suspend functions that take a Continuation and return Object.
 * getIsSystemDarkTheme is the only plain synchronous call.
 */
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

public interface ConfigurationRepository {

    @NonNull
    Flow<LanguageConfigurationModel> getLanguageConfigurationState();

    @NonNull
    Flow<TranslationConfigurationModel> getTranslationsConfiguration();

    @NonNull
    Flow<String> getSelectedLanguage();

    /**
     * Unlike the other setters here, the language update comes back as a Flow<Unit> rather than a
     * suspend call, so callers must collect it to see it complete.
     */
    @NonNull
    Flow<Unit> updateSelectedLanguage(String selectedLanguage);

    @NonNull
    Flow<Float> getSelectedFontScale();

    Object updateSelectedFontScale(float fontSize, @NonNull Continuation<? super Unit> $completion);

    Object resetConfiguration(@NonNull Continuation<? super Unit> $completion);

    @NonNull
    Flow<ThemeConfigurationModel> getThemeConfiguration();

    Object updateThemeConfiguration(@NonNull ThemeConfigurationModel theme, @NonNull Continuation<? super Unit> $completion);

    boolean getIsSystemDarkTheme();

    /**
     * Rating-prompt state is split into a last-shown Date, a days-to-wait amount and a counter.
     * setRatingShownDate takes no date argument, so the stored time is chosen by the
     * implementation, not the caller.
     */
    Object getRatingLastShownDate(@NonNull Continuation<? super Date> $completion);

    Object setRatingShownDate(@NonNull Continuation<? super Unit> $completion);

    Object getDaysAmountToShowRatingAgain(@NonNull Continuation<? super Integer> $completion);

    Object setDaysAmountToShowRatingAgain(int daysAmount, @NonNull Continuation<? super Unit> $completion);

    Object getAndIncrementRatingCounter(final int maxCount, @NonNull Continuation<? super Integer> $completion);

    @NonNull
    Flow<LocationRequestState> getLocationRequestState();

    Object updateLocationRequestState(@NonNull LocationRequestState state, @NonNull Continuation<? super Unit> $completion);
}
