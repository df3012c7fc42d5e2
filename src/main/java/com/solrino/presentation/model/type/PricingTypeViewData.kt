package com.solrino.presentation.model.type

import androidx.compose.runtime.Composable
import app.compose.theme.getTranslatedString
import com.solrino.domain.model.component.type.PricingTypeModel

/**
 * UNKNOWN renders the same label as FREE, so a pricing the domain could not classify is shown to
 * users as free entrance.
 */
enum class PricingTypeViewData {
    PAID, FREE, AS_YOU_WISH, UNKNOWN;

    @Composable
    fun toDisplayPricingType(): String =
        when (this) {
            PAID -> "generic.paidentrance.cap".getTranslatedString()
            FREE -> "generic.freeentrance.cap".getTranslatedString()
            AS_YOU_WISH -> "generic.pwwentrance.cap".getTranslatedString()
            UNKNOWN -> "generic.freeentrance.cap".getTranslatedString()
        }

    companion object {
        /**
         * The when has no else branch, so a new PricingTypeModel constant fails compilation until
         * it is mapped here.
         */
        fun from(model: PricingTypeModel): PricingTypeViewData =
            when (model) {
                PricingTypeModel.PAID -> PAID
                PricingTypeModel.FREE -> FREE
                PricingTypeModel.AS_YOU_WISH -> AS_YOU_WISH
                PricingTypeModel.UNKNOWN -> UNKNOWN
            }
    }
}
