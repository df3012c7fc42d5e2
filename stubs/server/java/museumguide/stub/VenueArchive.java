// Stand-in of the museum-guide app's content server (not the real server): the ZIP of a venue
// takeover, built from the stored venue content in the layout of README.md, "The venue archive".
package museumguide.stub;

import static museumguide.stub.Json.list;
import static museumguide.stub.Json.map;
import static museumguide.stub.Json.obj;
import static museumguide.stub.Json.str;
import static museumguide.stub.Json.strings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * The archive of one venue: the pages the server serves online for the venue, its objects, their
 * artists, its exhibitions and tours ({@code pages/{id}.{locale}.json}, tour pages also
 * {@code pages/{id}.{locale}.{tourLanguage}.json}), the players of the tours' tracks
 * ({@code players/{trackId}.{tourLanguage}.json}), the offline search ({@code search_{locale}.json}),
 * the images and media they refer to under the path of their URL ({@code images/object/x.png},
 * {@code media/audio/track/t/en-GB.wav}), and {@code data.json} listing them. A page is made in
 * en-GB and in each other app language its content has; every page carries the venue's bottom
 * bar. The venue's paid tours count as bought.
 */
final class VenueArchive {
    private VenueArchive() {}

    static byte[] build(Content content, String base, String venueId, Function<String, StubServer.FileData> files) {
        Map<String, Object> venue = content.entity(venueId);
        List<Map<String, Object>> pages = new ArrayList<>(List.of(venue));
        Set<String> artists = new LinkedHashSet<>();
        for (Map<String, Object> o : content.entities("Object")) {
            if (venueId.equals(str(o, "venue"))) {
                pages.add(o);
                artists.add(str(o, "artist"));
            }
        }
        for (String a : artists) pages.add(content.entity(a));
        for (String type : List.of("Exhibition", "Tour")) pages.addAll(Content.filter(content.entities(type), e -> venueId.equals(str(e, "venue"))));
        Set<String> ids = new LinkedHashSet<>();
        Set<String> storeKeys = new LinkedHashSet<>();
        for (Map<String, Object> p : pages) {
            ids.add(str(p, "id"));
            if (p.get("storeKey") != null) storeKeys.add(str(p, "storeKey"));
        }
        List<String> locales = new ArrayList<>();
        for (Map<String, Object> l : content.languages()) {
            String locale = str(l, "locale");
            if (locale.equals(Content.DEFAULT_LANGUAGE) || pages.stream().anyMatch(p -> hasLanguage(p, locale))) locales.add(locale);
        }
        Function<String, Content.Ctx> ctx = lang -> new Content.Ctx(base, lang, null, "guest", Set.of(), storeKeys);

        SortedMap<String, byte[]> zip = new TreeMap<>();
        List<Object> pageEntries = new ArrayList<>(), playerEntries = new ArrayList<>();
        List<Object> documents = new ArrayList<>();
        for (Map<String, Object> p : pages) {
            String id = str(p, "id");
            if (!"Tour".equals(content.typeOf(id))) {
                for (String locale : locales) {
                    if (locale.equals(Content.DEFAULT_LANGUAGE) || hasLanguage(p, locale)) {
                        addPage(zip, documents, pageEntries, id, locale, null, content.page(ctx.apply(locale), id), navBar(content, venue, pages, locale));
                    }
                }
                continue;
            }
            List<String> tourLanguages = strings(p.get("languages"));
            for (String tl : tourLanguages) {
                addPage(zip, documents, pageEntries, id, tl, null, content.tourPage(ctx.apply(tl), p, tl), navBar(content, venue, pages, tl));
                for (String locale : locales) {
                    if (!locale.equals(tl)) {
                        addPage(zip, documents, pageEntries, id, locale, tl, content.tourPage(ctx.apply(locale), p, tl), navBar(content, venue, pages, locale));
                    }
                }
                List<Map<String, Object>> tracks = Json.maps(p.get("tracks"));
                for (int i = 0; i < tracks.size(); i++) {
                    String trackId = str(tracks.get(i), "id");
                    String location = "players/" + trackId + "." + tl + ".json";
                    Map<String, Object> player = content.player(ctx.apply(tl), p, i, tl);
                    byte[] bytes = json(player);
                    zip.put(location, bytes);
                    documents.add(player);
                    // v4/{tourId} is the tour's first track, as GET player?tourId= answers it.
                    List<String> refs = i == 0 ? List.of(id, id + "/" + trackId) : List.of(id + "/" + trackId);
                    for (String ref : refs) {
                        playerEntries.add(obj("reference", "v4/" + ref, "locale", tl, "tourLanguage", tl, "location", location, "size", (long) bytes.length));
                    }
                }
            }
        }
        for (String locale : locales) {
            Map<String, Object> search = obj("sid", "search",
                    "blocks", list(Content.block("SearchableContent", obj("values", content.searchValues(ctx.apply(locale), ids::contains)))),
                    "analytics", obj("screen_name", "search", "venue", venueId), "navBar", navBar(content, venue, pages, locale));
            zip.put("search_" + locale + ".json", json(search));
            documents.add(search);
            // The settings tab's page (its SettingsScreen lists the languages).
            addPage(zip, documents, pageEntries, "settings", locale, null, content.page(ctx.apply(locale), "settings"), navBar(content, venue, pages, locale));
        }

        // The files the pages and players refer to: images of this venue's pages (and of no page),
        // sound and video; a floor plan is looked up among the media too.
        Map<String, Map<String, Object>> images = new LinkedHashMap<>(), media = new LinkedHashMap<>();
        for (Object d : documents) collectFiles(content, base, ids, d, null, images, media);
        for (Map<String, Object> e : images.values()) addFile(zip, e, files);
        for (Map<String, Object> e : media.values()) addFile(zip, e, files);

        List<Object> languages = new ArrayList<>();
        for (String locale : locales) languages.add(content.language(locale));
        zip.put("data.json", json(obj("firstPage", venueId, "locales", languages, "pages", pageEntries, "mediaPlayer", playerEntries,
                "images", new ArrayList<>(images.values()), "media", new ArrayList<>(media.values()))));
        return Media.zip(zip);
    }

    private static void addPage(SortedMap<String, byte[]> zip, List<Object> documents, List<Object> entries, String id, String locale,
            String tourLanguage, Map<String, Object> page, Map<String, Object> navBar) {
        page.put("navBar", navBar);
        String location = "pages/" + id + "." + locale + (tourLanguage == null ? "" : "." + tourLanguage) + ".json";
        byte[] bytes = json(page);
        zip.put(location, bytes);
        documents.add(page);
        entries.add(obj("reference", id, "locale", locale, "tourLanguage", tourLanguage, "location", location, "size", (long) bytes.length));
    }

    /** The bottom bar: the venue, each of its tours, search and settings. */
    private static Map<String, Object> navBar(Content content, Map<String, Object> venue, List<Map<String, Object>> pages, String lang) {
        List<Object> tabs = list(obj("id", "tab_venue", "label", content.name(venue, lang), "action", Content.openPage(str(venue, "id"))));
        for (Map<String, Object> p : pages) {
            if ("Tour".equals(content.typeOf(str(p, "id")))) {
                tabs.add(obj("id", "tab_" + str(p, "id"), "label", content.name(p, lang), "action", Content.openPage(str(p, "id"))));
            }
        }
        tabs.add(obj("id", "tab_search", "label", label(content, lang, "explore.searchinsmartify"), "action", Content.action("OpenSearch", obj())));
        tabs.add(obj("id", "tab_settings", "label", label(content, lang, "settings.title"), "action", Content.action("OpenSettings", obj())));
        return obj("tabs", tabs);
    }

    /** A text of the app's translations (languages.json "labels"), en-GB when the language lacks it. */
    private static String label(Content content, String lang, String key) {
        Map<String, Object> labels = map(content.languagesResponse().get("labels"));
        String text = str(map(labels.get(lang)), key);
        return text != null ? text : str(map(labels.get(Content.DEFAULT_LANGUAGE)), key);
    }

    /** Whether a content item has a text in the language (a {locale: text} map with that key). */
    private static boolean hasLanguage(Object value, String lang) {
        if (value instanceof Map<?, ?> m) return m.containsKey(lang) || m.values().stream().anyMatch(v -> hasLanguage(v, lang));
        if (value instanceof List<?> l) return l.stream().anyMatch(v -> hasLanguage(v, lang));
        return false;
    }

    /**
     * Finds this server's file URLs in a page or player: images (those of a page of the archive,
     * or of no page) go to images/..., sound and video to media/...; a floor plan also to media,
     * where the app looks it up.
     */
    private static void collectFiles(Content content, String base, Set<String> ids, Object value, String key,
            Map<String, Map<String, Object>> images, Map<String, Map<String, Object>> media) {
        if (value instanceof Map<?, ?> m) {
            m.forEach((k, v) -> collectFiles(content, base, ids, v, String.valueOf(k), images, media));
        } else if (value instanceof List<?> l) {
            for (Object v : l) collectFiles(content, base, ids, v, key, images, media);
        } else if (value instanceof String s && s.startsWith(base)) {
            String path = s.substring(base.length());
            String[] p = path.split("/");
            if (p[0].equals("images") && p.length == 3) {
                String id = p[2].replaceAll("\\.(png|jpg)$", "");
                if (content.typeOf(id) != null && !ids.contains(id)) return;
                images.putIfAbsent(s, obj("reference", s, "location", path));
                if ("floorplanUrl".equals(key)) media.putIfAbsent(s, obj("reference", s, "location", path));
            } else if (p[0].equals("audio") || p[0].equals("video")) {
                media.putIfAbsent(s, obj("reference", s, "location", "media/" + path));
            }
        }
    }

    /** Puts the file of a manifest entry into the archive and sets the entry's size. */
    private static void addFile(SortedMap<String, byte[]> zip, Map<String, Object> entry, Function<String, StubServer.FileData> files) {
        String location = str(entry, "location");
        String path = location.startsWith("media/") ? location.substring(6) : location;
        StubServer.FileData file = files.apply(path);
        if (file == null) throw new IllegalStateException("no file " + path + " for the venue archive");
        zip.put(location, file.bytes());
        entry.put("size", (long) file.bytes().length);
    }

    private static byte[] json(Object value) {
        return Json.write(value).getBytes(StandardCharsets.UTF_8);
    }
}
