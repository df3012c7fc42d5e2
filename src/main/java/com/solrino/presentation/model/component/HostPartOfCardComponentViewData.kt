package com.solrino.presentation.model.component

import com.solrino.domain.model.component.HostPartOfCardComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.listitem.HostListItemViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

/**
 * Card component that displays information about a single host or several hosts.
 *
 * @param header The title of the card.
 * @param subtitle The subtitle of the card.
 */
abstract class HostPartOfCardComponentViewData(
    header: String,
    subtitle: String
) : ComponentViewData() {

    /**
     * These are abstract so each subclass holds header and subtitle as its own data-class
     * properties. The constructor parameters are only passed through.
     */
    abstract val header: String
    abstract val subtitle: String

    /**
     * Host Part Of Card component for several hosts.
     *
     * @param header The title of the card.
     * @param subtitle The names of the hosts, separated by commas.
     * @param textAction The action to be invoked when the text part of the component gets clicked.
     * @param hosts The hosts to be displayed in the component.
     */
    data class Multiple(
        override val header: String,
        override val subtitle: String,
        val textAction: GlobalAction,
        val hosts: List<HostListItemViewData>
    ) : HostPartOfCardComponentViewData(
        header,
        subtitle
    )

    /**
     * Host Part Of Card component for a single host.
     *
     * @param header The title of the card.
     * @param subtitle The name of the host.
     * @param image The image of the host.
     * @param action The action to be invoked when the whole component gets clicked.
     */
    data class Single(
        override val header: String,
        override val subtitle: String,
        val image: String,
        val action: GlobalAction
    ) : HostPartOfCardComponentViewData(
        header,
        subtitle
    )

    companion object {
        fun from(model: HostPartOfCardComponentModel): HostPartOfCardComponentViewData {
            // Exactly one host gives Single, where the whole card is clickable. Zero or several
            // give Multiple.
            return if (model.items.size == 1) {
                Single(
                    header = model.header,
                    subtitle = model.items.joinToString(", ") { it.name },
                    image = model.items.first().image,
                    action = model.items.first().action.toGlobalAction(model.items.first().analytics.toSelectComponentEvent())
                )
            } else {
                // The text action reuses the first host's action and analytics, so tapping the
                // text acts like tapping that host (no host gives NoAction). The subtitle joins the
                // names with ", ", so "A" and "B" give "A, B".
                Multiple(
                    header = model.header,
                    subtitle = model.items.joinToString(", ") { it.name },
                    textAction = model.items.firstOrNull()?.action.toGlobalAction(model.items.firstOrNull()?.analytics.orEmpty().toSelectComponentEvent()),
                    hosts = model.items.map { HostListItemViewData.from(it) }
                )
            }
        }
    }
}
