/*
 * Converts a list of page components into the form shown offline, dispatching on each component's
 * type. Most types go through their own offline mapping with allowUnsupported passed as its
 * fallback flag, under differing parameter names; the rest are kept as they are, kept only when
 * allowUnsupported is set, or dropped outright. mapNotNull removes every null branch result, so
 * the output keeps the input order but may be shorter. Button, ExpandableText, HorizontalRow,
 * Searchable, Tabs and TourButtonGroup have no takeIf fallback, so a null from their mapping drops
 * them even when allowUnsupported is true. ActivityContainer is always dropped.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ARCarouselComponentModel
import com.solrino.domain.model.component.ActivityContainerComponentModel
import com.solrino.domain.model.component.ArticleCarouselComponentModel
import com.solrino.domain.model.component.ArtistCarouselComponentModel
import com.solrino.domain.model.component.ArtistProfileComponentModel
import com.solrino.domain.model.component.BannerLargeDefaultComponentModel
import com.solrino.domain.model.component.BannerLargeFullWidthComponentModel
import com.solrino.domain.model.component.BannerSmallFullWidthComponentModel
import com.solrino.domain.model.component.ButtonComponentModel
import com.solrino.domain.model.component.CampaignCarouselComponentModel
import com.solrino.domain.model.component.CategoryCardGridComponentModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.CreditsCardComponentModel
import com.solrino.domain.model.component.DividerComponentModel
import com.solrino.domain.model.component.ExhibitionCarouselComponentModel
import com.solrino.domain.model.component.ExpandableOpeningHoursComponentModel
import com.solrino.domain.model.component.ExpandableTextComponentModel
import com.solrino.domain.model.component.FeedCardComponentModel
import com.solrino.domain.model.component.FeedbackCardComponentModel
import com.solrino.domain.model.component.HeroCarouselComponentModel
import com.solrino.domain.model.component.HorizontalListItemComponentModel
import com.solrino.domain.model.component.HorizontalRowComponentModel
import com.solrino.domain.model.component.HostEntranceDetailsComponentModel
import com.solrino.domain.model.component.HostPartOfCardComponentModel
import com.solrino.domain.model.component.ImageCarouselComponentModel
import com.solrino.domain.model.component.ImageContainerComponentModel
import com.solrino.domain.model.component.InteractiveMapComponentModel
import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.domain.model.component.ListItemComponentModel
import com.solrino.domain.model.component.LocationCarouselComponentModel
import com.solrino.domain.model.component.LocationItemModel
import com.solrino.domain.model.component.MissingComponentModel
import com.solrino.domain.model.component.ObjectArtistCardComponentModel
import com.solrino.domain.model.component.ObjectCarouselComponentModel
import com.solrino.domain.model.component.ObjectGridComponentModel
import com.solrino.domain.model.component.PageHeaderImageComponentModel
import com.solrino.domain.model.component.PageHeaderImageLargeComponentModel
import com.solrino.domain.model.component.PaginatedGridComponentModel
import com.solrino.domain.model.component.SearchableComponentModel
import com.solrino.domain.model.component.SearchableContentComponentModel
import com.solrino.domain.model.component.SettingsScreenComponent
import com.solrino.domain.model.component.ShopItemCarouselComponentModel
import com.solrino.domain.model.component.ShortcutCardCarouselComponentModel
import com.solrino.domain.model.component.ShortcutTagCardCarouselComponentModel
import com.solrino.domain.model.component.SpacingComponentModel
import com.solrino.domain.model.component.SponsoredCardComponentModel
import com.solrino.domain.model.component.StaticMapCardComponentModel
import com.solrino.domain.model.component.TabsComponentModel
import com.solrino.domain.model.component.TextComponentModel
import com.solrino.domain.model.component.TimelineComponentModel
import com.solrino.domain.model.component.TourButtonGroupComponentModel
import com.solrino.domain.model.component.TourCarouselComponentModel
import com.solrino.domain.model.component.TourGridComponentModel
import com.solrino.domain.model.component.TracklistCarouselComponentModel
import com.solrino.domain.model.component.VenueCarouselComponentModel
import com.solrino.domain.model.component.VenueGridComponentModel
import com.solrino.domain.model.component.VideoCarouselComponentModel
import com.solrino.domain.model.component.WayFindingListItemComponentModel
import com.solrino.domain.model.component.WelcomeScreenComponentModel

// When a mapping yields nothing, the original component is kept only if allowUnsupported is set.
fun List<ComponentModel>.offline(
    mappingContent: TakeoverContentResponse,
    allowUnsupported: Boolean
): List<ComponentModel> {
    // The when is the lambda's value and has no else branch, so the compiler requires it to cover
    // every ComponentModel subtype, and a new subtype needs its own branch here. Take
    // ImageCarousel as an example. If its mapping returns a component, that component is used. If
    // the mapping returns null and allowUnsupported is false, takeIf also gives null and the
    // component is removed. With allowUnsupported true, the unmapped original stays in the list.
    // The BannerLargeDefault branch checks unhideId before any mapping, so a mismatch drops it
    // whatever the flag.
    return mapNotNull { componentModel ->
        when (componentModel) {
            is ActivityContainerComponentModel -> null
            is ARCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ArticleCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ArtistCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ArtistProfileComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is BannerLargeDefaultComponentModel -> {
                // Components bound to another unhide id are dropped
                if (componentModel.unhideId != null && componentModel.unhideId != mappingContent.unhideId) null
                else componentModel.offline(
                    mappingContent = mappingContent,
                    keepUnmapped = allowUnsupported
                ) ?: componentModel.takeIf { allowUnsupported }
            }
            is BannerLargeFullWidthComponentModel -> componentModel.takeIf { allowUnsupported }
            is BannerSmallFullWidthComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ButtonComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            )
            is CampaignCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is CategoryCardGridComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepUnmapped = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ExhibitionCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ExpandableTextComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            )
            is FeedCardComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is HeroCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is HorizontalListItemComponentModel -> componentModel
            is HorizontalRowComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            )
            is HostPartOfCardComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ImageCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ImageContainerComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is CreditsCardComponentModel,
            is StaticMapCardComponentModel,
            is FeedbackCardComponentModel,
            is HostEntranceDetailsComponentModel -> componentModel
            is InteractiveMapComponentModel -> componentModel
            is InteractiveMapComponentModelV2 -> componentModel
            is ListItemComponentModel -> componentModel
            is LocationCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is LocationItemModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is MissingComponentModel -> componentModel
            is ObjectArtistCardComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ObjectCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                useFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            // Without is, this branch tests the component for equality with DividerComponentModel
            // itself rather than testing a type, so it matches that single value, which is kept
            // unchanged. The ObjectGrid branch that follows passes allowUnsupported as takeover,
            // which also keeps grid items whose image has no takeover location.
            DividerComponentModel -> componentModel
            is ObjectGridComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                takeover = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is PageHeaderImageComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                canFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is PageHeaderImageLargeComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                takeover = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is PaginatedGridComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                canFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is SearchableComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                canFallback = allowUnsupported
            )
            is SearchableContentComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                canFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is WayFindingListItemComponentModel -> componentModel
            is SettingsScreenComponent -> componentModel
            is ShopItemCarouselComponentModel -> {
                // Shop item carousels get no offline mapping. With allowUnsupported false they are
                // dropped, and with it true they are kept exactly as received, image URLs
                // included. This is the same result as takeIf gives the other unmapped types.
                if (!allowUnsupported) null else componentModel
            }
            is ShortcutCardCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                canFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is ShortcutTagCardCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                canFallback = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is SponsoredCardComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is SpacingComponentModel -> componentModel
            is TabsComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            )
            is TextComponentModel -> componentModel
            is ExpandableOpeningHoursComponentModel -> componentModel
            is TimelineComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is TourButtonGroupComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            )
            is TourCarouselComponentModel -> {
                // This is the same unhideId gate as in the BannerLargeDefault branch. A carousel
                // with no unhideId always goes on to its mapping, while one whose unhideId differs
                // from the takeover content's is dropped before mapping, so allowUnsupported
                // cannot keep it. For example, a carousel with unhideId x against content with
                // unhideId y gives null. If the content's unhideId is null, any carousel with a
                // non-null unhideId is dropped too.
                if (componentModel.unhideId != null && componentModel.unhideId != mappingContent.unhideId) null
                else componentModel.offline(
                    mappingContent = mappingContent,
                    keepOriginal = allowUnsupported
                ) ?: componentModel.takeIf { allowUnsupported }
            }
            is TourGridComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is VenueGridComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is VenueCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is TracklistCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is VideoCarouselComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
            is WelcomeScreenComponentModel -> componentModel.offline(
                mappingContent = mappingContent,
                keepOriginal = allowUnsupported
            ) ?: componentModel.takeIf { allowUnsupported }
        }
    }
}
