/*
 * Converts between JSON objects and BlockContentResponse values with Moshi's streaming JsonReader
 * and JsonWriter. The constructor asks the given Moshi instance for one delegate adapter per
 * distinct property type, and every property of that type shares that delegate. fromJson matches
 * each incoming key against the options table, where a key's position is the number that picks its
 * branch. It decodes the value through the matching delegate into a local and builds the response
 * only after the object closes. toJson writes the same keys in table order through the same
 * delegates, so fromJson can read its output back.
 */
package com.solrino.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * This adapter does not check if all required values are present; every value of
 * [BlockContentResponse] is optional and stays null when missing.
 */
class BlockContentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BlockContentResponse>() {

    /**
     * These are the key names the reader can match, in a fixed order. selectName returns a name's
     * position here, 0 through 86, and the when branches in fromJson use those same numbers, so
     * inserting or removing a name anywhere but the end shifts every later index and all later
     * branches must be renumbered to match. Several keys differ from the property they fill:
     * "heroImages" fills heroImagesURLs, "paidEntrance" fills isPaidEntrance, "firstItems" fills
     * firstItemsPage, "translation" fills translationResponse, "message" fills dialogMessage and
     * "filter" fills mapFiltering. toJson repeats these literal keys, so a rename must be made in
     * both places.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "heroImages", // 0
            "logoLightImage", // 1
            "logoDarkImage", // 2
            "altText", // 3
            "analytics", // 4
            "style", // 5
            "text", // 6
            "iconAltText", // 7
            "openState", // 8
            "paidEntrance", // 9
            "type", // 10
            "action", // 11
            "icon", // 12
            "size", // 13
            "tabs", // 14
            "header", // 15
            "days", // 16
            "viewMoreBlocks", // 17
            "marker", // 18
            "id", // 19
            "sid", // 20
            "dataType", // 21
            "firstItems", // 22
            "items", // 23
            "viewMoreAction", // 24
            "hosts", // 25
            "imageUrls", // 26
            "title", // 27
            "subtitle", // 28
            "buttonText", // 29
            "buttonType", // 30
            "imageUrl", // 31
            "venueName", // 32
            "shortDescription", // 33
            "artistName", // 34
            "artistDates", // 35
            "artistSid", // 36
            "description", // 37
            "welcomeText", // 38
            "bounds", // 39
            "markers", // 40
            "drawerComponents", // 41
            "contentBlocks", // 42
            "blocks", // 43
            "availableLanguages", // 44
            "selectedLanguage", // 45
            "isDownloadEnabled", // 46
            "mapUrl", // 47
            "mapAction", // 48
            "tourSid", // 49
            "listItem", // 50
            "maxLines", // 51
            "translation", // 52
            "filterButtons", // 53
            "buttons", // 54
            "button", // 55
            "message", // 56
            "lightLogoUrls", // 57
            "darkLogoUrls", // 58
            "hostSid", // 59
            "cityName", // 60
            "locationType", // 61
            "floorplanUrl", // 62
            "url", // 63
            "copyright", // 64
            "pricing", // 65
            "filter", // 66
            "like", // 67
            "dislike", // 68
            "pixels", // 69
            "delay", // 70
            "banners", // 71
            "milestones", // 72
            "textToSpeech", // 73
            "button1", //74
            "button2", //75
            "backgroundImageUrl", // 76
            "logoImageUrl", // 77
            "groups", // 78
            "isOwner", // 79
            "userVisitSid", // 80
            "languages", // 81
            "values", // 82
            "image", // 83
            "highResImageUrl", // 84
            "hideSeeMore", // 85
            "floorPlanAction" // 86
        )

    /**
     * Shared by heroImagesURLs, imageUrls, lightLogoUrls and darkLogoUrls. The string argument
     * names only the first of them, yet the adapter serves all four. The String element type comes
     * from the parameterized List type built here, so a JSON value that is not an array fails the
     * parse.
     */
    private val nullableListOfStringAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "heroImagesURLs"
        )

    /**
     * Serves every plain String property. Moshi's string reading also accepts a JSON number and
     * returns its text, so "id": 42 arrives as "42". A boolean, object or array value in a string
     * slot throws instead.
     */
    private val nullableStringAdapter =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "logoLightImageURL"
        )

    /**
     * Reads a JSON object with string values into a Map, and serves analytics, like and dislike. A
     * value that is itself an object or array fails the whole parse rather than being dropped.
     */
    private val nullableMapOfStringStringAdapter =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "analytics"
        )

    /**
     * javaObjectType asks for the boxed Boolean type rather than the primitive one, and that is
     * what lets a JSON null decode to null here instead of throwing. It serves isPaidEntrance,
     * isDownloadEnabled, isOwner and hideSeeMore. Only JSON true and false are read as booleans,
     * so a quoted "true" fails.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "isPaidEntrance"
        )

    /**
     * One delegate for the four ActionResponse properties: action, viewMoreAction, mapAction and
     * floorPlanAction. They differ only in which key selects them.
     */
    private val nullableActionResponseAdapter =
        moshi.adapter<ActionResponse>(
            ActionResponse::class.java,
            emptySet(),
            "action"
        )

    /**
     * Used only for tabs; each element is decoded as a BlockContentTabResponse.
     */
    private val nullableListOfBlockContentTabResponseAdapter =
        moshi.adapter<List<BlockContentTabResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                BlockContentTabResponse::class.java
            ),
            emptySet(),
            "tabs",
        )

    /**
     * Used only for days; each element is decoded as a BlockContentDayResponse.
     */
    private val nullableListOfBlockContentDayResponseAdapter =
        moshi.adapter<List<BlockContentDayResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                BlockContentDayResponse::class.java
            ),
            emptySet(),
            "days",
        )

    /**
     * Shared by viewMoreBlocks, drawerComponents, contentBlocks and blocks, which all hold lists
     * of BlockResponse.
     */
    private val nullableListOfBlockResponseAdapter =
        moshi.adapter<List<BlockResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                BlockResponse::class.java
            ),
            emptySet(),
            "viewMoreBlocks",
        )

    /**
     * Used only for marker. Markers, at index 40, use a separate list delegate of MarkerResponse.
     */
    private val nullableBlockContentMarkerResponseAdapter =
        moshi.adapter<BlockContentMarkerResponse?>(
            BlockContentMarkerResponse::class.java,
            emptySet(),
            "marker",
        )

    /**
     * The label here is the property name firstItemsPage, while the JSON key this delegate decodes
     * is "firstItems".
     */
    private val nullableBlockContentPaginatedItemsResponseAdapter =
        moshi.adapter<BlockContentPaginatedItemsResponse?>(
            BlockContentPaginatedItemsResponse::class.java,
            emptySet(),
            "firstItemsPage",
        )

    /**
     * Used only for items, whose elements are ListItemResponse. That is a different type from
     * listItem, which holds nested BlockContentResponse values.
     */
    private val nullableListOfListItemResponseAdapter =
        moshi.adapter<List<ListItemResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                ListItemResponse::class.java
            ),
            emptySet(),
            "items",
        )

    /**
     * Used only for hosts.
     */
    private val nullableListOfHostListItemResponseAdapter =
        moshi.adapter<List<HostListItemResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                HostListItemResponse::class.java
            ),
            emptySet(),
            "hosts",
        )

    /**
     * The "description" key decodes through this object type, while shortDescription at index 33
     * goes through the plain string delegate.
     */
    private val nullableBlockDescriptionResponseAdapter =
        moshi.adapter<BlockDescriptionResponse?>(
            BlockDescriptionResponse::class.java,
            emptySet(),
            "description",
        )

    /**
     * Used only for bounds.
     */
    private val nullableBoundsResponseAdapter =
        moshi.adapter<BoundsResponse?>(
            BoundsResponse::class.java,
            emptySet(),
            "bounds",
        )

    /**
     * Used only for markers.
     */
    private val nullableListOfMarkerResponseAdapter =
        moshi.adapter<List<MarkerResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                MarkerResponse::class.java
            ),
            emptySet(),
            "markers",
        )

    /**
     * Shared by availableLanguages and languages, which have the same element type.
     */
    private val nullableListOfLanguageResponseAdapter =
        moshi.adapter<List<LanguageResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                LanguageResponse::class.java
            ),
            emptySet(),
            "availableLanguages",
        )

    /**
     * Decodes selectedLanguage as one LanguageResponse object rather than a list.
     */
    private val nullableLanguageResponseAdapter =
        moshi.adapter<LanguageResponse?>(
            LanguageResponse::class.java,
            emptySet(),
            "selectedLanguage",
        )

    /**
     * Elements are decoded as BlockContentResponse, the type this class produces, so each listItem
     * entry has the same shape as its parent and can nest as deep as the JSON does.
     */
    private val nullableListOfBlockContentResponseAdapter =
        moshi.adapter<List<BlockContentResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                BlockContentResponse::class.java
            ),
            emptySet(),
            "listItem",
        )

    /**
     * The boxed Int type lets a JSON null be accepted. It serves maxLines, pixels and delay.
     * Moshi's int reading rejects a fractional number such as 2.5, or one outside the Int range,
     * rather than rounding or wrapping it. A quoted "3" still reads as 3.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "maxLines",
        )

    /**
     * Decodes the JSON key "translation" into translationResponse. The label uses the property
     * name.
     */
    private val nullableTextTranslationResponseAdapter =
        moshi.adapter<TextTranslationResponse?>(
            TextTranslationResponse::class.java,
            emptySet(),
            "translationResponse",
        )

    /**
     * Shared by filterButtons and buttons.
     */
    private val nullableListOfButtonResponseAdapter =
        moshi.adapter<List<ButtonResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                ButtonResponse::class.java
            ),
            emptySet(),
            "filterButtons",
        )

    /**
     * Shared by the single-button properties: button, button1 and button2.
     */
    private val nullableButtonResponseAdapter =
        moshi.adapter<ButtonResponse?>(
            ButtonResponse::class.java,
            emptySet(),
            "button",
        )

    /**
     * Used only for locationType.
     */
    private val nullableItemLocationTypeResponseAdapter =
        moshi.adapter<ItemLocationTypeResponse?>(
            ItemLocationTypeResponse::class.java,
            emptySet(),
            "locationType",
        )

    private val nullableListOfCopyrightResponseAdapter =
        moshi.adapter<List<CopyrightResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                CopyrightResponse::class.java
            ),
            emptySet(),
            "copyright",
        )

    /**
     * Decodes the JSON key "filter" into mapFiltering. The label uses the property name, not the
     * key.
     */
    private val nullableMapFilteringResponseAdapter =
        moshi.adapter<MapFilteringResponse?>(
            MapFilteringResponse::class.java,
            emptySet(),
            "mapFiltering",
        )

    /**
     * Used only for banners.
     */
    private val nullableListOfFeedCardBannerResponseAdapter =
        moshi.adapter<List<FeedCardBannerResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                FeedCardBannerResponse::class.java
            ),
            emptySet(),
            "banners",
        )

    /**
     * Used only for milestones.
     */
    private val nullableListOfMilestoneResponseAdapter =
        moshi.adapter<List<MilestoneResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                MilestoneResponse::class.java
            ),
            emptySet(),
            "milestones",
        )

    /**
     * Used only for textToSpeech.
     */
    private val nullableTextToSpeechResponseAdapter =
        moshi.adapter<TextToSpeechResponse?>(
            TextToSpeechResponse::class.java,
            emptySet(),
            "textToSpeech",
        )

    /**
     * backgroundImageUrl, logoImageUrl and image all hold an ImageContainerImageResponse object
     * through this delegate, despite the Url in two of their names. highResImageUrl and imageUrl
     * remain plain strings.
     */
    private val nullableImageContainerImageResponseAdapter =
        moshi.adapter<ImageContainerImageResponse?>(
            ImageContainerImageResponse::class.java,
            emptySet(),
            "backgroundImageUrl",
        )

    /**
     * Used only for groups.
     */
    private val nullableListOfActivityContainerGroupResponseAdapter =
        moshi.adapter<List<ActivityContainerGroupResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                ActivityContainerGroupResponse::class.java
            ),
            emptySet(),
            "groups",
        )

    /**
     * Used only for values.
     */
    private val nullableListOfSearchableValueResponseAdapter =
        moshi.adapter<List<SearchableValueResponse>?>(
            Types.newParameterizedType(
                List::class.java,
                SearchableValueResponse::class.java
            ),
            emptySet(),
            "values",
        )

    /**
     * Reads one JSON object into a BlockContentResponse. A missing key and an explicit JSON null
     * give the same result, because either way the property keeps its initial null. If a key
     * appears twice, both values are decoded and the later one wins. For example,
     * {"title":"A","title":"B"} yields title "B". A top-level JSON null or non-object fails at
     * beginObject, so a caller that needs null must wrap this adapter with nullSafe().
     */
    override fun fromJson(reader: JsonReader): BlockContentResponse {
        // Every local starts as null and changes only when its key is read. That is why no
        // required-field check follows the loop.
        var heroImagesURLs: List<String>? = null
        var logoLightImageURL: String? = null
        var logoDarkImageURL: String? = null
        var altText: String? = null
        var analytics: Map<String, String>? = null
        var style: String? = null
        var text: String? = null
        var iconAltText: String? = null
        var openState: String? = null
        var isPaidEntrance: Boolean? = null
        var type: String? = null
        var action: ActionResponse? = null
        var icon: String? = null
        var size: String? = null
        var tabs: List<BlockContentTabResponse>? = null
        var header: String? = null
        var days: List<BlockContentDayResponse>? = null
        var viewMoreBlocks: List<BlockResponse>? = null
        var marker: BlockContentMarkerResponse? = null
        var id: String? = null
        var sid: String? = null
        var dataType: String? = null
        var firstItemsPage: BlockContentPaginatedItemsResponse? = null
        var items: List<ListItemResponse>? = null
        var viewMoreAction: ActionResponse? = null
        var hosts: List<HostListItemResponse>? = null
        var imageUrls: List<String>? = null
        var title: String? = null
        var subtitle: String? = null
        var buttonText: String? = null
        var buttonType: String? = null
        var imageUrl: String? = null
        var venueName: String? = null
        var shortDescription: String? = null
        var artistName: String? = null
        var artistDates: String? = null
        var artistSid: String? = null
        var description: BlockDescriptionResponse? = null
        var welcomeText: String? = null
        var bounds: BoundsResponse? = null
        var markers: List<MarkerResponse>? = null
        var drawerComponents: List<BlockResponse>? = null
        var contentBlocks: List<BlockResponse>? = null
        var blocks: List<BlockResponse>? = null
        var availableLanguages: List<LanguageResponse>? = null
        var selectedLanguage: LanguageResponse? = null
        var isDownloadEnabled: Boolean? = null
        var mapUrl: String? = null
        var mapAction: ActionResponse? = null
        var tourSid: String? = null
        var listItem: List<BlockContentResponse>? = null
        var maxLines: Int? = null
        var translationResponse: TextTranslationResponse? = null
        var filterButtons: List<ButtonResponse>? = null
        var buttons: List<ButtonResponse>? = null
        var button: ButtonResponse? = null
        var message: String? = null
        var lightLogoUrls: List<String>? = null
        var darkLogoUrls: List<String>? = null
        var hostSid: String? = null
        var cityName: String? = null
        var locationType: ItemLocationTypeResponse? = null
        var floorplanUrl: String? = null
        var url: String? = null
        var copyright: List<CopyrightResponse>? = null
        var pricing: String? = null
        var mapFiltering: MapFilteringResponse? = null
        var like: Map<String, String>? = null
        var dislike: Map<String, String>? = null
        var pixels: Int? = null
        var delay: Int? = null
        var banners: List<FeedCardBannerResponse>? = null
        var milestones: List<MilestoneResponse>? = null
        var textToSpeech: TextToSpeechResponse? = null
        var button1: ButtonResponse? = null
        var button2: ButtonResponse? = null
        var backgroundImageUrl: ImageContainerImageResponse? = null
        var logoImageUrl: ImageContainerImageResponse? = null
        var groups: List<ActivityContainerGroupResponse>? = null
        var isOwner: Boolean? = null
        var userVisitSid: String? = null
        var languages: List<LanguageResponse>? = null
        var values: List<SearchableValueResponse>? = null
        var image: ImageContainerImageResponse? = null
        var highResImageUrl: String? = null
        var hideSeeMore: Boolean? = null
        var floorPlanAction: ActionResponse? = null

        // Consumes the opening brace. The reader must be positioned at an object here, or
        // beginObject throws.
        reader.beginObject()
        // Each pass consumes exactly one name and its complete value, which keeps the reader
        // positioned at the next name or at the closing brace.
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index in options. For a key
            // not in the table, it returns -1 and leaves the name unread. For example,
            // "paidEntrance" returns 9, while "isPaidEntrance" or a differently cased "Title"
            // returns -1 and is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed. skipName discards the unmatched key, and skipValue
                    // then discards its whole value, including any nested object or array, so the
                    // next pass starts at a name.
                    reader.skipName()
                    reader.skipValue()
                }

                // The key "heroImages" fills heroImagesURLs. imageUrls at index 26 uses the same
                // delegate.
                0 -> heroImagesURLs = nullableListOfStringAdapter.fromJson(reader)

                1 -> logoLightImageURL = nullableStringAdapter.fromJson(reader)

                2 -> logoDarkImageURL = nullableStringAdapter.fromJson(reader)

                3 -> altText = nullableStringAdapter.fromJson(reader)

                4 -> analytics = nullableMapOfStringStringAdapter.fromJson(reader)

                5 -> style = nullableStringAdapter.fromJson(reader)

                6 -> text = nullableStringAdapter.fromJson(reader)

                7 -> iconAltText = nullableStringAdapter.fromJson(reader)

                8 -> openState = nullableStringAdapter.fromJson(reader)

                // The JSON key "paidEntrance" at index 9 fills isPaidEntrance.
                9 -> isPaidEntrance = nullableBooleanAdapter.fromJson(reader)

                10 -> type = nullableStringAdapter.fromJson(reader)

                // The same ActionResponse delegate also fills viewMoreAction at 24, mapAction at
                // 48 and floorPlanAction at 86.
                11 -> action = nullableActionResponseAdapter.fromJson(reader)

                12 -> icon = nullableStringAdapter.fromJson(reader)

                13 -> size = nullableStringAdapter.fromJson(reader)

                14 -> tabs = nullableListOfBlockContentTabResponseAdapter.fromJson(reader)

                15 -> header = nullableStringAdapter.fromJson(reader)

                16 -> days = nullableListOfBlockContentDayResponseAdapter.fromJson(reader)

                17 -> viewMoreBlocks = nullableListOfBlockResponseAdapter.fromJson(reader)

                18 -> marker = nullableBlockContentMarkerResponseAdapter.fromJson(reader)

                // id and sid are separate keys, and each is filled only by its own branch.
                19 -> id = nullableStringAdapter.fromJson(reader)

                20 -> sid = nullableStringAdapter.fromJson(reader)

                21 -> dataType = nullableStringAdapter.fromJson(reader)

                // The JSON key "firstItems" fills firstItemsPage.
                22 -> firstItemsPage =
                    nullableBlockContentPaginatedItemsResponseAdapter.fromJson(reader)

                23 -> items = nullableListOfListItemResponseAdapter.fromJson(reader)

                24 -> viewMoreAction = nullableActionResponseAdapter.fromJson(reader)

                25 -> hosts = nullableListOfHostListItemResponseAdapter.fromJson(reader)

                26 -> imageUrls = nullableListOfStringAdapter.fromJson(reader)

                27 -> title = nullableStringAdapter.fromJson(reader)

                28 -> subtitle = nullableStringAdapter.fromJson(reader)

                29 -> buttonText = nullableStringAdapter.fromJson(reader)

                30 -> buttonType = nullableStringAdapter.fromJson(reader)

                31 -> imageUrl = nullableStringAdapter.fromJson(reader)

                32 -> venueName = nullableStringAdapter.fromJson(reader)

                33 -> shortDescription = nullableStringAdapter.fromJson(reader)

                34 -> artistName = nullableStringAdapter.fromJson(reader)

                35 -> artistDates = nullableStringAdapter.fromJson(reader)

                36 -> artistSid = nullableStringAdapter.fromJson(reader)

                // This is an object decoded through BlockDescriptionResponse, unlike the
                // string-valued shortDescription above.
                37 -> description = nullableBlockDescriptionResponseAdapter.fromJson(reader)

                38 -> welcomeText = nullableStringAdapter.fromJson(reader)

                39 -> bounds = nullableBoundsResponseAdapter.fromJson(reader)

                40 -> markers = nullableListOfMarkerResponseAdapter.fromJson(reader)

                // Indices 41, 42 and 43 read the same list type into three separate locals.
                // Swapping their numbers would silently exchange the lists.
                41 -> drawerComponents = nullableListOfBlockResponseAdapter.fromJson(reader)

                42 -> contentBlocks = nullableListOfBlockResponseAdapter.fromJson(reader)

                43 -> blocks = nullableListOfBlockResponseAdapter.fromJson(reader)

                44 -> availableLanguages = nullableListOfLanguageResponseAdapter.fromJson(reader)

                45 -> selectedLanguage = nullableLanguageResponseAdapter.fromJson(reader)

                46 -> isDownloadEnabled = nullableBooleanAdapter.fromJson(reader)

                47 -> mapUrl = nullableStringAdapter.fromJson(reader)

                48 -> mapAction = nullableActionResponseAdapter.fromJson(reader)

                49 -> tourSid = nullableStringAdapter.fromJson(reader)

                // Each element is a full BlockContentResponse, so one listItem value may carry
                // further listItem lists inside it.
                50 -> listItem = nullableListOfBlockContentResponseAdapter.fromJson(reader)

                // A fractional or out-of-range number here throws rather than being truncated.
                51 -> maxLines = nullableIntAdapter.fromJson(reader)

                // The JSON key "translation" fills translationResponse.
                52 -> translationResponse = nullableTextTranslationResponseAdapter.fromJson(reader)

                53 -> filterButtons = nullableListOfButtonResponseAdapter.fromJson(reader)

                54 -> buttons = nullableListOfButtonResponseAdapter.fromJson(reader)

                55 -> button = nullableButtonResponseAdapter.fromJson(reader)

                // The key "message" goes into a local named message. Later, that local is passed
                // on as dialogMessage.
                56 -> message = nullableStringAdapter.fromJson(reader)

                57 -> lightLogoUrls = nullableListOfStringAdapter.fromJson(reader)

                58 -> darkLogoUrls = nullableListOfStringAdapter.fromJson(reader)

                59 -> hostSid = nullableStringAdapter.fromJson(reader)

                60 -> cityName = nullableStringAdapter.fromJson(reader)

                61 -> locationType = nullableItemLocationTypeResponseAdapter.fromJson(reader)

                62 -> floorplanUrl = nullableStringAdapter.fromJson(reader)

                63 -> url = nullableStringAdapter.fromJson(reader)

                64 -> copyright = nullableListOfCopyrightResponseAdapter.fromJson(reader)

                65 -> pricing = nullableStringAdapter.fromJson(reader)

                // The JSON key "filter" fills mapFiltering.
                66 -> mapFiltering = nullableMapFilteringResponseAdapter.fromJson(reader)

                // like and dislike read string-to-string maps, just as analytics does at index 4.
                67 -> like = nullableMapOfStringStringAdapter.fromJson(reader)

                68 -> dislike = nullableMapOfStringStringAdapter.fromJson(reader)

                // pixels and delay share the Int delegate with maxLines.
                69 -> pixels = nullableIntAdapter.fromJson(reader)

                70 -> delay = nullableIntAdapter.fromJson(reader)

                71 -> banners = nullableListOfFeedCardBannerResponseAdapter.fromJson(reader)

                72 -> milestones = nullableListOfMilestoneResponseAdapter.fromJson(reader)

                73 -> textToSpeech = nullableTextToSpeechResponseAdapter.fromJson(reader)

                // button1 and button2 each take one ButtonResponse, independent of the buttons
                // list at 54.
                74 -> button1 = nullableButtonResponseAdapter.fromJson(reader)

                75 -> button2 = nullableButtonResponseAdapter.fromJson(reader)

                // This reads an object, not a URL string, despite the name.
                76 -> backgroundImageUrl = nullableImageContainerImageResponseAdapter.fromJson(
                    reader
                )

                77 -> logoImageUrl = nullableImageContainerImageResponseAdapter.fromJson(reader)

                78 -> groups = nullableListOfActivityContainerGroupResponseAdapter.fromJson(reader)

                79 -> isOwner = nullableBooleanAdapter.fromJson(reader)

                80 -> userVisitSid = nullableStringAdapter.fromJson(reader)

                81 -> languages = nullableListOfLanguageResponseAdapter.fromJson(reader)

                82 -> values = nullableListOfSearchableValueResponseAdapter.fromJson(reader)

                83 -> image = nullableImageContainerImageResponseAdapter.fromJson(reader)

                84 -> highResImageUrl = nullableStringAdapter.fromJson(reader)

                85 -> hideSeeMore = nullableBooleanAdapter.fromJson(reader)

                // Index 86 is the last entry in options, so a key appended to the table would take
                // 87 here.
                86 -> floorPlanAction = nullableActionResponseAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. Skipping it would leave the caller's reader still inside
        // this object.
        reader.endObject()

        // The response is built only after the whole object has been read. message is the only
        // local passed under a different name, as dialogMessage.
        return BlockContentResponse(
            heroImagesURLs = heroImagesURLs,
            logoLightImageURL = logoLightImageURL,
            logoDarkImageURL = logoDarkImageURL,
            altText = altText,
            analytics = analytics,
            style = style,
            text = text,
            iconAltText = iconAltText,
            openState = openState,
            isPaidEntrance = isPaidEntrance,
            type = type,
            action = action,
            icon = icon,
            size = size,
            tabs = tabs,
            header = header,
            days = days,
            viewMoreBlocks = viewMoreBlocks,
            marker = marker,
            id = id,
            sid = sid,
            dataType = dataType,
            firstItemsPage = firstItemsPage,
            items = items,
            viewMoreAction = viewMoreAction,
            hosts = hosts,
            imageUrls = imageUrls,
            title = title,
            subtitle = subtitle,
            buttonText = buttonText,
            buttonType = buttonType,
            imageUrl = imageUrl,
            venueName = venueName,
            shortDescription = shortDescription,
            artistName = artistName,
            artistDates = artistDates,
            artistSid = artistSid,
            description = description,
            welcomeText = welcomeText,
            bounds = bounds,
            markers = markers,
            drawerComponents = drawerComponents,
            contentBlocks = contentBlocks,
            blocks = blocks,
            availableLanguages = availableLanguages,
            selectedLanguage = selectedLanguage,
            isDownloadEnabled = isDownloadEnabled,
            mapUrl = mapUrl,
            mapAction = mapAction,
            tourSid = tourSid,
            listItem = listItem,
            maxLines = maxLines,
            translationResponse = translationResponse,
            filterButtons = filterButtons,
            buttons = buttons,
            button = button,
            dialogMessage = message,
            lightLogoUrls = lightLogoUrls,
            darkLogoUrls = darkLogoUrls,
            hostSid = hostSid,
            cityName = cityName,
            locationType = locationType,
            floorplanUrl = floorplanUrl,
            url = url,
            copyright = copyright,
            pricing = pricing,
            mapFiltering = mapFiltering,
            like = like,
            dislike = dislike,
            pixels = pixels,
            delay = delay,
            banners = banners,
            milestones = milestones,
            textToSpeech = textToSpeech,
            button1 = button1,
            button2 = button2,
            backgroundImageUrl = backgroundImageUrl,
            logoImageUrl = logoImageUrl,
            groups = groups,
            isOwner = isOwner,
            userVisitSid = userVisitSid,
            languages = languages,
            values = values,
            image = image,
            highResImageUrl = highResImageUrl,
            hideSeeMore = hideSeeMore,
            floorPlanAction = floorPlanAction
        )
    }

    /**
     * Writes each property of value_ as one JSON object, in options order and under the same keys
     * fromJson reads. Null properties go through the delegate's null path. Whether such a key then
     * appears with a null value or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BlockContentResponse?) {
        // A null top-level value is rejected here. Wrapping the adapter with nullSafe() makes
        // Moshi write JSON null instead, and this line is never reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object. Each name below must be followed by exactly one value before the next
        // name, or the writer throws.
        writer.beginObject()
        // The key written is "heroImages", not the property name heroImagesURLs, so it matches
        // option 0 when read back.
        writer.name("heroImages")
        nullableListOfStringAdapter.toJson(writer, value_.heroImagesURLs)
        writer.name("logoLightImage")
        nullableStringAdapter.toJson(writer, value_.logoLightImageURL)
        writer.name("logoDarkImage")
        nullableStringAdapter.toJson(writer, value_.logoDarkImageURL)
        writer.name("altText")
        nullableStringAdapter.toJson(writer, value_.altText)
        writer.name("analytics")
        nullableMapOfStringStringAdapter.toJson(writer, value_.analytics)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("iconAltText")
        nullableStringAdapter.toJson(writer, value_.iconAltText)
        writer.name("openState")
        nullableStringAdapter.toJson(writer, value_.openState)
        // isPaidEntrance is written under "paidEntrance" to match option 9.
        writer.name("paidEntrance")
        nullableBooleanAdapter.toJson(writer, value_.isPaidEntrance)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("action")
        nullableActionResponseAdapter.toJson(writer, value_.action)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)
        writer.name("tabs")
        nullableListOfBlockContentTabResponseAdapter.toJson(writer, value_.tabs)
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.name("days")
        nullableListOfBlockContentDayResponseAdapter.toJson(writer, value_.days)
        writer.name("viewMoreBlocks")
        nullableListOfBlockResponseAdapter.toJson(writer, value_.viewMoreBlocks)
        writer.name("marker")
        nullableBlockContentMarkerResponseAdapter.toJson(writer, value_.marker)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("sid")
        nullableStringAdapter.toJson(writer, value_.sid)
        writer.name("dataType")
        nullableStringAdapter.toJson(writer, value_.dataType)
        // firstItemsPage is written under "firstItems" to match option 22.
        writer.name("firstItems")
        nullableBlockContentPaginatedItemsResponseAdapter.toJson(writer, value_.firstItemsPage)
        writer.name("items")
        nullableListOfListItemResponseAdapter.toJson(writer, value_.items)
        writer.name("viewMoreAction")
        nullableActionResponseAdapter.toJson(writer, value_.viewMoreAction)
        writer.name("hosts")
        nullableListOfHostListItemResponseAdapter.toJson(writer, value_.hosts)
        writer.name("imageUrls")
        nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name("buttonType")
        nullableStringAdapter.toJson(writer, value_.buttonType)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("venueName")
        nullableStringAdapter.toJson(writer, value_.venueName)
        writer.name("shortDescription")
        nullableStringAdapter.toJson(writer, value_.shortDescription)
        writer.name("artistName")
        nullableStringAdapter.toJson(writer, value_.artistName)
        writer.name("artistDates")
        nullableStringAdapter.toJson(writer, value_.artistDates)
        writer.name("artistSid")
        nullableStringAdapter.toJson(writer, value_.artistSid)
        writer.name("description")
        nullableBlockDescriptionResponseAdapter.toJson(writer, value_.description)
        writer.name("welcomeText")
        nullableStringAdapter.toJson(writer, value_.welcomeText)
        writer.name("bounds")
        nullableBoundsResponseAdapter.toJson(writer, value_.bounds)
        writer.name("markers")
        nullableListOfMarkerResponseAdapter.toJson(writer, value_.markers)
        writer.name("drawerComponents")
        nullableListOfBlockResponseAdapter.toJson(writer, value_.drawerComponents)
        writer.name("contentBlocks")
        nullableListOfBlockResponseAdapter.toJson(writer, value_.contentBlocks)
        writer.name("blocks")
        nullableListOfBlockResponseAdapter.toJson(writer, value_.blocks)
        writer.name("availableLanguages")
        nullableListOfLanguageResponseAdapter.toJson(writer, value_.availableLanguages)
        writer.name("selectedLanguage")
        nullableLanguageResponseAdapter.toJson(writer, value_.selectedLanguage)
        // Here the JSON key keeps the is prefix, unlike "paidEntrance" above.
        writer.name("isDownloadEnabled")
        nullableBooleanAdapter.toJson(writer, value_.isDownloadEnabled)
        writer.name("mapUrl")
        nullableStringAdapter.toJson(writer, value_.mapUrl)
        writer.name("mapAction")
        nullableActionResponseAdapter.toJson(writer, value_.mapAction)
        writer.name("tourSid")
        nullableStringAdapter.toJson(writer, value_.tourSid)
        writer.name("listItem")
        nullableListOfBlockContentResponseAdapter.toJson(writer, value_.listItem)
        writer.name("maxLines")
        nullableIntAdapter.toJson(writer, value_.maxLines)
        // translationResponse is written under "translation".
        writer.name("translation")
        nullableTextTranslationResponseAdapter.toJson(writer, value_.translationResponse)
        writer.name("filterButtons")
        nullableListOfButtonResponseAdapter.toJson(writer, value_.filterButtons)
        writer.name("buttons")
        nullableListOfButtonResponseAdapter.toJson(writer, value_.buttons)
        writer.name("button")
        nullableButtonResponseAdapter.toJson(writer, value_.button)
        // dialogMessage is written back under "message", the key fromJson reads into it.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.dialogMessage)
        writer.name("lightLogoUrls")
        nullableListOfStringAdapter.toJson(writer, value_.lightLogoUrls)
        writer.name("darkLogoUrls")
        nullableListOfStringAdapter.toJson(writer, value_.darkLogoUrls)
        writer.name("hostSid")
        nullableStringAdapter.toJson(writer, value_.hostSid)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("locationType")
        nullableItemLocationTypeResponseAdapter.toJson(writer, value_.locationType)
        writer.name("floorplanUrl")
        nullableStringAdapter.toJson(writer, value_.floorplanUrl)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("copyright")
        nullableListOfCopyrightResponseAdapter.toJson(writer, value_.copyright)
        writer.name("pricing")
        nullableStringAdapter.toJson(writer, value_.pricing)
        // mapFiltering is written under "filter", the key at index 66.
        writer.name("filter")
        nullableMapFilteringResponseAdapter.toJson(writer, value_.mapFiltering)
        writer.name("like")
        nullableMapOfStringStringAdapter.toJson(writer, value_.like)
        writer.name("dislike")
        nullableMapOfStringStringAdapter.toJson(writer, value_.dislike)
        writer.name("pixels")
        nullableIntAdapter.toJson(writer, value_.pixels)
        writer.name("delay")
        nullableIntAdapter.toJson(writer, value_.delay)
        writer.name("banners")
        nullableListOfFeedCardBannerResponseAdapter.toJson(writer, value_.banners)
        writer.name("milestones")
        nullableListOfMilestoneResponseAdapter.toJson(writer, value_.milestones)
        writer.name("textToSpeech")
        nullableTextToSpeechResponseAdapter.toJson(writer, value_.textToSpeech)
        writer.name("button1")
        nullableButtonResponseAdapter.toJson(writer, value_.button1)
        writer.name("button2")
        nullableButtonResponseAdapter.toJson(writer, value_.button2)
        writer.name("backgroundImageUrl")
        // This writes the nested image object through the same delegate used by logoImageUrl and
        // image.
        nullableImageContainerImageResponseAdapter.toJson(
            writer,
            value_.backgroundImageUrl
        )
        writer.name("logoImageUrl")
        nullableImageContainerImageResponseAdapter.toJson(writer, value_.logoImageUrl)
        writer.name("groups")
        nullableListOfActivityContainerGroupResponseAdapter.toJson(writer, value_.groups)
        // isOwner keeps its is prefix as the JSON key, as isDownloadEnabled does.
        writer.name("isOwner")
        nullableBooleanAdapter.toJson(writer, value_.isOwner)
        writer.name("userVisitSid")
        nullableStringAdapter.toJson(writer, value_.userVisitSid)
        writer.name("languages")
        nullableListOfLanguageResponseAdapter.toJson(writer, value_.languages)
        writer.name("values")
        nullableListOfSearchableValueResponseAdapter.toJson(writer, value_.values)
        writer.name("image")
        nullableImageContainerImageResponseAdapter.toJson(writer, value_.image)
        writer.name("highResImageUrl")
        nullableStringAdapter.toJson(writer, value_.highResImageUrl)
        writer.name("hideSeeMore")
        nullableBooleanAdapter.toJson(writer, value_.hideSeeMore)
        // This is the last key, matching the final options entry, so output order mirrors the
        // table from start to end.
        writer.name("floorPlanAction")
        nullableActionResponseAdapter.toJson(writer, value_.floorPlanAction)
        // Closes the object. Every name above has already received its value, so the writer's
        // nesting stays balanced.
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(BlockContentResponse)", which is 42 characters long. That
     * equals the capacity passed to buildString, so the builder never has to grow.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("BlockContentResponse")
            append(')')
        }
    }
}
