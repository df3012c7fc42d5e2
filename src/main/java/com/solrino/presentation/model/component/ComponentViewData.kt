/*
 * Converts each domain component model into the presentation value that stands for it, so screens
 * deal with one closed family of view data types instead of the domain classes. Callers hand any
 * ComponentModel to the companion's from function and get back either a view data built by that
 * kind's own from function or the shared SkipComponentViewData value for kinds that get no view
 * data of their own. The mapping keeps no state and needs no call order: each result depends only
 * on the model passed in, and the per-kind from functions do the field-level work.
 */
package com.solrino.presentation.model.component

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

sealed class ComponentViewData {
    /**
     * Placed in a companion so the conversion is called on the type itself, as
     * ComponentViewData.from(model), with no instance needed.
     */
    companion object {
        /**
         * The when is the function's value and has no else branch, so the compiler demands a
         * branch for every ComponentModel subtype; a new model subtype fails the build here until
         * it is mapped. Each is check smart-casts model, which selects the matching from overload.
         * Branches are tried top to bottom and the first match wins, so if one listed model type
         * ever extended another, the earlier branch would take it. Both page header models,
         * MissingComponentModel, SearchableComponentModel, SettingsScreenComponent and
         * SearchableContentComponentModel all collapse to the single SkipComponentViewData value,
         * so none of their content survives.
         */
        fun from(model: ComponentModel): ComponentViewData = when (model) {
            is TextComponentModel -> TextComponentViewData.from(model)
            is ButtonComponentModel -> ButtonComponentViewData.from(model)
            // Matched by equality instead of is, because DividerComponentModel is referenced as a
            // single value; it maps to the DividerComponentViewData value, so every divider yields
            // the same instance and needs no from call.
            DividerComponentModel -> DividerComponentViewData
            is ExpandableOpeningHoursComponentModel -> ExpandableOpeningHoursComponentViewData.from(
                model
            )
            is ExpandableTextComponentModel -> ExpandableTextComponentViewData.from(model)
            is HostEntranceDetailsComponentModel -> HostEntranceDetailsViewData.from(model)
            is PaginatedGridComponentModel -> PaginatedGridComponentViewData.from(model)
            is StaticMapCardComponentModel -> StaticMapCardComponentViewData.from(model)
            is ObjectArtistCardComponentModel -> ObjectArtistCardComponentViewData.from(
                model
            )
            is CreditsCardComponentModel -> CreditsCardComponentViewData.from(model)
            is TabsComponentModel -> TabsComponentViewData.from(model)
            is PageHeaderImageComponentModel,
            is PageHeaderImageLargeComponentModel,
            -> SkipComponentViewData
            is ArtistCarouselComponentModel -> ArtistCarouselComponentViewData.from(model)
            is ObjectCarouselComponentModel -> ObjectCarouselComponentViewData.from(model)
            is ArticleCarouselComponentModel -> ArticleCarouselComponentViewData.from(model)
            is TourCarouselComponentModel -> TourCarouselComponentViewData.from(model)
            is ShopItemCarouselComponentModel -> ShopItemCarouselComponentViewData.from(model)
            is TracklistCarouselComponentModel -> TracklistCarouselComponentViewData.from(model)
            is LocationCarouselComponentModel -> LocationCarouselComponentViewData.from(model)
            is HostPartOfCardComponentModel -> HostPartOfCardComponentViewData.from(model)
            is VenueCarouselComponentModel -> VenueCarouselComponentViewData.from(model)
            is ShortcutCardCarouselComponentModel ->
                ShortcutCardCarouselComponentViewData.from(model)
            is ImageCarouselComponentModel -> ImageCarouselComponentViewData.from(model)
            is HeroCarouselComponentModel -> HeroCarouselComponentViewData.from(model)
            is VenueGridComponentModel -> VenueGridComponentViewData.from(model)
            is TourGridComponentModel -> TourGridComponentViewData.from(model)
            is ObjectGridComponentModel -> ObjectGridComponentViewData.from(model)
            is CategoryCardGridComponentModel -> CategoryCardGridComponentViewData.from(model)
            is ShortcutTagCardCarouselComponentModel ->
                ShortcutTagCardCarouselComponentViewData.from(model)
            is ArtistProfileComponentModel -> ArtistProfileComponentViewData.from(model)
            is BannerLargeDefaultComponentModel -> BannerLargeDefaultViewData.from(model)
            is BannerLargeFullWidthComponentModel -> BannerLargeFullWidthComponentViewData.from(model)
            is BannerSmallFullWidthComponentModel -> BannerSmallFullWidthComponentViewData.from(model)
            is InteractiveMapComponentModel -> InteractiveMapComponentViewData.from(model)
            is InteractiveMapComponentModelV2 -> InteractiveMapComponentViewDataV2.from(model)
            is ImageContainerComponentModel -> ImageContainerViewData.from(model)
            is TourButtonGroupComponentModel -> TourButtonGroupComponentViewData.from(model)
            is ListItemComponentModel -> ListItemComponentViewData.from(model)
            is SponsoredCardComponentModel -> SponsoredCardComponentViewData.from(model)
            is LocationItemModel -> LocationListItemViewData.from(model)
            is VideoCarouselComponentModel -> VideoCarouselComponentViewData.from(model)
            is ARCarouselComponentModel -> ARCarouselComponentViewData.from(model)
            is ExhibitionCarouselComponentModel -> ExhibitionCarouselComponentViewData.from(model)
            is CampaignCarouselComponentModel -> CampaignCarouselComponentViewData.from(model)
            is MissingComponentModel -> SkipComponentViewData
            is SearchableComponentModel -> SkipComponentViewData
            is HorizontalRowComponentModel -> HorizontalRowComponentViewData.from(model)
            is FeedbackCardComponentModel -> FeedbackCardComponentViewData.from(model)
            is FeedCardComponentModel -> FeedCardComponentViewData.from(model)
            is SpacingComponentModel -> SpacingComponentViewData.from(model)
            is TimelineComponentModel -> TimelineComponentViewData.from(model)
            is WelcomeScreenComponentModel -> WelcomeScreenComponentViewData.from(model)
            is HorizontalListItemComponentModel -> HorizontalListItemComponentViewData.from(model)
            is ActivityContainerComponentModel -> ActivityContainerViewData.from(model)
            is SettingsScreenComponent -> SkipComponentViewData
            is SearchableContentComponentModel -> SkipComponentViewData
            is WayFindingListItemComponentModel -> WayFindingListItemComponentViewData.from(model)
        }
    }
}
