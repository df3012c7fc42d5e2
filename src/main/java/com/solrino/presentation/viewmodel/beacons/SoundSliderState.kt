/*
 * Holds the sound slider's music volume, which starts at 50.
 */
package com.solrino.presentation.viewmodel.beacons

data class SoundSliderState(
    val musicVolume: Float = 50f
)
