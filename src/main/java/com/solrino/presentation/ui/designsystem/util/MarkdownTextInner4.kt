package com.solrino.presentation.ui.designsystem.util

/**
 * Does nothing; MarkdownTextLinkClick compares onAction against this object.
 */
internal object MarkdownTextInner4 : () -> Unit {
    override fun invoke() {}
}
