/*
 * Describes, as one flat Moshi data class, the content of a single block decoded from JSON. The
 * block kinds share this one class instead of each having a type of its own. A block fills only
 * the fields its kind uses, so every property is nullable and the rest stay null. The grouping
 * comments list which kinds use which fields. The class nests into itself through the lists of
 * BlockResponse (viewMoreBlocks, drawerComponents, contentBlocks, blocks) and the listItem list of
 * BlockContentResponse, so one response can decode into a tree of blocks. Code that reads this
 * class must check each field for null before using it.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockContentResponse(
    // HERO CONTAINER
    @Json(name = "heroImages") val heroImagesURLs: List<String>?,
    @Json(name = "logoLightImage") val logoLightImageURL: String?,
    @Json(name = "logoDarkImage") val logoDarkImageURL: String?,
    // TEXT & HEADER
    // - using image, text and style: HERO, H1
    // - using header: H2
    // - using location: LOCATION
    // - using text: TEXT
    // - using analytics: ANALYTICS
    @Json(name = "altText") val altText: String?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
    @Json(name = "style") val style: String?,
    @Json(name = "text") val text: String?,
    @Json(name = "iconAltText") val iconAltText: String?,
    // LOCATION CONTAINER
    @Json(name = "openState") val openState: String?,
    @Json(name = "paidEntrance") val isPaidEntrance: Boolean?,
    @Json(name = "type") val type: String?,
    @Json(name = "action") val action: ActionResponse?, // - using image, text, openState: INDOOR & OUTDOOR LOCATION
    @Json(name = "icon") val icon: String?,
    @Json(name = "size") val size: String?,
    // ROUTE
    @Json(name = "tabs") val tabs: List<BlockContentTabResponse>?, // using tabs: TOP ROUTE, ROUTE, H3
    @Json(name = "header") val header: String?,
    // INFORMATION
    @Json(name = "days") val days: List<BlockContentDayResponse>?,
    // VIEW MORE
    @Json(name = "viewMoreBlocks") val viewMoreBlocks: List<BlockResponse>?,
    // WAYFINDER_MARKER
    @Json(name = "marker") val marker: BlockContentMarkerResponse?,
    // CONTENT LIST VIEW or HORIZONTAL CONTENT LIST
    @Json(name = "id") val id: String?,
    @Json(name = "sid") val sid: String?,
    @Json(name = "dataType") val dataType: String?,
    @Json(name = "firstItems") val firstItemsPage: BlockContentPaginatedItemsResponse?,
    @Json(name = "items") val items: List<ListItemResponse>?,
    @Json(name = "viewMoreAction") val viewMoreAction: ActionResponse?,
    // CONTENT GRID
    @Json(name = "hosts") val hosts: List<HostListItemResponse>?,
    @Json(name = "imageUrls") val imageUrls: List<String>?,
    // HOST
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name = "buttonType") val buttonType: String?,
    // HostExhibitionLarge and HostInformationLarge
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "venueName") val venueName: String?,
    @Json(name = "shortDescription") val shortDescription: String?,
    // HOST_ARTIST
    @Json(name = "artistName") val artistName: String?,
    @Json(name = "artistDates") val artistDates: String?,
    @Json(name = "artistSid") val artistSid: String?,
    // HOST_INFORMATION
    // - using header: HOST_INFORMATION, H2
    @Json(name = "description") val description: BlockDescriptionResponse?,
    @Json(name = "welcomeText") val welcomeText: String?,
    // MAP
    @Json(name = "bounds") val bounds: BoundsResponse?,
    @Json(name = "markers") val markers: List<MarkerResponse>?, // using markers: MAPPANEL, MAP
    @Json(name = "drawerComponents") val drawerComponents: List<BlockResponse>?,
    // WARNING
    @Json(name = "contentBlocks") val contentBlocks: List<BlockResponse>?,
    // COLUMNS
    @Json(name = "blocks") val blocks: List<BlockResponse>?,
    // LANGPICK and LANGUAGE_SELECTION
    @Json(name = "availableLanguages") val availableLanguages: List<LanguageResponse>?,
    @Json(name = "selectedLanguage") val selectedLanguage: LanguageResponse?,
    // SETTING
    @Json(name = "isDownloadEnabled") val isDownloadEnabled: Boolean?,
    // LOCATION_CARD
    @Json(name = "mapUrl") val mapUrl: String?,
    @Json(name = "mapAction") val mapAction: ActionResponse?,
    @Json(name = "tourSid") val tourSid: String?,
    // GROUP
    @Json(name = "listItem") val listItem: List<BlockContentResponse>?,
    // TEXT_PREVIEW
    @Json(name = "maxLines") val maxLines: Int?,
    @Json(name = "translation") val translationResponse: TextTranslationResponse?,
    // ITEM_LIST_FILTERING
    @Json(name = "filterButtons") val filterButtons: List<ButtonResponse>?,
    // BUTTON_ROW
    @Json(name = "buttons") val buttons: List<ButtonResponse>?,
    // TEXT_BUTTON
    @Json(name = "button") val button: ButtonResponse?,
    // ALERT_DIALOG_BLOCK
    @Json(name = "message") val dialogMessage: String?,
    // CAROUSEL
    @Json(name = "lightLogoUrls") val lightLogoUrls: List<String>?,
    @Json(name = "darkLogoUrls") val darkLogoUrls: List<String>?,
    // CAROUSEL_CITY and CAROUSEL_PARTNERS
    @Json(name = "hostSid") val hostSid: String?,
    // INDOOR LOCATION
    @Json(name = "cityName") val cityName: String?,
    @Json(name = "locationType") val locationType: ItemLocationTypeResponse?,
    // FLOORPLAN_PICKER
    @Json(name = "floorplanUrl") val floorplanUrl: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "copyright") val copyright: List<CopyrightResponse>?,
    // LARGE_IMAGE
    @Json(name = "pricing") val pricing: String?,
    // MAP_FILTER_SWITCHER
    @Json(name = "filter") val mapFiltering: MapFilteringResponse?,
    // BookService
    @Json(name = "like") val like: Map<String, String>?,
    @Json(name = "dislike") val dislike: Map<String, String>?,
    // FOOTNOTE
    @Json(name = "pixels") val pixels: Int?,
    // TIMER_BUTTON
    @Json(name = "delay") val delay: Int?,
    // FeedCardBanner
    @Json(name = "banners") val banners: List<FeedCardBannerResponse>?,
    // Milestone
    @Json(name = "milestones") val milestones: List<MilestoneResponse>?,
    // TextToSpeech
    @Json(name = "textToSpeech") val textToSpeech: TextToSpeechResponse?,
    // TextTwoButtonContainer
    @Json(name = "button1") val button1: ButtonResponse?,
    @Json(name = "button2") val button2: ButtonResponse?,
    // ImageContainer
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: ImageContainerImageResponse?,
    @Json(name = "logoImageUrl") val logoImageUrl: ImageContainerImageResponse?,
    // ActivityContainer
    @Json(name = "groups") val groups: List<ActivityContainerGroupResponse>?,
    @Json(name = "isOwner") val isOwner: Boolean?,
    @Json(name = "userVisitSid") val userVisitSid: String?,
    // LanguageSelector
    @Json(name = "languages") val languages: List<LanguageResponse>?,
    // Searchable
    @Json(name = "values") val values: List<SearchableValueResponse>?,
    // ImageWithSize
    @Json(name = "image") val image: ImageContainerImageResponse?,
    // WAYFINDER_PIN
    @Json(name = "highResImageUrl") val highResImageUrl: String?,
    // BLE_DEVICE_DETAILS
    @Json(name = "hideSeeMore") val hideSeeMore: Boolean?,
    //FLOOR PLAN IMAGE INFO
    @Json(name = "floorPlanAction") val floorPlanAction: ActionResponse?
)
