/*
 * Converts a block response into a button model. A missing id, text or analytics becomes empty and
 * a missing action stays null. Type, icon and size keys are each resolved through their own find.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ButtonComponentModel
import com.solrino.domain.model.component.type.ButtonTypeModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.IconTypeModel

internal fun BlockContentResponse.toButtonComponent(): ButtonComponentModel {
    return ButtonComponentModel(
        id = id.orEmpty(),
        type = ButtonTypeModel.find(key = type),
        text = text.orEmpty(),
        action = action?.toDomain(),
        icon = IconTypeModel.find(key = icon),
        size = ComponentSizeTypeModel.find(key = size),
        analytics = analytics ?: emptyMap(),
    )
}
