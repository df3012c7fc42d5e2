package com.solrino.data.model

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.ButtonComponentModel
import com.solrino.domain.model.component.type.ButtonTypeModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * DTO representing a button component response.
 */
@JsonClass(generateAdapter = true)
data class ButtonResponse(
    /**
     * The button type
     */
    @Json(name = "type")
    val type: String?,

    /**
     * The action the button should invoke when clicked.
     */
    @Json(name = "action")
    val action: ActionResponse?,

    /**
     * The optional icon name associated to this button.
     */
    @Json(name = "icon")
    val icon: String?,

    /**
     * The optional text value associated to this button. This is typically the button's label.
     */
    @Json(name = "text")
    val text: String?,

    /**
     * The optional size value associated to this button. Possible values [com.solrino.domain.model.component.type.ComponentSizeTypeModel]
     */
    @Json(name = "size")
    val size: String?,

    /**
     * A unique identifier for the button.
     */
    @Json(name = "id")
    val id: String?,

    /**
     * An optional collection of data that are sent along with analytics events
     */
    @Json(name = "analytics")
    val analytics: Map<String, String>?
) {
    /**
     * Missing id and text become empty strings and missing analytics an empty map, so the domain
     * model never holds null there. An absent action stays null. type, icon and size go to find()
     * even when null.
     */
    fun toDomain(): ButtonComponentModel {
        val model = ButtonComponentModel(
            id = this.id ?: "",
            type = ButtonTypeModel.find(this.type),
            text = this.text ?: "",
            action = this.action?.toDomain(),
            icon = IconTypeModel.find(this.icon),
            size = ComponentSizeTypeModel.find(this.size),
            analytics = this.analytics ?: emptyMap()
        )
        return model
    }
}
