/*
 * Converts a domain ActionModel into the matching presentation GlobalAction, with one branch per
 * domain type. Nested domain data is converted along the way. Dialog icons go through
 * Icon.getIcon. Buttons, info-modal blocks and languages go through their view data from
 * functions, each list mapped element by element in order, so an empty list stays empty.
 * Explore-card content is converted only when present, so null stays null. A top-level page id is
 * wrapped in SupportedOfflineTopLevelAction.OpenPage. The JvmName annotation fixes the Java-facing
 * class name as GlobalActionKt.
 */
@file:JvmName("GlobalActionKt")

package com.solrino.presentation.model.action

import com.solrino.domain.model.action.ActionBuyTour
import com.solrino.domain.model.action.ActionMissing
import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.action.ActionOpenActivityPlanner
import com.solrino.domain.model.action.ActionOpenBespokeTourCreator
import com.solrino.domain.model.action.ActionOpenCSBeaconExperience
import com.solrino.domain.model.action.ActionOpenErrorPage
import com.solrino.domain.model.action.ActionOpenLanguageSelection
import com.solrino.domain.model.action.ActionOpenPage
import com.solrino.domain.model.action.ActionOpenScan
import com.solrino.domain.model.action.ActionOpenSearchablePage
import com.solrino.domain.model.action.ActionOpenShop
import com.solrino.domain.model.action.ActionOpenTicket
import com.solrino.domain.model.action.ActionOpenTopLevelPage
import com.solrino.domain.model.action.ActionOpenUrl
import com.solrino.domain.model.action.ActionOpenUserVisit
import com.solrino.domain.model.action.ActionOpenVABeaconExperience
import com.solrino.domain.model.action.ActionPlayNextStop
import com.solrino.domain.model.action.ActionPlayTourItem
import com.solrino.domain.model.action.ActionPlayVideo
import com.solrino.domain.model.action.ActionShowDialog
import com.solrino.domain.model.action.ActionShowExploreCard
import com.solrino.domain.model.action.ActionShowInfoModal
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.MarkerItemViewData
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.offline.SupportedOfflineTopLevelAction
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.designsystem.theme.Icon

/**
 * Can be called on a null reference, which yields NoAction. Only some branches pass analyticEvent
 * on. For example, an ActionPlayVideo becomes a PlayVideoAction built without it, so an event
 * given by the caller does not reach that result. In a worked case, an ActionOpenPage with id "42"
 * and event E yields OpenGenericPageAction(E, id = "42").
 */
fun ActionModel?.toGlobalAction(analyticEvent: AnalyticEvent = AnalyticEvent.None): GlobalAction {
    // This when has no else branch, so it compiles only while it covers null and every ActionModel
    // subtype. Adding a subtype therefore requires a new branch here.
    return when (this) {
        is ActionOpenPage -> OpenGenericPageAction(analyticEvent, id = this.id)
        is ActionOpenSearchablePage -> OpenSearchablePageAction(analyticEvent, id = this.id)
        is ActionOpenShop -> OpenShopAction(analyticEvent)
        is ActionOpenUrl -> OpenExternalUrlAction(analyticEvent, url = url)
        is ActionMissing -> MissingAction(analyticEvent, type = type)
        is ActionBuyTour -> BuyTourAction(analyticEvent, tour = tour, language = language, storeKey = storeKey)
        is ActionPlayTourItem -> PlayTourItemAction(analyticEvent, this.tour, this.track, this.language, this.showLanguageSelector)
        is ActionShowDialog -> ShowDialogAction(
            analyticEvent,
            Icon.getIcon(this.icon),
            title = this.title,
            message = this.message,
            buttons = this.buttons.map { ButtonComponentViewData.from(it) }
        )
        is ActionPlayVideo -> PlayVideoAction(
            videoUrl = this.videoUrl,
            isPortrait = this.isPortrait
        )
        is ActionOpenScan -> OpenScanAction(analyticEvent)
        is ActionOpenBespokeTourCreator -> OpenBespokeTourCreatorAction(this.experienceID)
        // The place of the null branch in the order does not matter, because none of the type
        // checks above matches null.
        null -> NoAction
        is ActionShowInfoModal -> ShowWayFindingModalAction(
            blocks = this.blocks.map { ComponentViewData.from(it) },
            bottomBlocks = this.bottomBlocks.map { ComponentViewData.from(it) }
        )
        is ActionPlayNextStop -> PlayNextStopAction(
            analyticEvent = analyticEvent,
        )

        is ActionOpenCSBeaconExperience -> OpenCSAsmrAction()
        is ActionOpenVABeaconExperience -> StartVABeaconScanningAction()
        is ActionShowExploreCard -> ShowExploreCardAction(
            type = this.type,
            content = content?.let { MarkerItemViewData.from(it) }
        )

        is ActionOpenActivityPlanner -> OpenActivityPlannerAction(
            id = this.id
        )

        is ActionOpenTicket -> OpenTicketAction(
            ticketId = this.ticketId,
            orgSid = this.orgSid,
        )

        is ActionOpenUserVisit -> ActionOpenUserVisitAction(this.id)

        is ActionOpenTopLevelPage -> OpenOfflineTopLevelPageAction(
            action = SupportedOfflineTopLevelAction.OpenPage(id = this.id),
            topDestination = this.topLevel,
        )

        is ActionOpenLanguageSelection -> OpenLanguageSelectionAction(
            languages = this.availableLanguages.map {
                // Each available language becomes one LanguageViewData, kept in the same order.
                LanguageViewData.from(it)
            }
        )

        is ActionOpenErrorPage -> OpenErrorPageAction(
            title = this.title,
            message = this.message
        )
    }
}
