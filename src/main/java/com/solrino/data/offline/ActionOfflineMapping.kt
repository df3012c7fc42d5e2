/*
 * Decides how each kind of action survives offline. Some actions pass through unchanged, and some
 * are kept only when keepUnmapped is true. One kind has its url rewritten from
 * mappingContent.media, and dialogs and info modals map their nested content recursively.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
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

/**
 * Returns the action to keep offline, or null to drop it; carousel items and banners store the
 * result in their nullable action field.
 */
internal fun ActionModel.offline(mappingContent: TakeoverContentResponse, keepUnmapped: Boolean): ActionModel? {
    // With no else branch, a new ActionModel subtype fails to compile until it gets a branch here.
    // For ActionOpenUrl, a media entry whose reference equals url replaces url with that entry's
    // location; for example, url R with an entry of reference R and location L gives url L. If
    // there is no media list or no match, the action is kept only when keepUnmapped is true.
    return when(this) {
        is ActionBuyTour -> if (keepUnmapped) this else null
        is ActionMissing -> this
        is ActionOpenBespokeTourCreator -> if (keepUnmapped) this else null
        // A branch without is matches one object instance, not a type.
        ActionOpenCSBeaconExperience -> if (keepUnmapped) this else null
        is ActionOpenPage -> this
        ActionOpenScan -> if (keepUnmapped) this else null
        is ActionOpenSearchablePage -> if (keepUnmapped) this else null
        ActionOpenShop -> if (keepUnmapped) this else null
        is ActionOpenUrl -> mappingContent
            .media
            ?.find { content -> content.reference == url }
            ?.let { content -> this.copy(url = content.location) }
            ?: if (keepUnmapped) this else null
        ActionOpenVABeaconExperience -> if (keepUnmapped) this else null
        // Playback, page, top-level page, language-selection and missing actions are always kept
        // as they are. ShowDialog maps every button and never drops one, and ShowInfoModal maps
        // both blocks and bottomBlocks.
        ActionPlayNextStop -> this
        is ActionPlayTourItem -> this
        is ActionPlayVideo -> this
        is ActionShowDialog -> copy(buttons = buttons.map { it.offline(mappingContent, keepUnmapped) })
        is ActionShowExploreCard -> if (keepUnmapped) this else null
        is ActionShowInfoModal -> copy(
            blocks = blocks.offline(mappingContent, keepUnmapped),
            bottomBlocks = bottomBlocks.offline(mappingContent, keepUnmapped)
        )
        is ActionOpenActivityPlanner -> if (keepUnmapped) this else null
        is ActionOpenTicket -> if (keepUnmapped) this else null
        is ActionOpenUserVisit -> if (keepUnmapped) this else null
        is ActionOpenTopLevelPage -> this
        is ActionOpenLanguageSelection -> this
        is ActionOpenErrorPage -> if (keepUnmapped) this else null
    }
}
