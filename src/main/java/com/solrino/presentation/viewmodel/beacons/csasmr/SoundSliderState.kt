/*
 * Holds the volume a sound slider shows, which is 50 when no value is given.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr

data class SoundSliderState(
    val musicVolume: Float = 50f
)
