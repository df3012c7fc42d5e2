/*
 * Maps a domain icon type to an Android drawable so the UI can draw it. Icon is a sealed class
 * whose cases are singleton data objects, each holding one fixed drawable resource id; callers
 * read resourceId to render the image. The companion's getIcon turns a nullable IconTypeModel into
 * one of these objects, or into null when there is nothing to show. Some drawables back more than
 * one object and some objects are the target of more than one model value, so neither direction of
 * the mapping is one-to-one.
 */
package com.solrino.presentation.ui.designsystem.theme

import com.solrino.domain.model.component.type.IconTypeModel
import com.solrino.presentation.R

/**
 * resourceId is an R.drawable id set once per object and never changed; because every case is a
 * data object, two references to the same case are equal and print as the case name.
 */
sealed class Icon(val resourceId: Int) {
    // Clock
    data object Clock : Icon(resourceId = R.drawable.ic_time_clock)

    // Navigation
    data object ArrowBack : Icon(resourceId = R.drawable.ic_arrow_back)
    /**
     * Close is the one navigation icon that getIcon can return; ArrowBack, ArrowNext and Plus are
     * reachable only by naming the object.
     */
    data object Close : Icon(resourceId = R.drawable.ic_close)
    data object ArrowNext : Icon(resourceId = R.drawable.ic_arrow_next)
    data object Plus : Icon(resourceId = R.drawable.ic_plus)

    // Downloading
    data object Download : Icon(resourceId = R.drawable.ic_download_squared)
    /**
     * getIcon never returns Downloaded, so it reaches the UI only where code names it, while
     * DOWNLOAD and DOWNLOAD_SMALL map to the squared and round drawables.
     */
    data object Downloaded : Icon(resourceId = R.drawable.ic_downloaded)
    data object DownloadSmall : Icon(resourceId = R.drawable.ic_download_round)

    data object LocationMarker : Icon(resourceId = R.drawable.ic_location_marker)

    data object BeaconLocationMarker : Icon(resourceId = R.drawable.ic_beacon_location_marker)

    data object Route : Icon(resourceId = R.drawable.ic_route)
    data object RouteToNext : Icon(resourceId = R.drawable.ic_route_to_next)

    data object GeoLocation : Icon(resourceId = R.drawable.ic_geolocation)

    /**
     * Directions is the target of two model values, DIRECTIONS and ROUTE_TO_CURRENT, so an Icon
     * cannot be turned back into a single IconTypeModel.
     */
    data object Directions : Icon(resourceId = R.drawable.ic_directions)

    // Player
    data object Playlist : Icon(R.drawable.ic_playlist)
    /**
     * None of the player cases, Playlist included, has a branch in getIcon.
     */
    data object PlayerDirectionsButton : Icon(R.drawable.ic_player_directions)
    data object PlayerTranscriptButton : Icon(R.drawable.ic_player_transcript)

    data object Scan : Icon(R.drawable.ic_scan)

    data object Calendar : Icon(R.drawable.ic_calendar)

    data object Inventory : Icon(R.drawable.ic_inventory)
    data object Language : Icon(R.drawable.ic_language)
    /**
     * SearchFilterExhibition below points at this same ic_permanent_exhibition drawable, yet the
     * two objects are not equal, so comparisons on Icon treat them as different icons while
     * comparisons on resourceId match.
     */
    data object PermanentExhibition : Icon(R.drawable.ic_permanent_exhibition)
    data object TemporaryExhibition : Icon(R.drawable.ic_temporary_exhibition)
    data object Dimensions : Icon(R.drawable.ic_dimensions)
    data object TimeAge : Icon(R.drawable.ic_time_age)
    data object Ticket : Icon(R.drawable.ic_ticket)
    /**
     * Floors has no IconTypeModel branch in getIcon.
     */
    data object Floors : Icon(R.drawable.ic_floors)
    data object Painting : Icon(R.drawable.ic_painting)

    data object Location : Icon(R.drawable.ic_location)
    data object ToBuy : Icon(R.drawable.ic_to_buy)

    data object PlayMedia : Icon(R.drawable.ic_play_filled_black)
    data object Email : Icon(R.drawable.ic_email)
    data object Copyright : Icon(R.drawable.ic_copyright)
    data object Locked : Icon(R.drawable.ic_lock)
    data object Place : Icon(R.drawable.ic_globe_location)
    data object Globe : Icon(R.drawable.ic_globe)
    data object Wc : Icon(R.drawable.ic_wc)

    data object Downstairs : Icon(R.drawable.ic_go_downstairs)
    data object Upstairs : Icon(R.drawable.ic_go_upstairs)
    data object Forbidden : Icon(R.drawable.ic_block)
    data object Bike : Icon(R.drawable.ic_bike)

    // Search
    data object SearchFilterExhibition : Icon(R.drawable.ic_permanent_exhibition)
    /**
     * The search filter cases reached through getIcon are host, tour, artist, object and product;
     * SearchFilterExhibition has no model value mapped to it.
     */
    data object SearchFilterHost : Icon(R.drawable.ic_places)
    data object SearchFilterTour : Icon(R.drawable.ic_tours)
    data object SearchFilterArtist : Icon(R.drawable.ic_artist)
    data object SearchFilterObject : Icon(R.drawable.ic_objects)
    data object SearchFilterProduct : Icon(R.drawable.ic_shop_products)

    // Map
    data object Map : Icon(R.drawable.ic_map_location)

    // Weather
    data object CalmWeather : Icon(R.drawable.ic_weather_cloud_night_starry)
    data object FreshBreezeWeather : Icon(R.drawable.ic_weather_wind)
    data object NearGaleWeather : Icon(R.drawable.ic_weather_near_gale)

    data object AudioDescription : Icon(R.drawable.ic_ad_light)
    data object SignLanguage : Icon(R.drawable.ic_sl_light)
    data object Wheelchair : Icon(R.drawable.ic_wheelchair)
    data object Lifts : Icon(R.drawable.ic_lifts)
    data object GuideDog : Icon(R.drawable.ic_guide_dog)
    data object Blind : Icon(R.drawable.ic_eye_hidden)
    data object Deaf : Icon(R.drawable.ic_deaf)
    data object Care : Icon(R.drawable.ic_care)
    data object Seating : Icon(R.drawable.ic_seating)
    data object FamilyFriendly : Icon(R.drawable.ic_family_friendly)
    data object Families : Icon(R.drawable.ic_families)
    data object Quiet : Icon(R.drawable.ic_quiet)
    data object Light : Icon(R.drawable.ic_brightness)
    data object Autism : Icon(R.drawable.ic_autism)
    data object HiddenDisabilities : Icon(R.drawable.ic_hidden_dissabilities)
    data object HealthSafety : Icon(R.drawable.ic_health_safety)
    data object Luggage : Icon(R.drawable.ic_luggage)
    data object Restaurant : Icon(R.drawable.ic_restaurant)
    data object Cafe : Icon(R.drawable.ic_cafe)
    data object Shop : Icon(R.drawable.ic_go_shop)
    data object PublicTransport : Icon(R.drawable.ic_public_transport)
    data object Parking : Icon(R.drawable.ic_parking)
    data object CloakRoom : Icon(R.drawable.ic_cloak_room)
    data object LeaveRoom : Icon(R.drawable.ic_leave_room)
    data object GoStraight : Icon(R.drawable.ic_go_straight)
    data object GoLeft : Icon(R.drawable.ic_go_left)
    data object GoRight : Icon(R.drawable.ic_go_right)
    data object LostProperty : Icon(R.drawable.ic_lost_property)

    companion object {
        /**
         * Because this when is an expression with no else branch, the compiler demands a branch
         * for every IconTypeModel value and for null, so a new model value will not build until it
         * is placed here.
         */
        fun getIcon(icon: IconTypeModel?): Icon? = when (icon) {
            IconTypeModel.TICKET -> Ticket
            IconTypeModel.LOCATION_MARKER -> LocationMarker
            IconTypeModel.BEACON_LOCATION_MARKER -> BeaconLocationMarker
            IconTypeModel.INVENTORY -> Inventory
            IconTypeModel.CLOCK -> Clock
            IconTypeModel.LOCKED -> Locked
            IconTypeModel.MAP -> Map
            IconTypeModel.TO_BUY -> ToBuy
            IconTypeModel.PLAY_MEDIA -> PlayMedia
            IconTypeModel.CLOSE -> Close
            IconTypeModel.TYPE_PAINTING -> Painting
            IconTypeModel.DOWNLOAD_SMALL -> DownloadSmall
            IconTypeModel.DOWNLOAD -> Download
            IconTypeModel.COPYRIGHT -> Copyright
            IconTypeModel.LANGUAGE -> Language
            IconTypeModel.PERMANENT_EXHIBITION -> PermanentExhibition
            IconTypeModel.TEMPORARY_EXHIBITION -> TemporaryExhibition
            IconTypeModel.DIMENSIONS -> Dimensions
            IconTypeModel.GLOBE -> Globe
            IconTypeModel.TIME_AGE -> TimeAge
            IconTypeModel.SEARCH_FILTER_TOUR -> SearchFilterTour
            IconTypeModel.SEARCH_FILTER_HOST -> SearchFilterHost
            IconTypeModel.SEARCH_FILTER_ARTIST -> SearchFilterArtist
            IconTypeModel.SEARCH_FILTER_OBJECT -> SearchFilterObject
            IconTypeModel.SEARCH_FILTER_PRODUCT -> SearchFilterProduct
            IconTypeModel.LOCATION -> Location
            IconTypeModel.GEOLOCATION -> GeoLocation
            IconTypeModel.DIRECTIONS -> Directions
            IconTypeModel.EMAIL -> Email
            IconTypeModel.SCAN -> Scan
            IconTypeModel.CALENDAR -> Calendar
            IconTypeModel.AUDIO_DESCRIPTION -> AudioDescription
            // Worked case: getIcon(IconTypeModel.ROUTE_TO_CURRENT) returns Directions, whose
            // resourceId is R.drawable.ic_directions, the same result as IconTypeModel.DIRECTIONS.
            IconTypeModel.ROUTE_TO_CURRENT -> Directions
            // UNKNOWN gives the same null as a null argument, so from the result a caller cannot
            // tell an unrecognised type from a missing one and should skip drawing in both cases.
            IconTypeModel.UNKNOWN -> null
            IconTypeModel.WC -> Wc
            IconTypeModel.UPSTAIRS -> Upstairs
            IconTypeModel.DOWNSTAIRS -> Downstairs
            IconTypeModel.CAFE -> Cafe
            IconTypeModel.FAMILIES -> Families
            IconTypeModel.LIFTS -> Lifts
            IconTypeModel.CARE -> Care
            IconTypeModel.LEAVE_ROOM -> LeaveRoom
            IconTypeModel.GO_STRAIGHT -> GoStraight
            IconTypeModel.GO_LEFT -> GoLeft
            IconTypeModel.GO_RIGHT -> GoRight
            IconTypeModel.FAMILY_FRIENDLY -> FamilyFriendly
            IconTypeModel.SHOP -> Shop
            // ROUTE_TO_NEXT and ROUTE stay apart, mapping to RouteToNext and Route with their own
            // drawables, unlike ROUTE_TO_CURRENT, which falls back to Directions.
            IconTypeModel.ROUTE_TO_NEXT -> RouteToNext
            // Each of the three weather values maps to its own weather object.
            IconTypeModel.WEATHER_CALM -> CalmWeather
            IconTypeModel.WEATHER_FRESH_BREEZE -> FreshBreezeWeather
            IconTypeModel.WEATHER_NEAR_GALE -> NearGaleWeather
            IconTypeModel.FORBIDDEN -> Forbidden
            IconTypeModel.PLACE -> Place
            IconTypeModel.WHEEL_CHAIR -> Wheelchair
            IconTypeModel.SEATING -> Seating
            IconTypeModel.BIKE -> Bike
            IconTypeModel.SIGN_LANGUAGE -> SignLanguage
            IconTypeModel.RESTAURANT -> Restaurant
            IconTypeModel.DEAF -> Deaf
            IconTypeModel.BLIND -> Blind
            IconTypeModel.GUIDE_DOG -> GuideDog
            IconTypeModel.QUIET -> Quiet
            IconTypeModel.LIGHT -> Light
            IconTypeModel.AUTISM -> Autism
            IconTypeModel.HIDDEN_DISABILITIES -> HiddenDisabilities
            IconTypeModel.LUGGAGE -> Luggage
            IconTypeModel.HEALTH_SAFETY -> HealthSafety
            IconTypeModel.PARKING -> Parking
            IconTypeModel.PUBLIC_TRANSPORT -> PublicTransport
            IconTypeModel.LOST_PROPERTY -> LostProperty
            IconTypeModel.ROUTE -> Route
            IconTypeModel.CLOAKROOM -> CloakRoom
            // A null argument is accepted and yields null, which lets callers pass an optional
            // model field straight through without checking it first.
            null -> null
        }
    }
}
