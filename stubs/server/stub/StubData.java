/*
 * Part of the stand-in for the app's server (see StubServer): the data of stubs/data/stub-server.json
 * and the answers computed from it, in the JSON the app's Data.Model.WebModel classes read (keys as
 * in their @SerializedName; the request body of For You as ForYouRequest's field names).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class StubData {

    /** An answer other than 200: its HTTP code and a message. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Language_Status by its z0 code, as WM_HomePageMedia/WM_MediaContentPage map them. */
    private static final String[] LANGUAGE_STATUS = {"Native", "Sub", "Dub", "HardSub"};

    final int minAppVersion;
    final int latestAppVersion;
    final int seeAllPageSize;
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> media = new LinkedHashMap<>();
    final Map<String, JsonObject> posts = new LinkedHashMap<>();

    StubData(JsonObject data) {
        minAppVersion = data.get("minAppVersion").getAsInt();
        latestAppVersion = data.get("latestAppVersion").getAsInt();
        seeAllPageSize = data.get("seeAllPageSize").getAsInt();
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("media")) media.put(id(e), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("posts")) posts.put(id(e), e.getAsJsonObject());
    }

    static StubData load() {
        try (InputStream in = StubData.class.getResourceAsStream("/stub-server.json")) {
            return new StubData(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("stub-server.json (stubs/data) not on the classpath", e);
        }
    }

    // region { Home }

    JsonObject homeLatest(String base, int appVersion, String language) throws Refusal {
        return homePage(base, appVersion, language, c -> true);
    }

    JsonObject homeFeatured(String base, int appVersion, String language) throws Refusal {
        return homePage(base, appVersion, language, c -> flag(c, "featured"));
    }

    /** The posted ForYouRequest: {"Language","LstFavCat":[ids],"AppVersion"}. */
    JsonObject homeForYou(String base, JsonObject request) throws Refusal {
        Set<String> favourites = new HashSet<>();
        if (request.has("LstFavCat") && request.get("LstFavCat").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("LstFavCat")) favourites.add(e.getAsString().toLowerCase(Locale.ROOT));
        }
        int appVersion = request.has("AppVersion") ? request.get("AppVersion").getAsInt() : 0;
        String language = request.has("Language") && !request.get("Language").isJsonNull()
                ? request.get("Language").getAsString() : null;
        return homePage(base, appVersion, language, c -> inCategories(c, favourites));
    }

    /** 616 below the minimum version; hasUpdate below the latest; media and posts newest first. */
    private JsonObject homePage(String base, int appVersion, String language, Predicate<JsonObject> filter) throws Refusal {
        if (appVersion < minAppVersion) throw new Refusal(616, "Force update: app version " + appVersion + " < " + minAppVersion);
        String lang = language(language);
        JsonObject page = new JsonObject();
        page.addProperty("hasUpdate", appVersion < latestAppVersion);
        JsonArray lstMedia = new JsonArray();
        for (JsonObject m : select(media, lang, filter)) {
            JsonObject item = new JsonObject();
            item.addProperty("lessonId", id(m));
            item.addProperty("title", text(m, "title", lang));
            item.addProperty("fileAddress", image(base, m));
            item.addProperty("z0LanguageStatus", m.get("languageStatus").getAsInt());
            item.addProperty("languageStatus", LANGUAGE_STATUS[m.get("languageStatus").getAsInt()]);
            lstMedia.add(item);
        }
        JsonArray lstPost = new JsonArray();
        for (JsonObject p : select(posts, lang, filter)) {
            JsonObject item = new JsonObject();
            item.addProperty("postId", id(p));
            item.addProperty("title", text(p, "title", lang));
            item.addProperty("summary", text(p, "summary", lang));
            item.addProperty("fileAddress", image(base, p));
            lstPost.add(item);
        }
        page.add("lstMedia", lstMedia);
        page.add("lstPost", lstPost);
        return page;
    }

    /** The categories a reader picks from: top-level, not Related; the MBTI ones marked special. */
    JsonArray intro(String base, String language) throws Refusal {
        String lang = language(language);
        JsonArray list = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (!c.has("parent") && "Category".equals(c.get("type").getAsString())) list.add(categoryPage(base, c, lang));
        }
        return list;
    }

    // endregion

    // region { Category }

    /** Top-level categories, Related and Category, special ones included (the app picks its own). */
    JsonArray categoryMain(String base, String language) throws Refusal {
        String lang = language(language);
        JsonArray list = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (!c.has("parent")) list.add(categoryPage(base, c, lang));
        }
        return list;
    }

    /** The contents of a category and of the categories under it (by parent id), newest first. */
    JsonArray subCategory(String base, String id, String type, String language) throws Refusal {
        String lang = language(language);
        JsonObject category = category(id);
        if (!type.equals(category.get("type").getAsString())) throw new Refusal(404, "Not a " + type + " category: " + id);
        Set<String> ids = Set.of(id(category));
        JsonArray list = new JsonArray();
        for (JsonObject c : select(media, lang, c -> inCategories(c, ids))) list.add(contentShort(base, c, false, lang));
        for (JsonObject c : select(posts, lang, c -> inCategories(c, ids))) list.add(contentShort(base, c, true, lang));
        return list;
    }

    /** One page of a category's media or posts, from startCursor on; endCursor is where the next starts. */
    JsonObject seeAll(String base, String id, String contentType, String language, int startCursor) throws Refusal {
        String lang = language(language);
        Set<String> ids = Set.of(id(category(id)));
        boolean post = "Post".equals(contentType);
        List<JsonObject> all = select(post ? posts : media, lang, c -> inCategories(c, ids));
        int start = Math.max(0, Math.min(startCursor, all.size()));
        int end = Math.min(start + seeAllPageSize, all.size());
        JsonArray items = new JsonArray();
        for (JsonObject c : all.subList(start, end)) items.add(contentShort(base, c, post, lang));
        JsonObject page = new JsonObject();
        page.addProperty("endCursor", end);
        page.addProperty("hasEnd", end >= all.size());
        page.add("lstItems", items);
        return page;
    }

    // endregion

    /** Media and posts whose title in the language holds the query, ignoring case. */
    JsonArray search(String base, String query, String language) throws Refusal {
        String lang = language(language);
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (q.isEmpty()) return list;
        Predicate<JsonObject> match = c -> text(c, "title", lang).toLowerCase(Locale.ROOT).contains(q);
        for (JsonObject c : select(media, lang, match)) list.add(contentShort(base, c, false, lang));
        for (JsonObject c : select(posts, lang, match)) list.add(contentShort(base, c, true, lang));
        return list;
    }

    /** A StreamingModel for a media's vodId: the short media file this server serves; 403 where region-blocked. */
    JsonObject vod(String base, String vodId) throws Refusal {
        JsonObject m = mediaByVodId(vodId);
        if (m == null) throw new Refusal(404, "No media with vodId " + vodId);
        if (flag(m, "regionBlocked")) throw new Refusal(403, "Not available in this region");
        JsonObject stream = new JsonObject();
        stream.addProperty("sampleName", m.getAsJsonObject("title").entrySet().iterator().next().getValue().getAsString());
        stream.addProperty("uriString", base + "files/media/" + m.get("vodId").getAsString() + ".wav");
        stream.addProperty("extension", "wav");
        stream.addProperty("isLive", false);
        return stream;
    }

    /** The English title of the category whose picture this is, or null (media and posts). */
    String categoryTitle(String image) {
        for (JsonObject c : categories.values()) {
            if (c.get("image").getAsString().equals(image)) return text(c, "title", "English");
        }
        return null;
    }

    JsonObject mediaByVodId(String vodId) {
        for (JsonObject m : media.values()) {
            if (m.get("vodId").getAsString().equalsIgnoreCase(vodId)) return m;
        }
        return null;
    }

    // region { Content }

    JsonObject post(String base, String id, String language) throws Refusal {
        String lang = language(language);
        JsonObject p = content(posts, id, lang);
        JsonObject page = new JsonObject();
        page.addProperty("id", id(p));
        page.addProperty("title", text(p, "title", lang));
        page.addProperty("summery", text(p, "summary", lang));
        page.addProperty("body", text(p, "body", lang).replace("{files}", base + "files/"));
        page.addProperty("fileAddress", image(base, p));
        return page;
    }

    /** A media page: a series lists its episodes in lstCourse; related media and posts in lstRelated. */
    JsonObject media(String base, String id, String language) throws Refusal {
        String lang = language(language);
        JsonObject m = content(media, id, lang);
        JsonObject page = new JsonObject();
        page.addProperty("id", id(m));
        page.addProperty("title", text(m, "title", lang));
        page.addProperty("description", text(m, "description", lang));
        page.addProperty("fileAddress", image(base, m));
        page.addProperty("z0LanguageStatus", m.get("languageStatus").getAsInt());
        page.addProperty("languageStatus", LANGUAGE_STATUS[m.get("languageStatus").getAsInt()]);
        page.addProperty("isSeries", flag(m, "series"));
        page.addProperty("source", m.get("source").getAsInt());
        page.addProperty("videoDuration", m.get("duration").getAsInt());
        page.addProperty("vodId", m.get("vodId").getAsString());
        page.add("lstCourse", shorts(base, m, "episodes", lang));
        page.add("lstRelated", shorts(base, m, "related", lang));
        return page;
    }

    private JsonArray shorts(String base, JsonObject m, String field, String lang) {
        JsonArray list = new JsonArray();
        if (!m.has(field)) return list;
        for (JsonElement e : m.getAsJsonArray(field)) {
            String ref = e.getAsString();
            boolean post = posts.containsKey(ref);
            JsonObject c = post ? posts.get(ref) : media.get(ref);
            if (c != null && text(c, "title", lang) != null) list.add(contentShort(base, c, post, lang));
        }
        return list;
    }

    // endregion

    // region { shapes and helpers }

    /** WM_CategoryPage (and WM_CategoryShort, which reads id, title and isSpecial of it). */
    private JsonObject categoryPage(String base, JsonObject c, String lang) {
        boolean related = "Related".equals(c.get("type").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("id", id(c));
        item.addProperty("title", text(c, "title", lang));
        item.addProperty("fileAddress", image(base, c));
        item.addProperty("isSpecial", flag(c, "special"));
        item.addProperty("z0ContentType", related ? 0 : 1);
        item.addProperty("contentType", related ? "Related" : "Category");
        return item;
    }

    /** WM_Content_Short, WM_SubCategoryPage and WM_SeeAllCategoryItem: each reads its keys of it. */
    private JsonObject contentShort(String base, JsonObject c, boolean post, String lang) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id(c));
        item.addProperty("title", text(c, "title", lang));
        item.addProperty("fileAddress", image(base, c));
        item.addProperty("isPromoted", flag(c, "promoted"));
        item.addProperty("z0ContentType", post ? 1 : 0);
        item.addProperty("contentType", post ? "Post" : "Media");
        return item;
    }

    /** Contents in the language that pass the filter, newest first (dates are ISO, so text order). */
    private static List<JsonObject> select(Map<String, JsonObject> from, String lang, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : from.values()) {
            if (text(c, "title", lang) != null && filter.test(c)) list.add(c);
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("date").getAsString()).reversed());
        return list;
    }

    /** In one of the categories, directly or through a category whose parent is one of them. */
    private boolean inCategories(JsonObject c, Set<String> ids) {
        for (JsonElement e : c.getAsJsonArray("categories")) {
            String category = e.getAsString();
            JsonObject parent = categories.get(category);
            if (ids.contains(category) || (parent != null && parent.has("parent") && ids.contains(parent.get("parent").getAsString()))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject category(String id) throws Refusal {
        JsonObject c = id == null ? null : categories.get(id.toLowerCase(Locale.ROOT));
        if (c == null) throw new Refusal(404, "No category " + id);
        return c;
    }

    private static JsonObject content(Map<String, JsonObject> from, String id, String lang) throws Refusal {
        JsonObject c = id == null ? null : from.get(id.toLowerCase(Locale.ROOT));
        if (c == null || text(c, "title", lang) == null) throw new Refusal(404, "No content " + id + " in " + lang);
        return c;
    }

    /** The Language enum's names; the app always sends one, English where none is given. */
    private static String language(String language) throws Refusal {
        if (language == null) return "English";
        if (!language.equals("English") && !language.equals("Persian")) throw new Refusal(400, "Unknown language " + language);
        return language;
    }

    private static String text(JsonObject c, String field, String lang) {
        JsonElement e = c.getAsJsonObject(field).get(lang);
        return e == null ? null : e.getAsString();
    }

    private static String image(String base, JsonObject c) {
        return base + "files/img/" + c.get("image").getAsString() + ".png";
    }

    private static boolean flag(JsonObject c, String field) {
        return c.has(field) && c.get(field).getAsBoolean();
    }

    private static String id(JsonElement e) {
        return e.getAsJsonObject().get("id").getAsString();
    }

    // endregion
}
