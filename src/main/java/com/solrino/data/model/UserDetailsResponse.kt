/*
 * Holds the user-details fields parsed from a response and converts them to the domain user model.
 * Unlike the request type, its properties have no defaults, so every value must be passed when
 * constructing it.
 */
package com.solrino.data.model

import com.solrino.domain.model.user.UserDetailsModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailsResponse(
    @Json(name = "birthDate") val birthDate: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "marketingConsentGiven") val marketingConsentGiven: Boolean?,
    @Json(name = "profileImageUrl") val profileImageUrl: String?,
    @Json(name = "headerImageUrl") val headerImageUrl: String?,
) {
    /**
     * Maps each of the nine fields to the same-named model field unchanged; nulls pass through.
     */
    fun toDomain(): UserDetailsModel {
        return with(this) {
            UserDetailsModel(
                birthDate = birthDate,
                city = city,
                email = email,
                firstName = firstName,
                gender = gender,
                lastName = lastName,
                marketingConsentGiven = marketingConsentGiven,
                profileImageUrl = profileImageUrl,
                headerImageUrl = headerImageUrl,
            )
        }
    }
}
