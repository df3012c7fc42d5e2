/*
 * One-shot navigation events that the custom error page view model emits.
 */
package com.solrino.presentation.viewmodel

sealed class CustomErrorPageAction {
    object GoBackAction : CustomErrorPageAction()
}
