/*
 * Exposes the stored font scale as a StateFlow that starts at Loading, saves a chosen scale
 * through the update use case, and reports step changes as an analytics user property.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.GetSelectedFontScaleUseCase
import com.solrino.domain.usecase.UpdateSelectedFontScaleUseCase
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class FontSizeViewModel(
    private val getFontScale: GetSelectedFontScaleUseCase,
    private val updateSelectedFontScale: UpdateSelectedFontScaleUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel() , AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _selectedFontScale = MutableStateFlow<SelectedFontScaleState>(
        SelectedFontScaleState.Loading
    )


    val selectedFontScale = _selectedFontScale.asStateFlow()

    init {
        viewModelScope.launch {
            // The MutableStateFlow itself is the collector, so each emitted scale becomes a Loaded
            // state; collection lasts until viewModelScope is cancelled.
            getFontScale.get().map { SelectedFontScaleState.Loaded(it) }
                .collect(_selectedFontScale)
        }
    }

    fun onFontScaleSelected(fontScale: Float) {
        viewModelScope.launch {
            // The state is not set here; it changes only when the flow from getFontScale emits.
            updateSelectedFontScale.update(fontScale)
        }
    }

    fun onStepChanged(step:Int) {
        // Steps are shifted by one, so step 0 is reported as "1".
        onTrackUserProperty(AnalyticProperty.FontSize((step + 1).toString()))
    }
    
}
