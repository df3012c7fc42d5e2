/*
 * Maps icon key strings to icon constants. Keys are compared exactly and case-sensitively, and
 * several differ from the constant name, so the type string is the key to use: "ToBuyIcon" gives
 * TO_BUY, "Lift" gives LIFTS, and "weatherCalm" starts lower-case. find returns null, not UNKNOWN,
 * when nothing matches.
 */
package com.solrino.domain.model.component.type

import android.util.Log

enum class IconTypeModel(val type: String) {

    TICKET("Ticket"),
    LOCATION_MARKER("LocationMarker"),
    BEACON_LOCATION_MARKER("BeaconLocationMarker"),
    CLOCK("Clock"),
    LOCKED("Locked"),
    PERMANENT_EXHIBITION("PermanentExhibition"),
    MAP("Map"),
    TO_BUY("ToBuyIcon"),
    PLAY_MEDIA("PlayMedia"),
    CLOSE("CloseIcon"),
    DOWNLOAD("DownloadIcon"),
    DOWNLOAD_SMALL("DownloadIconSmall"),
    LANGUAGE("LanguageIcon"),
    TIME_AGE("TimeAgeIcon"),
    DIMENSIONS("DimensionsIcon"),
    INVENTORY("InventoryIcon"),
    TYPE_PAINTING("ObjectTypePainting"),
    COPYRIGHT("CopyrightIcon"),
    TEMPORARY_EXHIBITION("TemporaryExhibition"),
    GLOBE("Globe"),
    SEARCH_FILTER_ARTIST("SearchFilterArtist"),
    SEARCH_FILTER_HOST("SearchFilterHost"),
    SEARCH_FILTER_OBJECT("SearchFilterObject"),
    SEARCH_FILTER_PRODUCT("SearchFilterProduct"),
    SEARCH_FILTER_TOUR("SearchFilterTour"),
    GEOLOCATION("GeolocationIcon"),
    DIRECTIONS("DirectionsIcon"),
    SCAN("ScanIcon"),
    EMAIL("EmailIcon"),
    CALENDAR("CalendarIcon"),
    ROUTE_TO_CURRENT("RouteToCurrent"),
    ROUTE_TO_NEXT("RouteToNext"),
    AUDIO_DESCRIPTION("AudioDescription"),
    LOCATION("Location"),
    CAFE("Cafe"),
    DOWNSTAIRS("DownStairs"),
    UPSTAIRS("UpStairs"),
    WC("WC"),
    LIFTS("Lift"),
    LEAVE_ROOM("LeaveRoom"),
    GO_STRAIGHT("GoStraight"),
    GO_LEFT("GoLeft"),
    GO_RIGHT("GoRight"),
    SHOP("Shop"),
    WEATHER_CALM("weatherCalm"),
    WEATHER_FRESH_BREEZE("weatherFreshBreeze"),
    WEATHER_NEAR_GALE("weatherNearGale"),
    PLACE("PlaceIcon"),
    RESTAURANT("Restaurant"),
    SIGN_LANGUAGE("SignLanguage"),
    WHEEL_CHAIR("Wheelchair"),
    GUIDE_DOG("GuideDog"),
    BLIND("Blind"),
    DEAF("Deaf"),
    CARE("Care"),
    SEATING("Seating"),
    FORBIDDEN("Forbidden"),
    HIDDEN_DISABILITIES("HiddenDisabilities"),
    LIGHT("Light"),
    QUIET("Quiet"),
    AUTISM("Autism"),
    ROUTE("Route"),
    CLOAKROOM("Cloakroom"),
    LUGGAGE("Luggage"),
    HEALTH_SAFETY("HealthSafety"),
    LOST_PROPERTY("LostProperty"),
    BIKE("Bike"),
    PARKING("Parking"),
    PUBLIC_TRANSPORT("PublicTransport"),
    FAMILIES("Families"),
    /**
     * Matched by the key "Family", while FAMILIES takes "Families"; the two are separate
     * constants.
     */
    FAMILY_FRIENDLY("Family"),
    /**
     * Returned only for the literal key "Unknown"; find never substitutes it for a miss.
     */
    UNKNOWN("Unknown");

    companion object {
        /**
         * The return type is nullable, so callers must handle null for a null or unmatched key.
         */
        fun find(key: String?): IconTypeModel? {
            // Linear scan over values(), which builds a fresh array on each call; the first entry
            // whose type equals the key wins.
            val type = values().firstOrNull { it.type == key }

            // Only non-null misses are logged, so find(null) returns null quietly.
            if (type == null && key != null) {
                Log.w("ParserLog", "Trying to find IconModel with key: $key")
            }
            return type
        }
    }
}
