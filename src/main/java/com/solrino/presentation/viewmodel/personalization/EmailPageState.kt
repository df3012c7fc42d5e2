/*
 * Holds the view data shown on the bespoke tour email page.
 */
package com.solrino.presentation.viewmodel.personalization

import com.solrino.presentation.model.bespoketour.BespokeTourEmailPageViewData

data class EmailPageState(
    val emailPageViewData: BespokeTourEmailPageViewData,
)
