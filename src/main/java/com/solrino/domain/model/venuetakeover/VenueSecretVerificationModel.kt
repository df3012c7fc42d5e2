/*
 * Holds the one URL that a venue secret verification yields.
 */
package com.solrino.domain.model.venuetakeover

data class VenueSecretVerificationModel(
    val url: String
)
