/*
 * Draws an ordered list of component view data items by checking each item's runtime type and
 * calling the matching design system composable, so items appear on screen in list order. Each
 * branch passes that item plus whichever of the shared inputs its component takes: the page
 * container specs, the global action callback, the load-more callback or the player flag. One
 * local flag is carried across the whole loop; any item of an opting-out type clears it, and after
 * the loop it decides whether a single 32 dp spacer closes the list. Null entries and the skip,
 * timeline and second interactive map types draw nothing and leave that flag alone.
 */
package com.solrino.presentation.ui.designsystem.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ARCarouselComponentViewData
import com.solrino.presentation.model.component.ActivityContainerViewData
import com.solrino.presentation.model.component.ArticleCarouselComponentViewData
import com.solrino.presentation.model.component.ArtistCarouselComponentViewData
import com.solrino.presentation.model.component.ArtistProfileComponentViewData
import com.solrino.presentation.model.component.BannerLargeDefaultViewData
import com.solrino.presentation.model.component.BannerLargeFullWidthComponentViewData
import com.solrino.presentation.model.component.BannerSmallFullWidthComponentViewData
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.component.CampaignCarouselComponentViewData
import com.solrino.presentation.model.component.CategoryCardGridComponentViewData
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.CreditsCardComponentViewData
import com.solrino.presentation.model.component.DividerComponentViewData
import com.solrino.presentation.model.component.ExhibitionCarouselComponentViewData
import com.solrino.presentation.model.component.ExpandableOpeningHoursComponentViewData
import com.solrino.presentation.model.component.ExpandableTextComponentViewData
import com.solrino.presentation.model.component.FeedCardComponentViewData
import com.solrino.presentation.model.component.FeedbackCardComponentViewData
import com.solrino.presentation.model.component.HeroCarouselComponentViewData
import com.solrino.presentation.model.component.HorizontalListItemComponentViewData
import com.solrino.presentation.model.component.HorizontalRowComponentViewData
import com.solrino.presentation.model.component.HostEntranceDetailsViewData
import com.solrino.presentation.model.component.HostPartOfCardComponentViewData
import com.solrino.presentation.model.component.ImageCarouselComponentViewData
import com.solrino.presentation.model.component.ImageContainerViewData
import com.solrino.presentation.model.component.InteractiveMapComponentViewData
import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2
import com.solrino.presentation.model.component.ListItemComponentViewData
import com.solrino.presentation.model.component.LocationCarouselComponentViewData
import com.solrino.presentation.model.component.LocationListItemViewData
import com.solrino.presentation.model.component.ObjectArtistCardComponentViewData
import com.solrino.presentation.model.component.ObjectCarouselComponentViewData
import com.solrino.presentation.model.component.ObjectGridComponentViewData
import com.solrino.presentation.model.component.PaginatedGridComponentViewData
import com.solrino.presentation.model.component.ShopItemCarouselComponentViewData
import com.solrino.presentation.model.component.ShortcutCardCarouselComponentViewData
import com.solrino.presentation.model.component.ShortcutTagCardCarouselComponentViewData
import com.solrino.presentation.model.component.SkipComponentViewData
import com.solrino.presentation.model.component.SpacingComponentViewData
import com.solrino.presentation.model.component.SponsoredCardComponentViewData
import com.solrino.presentation.model.component.StaticMapCardComponentViewData
import com.solrino.presentation.model.component.TabsComponentViewData
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.model.component.TimelineComponentViewData
import com.solrino.presentation.model.component.TourButtonGroupComponentViewData
import com.solrino.presentation.model.component.TourCarouselComponentViewData
import com.solrino.presentation.model.component.TourGridComponentViewData
import com.solrino.presentation.model.component.TracklistCarouselComponentViewData
import com.solrino.presentation.model.component.VenueCarouselComponentViewData
import com.solrino.presentation.model.component.VenueGridComponentViewData
import com.solrino.presentation.model.component.VideoCarouselComponentViewData
import com.solrino.presentation.model.component.WayFindingListItemComponentViewData
import com.solrino.presentation.model.component.WelcomeScreenComponentViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.components.activityplanner.ActivityContainerComponent
import com.solrino.presentation.ui.designsystem.components.banner.BannerLargeDefaultComponent
import com.solrino.presentation.ui.designsystem.components.banner.BannerLargeFullWidthComponent
import com.solrino.presentation.ui.designsystem.components.banner.BannerSmallFullWidthComponent
import com.solrino.presentation.ui.designsystem.components.button.ButtonComponent
import com.solrino.presentation.ui.designsystem.components.button.TourButtonGroupComponent
import com.solrino.presentation.ui.designsystem.components.card.CreditsCardComponent
import com.solrino.presentation.ui.designsystem.components.card.FeedCardComponent
import com.solrino.presentation.ui.designsystem.components.card.HostPartOfCardComponent
import com.solrino.presentation.ui.designsystem.components.card.ObjectArtistCardComponent
import com.solrino.presentation.ui.designsystem.components.card.SponsoredCardComponent
import com.solrino.presentation.ui.designsystem.components.card.StaticMapCardComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ARCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ArticleCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ArtistCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.CampaignCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ExhibitionCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.FeedbackCardComponent
import com.solrino.presentation.ui.designsystem.components.carousel.HeroCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.HorizontalRowComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ImageCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.LocationCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ObjectCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ShopItemCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ShortcutCardCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.ShortcutTagCardCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.TourCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.TracklistCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.VenueCarouselComponent
import com.solrino.presentation.ui.designsystem.components.carousel.VideoCarouselComponent
import com.solrino.presentation.ui.designsystem.components.divider.DividerComponent
import com.solrino.presentation.ui.designsystem.components.expandableopeninghours.ExpandableOpeningHoursComponent
import com.solrino.presentation.ui.designsystem.components.grid.CategoryCardGridComponent
import com.solrino.presentation.ui.designsystem.components.grid.ObjectGridComponent
import com.solrino.presentation.ui.designsystem.components.grid.PaginatedGridComponent
import com.solrino.presentation.ui.designsystem.components.grid.TourGridComponent
import com.solrino.presentation.ui.designsystem.components.grid.VenueGridComponent
import com.solrino.presentation.ui.designsystem.components.hostentrance.HostEntranceComponent
import com.solrino.presentation.ui.designsystem.components.imagecontainer.ImageContainerComponent
import com.solrino.presentation.ui.designsystem.components.interactivemap.InteractiveMapComponent
import com.solrino.presentation.ui.designsystem.components.listitem.HorizontalListItemComponent
import com.solrino.presentation.ui.designsystem.components.listitem.ListItemComponent
import com.solrino.presentation.ui.designsystem.components.listitem.WayFindingListItemComponent
import com.solrino.presentation.ui.designsystem.components.profile.ArtistProfileComponent
import com.solrino.presentation.ui.designsystem.components.tabs.TabsComponent
import com.solrino.presentation.ui.designsystem.components.text.ExpandableTextComponent
import com.solrino.presentation.ui.designsystem.components.text.TextComponent
import com.solrino.presentation.ui.designsystem.components.welcome.WelcomeScreenComponent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.view.list.location.LocationListItemComponent

/**
 * Renders every entry of components in one pass. pageContainerSpecs goes only to components that
 * size themselves against the page. onAction is the single outlet for user actions from the child
 * components that take it. onRequestLoadMore, which receives a context string and a limit, goes
 * only to the paginated grid, tabs and interactive map branches. isInPlayer defaults to false and
 * only the expandable text branch reads it. An empty list runs no branch, so the flag stays true
 * and only the trailing spacer is drawn.
 */
@Composable
fun ComponentFactory(
    pageContainerSpecs: PageContainerSpecs,
    components: List<ComponentViewData?>,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (context: String, limit: Int) -> Unit,
    isInPlayer: Boolean = false,
) {
    // Plain local, not remembered, so every recomposition starts it at true and rebuilds it from
    // the current list. It only ever moves from true to false, so one opting-out item anywhere
    // suppresses the spacer for the whole list. Example: for a list of text, paginated grid and
    // button, the grid branch sets it to false and no spacer is drawn, even though the button
    // comes last.
    var shouldAddSpacer = true
    // Each entry goes to at most one branch, and the order of the list is the order in which the
    // composables are emitted.
    components.forEach { componentViewData ->
        when (componentViewData) {
            is TextComponentViewData -> {
                // The side margin comes from the LocalPageContainerComponentSizes composition
                // local read at this call site. It therefore reflects the nearest provider above
                // this factory, and the same value is applied on both the left and the right.
                TextComponent(
                    modifier = Modifier
                        .padding(
                            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                        ),
                    component = componentViewData,
                )
            }
            is ButtonComponentViewData -> {
                // No padding is applied here. Any inset around the button has to come from
                // ButtonComponent itself.
                ButtonComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            // This branch has no `is` check, so the entry is compared by equality with the
            // DividerComponentViewData object itself. The divider receives no data from the item.
            DividerComponentViewData -> {
                DividerComponent()
            }
            is ExpandableOpeningHoursComponentViewData -> {
                // Takes only the item, with no callback, so this component cannot raise a
                // GlobalAction through this factory.
                ExpandableOpeningHoursComponent(component = componentViewData)
            }
            is ExpandableTextComponentViewData -> {
                // Only branch that forwards isInPlayer. It also receives the page specs and the
                // action callback, and uses the same horizontal side margin as plain text.
                ExpandableTextComponent(
                    modifier = Modifier
                        .padding(
                            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                        ),
                    component = componentViewData,
                    pageContainerSpecs = pageContainerSpecs,
                    onAction = onAction,
                    isInPlayer = isInPlayer,
                )
            }
            is HostEntranceDetailsViewData -> {
                // Takes only the item, with no action callback and no padding from here.
                HostEntranceComponent(component = componentViewData)
            }
            is PaginatedGridComponentViewData -> {
                // The flag is cleared before the grid is emitted. Together with the load-more
                // callback passed below, this means a list containing a paginated grid never gets
                // the trailing spacer.
                shouldAddSpacer = false
                PaginatedGridComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction,
                    onRequestLoadMore = onRequestLoadMore,
                )
            }
            is TabsComponentViewData -> {
                // Clears the flag just as the grid branch does. The tabs also receive
                // onRequestLoadMore and the page specs, and draw without the trailing spacer.
                shouldAddSpacer = false
                TabsComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction,
                    onRequestLoadMore = onRequestLoadMore,
                )
            }
            is StaticMapCardComponentViewData -> {
                // This branch and the card and carousel branches below it mostly follow one
                // pattern: the item and onAction, with no padding and no flag change. Any spacing
                // for them is left to each component.
                StaticMapCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is ObjectArtistCardComponentViewData -> {
                // Same pattern as the static map card: the item and the action callback, with
                // nothing else passed.
                ObjectArtistCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is CreditsCardComponentViewData -> {
                // Only the item is passed. The credits card has no way to raise actions through
                // this factory.
                CreditsCardComponent(
                    component = componentViewData
                )
            }

            is ArtistCarouselComponentViewData -> {
                // The item and onAction only. The flag is left set, so the trailing spacer still
                // follows.
                ArtistCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ShopItemCarouselComponentViewData -> {
                // Same item-plus-callback pattern, with no padding applied here.
                ShopItemCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            
            is VenueCarouselComponentViewData -> {
                // Same pattern as the other carousels.
                VenueCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            
            is ObjectCarouselComponentViewData -> {
                // Same pattern as the other carousels.
                ObjectCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            
            is TourCarouselComponentViewData -> {
                // Same pattern as the other carousels.
                TourCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            
            is TracklistCarouselComponentViewData -> {
                // Only the start edge gets the side margin and no end padding is applied here.
                // This differs from the text branches, which pad both sides.
                TracklistCarouselComponent(
                    modifier = Modifier.padding(
                        start = LocalPageContainerComponentSizes.current.sideMargins
                    ),
                    component = componentViewData,
                    onAction = onAction
                )
            }
            
            is HostPartOfCardComponentViewData -> {
                // The item and onAction are passed. It has no page specs and no padding from this
                // factory.
                HostPartOfCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            
            is ShortcutCardCarouselComponentViewData -> {
                // Same carousel pattern as above.
                ShortcutCardCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            
            is ImageCarouselComponentViewData -> {
                // Same carousel pattern as above.
                ImageCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is LocationCarouselComponentViewData -> {
                // Same carousel pattern as above.
                LocationCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is HeroCarouselComponentViewData -> {
                // Unlike the other carousels, the hero carousel also receives pageContainerSpecs.
                HeroCarouselComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is VenueGridComponentViewData -> {
                // The grids from here to the category grid take the item and onAction only. Unlike
                // the paginated grid, they get no load-more callback and do not clear the spacer
                // flag.
                VenueGridComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is TourGridComponentViewData -> {
                // Same as the venue grid: the item and callback, with the spacer kept.
                TourGridComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is CategoryCardGridComponentViewData -> {
                // Same as the venue grid: the item and callback, with the spacer kept.
                CategoryCardGridComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is ShortcutTagCardCarouselComponentViewData -> {
                // Same carousel pattern as above.
                ShortcutTagCardCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ArtistProfileComponentViewData -> {
                // Receives the page specs in addition to the item and callback.
                ArtistProfileComponent(
                    component = componentViewData,
                    pageContainerSpecs = pageContainerSpecs,
                    onAction = onAction
                )
            }

            is BannerSmallFullWidthComponentViewData -> {
                // The three banner branches all pass the item and onAction only, with no padding
                // and no flag change.
                BannerSmallFullWidthComponent(
                    component = componentViewData, onAction = onAction
                )
            }

            is BannerLargeDefaultViewData -> {
                // Same as the small full-width banner.
                BannerLargeDefaultComponent(
                    component = componentViewData, onAction = onAction
                )
            }

            is BannerLargeFullWidthComponentViewData -> {
                // Same as the small full-width banner.
                BannerLargeFullWidthComponent(
                    component = componentViewData, onAction = onAction
                )
            }

            is InteractiveMapComponentViewData -> {
                // Clears the flag and forwards the load-more callback and page specs. The second
                // interactive map type on the next branch has an empty body, so it draws nothing
                // and keeps the flag.
                shouldAddSpacer = false
                InteractiveMapComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction,
                    onRequestLoadMore = onRequestLoadMore,
                )
            }
            is InteractiveMapComponentViewDataV2 -> {}
            is ArticleCarouselComponentViewData -> {
                // The article carousel clears the flag, unlike the other carousels, so a list that
                // contains one draws no trailing spacer.
                shouldAddSpacer = false
                ArticleCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is ObjectGridComponentViewData -> {
                // The item and onAction only. The spacer is kept.
                ObjectGridComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is ImageContainerViewData -> {
                // The item and onAction only. The spacer is kept.
                ImageContainerComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is TourButtonGroupComponentViewData -> {
                // The item and onAction only. The spacer is kept.
                TourButtonGroupComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is ListItemComponentViewData -> {
                // Takes only the item, with no action callback and no padding from here.
                ListItemComponent(
                    component = componentViewData,
                )
            }
            is VideoCarouselComponentViewData -> {
                // Same carousel pattern as above.
                VideoCarouselComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is ARCarouselComponentViewData -> {
                // Same carousel pattern as above.
                ARCarouselComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is LocationListItemViewData -> {
                // The size is fixed at LARGE for every location list item rendered through this
                // factory. It is padded on both sides by the side margin.
                LocationListItemComponent(
                    modifier = Modifier
                        .padding(
                            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                        ),
                    component = componentViewData,
                    onAction = onAction,
                    size = ComponentSizeTypeViewData.LARGE
                )
            }
            is SponsoredCardComponentViewData -> {
                // The sponsored card clears the flag, so a list that contains one gets no trailing
                // spacer.
                shouldAddSpacer = false
                SponsoredCardComponent(
                    onAction = onAction,
                    component = componentViewData,
                )
            }
            is ExhibitionCarouselComponentViewData -> {
                // Same carousel pattern as above.
                ExhibitionCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is CampaignCarouselComponentViewData -> {
                // Same carousel pattern as above.
                CampaignCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is HorizontalRowComponentViewData -> {
                // Same item-plus-callback pattern as the carousels.
                HorizontalRowComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            // Matched by equality with the object, as the divider is. It draws nothing and leaves
            // the flag unchanged, so a list made only of skip items still gets the trailing
            // spacer.
            SkipComponentViewData -> {}
            is FeedbackCardComponentViewData -> {
                // Same item-plus-callback pattern as the carousels.
                FeedbackCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is SpacingComponentViewData -> {
                // SpacingComponent is called without an import, so it resolves within this
                // package. It takes only the item.
                SpacingComponent(component = componentViewData)
            }
            
            is FeedCardComponentViewData -> {
                // Same item-plus-callback pattern as the carousels. The timeline type on the
                // branch after it has an empty body and draws nothing.
                FeedCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is TimelineComponentViewData -> {}
            is WelcomeScreenComponentViewData -> {
                // Clears the flag and passes the page specs, so a list that contains the welcome
                // screen ends without the 32 dp spacer.
                shouldAddSpacer = false
                WelcomeScreenComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction
                )
            }
            is HorizontalListItemComponentViewData -> {
                // Start, top and end are all set to the side margin and bottom is left at zero. No
                // action callback is passed.
                HorizontalListItemComponent(
                    modifier = Modifier
                        .padding(
                            start = LocalPageContainerComponentSizes.current.sideMargins,
                            top = LocalPageContainerComponentSizes.current.sideMargins,
                            end = LocalPageContainerComponentSizes.current.sideMargins,
                        ),
                    component = componentViewData,
                )
            }

            is ActivityContainerViewData -> {
                // Uses the same start, top and end inset as the horizontal list item, but also
                // forwards onAction.
                ActivityContainerComponent(
                    modifier = Modifier
                        .padding(
                            start = LocalPageContainerComponentSizes.current.sideMargins,
                            top = LocalPageContainerComponentSizes.current.sideMargins,
                            end = LocalPageContainerComponentSizes.current.sideMargins,
                        ),
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            is WayFindingListItemComponentViewData -> {
                // The item and onAction only, with no padding from here.
                WayFindingListItemComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }
            // Null entries are allowed by the list type and are skipped without drawing anything
            // or touching the flag.
            null ->{}
        }
    }
    // Checked once after the loop, so at most one spacer is added per call. Its height is a fixed
    // 32 dp, not taken from the page side margins.
    if(shouldAddSpacer) {
        Spacer(modifier = Modifier.height(32.dp))
    }
}
