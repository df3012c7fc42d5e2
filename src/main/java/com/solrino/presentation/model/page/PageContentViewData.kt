/*
 * Converts one page's domain data into one of several presentation-layer page layouts, and defines
 * those layouts. The companion's from method picks the layout. It checks the full-screen
 * sub-models first, in a fixed order. Only when none of them is set does the type of the first
 * component choose a header layout. Each layout stores the page id as sid. Its content is built by
 * ComponentViewData.from or by a dedicated full-screen view-data factory, and most layouts also
 * carry an action bar and an optional dialog built from the same inputs.
 */
package com.solrino.presentation.model.page

import com.solrino.domain.model.bar.ActionBarModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.DialogModel
import com.solrino.domain.model.component.HeroCarouselComponentModel
import com.solrino.domain.model.component.PageHeaderImageComponentModel
import com.solrino.domain.model.component.PageHeaderImageLargeComponentModel
import com.solrino.domain.model.component.WelcomeScreenComponentModel
import com.solrino.domain.model.page.FullScreenPageModel
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.DialogViewData
import com.solrino.presentation.model.header.HeroHeaderViewData
import com.solrino.presentation.model.header.PageHeaderImageLargeViewData
import com.solrino.presentation.model.header.PageHeaderImageViewData
import com.solrino.presentation.model.interactiveimage.InteractiveImageFullScreenViewData
import com.solrino.presentation.model.page.fullscreen.InfoPageFullScreenViewData
import com.solrino.presentation.model.page.fullscreen.TimelineFullScreenPageViewData

/**
 * The private constructor lets only the nested layouts below extend this class. dialog defaults to
 * null, so a layout that does not override it, such as WelcomeScreenPageContent, always reports no
 * dialog. The base keeps sid privately, while each layout declares its own public sid and passes
 * it up.
 */
abstract class PageContentViewData private constructor(
    open val dialog: DialogViewData? = null,
    private val sid: String
) {
    /**
     * Fallback layout: a plain component list with no separate header. from uses it when no
     * full-screen sub-model is set and the first component is not one of the recognised header
     * types, which includes an empty component list.
     */
    data class ScrollablePageContent(
        val sid: String,
        val actionBar: ActionBarViewData?,
        val content: List<ComponentViewData>,
        override val dialog: DialogViewData?
    ) : PageContentViewData(sid = sid)

    /**
     * Has neither an action bar nor a dialog, so from ignores both actionBarModel and dialog for
     * this layout. content still includes the welcome screen component itself, because from maps
     * the whole list.
     */
    data class WelcomeScreenPageContent(
        val sid: String,
        val content: List<ComponentViewData>
    ) : PageContentViewData(sid = sid)

    /**
     * header is built from the first component, and content holds only the components after it.
     */
    data class FixedImageHeaderPageContent(
        val sid: String,
        val actionBar: ActionBarViewData?,
        val header: PageHeaderImageViewData,
        val content: List<ComponentViewData>,
        override val dialog: DialogViewData?
    ) : PageContentViewData(sid = sid)

    /**
     * Same split as FixedImageHeaderPageContent: header is built from the first component, and
     * content holds only the components after it.
     */
    data class FixedImageHeaderLargePageContent(
        val sid: String,
        val actionBar: ActionBarViewData?,
        val header: PageHeaderImageLargeViewData,
        val content: List<ComponentViewData>,
        override val dialog: DialogViewData?
    ) : PageContentViewData(sid = sid)

    /**
     * Has no action bar, so from ignores actionBarModel here. header is built from the first
     * component, and that same carousel component is also kept as the first item of content.
     */
    data class HeroHeaderPageContent(
        val sid: String,
        val header: HeroHeaderViewData,
        val content: List<ComponentViewData>,
        override val dialog: DialogViewData?
    ) : PageContentViewData(sid = sid)

    /**
     * content is a single full-screen view-data object rather than a component list.
     */
    data class TimelineCustomPageContent(
        val sid: String,
        val actionBar: ActionBarViewData?,
        val content: TimelineFullScreenPageViewData,
        override val dialog: DialogViewData?
    ) : PageContentViewData(sid = sid)

    /**
     * Declares dialog before actionBar, unlike its siblings. from passes named arguments, so the
     * parameter order has no effect there.
     */
    data class InteractiveImageCustomPageContent(
        val sid: String,
        override val dialog: DialogViewData?,
        val actionBar: ActionBarViewData?,
        val content: InteractiveImageFullScreenViewData
    ) : PageContentViewData(sid = sid)

    /**
     * Like the other full-screen layouts, holds one view-data object as content and builds its
     * action bar from the page id and analytics.
     */
    data class InfoPageCustomPageContent(
        val sid: String,
        val actionBar: ActionBarViewData?,
        val content: InfoPageFullScreenViewData,
        override val dialog: DialogViewData?
    ) : PageContentViewData(sid = sid)

    companion object {
        // Builds the view data for one page. pageId becomes sid and is also passed, with
        // actionBarModel and pageAnalytics, to ActionBarViewData.from. dialog is mapped only when
        // non-null, and only for layouts that hold one. components is not read at all when a
        // full-screen branch matches.
        fun from(
            pageId: String,
            components: List<ComponentModel>,
            actionBarModel: ActionBarModel?,
            dialog: DialogModel?,
            pageAnalytics: Map<String, String>,
            fullScreenPageModel: FullScreenPageModel?
        ): PageContentViewData =
            when {
                // Branch order sets priority: if fullScreenPageModel carries more than one
                // sub-model, the timeline wins, then the interactive image, then the info page.
                fullScreenPageModel?.timelineFullScreenPageModel != null -> TimelineCustomPageContent(
                    content = TimelineFullScreenPageViewData.from(fullScreenPageModel.timelineFullScreenPageModel!!),
                    actionBar = ActionBarViewData.from(pageId, actionBarModel, pageAnalytics),
                    dialog = dialog?.let { DialogViewData.from(it) },
                    sid = pageId,
                )

                // Reached only when the timeline sub-model is null.
                fullScreenPageModel?.interactiveImagePageModel != null -> {
                    InteractiveImageCustomPageContent(
                        sid = pageId,
                        dialog = dialog?.let { DialogViewData.from(it) },
                        actionBar = ActionBarViewData.from(pageId, actionBarModel, pageAnalytics),
                        content = InteractiveImageFullScreenViewData.from(fullScreenPageModel.interactiveImagePageModel!!),
                    )
                }

                // Reached only when both the timeline and interactive image sub-models are null.
                fullScreenPageModel?.infoPageFullScreenModel != null -> {
                    InfoPageCustomPageContent(
                        sid = pageId,
                        content = InfoPageFullScreenViewData.from(fullScreenPageModel.infoPageFullScreenModel!!),
                        actionBar = ActionBarViewData.from(pageId, actionBarModel, pageAnalytics),
                        dialog = dialog?.let { DialogViewData.from(it) },
                    )
                }

                else -> {
                    // Only the type of the first component selects the layout. For example,
                    // [PageHeaderImage, A, B] gives a header from the first item and content [A,
                    // B]. [HeroCarousel, A] gives a hero header and content [HeroCarousel, A]. An
                    // empty list makes firstOrNull return null, which falls through to
                    // ScrollablePageContent with empty content.
                    when (components.firstOrNull()) {
                        is PageHeaderImageComponentModel -> FixedImageHeaderPageContent(
                            sid = pageId,
                            header = PageHeaderImageViewData.from(components.first() as PageHeaderImageComponentModel),
                            content = components.drop(1)
                                .map { componentModel -> ComponentViewData.from(componentModel) },
                            actionBar = ActionBarViewData.from(pageId, actionBarModel, pageAnalytics),
                            dialog = dialog?.let { DialogViewData.from(it) }
                        )

                        is PageHeaderImageLargeComponentModel -> FixedImageHeaderLargePageContent(
                            sid = pageId,
                            header = PageHeaderImageLargeViewData.from(
                                components.first() as PageHeaderImageLargeComponentModel,
                            ),
                            content = components.drop(1)
                                .map { componentModel -> ComponentViewData.from(componentModel) },
                            actionBar = ActionBarViewData.from(pageId, actionBarModel, pageAnalytics),
                            dialog = dialog?.let { DialogViewData.from(it) }
                        )

                        is HeroCarouselComponentModel -> HeroHeaderPageContent(
                            sid = pageId,
                            header = HeroHeaderViewData.from(
                                components.first() as HeroCarouselComponentModel,
                            ),
                            content = components.map { componentModel -> ComponentViewData.from(componentModel) },
                            dialog = dialog?.let { DialogViewData.from(it) }
                        )

                        is WelcomeScreenComponentModel -> WelcomeScreenPageContent(
                            sid = pageId,
                            content = components.map { componentModel ->
                                ComponentViewData.from(componentModel)
                            },
                        )

                        else -> ScrollablePageContent(
                            sid = pageId,
                            content = components.map { componentModel -> ComponentViewData.from(componentModel) },
                            actionBar = ActionBarViewData.from(pageId, actionBarModel, pageAnalytics),
                            dialog = dialog?.let { DialogViewData.from(it) }
                        )
                    }
                }
            }
    }
}
