/*
 * Converts a block response into an image container model, each item passing through
 * toImageContainerItemModel. A block with no items is not mapped: it is reported to Crashlytics
 * and null is returned instead.
 */
package com.solrino.data.mapping

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.ImageContainerComponentModel
import com.solrino.domain.model.component.ImageContainerItemModel

fun BlockContentResponse.toImageContainerComponent(): ImageContainerComponentModel? {
    // Both a null and an empty items list count as empty, so callers get null rather than a
    // container with nothing to show.
    if (items.isNullOrEmpty()) {
        Firebase.crashlytics.recordException(Exception("Empty Image Container Received"))
        return null
    }
    // orEmpty is kept because the nullable items property is read again here, even though the
    // check above has ruled out null.
    return ImageContainerComponentModel(
        sid = sid.orEmpty(),
        analytics = analytics.orEmpty(),
        items = items.orEmpty().map { it.toImageContainerItemModel() },
    )
}

/**
 * Missing flags default to false; imageModel stays null when absent.
 */
fun ListItemResponse.toImageContainerItemModel(): ImageContainerItemModel =
    ImageContainerItemModel(
        imageUrl = imageUrl.orEmpty(),
        highResImageUrl = highResImageUrl.orEmpty(),
        altText = altText.orEmpty(),
        copyrightText = copyrightText.orEmpty(),
        isSensitiveContent = isSensitiveContent ?: false,
        isCopyrightRestricted = isCopyrightRestricted ?: false,
        imageModel = image?.toDomain(),
    )
