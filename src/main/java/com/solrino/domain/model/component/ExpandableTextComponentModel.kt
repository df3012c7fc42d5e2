/*
 * Value model for a text component with a header, a style and a maxLines count, where translation
 * and text-to-speech may be null.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.TextStyleTypeModel

data class ExpandableTextComponentModel(
    val header: String,
    val text: String,
    val maxLines: Int,
    val translation: TextTranslationModel?,
    val style: TextStyleTypeModel,
    val textToSpeech: TextToSpeechModel?,
    val viewMoreBlocks: List<ComponentModel>,
) : ComponentModel()
