/*
 * Wraps a no-argument handler as a class that forwards each invoke.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

internal class MarkerUnselectedCallback(
    private val onMarkerUnselected: () -> Unit,
) : () -> Unit {
    override fun invoke() = onMarkerUnselected()
}
