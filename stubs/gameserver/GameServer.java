/*
 * Stand-in for the game's server (not reachable from here): answers the app's
 * https://<host>/SarabandaRevolution/<Name>.php calls over HTTPS on 127.0.0.1:443 with JSON
 * computed from what was posted to it, keeping players, records and matches in memory. The test
 * JVM maps the app's host names to this machine (-Djdk.net.hosts.file=stubs/hosts) and uses
 * target/stub-server.p12 as key and trust store, which SSLContext.getDefault() picks up.
 * Push messages to the players are not sent: there is no push service here.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {

    private static final int TOP_RECORDS = 10;

    private static HttpsServer server;
    private static final List<JSONObject> players = new ArrayList<>();
    private static final List<JSONObject> records = new ArrayList<>();
    private static final Map<Integer, JSONObject> matches = new HashMap<>();
    private static int lastPlayerId;
    private static int lastRecordId;
    private static int lastMatchId;

    private GameServer() {}

    /** Starts the server once per JVM; later calls do nothing. Its threads are daemons. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            s.createContext("/", GameServer::handle);
            // The dispatcher thread, which also runs the handler, is a daemon like the thread
            // that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("game server stand-in cannot start on 127.0.0.1:443", e);
        }
    }

    /** Forgets every player, record and match. */
    public static synchronized void reset() {
        players.clear();
        records.clear();
        matches.clear();
        lastPlayerId = 0;
        lastRecordId = 0;
        lastMatchId = 0;
    }

    /** A copy of the match as the server holds it, or null: for the tests to read back. */
    public static synchronized JSONObject match(int id) throws JSONException {
        return matches.containsKey(id) ? new JSONObject(matches.get(id).toString()) : null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            answer = answer(exchange.getRequestURI().getPath(), query, body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
            if (answer == null) {
                status = 404;
                answer = "{\"error\":\"not found\"}";
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            answer = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer's JSON text, or null for an unknown path or match. */
    private static synchronized String answer(String path, Map<String, String> query, JSONObject in) throws JSONException {
        JSONObject out;
        switch (path) {
            case "/SarabandaRevolution/SetUserInformation.php": {
                JSONObject player = findPlayer(in.optString("id_google"), in.optString("id_facebook"));
                if (player == null) {
                    player = new JSONObject().put("id", ++lastPlayerId);
                    players.add(player);
                }
                player.put("id_google", in.optString("id_google"))
                        .put("id_facebook", in.optString("id_facebook"))
                        .put("username", in.optString("username_facebook"))
                        .put("app_version", in.optInt("id_google_version"));
                out = player;
                break;
            }
            case "/SarabandaRevolution/SearchUsers.php": {
                String part = query.getOrDefault("par1", "").toLowerCase(Locale.ROOT);
                JSONArray users = new JSONArray();
                for (JSONObject player : players) {
                    if (!isCaller(player, in) && player.getString("username").toLowerCase(Locale.ROOT).contains(part))
                        users.put(userJson(player));
                }
                out = new JSONObject().put("users", users);
                break;
            }
            case "/SarabandaRevolution/GetRandomUser.php": {
                List<JSONObject> others = new ArrayList<>();
                for (JSONObject player : players) {
                    if (!isCaller(player, in)) others.add(player);
                }
                JSONArray users = new JSONArray();
                if (!others.isEmpty()) users.put(userJson(others.get(new Random().nextInt(others.size()))));
                out = new JSONObject().put("users", users);
                break;
            }
            case "/SarabandaRevolution/SetNewRecord.php":
                out = new JSONObject().put("id_record", ++lastRecordId)
                        .put("id_typeGame", in.getInt("id_typeGame"))
                        .put("id_typeSong", in.getInt("id_typeSong"))
                        .put("songs", in.getInt("songs"))
                        .put("difficulty_level", in.getInt("difficulty_level"))
                        .put("points", in.getLong("points"))
                        .put("id_facebook", in.optString("id_facebook"))
                        .put("username", in.optString("username_facebook"))
                        .put("date_record", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
                records.add(out);
                break;
            case "/SarabandaRevolution/GetTopRecords.php":
                out = topRecords(query, null);
                break;
            case "/SarabandaRevolution/GetTopFriendsRecords.php": {
                // The friends' records and the caller's own.
                Set<String> ids = new HashSet<>();
                JSONArray friends = in.optJSONArray("friends_facebook");
                for (int i = 0; friends != null && i < friends.length(); i++) ids.add(friends.getString(i));
                if (!in.optString("id_facebook").isEmpty()) ids.add(in.optString("id_facebook"));
                out = topRecords(query, ids);
                break;
            }
            case "/SarabandaRevolution/ChallengeUser.php": {
                // The challenger is "id_facebook", the challenged "id_facebook_matched"; -1 points
                // until each has played.
                JSONObject challenger = findPlayer("", in.optString("id_facebook"));
                JSONObject challenged = findPlayer("", in.optString("id_facebook_matched"));
                out = new JSONObject().put("id_match", ++lastMatchId)
                        .put("difficulty_level", in.getInt("difficulty_level"))
                        .put("state", "open")
                        .put("id_facebook", in.optString("id_facebook"))
                        .put("id_google", challenger == null ? "" : challenger.getString("id_google"))
                        .put("username", challenger == null ? "" : challenger.getString("username"))
                        .put("points", -1)
                        .put("id_facebook_matched", in.optString("id_facebook_matched"))
                        .put("id_google_matched", challenged == null ? "" : challenged.getString("id_google"))
                        .put("username_matched", challenged == null ? "" : challenged.getString("username"))
                        .put("points_matched", -1);
                matches.put(lastMatchId, out);
                break;
            }
            case "/SarabandaRevolution/ChallengeFinished.php":
                // Sent by the challenger after playing: the challenged player's turn.
                out = matches.get(in.getInt("id_match"));
                if (out != null) out.put("points", in.getLong("points"))
                        .put("id_google", in.optString("id_google_matching"))
                        .put("username", in.optString("username_matching"))
                        .put("state", "waiting");
                break;
            case "/SarabandaRevolution/ChallengeAccepted.php":
                // Sent by the challenged player after playing: the match has its result.
                out = matches.get(in.getInt("id_match"));
                if (out != null) out.put("points_matched", in.getLong("points"))
                        .put("id_google_matched", in.optString("id_google_matching"))
                        .put("username_matched", in.optString("username_matching"))
                        .put("state", "finished");
                break;
            case "/SarabandaRevolution/ChallengeRefused.php":
                out = matches.get(in.getInt("id_match"));
                if (out != null) out.put("state", "refused");
                break;
            default:
                out = null;
        }
        return out == null ? null : out.toString();
    }

    private static boolean same(String id, String other) {
        return !id.isEmpty() && id.equals(other);
    }

    private static JSONObject findPlayer(String idGoogle, String idFacebook) throws JSONException {
        for (JSONObject player : players) {
            if (same(idGoogle, player.getString("id_google"))) return player;
        }
        for (JSONObject player : players) {
            if (same(idFacebook, player.getString("id_facebook"))) return player;
        }
        return null;
    }

    /** Whether the posted ids name this player; empty ids name nobody. */
    private static boolean isCaller(JSONObject player, JSONObject in) throws JSONException {
        return same(in.optString("id_facebook"), player.getString("id_facebook"))
                || same(in.optString("id_google"), player.getString("id_google"));
    }

    /** The player with the counts of the matches played (won, lost) and taken part in. */
    private static JSONObject userJson(JSONObject player) throws JSONException {
        int wins = 0, losses = 0, total = 0;
        for (JSONObject match : matches.values()) {
            String own;
            String other;
            if (same(player.getString("id_facebook"), match.getString("id_facebook"))
                    || same(player.getString("id_google"), match.getString("id_google"))) {
                own = "points";
                other = "points_matched";
            } else if (same(player.getString("id_facebook"), match.getString("id_facebook_matched"))
                    || same(player.getString("id_google"), match.getString("id_google_matched"))) {
                own = "points_matched";
                other = "points";
            } else {
                continue;
            }
            total++;
            if (match.getString("state").equals("finished")) {
                if (match.getLong(own) > match.getLong(other)) wins++;
                if (match.getLong(own) < match.getLong(other)) losses++;
            }
        }
        return new JSONObject().put("id", player.getInt("id"))
                .put("username", player.getString("username"))
                .put("id_google", player.getString("id_google"))
                .put("id_facebook", player.getString("id_facebook"))
                .put("matchesWin", wins)
                .put("matchesLoses", losses)
                .put("matchesTotal", total);
    }

    /** par1 game type, par2 difficulty, par3 song type; best first, ties in arrival order. */
    private static JSONObject topRecords(Map<String, String> query, Set<String> facebookIds) throws JSONException {
        int gameType = Integer.parseInt(query.get("par1"));
        int difficulty = Integer.parseInt(query.get("par2"));
        int songType = Integer.parseInt(query.get("par3"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : records) {
            if (record.getInt("id_typeGame") == gameType && record.getInt("difficulty_level") == difficulty
                    && record.getInt("id_typeSong") == songType
                    && (facebookIds == null || facebookIds.contains(record.getString("id_facebook"))))
                found.add(record);
        }
        found.sort((a, b) -> Long.compare(b.optLong("points"), a.optLong("points")));
        return new JSONObject().put("records", new JSONArray(found.subList(0, Math.min(TOP_RECORDS, found.size()))));
    }
}
