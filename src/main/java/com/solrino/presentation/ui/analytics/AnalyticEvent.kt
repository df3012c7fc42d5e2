/*
 * Defines the closed set of analytics events the presentation layer can emit. Each event pairs a
 * fixed event name with a Bundle of parameters that getArgs builds on request. Many subclasses
 * wrap a caller-supplied string map and copy it straight into the Bundle. Others add fixed keys,
 * turn numeric fields into strings, or pick a label from an id. Every getArgs call creates a new
 * Bundle, so events hold no shared mutable state. Some events share one name and differ only in
 * their parameters, so the name alone does not identify the subclass.
 */
package com.solrino.presentation.ui.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.presentation.auth.LoginType

/**
 * Kotlin reads the Bundle as args, as Java does through getArgs().
 */
val AnalyticEvent.args: Bundle get() = getArgs()

/**
 * Because the class is sealed, a when over AnalyticEvent can cover every subclass in this file
 * without an else branch. Adding a subclass forces every such exhaustive when to handle it. The
 * name is fixed per subclass through the constructor, while the parameters vary per instance.
 */
sealed class AnalyticEvent(
    val name: String
) {
    // Subclasses that do not override this return an empty Bundle. None and MarketingConsentUpdate
    // rely on this default.
    open fun getArgs(): Bundle = bundleOf()

    // A singleton with no parameters. Its name is the empty string, so it cannot be confused with
    // any named event here.
    object None : AnalyticEvent("")

    data class TranslateText(private val analytics: Map<String, String>) : AnalyticEvent("translate_text") {
        // The spread turns each map entry into a key/value pair for bundleOf, so every entry
        // becomes a String extra under its own key. An empty map gives an empty Bundle. The same
        // one-line pattern recurs in the other map-wrapping events below.
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class SearchEvent(private val searchTerm: String, private val filterCategory: String) :
        AnalyticEvent("search") {
        /**
         * Both values are stored as Strings under fixed keys. An empty search term is still sent,
         * because nothing here filters it out.
         */
        override fun getArgs() = bundleOf(
            "search_term" to searchTerm,
            "filter_category" to filterCategory
        )
    }

    // Uses the same event name as ClickLink, but its three parameters are constants rather than
    // caller data. Being an object, every emission carries identical args.
    object ClickGuestLink : AnalyticEvent("click_link") {
        override fun getArgs() = mapOf(
            "component_type" to "link",
            "content_category" to "onboarding",
            "event_label" to "Continue as a guest"
        ).toList().toTypedArray()
            .let { bundleOf(*it) }
    }

    // Maps a zero-based page index to a one-based display label. For example, pageId 2 gives the
    // label "3 - Discover something new".
    data class WalkthroughPageViewed(private val pageId: Int) : AnalyticEvent("view_component") {
        override fun getArgs(): Bundle {
            // Only indexes 0 to 3 have labels. Any other id, negative ones included, falls to the
            // else branch with an empty label, and the event is still built.
            val label = when (pageId) {
                0 -> "1 - Welcome to Solrino"
                1 -> "2 - Be inspired by art and culture"
                2 -> "3 - Discover something new"
                // The escape is a typographic right single quote, so the label keeps that
                // character rather than an ASCII apostrophe.
                3 -> "4 - See what\u2019s nearby"
                else -> ""
            }
            // The label is the only varying value; component type and category are the same for
            // every page.
            return mapOf(
                "component_type" to "onboarding",
                "content_category" to "onboarding",
                "event_label" to label
            ).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    data class BeaconDetected(
        private val analytics: Map<String, String>,
        private val musicVolume: Int? = null
    ) : AnalyticEvent("beacon_detected") {
        override fun getArgs(): Bundle {
            // Copies the caller's map into a mutable one, so adding the fader key does not change
            // the map held by this event.
            val args = analytics.toMutableMap()
            // When musicVolume is null, the beacon_fader key is simply absent. When it is set, for
            // example 70, the key holds the string "70". A caller-supplied beacon_fader entry is
            // overwritten by this value.
            musicVolume?.let {
                args["beacon_fader"] = it.toString()
            }

            // All values reach the Bundle as Strings, including the volume, so a reader must parse
            // them to get numbers back.
            return args.toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // This and the next two scan events differ only in name. The caller's map decides all their
    // parameters.
    data class ScanRecognitionNotFound(private val analytics: Map<String, String>) : AnalyticEvent("scan_recognition_miss") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class ScanRecognitionHitUnpublished(private val analytics: Map<String, String>) : AnalyticEvent("scan_recognition_hit_unpublished") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class ScanRecognitionFound(private val analytics: Map<String, String>) : AnalyticEvent("scan_recognition_hit") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class QRCodeOpen(private val analytics: Map<String, String>) : AnalyticEvent("qrcode_open") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    // Shares the click_link name with ClickGuestLink, but takes its parameters from the caller
    // instead of constants.
    data class ClickLink(private val analytics: Map<String, String>) : AnalyticEvent("click_link") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class ClickButton(private val analytics: Map<String, String>) : AnalyticEvent("click_button") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class CompleteContent(private val analytics: Map<String, String>) : AnalyticEvent("complete_content") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    // Shares view_component with WalkthroughPageViewed. Only the args, here fully caller-defined,
    // tell them apart.
    data class ViewComponent(private val analytics: Map<String, String>) : AnalyticEvent("view_component") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class CollapseComponent(private val analytics: Map<String, String>) : AnalyticEvent("collapse_component") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class ExpandComponent(private val analytics: Map<String, String>) : AnalyticEvent("expand_component") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class SelectComponent(private val analytics: Map<String, String>) : AnalyticEvent("select_component") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class DeselectComponent(private val analytics: Map<String, String>) : AnalyticEvent("deselect_component") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    // Builds a two-key Bundle from explicit fields. Unlike ClickTimelineTab, which shares the
    // click_tab name, its keys are fixed.
    data class ClickTab(
        private val nearbyVenueId: String,
        private val tabLabel: String
    ) : AnalyticEvent("click_tab") {
        override fun getArgs() = mapOf(
            "nearby_venue_id" to nearbyVenueId,
            "event_label" to tabLabel
        ).toList().toTypedArray()
            .let { bundleOf(*it) }
    }

    // Same name as ClickTab, but with free-form parameters from the caller.
    data class ClickTimelineTab(private val analytics: Map<String, String>) : AnalyticEvent("click_tab") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class Share(private val analytics: Map<String, String>) : AnalyticEvent("share") {
        /**
         * Map plus takes the right-hand entry on duplicate keys. So if the caller's map already
         * has event_label or component_type, those values are replaced by "share" and "header".
         */
        override fun getArgs() = (analytics +
                mapOf(
                    "event_label" to "share",
                    "component_type" to "header"
                )
                ).toList().toTypedArray()
            .let { bundleOf(*it) }
    }

    data class RemoveFavorite(private val analytics: Map<String, String>) : AnalyticEvent("remove_favorite") {
        /**
         * Same merge rule as Share: the fixed label and header component type override any
         * matching caller keys.
         */
        override fun getArgs() = (analytics +
                mapOf(
                    "event_label" to "remove_favorite",
                    "component_type" to "header"
                )
                ).toList().toTypedArray()
            .let { bundleOf(*it) }
    }

    // Mirror of RemoveFavorite with its own label. Caller values for the two fixed keys are
    // overridden.
    data class AddFavorite(private val analytics: Map<String, String>) : AnalyticEvent("add_favorite") {
        override fun getArgs() = (analytics +
                mapOf(
                    "event_label" to "add_favorite",
                    "component_type" to "header"
                )
                ).toList().toTypedArray()
            .let { bundleOf(*it) }
    }

    data class PlayDescription(private val analytics: Map<String, String>) : AnalyticEvent("play_description") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class FormSubmit(private val analytics: Map<String, String>) : AnalyticEvent("form_submit") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    data class UserLogin(private val loginOption: LoginType) : AnalyticEvent("user_login") {
        /**
         * The Bundle carries one key, whose value is whatever label the LoginType instance
         * exposes.
         */
        override fun getArgs() = mapOf("event_label" to loginOption.label).toList().toTypedArray()
            .let { bundleOf(*it) }
    }

    // Unlike the other subclasses, its fields are public and getArgs is not overridden. Its Bundle
    // is therefore empty, and the consent flag and user details are reachable only through the
    // object itself.
    data class MarketingConsentUpdate(
        val isConsentGiven: Boolean,
        val userDetailsModel: UserDetailsModel
    ) : AnalyticEvent("consentUpdate")

    // The eleven media-player events share this constructor shape and getArgs body, and differ
    // only in event name. A change to the parameter set has to be repeated in each of them.
    data class MediaPlayerTrackQuartile50(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_quartile_50") {
        override fun getArgs(): Bundle {
            // The Long fields become decimal strings, for example 30000 becomes "30000". The
            // Bundle therefore holds text, not numbers. playbackSpeed is passed through unchanged.
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            // Because args sits on the right of plus, these five computed keys win over any
            // same-named keys in the caller's map. Every other caller key passes through.
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }


    // Same body as MediaPlayerTrackQuartile50. The computed timing keys override caller keys of
    // the same name.
    data class MediaPlayerTrackQuartile25(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_quartile_25") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Same parameters and merge order as the other quartile events, under its own event name.
    data class MediaPlayerTrackQuartile75(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_quartile_75") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Identical argument building to the quartile events. Only the event name differs.
    data class MediaPlayerTrackStart(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_start") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Shares the media-player argument layout; the timing keys take precedence over the caller's
    // map.
    data class MediaPlayerTrack5s(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_start_5s") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Same layout. A seek-forward emission still reports both currentTime and previousTime as
    // plain decimal strings.
    data class MediaPlayerTrackForward(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_forward") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Same layout as MediaPlayerTrackForward, under the backward event name.
    data class MediaPlayerTrackBackward(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_backward") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Same argument building as the other media-player events.
    data class MediaPlayerTrackResume(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_resume") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Same argument building. playbackSpeed is sent as given, with no formatting applied here.
    data class MediaPlayerTrackPause(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_pause") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Same layout, with the caller's map merged under the computed timing keys.
    data class MediaPlayerTrackComplete(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_complete") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // Same layout as MediaPlayerTrackComplete, but a distinct event name.
    data class MediaPlayerTrackPseudoComplete(
        private val currentTime: Long,
        private val previousTime: Long,
        private val contentTime: Long,
        private val trackDuration: Long,
        private val playbackSpeed: String,
        private val analytics: Map<String, String>
    ) : AnalyticEvent("track_pseudo_complete") {
        override fun getArgs(): Bundle {
            val args = mapOf<String, String>(
                "current_time" to currentTime.toString(),
                "previous_time" to previousTime.toString(),
                "content_time" to contentTime.toString(),
                "track_duration" to trackDuration.toString(),
                "playback_speed" to playbackSpeed,
            )
            return (analytics + args).toList().toTypedArray()
                .let { bundleOf(*it) }
        }
    }

    // The defaults apply only when an argument is omitted. Passing null explicitly replaces the
    // default, and the key is then still written with a null value.
    data class ProductPurchased(
        private val productName: String,
        private val productId: String,
        private val currency: String? = "unknown",
        private val quantity: String? = "1",
        private val value: String? = "unknown",
        private val price: String? = "unknown"
    ) : AnalyticEvent("in_app_purchase") {
        override fun getArgs(): Bundle {
            // The map's value type is inferred as nullable String, so null entries reach bundleOf
            // as-is rather than being filtered out.
            val args = mapOf(
                "product_name" to productName,
                "product_id" to productId,
                "currency" to currency,
                "quantity" to quantity,
                "value" to value,
                "price" to price
            )
            // All six keys are always present in the Bundle, whatever their values.
            return args.toList().toTypedArray().let { bundleOf(*it) }
        }
    }

    // All parameters come from the caller's map, with nothing added or overridden.
    data class ExternalPurchase(private val analytics: Map<String, String>) : AnalyticEvent("external_purchase") {
        override fun getArgs() = bundleOf(*analytics.toList().toTypedArray())
    }

    // Builds a two-key Bundle from the tour id and audio language. The other two tour events use
    // the same keys under different names.
    data class TourDownloadStart(private val tourId: String, private val audioLanguage: String) :
        AnalyticEvent("tour_download_start") {

        override fun getArgs(): Bundle {
            val args = mapOf(
                "tour_id" to tourId,
                "audio_language" to audioLanguage,
            )
            return bundleOf(*args.toList().toTypedArray())
        }
    }

    // Same keys as TourDownloadStart, so a start and a complete event for one tour and language
    // carry identical args.
    data class TourDownloadComplete(private val tourId: String, private val audioLanguage: String) :
        AnalyticEvent("tour_download_complete") {

        override fun getArgs(): Bundle {
            val args = mapOf(
                "tour_id" to tourId,
                "audio_language" to audioLanguage,
            )
            return bundleOf(*args.toList().toTypedArray())
        }
    }

    // Same two keys as the other tour download events, emitted under the remove name.
    data class TourDownloadRemove(private val tourId: String, private val audioLanguage: String) :
        AnalyticEvent("tour_download_remove") {

        override fun getArgs(): Bundle {
            val args = mapOf(
                "tour_id" to tourId,
                "audio_language" to audioLanguage,
            )
            return bundleOf(*args.toList().toTypedArray())
        }
    }
}
