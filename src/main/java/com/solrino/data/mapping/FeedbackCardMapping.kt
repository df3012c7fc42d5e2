/*
 * Maps a block response to a feedback card, where missing like and dislike values become empty.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.FeedbackCardComponentModel

internal fun BlockContentResponse.toFeedbackCardComponent(): FeedbackCardComponentModel =
    FeedbackCardComponentModel(
        like = like.orEmpty(),
        dislike = dislike.orEmpty()
    )
