/*
 * Intro page state: Loading at first, then Content holding the view data, or Error if loading
 * fails.
 */
package com.solrino.presentation.viewmodel.beacons

import com.solrino.presentation.model.beacons.CSIntroScreenViewData

sealed class CSPageState {
    object Loading : CSPageState()
    data class Content(val screenData: CSIntroScreenViewData) : CSPageState()
    object Error : CSPageState()
}
