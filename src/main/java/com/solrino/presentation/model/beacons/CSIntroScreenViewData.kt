/*
 * Builds intro screen view data by combining a domain model's texts and analytics with two image
 * URLs supplied by the caller.
 */
package com.solrino.presentation.model.beacons

import com.solrino.domain.model.beacons.csasmr.CSIntroScreenModel

data class CSIntroScreenViewData(
    val smallTitle: String,
    val largeTitle: String,
    val description: String,
    val buttonText: String,
    val backgroundURL: String,
    val placeHolderURL: String,
    val buttonAnalytics: Map<String, String>
) {
    companion object {
        /**
         * Only the two URLs come from the arguments. Both are positional Strings, so swapping them
         * at a call site still compiles but swaps the fields.
         */
        fun from(model: CSIntroScreenModel, backgroundURL: String, placeHolderURL: String): CSIntroScreenViewData {
            return CSIntroScreenViewData(
                smallTitle = model.smallTitle,
                largeTitle = model.largeTitle,
                description = model.description,
                buttonText = model.buttonText,
                buttonAnalytics = model.buttonAnalytics,
                backgroundURL = backgroundURL,
                placeHolderURL = placeHolderURL
            )
        }
    }
}
