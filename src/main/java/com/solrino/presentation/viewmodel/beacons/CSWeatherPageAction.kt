/*
 * The page's single action, a singleton that asks to open the loading screen.
 */
package com.solrino.presentation.viewmodel.beacons

sealed class CSWeatherPageAction {
    object OpenLoadingScreenAction : CSWeatherPageAction()
}
