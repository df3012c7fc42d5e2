/*
 * Action subtype holding the tour, language and store key strings for buying a tour.
 */
package com.solrino.domain.model.action

data class ActionBuyTour(
    val tour: String,
    val language: String,
    val storeKey: String
) : ActionModel()
