/*
 * Theme choices, each with a fixed index: System 0, Light 1, Dark 2.
 */
package com.solrino.presentation.ui.features.profilepage.screens.accessibility

sealed class SelectedTheme(val index: Int) {
    object System : SelectedTheme(0)

    object Light : SelectedTheme(1)

    object Dark : SelectedTheme(2)
}
