/*
 * Draws a page's list of component view data in order, wrapping each item in a Box and sending it
 * to the composable for its type. Each item passes through two type checks. The first picks a
 * modifier: no card, a card with only vertical inset, or a card inset on all sides. The second
 * picks the composable that draws the content, passing onAction and, for paginated items,
 * onRequestLoadMore through unchanged. A local flag records whether any item that handles its own
 * end spacing was drawn, and that flag decides whether a 32dp spacer follows the list.
 */
package com.solrino.presentation.ui.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ARCarouselComponentViewData
import com.solrino.presentation.model.component.ActivityContainerViewData
import com.solrino.presentation.model.component.ArticleCarouselComponentViewData
import com.solrino.presentation.model.component.ArtistCarouselComponentViewData
import com.solrino.presentation.model.component.ArtistProfileComponentViewData
import com.solrino.presentation.model.component.BannerLargeDefaultViewData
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
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.view.list.location.LocationListItemComponent

/**
 * Emits one Box per entry of components straight into the caller's layout scope, so the caller's
 * layout decides how the boxes stack. It adds no scroll or list container of its own. An empty
 * list emits no boxes but still gets the trailing 32dp spacer, because the flag is only cleared
 * inside the loop. pageContainerSpecs is passed only to the few components that take it, and this
 * function never calls onAction or onRequestLoadMore itself.
 */
@Composable
internal fun PlayerComponentFactory(
    pageContainerSpecs: PageContainerSpecs,
    components: List<ComponentViewData>,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (componentId: String, page: Int) -> Unit,
) {
    // A plain local, not remembered state, so every recomposition starts again at true and rescans
    // the list. Once any item clears it, it stays false for the rest of the call. Six item types
    // clear it: paginated grid, tabs, interactive map, article carousel, sponsored card and
    // welcome screen. For example, [Text, Tabs] ends with the flag false and no spacer, while
    // [Text, Button] keeps it true and gets the spacer.
    var shouldAddGlobalSpacer = true
    // Modifier order matters. The first padding is a 12dp margin outside the card, the background
    // fills what is left with a 16dp rounded rectangle, and the last padding insets the content
    // inside that card. For most items, content sits 12 + 12 = 24dp in from the box edge
    // horizontally and 12 + 16 = 28dp vertically. Two cards in a row end up 24dp apart. The
    // object, tour, location and venue carousels get only vertical inner padding, so their rows
    // reach the card's left and right edges. Dividers, spacing and the skip marker get no margin
    // and no card.
    components.forEach { viewData ->
        var modifier: Modifier = when (viewData) {
            is DividerComponentViewData,
            is SpacingComponentViewData,
            is SkipComponentViewData,
            -> Modifier

            is ObjectCarouselComponentViewData,
            is TourCarouselComponentViewData,
            is LocationCarouselComponentViewData,
            is VenueCarouselComponentViewData,
            -> Modifier
                .padding(12.dp)
                .background(
                    LocalSolrinoColors.current.neutral.background.colorBgWeak,
                    RoundedCornerShape(16.dp)
                )
                .padding(vertical = 16.dp)

            else -> Modifier
                .padding(12.dp)
                .background(
                    LocalSolrinoColors.current.neutral.background.colorBgWeak,
                    RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 12.dp, vertical = 16.dp)
        }
        // Box is an inline composable, so its content lambda runs during this call. That is why
        // the flag writes made inside the content are already visible when the spacer check after
        // the loop runs. TopStart pins content that is narrower than the card, such as a button,
        // to the card's top-left inner corner rather than centring it. A type with no branch below
        // still gets the full card modifier, so its box draws an empty card of at least 24dp by
        // 32dp of background.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // Kotlin takes the first branch that matches, and each is branch smart-casts viewData
            // so the matching composable gets the concrete type. Divider and Skip are compared by
            // equality with their values, not by a type test. Any view data that matches no branch
            // falls to the empty else and draws nothing inside its box.
            when (viewData) {
                is TextComponentViewData -> {
                    // fillMaxWidth stretches the text to the card's inner width: the box width
                    // minus 24dp of outer margin and 24dp of inner horizontal padding. Alignment
                    // inside the text then works across that full width instead of the text's own
                    // measured width.
                    TextComponent(
                        modifier = Modifier.fillMaxWidth(), component = viewData
                    )
                }


                is ButtonComponentViewData -> ButtonComponent(
                    component = viewData,
                    onAction = onAction
                )

                // Nothing is emitted inside the box, and because the first check gave this box the
                // plain Modifier, the box has no padding and draws no background. It takes only
                // the minimum size that its parent's constraints require.
                DividerComponentViewData -> {
                }

                is ExpandableOpeningHoursComponentViewData -> ExpandableOpeningHoursComponent(
                    component = viewData
                )

                is ExpandableTextComponentViewData -> ExpandableTextComponent(
                    component = viewData,
                    pageContainerSpecs = pageContainerSpecs,
                    onAction = onAction,
                    isInPlayer = true
                )

                is HostEntranceDetailsViewData -> HostEntranceComponent(component = viewData)

                is PaginatedGridComponentViewData -> {
                    // Clears the trailing spacer for the whole list, not just for this item,
                    // because the grid manages its own bottom spacing and paging.
                    shouldAddGlobalSpacer = false
                    // One of three components that receive onRequestLoadMore. The others are tabs
                    // and the interactive map. The callback is forwarded unchanged with its
                    // componentId and page arguments, so the page number is chosen inside the
                    // grid, not here.
                    PaginatedGridComponent(
                        pageContainerSpecs = pageContainerSpecs,
                        component = viewData,
                        onAction = onAction,
                        onRequestLoadMore = onRequestLoadMore,
                    )
                }

                is TabsComponentViewData -> {
                    // Tabs also suppress the trailing 32dp spacer for the whole list once they
                    // appear anywhere in it, even if more items follow.
                    shouldAddGlobalSpacer = false
                    // Tabs get both pageContainerSpecs and onRequestLoadMore, so content loaded
                    // further down inside a tab can ask for more pages through the same callback
                    // the grid uses.
                    TabsComponent(
                        pageContainerSpecs = pageContainerSpecs,
                        component = viewData,
                        onAction = onAction,
                        onRequestLoadMore = onRequestLoadMore,
                    )
                }

                // Cards
                is StaticMapCardComponentViewData -> StaticMapCardComponent(
                    component = viewData,
                    onAction = onAction
                )
                is ObjectArtistCardComponentViewData -> ObjectArtistCardComponent(
                    component = viewData,
                    onAction = onAction
                )
                is CreditsCardComponentViewData -> CreditsCardComponent(component = viewData)


                // Carousel Components
                is ArtistCarouselComponentViewData -> ArtistCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )
                is ShopItemCarouselComponentViewData -> ShopItemCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )
                is VenueCarouselComponentViewData -> VenueCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )
                is ObjectCarouselComponentViewData -> ObjectCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )
                is TourCarouselComponentViewData -> TourCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )
                is TracklistCarouselComponentViewData -> TracklistCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )
                is HostPartOfCardComponentViewData -> HostPartOfCardComponent(
                    component = viewData,
                    onAction = onAction
                )
                is ShortcutCardCarouselComponentViewData -> ShortcutCardCarouselComponent(
                    component = viewData,
                    onAction = onAction,
                )
                is ImageCarouselComponentViewData -> ImageCarouselComponent(
                    component = viewData,
                    onAction = onAction,
                )
                is LocationCarouselComponentViewData -> LocationCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )
                is HeroCarouselComponentViewData -> HeroCarouselComponent(
                    pageContainerSpecs = pageContainerSpecs,
                    component = viewData,
                    onAction= onAction,
                )

                //Grid Components
                is VenueGridComponentViewData -> {
                    // The venue grid falls into the first check's else case, so it sits inside a
                    // card with 12dp side insets. The venue carousel, by contrast, is only inset
                    // vertically and reaches the card's left and right edges.
                    VenueGridComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }
                is TourGridComponentViewData -> {
                    // Like the venue grid, the tour grid keeps the full horizontal inset, unlike
                    // the tour carousel above, whose rows span the card's edges.
                    TourGridComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }
                is CategoryCardGridComponentViewData -> {
                    // Receives only onAction, with no pageContainerSpecs or load-more callback, so
                    // it works only with whatever items are already in the view data.
                    CategoryCardGridComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }

                is ShortcutTagCardCarouselComponentViewData -> ShortcutTagCardCarouselComponent(
                    component = viewData,
                    onAction = onAction,
                )

                is ArtistProfileComponentViewData -> ArtistProfileComponent(
                    component = viewData,
                    pageContainerSpecs = pageContainerSpecs,
                    onAction = onAction
                )

                // Banners
                is BannerSmallFullWidthComponentViewData -> BannerSmallFullWidthComponent(
                    component = viewData,
                    onAction = onAction,
                )
                is BannerLargeDefaultViewData -> BannerLargeDefaultComponent(
                    component = viewData,
                    onAction = onAction,
                )
                is InteractiveMapComponentViewData -> {
                    // Clearing the flag here takes effect before the map is composed. Because the
                    // check runs after the loop, it doesn't matter whether the map is the first or
                    // last item.
                    shouldAddGlobalSpacer = false
                    // The third receiver of onRequestLoadMore, along with pageContainerSpecs, so
                    // the map can ask for more data for its componentId through the caller.
                    InteractiveMapComponent(
                        pageContainerSpecs = pageContainerSpecs,
                        component = viewData,
                        onAction = onAction,
                        onRequestLoadMore = onRequestLoadMore,
                    )

                }
                is InteractiveMapComponentViewDataV2-> {
                    // TODO() - implement the new interactive map compose ui
                }
                is ArticleCarouselComponentViewData -> {
                    // An article carousel anywhere in the list removes the trailing spacer, even
                    // though the carousel itself is not given pageContainerSpecs.
                    shouldAddGlobalSpacer = false
                    // Drawn inside the standard card with both insets, since only the object,
                    // tour, location and venue carousels get the edge-to-edge variant.
                    ArticleCarouselComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }
                is ObjectGridComponentViewData -> ObjectGridComponent(
                    component = viewData,
                    onAction = onAction
                )

                is ImageContainerViewData -> {
                    // The image container gets the full card inset, so any image it draws is 24dp
                    // in from each side edge of the box rather than touching it.
                    ImageContainerComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }

                is TimelineComponentViewData -> {
                }

                is TourButtonGroupComponentViewData -> TourButtonGroupComponent(
                    component = viewData,
                    onAction = onAction
                )

                is ListItemComponentViewData -> ListItemComponent(
                    component = viewData
                )

                is VideoCarouselComponentViewData -> VideoCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )

                is ARCarouselComponentViewData -> ARCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )

                is LocationListItemViewData -> {
                    // Adds the page's side margins as extra horizontal padding inside the card, on
                    // top of the card's own 12dp inset. With side margins of 16dp, for example,
                    // content starts 12 + 12 + 16 = 40dp from the box edge. The size is fixed at
                    // LARGE whatever the view data holds.
                    LocationListItemComponent(
                        modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                        component = viewData,
                        onAction = onAction,
                        size = ComponentSizeTypeViewData.LARGE
                    )
                }

                is SponsoredCardComponentViewData -> {
                    // Sponsored cards clear the trailing spacer like the other self-spacing items,
                    // so a list ending in any of them ends flush.
                    shouldAddGlobalSpacer = false
                    // Only the component and onAction are passed, so the card's look comes
                    // entirely from its view data and the surrounding standard card modifier.
                    SponsoredCardComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }

                is ExhibitionCarouselComponentViewData -> ExhibitionCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )

                is CampaignCarouselComponentViewData -> CampaignCarouselComponent(
                    component = viewData,
                    onAction = onAction
                )

                is HorizontalRowComponentViewData -> {
                    // Falls into the first check's else case, so the row is clipped into the inset
                    // card area rather than reaching the card's edges like the four edge-to-edge
                    // carousels.
                    HorizontalRowComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }

                // Matched by equality like the divider. Its box takes the plain modifier, with no
                // margin and no card.
                SkipComponentViewData -> {
                    // Skip component - this component is used to control the rendering of components
                    // and should not be displayed in the UI
                }

                is FeedbackCardComponentViewData -> FeedbackCardComponent(
                    component = viewData, onAction = onAction
                )
                is SpacingComponentViewData -> SpacingComponent(viewData)

                is FeedCardComponentViewData -> FeedCardComponent(
                    component = viewData,
                    onAction = onAction
                )

                is ActivityContainerViewData -> ActivityContainerComponent(
                    modifier = Modifier.padding(
                        start = LocalPageContainerComponentSizes.current.sideMargins,
                        top = LocalPageContainerComponentSizes.current.sideMargins,
                        end = LocalPageContainerComponentSizes.current.sideMargins
                    ),
                    component = viewData,
                    onAction = onAction
                )

                is WelcomeScreenComponentViewData -> {
                    // The welcome screen clears the flag so the page gets no extra 32dp below it.
                    // It is one of the components that also receive pageContainerSpecs.
                    shouldAddGlobalSpacer = false
                    // Gets pageContainerSpecs and onAction but not the load-more callback, so it
                    // cannot request further pages through this factory.
                    WelcomeScreenComponent(
                        component = viewData,
                        pageContainerSpecs = pageContainerSpecs,
                        onAction = onAction
                    )
                }
                is HorizontalListItemComponentViewData -> HorizontalListItemComponent(
                    modifier = Modifier.padding(
                        start = LocalPageContainerComponentSizes.current.sideMargins,
                        top = LocalPageContainerComponentSizes.current.sideMargins,
                        end = LocalPageContainerComponentSizes.current.sideMargins
                    ),
                    component = viewData,
                )

                is WayFindingListItemComponentViewData -> {
                    // Unlike the location list item, it gets no extra side-margin modifier, so its
                    // content sits at the standard 24dp horizontal and 28dp vertical offset from
                    // the box edge.
                    WayFindingListItemComponent(
                        component = viewData,
                        onAction = onAction
                    )
                }

                else -> {
                }
            }
        }
    }
    // Runs once after every item has been composed, so a single self-spacing item anywhere in the
    // list removes the 32dp spacer. Only a list in which none of those six types appears,
    // including an empty list, ends with the spacer.
    if (shouldAddGlobalSpacer) {
        Spacer(modifier = Modifier.height(32.dp))
    }
}
