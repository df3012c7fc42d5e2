package com.solrino.presentation.model.type

import androidx.compose.runtime.Composable
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.domain.model.component.type.PricingTypeModel

/**
 * UNKNOWN renders an empty label, so a pricing the domain could not classify is not shown to
 * users as any kind of entrance.
 */
enum class PricingTypeViewData {
    PAID, FREE, AS_YOU_WISH, UNKNOWN;

    @Composable
    fun toDisplayPricingType(): String =
        when (this) {
            PAID -> "generic.paidentrance.cap".getTranslation()
            FREE -> "generic.freeentrance.cap".getTranslation()
            AS_YOU_WISH -> "generic.pwwentrance.cap".getTranslation()
            UNKNOWN -> ""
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
