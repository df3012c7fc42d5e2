/*
 * A do-nothing click handler, usable wherever a () -> Unit is expected.
 */
package com.solrino.presentation.ui.designsystem.util

internal object MarkdownNoClick : () -> Unit {
    override fun invoke() {}
}
