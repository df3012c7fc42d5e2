/*
 * Turns an ExpandableTextComponentModel into view data, including the optional translation and
 * speech parts and a nested list of further blocks.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ExpandableTextComponentModel
import com.solrino.presentation.model.type.TextStyleTypeViewData

data class ExpandableTextComponentViewData(
    val header: String,
    val text: String,
    val maxLines: Int?,
    val style: TextStyleTypeViewData,
    val translation: TranslationViewData? = null,
    val textToSpeech: TextToSpeechViewData? = null,
    val viewMoreBlocks: List<ComponentViewData>,
) : ComponentViewData() {
    companion object {
        /**
         * translation and textToSpeech stay null whenever the model's are null, and a null
         * maxLines passes through unchanged. Each nested block goes through the shared
         * ComponentViewData.from rather than a type-specific mapper, keeping the model's order.
         */
        fun from(model: ExpandableTextComponentModel) =
            ExpandableTextComponentViewData(
                header = model.header,
                text = model.text,
                maxLines = model.maxLines,
                translation = model.translation?.let { TranslationViewData.from(it) },
                textToSpeech = model.textToSpeech?.let { TextToSpeechViewData.from(it) },
                style = TextStyleTypeViewData.from(model.style),
                viewMoreBlocks = model.viewMoreBlocks.map(ComponentViewData::from),
            )
    }
}
