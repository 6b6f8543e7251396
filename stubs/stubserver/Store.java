/*
 * Stand-in for the app's cloud server: its in-memory store of
 * accounts, credentials, tokens, sessions, file trees, backup sets, public links and brands,
 * seeded from seed.json.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** All state of the stand-in. Callers synchronise on the instance. */
final class Store {
    static final class Account {
        int id, type, status, brandId;
        String username, password, otp, firstName, lastName, subdomain;
        boolean locked;
        JsonElement billing;
        final List<Integer> sharedWith = new ArrayList<>();
        String briefcaseRootId, backupRootId;
        final List<BackupSet> backupSets = new ArrayList<>();
        final Map<String, JsonObject> pingedDevices = new LinkedHashMap<>();
        int passwordResets;
    }

    static final class Version {
        String id;
        int number, clientId;
        long time;
        byte[] data;
        String client, username;
    }

    static final class Node {
        String id, parentId, name;
        int owner, rowVersion = 1;
        boolean dir, backup, deleted, readOnly;
        long created, modified;
        final List<Version> versions = new ArrayList<>();
        int currentVersion; // index into versions
        JsonObject music;

        Version current() {
            return versions.isEmpty() ? null : versions.get(currentVersion);
        }

        long size() {
            Version v = current();
            return v == null ? 0 : v.data.length;
        }

        String extension() {
            int dot = name.lastIndexOf('.');
            return dir || dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
    }

    static final class Token {
        String value, clientId, refreshToken;
        int account;
        long expires;
    }

    static final class Session {
        String id, accessToken;
        int account;
        long expires;
    }

    static final class BackupSet {
        String clientUniqueId, clientId, fileId, name, clientType;
        boolean active = true, newClient, liveClient;
        long lastSeen, lastModified;
        /** The run the device reports in progress: bytes sent and still to send (0 and 0: none runs). */
        long runPosition, runRemaining;
    }

    static final class Share {
        String token, fileId;
        int account;
        long created;
    }

    static final class Brand {
        int id;
        final List<String> platforms = new ArrayList<>();
        JsonObject features = new JsonObject();
        JsonObject strings = new JsonObject(); // component -> [{key, value, type}]
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Brand> brands = new HashMap<>();
    final Map<String, Node> nodes = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>(); // by file id
    final List<String> thumbnailExtensions = new ArrayList<>();
    /** The team-folders root: one per server, under the fixed id the app opens it by; its members may read it. */
    static final String TEAM_ROOT_ID = "33333333333333333333333333333333";
    final List<Integer> teamMembers = new ArrayList<>();
    long accessTokenMillis = 3_600_000L, refreshTokenMillis = 30L * 86_400_000L, sessionMillis = 1_800_000L;
    int searchPageSize = 50;
    private long nextId = 100_000;
    private final SecureRandom random = new SecureRandom();

    static Store load(File seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Store s = new Store();
        JsonObject life = seed.has("lifetimes") ? seed.getAsJsonObject("lifetimes") : new JsonObject();
        if (life.has("accessTokenSeconds")) s.accessTokenMillis = life.get("accessTokenSeconds").getAsLong() * 1000;
        if (life.has("refreshTokenSeconds")) s.refreshTokenMillis = life.get("refreshTokenSeconds").getAsLong() * 1000;
        if (life.has("sessionSeconds")) s.sessionMillis = life.get("sessionSeconds").getAsLong() * 1000;
        if (seed.has("searchPageSize")) s.searchPageSize = seed.get("searchPageSize").getAsInt();
        for (JsonElement e : array(seed, "thumbnailExtensions")) s.thumbnailExtensions.add(e.getAsString());
        for (JsonElement e : array(seed, "brands")) {
            JsonObject o = e.getAsJsonObject();
            Brand b = new Brand();
            b.id = o.get("id").getAsInt();
            for (JsonElement p : array(o, "platforms")) b.platforms.add(p.getAsString());
            if (o.has("features")) b.features = o.getAsJsonObject("features");
            if (o.has("strings")) b.strings = o.getAsJsonObject("strings");
            s.brands.put(b.id, b);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.id = o.get("id").getAsInt();
            a.username = o.get("username").getAsString();
            a.password = o.get("password").getAsString();
            a.otp = str(o, "otp");
            a.firstName = str(o, "firstName");
            a.lastName = str(o, "lastName");
            a.subdomain = o.has("subdomain") ? o.get("subdomain").getAsString() : "u" + a.id;
            a.type = o.has("type") ? o.get("type").getAsInt() : 2;
            a.status = o.has("status") ? o.get("status").getAsInt() : 1;
            a.brandId = o.has("brandId") ? o.get("brandId").getAsInt() : 1;
            a.locked = o.has("locked") && o.get("locked").getAsBoolean();
            a.billing = o.get("billing");
            for (JsonElement w : array(o, "sharedWith")) a.sharedWith.add(w.getAsInt());
            s.accounts.put(a.id, a);
            a.briefcaseRootId = s.newNode(a.id, null, "Briefcase", true, false, now).id;
            a.backupRootId = s.newNode(a.id, null, "Backup", true, true, now).id;
            for (JsonElement f : array(o, "files")) s.seedFile(a, a.briefcaseRootId, false, f.getAsJsonObject(), now);
            for (JsonElement bs : array(o, "backupSets")) {
                JsonObject bo = bs.getAsJsonObject();
                BackupSet set = new BackupSet();
                set.name = bo.get("name").getAsString();
                set.clientId = bo.get("clientId").getAsString();
                set.clientUniqueId = bo.has("clientUniqueId") ? bo.get("clientUniqueId").getAsString() : s.newToken(8);
                set.clientType = bo.has("clientType") ? bo.get("clientType").getAsString() : "Android";
                set.active = !bo.has("active") || bo.get("active").getAsBoolean();
                set.lastSeen = now - 3_600_000L;
                set.lastModified = now - 7_200_000L;
                set.fileId = s.newNode(a.id, a.backupRootId, set.name, true, true, now).id;
                for (JsonElement f : array(bo, "files")) s.seedFile(a, set.fileId, true, f.getAsJsonObject(), now);
                set.runPosition = bo.has("runPosition") ? bo.get("runPosition").getAsLong() : 0;
                set.runRemaining = bo.has("runRemaining") ? bo.get("runRemaining").getAsLong() : 0;
                a.backupSets.add(set);
            }
        }
        JsonObject team = seed.has("teamFolders") ? seed.getAsJsonObject("teamFolders") : new JsonObject();
        for (JsonElement m : array(team, "members")) s.teamMembers.add(m.getAsInt());
        if (!s.teamMembers.isEmpty()) {
            Account owner = s.accounts.get(s.teamMembers.get(0));
            Node root = s.newNode(owner.id, null, "Team Folders", true, false, now);
            s.nodes.remove(root.id);
            root.id = TEAM_ROOT_ID;
            root.readOnly = true;
            s.nodes.put(root.id, root);
            for (JsonElement f : array(team, "files")) s.seedFile(owner, TEAM_ROOT_ID, false, f.getAsJsonObject(), now);
        }
        return s;
    }

    /** A seed file entry: {"path": "a/b.txt", "text"|"base64": ..., "versions": [older texts], "music": {...}}; a path ending in "/" is a folder. */
    private void seedFile(Account a, String rootId, boolean backup, JsonObject f, long now) {
        String path = f.get("path").getAsString();
        boolean dir = path.endsWith("/");
        String[] parts = path.split("/");
        String parent = folderPath(a.id, rootId, backup, parts, dir ? parts.length : parts.length - 1, now);
        if (dir) return;
        Node n = newNode(a.id, parent, parts[parts.length - 1], false, backup, now);
        long t = now - 86_400_000L * (f.has("versions") ? f.getAsJsonArray("versions").size() + 1 : 1);
        for (JsonElement v : array(f, "versions")) addVersion(n, v.getAsString().getBytes(StandardCharsets.UTF_8), "Seed", 0, a.username, t += 86_400_000L);
        byte[] data = f.has("base64") ? Base64.getDecoder().decode(f.get("base64").getAsString())
                : (f.has("text") ? f.get("text").getAsString() : "").getBytes(StandardCharsets.UTF_8);
        addVersion(n, data, "Seed", 0, a.username, now);
        n.created = n.versions.get(0).time;
        if (f.has("music")) n.music = f.getAsJsonObject("music");
    }

    /** Finds or makes the folders parts[0..count) under rootId; returns the last one's id. */
    String folderPath(int owner, String rootId, boolean backup, String[] parts, int count, long now) {
        String parent = rootId;
        for (int i = 0; i < count; i++) {
            if (parts[i].isEmpty()) continue;
            Node existing = child(parent, parts[i]);
            parent = existing != null && existing.dir ? existing.id : newNode(owner, parent, parts[i], true, backup, now).id;
        }
        return parent;
    }

    Node newNode(int owner, String parentId, String name, boolean dir, boolean backup, long now) {
        Node n = new Node();
        n.id = String.valueOf(nextId++);
        n.owner = owner;
        n.parentId = parentId;
        n.name = name;
        n.dir = dir;
        n.backup = backup;
        n.created = n.modified = now;
        nodes.put(n.id, n);
        return n;
    }

    Version addVersion(Node n, byte[] data, String client, int clientId, String username, long time) {
        Version v = new Version();
        v.id = n.id + "-v" + (n.versions.size() + 1);
        v.number = n.versions.size() + 1;
        v.data = data;
        v.client = client;
        v.clientId = clientId;
        v.username = username;
        v.time = time;
        n.versions.add(v);
        n.currentVersion = n.versions.size() - 1;
        n.modified = time;
        n.rowVersion++;
        return v;
    }

    Node child(String parentId, String name) {
        for (Node n : nodes.values()) {
            if (!n.deleted && parentId.equals(n.parentId) && n.name.equalsIgnoreCase(name)) return n;
        }
        return null;
    }

    List<Node> children(String parentId) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values()) if (!n.deleted && parentId.equals(n.parentId)) out.add(n);
        out.sort((x, y) -> x.dir != y.dir ? (x.dir ? -1 : 1) : x.name.compareToIgnoreCase(y.name));
        return out;
    }

    boolean isUnder(Node n, String ancestorId) {
        for (Node p = n; p != null; p = p.parentId == null ? null : nodes.get(p.parentId)) {
            if (p.id.equals(ancestorId)) return true;
        }
        return false;
    }

    String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    Account byUsername(String username) {
        for (Account a : accounts.values()) if (a.username.equalsIgnoreCase(username)) return a;
        return null;
    }

    /** The live session with this id, its idle expiry pushed forward; null when unknown or expired. */
    Session session(String id) {
        if (id == null) return null;
        Session s = sessions.get(id);
        long now = System.currentTimeMillis();
        if (s == null || s.expires < now) {
            sessions.remove(id);
            return null;
        }
        s.expires = now + sessionMillis;
        return s;
    }

    /** Drops a refresh token with the access tokens it issued and their sessions. */
    void revokeRefreshToken(String refresh) {
        refreshTokens.remove(refresh);
        accessTokens.values().removeIf(t -> {
            if (!refresh.equals(t.refreshToken)) return false;
            sessions.values().removeIf(s -> t.value.equals(s.accessToken));
            return true;
        });
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
