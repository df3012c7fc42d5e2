/*
 * Builds the settings screen component by converting each listed language; a missing list gives no
 * languages.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.SettingsScreenComponent

fun BlockContentResponse.toSettingsScreenComponentMapping(): SettingsScreenComponent {
    return SettingsScreenComponent(
        availableLanguages = languages.orEmpty().map { it.toDomain() }
    )
}
