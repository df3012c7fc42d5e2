/*
 * Maps the domain media type one to one onto the presentation enum, with UNKNOWN passed through
 * rather than replaced by a default.
 */
package com.solrino.presentation.model.type

import com.solrino.domain.model.component.type.MediaTypeModel

enum class MediaTypeViewData {
    VIDEO,
    AUDIO,
    TEXT,
    UNKNOWN,
    ;

    companion object {
        fun from(model: MediaTypeModel): MediaTypeViewData =
            when (model) {
                MediaTypeModel.VIDEO -> VIDEO
                MediaTypeModel.AUDIO -> AUDIO
                MediaTypeModel.TEXT -> TEXT
                MediaTypeModel.UNKNOWN -> UNKNOWN
            }
    }
}
