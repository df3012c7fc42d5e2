/*
 * Handles a tap on rendered markdown text. A caller-supplied onClick takes over every tap.
 * Otherwise the tap is mapped through the stored text layout to a character, and a "url"
 * annotation there is either opened through uriHandler or turned into a GlobalAction for onAction.
 */
package com.solrino.presentation.ui.designsystem.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenExternalUrlAction
import com.solrino.presentation.ui.analytics.AnalyticEvent
import app.compose.CommonHelpers

internal class MarkdownTextLinkClick(
    private val onClick: (() -> Unit)?,
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val text: AnnotatedString,
    private val onAction: (GlobalAction) -> Unit,
    private val analytics: Map<String, String>,
    private val uriHandler: UriHandler,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (onClick != null) {
            onClick.invoke()
        } else if (layoutResult.value != null) {
            // This gives the character offset nearest the tap. Only the first annotation covering
            // it is checked, so a non-url annotation listed first blocks the link.
            val position = layoutResult.value!!.getOffsetForPosition(offset)
            text
                .getStringAnnotations(position, position)
                .firstOrNull()
                ?.let { result ->
                    if (result.tag == "url") {
                        try {
                            // When onAction is MarkdownNoAction (none given), the link opens
                            // through uriHandler, with no analytics and no sid handling.
                            if (onAction == MarkdownNoAction) {
                                uriHandler.openUri(result.item)
                            } else {
                                val url = result.item
                                val action = if (url.startsWith("sid://")) {
                                    // Only the text after the prefix is passed on, and no
                                    // analytics event is built for these links.
                                    handleOpenSIDAction(url.removePrefix("sid://"))
                                } else {
                                    val event = AnalyticEvent.ClickLink(
                                        mutableMapOf<String, String>().apply {
                                            putAll(analytics)
                                            // This is added after the analytics entries, so it
                                            // overrides any link_url key they carry.
                                            put("link_url", url)
                                        }
                                    )
                                    OpenExternalUrlAction(event, url)
                                }

                                onAction(action)
                            }
                        } catch (e: Exception) {
                            // Any exception from opening or dispatching is logged, and the tap
                            // ends quietly.
                            CommonHelpers.logError("Error on click link: ", e.message, "MarkdownComposer")
                        }
                    }
                }
        }
    }
}
