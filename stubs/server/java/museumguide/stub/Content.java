// Stand-in of the museum-guide app's content server (not the real server): the museum content
// read from stubs/server/data and every page, card, list, map, search and player answer built
// from it. JSON field names and enum strings follow the app's response models (data/model).
package museumguide.stub;

import static museumguide.stub.Json.arr;
import static museumguide.stub.Json.bool;
import static museumguide.stub.Json.list;
import static museumguide.stub.Json.map;
import static museumguide.stub.Json.maps;
import static museumguide.stub.Json.obj;
import static museumguide.stub.Json.str;
import static museumguide.stub.Json.strings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/** The content set and the answers built from it. Thread-safe for concurrent requests. */
final class Content {
    /** Items per page of every paginated list; the app asks for the next page at offset + 20. */
    static final int PAGE_SIZE = 20;
    /**
     * Used when a translated text has neither the asked locale nor a locale sharing its language
     * prefix (see loc). Search keywords of a page's artist and venue and the milestone-group
     * analytics are always read in this language, so they don't change with the request.
     */
    static final String DEFAULT_LANGUAGE = "en-GB";
    /**
     * The search that covers every data type. Adding ":" and one type, as in
     * "explore/search:Tour", narrows it to that type (see searchTypes); the filter buttons carry
     * these ids.
     */
    static final String SEARCH_ID = "explore/search";
    /** Data types of the app's DataTypeModel, in the order the search shows them. */
    static final List<String> DATA_TYPES = List.of("Object", "Artist", "Host", "Tour", "Exhibition", "ShopProduct");
    /**
     * Keys like "en-GB": two lowercase letters, a hyphen and two uppercase letters. A map is
     * treated as one text in several languages only when every key has this shape, so ordinary
     * objects are expanded field by field instead.
     */
    private static final Pattern LOCALE_KEY = Pattern.compile("[a-z]{2}-[A-Z]{2}");
    /** Action types of the app's ActionResponse.toDomain. */
    static final Set<String> ACTION_TYPES = Set.of("ShowDialog", "OpenTicket", "PlayTourItem", "OpenPage", "OpenShop", "ShowExploreCard",
            "OpenActivityPlanner", "Scan", "OpenLanguageSelection", "OpenBespokeTourCreator", "PlayVideo", "OpenUrl", "OpenBeaconPage",
            "OpenSearchablePage", "StartBeaconVamScanning", "PlayNextStop", "OpenErrorPage", "OpenUserVisit", "ShowInfoModal", "BuyTour", "PlayTour");
    /**
     * Planner dates and closing days are day-month-year with two-digit day and month, a four-digit
     * year and hyphens between them; createVisit, closed and visitPlan all parse with it.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * What one request is answered for: the base URL of files, the language, the signed-in user
     * (null for a guest), the owner key of planner visits and bespoke tours (the uid, or the
     * guest's device), and the user's favourite page ids and purchased store keys.
     */
    record Ctx(String base, String lang, String uid, String owner, Set<String> favourites, Set<String> purchases) {
        /**
         * A null uid means a guest. actionBar and the map markers then send favourite as null
         * rather than false.
         */
        boolean signedIn() {
            return uid != null;
        }
    }

    /**
     * The content folder. The constructor reads its JSON files from it, and checkRefs looks up
     * video and document files under it.
     */
    final Path dir;
    /**
     * The content.json collections keyed by id, in file order (byId builds LinkedHashMaps). They
     * are filled only in the constructor. Tours are kept apart because bespoke tours are added and
     * removed while requests run.
     */
    private final Map<String, Map<String, Object>> venues, artists, objects, groups, exhibitions, campaigns, products;
    /** Tours of the data plus bespoke tours created at run time. */
    private final Map<String, Map<String, Object>> tours = new ConcurrentHashMap<>();
    /**
     * Tour ids in the order they were added. This gives entities("Tour") its order, which the
     * ConcurrentHashMap of tours does not keep. Every read and write synchronizes on the list
     * itself.
     */
    private final List<String> tourOrder = new ArrayList<>();
    /** Every track by id, with "tour" set to its tour's id. */
    private final Map<String, Map<String, Object>> tracks = new ConcurrentHashMap<>();
    /** Page id -> data type ("Host", "Object", ... "Group", "Campaign", "Page"). */
    private final Map<String, String> pageTypes = new ConcurrentHashMap<>();
    /**
     * The four page templates, loaded once. templatePage expands a copy, so the stored template
     * keeps its placeholders for the next request.
     */
    private final Map<String, Map<String, Object>> templates = new LinkedHashMap<>();
    /**
     * languages.json as read. languagesResponse returns it whole and languages() returns its
     * "languages" list.
     */
    private final Map<String, Object> languagesJson;
    /**
     * map.json holds the explore "where", the tabs, topFilters and categories. deeplinks.json
     * holds the "qr" and "tickets" lists, and takeover.json holds "secrets".
     */
    private final Map<String, Object> mapConfig, deeplinks, takeover;
    /**
     * Visit plans of activity-planner.json by "id". A plan that repeats an id replaces the earlier
     * one, because the loop uses a plain put.
     */
    private final Map<String, Map<String, Object>> plans = new LinkedHashMap<>();
    /**
     * Bespoke tour experiences of bespoke.json by "id". bespoke() reads the topics, time frames
     * and languages of one of them.
     */
    private final Map<String, Map<String, Object>> experiences = new LinkedHashMap<>();
    /**
     * Beacon pages read from two fixed file names under beacons/. beacons() expands a copy of one
     * for each request.
     */
    private final Map<String, Map<String, Object>> beacons = new LinkedHashMap<>();
    /**
     * Names that hasImage accepts for the "misc" image kind: logos, markers, sponsor logos,
     * planner tiles and the visit header.
     */
    private final Set<String> miscImages;
    /**
     * Sound name mapped to its length in seconds. hasSound checks the key, and soundSeconds reads
     * the value, with 3 when it is missing.
     */
    private final Map<String, Object> sounds;
    /** Texts offered for translation and text to speech, by id (see textId). */
    private final Map<String, String> texts = new ConcurrentHashMap<>();
    /** Stored activity-planner visits by sid (see StubServer for who owns them). */
    final Map<String, Map<String, Object>> visits = new ConcurrentHashMap<>();

    /**
     * Reads every data file at once, so a missing or unreadable file fails the construction and no
     * half-loaded content is served.
     */
    Content(Path dir) {
        this.dir = dir;
        // The order matters. Each byId and addTour call registers its ids in the shared pageTypes,
        // so an id used twice anywhere (a venue and a tour, say) throws IllegalStateException.
        Map<String, Object> content = map(Json.read(dir.resolve("content.json")));
        venues = byId(content.get("venues"), "Host");
        artists = byId(content.get("artists"), "Artist");
        objects = byId(content.get("objects"), "Object");
        groups = byId(content.get("groups"), "Group");
        exhibitions = byId(content.get("exhibitions"), "Exhibition");
        campaigns = byId(content.get("campaigns"), "Campaign");
        products = byId(content.get("products"), "ShopProduct");
        // Tours come after the other collections. addTour also indexes each track and tags it with
        // its tour's id.
        for (Map<String, Object> tour : maps(content.get("tours"))) addTour(tour);
        miscImages = new LinkedHashSet<>(strings(content.get("images")));
        sounds = map(content.get("sounds"));
        languagesJson = map(Json.read(dir.resolve("languages.json")));
        // The templates are registered as type "Page" so that typeOf knows them. entity() gives
        // null for "Page", and page() answers these ids from templates before looking anywhere
        // else.
        for (String name : List.of("home", "explore", "welcome", "settings")) {
            templates.put(name, map(Json.read(dir.resolve("pages/" + name + ".json"))));
            pageTypes.put(name, "Page");
        }
        mapConfig = map(Json.read(dir.resolve("map.json")));
        deeplinks = map(Json.read(dir.resolve("deeplinks.json")));
        takeover = map(Json.read(dir.resolve("takeover.json")));
        for (Map<String, Object> p : maps(map(Json.read(dir.resolve("activity-planner.json"))).get("plans"))) plans.put(str(p, "id"), p);
        for (Map<String, Object> e : maps(map(Json.read(dir.resolve("bespoke.json"))).get("experiences"))) experiences.put(str(e, "id"), e);
        // Only these two beacon experiences exist. beacons() returns null for any other id.
        for (String id : List.of("bcng_csasmr", "bcng_vam")) beacons.put(id, map(Json.read(dir.resolve("beacons/" + id + ".json"))));
    }

    /**
     * Indexes one content.json array by "id" and records the id's data type in pageTypes. Because
     * pageTypes is shared by every type, the duplicate check spans all collections, not only this
     * one.
     */
    private Map<String, Map<String, Object>> byId(Object items, String type) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> item : maps(items)) {
            String id = str(item, "id");
            // putIfAbsent returns the type already registered, so the test and the registration
            // are a single step.
            if (pageTypes.putIfAbsent(id, type) != null) throw new IllegalStateException("Duplicate page id " + id);
            out.put(id, item);
        }
        return out;
    }

    /**
     * Registers a tour, both from content.json and from createBespokeTour. The tour's id goes into
     * pageTypes as "Tour", its place into tourOrder, and each track into tracks. A duplicate tour
     * or track id throws IllegalStateException.
     */
    private void addTour(Map<String, Object> tour) {
        String id = str(tour, "id");
        if (pageTypes.putIfAbsent(id, "Tour") != null) throw new IllegalStateException("Duplicate page id " + id);
        tours.put(id, tour);
        synchronized (tourOrder) {
            tourOrder.add(id);
        }
        for (Map<String, Object> track : maps(tour.get("tracks"))) {
            // The track map itself gets the "tour" key. This lets track(id) lead back to the tour,
            // which checkRefs uses to confirm that a PlayTourItem's item belongs to the named
            // tour.
            track.put("tour", id);
            if (tracks.putIfAbsent(str(track, "id"), track) != null) throw new IllegalStateException("Duplicate track " + track.get("id"));
        }
    }

    /**
     * Undoes addTour: it removes the tour, its page type, its entry in tourOrder and every one of
     * its tracks. An id that is not a tour does nothing.
     */
    private void removeTour(String id) {
        Map<String, Object> tour = tours.remove(id);
        if (tour == null) return;
        pageTypes.remove(id);
        synchronized (tourOrder) {
            tourOrder.remove(id);
        }
        for (Map<String, Object> track : maps(tour.get("tracks"))) tracks.remove(str(track, "id"));
    }

    // ================================================================ lookups and texts

    String typeOf(String id) {
        // A null id gives null here instead of the NullPointerException that ConcurrentHashMap.get
        // would throw.
        return id == null ? null : pageTypes.get(id);
    }

    Map<String, Object> entity(String id) {
        // The type picks the collection to look in. Templates ("Page") and unknown ids give null,
        // so callers can treat both as "no entity".
        String type = typeOf(id);
        if (type == null) return null;
        return switch (type) {
            case "Host" -> venues.get(id);
            case "Artist" -> artists.get(id);
            case "Object" -> objects.get(id);
            case "Group" -> groups.get(id);
            case "Exhibition" -> exhibitions.get(id);
            case "Campaign" -> campaigns.get(id);
            case "ShopProduct" -> products.get(id);
            case "Tour" -> tours.get(id);
            default -> null;
        };
    }

    Collection<Map<String, Object>> objects() {
        // This is the live values view of the map, not a copy. Callers must not change it.
        return objects.values();
    }

    Map<String, Object> tour(String id) {
        return id == null ? null : tours.get(id);
    }

    Map<String, Object> track(String id) {
        return id == null ? null : tracks.get(id);
    }

    List<Map<String, Object>> entities(String type) {
        // Each call returns a new list, so callers (page, searchable, expandCards) can removeIf on
        // it without touching the stored maps. An unknown type throws IllegalArgumentException.
        return switch (type) {
            case "Host" -> new ArrayList<>(venues.values());
            case "Artist" -> new ArrayList<>(artists.values());
            case "Object" -> new ArrayList<>(objects.values());
            case "Group" -> new ArrayList<>(groups.values());
            case "Exhibition" -> new ArrayList<>(exhibitions.values());
            case "Campaign" -> new ArrayList<>(campaigns.values());
            case "ShopProduct" -> new ArrayList<>(products.values());
            // Tours follow tourOrder and leave out bespoke tours. venuePage adds back only the
            // bespoke tours of the current visitor.
            case "Tour" -> {
                List<Map<String, Object>> out = new ArrayList<>();
                synchronized (tourOrder) {
                    for (String id : tourOrder) {
                        Map<String, Object> t = tours.get(id);
                        if (t != null && !bool(t, "bespoke")) out.add(t);
                    }
                }
                yield out;
            }
            default -> throw new IllegalArgumentException("Unknown type " + type);
        };
    }

    /** Text in the asked language: a value is a string or a {locale: text} map (en-GB fallback). */
    static String loc(Object value, String lang) {
        // A plain string comes back as it is, null stays null, and any other value that is not a
        // map becomes its String.valueOf.
        Map<String, Object> m = map(value);
        if (m == null) return value == null ? null : String.valueOf(value);
        // Worked case: with the value {"de-DE": "A", "nl-NL": "B"}, lang "nl-NL" gives "B" here,
        // and lang "nl-BE" misses here but gets "B" from the prefix step below.
        if (m.containsKey(lang)) return str(m, lang);
        if (lang != null) {
            // "nl-BE" gives the prefix "nl". A lang without a hyphen is its own prefix. The first
            // key in map order that starts with the prefix wins.
            String prefix = lang.split("-")[0];
            for (String k : m.keySet()) if (k.startsWith(prefix)) return str(m, k);
        }
        if (m.containsKey(DEFAULT_LANGUAGE)) return str(m, DEFAULT_LANGUAGE);
        // The last resort is the first value in map order, so {"de-DE": "A", "nl-NL": "B"} asked
        // in "es-ES" gives "A". An empty map gives null.
        return m.isEmpty() ? null : String.valueOf(m.values().iterator().next());
    }

    /**
     * expand uses this to turn translated texts into the request's language, and keywords uses it
     * to index every translation of a name.
     */
    private static boolean isLocaleMap(Object value) {
        Map<String, Object> m = map(value);
        return m != null && !m.isEmpty() && m.keySet().stream().allMatch(k -> LOCALE_KEY.matcher(k).matches());
    }

    /**
     * Entities carry "name" and tours carry "title". A present "name" key wins even when its value
     * is null.
     */
    String name(Map<String, Object> e, String lang) {
        Object v = e.containsKey("name") ? e.get("name") : e.get("title");
        return loc(v, lang);
    }

    /**
     * Gives an empty string rather than null for a null or unknown id, so the result can be joined
     * into subtitles and labels.
     */
    private String nameOf(String id, String lang) {
        Map<String, Object> e = entity(id);
        return e == null ? "" : name(e, lang);
    }

    /** Registers a text for POST translations and POST text-to-speech, which take its id. */
    String textId(String text) {
        // The id is derived from the text alone, so the same text always gets the same id and
        // registering it again only overwrites the entry. A text is known only after some page
        // containing it has been built; check builds every page for this reason.
        String id = "txt-" + Media.shortHash(text, 12);
        texts.put(id, text);
        return id;
    }

    /** The text registered under an id, or null. */
    String registeredText(String id) {
        return texts.get(id);
    }

    /** The registered text of an id, or the given string itself when it is no id. */
    String resolveText(String idOrText) {
        // Lets POST translations and text-to-speech accept either an id from textId or a raw text.
        String t = texts.get(idOrText);
        return t != null ? t : idOrText;
    }

    List<Map<String, Object>> languages() {
        return maps(languagesJson.get("languages"));
    }

    Map<String, Object> languagesResponse() {
        return languagesJson;
    }

    Map<String, Object> language(String locale) {
        // A locale missing from languages.json still gets an entry: the locale serves as its own
        // label, it is marked not right-to-left, and it is sent as its analytics language.
        for (Map<String, Object> l : languages()) if (locale.equals(str(l, "locale"))) return l;
        return obj("locale", locale, "label", locale, "isRTL", false, "analytics", obj("language", locale));
    }

    // ================================================================ small builders

    static Map<String, Object> action(String type, Map<String, Object> content) {
        // A null content becomes an empty object. checkRefs reports an action whose content is not
        // a map.
        return obj("type", type, "content", content == null ? obj() : content);
    }

    static Map<String, Object> openPage(String id) {
        // checkRefs accepts the target id when pageTypes or the templates know it.
        return action("OpenPage", obj("id", id));
    }

    static Map<String, Object> block(String component, Map<String, Object> content) {
        return obj("component", component, "content", content);
    }

    static Map<String, Object> text(String style, String text) {
        return block("Text", obj("style", style, "text", text));
    }

    static Map<String, Object> button(String id, String type, String text, String icon, Map<String, Object> action) {
        // Buttons built here always have size LARGE. filterButton builds its own SMALL ones.
        return obj("id", id, "type", type, "text", text, "icon", icon, "size", "LARGE", "action", action);
    }

    static Map<String, Object> analytics(String type, String id) {
        return obj("content_type", type, "content_id", id);
    }

    String image(Ctx ctx, String kind, String id) {
        // Builds base + "images/{kind}/{id}.png", for example "images/venue/v1.png" after the
        // base. checkRefs splits such URLs back into kind and id and asks hasImage.
        return ctx.base() + "images/" + kind + "/" + id + ".png";
    }

    /** The picture of a page: objects their own, groups and bespoke tours their first work's. */
    String imageOf(Ctx ctx, String id) {
        // An unknown id, or a "Page" id with no entity, gives an empty string rather than null.
        String type = typeOf(id);
        Map<String, Object> e = entity(id);
        if (type == null || e == null) return "";
        return switch (type) {
            case "Object" -> image(ctx, "object", id);
            case "Host" -> image(ctx, "venue", id);
            case "Artist" -> image(ctx, "artist", id);
            case "Exhibition" -> image(ctx, "exhibition", id);
            case "Campaign" -> image(ctx, "campaign", id);
            case "ShopProduct" -> image(ctx, "product", id);
            // A group shows its first object's picture, so a group needs at least one object.
            case "Group" -> image(ctx, "object", strings(e.get("objects")).get(0));
            // A bespoke tour takes the image of its first stop's work. Ordinary tours use
            // images/tour/{id}.
            case "Tour" -> bool(e, "bespoke") ? image(ctx, "object", str(maps(e.get("tracks")).get(0), "object")) : image(ctx, "tour", id);
            default -> "";
        };
    }

    private Map<String, Object> imageObj(String url, String alt, String copyright) {
        return obj("url", url, "altText", alt, "copyrightText", copyright);
    }

    /**
     * Registers the text once and sends the same id for translation and for text to speech. The
     * header doubles as the speech title.
     */
    private Map<String, Object> expandableText(Ctx ctx, String header, String text, int maxLines, List<Object> viewMore) {
        String id = textId(text);
        return block("ExpandableText", obj(
                "header", header, "text", text, "maxLines", maxLines, "style", "BodyLarge",
                "translation", obj("id", id, "analytics", obj("event_label", "translate", "text_id", id)),
                "textToSpeech", obj("id", id, "title", header, "subtitle", "Listen", "analytics", obj("event_label", "listen", "text_id", id)),
                "viewMoreBlocks", viewMore));
    }

    /**
     * For a guest, favourite is null rather than false.
     */
    private Map<String, Object> actionBar(Ctx ctx, String id) {
        return obj("shareUrl", "https://example.org/portbury-galleries/" + id,
                "favorite", ctx.signedIn() ? ctx.favourites().contains(id) : null);
    }

    // ================================================================ cards (ListItemResponse)

    /** The list item of a page, filled for every carousel and grid that shows this data type. */
    Map<String, Object> card(Ctx ctx, String id) {
        // The common fields are sid, title, image, an OpenPage action and analytics. The switch
        // below adds the fields of each type and can overwrite common ones; products replace the
        // action.
        String type = typeOf(id);
        Map<String, Object> e = entity(id);
        // An unknown id or a template name throws IllegalArgumentException, so every id passed to
        // cards must name an entity.
        if (e == null) throw new IllegalArgumentException("No card for " + id);
        String lang = ctx.lang();
        String title = name(e, lang);
        Map<String, Object> c = obj("sid", id, "title", title, "imageUrl", imageOf(ctx, id),
                "action", openPage(id), "analytics", analytics(type, id));
        switch (type) {
            case "Host" -> {
                c.put("subtitle", str(e, "city"));
                c.put("venueName", title);
                c.put("cityName", str(e, "city"));
                c.put("hostSid", id);
                c.put("openState", str(e, "openState"));
                Map<String, Object> t = map(e.get("type"));
                // The venue's "type" is a map with a translated "text" and an "icon", and it must
                // be present for every venue.
                c.put("locationType", obj("text", loc(t.get("text"), lang), "icon", str(t, "icon")));
                c.put("floorplanUrl", image(ctx, "floorplan", id));
                c.put("floorPlanAction", floorPlanAction(ctx, e));
            }
            case "Artist" -> {
                c.put("artistName", title);
                c.put("subtitle", str(e, "dates"));
                c.put("dates", str(e, "dates"));
            }
            case "Object" -> {
                // The artist's name fills both the subtitle and artistName. An unknown artist id
                // gives an empty string.
                String artist = nameOf(str(e, "artist"), lang);
                c.put("subtitle", artist);
                c.put("artistName", artist);
                // Same path with the .jpg extension. checkRefs strips either extension before
                // asking hasImage.
                c.put("highResImageUrl", imageOf(ctx, id).replace(".png", ".jpg"));
                c.put("altText", title);
                c.put("copyrightText", str(e, "copyright"));
                c.put("isSensitiveContent", bool(e, "sensitive"));
                c.put("isCopyrightRestricted", bool(e, "copyrightRestricted"));
                c.put("isGroup", false);
                c.put("venueName", nameOf(str(e, "venue"), lang));
                c.put("location", str(e, "floor"));
            }
            case "Group" -> {
                c.put("artistName", nameOf(str(e, "artist"), lang));
                // A group of three objects gets the subtitle "3 works".
                c.put("subtitle", strings(e.get("objects")).size() + " works");
                c.put("isGroup", true);
            }
            case "Exhibition" -> {
                c.put("subtitle", str(e, "dates"));
                c.put("dates", str(e, "dates"));
                c.put("location", nameOf(str(e, "venue"), lang));
                c.put("venueName", nameOf(str(e, "venue"), lang));
                c.put("author", str(e, "curator"));
            }
            case "Tour" -> {
                String venue = nameOf(str(e, "venue"), lang);
                c.put("subtitle", venue);
                c.put("creatorName", venue);
                c.put("timeText", str(e, "duration"));
                c.put("isPaidTour", bool(e, "paid"));
                c.put("isAD", bool(e, "audioDescription"));
                c.put("hasSignLanguage", bool(e, "signLanguage"));
                c.put("price", str(e, "price"));
                c.put("tourLanguage", tourLanguage(e, lang));
                // Unlike actionBar, this reads the favourites set whether or not the visitor is
                // signed in. Only bespoke tours can be deleted from the menu.
                c.put("contextMenu", obj("sid", id, "shareUrl", "https://example.org/portbury-galleries/" + id,
                        "isFavorite", ctx.favourites().contains(id), "canDelete", bool(e, "bespoke")));
            }
            case "Campaign" -> c.put("subtitle", str(e, "subtitle"));
            case "ShopProduct" -> {
                c.put("subtitle", str(e, "description"));
                c.put("price", str(e, "price"));
                c.put("webUrl", str(e, "webUrl"));
                // A product card opens the product's web address instead of productPage.
                c.put("action", action("OpenUrl", obj("url", str(e, "webUrl"))));
            }
            default -> { }
        }
        return c;
    }

    /**
     * Builds a ShowInfoModal action with the venue's floor plan, using the floorplan image kind,
     * which hasImage checks against the venue ids.
     */
    private Map<String, Object> floorPlanAction(Ctx ctx, Map<String, Object> venue) {
        String id = str(venue, "id");
        String name = name(venue, ctx.lang());
        return action("ShowInfoModal", obj("blocks", list(
                text("Headline3", name + ": floor plan"),
                block("ImageContainer", obj("sid", id + "-floorplan", "items", list(obj(
                        "imageUrl", image(ctx, "floorplan", id), "highResImageUrl", image(ctx, "floorplan", id),
                        "altText", "Floor plan of " + name))))), "bottomBlocks", list()));
    }

    /**
     * Keeps the order of items. Every item needs an "id" that card() knows, or the call throws.
     */
    List<Object> cards(Ctx ctx, List<Map<String, Object>> items) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : items) out.add(card(ctx, str(e, "id")));
        return out;
    }

    // ================================================================ templates (data/pages)

    /**
     * A page of data/pages with its placeholders filled: "@/x" strings become base URL + x,
     * {"$cards": TYPE, "ids"?, "where"?, "limit"?, "with"?} becomes the cards of that type (spliced
     * into lists), {"$page": LIST} the first page of that list, {"$languages": true} the app's
     * languages, and an InteractiveMap content {"$map": "explore"} the explore map.
     */
    Map<String, Object> templatePage(Ctx ctx, String name) {
        // Unknown template names give null, which page() passes on as "no page".
        Map<String, Object> t = templates.get(name);
        if (t == null) return null;
        return map(expand(ctx, Json.copy(t)));
    }

    Object expand(Ctx ctx, Object value) {
        // Worked case: "@/documents/guide.pdf" becomes the request's base followed by
        // "documents/guide.pdf". Other strings stay as they are.
        if (value instanceof String s) return s.startsWith("@/") ? ctx.base() + s.substring(2) : s;
        if (value instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object v : l) {
                Map<String, Object> m = map(v);
                // A "$cards" entry inside a list expands to a list of cards that is spliced in
                // item by item, so a template can mix fixed items and generated cards in one list.
                if (m != null && m.containsKey("$cards")) out.addAll(arr(expand(ctx, v)));
                else out.add(expand(ctx, v));
            }
            return out;
        }
        Map<String, Object> m = map(value);
        // Numbers, booleans and null pass through unchanged.
        if (m == null) return value;
        // The placeholder keys are checked first, and a map holding one of them is replaced whole,
        // so any keys beside "$page" or "$map" are dropped.
        if (m.containsKey("$cards")) return expandCards(ctx, m);
        // Uses the list form of page: the first PAGE_SIZE cards of that list with no query. An
        // unknown list gives null.
        if (m.containsKey("$page")) return page(ctx, str(m, "$page"), null, 0);
        if (m.containsKey("$languages")) return Json.copy(languages());
        // The value of "$map" is not read. The explore map is built with no bounding box and no
        // search.
        if (m.containsKey("$map")) return interactiveMap(ctx, null, null);
        // A translated text becomes a single string, so templates may hold {locale: text} wherever
        // text is expected.
        if (isLocaleMap(m)) return loc(m, ctx.lang());
        Map<String, Object> out = new LinkedHashMap<>();
        m.forEach((k, v) -> out.put(k, expand(ctx, v)));
        return out;
    }

    private List<Object> expandCards(Ctx ctx, Map<String, Object> spec) {
        // With "ids", the listed entities are used in that order in place of all entities of the
        // type.
        String type = str(spec, "$cards");
        List<Map<String, Object>> items = entities(type);
        if (spec.containsKey("ids")) {
            items = new ArrayList<>();
            for (String id : strings(spec.get("ids"))) items.add(entity(id));
        }
        Map<String, Object> where = map(spec.get("where"));
        // Worked case: {"$cards": "Tour", "where": {"paid": true}, "limit": 2} gives at most two
        // cards of paid tours, in tourOrder.
        if (where != null) items.removeIf(e -> !matches(e, where));
        // Without "limit" there is no cap. A limit of 0 gives no cards.
        long limit = Json.num(spec, "limit", Long.MAX_VALUE);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : items) {
            if (out.size() >= limit) break;
            Map<String, Object> c = card(ctx, str(e, "id"));
            Map<String, Object> with = map(spec.get("with"));
            // "with" is expanded again for every card, so its "@/" URLs and translated texts
            // follow the request. It overwrites card fields of the same name.
            if (with != null) c.putAll(map(expand(ctx, with)));
            out.add(c);
        }
        return out;
    }

    /** True when each key of where matches: its value, or one of its values when a list. */
    static boolean matches(Map<String, Object> props, Map<String, Object> where) {
        // An empty where keeps everything. Every key must match, and a list value means any one of
        // its values.
        for (Map.Entry<String, Object> w : where.entrySet()) {
            Object have = props.get(w.getKey());
            List<Object> allowed = w.getValue() instanceof List ? arr(w.getValue()) : List.of(w.getValue());
            boolean ok = false;
            // Comparing String.valueOf lets 1 match "1" and true match "true". A missing property
            // counts as false, so {"trending": false} also keeps items that lack "trending".
            for (Object a : allowed) ok |= String.valueOf(a).equals(String.valueOf(have == null ? false : have));
            if (!ok) return false;
        }
        return true;
    }

    // ================================================================ pages (GenericPageResponse)

    /** The page of an id, or null when there is none. */
    Map<String, Object> page(Ctx ctx, String id) {
        // Look-up order: templates first, then stored planner visits by sid, then entities by
        // type. A visit page is built for whoever asks; visitPage only marks whether that visitor
        // owns it.
        if (templates.containsKey(id)) return templatePage(ctx, id);
        Map<String, Object> visit = visits.get(id);
        if (visit != null) return visitPage(ctx, visit);
        String type = typeOf(id);
        if (type == null) return null;
        Map<String, Object> e = entity(id);
        if (e == null) return null;
        return switch (type) {
            case "Host" -> venuePage(ctx, e);
            case "Object" -> objectPage(ctx, e);
            case "Artist" -> artistPage(ctx, e);
            case "Exhibition" -> exhibitionPage(ctx, e);
            case "Group" -> groupPage(ctx, e);
            case "Campaign" -> campaignPage(ctx, e);
            // A tour page opens in the asked language when the tour has it, or else in the tour's
            // first language.
            case "Tour" -> tourPage(ctx, e, tourLanguage(e, ctx.lang()));
            case "ShopProduct" -> productPage(ctx, e);
            default -> null;
        };
    }

    private Map<String, Object> genericPage(Ctx ctx, String id, String type, List<Object> blocks) {
        // screen_name is the lowercased type, for example "Host" gives "host" and "ShopProduct"
        // gives "shopproduct".
        return obj("sid", id, "actionBar", actionBar(ctx, id), "blocks", blocks,
                "analytics", obj("screen_name", type.toLowerCase(Locale.ROOT), "content_type", type, "content_id", id));
    }

    /** Locked as creating and deleting a bespoke tour are: it lists the visitor's bespoke tours, never one half removed. */
    private synchronized Map<String, Object> venuePage(Ctx ctx, Map<String, Object> v) {
        // The venue's works, tours and exhibitions are found by scanning every collection for
        // entries whose "venue" is this id. Each carousel is left out, as a null block, when its
        // list is empty.
        String id = str(v, "id");
        String lang = ctx.lang();
        String name = name(v, lang);
        Map<String, Object> notice = map(v.get("closedNotice"));
        List<Object> facilities = new ArrayList<>();
        for (Map<String, Object> f : maps(v.get("facilities"))) facilities.add(obj("title", loc(f.get("title"), lang), "icon", str(f, "icon")));
        List<Map<String, Object>> venueObjects = filter(objects.values(), o -> id.equals(str(o, "venue")));
        // entities("Tour") already leaves out every bespoke tour, so the next line adds only those
        // of this visitor and nothing appears twice.
        List<Map<String, Object>> venueTours = filter(entities("Tour"), t -> id.equals(str(t, "venue")));
        // The visitor's own bespoke tours of the venue follow (their cards offer delete).
        venueTours.addAll(filter(tours.values(), t -> bool(t, "bespoke") && id.equals(str(t, "venue")) && ctx.owner().equals(str(t, "owner"))));
        List<Map<String, Object>> venueExhibitions = filter(exhibitions.values(), x -> id.equals(str(x, "venue")));
        // The venue's own card is built only to reuse its translated locationType.
        Map<String, Object> c = card(ctx, id);
        // The "Plan your visit" button opens the first plan of activity-planner.json whatever the
        // venue, so that file needs at least one plan. The paginated grid id "Object@" + id is a
        // list id that listItems resolves to the venue's works.
        List<Object> blocks = list(
                block("PageHeaderImage", obj("heroImages", list(imageOf(ctx, id), image(ctx, "floorplan", id)),
                        "logoLightImage", image(ctx, "misc", "logo-light"), "logoDarkImage", image(ctx, "misc", "logo-dark"),
                        "altText", name, "analytics", analytics("Host", id),
                        "items", list(obj("imageUrl", imageOf(ctx, id), "image", imageObj(imageOf(ctx, id), name, null),
                                "button", button(id + "-plan", "Primary", "Plan your visit", "CalendarIcon",
                                        action("OpenActivityPlanner", obj("id", plans.keySet().iterator().next()))))))),
                text("Headline1", name),
                block("Text", obj("style", "BodyMedium", "text", str(v, "address"), "icon", "LocationMarker", "iconAltText", "Address")),
                v.get("guide") == null ? null : block("Button", button(id + "-guide", "Outline", "Visitor guide (PDF)", null,
                        action("OpenUrl", obj("url", ctx.base() + "documents/" + str(v, "guide"))))),
                block("HostEntranceDetails", obj("openState", str(v, "openState"), "pricing", str(v, "pricing"))),
                block("ExpandableOpeningHours", obj("header", "Opening hours", "openState", str(v, "openState"),
                        "hideSeeMore", false, "days", Json.copy(v.get("openingHours")))),
                expandableText(ctx, "About", loc(v.get("description"), lang), 4,
                        list(block("ListItem", obj("size", "SMALL", "listItem", facilities)))),
                block("ListItem", obj("size", "SMALL", "listItem", facilities)),
                block("LocationCard", obj("hostSid", id, "venueName", name, "cityName", str(v, "city"),
                        "imageUrl", imageOf(ctx, id), "openState", str(v, "openState"), "locationType", c.get("locationType"),
                        "floorplanUrl", image(ctx, "floorplan", id), "floorPlanAction", floorPlanAction(ctx, v),
                        "analytics", analytics("Host", id))),
                block("StaticMapCard", obj("marker", obj("latitude", Json.dbl(map(v.get("position")), "latitude"),
                        "longitude", Json.dbl(map(v.get("position")), "longitude")))),
                venueTours.isEmpty() ? null : block("TourCarousel", obj("header", "Tours here", "size", "MEDIUM", "items", cards(ctx, venueTours))),
                venueObjects.isEmpty() ? null : block("ObjectCarousel", obj("header", "Artworks here", "size", "SMALL", "items", cards(ctx, venueObjects))),
                venueExhibitions.isEmpty() ? null : block("ExhibitionCarousel", obj("header", "Exhibitions", "size", "MEDIUM", "items", cards(ctx, venueExhibitions))),
                block("Button", button(id + "-book", "Secondary", "Book a guided visit", "CalendarIcon", notice != null
                        ? action("OpenErrorPage", obj("title", str(notice, "title"), "message", str(notice, "message")))
                        : action("OpenUrl", obj("url", "https://example.org/portbury-galleries/book/" + id)))),
                venueObjects.isEmpty() ? null : block("PaginatedGrid", obj("id", "Object@" + id, "dataType", "Object",
                        "firstItems", page(ctx, "Object@" + id, null, 0), "analytics", analytics("Host", id))));
        // With a closed notice, the booking button above opens an error page with the notice, and
        // the page also gets the dialog below.
        Map<String, Object> page = genericPage(ctx, id, "Host", blocks);
        if (notice != null) {
            page.put("dialog", obj("icon", "Clock", "message", str(notice, "message"),
                    "buttons", list(button(id + "-dialog-ok", "Primary", "OK", null, null))));
        }
        return page;
    }

    private Map<String, Object> objectPage(Ctx ctx, Map<String, Object> o) {
        // The object's artist and venue are looked up directly. check reports objects whose venue
        // or artist is missing from the content.
        String id = str(o, "id");
        String lang = ctx.lang();
        String title = name(o, lang);
        String artistId = str(o, "artist");
        Map<String, Object> artist = artists.get(artistId);
        String artistName = name(artist, lang);
        Map<String, Object> venue = venues.get(str(o, "venue"));
        Map<String, Object> c = card(ctx, id);
        // Other works by the same artist, not counting this object, in content.json order.
        List<Map<String, Object>> more = filter(objects.values(), x -> artistId.equals(str(x, "artist")) && !id.equals(str(x, "id")));
        List<Object> facts = list(obj("title", str(o, "date"), "icon", "TimeAgeIcon"), obj("title", str(o, "medium"), "icon", "ObjectTypePainting"),
                obj("title", str(o, "dimensions"), "icon", "DimensionsIcon"), obj("title", str(o, "inventory"), "icon", "InventoryIcon"));
        // The location card reuses the venue card's fields but replaces its location type with the
        // object's floor.
        Map<String, Object> venueCard = card(ctx, str(venue, "id"));
        List<Object> blocks = list(
                block("ImageContainer", obj("sid", id, "analytics", analytics("Object", id), "items", list(obj(
                        "imageUrl", c.get("imageUrl"), "highResImageUrl", c.get("highResImageUrl"), "altText", title,
                        "copyrightText", str(o, "copyright"), "isSensitiveContent", bool(o, "sensitive"),
                        "isCopyrightRestricted", bool(o, "copyrightRestricted"),
                        "image", imageObj(str(c, "imageUrl"), title, str(o, "copyright")))))),
                text("Headline1", title),
                text("SubtitleLarge", artistName + ", " + str(o, "date")),
                block("ObjectArtistCard", obj("artistSid", artistId, "title", artistName, "imageUrl", imageOf(ctx, artistId),
                        "size", "SMALL", "analytics", analytics("Artist", artistId))),
                block("HorizontalListItem", obj("listItem", facts)),
                expandableText(ctx, "About this work", loc(o.get("description"), lang), 3, list()),
                block("Button", button(id + "-more", "Outline", "Where to find it", "LocationMarker", action("ShowInfoModal", obj(
                        "blocks", list(text("Headline3", title), text("BodyMedium", str(o, "floor") + ", " + name(venue, lang)),
                                block("WayFindingListItem", obj("size", "SMALL", "listItem", list(
                                        obj("title", str(o, "floor"), "icon", "Location", "highResImageUrl", image(ctx, "floorplan", str(venue, "id"))))))),
                        "bottomBlocks", list(block("Button", button(id + "-venue", "Primary", "Open " + name(venue, lang), null, openPage(str(venue, "id"))))))))),
                block("LocationCard", obj("hostSid", str(venue, "id"), "venueName", venueCard.get("venueName"), "cityName", venueCard.get("cityName"),
                        "imageUrl", venueCard.get("imageUrl"), "openState", venueCard.get("openState"),
                        "locationType", obj("text", str(o, "floor"), "icon", "Location"),
                        "floorplanUrl", venueCard.get("floorplanUrl"), "floorPlanAction", venueCard.get("floorPlanAction"))),
                block("CreditsCard", obj("shortDescription", str(o, "medium") + ". " + str(o, "inventory"),
                        "copyright", list(obj("title", str(o, "copyright"), "icon", "CopyrightIcon")))),
                more.isEmpty() ? null : block("ObjectCarousel", obj("header", "More by " + artistName, "size", "SMALL", "items", cards(ctx, more))),
                block("FeedbackCard", obj("like", obj("event_label", "like", "content_id", id), "dislike", obj("event_label", "dislike", "content_id", id))));
        Map<String, Object> page = genericPage(ctx, id, "Object", blocks);
        // Objects marked interactiveImage open as the full-screen interactive image; the others as their blocks.
        if (bool(o, "interactiveImage")) page.put("fullScreen", obj("interactiveImage", obj("title", title, "layers", list(obj("title", "The work",
                "image", imageObj(str(c, "imageUrl"), title, str(o, "copyright")),
                "pins", list(obj("image", imageObj(imageOf(ctx, artistId), artistName, null), "x", 160L, "y", 160L,
                        "action", openPage(artistId), "analytics", analytics("Artist", artistId))))))));
        return page;
    }

    private List<Object> milestones(Ctx ctx, Map<String, Object> artist) {
        // n runs across all milestone groups, so period analytics count 1, 2, 3 ... through the
        // whole artist. Two groups of two periods give "1", "2", then "3", "4". Every period
        // reuses the artist's picture.
        List<Object> out = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> m : maps(artist.get("milestones"))) {
            List<Object> periods = new ArrayList<>();
            for (Map<String, Object> p : maps(m.get("periods"))) {
                String img = image(ctx, "artist", str(artist, "id"));
                periods.add(obj("title", loc(p.get("title"), ctx.lang()), "date", str(p, "date"), "description", loc(p.get("description"), ctx.lang()),
                        "imageSmall", imageObj(img, null, null), "image", imageObj(img, null, null), "analytics", obj("milestone", String.valueOf(++n))));
            }
            // The group analytics take the en-GB title, so they stay the same whatever language
            // the page is shown in.
            out.add(obj("title", loc(m.get("title"), ctx.lang()), "periods", periods, "analytics", obj("milestone_group", loc(m.get("title"), DEFAULT_LANGUAGE))));
        }
        return out;
    }

    private Map<String, Object> artistPage(Ctx ctx, Map<String, Object> a) {
        String id = str(a, "id");
        String name = name(a, ctx.lang());
        // The one milestones list appears three times: in the profile's view-more blocks, in the
        // Timeline block and in the full-screen timeline.
        List<Object> milestones = milestones(ctx, a);
        String bio = loc(a.get("bio"), ctx.lang());
        List<Object> blocks = list(
                block("ArtistProfile", obj("artistName", name, "artistDates", str(a, "dates"), "imageUrl", imageOf(ctx, id),
                        "description", obj("text", bio), "maxLines", 5, "size", "LARGE", "analytics", analytics("Artist", id),
                        "viewMoreBlocks", list(block("Timeline", obj("milestones", milestones))))),
                block("Timeline", obj("milestones", milestones)),
                block("PaginatedGrid", obj("id", "Object@" + id, "dataType", "Object", "firstItems", page(ctx, "Object@" + id, null, 0),
                        "analytics", analytics("Artist", id))));
        Map<String, Object> page = genericPage(ctx, id, "Artist", blocks);
        page.put("fullScreen", obj("timeline", obj("title", name, "subtitle", str(a, "dates"), "description", bio,
                "timeline", obj("milestones", milestones), "image", imageObj(imageOf(ctx, id), name, null))));
        return page;
    }

    private Map<String, Object> exhibitionPage(Ctx ctx, Map<String, Object> x) {
        // The exhibition's works follow its "objects" list. The carousel opens the first of them,
        // so an exhibition needs at least one object.
        String id = str(x, "id");
        String lang = ctx.lang();
        String title = name(x, lang);
        Map<String, Object> venue = venues.get(str(x, "venue"));
        // Without a "ticket" there is no booking banner, and the Tickets tab says "Free".
        Map<String, Object> ticket = map(x.get("ticket"));
        List<Map<String, Object>> works = new ArrayList<>();
        List<Object> workImages = new ArrayList<>();
        for (String o : strings(x.get("objects"))) {
            works.add(objects.get(o));
            workImages.add(imageOf(ctx, o));
        }
        String description = loc(x.get("description"), lang);
        List<Object> blocks = list(
                block("PageHeaderImage", obj("heroImages", list(imageOf(ctx, id)), "altText", title, "analytics", analytics("Exhibition", id))),
                block("Text", obj("style", "Overline", "text", str(x, "dates"))),
                text("Headline1", title),
                expandableText(ctx, str(x, "curator"), description, 4, list()),
                ticket == null ? null : block("BannerLargeDefault", obj("venueName", name(venue, lang), "title", title,
                        "text", "Tickets " + str(ticket, "price"), "buttonText", "Book tickets", "buttonType", "Primary",
                        "imageUrl", imageOf(ctx, id), "analytics", analytics("Exhibition", id),
                        "action", action("OpenTicket", obj("ticketId", str(ticket, "ticketId"), "subdomain", str(ticket, "subdomain"))))),
                block("ImageCarousel", obj("imageUrls", workImages, "action", openPage(str(works.get(0), "id")), "analytics", analytics("Exhibition", id))),
                block("ObjectCarousel", obj("header", "In the exhibition", "size", "MEDIUM", "items", cards(ctx, works))),
                block("HostPartOfCard", obj("header", "At", "hosts", list(obj("name", name(venue, lang), "imageUrl", imageOf(ctx, str(venue, "id")),
                        "action", openPage(str(venue, "id")), "analytics", analytics("Host", str(venue, "id")))))));
        Map<String, Object> page = genericPage(ctx, id, "Exhibition", blocks);
        page.put("fullScreen", obj("info", obj("title", title, "overline", str(x, "dates"),
                "description", obj("header", "About", "text", description, "maxLines", 6, "style", "BodyLarge"),
                "info", obj("sections", list(
                        obj("tabTitle", "Visit", "tabIcon", "Clock", "title", name(venue, lang), "text", str(x, "dates"), "analytics", obj("tab", "visit")),
                        obj("tabTitle", "Tickets", "tabIcon", "Ticket", "title", ticket == null ? "Free" : "Tickets",
                                "text", ticket == null ? "No ticket needed." : "Tickets " + str(ticket, "price") + ", members free.", "analytics", obj("tab", "tickets")))),
                "image", imageObj(imageOf(ctx, id), title, null), "mapAction", openPage(str(venue, "id")))));
        return page;
    }

    private Map<String, Object> groupPage(Ctx ctx, Map<String, Object> g) {
        // The paginated grid "Object@" + id lists the group's works in content.json order, not in
        // the group's own order (see listItems).
        String id = str(g, "id");
        String title = name(g, ctx.lang());
        List<Map<String, Object>> works = new ArrayList<>();
        for (String o : strings(g.get("objects"))) works.add(objects.get(o));
        List<Object> blocks = list(
                block("PageHeaderImage", obj("heroImages", list(imageOf(ctx, id)), "altText", title, "analytics", analytics("Group", id))),
                text("Headline1", title),
                expandableText(ctx, "About the series", loc(g.get("description"), ctx.lang()), 3, list()),
                block("PaginatedGrid", obj("id", "Object@" + id, "dataType", "Object", "firstItems", page(ctx, "Object@" + id, null, 0))),
                block("ArtistCarousel", obj("header", "Artist", "size", "SMALL", "items", list(card(ctx, str(g, "artist"))))));
        return genericPage(ctx, id, "Group", blocks);
    }

    private Map<String, Object> campaignPage(Ctx ctx, Map<String, Object> cmp) {
        String id = str(cmp, "id");
        String title = name(cmp, ctx.lang());
        // The video file name sits under the base's video/ folder. checkRefs checks that the file
        // exists on disk.
        String video = ctx.base() + "video/" + str(cmp, "video");
        Map<String, Object> sponsor = map(cmp.get("sponsor"));
        Map<String, Object> play = action("PlayVideo", obj("url", video, "isPortrait", false));
        List<Object> blocks = list(
                block("PageHeaderImageLarge", obj("title", title, "subtitle", str(cmp, "subtitle"), "imageUrl", imageOf(ctx, id),
                        "analytics", analytics("Campaign", id), "button", button(id + "-watch", "Primary", "Watch", "PlayMedia", play))),
                expandableText(ctx, "About", loc(cmp.get("description"), ctx.lang()), 3, list()),
                block("VideoCarousel", obj("size", "MEDIUM", "items", list(obj("title", title, "subtitle", str(cmp, "subtitle"),
                        "imageUrl", imageOf(ctx, id), "timeText", "0:02", "action", play, "analytics", analytics("Campaign", id))))),
                block("Button", button(id + "-venue", "Secondary", "Open " + nameOf(str(cmp, "venue"), ctx.lang()), null, openPage(str(cmp, "venue")))),
                sponsor == null ? null : block("SponsoredCard", obj("text", str(sponsor, "text"), "url", str(sponsor, "url"),
                        "lightLogoUrls", list(image(ctx, "misc", "sponsor-light")), "darkLogoUrls", list(image(ctx, "misc", "sponsor-dark")))));
        return genericPage(ctx, id, "Campaign", blocks);
    }

    private Map<String, Object> productPage(Ctx ctx, Map<String, Object> p) {
        // The grid below lists the first page of all shop products, not only this one.
        String id = str(p, "id");
        List<Object> blocks = list(
                block("ImageContainer", obj("sid", id, "items", list(obj("imageUrl", imageOf(ctx, id), "altText", name(p, ctx.lang()))))),
                text("Headline1", name(p, ctx.lang())),
                text("BodyLarge", str(p, "description") + ". " + str(p, "price")),
                block("Button", button(id + "-buy", "Primary", "Buy online", "Shop", action("OpenUrl", obj("url", str(p, "webUrl"))))),
                block("Button", button(id + "-shop", "Ghost", "More in the shop", null, action("OpenShop", obj()))),
                block("PaginatedGrid", obj("id", "ShopProduct", "dataType", "ShopProduct",
                        "firstItems", page(ctx, "ShopProduct", null, 0))));
        return genericPage(ctx, id, "ShopProduct", blocks);
    }

    // ================================================================ tours and the player

    /** The tour language for a request: the asked one when the tour has it, else its first. */
    String tourLanguage(Map<String, Object> tour, String asked) {
        // With languages ["de-DE", "en-GB"], asking "en-GB" gives "en-GB", while asking "fr-FR" or
        // null gives "de-DE". A tour needs at least one language.
        List<String> langs = strings(tour.get("languages"));
        if (asked != null && langs.contains(asked)) return asked;
        return langs.get(0);
    }

    boolean purchased(Ctx ctx, Map<String, Object> tour) {
        // Free tours always count as purchased. A paid tour counts only when the visitor's
        // purchases contain its storeKey.
        return !bool(tour, "paid") || ctx.purchases().contains(str(tour, "storeKey"));
    }

    boolean locked(Ctx ctx, Map<String, Object> tour, int index) {
        // For an unpurchased paid tour with freeTracks 1, index 0 is playable and index 1 onwards
        // is locked. Without freeTracks every stop is locked, and a purchase unlocks all of them.
        return !purchased(ctx, tour) && index >= Json.num(tour, "freeTracks", 0);
    }

    String trackTitle(Map<String, Object> track, String lang) {
        // A track without its own title takes its object's name, which is empty for a track with
        // no object.
        if (track.containsKey("title")) return loc(track.get("title"), lang);
        return nameOf(str(track, "object"), lang);
    }

    String trackMediaUrl(Ctx ctx, Map<String, Object> track, String lang) {
        // Audio URLs have the form base + "audio/track/{track id}/{lang}.wav". checkRefs accepts
        // them by the track id alone and does not check the language part.
        if ("VIDEO".equals(str(track, "mediaType"))) return ctx.base() + "video/" + str(track, "video");
        return ctx.base() + "audio/track/" + str(track, "id") + "/" + lang + ".wav";
    }

    /**
     * Tracks without an object show their tour's picture.
     */
    private String trackImage(Ctx ctx, Map<String, Object> track) {
        return track.containsKey("object") ? imageOf(ctx, str(track, "object")) : imageOf(ctx, str(track, "tour"));
    }

    /**
     * 125 seconds give "2:05" and 59 give "0:59". Minutes are not capped, so 3600 seconds give
     * "60:00".
     */
    private static String length(long seconds) {
        return seconds / 60 + ":" + String.format(Locale.ROOT, "%02d", seconds % 60);
    }

    /** The page of a tour in a tour language; the venue it belongs to is named in ctx's language. */
    Map<String, Object> tourPage(Ctx ctx, Map<String, Object> t, String lang) {
        // The tour's texts use the tour language lang. The venue name uses the request's language,
        // as the doc says.
        String id = str(t, "id");
        String title = loc(t.get("title"), lang);
        String venueId = str(t, "venue");
        // "Owned" decides the main button (PlayTour or BuyTour), the purchase note, and whether
        // downloading is allowed.
        boolean owned = purchased(ctx, t);
        List<String> langs = strings(t.get("languages"));
        List<Object> available = new ArrayList<>();
        for (String l : langs) available.add(language(l));
        List<Object> stops = new ArrayList<>();
        List<Map<String, Object>> trackList = maps(t.get("tracks"));
        // Each stop gets its own lock from locked() by its position and plays with the language
        // selector turned off. A missing "seconds" shows as "0:00".
        for (int i = 0; i < trackList.size(); i++) {
            Map<String, Object> tr = trackList.get(i);
            stops.add(obj("sid", str(tr, "id"), "imageUrl", trackImage(ctx, tr), "title", trackTitle(tr, lang),
                    "mediaType", str(tr, "mediaType"), "isLocked", locked(ctx, t, i), "length", length(Json.num(tr, "seconds", 0)),
                    "tourLanguage", lang, "tourName", title, "location", str(tr, "floor"), "analytics", analytics("Track", str(tr, "id")),
                    "action", action("PlayTourItem", obj("tour", id, "tourItem", str(tr, "id"), "tourLanguage", lang, "showLanguageSelector", false))));
        }
        // The language selector is offered on PlayTour only when the tour has more than one
        // language. BuyTour passes the storeKey that purchased() later looks for.
        Map<String, Object> mainAction = owned
                ? action("PlayTour", obj("tour", id, "tourLanguage", lang, "showLanguageSelector", langs.size() > 1))
                : action("BuyTour", obj("tour", id, "tourLanguage", lang, "storeKey", str(t, "storeKey")));
        // The audio description and sign language lines are null when the tour lacks them. The
        // languages line joins the labels from language().
        List<Object> facts = list(obj("title", str(t, "duration"), "icon", "Clock"),
                bool(t, "audioDescription") ? obj("title", "Audio description", "icon", "AudioDescription") : null,
                bool(t, "signLanguage") ? obj("title", "Sign language", "icon", "SignLanguage") : null,
                obj("title", String.join(", ", langs.stream().map(l -> str(language(l), "label")).toList()), "icon", "LanguageIcon"));
        List<Object> blocks = list(
                block("PageHeaderImageLarge", obj("title", title, "subtitle", nameOf(venueId, ctx.lang()) + " - " + str(t, "duration"),
                        "imageUrl", imageOf(ctx, id), "analytics", analytics("Tour", id),
                        "button", button(id + "-main", "Primary", owned ? "Start the tour" : "Buy the tour " + str(t, "price"), owned ? "PlayMedia" : "ToBuyIcon", mainAction))),
                block("TourButtonGroup", obj("tourSid", id, "mapAction", openPage(venueId), "selectedLanguage", language(lang),
                        "availableLanguages", available, "isDownloadEnabled", bool(t, "downloadable") && owned, "analytics", analytics("Tour", id))),
                expandableText(ctx, "About the tour", loc(t.get("description"), lang), 3, list()),
                block("ListItem", obj("size", "SMALL", "listItem", facts)),
                owned ? null : text("BodyMedium", "The first stop is free. Buy the tour for " + str(t, "price") + " to unlock every stop."),
                block("TracklistCarousel", obj("header", "Stops", "items", stops)),
                block("HostPartOfCard", obj("header", "Part of", "hosts", list(obj("name", nameOf(venueId, ctx.lang()), "imageUrl", imageOf(ctx, venueId),
                        "action", openPage(venueId), "analytics", analytics("Host", venueId))))));
        return genericPage(ctx, id, "Tour", blocks);
    }

    /** MediaPlayerResponse of one track of a tour in a tour language. */
    Map<String, Object> player(Ctx ctx, Map<String, Object> tour, int index, String lang) {
        // index must lie within the tour's track list; list.get throws otherwise.
        String tourId = str(tour, "id");
        List<Map<String, Object>> list = maps(tour.get("tracks"));
        Map<String, Object> tr = list.get(index);
        String trackId = str(tr, "id");
        String title = trackTitle(tr, lang);
        String text = loc(tr.get("text"), lang);
        // A missing "seconds" counts as 3 here for the transcript timing, while tourPage shows 0
        // for the same track.
        long seconds = Json.num(tr, "seconds", 3);
        List<Object> lines = new ArrayList<>();
        // The text is split after ".", "!" or "?" followed by whitespace, and each sentence gets a
        // share of the track time by its length. Worked case: "Look up. It is old." over 6 seconds
        // gives "Look up." (8 of 19 characters) from 0 to 2.53 and "It is old." (10 characters)
        // from 2.53 to 5.68. The dropped space is why the last line ends just short of 6.
        String[] sentences = text.split("(?<=[.!?])\\s+");
        double at = 0;
        for (int i = 0; i < sentences.length; i++) {
            double d = seconds * (double) sentences[i].length() / text.length();
            lines.add(obj("id", trackId + "-" + (i + 1), "phrase", sentences[i], "startTime", round(at), "endTime", round(at + d)));
            at += d;
        }
        List<Object> available = new ArrayList<>();
        for (String l : strings(tour.get("languages"))) available.add(language(l));
        List<Object> directions = new ArrayList<>();
        for (Map<String, Object> d : maps(tr.get("directions"))) directions.add(obj("title", loc(d.get("title"), lang), "icon", str(d, "icon")));
        String objectId = str(tr, "object");
        String img = trackImage(ctx, tr);
        // The first track has no previousTrack, and only the last one lacks nextTrack and the Next
        // stop button.
        boolean hasNext = index + 1 < list.size();
        List<Object> blocks = list(
                objectId == null ? null : block("ObjectArtistCard", obj("artistSid", str(objects.get(objectId), "artist"),
                        "title", nameOf(str(objects.get(objectId), "artist"), lang), "imageUrl", imageOf(ctx, str(objects.get(objectId), "artist")), "size", "SMALL")),
                hasNext ? block("Button", button(trackId + "-next", "Primary", "Next stop", "RouteToNext", action("PlayNextStop", obj()))) : null);
        return obj(
                "portraitVideo", bool(tr, "portrait"), "autoPlay", true, "collection", tourId,
                "currentTrack", trackId,
                "previousTrack", index > 0 ? str(list.get(index - 1), "id") : null,
                "nextTrack", hasNext ? str(list.get(index + 1), "id") : null,
                "header", loc(tour.get("title"), lang), "trackTitle", title, "location", str(tr, "floor"),
                "mediaType", str(tr, "mediaType"), "mediaLocale", lang, "mediaUrl", trackMediaUrl(ctx, tr, lang), "text", text,
                "imageContainer", obj("sid", trackId, "items", list(obj("thumbImageUrl", img, "highResImageUrl", img.replace(".png", ".jpg"),
                        "image", imageObj(img, title, null)))),
                "playlistAction", obj("type", "OpenPage", "content", obj("id", tourId), "analytics", obj("event_label", "playlist", "tour", tourId)),
                "language", obj("selectedLanguage", language(lang), "availableLanguages", available, "analytics", obj("tour", tourId)),
                "wayfindingAction", directions.isEmpty() ? null : obj("type", "ShowInfoModal", "content", obj("blocks",
                        list(block("WayFindingListItem", obj("size", "SMALL", "listItem", directions)))), "analytics", obj("event_label", "wayfinding", "track", trackId)),
                "mainTrackAction", objectId == null ? null : openPage(objectId),
                "transcript", obj("text", text, "lines", lines, "analytics", obj("event_label", "transcript", "track", trackId)),
                "blocks", blocks,
                "analytics", obj("tour", tourId, "track", trackId, "language", lang));
    }

    /**
     * Rounds to hundredths, so 2.526 gives 2.53.
     */
    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ================================================================ lists, search

    /**
     * One page of a list: PAGE_SIZE items from offset (the index of the first item), answered with
     * that offset and whether more follow. The app keeps the offset of the last page it got and asks
     * for offset + 20 next, so pages follow on without gaps.
     *
     * <p>A list id is a data type ("Object", "Tour", ...) for all of that type, or
     * TYPE@PAGE for those of a page: objects of a venue, artist, group or exhibition, tours and
     * exhibitions of a venue. The query keeps items whose words contain every query word. Returns
     * null for an unknown list.
     */
    Map<String, Object> page(Ctx ctx, String listId, String query, int offset) {
        // Worked case: with 45 matching objects, offset 0 gives items 0 to 19 and hasMore true,
        // offset 40 gives items 40 to 44 and hasMore false, and offset 60 gives no items, hasMore
        // false and offset 60 in the answer.
        List<Map<String, Object>> items = listItems(listId);
        if (items == null) return null;
        items.removeIf(e -> !matchesQuery(e, query));
        // Cards are built for every matching item before the page is cut out.
        return slice(cards(ctx, items), offset, PAGE_SIZE);
    }

    /**
     * Clamps the range. A negative offset starts at 0 and is also answered as 0, an offset past
     * the end gives an empty page, and a negative limit gives no items.
     */
    static Map<String, Object> slice(List<Object> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = Math.max(from, Math.min(all.size(), from + Math.max(0, limit)));
        return obj("items", new ArrayList<>(all.subList(from, to)), "offset", Math.max(0, offset), "hasMore", to < all.size(), "size", "MEDIUM");
    }

    String listType(String listId) {
        // "Object@v1" gives "Object", and an id without "@" is returned whole.
        return listId.split("@", 2)[0];
    }

    /**
     * Resolves a list id to its entities. Types outside DATA_TYPES ("Group", "Campaign") give
     * null, and so does a scope that is not a known entity.
     */
    private List<Map<String, Object>> listItems(String listId) {
        String[] parts = listId.split("@", 2);
        String type = parts[0];
        if (!DATA_TYPES.contains(type)) return null;
        List<Map<String, Object>> all = entities(type);
        if (parts.length == 1) return all;
        String scope = parts[1];
        Map<String, Object> owner = entity(scope);
        if (owner == null) return null;
        String ownerType = typeOf(scope);
        // The objects of a group or exhibition keep content.json order, because the full object
        // list is filtered rather than the owner's list of ids.
        if (type.equals("Object") && (ownerType.equals("Group") || ownerType.equals("Exhibition"))) {
            List<String> ids = strings(owner.get("objects"));
            return filter(all, o -> ids.contains(str(o, "id")));
        }
        // A venue scopes by each item's "venue" field and an artist by its "artist" field.
        // "Tour@artistId" therefore keeps tours whose "artist" is that artist.
        String key = switch (ownerType) {
            case "Host" -> "venue";
            case "Artist" -> "artist";
            default -> null;
        };
        // Lists of venues, artists or products are never scoped, and any other kind of scope page
        // (a tour, a campaign, or a group or exhibition for non-object lists) gives null.
        if (key == null || type.equals("Host") || type.equals("Artist") || type.equals("ShopProduct")) return null;
        return filter(all, e -> scope.equals(str(e, key)));
    }

    /** The words a page is found by: its names (all languages), artist, venue, city, category, medium. */
    String keywords(Map<String, Object> e) {
        // Collects every translation of the name or title, the plain values of the other keys, and
        // the en-GB names of the linked artist and venue, all lowercased. Other nested maps are
        // skipped.
        StringBuilder sb = new StringBuilder();
        for (String k : List.of("name", "title", "city", "category", "medium", "dates", "curator")) {
            Object v = e.get(k);
            if (v == null) continue;
            if (isLocaleMap(v)) map(v).values().forEach(x -> sb.append(' ').append(x));
            else if (!(v instanceof Map)) sb.append(' ').append(v);
        }
        for (String k : List.of("artist", "venue")) {
            Map<String, Object> ref = entity(str(e, k));
            if (ref != null) sb.append(' ').append(name(ref, DEFAULT_LANGUAGE));
        }
        // Each value is preceded by a space, which searchValues trims from the front.
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    boolean matchesQuery(Map<String, Object> e, String query) {
        // A null or blank query keeps everything.
        if (query == null || query.isBlank()) return true;
        String words = keywords(e);
        // Each query word must occur as a substring somewhere in the keywords, so "sun oil"
        // matches a work titled "Sunset" in "oil paint", and "oil" alone also matches "oils".
        for (String q : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!words.contains(q)) return false;
        return true;
    }

    /**
     * The label and icon of each type's search filter button. Buttons are produced in DATA_TYPES
     * order, not in this map's order.
     */
    private static final Map<String, String[]> FILTERS = new LinkedHashMap<>();

    static {
        FILTERS.put("Object", new String[] {"Artworks", "SearchFilterObject"});
        FILTERS.put("Artist", new String[] {"Artists", "SearchFilterArtist"});
        FILTERS.put("Host", new String[] {"Places", "SearchFilterHost"});
        FILTERS.put("Tour", new String[] {"Tours", "SearchFilterTour"});
        FILTERS.put("Exhibition", new String[] {"Exhibitions", "PermanentExhibition"});
        FILTERS.put("ShopProduct", new String[] {"Shop", "SearchFilterProduct"});
    }

    /** The types a searchable id covers: all for "explore/search", one for "explore/search:TYPE". */
    List<String> searchTypes(String searchId) {
        // "explore/search:Tour" gives ["Tour"]. A suffix outside DATA_TYPES, any other id, or null
        // gives null.
        if (SEARCH_ID.equals(searchId)) return DATA_TYPES;
        if (searchId != null && searchId.startsWith(SEARCH_ID + ":") && DATA_TYPES.contains(searchId.substring(SEARCH_ID.length() + 1))) {
            return List.of(searchId.substring(SEARCH_ID.length() + 1));
        }
        return null;
    }

    /** SearchableComponent content: filter buttons and a paginated grid per type with results. */
    Map<String, Object> searchable(Ctx ctx, String searchId, String query) {
        // An unknown search id gives null, which searchablePage passes on.
        List<String> types = searchTypes(searchId);
        if (types == null) return null;
        List<Object> buttons = new ArrayList<>();
        List<Object> grids = new ArrayList<>();
        int total = 0;
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Counts are taken for every type even when the search is narrowed to one, so each filter
        // button can show its count.
        for (String type : DATA_TYPES) {
            List<Map<String, Object>> found = entities(type);
            found.removeIf(e -> !matchesQuery(e, query));
            counts.put(type, found.size());
            total += found.size();
        }
        boolean searching = query != null && !query.isBlank();
        // "All" is selected only on the full search. When a query is given, labels carry counts,
        // for example "All (7)" and "Artworks (3)".
        buttons.add(filterButton(SEARCH_ID, "All" + (searching ? " (" + total + ")" : ""), null, types.size() > 1));
        for (String type : DATA_TYPES) {
            String[] f = FILTERS.get(type);
            buttons.add(filterButton(SEARCH_ID + ":" + type, f[0] + (searching ? " (" + counts.get(type) + ")" : ""), f[1], types.size() == 1 && types.contains(type)));
        }
        for (String type : types) {
            // Types without results get no grid. A narrowed search whose one type has nothing
            // leaves only the message block below.
            if (counts.get(type) == 0) continue;
            grids.add(block("PaginatedGrid", obj("id", type, "dataType", type, "header", FILTERS.get(type)[0],
                    "firstItems", page(ctx, type, query, 0), "analytics", obj("search_type", type))));
        }
        if (grids.isEmpty()) grids.add(text("BodyLarge", searching ? "Nothing found for \"" + query + "\"." : "Nothing here yet."));
        return obj("id", searchId, "filterButtons", buttons, "contentBlocks", grids);
    }

    /**
     * The selected filter shows as Primary and the others as Secondary.
     */
    private static Map<String, Object> filterButton(String id, String text, String icon, boolean selected) {
        return obj("id", id, "type", selected ? "Primary" : "Secondary", "text", text, "icon", icon, "size", "SMALL",
                "analytics", obj("event_label", "search-filter", "filter", id));
    }

    /** SearchablePageResponse: the searchable component first, then the offline keyword index. */
    Map<String, Object> searchablePage(Ctx ctx, String searchId) {
        // No query, so the labels carry no counts. The keyword index is built for every page.
        Map<String, Object> component = searchable(ctx, searchId, null);
        if (component == null) return null;
        return obj("blocks", list(block("SearchableComponent", component), block("SearchableContent", obj("values", searchValues(ctx, id -> true)))),
                "analytics", obj("screen_name", "search", "search_id", searchId));
    }

    /** SearchableValueResponses (keywords and card) of the pages kept, in the order of DATA_TYPES. */
    List<Object> searchValues(Ctx ctx, Predicate<String> keep) {
        // ShopProduct has no card key, so products are left out of the offline index even though
        // DATA_TYPES lists them.
        Map<String, String> cardKeys = Map.of("Object", "objectCard", "Host", "hostCard", "Tour", "tourCard", "Exhibition", "exhibitionCard", "Artist", "artistCard");
        List<Object> values = new ArrayList<>();
        for (String type : DATA_TYPES) {
            if (!cardKeys.containsKey(type)) continue;
            for (Map<String, Object> e : entities(type)) {
                String id = str(e, "id");
                // Each value is keyed by the card field of its type, for example "tourCard" for a
                // tour.
                if (keep.test(id)) values.add(obj("sid", id, "locale", ctx.lang(), "type", type, "keywords", keywords(e).trim(), cardKeys.get(type), card(ctx, id)));
            }
        }
        return values;
    }

    // ================================================================ map

    /** A map marker's properties (see data/map.json) and what it shows. */
    private List<Map<String, Object>> markerSources() {
        // Only venues, objects and exhibitions get markers. An object takes its own position and
        // its venue's properties.
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : venues.values()) out.add(markerProps("Host", v, v, map(v.get("position"))));
        for (Map<String, Object> o : objects.values()) out.add(markerProps("Object", o, venues.get(str(o, "venue")), map(o.get("position"))));
        for (Map<String, Object> x : exhibitions.values()) {
            Map<String, Object> v = venues.get(str(x, "venue"));
            Map<String, Object> p = map(v.get("position"));
            // An exhibition has no position of its own. It sits at its venue's position moved
            // 0.0004 degrees lower in latitude and higher in longitude, so its venue must exist.
            out.add(markerProps("Exhibition", x, v, obj("latitude", Json.dbl(p, "latitude") - 0.0004, "longitude", Json.dbl(p, "longitude") + 0.0004)));
        }
        return out;
    }

    private Map<String, Object> markerProps(String type, Map<String, Object> e, Map<String, Object> venue, Map<String, Object> position) {
        // openState, pricing and familyFriendly come from the venue, so those filters act on
        // objects and exhibitions through their venue. category and trending come from the entity
        // itself, and "entity" keeps it for search and cards.
        return obj("type", type, "id", str(e, "id"), "venue", str(venue, "id"), "category", str(e, "category"),
                "trending", bool(e, "trending"), "openState", str(venue, "openState"), "pricing", str(venue, "pricing"),
                "familyFriendly", bool(venue, "familyFriendly"), "position", position, "entity", e);
    }

    /** The "where" of a map tab label ("explore" for the first map), or null when unknown. */
    Map<String, Object> mapTab(String label) {
        // "explore" reads the first map's "where". Any other label is looked up among the tabs,
        // and an unknown tab, or a tab without "where", gives null.
        if ("explore".equals(label)) return map(map(mapConfig.get("explore")).get("where"));
        Map<String, Object> tab = map(map(mapConfig.get("tabs")).get(label));
        return tab == null ? null : map(tab.get("where"));
    }

    /** bbox is "minLon,minLat,maxLon,maxLat" as the app writes it; null when absent or malformed. */
    static double[] parseBbox(String bbox) {
        // Only a null or blank value gives null. A value that does not have four parts throws
        // IllegalArgumentException, and a part that is no number throws NumberFormatException from
        // parseDouble.
        if (bbox == null || bbox.isBlank()) return null;
        String[] p = bbox.split(",");
        if (p.length != 4) throw new IllegalArgumentException("bbox must be minLon,minLat,maxLon,maxLat");
        double[] d = new double[4];
        // "-1.10,51.40,-1.00,51.50" gives [-1.10, 51.40, -1.00, 51.50]: longitude first, as the
        // indexes in visibleMarkers and bounds expect.
        for (int i = 0; i < 4; i++) d[i] = Double.parseDouble(p[i].trim());
        return d;
    }

    private List<Map<String, Object>> visibleMarkers(Ctx ctx, String label, double[] bbox, Set<String> visibility, String search) {
        // Filters in this order: the tab's where, the box, the selected filters, then the search.
        // visibility holds the ids of the selected top filters and categories, and an empty set
        // applies none of them.
        Map<String, Object> where = mapTab(label);
        List<Map<String, Object>> top = maps(mapConfig.get("topFilters"));
        List<Map<String, Object>> categories = maps(mapConfig.get("categories"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : markerSources()) {
            if (!matches(m, where)) continue;
            Map<String, Object> pos = map(m.get("position"));
            double lat = Json.dbl(pos, "latitude"), lon = Json.dbl(pos, "longitude");
            // Points exactly on the box's edge are kept.
            if (bbox != null && (lon < bbox[0] || lat < bbox[1] || lon > bbox[2] || lat > bbox[3])) continue;
            // Selected top filters must all hold; selected categories: any one of them.
            boolean ok = true;
            for (Map<String, Object> f : top) if (visibility.contains(str(f, "id")) && !matches(m, map(f.get("where")))) ok = false;
            List<Map<String, Object>> cats = filter(categories, c -> visibility.contains(str(c, "id")));
            if (!cats.isEmpty() && cats.stream().noneMatch(c -> matches(m, map(c.get("where"))))) ok = false;
            // The search runs over the source entity's keywords, so a venue is found by its city
            // as well as its name.
            if (ok && matchesQuery(map(m.get("entity")), search)) out.add(m);
        }
        return out;
    }

    private Map<String, Object> marker(Ctx ctx, Map<String, Object> m) {
        // The marker icon is "marker-venue" for venues and "marker-" plus the lowercased type
        // otherwise ("marker-object", "marker-exhibition"). These names must be among the misc
        // images for check to pass.
        String id = str(m, "id");
        String type = str(m, "type");
        Map<String, Object> c = card(ctx, id);
        String subtitle = type.equals("Host") ? str(c, "cityName") : str(c, "subtitle");
        return obj("label", c.get("title"), "imageUrl", image(ctx, "misc", "marker-" + (type.equals("Host") ? "venue" : type.toLowerCase(Locale.ROOT))),
                "position", m.get("position"),
                "item", obj("title", c.get("title"), "subtitle", subtitle, "imageUrl", c.get("imageUrl"), "openState", m.get("openState"),
                        "favorite", ctx.signedIn() ? ctx.favourites().contains(id) : null, "sid", id,
                        "button", button(id + "-open", "Primary", "Open", null, openPage(id)), "action", openPage(id), "analytics", analytics(type, id)),
                "analytics", analytics(type, id));
    }

    private static Map<String, Object> bounds(List<Map<String, Object>> markers, double[] bbox) {
        // A given box is echoed back as the bounds: south-west is (minLat, minLon) and north-east
        // is (maxLat, maxLon).
        if (bbox != null) return obj("southWest", obj("latitude", bbox[1], "longitude", bbox[0]), "northEast", obj("latitude", bbox[3], "longitude", bbox[2]));
        double minLat = 90, minLon = 180, maxLat = -90, maxLon = -180;
        for (Map<String, Object> m : markers) {
            Map<String, Object> p = map(m.get("position"));
            minLat = Math.min(minLat, Json.dbl(p, "latitude"));
            maxLat = Math.max(maxLat, Json.dbl(p, "latitude"));
            minLon = Math.min(minLon, Json.dbl(p, "longitude"));
            maxLon = Math.max(maxLon, Json.dbl(p, "longitude"));
        }
        if (markers.isEmpty()) return null;
        // Without a box, the markers' extent is padded by 0.002 degrees on each side. Markers from
        // latitude 51.40 to 51.45 at longitude -1.0 give south-west (51.398, -1.002) and
        // north-east (51.452, -0.998). No markers gives null bounds.
        double pad = 0.002;
        return obj("southWest", obj("latitude", minLat - pad, "longitude", minLon - pad), "northEast", obj("latitude", maxLat + pad, "longitude", maxLon + pad));
    }

    /** InteractiveMap content of the first map (GET map/explore): markers and a drawer of places. */
    Map<String, Object> interactiveMap(Ctx ctx, double[] bbox, String search) {
        // The first map applies no filters (an empty visibility set), only the box and the search.
        List<Map<String, Object>> found = visibleMarkers(ctx, "explore", bbox, Set.of(), search);
        List<Object> markers = new ArrayList<>();
        List<Map<String, Object>> places = new ArrayList<>();
        List<Map<String, Object>> works = new ArrayList<>();
        for (Map<String, Object> m : found) {
            markers.add(marker(ctx, m));
            if ("Host".equals(m.get("type"))) places.add(map(m.get("entity")));
            if ("Object".equals(m.get("type"))) works.add(map(m.get("entity")));
        }
        // Without a box, when the search finds nothing, the bounds fall back to all unsearched
        // markers so the map still frames the area; with a box the box is echoed.
        Map<String, Object> b = bbox != null ? bounds(found, bbox)
                : bounds(found.isEmpty() ? visibleMarkers(ctx, "explore", null, Set.of(), null) : found, null);
        return obj("id", "explore", "bounds", b,
                "markers", markers, "analytics", obj("screen_name", "map"),
                "drawerComponents", list(
                        places.isEmpty() ? null : block("LocationCarousel", obj("header", "Places on the map", "size", "SMALL", "items", cards(ctx, places))),
                        works.isEmpty() ? null : block("ObjectCarousel", obj("header", "Artworks on the map", "size", "SMALL", "items", cards(ctx, works)))));
    }

    /** Content of GET map/exploreV2/{label}: markers of the tab with filters; null for unknown tabs. */
    Map<String, Object> interactiveMapV2(Ctx ctx, String label, double[] bbox, Set<String> visibility, String search) {
        // An unknown tab gives null before any marker is built.
        if (mapTab(label) == null) return null;
        List<Map<String, Object>> found = visibleMarkers(ctx, label, bbox, visibility, search);
        List<Object> markers = new ArrayList<>();
        for (Map<String, Object> m : found) markers.add(marker(ctx, m));
        Map<String, Object> b = bbox != null ? bounds(found, bbox) : bounds(found.isEmpty() ? visibleMarkers(ctx, label, null, Set.of(), null) : found, null);
        List<Object> top = new ArrayList<>();
        // Every filter is echoed with its selected state taken from visibility. Filter texts are
        // sent as stored, not translated.
        for (Map<String, Object> f : maps(mapConfig.get("topFilters"))) top.add(obj("id", str(f, "id"), "text", str(f, "text"), "selected", visibility.contains(str(f, "id"))));
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> f : maps(mapConfig.get("categories"))) cats.add(obj("id", str(f, "id"), "text", str(f, "text"), "selected", visibility.contains(str(f, "id"))));
        return obj("id", "exploreV2/" + label, "bounds", b, "markers", markers, "filter", obj("topFilters", top, "categories", cats),
                "analytics", obj("screen_name", "map", "map_tab", label));
    }

    /** InteractiveMapSearchPageResponse of GET map-pages/search. */
    Map<String, Object> mapSearchPage(Ctx ctx, String searchText) {
        // The search runs over the first map with no box and no filters.
        List<Map<String, Object>> found = visibleMarkers(ctx, "explore", null, Set.of(), searchText);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> m : found) {
            Map<String, Object> mk = marker(ctx, m);
            Map<String, Object> item = map(mk.get("item"));
            // Each result opens the explore card, which repeats the marker item's fields.
            items.add(obj("title", item.get("title"), "subtitle", item.get("subtitle"), "imageUrl", item.get("imageUrl"), "marker", mk,
                    "action", action("ShowExploreCard", obj("type", "map", "sid", item.get("sid"), "title", item.get("title"),
                            "subtitle", item.get("subtitle"), "imageUrl", item.get("imageUrl"), "openState", item.get("openState"),
                            "favorite", item.get("favorite"), "button", item.get("button"), "action", item.get("action"),
                            "analytics", item.get("analytics")))));
        }
        // The bounds frame the results and are null when nothing is found.
        return obj("bounds", bounds(found, null), "items", items);
    }

    // ================================================================ deeplinks, beacons, takeover

    Map<String, Object> qr(String code) {
        // The first entry with this code wins. code must not be null.
        for (Map<String, Object> q : maps(deeplinks.get("qr"))) if (code.equals(str(q, "code"))) return q;
        return null;
    }

    /** The ticket of a ticket id and its subdomain ("ng" for a ticket link), or null. */
    Map<String, Object> ticket(String ticketId, String subdomain) {
        for (Map<String, Object> t : maps(deeplinks.get("tickets"))) {
            // Both the ticket id and the subdomain must match. Neither may be null.
            if (ticketId.equals(str(t, "ticketId")) && subdomain.equals(str(t, "subdomain"))) return t;
        }
        return null;
    }

    Map<String, Object> beacons(Ctx ctx, String experienceId) {
        Map<String, Object> b = beacons.get(experienceId);
        // Expanded per request, so URLs, cards and texts follow the request's base and language.
        return b == null ? null : map(expand(ctx, Json.copy(b)));
    }

    Map<String, Object> takeoverSecret(String secret) {
        for (Map<String, Object> s : maps(takeover.get("secrets"))) if (secret.equals(str(s, "secret"))) return s;
        return null;
    }

    List<Map<String, Object>> takeoverSecrets() {
        return maps(takeover.get("secrets"));
    }

    boolean hasSound(String name) {
        return sounds.containsKey(name);
    }

    double soundSeconds(String name) {
        // A sound without a length counts as 3 seconds.
        return Json.num(sounds, name, 3);
    }

    /** Whether images/{kind}/{id}.(png|jpg) exists. */
    boolean hasImage(String kind, String id) {
        // Checks only that the id is known to the content, not that the file exists. Floor plans
        // go by venue id, and "tour" includes bespoke tours.
        return switch (kind) {
            case "object" -> objects.containsKey(id);
            case "venue", "floorplan" -> venues.containsKey(id);
            case "artist" -> artists.containsKey(id);
            case "tour" -> tours.containsKey(id);
            case "exhibition" -> exhibitions.containsKey(id);
            case "campaign" -> campaigns.containsKey(id);
            case "product" -> products.containsKey(id);
            case "misc" -> miscImages.contains(id);
            default -> false;
        };
    }

    // ================================================================ bespoke tours

    Map<String, Object> experience(String id) {
        return experiences.get(id);
    }

    /**
     * BespokeTourResponse for the answers so far. Every screen is filled (screen 3 from the chosen
     * topics); once the time frame is chosen and the email is given (or the experience hides the
     * email screen) the tour is created and result opens its page. Throws IllegalArgumentException
     * for answers the experience does not offer.
     */
    Map<String, Object> bespoke(Ctx ctx, Map<String, Object> exp, String locale, String tiles, String interests, String timeFrame,
            String email, String owner) {
        // Checks every answer given so far against the experience, fills all five screens, and
        // creates the tour once a time frame and, when the email screen is shown, an email are
        // known.
        String expId = str(exp, "id");
        List<String> langs = strings(exp.get("languages"));
        // A null or empty locale means "not answered yet" and falls back to the experience's first
        // language.
        if (locale != null && !locale.isEmpty() && !langs.contains(locale)) throw new IllegalArgumentException("locale " + locale + " is not offered");
        String lang = locale == null || locale.isEmpty() ? langs.get(0) : locale;
        Map<String, Map<String, Object>> topics = new LinkedHashMap<>();
        for (Map<String, Object> t : maps(exp.get("topics"))) topics.put(str(t, "id"), t);
        List<String> chosenTopics = split(tiles);
        for (String t : chosenTopics) if (!topics.containsKey(t)) throw new IllegalArgumentException("unknown topic " + t);
        // With no topic chosen, screen 3 offers the works and artists of every topic.
        List<Map<String, Object>> shownTopics = chosenTopics.isEmpty() ? new ArrayList<>(topics.values()) : chosenTopics.stream().map(topics::get).toList();
        // Interests: the works of the shown topics and their artists.
        List<Object> interestGroups = new ArrayList<>();
        Set<String> offered = new LinkedHashSet<>();
        for (Map<String, Object> t : shownTopics) {
            List<Object> items = new ArrayList<>();
            Set<String> artistIds = new LinkedHashSet<>();
            for (String o : strings(t.get("objects"))) {
                offered.add(o);
                // Topic objects must exist in content.json, since their artist is read from there.
                artistIds.add(str(objects.get(o), "artist"));
                items.add(obj("item", o, "type", "Object", "title", nameOf(o, lang), "imageUrl", imageOf(ctx, o), "analytics", analytics("Object", o)));
            }
            for (String a : artistIds) {
                offered.add(a);
                items.add(obj("item", a, "type", "Artist", "title", nameOf(a, lang), "imageUrl", imageOf(ctx, a), "analytics", analytics("Artist", a)));
            }
            interestGroups.add(obj("type", str(t, "layout"), "items", items));
        }
        List<String> chosenInterests = split(interests);
        // Chosen interests must be works or artists of the topics shown, so changing topics can
        // make earlier interests invalid.
        for (String i : chosenInterests) if (!offered.contains(i)) throw new IllegalArgumentException("unknown interest " + i);
        Map<String, Object> frame = null;
        // The last frame with this id wins. A null timeFrame matches none and is not an error.
        for (Map<String, Object> f : maps(exp.get("timeFrames"))) if (str(f, "id").equals(timeFrame)) frame = f;
        if (timeFrame != null && !timeFrame.isEmpty() && frame == null) throw new IllegalArgumentException("unknown time frame " + timeFrame);

        List<Object> tileCards = new ArrayList<>();
        for (Map<String, Object> t : topics.values()) {
            // A topic tile shows its first work, so every topic needs at least one object.
            tileCards.add(obj("sid", str(t, "id"), "title", loc(t.get("title"), lang), "imageUrl", imageOf(ctx, strings(t.get("objects")).get(0)),
                    "analytics", obj("topic", str(t, "id"))));
        }
        List<Object> frames = new ArrayList<>();
        for (Map<String, Object> f : maps(exp.get("timeFrames"))) frames.add(obj("id", str(f, "id"), "label", loc(f.get("label"), lang), "analytics", obj("time_frame", str(f, "id"))));
        List<Object> langList = new ArrayList<>();
        for (String l : langs) langList.add(language(l));

        Map<String, Object> result = null;
        boolean hide = bool(exp, "hideEmailScreen");
        // Only a null email counts as missing; an empty string lets the tour be created.
        if (frame != null && (email != null || hide)) {
            // A frame without "stops" allows 3 stops.
            String tourId = createBespokeTour(exp, lang, shownTopics, chosenInterests, (int) Json.num(frame, "stops", 3), email, owner);
            result = openPage(tourId);
        }
        Map<String, Object> pageAnalytics = obj("experience", expId);
        return obj("hideEmailScreen", hide,
                "screen1", obj("languages", langList, "pageAnalytics", with(pageAnalytics, "screen", "language"),
                        "nextButtonAnalytics", obj("event_label", "next", "progress", "1/5"), "closeButtonAnalytics", obj("event_label", "close")),
                "screen2", obj("tiles", tileCards, "pageAnalytics", with(pageAnalytics, "screen", "topics"),
                        "nextButtonAnalytics", obj("event_label", "next", "progress", "2/5"), "closeButtonAnalytics", obj("event_label", "close")),
                "screen3", obj("interests", interestGroups, "pageAnalytics", with(pageAnalytics, "screen", "interests"),
                        "nextButtonAnalytics", obj("event_label", "next", "progress", "3/5"), "closeButtonAnalytics", obj("event_label", "close")),
                "screen4", obj("timeFrames", frames, "pageAnalytics", with(pageAnalytics, "screen", "time-frame"),
                        "nextButtonAnalytics", obj("event_label", "next", "progress", "4/5"), "closeButtonAnalytics", obj("event_label", "close")),
                "screen5", obj("pageAnalytics", with(pageAnalytics, "screen", "email"),
                        "nextButtonAnalytics", obj("event_label", "next", "progress", "5/5"), "closeButtonAnalytics", obj("event_label", "close")),
                "result", result,
                "answers", obj("experience", expId, "selectedLocale", locale, "selectedTiles", tiles, "selectedInterests", interests,
                        "selectedTimeframe", timeFrame, "email", email));
    }

    /**
     * Copies before adding the key, so the shared pageAnalytics can be reused for every screen.
     */
    private static Map<String, Object> with(Map<String, Object> base, String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>(base);
        m.put(k, v);
        return m;
    }

    /**
     * " a, ,b," gives ["a", "b"], and null gives an empty list.
     */
    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String s : csv.split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    /** Creates (or finds, for the same answers) a bespoke tour and returns its id. */
    private synchronized String createBespokeTour(Map<String, Object> exp, String lang, List<Map<String, Object>> topics, List<String> interests,
            int stops, String email, String owner) {
        // Picks stops in topic order: each work of the topics that was chosen directly or through
        // its artist, or all of them when no interest was chosen, without repeats, cut to the stop
        // count.
        List<String> works = new ArrayList<>();
        for (Map<String, Object> t : topics) {
            for (String o : strings(t.get("objects"))) {
                boolean chosen = interests.isEmpty() || interests.contains(o) || interests.contains(str(objects.get(o), "artist"));
                if (chosen && !works.contains(o)) works.add(o);
            }
        }
        if (works.size() > stops) works = new ArrayList<>(works.subList(0, stops));
        // The id hashes the experience, language, chosen works and owner (the list prints as "[o1,
        // o2]"). The same answers from the same owner therefore return the existing tour, and the
        // email is not part of the key.
        String id = "bespoke-" + Media.shortHash(str(exp, "id") + "|" + lang + "|" + works + "|" + owner, 10);
        if (tours.containsKey(id)) return id;
        List<Object> trackList = new ArrayList<>();
        int n = 0;
        for (String o : works) {
            Map<String, Object> obj = objects.get(o);
            String text = loc(obj.get("description"), lang);
            // Track length is a quarter of the description's word count, kept between 3 and 8
            // seconds: 20 words give 5, 60 give 8, and 8 give 3.
            trackList.add(obj("id", id + "-" + (++n), "object", o, "mediaType", "AUDIO", "floor", str(obj, "floor"),
                    "seconds", (long) Math.max(3, Math.min(8, text.split("\\s+").length / 4)), "text", text));
        }
        // Five minutes per stop, so three stops give "15 min".
        String minutes = works.size() * 5 + " min";
        Map<String, Object> tour = obj("id", id, "title", loc(exp.get("title"), lang), "venue", str(exp, "venue"), "duration", minutes,
                "languages", list(lang), "paid", false, "downloadable", true, "bespoke", true, "experience", str(exp, "id"),
                "owner", owner, "email", email,
                "description", "Made for you: " + works.size() + " stops, about " + minutes + ".", "tracks", trackList);
        // The owner stored on the tour is what venuePage filters by. Being synchronized, this
        // shares a lock with venuePage and deleteBespokeTour.
        addTour(tour);
        return id;
    }

    /** Deletes a bespoke tour; false when the id is no bespoke tour. */
    synchronized boolean deleteBespokeTour(String id) {
        // Returns false for ordinary tours and unknown ids, which are never removed.
        Map<String, Object> t = tours.get(id);
        if (t == null || !bool(t, "bespoke")) return false;
        removeTour(id);
        return true;
    }

    // ================================================================ activity planner

    Map<String, Object> plan(String id) {
        return plans.get(id);
    }

    /** ActivityPlannerWizardResponse of a visit plan. */
    Map<String, Object> wizard(Ctx ctx, Map<String, Object> plan) {
        // Closing days are copied as stored. createVisit checks the same data with closed().
        List<Object> locations = new ArrayList<>();
        for (Map<String, Object> l : maps(plan.get("locations"))) {
            locations.add(obj("sid", str(l, "venue"), "label", nameOf(str(l, "venue"), ctx.lang()), "days", Json.copy(l.get("closingDays"))));
        }
        List<Object> durations = new ArrayList<>();
        for (Map<String, Object> d : maps(plan.get("durations"))) durations.add(obj("id", str(d, "id"), "label", loc(d.get("label"), ctx.lang()), "analytics", obj("duration", str(d, "id"))));
        List<Object> tiles = new ArrayList<>();
        for (Map<String, Object> t : maps(plan.get("tiles"))) {
            tiles.add(obj("id", str(t, "id"), "title", loc(t.get("title"), ctx.lang()), "image", imageObj(image(ctx, "misc", str(t, "image")), loc(t.get("title"), ctx.lang()), null),
                    "analytics", obj("interest", str(t, "id"))));
        }
        String id = str(plan, "id");
        return obj("screen1", obj("locations", locations, "showFamilyFriendlyOption", bool(plan, "showFamilyFriendlyOption"),
                        "showSpecialAssistanceOption", bool(plan, "showSpecialAssistanceOption"),
                        "nextAnalytics", obj("event_label", "next", "step", "1"), "pageAnalytics", obj("screen_name", "planner-where-when", "plan", id)),
                "screen2", obj("durations", durations, "nextAnalytics", obj("event_label", "next", "step", "2"), "pageAnalytics", obj("screen_name", "planner-time", "plan", id)),
                "screen3", obj("tiles", tiles, "nextAnalytics", obj("event_label", "next", "step", "3"), "pageAnalytics", obj("screen_name", "planner-interests", "plan", id)));
    }

    /** True when the date is a closing day of the location (once, same weekday, day of month, day and month). */
    static boolean closed(Map<String, Object> closingDays, LocalDate date) {
        // With no closing days the location is open. Entries that do not parse as dates are
        // skipped.
        if (closingDays == null) return false;
        for (String kind : List.of("once", "weekly", "monthly", "yearly")) {
            for (String s : strings(closingDays.get(kind))) {
                LocalDate d;
                try {
                    d = LocalDate.parse(s, DMY);
                } catch (DateTimeParseException e) {
                    continue;
                }
                // A "weekly" entry closes every date with its weekday, a "monthly" entry every
                // date with its day of the month, and a "yearly" entry every date with its day and
                // month. A "once" entry closes only that date.
                boolean hit = switch (kind) {
                    case "once" -> d.equals(date);
                    case "weekly" -> d.getDayOfWeek() == date.getDayOfWeek();
                    case "monthly" -> d.getDayOfMonth() == date.getDayOfMonth();
                    default -> d.getDayOfMonth() == date.getDayOfMonth() && d.getMonth() == date.getMonth();
                };
                if (hit) return true;
            }
        }
        return false;
    }

    /**
     * Builds and stores a visit from the wizard's answers: the venue's activities for the chosen
     * interests (family-friendly only when asked, step-free only with special assistance) that fit
     * in the chosen time, grouped by interest. Throws IllegalArgumentException for bad answers.
     */
    Map<String, Object> createVisit(Map<String, Object> plan, String owner, String venueId, String whenDate, boolean family,
            boolean assistance, String timeFrameId, List<String> interestIds, String lang) {
        Map<String, Object> location = null;
        // The last location entry for the venue wins. A venue the plan does not offer throws.
        for (Map<String, Object> l : maps(plan.get("locations"))) if (str(l, "venue").equals(venueId)) location = l;
        if (location == null) throw new IllegalArgumentException("artGalleryId " + venueId + " is not offered by " + plan.get("id"));
        LocalDate date;
        try {
            date = LocalDate.parse(whenDate, DMY);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("whenDate must be dd-MM-yyyy");
        }
        // A closing day rejects the whole visit with IllegalArgumentException.
        if (closed(map(location.get("closingDays")), date)) throw new IllegalArgumentException(nameOf(venueId, lang) + " is closed on " + whenDate);
        Map<String, Object> duration = null;
        for (Map<String, Object> d : maps(plan.get("durations"))) if (str(d, "id").equals(timeFrameId)) duration = d;
        if (duration == null) throw new IllegalArgumentException("unknown timeFrameId " + timeFrameId);
        Map<String, Map<String, Object>> tiles = new LinkedHashMap<>();
        for (Map<String, Object> t : maps(plan.get("tiles"))) tiles.put(str(t, "id"), t);
        for (String i : interestIds) if (!tiles.containsKey(i)) throw new IllegalArgumentException("unknown activity interest " + i);
        // With no interests, every tile of the plan is wanted, in the plan's order.
        List<String> wanted = interestIds.isEmpty() ? new ArrayList<>(tiles.keySet()) : interestIds;

        long budget = Json.num(duration, "minutes", 60);
        // startTime is "H:MM". The default "10:00" gives minute 600.
        String[] start = String.valueOf(plan.getOrDefault("startTime", "10:00")).split(":");
        int minute = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
        Map<String, List<Object>> grouped = new LinkedHashMap<>();
        for (String w : wanted) grouped.put(w, new ArrayList<>());
        // Activities are taken greedily in file order while they fit in the budget. Worked case:
        // 60 minutes with matching activities of 30, 40 and 20 minutes keeps the first at 10:00,
        // skips the 40 (only 30 left), and keeps the 20 at 10:30, leaving 10.
        for (Map<String, Object> a : maps(plan.get("activities"))) {
            if (!venueId.equals(str(a, "venue"))) continue;
            if (family && !bool(a, "familyFriendly")) continue;
            if (assistance && !bool(a, "stepFree")) continue;
            String group = null;
            // An activity joins the group of the first of its own interests that was wanted.
            for (String i : strings(a.get("interests"))) if (group == null && wanted.contains(i)) group = i;
            long minutes = Json.num(a, "minutes", 20);
            // A too-long activity is skipped, but later shorter ones can still fit.
            if (group == null || minutes > budget) continue;
            budget -= minutes;
            List<Object> badges = list(bool(a, "familyFriendly") ? obj("text", "Family friendly", "style", "Informative", "icon", "Family") : null,
                    bool(a, "stepFree") ? obj("text", "Step-free", "style", "Success", "icon", "Wheelchair") : null);
            String page = str(a, "page");
            // Times only advance for kept activities; minute 630 prints as "10:30".
            grouped.get(group).add(obj("sid", str(a, "sid"), "title", loc(a.get("title"), lang),
                    "time", String.format(Locale.ROOT, "%02d:%02d", minute / 60, minute % 60), "date", whenDate,
                    "floor", str(a, "floor"), "location", str(a, "location"),
                    "action", page == null ? null : openPage(page),
                    "image", page == null ? null : imageObj("@" + page, loc(a.get("title"), lang), null), "badges", badges,
                    "analytics", obj("activity", str(a, "sid"))));
            minute += minutes;
        }
        List<Object> groups = new ArrayList<>();
        grouped.forEach((tile, items) -> {
            // Interests with no fitting activity get no group.
            if (items.isEmpty()) return;
            Map<String, Object> t = tiles.get(tile);
            groups.add(obj("sid", tile, "title", loc(t.get("title"), lang), "description", items.size() + " activities",
                    "image", obj("url", "@misc/" + str(t, "image"), "altText", loc(t.get("title"), lang)), "items", items, "analytics", obj("group", tile)));
        });
        // The owner, the clock and the visit count make each new visit's sid differ even for the
        // same answers.
        String sid = "visit-" + Media.shortHash(owner + "|" + System.nanoTime() + "|" + visits.size(), 10);
        Map<String, Object> visit = obj("sid", sid, "owner", owner, "plan", str(plan, "id"), "venue", venueId, "date", whenDate,
                "familyFriendly", family, "specialAssistance", assistance, "timeFrame", timeFrameId, "interests", wanted,
                "groups", groups, "checked", new ArrayList<String>());
        visits.put(sid, visit);
        return visit;
    }

    private Object imageRefs(Ctx ctx, Object value) {
        // Visit images are stored as "@<page id>" or "@misc/<name>" and made into URLs when shown.
        if (value instanceof String s && s.startsWith("@")) {
            String ref = s.substring(1);
            return ref.startsWith("misc/") ? image(ctx, "misc", ref.substring(5)) : imageOf(ctx, ref);
        }
        if (value instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            for (Object v : l) out.add(imageRefs(ctx, v));
            return out;
        }
        Map<String, Object> m = map(value);
        if (m == null) return value;
        Map<String, Object> out = new LinkedHashMap<>();
        m.forEach((k, v) -> out.put(k, imageRefs(ctx, v)));
        return out;
    }

    /** The ActivityContainer groups of a visit with the owner's checked marks. */
    private List<Object> visitGroups(Ctx ctx, Map<String, Object> visit) {
        List<String> checked = strings(visit.get("checked"));
        List<Object> groups = arr(imageRefs(ctx, visit.get("groups")));
        // The groups are fresh copies from imageRefs, so writing "checked" here never touches the
        // stored visit.
        for (Map<String, Object> g : maps(groups)) for (Map<String, Object> a : maps(g.get("items"))) a.put("checked", checked.contains(str(a, "sid")));
        return groups;
    }

    /**
     * Any visitor can open the page, but isOwner tells the app whether this visitor may tick
     * activities.
     */
    private Map<String, Object> visitPage(Ctx ctx, Map<String, Object> visit) {
        String sid = str(visit, "sid");
        String venueName = nameOf(str(visit, "venue"), ctx.lang());
        List<Object> groups = visitGroups(ctx, visit);
        boolean owner = ownerKeyMatches(ctx, visit);
        List<Object> blocks = list(
                block("PageHeaderImageLarge", obj("title", "Your visit to " + venueName, "subtitle", str(visit, "date"),
                        "imageUrl", image(ctx, "misc", "visit-header"), "analytics", obj("visit", sid))),
                groups.isEmpty() ? text("BodyLarge", "Nothing matched your choices. Try more interests or more time.")
                        : text("BodyMedium", "Tick off activities as you go."),
                block("ActivityContainer", obj("groups", groups, "isOwner", owner, "userVisitSid", sid)),
                block("Button", button(sid + "-back", "Secondary", "Back to your visits", null, action("OpenUserVisit", obj("id", str(visit, "plan"))))));
        return obj("sid", sid, "blocks", blocks, "analytics", obj("screen_name", "user-visit", "visit", sid));
    }

    /**
     * Compares strings, so a visit without an owner compares as "null".
     */
    private boolean ownerKeyMatches(Ctx ctx, Map<String, Object> visit) {
        return String.valueOf(visit.get("owner")).equals(ctx.owner());
    }

    /** ActivityPlannerVisitPlanResponse: the visits the owner stored for this plan. */
    Map<String, Object> visitPlan(Ctx ctx, Map<String, Object> plan, String owner) {
        List<Object> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        // Only visits of this owner and this plan, sorted by date, oldest first.
        List<Map<String, Object>> mine = filter(visits.values(), v -> owner.equals(str(v, "owner")) && str(plan, "id").equals(str(v, "plan")));
        mine.sort((a, b) -> LocalDate.parse(str(a, "date"), DMY).compareTo(LocalDate.parse(str(b, "date"), DMY)));
        for (Map<String, Object> v : mine) {
            LocalDate date = LocalDate.parse(str(v, "date"), DMY);
            list.add(obj("image", imageObj(imageOf(ctx, str(v, "venue")), nameOf(str(v, "venue"), ctx.lang()), null),
                    "title", nameOf(str(v, "venue"), ctx.lang()), "date", str(v, "date"), "action", openPage(str(v, "sid")),
                    "specialAssistance", bool(v, "specialAssistance"), "upcoming", !date.isBefore(today), "familyFriendly", bool(v, "familyFriendly"),
                    "badges", list(bool(v, "familyFriendly") ? obj("text", "Family", "style", "Informative", "icon", "Family") : null,
                            bool(v, "specialAssistance") ? obj("text", "Assistance", "style", "Neutral", "icon", "Wheelchair") : null),
                    "analytics", obj("visit", str(v, "sid"))));
        }
        return obj("visits", list, "noVisitLabel", loc(plan.get("noVisitLabel"), ctx.lang()),
                "pageAnalytics", obj("screen_name", "planner", "plan", str(plan, "id")),
                "newVisitAnalytics", obj("event_label", "new-visit"), "planVisitAnalytics", obj("event_label", "plan-visit"));
    }

    /** Ids every activity of a visit may be checked by. */
    Set<String> visitActivityIds(Map<String, Object> visit) {
        Set<String> ids = new LinkedHashSet<>();
        // Only activities that made it into the visit can be checked.
        for (Map<String, Object> g : maps(visit.get("groups"))) for (Map<String, Object> a : maps(g.get("items"))) ids.add(str(a, "sid"));
        return ids;
    }

    // ================================================================ consistency check

    /**
     * Checks that what the data refers to exists: pages opened by actions, tours and tracks played,
     * searchable pages, planner and bespoke ids, images, sounds and videos. Builds every page once
     * (so its texts are registered for translation). Returns the problems found.
     */
    List<String> check(Ctx ctx) {
        List<String> problems = new ArrayList<>();
        List<Object> roots = new ArrayList<>();
        // Builds every page known to pageTypes, including the templates. Stored visits are not in
        // pageTypes and are not checked.
        for (String id : new ArrayList<>(pageTypes.keySet())) roots.add(page(ctx, id));
        for (String id : beacons.keySet()) roots.add(beacons(ctx, id));
        roots.add(map(expand(ctx, Json.copy(deeplinks))));
        for (Map<String, Object> t : tours.values()) {
            // Every track of every tour is played once, in the tour's first language.
            for (int i = 0; i < maps(t.get("tracks")).size(); i++) roots.add(player(ctx, t, i, strings(t.get("languages")).get(0)));
        }
        for (Map<String, Object> o : objects.values()) {
            if (!venues.containsKey(str(o, "venue"))) problems.add(o.get("id") + ": unknown venue");
            if (!artists.containsKey(str(o, "artist"))) problems.add(o.get("id") + ": unknown artist");
        }
        for (Map<String, Object> p : plans.values()) for (Map<String, Object> a : maps(p.get("activities"))) {
            if (a.get("page") != null && typeOf(str(a, "page")) == null) problems.add(a.get("sid") + ": unknown page " + a.get("page"));
        }
        for (Map<String, Object> s : takeoverSecrets()) if (!venues.containsKey(str(s, "venue"))) problems.add("takeover: unknown venue " + s.get("venue"));
        for (Object root : roots) checkRefs(ctx, root, problems);
        // Duplicates are dropped, keeping the first occurrence's order.
        return new ArrayList<>(new LinkedHashSet<>(problems));
    }

    /**
     * Walks any built answer. Strings under the base are checked as files, action-like maps are
     * checked for their target, and everything else is searched for more of both.
     */
    private void checkRefs(Ctx ctx, Object value, List<String> problems) {
        if (value instanceof List<?> l) {
            for (Object v : l) checkRefs(ctx, v, problems);
            return;
        }
        if (value instanceof String s && s.startsWith(ctx.base())) {
            String path = s.substring(ctx.base().length());
            String[] p = path.split("/");
            boolean ok = switch (p[0]) {
                // "images/object/o1.jpg" gives kind "object" and id "o1" for hasImage. A path of
                // any other depth fails.
                case "images" -> p.length == 3 && hasImage(p[1], p[2].replaceAll("\\.(png|jpg)$", ""));
                // Three parts must be "audio/sound/{name}.wav" with a known sound, and four parts
                // "audio/track/{track id}/{lang}.wav" with a known track.
                case "audio" -> p.length == 3 ? p[1].equals("sound") && hasSound(p[2].replace(".wav", ""))
                        : p.length == 4 && p[1].equals("track") && tracks.containsKey(p[2]);
                // Videos and documents are the only files looked up on disk, under the content
                // folder.
                case "video", "documents" -> Files.isRegularFile(dir.resolve(p[0]).resolve(p[1]));
                default -> false;
            };
            if (!ok) problems.add("missing file " + path);
            return;
        }
        Map<String, Object> m = map(value);
        if (m == null) return;
        String type = str(m, "type");
        Map<String, Object> content = map(m.get("content"));
        if (type != null && ACTION_TYPES.contains(type) && !(m.get("content") instanceof Map)) problems.add("action without content: " + m);
        // Only small maps with a map content (type, content and perhaps analytics) are checked as
        // actions, so larger maps that merely have a "type", such as buttons, are skipped.
        if (type != null && content != null && m.containsKey("content") && m.size() <= 3) {
            String id = str(content, "id");
            String problem = switch (type) {
                case "OpenPage" -> typeOf(id) == null && !templates.containsKey(id) ? "OpenPage " + id : null;
                case "OpenSearchablePage" -> searchTypes(id) == null ? "OpenSearchablePage " + id : null;
                case "OpenActivityPlanner" -> plans.containsKey(id) ? null : "OpenActivityPlanner " + id;
                case "OpenBespokeTourCreator" -> experiences.containsKey(id) ? null : "OpenBespokeTourCreator " + id;
                // Only the beacon page "bcng_csasmr" passes as a target here.
                case "OpenBeaconPage" -> "bcng_csasmr".equals(id) ? null : "OpenBeaconPage " + id;
                case "PlayTour", "PlayTourItem", "BuyTour" -> {
                    Map<String, Object> t = tours.get(str(content, "tour"));
                    String item = str(content, "tourItem");
                    // The tour must exist and offer the language. A tourItem must be a track whose
                    // "tour" tag, set by addTour, names the same tour.
                    boolean ok = t != null && strings(t.get("languages")).contains(str(content, "tourLanguage"))
                            && (item == null || t.equals(tours.get(str(track(item), "tour"))));
                    yield ok ? null : type + " " + content;
                }
                default -> null;
            };
            if (problem != null) problems.add("dangling action " + problem);
        }
        // Recurses into every value, so nested actions and URLs are found too.
        for (Object v : m.values()) checkRefs(ctx, v, problems);
    }

    // ================================================================ helpers

    static <T> List<T> filter(Collection<T> items, Predicate<T> keep) {
        // Returns a new list in the collection's iteration order, which callers may change freely.
        List<T> out = new ArrayList<>();
        for (T t : items) if (keep.test(t)) out.add(t);
        return out;
    }
}
