package com.solrino.data.model

import com.solrino.data.mapping.toBuyTourAction
import com.solrino.data.mapping.toOpenActivityPlannerAction
import com.solrino.data.mapping.toOpenBeaconExperienceAction
import com.solrino.data.mapping.toOpenBespokeTourAction
import com.solrino.data.mapping.toOpenCustomErrorPageAction
import com.solrino.data.mapping.toOpenLanguageSelectionAction
import com.solrino.data.mapping.toOpenPageAction
import com.solrino.data.mapping.toOpenSearchablePageAction
import com.solrino.data.mapping.toOpenTicketAction
import com.solrino.data.mapping.toOpenUrlAction
import com.solrino.data.mapping.toOpenUserVisitAction
import com.solrino.data.mapping.toPlayTourAction
import com.solrino.data.mapping.toPlayTourItemAction
import com.solrino.data.mapping.toPlayVideoAction
import com.solrino.data.mapping.toShowDialogAction
import com.solrino.data.mapping.toShowExploreCardAction
import com.solrino.data.mapping.toShowInfoModalAction
import com.solrino.domain.model.action.ActionMissing
import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.action.ActionOpenScan
import com.solrino.domain.model.action.ActionOpenShop
import com.solrino.domain.model.action.ActionOpenVABeaconExperience
import com.solrino.domain.model.action.ActionPlayNextStop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Type names match case-sensitively. OpenShop, Scan, StartBeaconVamScanning and PlayNextStop map
 * to fixed objects and ignore content. Every other listed type is built from content.
 */
@JsonClass(generateAdapter = true)
data class ActionResponse(
  @Json(name = "type")
  val type: String?,
  @Json(name = "content")
  val content: ActionContentResponse?,
  @Json(name = "analytics")
  val analytics: Map<String, String>?,
) {
  // A known type without content maps to null.
  fun toDomain(): ActionModel? =
    when (type) {
      "ShowDialog" -> content?.toShowDialogAction()
      "OpenTicket" -> content?.toOpenTicketAction()
      "PlayTourItem" -> content?.toPlayTourItemAction()
      "OpenPage" -> content?.toOpenPageAction()
      "OpenShop" -> ActionOpenShop
      "ShowExploreCard" -> content?.toShowExploreCardAction()
      "OpenActivityPlanner" -> content?.toOpenActivityPlannerAction()
      "Scan" -> ActionOpenScan
      "OpenLanguageSelection" -> content?.toOpenLanguageSelectionAction()
      "OpenBespokeTourCreator" -> content?.toOpenBespokeTourAction()
      "PlayVideo" -> content?.toPlayVideoAction()
      "OpenUrl" -> content?.toOpenUrlAction()
      "OpenBeaconPage" -> content?.toOpenBeaconExperienceAction()
      "OpenSearchablePage" -> content?.toOpenSearchablePageAction()
      "StartBeaconVamScanning" -> ActionOpenVABeaconExperience
      "PlayNextStop" -> ActionPlayNextStop
      "OpenErrorPage" -> content?.toOpenCustomErrorPageAction()
      "OpenUserVisit" -> content?.toOpenUserVisitAction()
      "ShowInfoModal" -> content?.toShowInfoModalAction()
      "BuyTour" -> content?.toBuyTourAction()
      "PlayTour" -> content?.toPlayTourAction()
      else -> ActionMissing(type ?: "")
    }
}
