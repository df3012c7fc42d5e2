/*
 * Pairs one header image URL with an optional button for image headers.
 */
package com.solrino.presentation.model.header

import com.solrino.presentation.model.component.ButtonComponentViewData

public data class ImageHeaderWithButtonItemViewData(
    val button: ButtonComponentViewData?,
    val imageUrl: String
)
