package com.solrino.presentation.viewmodel.beacons.csasmr

import com.solrino.presentation.model.beacons.CSIntroScreenViewData

/**
 * Starts as Loading, then becomes Error or Content once the intro load finishes.
 */
sealed class CSPageState {
    object Loading : CSPageState()
    object Error : CSPageState()

    /**
     * Content to show in the screen
     * @param screenData content to show
     */
    data class Content(val screenData: CSIntroScreenViewData) : CSPageState()
}
