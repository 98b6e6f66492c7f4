package com.fenvedex.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: the content (D), news (N), feed (F) and Connect account (C) servers, all on one base url.
 * Point the app at it with the JVM system property {@code esports.server_url} = {@link #getBaseUrl()}
 * ({@code http://127.0.0.1:<port>/stub}). The base has a path because the JDK's server rejects a request line starting
 * with "//" (the app asks the news server for {@code {N}//news/12}); paths without the /stub prefix are served too.
 * Run alone: {@code java -cp <classes>:gson.jar com.fenvedex.stub.server.StubApiServer [dataDir] [port]}.
 * <p>
 * Every reply is computed from the stored data and the request's path and query (no reply is stored per url):
 * <ul>
 * <li>The data folder holds one JSON file per collection: {@code <dir>/<slug>/<collection>.json} (an array of entities of
 * one esport, e.g. lol/teams.json) or {@code <dir>/<collection>.json} (esports, spotlights, news, app_notices, ...).
 * A top-level file holding an object (meta, translations) is served whole; other files (news.css) as text.
 * An entity without {@code api_uri} gets {@code /<slug>/<collection>/<id>} (news items use their {@code uri}).
 * A string value "today[+-N][ HH:MM]" or "now[+-N(d|h|m)]" is replaced by that UTC date, counted from the start.</li>
 * <li>Show {@code /{s}/{coll}/{id}} = {coll: object}; index {@code /{s}/{coll}} = {coll: [...]}; children
 * {@code /{s}/{parent}/{id}/{coll}} = the parent's {@code <coll>_urls}, else the entities linking to the parent.
 * Each adds the closure of every {@code *_url}/{@code *_urls} link, one array per collection (the root's excepted).
 * Query keys filter lists: {@code x_id=N} keeps {@code x_url} ending in /N; a key the entities have keeps equal values.</li>
 * <li>Grouped matches by date range (group_by competition or day), a round's, team's or player's matches (previous /
 * current / upcoming by status), grouped standings (by {@code group_name}), schedules (one per local day for utc_offset).</li>
 * <li>News (rivers, /news, /news/{id}, /live_blogs), search, popular, meta, notices, ads, flags, translations.</li>
 * <li>Accounts in memory under /api/v1: devices, oauth tokens (401 for an unknown token, or one older than the system
 * property {@code stub.token_lifetime} in seconds, a day by default), subscriptions, following, alert level, timeline;
 * 204 for the fire-and-forget calls and the tracker (/v2, /v3).</li>
 * </ul>
 * Each request is printed as one line: method, path and query, status.
 */
public class StubApiServer {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * "today-1 20:00" is the start day's UTC midnight, one day back, at 20:00. "now+2h" is the
     * start time plus two hours. An offset without a unit counts days.
     */
    private static final Pattern RELATIVE_DATE = Pattern.compile("(today|now)((?:[+-]\\d+[dhm]?)*)(?: (\\d\\d):(\\d\\d))?");
    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)([dhm]?)");
    private static final Pattern TOKEN = Pattern.compile("(?:access_token=|Bearer )\"?([^\",\\s]+)");
    private static final List<String> NAME_FIELDS = Arrays.asList("full_name", "short_name", "in_game_name",
            "real_life_name", "name", "title");
    private static final List<String> SNAPSHOT_COLLECTIONS = Arrays.asList("competitions", "teams", "players", "matches");
    private static final int PAGE_SIZE = 10;
    private static final String BASE_PATH = "stub";
    /**
     * Seconds to milliseconds: the default 86400 gives 86,400,000.
     */
    private static final long TOKEN_LIFETIME = Long.getLong("stub.token_lifetime", 86400L) * 1000;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final long startTime = System.currentTimeMillis();

    // data: collection key ("lol/teams" or "esports") -> entities; api_uri -> entity; whole objects and texts by name
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonObject> entities = new HashMap<>();
    private final Map<String, JsonElement> objects = new HashMap<>();
    private final Map<String, String> texts = new HashMap<>();

    // accounts: device auth token -> device; access token -> device auth token (and its expiry time); device -> subscribed uri -> subscription
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> tokenExpiries = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> subscriptions = new HashMap<>();

    private HttpServer server;

    public StubApiServer(File dataDir) throws IOException {
        File[] files = dataDir.listFiles();
        if (files == null) {
            throw new IOException("No data folder " + dataDir);
        }
        // Sorting fixes the load order. A later entity with the same api_uri replaces an earlier
        // one in entities.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                File[] inner = file.listFiles();
                Arrays.sort(inner);
                for (File f : inner) {
                    load(file.getName(), f);
                }
            } else {
                load(null, file);
            }
        }
        // Must run after every file is loaded, since it looks up esports and linked entities
        // across all collections.
        addSnapshotFields();
    }

    public static void main(String[] args) throws IOException {
        StubApiServer stub = new StubApiServer(new File(args.length > 0 ? args[0] : "stubs/data"));
        stub.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("esports.server_url=" + stub.getBaseUrl());
    }

    /**
     * Starts listening on 127.0.0.1; port 0 picks a free port (see {@link #getBaseUrl()}).
     */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + BASE_PATH;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // ---------------------------------------------------------------- data

    private void load(String slug, File file) throws IOException {
        String name = file.getName();
        String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        if (!name.endsWith(".json")) {
            texts.put(name, content);
            return;
        }
        name = name.substring(0, name.length() - 5);
        JsonElement json = resolveDates(new JsonParser().parse(content));
        if (!json.isJsonArray()) {
            objects.put(name, json);
            return;
        }
        String key = slug == null ? name : slug + "/" + name;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray()) {
            JsonObject entity = element.getAsJsonObject();
            if (!entity.has("api_uri")) {
                // A lol/teams entity with id 5 and no uri gets "/lol/teams/5".
                entity.addProperty("api_uri", str(entity, "uri") != null ? str(entity, "uri") : "/" + key + "/" + str(entity, "id"));
            }
            list.add(entity);
            entities.put(str(entity, "api_uri"), entity);
        }
        collections.put(key, list);
    }

    private JsonElement resolveDates(JsonElement json) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i)));
            }
        } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(json.getAsString());
            if (m.matches()) {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                cal.setTimeInMillis(startTime);
                if (m.group(1).equals("today")) {
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                }
                Matcher o = OFFSET.matcher(m.group(2));
                while (o.find()) {
                    int unit = o.group(2).equals("h") ? Calendar.HOUR_OF_DAY : o.group(2).equals("m") ? Calendar.MINUTE : Calendar.DATE;
                    cal.add(unit, Integer.parseInt(o.group(1)));
                }
                // HH:MM is set after the offsets, so "today+1 20:00" is the next day at 20:00.
                if (m.group(3) != null) {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3)));
                    cal.set(Calendar.MINUTE, Integer.parseInt(m.group(4)));
                }
                return new JsonPrimitive(format(cal.getTime(), DATE_FORMAT, 0));
            }
        }
        return json;
    }

    /**
     * Adds the names the snapshot models (search, MyScore, popular) read: esport, team and competition names.
     */
    private void addSnapshotFields() {
        for (Map.Entry<String, List<JsonObject>> entry : collections.entrySet()) {
            String[] key = entry.getKey().split("/");
            if (key.length != 2 || !SNAPSHOT_COLLECTIONS.contains(key[1])) {
                continue;
            }
            JsonObject esport = null;
            for (JsonObject e : list("esports")) {
                if (key[0].equals(str(e, "slug"))) {
                    esport = e;
                }
            }
            for (JsonObject e : entry.getValue()) {
                if (esport != null) {
                    putIfAbsent(e, "esport_url", str(esport, "api_uri"));
                    putIfAbsent(e, "esport_full_name", str(esport, "full_name"));
                    putIfAbsent(e, "esport_short_name", str(esport, "short_name"));
                }
                JsonObject team = entities.get(str(e, "team_url"));
                if (team != null && !e.has("team")) {
                    putIfAbsent(e, "team_full_name", str(team, "full_name"));
                    // A deep copy, so fields added to the team later in this loop don't show up
                    // inside e.
                    e.add("team", team.deepCopy());
                }
                for (String side : new String[]{"team1", "team2"}) {
                    JsonObject t = entities.get(str(e, side + "_url"));
                    if (t != null) {
                        putIfAbsent(e, side + "_full_name", str(t, "full_name"));
                        putIfAbsent(e, side + "_short_name", str(t, "short_name"));
                    }
                }
                JsonObject competition = entities.get(str(e, "competition_url"));
                if (competition != null) {
                    putIfAbsent(e, "competition_label", str(competition, "full_name"));
                }
            }
        }
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> list = collections.get(key);
        return list == null ? Collections.<JsonObject>emptyList() : list;
    }

    /**
     * The entities of one collection: of one esport (slug), of every esport (slug "*"), or top-level (slug null).
     */
    private List<JsonObject> list(String slug, String collection) {
        if (!"*".equals(slug)) {
            return list(slug == null ? collection : slug + "/" + collection);
        }
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : collections.entrySet()) {
            if (entry.getKey().endsWith("/" + collection)) {
                all.addAll(entry.getValue());
            }
        }
        return all;
    }

    // ---------------------------------------------------------------- http

    private static class Reply {
        final int status;
        final String body;
        final String type;

        Reply(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private Reply json(JsonElement body) {
        return new Reply(200, gson.toJson(body), "application/json; charset=utf-8");
    }

    private Reply status(int status) {
        return new Reply(status, null, null);
    }

    private Reply error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return new Reply(status, gson.toJson(body), "application/json; charset=utf-8");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // "/stub//news/12" (or "//news/12" from a server that lets it through): drop the base path and empty segments
            URI uri = exchange.getRequestURI();
            // A request line starting with "//" parses its first segment as the authority. It is
            // put back here as a path segment.
            String path = (uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            List<String> segments = new ArrayList<>();
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(decode(segment));
                }
            }
            if (!segments.isEmpty() && segments.get(0).equals(BASE_PATH)) {
                segments.remove(0);
            }
            Map<String, String> query = new LinkedHashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            // Every route runs under one lock, because the maps are plain HashMaps and the account
            // routes change them.
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), segments.toArray(new String[segments.size()]), query,
                        exchange.getRequestHeaders().getFirst("Authorization"), body);
            }
        } catch (RuntimeException e) {
            // A bad number in the query or an unparseable body ends here as a 500 carrying the
            // exception text.
            reply = error(500, String.valueOf(e));
        }
        URI uri = exchange.getRequestURI();
        System.out.println(exchange.getRequestMethod() + " " + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "") + " " + reply.status);
        if (reply.body == null) {
            // A length of -1 sends no body.
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    private Reply route(String method, String[] p, Map<String, String> q, String auth, String body) {
        if (p.length == 0) {
            return status(404);
        }
        String first = p[0];
        if (first.equals("api") && p.length > 2 && p[1].equals("v1")) {
            return account(method, join(p, 2), q, auth, body);
        }
        if ((first.equals("v2") || first.equals("v3")) && p.length == 1) {
            return status(204);
        }
        if (first.equals("meta") && p.length == 3) {
            return texts.containsKey(p[2]) ? new Reply(200, texts.get(p[2]), p[2].endsWith(".css") ? "text/css" : "application/javascript") : status(404);
        }
        if (p.length == 2 && p[1].equals("android")) {
            JsonElement stored = first.equals("meta") ? objects.get("meta") : toArray(list(first));
            return json(wrap(first, stored == null ? new JsonObject() : stored));
        }
        if (first.equals("translations") && p.length == 1) {
            JsonObject all = objects.containsKey("translations") ? objects.get("translations").getAsJsonObject() : new JsonObject();
            JsonElement language = all.get(q.containsKey("language") ? q.get("language") : "en");
            return json(wrap("translations", language == null ? new JsonObject() : language));
        }
        if (first.equals("rivers") && p.length == 3 && p[2].equals("news")) {
            return river(p[1], q);
        }
        if (first.equals("news") || first.equals("live_blogs")) {
            return news(first, p.length > 1 ? "/" + first + "/" + p[1] : null, q);
        }
        if (first.equals("search") && p.length == 2) {
            return search(p[1], q.get("q"));
        }
        if (p.length == 2 && p[1].equals("popular")) {
            List<JsonObject> popular = new ArrayList<>();
            String esports = q.get("esports");
            for (JsonObject e : list("*", first)) {
                if (esports == null || esports.isEmpty() || Arrays.asList(esports.split(",")).contains(slugOf(e))) {
                    popular.add(e);
                }
            }
            return json(sideload(first, toArray(popular), popular));
        }
        return content(p, q);
    }

    /**
     * Show, index and children of the per-esport collections and of the top-level ones (esports, spotlights).
     */
    private Reply content(String[] p, Map<String, String> q) {
        // A first segment naming a top-level collection wins over an esport slug of the same name.
        boolean topLevel = collections.containsKey(p[0]);
        String slug = topLevel ? null : p[0];
        String prefix = topLevel ? "" : "/" + slug;
        String[] r = topLevel ? p : Arrays.copyOfRange(p, 1, p.length);
        if (r.length == 0) {
            return status(404);
        }
        String collection = r[0];
        if (r.length == 1 && collection.equals("schedules")) {
            return schedules(slug, q);
        }
        if (r.length == 2 && collection.equals("matches") && r[1].equals("grouped")) {
            List<JsonObject> matches = new ArrayList<>();
            Date from = parseDate(q.get("start_date_from"));
            Date to = parseDate(q.get("start_date_to"));
            for (JsonObject match : list(slug, "matches")) {
                Date start = parseDate(str(match, "start_date"));
                if (start != null && (from == null || !start.before(from)) && (to == null || !start.after(to))) {
                    matches.add(match);
                }
            }
            return groupedMatches(prefix, matches, q.containsKey("group_by") ? q.get("group_by") : "competition");
        }
        if (r.length == 1) {
            List<JsonObject> index = ranked(collection, filter(list(slug, collection), q));
            return json(sideload(collection, toArray(index), index));
        }
        JsonObject entity = entities.get(prefix + "/" + collection + "/" + r[1]);
        if (entity == null) {
            return error(404, "not_found");
        }
        if (r.length == 2) {
            return json(sideload(collection, entity, Collections.singletonList(entity)));
        }
        List<JsonObject> children = ranked(r[2], filter(children(entity, slug, r[2]), q));
        if (r.length == 4 && r[2].equals("matches") && r[3].equals("grouped")) {
            return groupedMatches(prefix, children, q.get("group_by"));
        }
        if (r.length == 4 && r[2].equals("standings") && r[3].equals("grouped")) {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject standing : children) {
                String name = standing.has("group_name") ? str(standing, "group_name") : "Standings";
                addTo(groups, name, standing);
            }
            return json(groups(prefix, "grouped_standings", "standing_urls", groups, null));
        }
        if (r.length != 3) {
            return status(404);
        }
        return json(sideload(r[2], toArray(children), children));
    }

    /**
     * A parent's children: its {@code <singular>_urls}, else the entities linking to it (or to its team).
     */
    private List<JsonObject> children(JsonObject parent, String slug, String collection) {
        // "matches" tries "matche" and "match", so collections ending in "es" also find their
        // links.
        for (String singular : new String[]{collection.replaceAll("s$", ""), collection.replaceAll("es$", "")}) {
            if (parent.has(singular + "_urls")) {
                return resolve(parent.get(singular + "_urls"));
            }
        }
        Set<String> targets = new HashSet<>(Arrays.asList(str(parent, "api_uri"), str(parent, "team_url")));
        targets.remove(null);
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject e : list(slug, collection)) {
            if (!Collections.disjoint(links(e), targets)) {
                children.add(e);
            }
        }
        return children;
    }

    /**
     * Standings in rank order, as the server sends them; other collections as stored.
     */
    private static List<JsonObject> ranked(String collection, List<JsonObject> list) {
        if (collection.equals("standings")) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(rank(a), rank(b));
                }
            });
        }
        return list;
    }

    private static int rank(JsonObject standing) {
        JsonElement ranking = standing.get("ranking");
        // Standings without a numeric ranking sort last.
        return ranking == null || !ranking.isJsonPrimitive() ? Integer.MAX_VALUE : ranking.getAsInt();
    }

    private List<JsonObject> filter(List<JsonObject> list, Map<String, String> q) {
        List<JsonObject> result = new ArrayList<>(list);
        for (Map.Entry<String, String> entry : q.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // An empty value is ignored. A key that no entity knows is ignored too, rather than
            // emptying the list.
            if (value.isEmpty()) {
                continue;
            }
            List<JsonObject> kept = new ArrayList<>();
            boolean known = false;
            for (JsonObject e : result) {
                if (key.endsWith("_id")) {
                    String url = str(e, key.substring(0, key.length() - 3) + "_url");
                    known = true;
                    if (url != null && url.endsWith("/" + value)) {
                        kept.add(e);
                    }
                } else if (e.has(key) && e.get(key).isJsonPrimitive()) {
                    known = true;
                    if (value.equals(e.get(key).getAsString())) {
                        kept.add(e);
                    }
                }
            }
            if (known) {
                result = kept;
            }
        }
        return result;
    }

    /**
     * Matches grouped by competition or day, or (no group_by) as previous / current / upcoming by status.
     */
    private Reply groupedMatches(String prefix, List<JsonObject> matches, String groupBy) {
        List<JsonObject> sorted = new ArrayList<>(matches);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // The fixed-width UTC format sorts by time as text. A missing date becomes "null",
                // which sorts after the digits.
                return String.valueOf(str(a, "start_date")).compareTo(String.valueOf(str(b, "start_date")));
            }
        });
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        Map<String, String> labels = new HashMap<>();
        if (groupBy == null) {
            groups.put("previous", new ArrayList<JsonObject>());
            groups.put("current", new ArrayList<JsonObject>());
            groups.put("upcoming", new ArrayList<JsonObject>());
        }
        for (JsonObject match : sorted) {
            String name;
            if (groupBy == null) {
                String status = str(match, "status");
                name = "pre-match".equals(status) ? "upcoming" : "in-match".equals(status) ? "current" : "previous";
            } else if (groupBy.equals("day")) {
                Date start = parseDate(str(match, "start_date"));
                name = format(start, "yyyy-MM-dd", 0);
                labels.put(name, format(start, "EEEE, MMMM d", 0));
            } else {
                JsonObject competition = entities.get(str(match, "competition_url"));
                name = competition == null ? "Matches" : str(competition, "full_name");
            }
            addTo(groups, name, match);
        }
        for (String name : new ArrayList<>(groups.keySet())) {
            if (groups.get(name).isEmpty()) {
                groups.remove(name);
            }
        }
        return json(groups(prefix, "grouped_matches", "match_urls", groups, labels));
    }

    private JsonObject groups(String prefix, String key, String urlsKey, Map<String, List<JsonObject>> groups, Map<String, String> labels) {
        JsonArray root = new JsonArray();
        List<JsonObject> rootEntities = new ArrayList<>();
        int id = 1;
        for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("id", id);
            g.addProperty("api_uri", prefix + "/" + key + "/" + id++);
            g.addProperty("group_name", group.getKey());
            if (labels != null) {
                g.addProperty("group_label", labels.containsKey(group.getKey()) ? labels.get(group.getKey()) : group.getKey());
            }
            JsonArray urls = new JsonArray();
            for (JsonObject e : group.getValue()) {
                urls.add(str(e, "api_uri"));
            }
            g.add(urlsKey, urls);
            root.add(g);
            rootEntities.add(g);
        }
        return sideload(key, root, rootEntities);
    }

    /**
     * One schedule per local day (utc_offset seconds) that has matches; the current one is today or the nearest after.
     */
    private Reply schedules(String slug, Map<String, String> q) {
        // Seconds to milliseconds: utc_offset=3600 groups the days as seen at UTC+1.
        int offset = q.containsKey("utc_offset") ? Integer.parseInt(q.get("utc_offset")) * 1000 : 0;
        Set<String> days = new TreeSet<>();
        for (JsonObject match : list(slug, "matches")) {
            Date start = parseDate(str(match, "start_date"));
            if (start != null) {
                days.add(format(start, "yyyy-MM-dd", offset));
            }
        }
        String today = format(new Date(), "yyyy-MM-dd", offset);
        String current = null;
        for (String day : days) {
            // Picks the last day not after today, else the first day after it. With days 1, 3 and
            // 5: today 4 gives 3, and today 0 gives 1.
            if (current == null || day.compareTo(today) <= 0 || current.compareTo(today) < 0) {
                current = day;
            }
        }
        JsonArray schedules = new JsonArray();
        for (String day : days) {
            // Local midnight as a UTC instant: with offset 3600 it is 23:00 UTC the day before.
            Date from = new Date(parseDate(day + "T00:00:00.000Z").getTime() - offset);
            JsonObject schedule = new JsonObject();
            schedule.addProperty("guid", day);
            schedule.addProperty("label", format(from, "EEE, MMM d", offset));
            schedule.addProperty("start_date_from", format(from, DATE_FORMAT, 0));
            // The end is inclusive, one millisecond before the next local midnight.
            schedule.addProperty("start_date_to", format(new Date(from.getTime() + 86400000L - 1), DATE_FORMAT, 0));
            schedule.addProperty("current", day.equals(current));
            schedules.add(schedule);
        }
        return json(wrap("schedules", schedules));
    }

    // ---------------------------------------------------------------- news and search

    private List<JsonObject> newsItems(String kind, Map<String, String> q) {
        List<JsonObject> items = new ArrayList<>();
        String tag = q.get("q[resource_tags_uri_eq]");
        String category = q.get("q[category_eq]");
        for (JsonObject item : list("news")) {
            if (kind != null && !str(item, "uri").startsWith("/" + kind + "/")) {
                continue;
            }
            if (category != null && !category.equals(str(item, "article_type"))) {
                continue;
            }
            if ("true".equals(q.get("q[video_article]")) && str(item, "feature_video_id") == null) {
                continue;
            }
            if (tag != null && !links(item).contains(tag)) {
                continue;
            }
            items.add(item);
        }
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(b, "published_at")).compareTo(String.valueOf(str(a, "published_at")));
            }
        });
        return items;
    }

    /**
     * A page of items from infinite_scroll_id (an offset), with the pagination meta of the next page.
     */
    private JsonObject page(String key, List<JsonElement> items, Map<String, String> q) {
        // With limit 10 and 25 items, offset 20 gives current_page 3 of 3 and no next
        // infinite_scroll_id. An offset past the end gives an empty page.
        int offset = q.containsKey("infinite_scroll_id") && !q.get("infinite_scroll_id").isEmpty() ? Integer.parseInt(q.get("infinite_scroll_id")) : 0;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : PAGE_SIZE;
        int end = Math.min(items.size(), offset + limit);
        JsonArray array = new JsonArray();
        for (JsonElement item : items.subList(Math.min(offset, end), end)) {
            array.add(item);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", offset / limit + 1);
        pagination.addProperty("total_pages", (items.size() + limit - 1) / limit);
        pagination.addProperty("per_page", limit);
        pagination.addProperty("infinite_scroll_id", end < items.size() ? String.valueOf(end) : null);
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        JsonObject reply = wrap(key, array);
        reply.add("meta", meta);
        return reply;
    }

    private Reply river(String river, Map<String, String> q) {
        List<JsonElement> submissions = new ArrayList<>();
        for (JsonObject item : newsItems(null, q)) {
            if (river.equals("top_news") || river.equals("1") || river.equals(str(item, "esport_slug"))) {
                JsonObject submission = new JsonObject();
                submission.add("id", item.get("id"));
                submission.add("model", item);
                submission.addProperty("model_type", str(item, "uri").startsWith("/live_blogs/") ? "LiveBlog" : "Article");
                submission.addProperty("pinned_to_top", item.has("pinned_to_top") && item.get("pinned_to_top").getAsBoolean());
                submissions.add(submission);
            }
        }
        return json(page("submissions", submissions, q));
    }

    private Reply news(String kind, String uri, Map<String, String> q) {
        if (uri == null) {
            return json(page(kind.equals("news") ? "articles" : kind, new ArrayList<JsonElement>(newsItems(kind, q)), q));
        }
        JsonObject item = entities.get(uri);
        return item == null ? error(404, "not_found") : json(wrap(kind.equals("news") ? "article" : "live_blog", item));
    }

    /**
     * Bare array of the entities of that collection (any esport; articles = news) whose names contain q.
     */
    private Reply search(String collection, String text) {
        JsonArray results = new JsonArray();
        String needle = text == null ? "" : text.toLowerCase(Locale.US);
        for (JsonObject e : collection.equals("articles") ? list("news") : list("*", collection)) {
            for (String field : NAME_FIELDS) {
                String value = str(e, field);
                if (value != null && value.toLowerCase(Locale.US).contains(needle)) {
                    results.add(e);
                    break;
                }
            }
        }
        return json(results);
    }

    // ---------------------------------------------------------------- accounts

    private Reply account(String method, String path, Map<String, String> q, String auth, String body) {
        JsonObject in = body.trim().startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
        if (method.equals("POST") && path.equals("devices")) {
            JsonObject device = new JsonObject();
            String token = UUID.randomUUID().toString();
            device.addProperty("auth_token", token);
            device.add("push_token", JsonNull.INSTANCE);
            device.add("urban_airship_channel_id", JsonNull.INSTANCE);
            device.addProperty("push_messages_enabled", true);
            // The number counts devices so far; the uri is not used for lookups.
            device.addProperty("uri", "/api/v1/devices/" + (devices.size() + 1));
            devices.put(token, device);
            return json(wrap("device", device));
        }
        if (method.equals("POST") && path.equals("oauth/access_token")) {
            String device = str(in, "device_auth_token");
            if (device == null || device.isEmpty()) {
                return error(400, "invalid_grant");
            }
            String token = UUID.randomUUID().toString();
            accessTokens.put(token, device);
            tokenExpiries.put(token, System.currentTimeMillis() + TOKEN_LIFETIME);
            JsonObject reply = new JsonObject();
            reply.addProperty("access_token", token);
            reply.addProperty("token_type", "bearer");
            reply.addProperty("expires_in", TOKEN_LIFETIME / 1000);
            return json(reply);
        }
        if (path.equals("alert_level")) {
            return json(wrap("alert_level", in.has("alert_level") ? in.get("alert_level") : JsonNull.INSTANCE));
        }
        Matcher m = TOKEN.matcher(auth == null ? "" : auth);
        String token = m.find() ? m.group(1) : null;
        String device = accessTokens.get(token);
        if (device == null) {
            return error(401, "invalid_token");
        }
        // Every token in accessTokens has an expiry, so this lookup is never null.
        if (System.currentTimeMillis() > tokenExpiries.get(token)) {
            return error(401, "expired_token");
        }
        if (!subscriptions.containsKey(device)) {
            subscriptions.put(device, new LinkedHashMap<String, JsonObject>());
        }
        Map<String, JsonObject> subscribed = subscriptions.get(device);
        if (path.equals("device") && method.equals("PUT")) {
            JsonObject stored = devices.containsKey(device) ? devices.get(device) : new JsonObject();
            stored.addProperty("auth_token", device);
            if (in.has("device")) {
                for (Map.Entry<String, JsonElement> entry : in.getAsJsonObject("device").entrySet()) {
                    stored.add(entry.getKey(), entry.getValue());
                }
            }
            devices.put(device, stored);
            return json(wrap("device", stored));
        }
        if (path.equals("subscriptions") && method.equals("PUT")) {
            JsonArray upserted = new JsonArray();
            for (JsonElement element : in.has("subscriptions") ? in.getAsJsonArray("subscriptions") : new JsonArray()) {
                JsonObject s = element.getAsJsonObject();
                String uri = s.has("api_uri") ? str(s, "api_uri") : str(s, "resource_uri");
                JsonObject subscription = new JsonObject();
                subscription.addProperty("subscribed_to", uri);
                subscription.addProperty("resource_uri", s.has("resource_uri") ? str(s, "resource_uri") : uri);
                subscription.add("alerts", s.has("alerts") && s.get("alerts").isJsonArray() ? s.get("alerts") : new JsonArray());
                subscribed.put(uri, subscription);
                upserted.add(subscription);
            }
            return json(wrap("subscriptions", upserted));
        }
        if (path.equals("subscriptions/batch_delete") && method.equals("POST")) {
            for (JsonElement element : in.has("subscriptions") ? in.getAsJsonArray("subscriptions") : new JsonArray()) {
                String uri = str(element.getAsJsonObject(), "resource_uri");
                for (JsonObject subscription : new ArrayList<>(subscribed.values())) {
                    if (str(subscription, "resource_uri").equals(uri) || str(subscription, "subscribed_to").equals(uri)) {
                        subscribed.remove(str(subscription, "subscribed_to"));
                    }
                }
            }
            return status(204);
        }
        if (path.equals("device/alerts") || path.equals("device/test_alerts") || path.equals("terms_acceptance")) {
            return status(204);
        }
        if (!method.equals("GET")) {
            return status(404);
        }
        if (path.equals("subscriptions")) {
            return json(wrap("subscriptions", toArray(new ArrayList<>(subscribed.values()))));
        }
        if (path.equals("following")) {
            JsonObject reply = new JsonObject();
            for (String collection : new String[]{"competitions", "esports", "players", "teams"}) {
                reply.add(collection, toArray(followed(subscribed, collection)));
            }
            return json(reply);
        }
        if (path.equals("matches")) {
            return json(wrap("matches", followedMatches(subscribed, q)));
        }
        if (path.equals("timeline_events/all")) {
            JsonObject reply = page("timeline_events", timeline(subscribed), q);
            String next = str(reply.getAsJsonObject("meta").getAsJsonObject("pagination"), "infinite_scroll_id");
            JsonObject meta = new JsonObject();
            // The timeline's meta carries only the next offset, with 0 when there is no next page.
            meta.addProperty("infinite_scroll_id", next == null ? 0 : Integer.parseInt(next));
            reply.add("meta", meta);
            return json(reply);
        }
        if (!path.contains("/")) {
            return json(wrap(path, toArray(followed(subscribed, path))));
        }
        return status(404);
    }

    private List<JsonObject> followed(Map<String, JsonObject> subscribed, String collection) {
        List<JsonObject> list = new ArrayList<>();
        for (String uri : subscribed.keySet()) {
            String[] parts = uri.split("/");
            if (parts.length > 2 && parts[parts.length - 2].equals(collection) && entities.containsKey(uri)) {
                list.add(entities.get(uri));
            }
        }
        return list;
    }

    /**
     * The followed uris, plus the teams of followed players.
     */
    private Set<String> followedUris(Map<String, JsonObject> subscribed) {
        Set<String> followed = new HashSet<>(subscribed.keySet());
        for (String uri : subscribed.keySet()) {
            String team = str(entities.get(uri), "team_url");
            if (team != null) {
                followed.add(team);
            }
        }
        return followed;
    }

    /**
     * Snapshots (with their games) of the matches that are followed or link to something followed, within
     * start_date_from / start_date_to when given.
     */
    private JsonArray followedMatches(Map<String, JsonObject> subscribed, Map<String, String> q) {
        Set<String> followed = followedUris(subscribed);
        Date from = parseDate(q.get("start_date_from"));
        Date to = parseDate(q.get("start_date_to"));
        JsonArray matches = new JsonArray();
        for (JsonObject match : list("*", "matches")) {
            Set<String> links = links(match);
            links.add(str(match, "api_uri"));
            Date start = parseDate(str(match, "start_date"));
            // start_date_to is exclusive here but inclusive for grouped matches.
            if (!Collections.disjoint(links, followed) && start != null && (from == null || !start.before(from)) && (to == null || start.before(to))) {
                matches.add(snapshot(match));
            }
        }
        return matches;
    }

    private JsonObject snapshot(JsonObject match) {
        JsonObject snapshot = match.deepCopy();
        snapshot.add("games", toArray(resolve(match.get("game_urls"))));
        JsonObject current = entities.get(str(match, "current_game_url"));
        if (current != null) {
            snapshot.add("current_game", current);
        }
        return snapshot;
    }

    /**
     * MyScore feed: the started followed matches and the articles tagging something followed ("Player" when it
     * tags a followed player), newest first.
     */
    private List<JsonElement> timeline(Map<String, JsonObject> subscribed) {
        List<JsonElement> events = new ArrayList<>();
        for (JsonElement match : followedMatches(subscribed, new HashMap<String, String>())) {
            if (!"pre-match".equals(str(match.getAsJsonObject(), "status"))) {
                events.add(event("Match", str(match.getAsJsonObject(), "start_date"), match.getAsJsonObject()));
            }
        }
        Set<String> followed = followedUris(subscribed);
        for (JsonObject article : newsItems(null, new HashMap<String, String>())) {
            JsonObject data = article.deepCopy();
            putIfAbsent(data, "esport_full_name", str(article, "esport_name"));
            String type = null;
            for (String uri : links(article)) {
                if (followed.contains(uri) && type == null) {
                    type = "Article";
                }
                // A followed player overrides the "Article" type, and the last such player found
                // is kept.
                if (subscribed.containsKey(uri) && uri.contains("/players/")) {
                    type = "Player";
                    data.add("player", entities.get(uri));
                }
            }
            if (type != null) {
                events.add(event(type, str(article, "published_at"), data));
            }
        }
        Collections.sort(events, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return String.valueOf(str(b.getAsJsonObject(), "published_at")).compareTo(String.valueOf(str(a.getAsJsonObject(), "published_at")));
            }
        });
        return events;
    }

    private static JsonObject event(String type, String publishedAt, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("event_type", type);
        event.addProperty("published_at", publishedAt);
        event.add("data", data);
        return event;
    }

    // ---------------------------------------------------------------- sideloading

    /**
     * {key: root} plus the closure of every *_url / *_urls link from the root entities, one array per collection
     * (an entity of the root's own collection is not sideloaded).
     */
    private JsonObject sideload(String key, JsonElement root, List<JsonObject> rootEntities) {
        JsonObject reply = wrap(key, root);
        Set<String> seen = new HashSet<>();
        List<JsonObject> todo = new ArrayList<>();
        for (JsonObject e : rootEntities) {
            seen.add(str(e, "api_uri"));
            todo.add(e);
        }
        while (!todo.isEmpty()) {
            for (String uri : links(todo.remove(todo.size() - 1))) {
                JsonObject target = entities.get(uri);
                String[] parts = uri.split("/");
                String collection = parts[parts.length - 2];
                // The seen set stops link cycles. Entities of the root's own collection stay out
                // of the sideloads.
                if (target == null || !seen.add(uri) || collection.equals(key)) {
                    continue;
                }
                if (!reply.has(collection)) {
                    reply.add(collection, new JsonArray());
                }
                reply.getAsJsonArray(collection).add(target);
                todo.add(target);
            }
        }
        return reply;
    }

    /**
     * The uris an entity links to through its *_url and *_urls fields (and news resource tags).
     */
    private static Set<String> links(JsonObject e) {
        Set<String> links = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> entry : e.entrySet()) {
            JsonElement value = entry.getValue();
            if (entry.getKey().endsWith("_url") && value.isJsonPrimitive()) {
                links.add(value.getAsString());
            } else if ((entry.getKey().endsWith("_urls") || entry.getKey().equals("resource_tags")) && value.isJsonArray()) {
                for (JsonElement element : value.getAsJsonArray()) {
                    if (element.isJsonPrimitive()) {
                        links.add(element.getAsString());
                    } else if (element.isJsonObject() && element.getAsJsonObject().has("uri")) {
                        links.add(str(element.getAsJsonObject(), "uri"));
                    }
                }
            }
        }
        return links;
    }

    private List<JsonObject> resolve(JsonElement urls) {
        List<JsonObject> list = new ArrayList<>();
        if (urls != null && urls.isJsonArray()) {
            for (JsonElement url : urls.getAsJsonArray()) {
                JsonObject e = url.isJsonPrimitive() ? entities.get(url.getAsString()) : null;
                if (e != null) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray array = new JsonArray();
        for (JsonElement e : list) {
            array.add(e);
        }
        return array;
    }

    private static void addTo(Map<String, List<JsonObject>> groups, String name, JsonObject e) {
        if (!groups.containsKey(name)) {
            groups.put(name, new ArrayList<JsonObject>());
        }
        groups.get(name).add(e);
    }

    private static void putIfAbsent(JsonObject e, String key, String value) {
        if (!e.has(key) && value != null) {
            e.addProperty(key, value);
        }
    }

    private static String str(JsonObject e, String key) {
        JsonElement value = e == null || key == null ? null : e.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String slugOf(JsonObject e) {
        // "/lol/teams/5" gives "lol".
        return str(e, "api_uri").split("/")[1];
    }

    private static String join(String[] parts, int from) {
        StringBuilder builder = new StringBuilder();
        for (int i = from; i < parts.length; i++) {
            builder.append(i > from ? "/" : "").append(parts[i]);
        }
        return builder.toString();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String format(Date date, String pattern, int offset) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Shifting the instant and formatting in UTC gives the local wall time for that offset.
        return format.format(new Date(date.getTime() + offset));
    }

    private static Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
