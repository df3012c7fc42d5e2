/*
 * Runs the buttons, background and logo through their own offline mappings; returns null if the
 * content has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.WelcomeScreenComponentModel

fun WelcomeScreenComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean
): WelcomeScreenComponentModel? {
    mappingContent.images ?: return null

    val button1New = button1.offline(mappingContent, keepOriginal)
    val button2New = button2?.offline(mappingContent, keepOriginal)

    val backgroundNew = background?.offline(mappingContent, keepOriginal)

    // Only the url from the logo's offline result is copied onto the existing logo; a null result
    // leaves the logo null.
    val logoNew = logo?.offline(mappingContent, keepOriginal)?.let { logo?.copy(url = it.url) }

    return copy(
        button1 = button1New,
        button2 = button2New,
        background = backgroundNew,
        logo = logoNew
    )
}
