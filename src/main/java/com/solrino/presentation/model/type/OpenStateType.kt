/*
 * Represents a venue's opening state for display and maps the domain open state onto it. In
 * composition, each state gives a translated label, looked up from its stored key, and a theme
 * text colour read from LocalSolrinoColors.
 */
package com.solrino.presentation.model.type

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.solrino.domain.model.component.type.OpenStateTypeModel
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

/**
 * displayText is a translation key, not text that can be shown directly. It is only read by
 * toDisplayOpenState.
 */
enum class OpenStateType(private val displayText: String) {
    OPEN("generic.venuestatus.open.cap"),
    CLOSED("generic.venuestatus.closed.cap"),
    CLOSED_TODAY("generic.venuestatus.closedToday.cap"),
    CLOSING_SOON("generic.venuestatus.closingSoon.cap"),
    UNKNOWN(""),
    ;

    @Composable
    fun toDisplayColorState(): Color {
        return when (this) {
            OPEN -> LocalSolrinoColors.current.success.text.colorTextSuccess
            CLOSED -> LocalSolrinoColors.current.danger.text.colorTextDanger
            CLOSED_TODAY -> LocalSolrinoColors.current.danger.text.colorTextDanger
            CLOSING_SOON -> LocalSolrinoColors.current.danger.text.colorTextDanger
            UNKNOWN -> LocalSolrinoColors.current.danger.text.colorTextDanger
        }
    }

    @Composable
    fun toDisplayOpenState(): String {
        return getTranslation(this.displayText)
    }

    companion object {
        /**
         * The return type is inferred as OpenStateType, and each domain constant maps to the
         * constant with the same name.
         */
        fun from(model: OpenStateTypeModel) = when (model) {
            OpenStateTypeModel.OPEN -> OPEN
            OpenStateTypeModel.CLOSED -> CLOSED
            OpenStateTypeModel.CLOSED_TODAY -> CLOSED_TODAY
            OpenStateTypeModel.CLOSING_SOON -> CLOSING_SOON
            OpenStateTypeModel.UNKNOWN -> UNKNOWN
        }
    }
}
