package com.solrino.data.model

import com.solrino.data.mapping.toARCarouselComponent
import com.solrino.data.mapping.toActivityContainerComponent
import com.solrino.data.mapping.toArticleCarouselComponent
import com.solrino.data.mapping.toArtistCarouselComponent
import com.solrino.data.mapping.toArtistProfileComponent
import com.solrino.data.mapping.toBannerLargeDefaultComponent
import com.solrino.data.mapping.toBannerSmallFullWidthContentComponent
import com.solrino.data.mapping.toButtonComponent
import com.solrino.data.mapping.toCampaignCarouselComponent
import com.solrino.data.mapping.toCategoryCardGridComponent
import com.solrino.data.mapping.toCreditsCardComponent
import com.solrino.data.mapping.toExhibitionCarouselComponent
import com.solrino.data.mapping.toExpandableOpeningHoursComponent
import com.solrino.data.mapping.toExpandableTextComponent
import com.solrino.data.mapping.toFeedCardComponent
import com.solrino.data.mapping.toFeedbackCardComponent
import com.solrino.data.mapping.toHeroCarouselComponent
import com.solrino.data.mapping.toHorizontalListItemComponent
import com.solrino.data.mapping.toHorizontalRowComponent
import com.solrino.data.mapping.toHostEntranceDetailsComponent
import com.solrino.data.mapping.toHostPartOfCardComponent
import com.solrino.data.mapping.toImageCarouselComponent
import com.solrino.data.mapping.toImageContainerComponent
import com.solrino.data.mapping.toInteractiveMapComponent
import com.solrino.data.mapping.toLinkCarouselComponent
import com.solrino.data.mapping.toListItemComponent
import com.solrino.data.mapping.toLocationCardComponent
import com.solrino.data.mapping.toLocationCarouselComponent
import com.solrino.data.mapping.toObjectArtistCardComponent
import com.solrino.data.mapping.toObjectCarouselComponent
import com.solrino.data.mapping.toObjectGridComponent
import com.solrino.data.mapping.toPageHeaderImageComponent
import com.solrino.data.mapping.toPageHeaderImageLargeComponent
import com.solrino.data.mapping.toPaginatedGridComponent
import com.solrino.data.mapping.toSearchableComponent
import com.solrino.data.mapping.toSearchableContentComponent
import com.solrino.data.mapping.toSettingsScreenComponentMapping
import com.solrino.data.mapping.toShopItemCarouselComponent
import com.solrino.data.mapping.toShortcutCardCarouselComponent
import com.solrino.data.mapping.toShortcutTagCardCarouselComponent
import com.solrino.data.mapping.toSpacingComponent
import com.solrino.data.mapping.toSponsoredCardComponent
import com.solrino.data.mapping.toStaticMapCardComponent
import com.solrino.data.mapping.toTabsComponent
import com.solrino.data.mapping.toTextComponent
import com.solrino.data.mapping.toTimelineComponent
import com.solrino.data.mapping.toTourButtonGroupComponent
import com.solrino.data.mapping.toTourCarouselComponent
import com.solrino.data.mapping.toTourGridComponent
import com.solrino.data.mapping.toTracklistCarouselComponent
import com.solrino.data.mapping.toVenueCarouselComponent
import com.solrino.data.mapping.toVenueGridComponent
import com.solrino.data.mapping.toVideoCarouselComponent
import com.solrino.data.mapping.toWayFindingListComponent
import com.solrino.data.mapping.toWelcomeScreenComponent
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.DividerComponentModel
import com.solrino.domain.model.component.MissingComponentModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Nested component representation from JSON:
 * { "component": "Text", "content": {...} }
 */
@JsonClass(generateAdapter = true)
data class BlockResponse(
    @Json(name = "component")
    val component: String,
    @Json(name = "content")
    val content: BlockContentResponse?,
    @Json(name = "unhideId")
    val unhideId: String?,
) {
    /**
     * Returns null when the tag is known but content is null, because every branch except Divider
     * calls its mapper through a safe call. Divider ignores content entirely and returns the
     * DividerComponentModel value. A tag with no branch returns a MissingComponentModel holding
     * that tag, even when content is null. Examples: {"component":"Text","content":null} gives
     * null, {"component":"Divider"} gives DividerComponentModel, and {"component":"Foo"} gives
     * MissingComponentModel("Foo"). Callers therefore see a mapped model, null, or a placeholder
     * for an unrecognised tag.
     */
    fun toDomain(): ComponentModel? {
        // Tags are compared as exact, case-sensitive strings, so "text", or "Text" with a trailing
        // space, falls through to the else branch instead of reaching Text. Each label appears
        // only once, so the order of branches does not change which mapper runs. A new component
        // type needs a label here and a mapper import, or it arrives as MissingComponentModel.
        // Some labels and mapper names differ: WayFindingListItem uses toWayFindingListComponent
        // and SettingsScreen uses toSettingsScreenComponentMapping. When tracing a type, search by
        // label rather than by mapper name.
        return when (component) {
            "ImageCarousel" -> content?.toImageCarouselComponent()
            "Timeline" -> content?.toTimelineComponent()
            "ImageContainer" -> content?.toImageContainerComponent()
            "ARCarousel" -> content?.toARCarouselComponent()
            "CampaignCarousel" -> content?.toCampaignCarouselComponent()
            "ObjectCarousel" -> content?.toObjectCarouselComponent()
            "FeedbackCard" -> content?.toFeedbackCardComponent()
            "ArtistProfile" -> content?.toArtistProfileComponent()
            "ObjectArtistCard" -> content?.toObjectArtistCardComponent()
            "ExpandableText" -> content?.toExpandableTextComponent()
            "WayFindingListItem" -> content?.toWayFindingListComponent()
            "ObjectGrid" -> content?.toObjectGridComponent()
            "HostEntranceDetails" -> content?.toHostEntranceDetailsComponent()
            "TourCarousel" -> content?.toTourCarouselComponent(unhideId)
            "Divider" -> DividerComponentModel
            "ArticleCarousel" -> content?.toArticleCarouselComponent()
            "ExhibitionCarousel" -> content?.toExhibitionCarouselComponent()
            "ShortcutTagCardCarousel" -> content?.toShortcutTagCardCarouselComponent()
            "TourButtonGroup" -> content?.toTourButtonGroupComponent()
            "TourGrid" -> content?.toTourGridComponent()
            "HorizontalListItem" -> content?.toHorizontalListItemComponent()
            "LocationCarousel" -> content?.toLocationCarouselComponent()
            "Spacing" -> content?.toSpacingComponent()
            "InteractiveMap" -> content?.toInteractiveMapComponent()
            "FeedCard" -> content?.toFeedCardComponent()
            "BannerLargeDefault" -> content?.toBannerLargeDefaultComponent(unhideId)
            "HeroCarousel" -> content?.toHeroCarouselComponent()
            "Tabs" -> content?.toTabsComponent()
            "Text" -> content?.toTextComponent()
            "LocationCard" -> content?.toLocationCardComponent()
            "ArtistCarousel" -> content?.toArtistCarouselComponent()
            "CategoryCardGrid" -> content?.toCategoryCardGridComponent()
            "BannerSmallFullWidthContent" -> content?.toBannerSmallFullWidthContentComponent()
            "ShopItemCarousel" -> content?.toShopItemCarouselComponent()
            "SponsoredCard" -> content?.toSponsoredCardComponent()
            "VideoCarousel" -> content?.toVideoCarouselComponent()
            "HorizontalRow" -> content?.toHorizontalRowComponent()
            "HostPartOfCard" -> content?.toHostPartOfCardComponent()
            "SearchableContent" -> content?.toSearchableContentComponent()
            "ShortcutCardCarousel" -> content?.toShortcutCardCarouselComponent()
            "TracklistCarousel" -> content?.toTracklistCarouselComponent()
            "PaginatedGrid" -> content?.toPaginatedGridComponent()
            "VenueCarousel" -> content?.toVenueCarouselComponent()
            "ExpandableOpeningHours" -> content?.toExpandableOpeningHoursComponent()
            "LinkCarousel" -> content?.toLinkCarouselComponent()
            "PageHeaderImage" -> content?.toPageHeaderImageComponent()
            "CreditsCard" -> content?.toCreditsCardComponent()
            "SettingsScreen" -> content?.toSettingsScreenComponentMapping()
            "VenueGrid" -> content?.toVenueGridComponent()
            "ListItem" -> content?.toListItemComponent()
            "PageHeaderImageLarge" -> content?.toPageHeaderImageLargeComponent()
            "WelcomeScreen" -> content?.toWelcomeScreenComponent()
            "SearchableComponent" -> content?.toSearchableComponent()
            "Button" -> content?.toButtonComponent()
            "ActivityContainer" -> content?.toActivityContainerComponent()
            "StaticMapCard" -> content?.toStaticMapCardComponent()
            else -> MissingComponentModel(component)
        }
    }
}
