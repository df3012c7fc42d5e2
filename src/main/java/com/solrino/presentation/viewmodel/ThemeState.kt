/*
 * Theme choice between light, dark, and the system setting.
 */
package com.solrino.presentation.viewmodel

sealed class ThemeState {
    object Light : ThemeState()
    object Dark : ThemeState()
    object System : ThemeState()
}
