/*
 * Converts domain open-state values one-to-one into a presentation enum, then turns each value
 * into a translated label and a theme text color. The from function links this to the domain
 * layer. Both display functions read composition locals, so they can only run inside a composable.
 */
package com.solrino.presentation.model.type

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.solrino.domain.model.component.type.OpenStateTypeModel
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.getTranslation

enum class OpenStateTypeViewData {
    OPEN, CLOSED, CLOSED_TODAY, CLOSING_SOON, UNKNOWN;

    companion object {
        /**
         * The when covers every domain value with no else branch, so a new domain value must get a
         * mapping here before this compiles.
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
     * Must be called from composition, as the labels come from getTranslation.
     */
    @Composable
    fun toDisplayOpenState(): String {
        return when (this) {
            OPEN -> getTranslation("generic.venuestatus.open.cap")
            CLOSED -> getTranslation("generic.venuestatus.closed.cap")
            CLOSED_TODAY -> getTranslation("generic.venuestatus.closedToday.cap")
            CLOSING_SOON -> getTranslation("generic.venuestatus.closingSoon.cap")
            // UNKNOWN has no translation key, so callers get an empty label and no visible text.
            UNKNOWN -> ""
        }
    }

    @Composable
    fun toDisplayColorState(): Color {
        // Only OPEN gets the success text color, and every other state, including UNKNOWN, gets
        // the danger color. Each branch reads LocalSolrinoColors.current, so the color follows the
        // theme provided to the surrounding composition.
        val colorText = when (this) {
            OPEN -> LocalSolrinoColors.current.success.text.colorTextSuccess
            CLOSED -> LocalSolrinoColors.current.danger.text.colorTextDanger
            CLOSED_TODAY -> LocalSolrinoColors.current.danger.text.colorTextDanger
            CLOSING_SOON -> LocalSolrinoColors.current.danger.text.colorTextDanger
            UNKNOWN -> LocalSolrinoColors.current.danger.text.colorTextDanger
        }
        return colorText
    }
}
