package com.solrino.data.mapping

import com.solrino.data.model.ActionContentResponse
import com.solrino.domain.model.action.ActionBuyTour
import com.solrino.domain.model.action.ActionMissing
import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.action.ActionOpenActivityPlanner
import com.solrino.domain.model.action.ActionOpenBespokeTourCreator
import com.solrino.domain.model.action.ActionOpenCSBeaconExperience
import com.solrino.domain.model.action.ActionOpenErrorPage
import com.solrino.domain.model.action.ActionOpenLanguageSelection
import com.solrino.domain.model.action.ActionOpenPage
import com.solrino.domain.model.action.ActionOpenSearchablePage
import com.solrino.domain.model.action.ActionOpenTicket
import com.solrino.domain.model.action.ActionOpenUrl
import com.solrino.domain.model.action.ActionOpenUserVisit
import com.solrino.domain.model.action.ActionPlayTourItem
import com.solrino.domain.model.action.ActionPlayVideo
import com.solrino.domain.model.action.ActionShowDialog
import com.solrino.domain.model.action.ActionShowExploreCard
import com.solrino.domain.model.action.ActionShowInfoModal
import com.solrino.domain.model.component.MarkerItemModel
import com.solrino.domain.model.component.type.IconTypeModel
import com.solrino.domain.model.component.type.OpenStateTypeModel

/**
 * Only one experience id is recognised; any other id, including a missing one, yields
 * ActionMissing carrying that id.
 */
fun ActionContentResponse.toOpenBeaconExperienceAction(): ActionModel {

    // For example, id "bcng_csasmr" returns the ActionOpenCSBeaconExperience object, while a null
    // id becomes "" and returns ActionMissing("").
    fun getExperienceAction(id: String): ActionModel = if (id == "bcng_csasmr") {
        ActionOpenCSBeaconExperience
    } else {
        ActionMissing(id)
    }

    return getExperienceAction(id.orEmpty())
}

/**
 * The activity planner, bespoke tour, searchable page, user visit and page actions below carry
 * only the id, with a missing id becoming "".
 */
fun ActionContentResponse.toOpenActivityPlannerAction(): ActionModel {
    return ActionOpenActivityPlanner(id.orEmpty())
}

fun ActionContentResponse.toOpenBespokeTourAction(): ActionModel {
    return ActionOpenBespokeTourCreator(id.orEmpty())
}

/**
 * Only url is read; a missing url gives an ActionOpenUrl with "".
 */
fun ActionContentResponse.toOpenUrlAction(): ActionModel {
    return ActionOpenUrl(url = url.orEmpty())
}

fun ActionContentResponse.toOpenSearchablePageAction(): ActionModel {
    return ActionOpenSearchablePage(id.orEmpty())
}

/**
 * The safe call turns null languages into null, and orEmpty then gives an empty selection list.
 */
fun ActionContentResponse.toOpenLanguageSelectionAction(): ActionModel {
    return ActionOpenLanguageSelection(
        languages?.map { it.toDomain() }.orEmpty(),
    )
}

fun ActionContentResponse.toOpenUserVisitAction(): ActionModel {
    return ActionOpenUserVisit(id = id.orEmpty())
}

/**
 * The error page reads the same title and message fields as the dialog below.
 */
fun ActionContentResponse.toOpenCustomErrorPageAction(): ActionModel {
    return ActionOpenErrorPage(
        title = title.orEmpty(),
        message = message.orEmpty()
    )
}

fun ActionContentResponse.toOpenPageAction(): ActionModel {
    return ActionOpenPage(id = id.orEmpty())
}

/**
 * Unlike openState further down, icon is handed to IconTypeModel.find without a default, so find
 * receives null when it is missing.
 */
fun ActionContentResponse.toShowDialogAction(): ActionModel {
    return ActionShowDialog(
        icon = IconTypeModel.find(icon),
        title = title.orEmpty(),
        message = message.orEmpty(),
        buttons = buttons.orEmpty().map { button -> button.toDomain() },
    )
}

fun ActionContentResponse.toShowInfoModalAction(): ActionModel {
    return ActionShowInfoModal(
        blocks = blocks.orEmpty().mapNotNull { it.toDomain() },
        bottomBlocks = bottomBlocks.orEmpty().mapNotNull { it.toDomain() }
    )
}

/**
 * The response's subdomain field is stored as orgSid.
 */
fun ActionContentResponse.toOpenTicketAction(): ActionModel {
    return ActionOpenTicket(
        ticketId = ticketId.orEmpty(),
        orgSid = subdomain.orEmpty(),
    )
}

/**
 * The tour's language comes from tourLanguage, not from a general language field.
 */
fun ActionContentResponse.toBuyTourAction(): ActionModel {
    return ActionBuyTour(
        tour = tour.orEmpty(),
        language = tourLanguage.orEmpty(),
        storeKey = storeKey.orEmpty(),
    )
}

/**
 * A missing url gives "" and a missing isPortrait means landscape (false).
 */
fun ActionContentResponse.toPlayVideoAction(): ActionModel {
    return ActionPlayVideo(
        videoUrl = url ?: "",
        isPortrait = isPortrait ?: false
    )
}

/**
 * track is always null here, which marks playback of the whole tour. The item variant below
 * passes tourItem through, and that can also be null.
 */
fun ActionContentResponse.toPlayTourAction(): ActionModel {
    return ActionPlayTourItem(
        tour = tour.orEmpty(),
        track = null,
        language = tourLanguage.orEmpty(),
        showLanguageSelector = showLanguageSelector ?: false,
    )
}

/**
 * The language selector is shown only when showLanguageSelector is true; null counts as false.
 */
fun ActionContentResponse.toPlayTourItemAction(): ActionModel {
    return ActionPlayTourItem(
        tour = tour.orEmpty(),
        track = tourItem,
        language = tourLanguage.orEmpty(),
        showLanguageSelector = showLanguageSelector ?: false,
    )
}

/**
 * A missing openState reaches find as "".
 */
fun ActionContentResponse.toShowExploreCardAction(): ActionModel {
    // favorite is passed through as it is, with no default, while button and action are mapped
    // only when present and otherwise stay null.
    return ActionShowExploreCard(
        type = type.orEmpty(),
        content = MarkerItemModel(
            title = title.orEmpty(),
            subtitle = subtitle.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            isFavorite = favorite,
            sid = sid.orEmpty(),
            openState = OpenStateTypeModel.find(openState.orEmpty()),
            button = button?.toDomain(),
            action = action?.toDomain(),
            analytics = analytics.orEmpty(),
        ),
    )
}
