package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourAnswersModel

data class BespokeTourAnswersViewData(
    private val experienceId: String,
    private val locale: String? = null,
    private val topics: String? = null,
    private val interests: String? = null,
    private val timeFrame: String? = null,
    private val email: String? = null
) {
    /**
     * Arguments are passed by position, so this order must match the model constructor's parameter
     * order.
     */
    fun toDomain(): BespokeTourAnswersModel = BespokeTourAnswersModel(
        experienceId, locale, topics, interests, timeFrame, email
    )

    companion object {
        // The model's tiles value is stored as topics.
        fun from(model: BespokeTourAnswersModel) = BespokeTourAnswersViewData(
            experienceId = model.experienceId,
            locale = model.locale,
            topics = model.tiles,
            interests = model.interests,
            timeFrame = model.timeFrame,
            email = model.email
        )
    }
}
