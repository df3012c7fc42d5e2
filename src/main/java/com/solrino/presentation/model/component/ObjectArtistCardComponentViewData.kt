/*
 * Builds an artist card from a domain model and decides whether tapping it opens a page. The
 * card's name, image and size come straight from the model. Only the action depends on both the
 * artist id and the title.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ObjectArtistCardComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

import java.util.Locale

data class ObjectArtistCardComponentViewData(
    val name: String,
    val image: String,
    private val size: ComponentSizeTypeViewData,
    val action: GlobalAction
) : ComponentViewData() {
    companion object {
        fun from(model: ObjectArtistCardComponentModel)
                : ObjectArtistCardComponentViewData {

            // Locale.ROOT keeps the lowercase match independent of the device language. For
            // example, id "a1" with title "Unknown Artist" lowercases to "unknown artist", which
            // contains "unknown", so the card gets NoAction. The same happens with any title when
            // the id is empty.
            val action = if(model.artistId.isNotEmpty() && !model.title.lowercase(Locale.ROOT).contains("unknown")) {
                val pageId = model.artistId
                val selectEvent = model.analytics.toSelectComponentEvent()
                // The artist id is used as the page id, and the select event built from the
                // model's analytics goes with the action.
                OpenGenericPageAction(selectEvent, pageId)
            } else {
                NoAction
            }

            return ObjectArtistCardComponentViewData(
                name = model.title,
                image = model.image,
                size = ComponentSizeTypeViewData.from(model.size),
                action = action
            )
        }
    }
}
