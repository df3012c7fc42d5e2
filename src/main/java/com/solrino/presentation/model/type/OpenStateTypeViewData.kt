package com.solrino.presentation.model.type

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.solrino.domain.model.component.type.OpenStateTypeModel
import com.solrino.presentation.ui.designsystem.theme.colors.LocalSolrinoColorPalette

enum class OpenStateTypeViewData {
    OPEN, CLOSED, CLOSED_TODAY, CLOSING_SOON, UNKNOWN;

    companion object {
        /**
         * Exhaustive when with no else: a new OpenStateTypeModel constant stops compilation here
         * until it is mapped.
         */
        fun from(model: OpenStateTypeModel): OpenStateTypeViewData {
            return when (model) {
                OpenStateTypeModel.OPEN -> OPEN
                OpenStateTypeModel.CLOSED -> CLOSED
                OpenStateTypeModel.CLOSED_TODAY -> CLOSED_TODAY
                OpenStateTypeModel.CLOSING_SOON -> CLOSING_SOON
                OpenStateTypeModel.UNKNOWN -> UNKNOWN
            }
        }
    }

    /**
     * Must be called from composition, as the labels come from stringResource.
     */
    @Composable
    fun toDisplayOpenState(): String {
        return when (this) {
            OPEN -> stringResource("generic.venuestatus.open.cap")
            CLOSED -> stringResource("generic.venuestatus.closed.cap")
            CLOSED_TODAY -> stringResource("generic.venuestatus.closedToday.cap")
            CLOSING_SOON -> stringResource("generic.venuestatus.closingSoon.cap")
            UNKNOWN -> ""
        }
    }

    @Composable
    fun toDisplayColorState(): Color {
        val colorText = when (this) {
            OPEN -> LocalSolrinoColorPalette.current.success.text.colorTextSuccess
            CLOSED -> LocalSolrinoColorPalette.current.danger.text.colorTextDanger
            CLOSED_TODAY -> LocalSolrinoColorPalette.current.danger.text.colorTextDanger
            CLOSING_SOON -> LocalSolrinoColorPalette.current.danger.text.colorTextDanger
            UNKNOWN -> LocalSolrinoColorPalette.current.danger.text.colorTextDanger
        }
        return colorText
    }
}
