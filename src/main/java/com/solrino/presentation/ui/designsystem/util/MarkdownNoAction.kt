/*
 * A do-nothing action handler; link clicks check for it and then open URLs directly.
 */
package com.solrino.presentation.ui.designsystem.util

import com.solrino.presentation.model.action.GlobalAction

internal object MarkdownNoAction : (GlobalAction) -> Unit {
    override fun invoke(it: GlobalAction) {}
}
