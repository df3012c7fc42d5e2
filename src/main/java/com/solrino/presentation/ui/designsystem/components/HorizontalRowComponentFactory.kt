/*
 * Turns a list of component view data into Compose elements by checking each item's concrete type
 * and calling the matching design-system composable with it. HorizontalRowComponentFactory walks
 * the list in order and emits one child per item it renders, so the caller's layout decides how
 * those children are arranged. The action handler, the load-more callback, the page container
 * specs and the player flag come from the caller, and each renderer gets only the ones it accepts.
 * Some types are matched by empty branches, so they draw nothing here.
 */
package com.solrino.presentation.ui.designsystem.components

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
import com.solrino.presentation.ui.designsystem.components.banner.BannerLargeDefaultComponent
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
import com.solrino.presentation.ui.designsystem.components.listitem.ListItemComponent
import com.solrino.presentation.ui.designsystem.components.listitem.WayFindingListItemComponent
import com.solrino.presentation.ui.designsystem.components.profile.ArtistProfileComponent
import com.solrino.presentation.ui.designsystem.components.tabs.TabsComponent
import com.solrino.presentation.ui.designsystem.components.text.ExpandableTextComponent
import com.solrino.presentation.ui.designsystem.components.text.TextComponent
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.view.list.location.LocationListItemComponent

/**
 * Emits no layout of its own, so every child it produces lands directly in the caller's layout
 * scope. pageContainerSpecs goes to six renderers and onRequestLoadMore to three: the interactive
 * map, the paginated grid and the tabs. isInPlayer defaults to false and reaches only the
 * expandable text. Most renderers share onAction, so one handler receives the actions of every
 * item in the list.
 */
@Composable
fun HorizontalRowComponentFactory(
    pageContainerSpecs: PageContainerSpecs,
    components: List<ComponentViewData>,
    onAction: (globalAction: GlobalAction) -> Unit,
    onRequestLoadMore: (parentId: String, pageNumber: Int) -> Unit,
    isInPlayer: Boolean = false,
) {
    // Items are emitted in list order, so the first element of components is drawn first, and an
    // empty list emits nothing. Branches are tried top to bottom and the first match wins, so if
    // one view-data type extends another, the earlier branch takes it. For example,
    // [TextComponentViewData, DividerComponentViewData] yields a padded TextComponent followed by
    // a DividerComponent.
    components.forEach { componentViewData ->
        when (componentViewData) {
            is ActivityContainerViewData -> {}
            is ArtistCarouselComponentViewData -> {
                // Like most carousels here, it receives only its data and the action handler. It
                // gets neither page specs nor the load-more callback, so it cannot ask for more
                // pages through this factory.
                ArtistCarouselComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }

            is ArtistProfileComponentViewData -> {
                // Unlike the carousels around it, the artist profile also gets pageContainerSpecs.
                ArtistProfileComponent(
                    component = componentViewData,
                    pageContainerSpecs = pageContainerSpecs,
                    onAction = onAction,
                )
            }

            is ARCarouselComponentViewData -> {
                // Gets its data and onAction only, so anything it triggers reaches the caller as a
                // GlobalAction.
                ARCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ArticleCarouselComponentViewData -> {
                // Gets the same two arguments as the other plain carousels: data and handler.
                ArticleCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is BannerSmallFullWidthComponentViewData -> {
                // Only the small full-width banner is drawn. The large full-width variant just
                // below has an empty branch and renders nothing in this row.
                BannerSmallFullWidthComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is BannerLargeFullWidthComponentViewData -> {}

            is BannerLargeDefaultViewData -> {
                // The large default banner is rendered, in contrast to the large full-width banner
                // matched just above it.
                BannerLargeDefaultComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ButtonComponentViewData -> {
                // Button taps can reach the caller only through the shared onAction handler passed
                // here.
                ButtonComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is CampaignCarouselComponentViewData -> {
                // Gets its data and the shared handler, like the other plain carousels.
                CampaignCarouselComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }

            is CategoryCardGridComponentViewData -> {
                // This grid gets no load-more callback, unlike the paginated grid further down, so
                // it cannot ask for further pages.
                CategoryCardGridComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is CreditsCardComponentViewData -> {
                // Gets no onAction, so the credits card sends nothing back through this factory's
                // callback.
                CreditsCardComponent(component = componentViewData)
            }

            // Matched by equality rather than an is-check, so this branch fires only for a value
            // equal to DividerComponentViewData itself.
            DividerComponentViewData -> {
                // Takes no arguments, so every divider drawn here looks the same whatever the list
                // holds.
                DividerComponent()
            }

            is ExhibitionCarouselComponentViewData -> {
                // Exhibition carousel gets its data and the shared handler.
                ExhibitionCarouselComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }

            is ExpandableOpeningHoursComponentViewData -> {
                // Only the data is passed, so nothing this component does reaches onAction.
                ExpandableOpeningHoursComponent(
                    component = componentViewData
                )
            }

            is ExpandableTextComponentViewData -> {
                // This is the only branch that forwards isInPlayer, so the player flag affects
                // only expandable text in this row. It also gets the page specs and the handler.
                ExpandableTextComponent(
                    component = componentViewData,
                    pageContainerSpecs = pageContainerSpecs,
                    onAction = onAction,
                    isInPlayer = isInPlayer,
                )
            }

            is FeedCardComponentViewData -> {
                // Feed card gets its data and the shared handler.
                FeedCardComponent(component = componentViewData, onAction = onAction)
            }

            is FeedbackCardComponentViewData -> {
                // Renders the feedback card data with the shared handler.
                FeedbackCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is HeroCarouselComponentViewData -> {
                // Hero carousel also gets the page specs, along with its data and the handler.
                HeroCarouselComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction,
                )
            }

            is HorizontalListItemComponentViewData -> {}
            is HorizontalRowComponentViewData -> {
                // A HorizontalRowComponentViewData in the list is drawn by HorizontalRowComponent,
                // not by a recursive call to this factory. It is passed neither the page specs nor
                // the load-more callback.
                HorizontalRowComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is HostEntranceDetailsViewData -> {
                // Its data is passed positionally and it gets no action handler.
                HostEntranceComponent(componentViewData)
            }

            is HostPartOfCardComponentViewData -> {
                // Renders the card with its data and the shared handler.
                HostPartOfCardComponent(
                    component = componentViewData,
                    onAction = onAction,
                )
            }

            is ImageCarouselComponentViewData -> {
                // Image carousel gets its data and the shared handler.
                ImageCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ImageContainerViewData -> {
                // Image container gets its data and the shared handler.
                ImageContainerComponent(component = componentViewData, onAction = onAction)
            }

            is InteractiveMapComponentViewData -> {
                // This is one of three branches that forward onRequestLoadMore, so the map can ask
                // the caller for a page of items by parent id and page number.
                // InteractiveMapComponentViewDataV2 is matched separately at the end by an empty
                // branch, so only this type is drawn as a map.
                InteractiveMapComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction,
                    onRequestLoadMore = onRequestLoadMore,
                )
            }

            is LocationCarouselComponentViewData -> {
                // Location carousel gets its data and the shared handler.
                LocationCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ListItemComponentViewData -> {
                // Plain list items get neither a modifier nor an action handler here.
                ListItemComponent(component = componentViewData)
            }

            is LocationListItemViewData -> {
                // Size is fixed to LARGE for every location list item drawn by this factory,
                // whatever the view data holds.
                LocationListItemComponent(
                    component = componentViewData,
                    onAction = onAction,
                    size = ComponentSizeTypeViewData.LARGE
                )
            }

            is ObjectArtistCardComponentViewData -> {
                // Renders the object artist card with the shared handler.
                ObjectArtistCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ObjectCarouselComponentViewData -> {
                // Object carousel gets its data and the shared handler.
                ObjectCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ObjectGridComponentViewData -> {
                // Unlike the paginated grid below, this grid gets no load-more callback.
                ObjectGridComponent(component = componentViewData, onAction = onAction)
            }

            is PaginatedGridComponentViewData -> {
                // This grid gets the page specs and onRequestLoadMore. It can request page
                // pageNumber for the given parentId through the caller.
                PaginatedGridComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction,
                    onRequestLoadMore = onRequestLoadMore,
                )
            }

            is ShopItemCarouselComponentViewData -> {
                // Shop item carousel gets its data and the shared handler.
                ShopItemCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is ShortcutCardCarouselComponentViewData -> {
                // Shortcut card carousel gets its data and the shared handler.
                ShortcutCardCarouselComponent(component = componentViewData, onAction = onAction)
            }

            is ShortcutTagCardCarouselComponentViewData -> {
                // Renders the tag variant of the shortcut carousel with the same two arguments.
                ShortcutTagCardCarouselComponent(component = componentViewData, onAction = onAction)
            }

            // Like the divider, this value is compared by equality, and it produces no output.
            // ActivityContainer, BannerLargeFullWidth, HorizontalListItem, Timeline, WelcomeScreen
            // and InteractiveMapComponentViewDataV2 items also fall into empty branches and draw
            // nothing.
            SkipComponentViewData -> {}
            is SpacingComponentViewData -> {
                // Spacing gets only its data and no action handler.
                SpacingComponent(component = componentViewData)
            }

            is SponsoredCardComponentViewData -> {
                // Renders the sponsored card with its data and the shared handler.
                SponsoredCardComponent(component = componentViewData, onAction = onAction)
            }

            is StaticMapCardComponentViewData -> {
                // Renders the static map card with its data and the shared handler.
                StaticMapCardComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is TabsComponentViewData -> {
                // Tabs receive the page specs, the action handler and the load-more callback.
                // Together with the interactive map and the paginated grid, they are the only
                // receivers of onRequestLoadMore.
                TabsComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = componentViewData,
                    onAction = onAction,
                    onRequestLoadMore = onRequestLoadMore
                )
            }

            is TextComponentViewData -> {
                // This is the only branch that supplies a Modifier. Text is inset 16 dp from the
                // start edge, which is the right side in right-to-left layouts.
                TextComponent(Modifier.padding(start = 16.dp), component = componentViewData)
            }

            is TimelineComponentViewData -> {}
            is TourButtonGroupComponentViewData -> {
                // Renders the tour button group with its data and the shared handler.
                TourButtonGroupComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is TourCarouselComponentViewData -> {
                // Tour carousel gets its data and the shared handler.
                TourCarouselComponent(component = componentViewData, onAction = onAction)
            }

            is TourGridComponentViewData -> {
                // This grid gets no load-more callback or page specs.
                TourGridComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is TracklistCarouselComponentViewData -> {
                // Tracklist carousel gets its data and the shared handler.
                TracklistCarouselComponent(component = componentViewData, onAction = onAction)
            }

            is VenueCarouselComponentViewData -> {
                // Venue carousel gets its data and the shared handler.
                VenueCarouselComponent(component = componentViewData, onAction = onAction)
            }

            is VenueGridComponentViewData -> {
                // Arguments are positional here, so their order must match VenueGridComponent's
                // parameters: the data first, then the handler.
                VenueGridComponent(componentViewData, onAction)
            }

            is VideoCarouselComponentViewData -> {
                // Video carousel gets its data and the shared handler.
                VideoCarouselComponent(
                    component = componentViewData,
                    onAction = onAction
                )
            }

            is WayFindingListItemComponentViewData -> {
                // This is the last branch that renders anything. The two types matched after it
                // draw nothing.
                WayFindingListItemComponent(component = componentViewData, onAction = onAction)
            }

            is WelcomeScreenComponentViewData -> {}

            is InteractiveMapComponentViewDataV2 -> {}
        }
    }
}
