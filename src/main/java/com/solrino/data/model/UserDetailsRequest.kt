/*
 * Carries the user-details fields sent in a request body, with JSON names equal to the property
 * names, and builds itself from the domain user model. Every property defaults to null, so callers
 * can name only the fields they set.
 */
package com.solrino.data.model

import com.solrino.domain.model.user.UserDetailsModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailsRequest(
    @Json(name = "birthDate") val birthDate: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "marketingConsentGiven") val marketingConsentGiven: Boolean? = null,
    @Json(name = "profileImageUrl") val profileImageUrl: String? = null,
    @Json(name = "headerImageUrl") val headerImageUrl: String? = null,
) {
    companion object {
        /**
         * Copies all nine fields from the domain model one to one without conversion; a null in
         * the model stays null here.
         */
        fun toRequest(userDetailsModel: UserDetailsModel): UserDetailsRequest {
            return with(userDetailsModel) {
                UserDetailsRequest(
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
}
