/*
 * Stand-in for the app's cloud server: the endpoints the app calls,
 * each answered from and applied to the stand-in's Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.Store.Account;
import stubserver.Store.BackupSet;
import stubserver.Store.Node;
import stubserver.Store.Session;
import stubserver.Store.Share;
import stubserver.Store.Token;
import stubserver.Store.Version;

/**
 * Routes by path (case-insensitive) whatever the host, since every host the app names reaches
 * this one server. AjaxHandler errors are a 200 body "#code" as the app's ResponseMapper reads
 * them: #1000 not authenticated (no session; an expired one is a 401), #1005 unknown user,
 * #1001 not found, #2007 / #2001 name taken by a folder / a file (the app's FOLDER_EXISTS /
 * FILE_EXISTS), #1003 row version out of date, #1004 bad request, #1006 not allowed.
 */
final class Api implements HttpHandler {
    private static final String OTP_HEADER = "X-Calrizo-OTP";
    private final Store store;
    private final Gson gson = new Gson();

    Api(Store store) {
        this.store = store;
    }

    /** One request: its parts, read once, and the reply to send. */
    private static final class Req {
        String method, path;
        String[] seg; // lower-cased path segments
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body;
        HttpExchange ex;
        Session session;

        String q(String key) {
            return query.get(key);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new TreeMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getPath();
            List<String> segs = new ArrayList<>();
            for (String s : r.path.split("/")) if (!s.isEmpty()) segs.add(s);
            r.seg = segs.stream().map(s -> s.toLowerCase(Locale.ROOT)).toArray(String[]::new);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    r.query.putIfAbsent(k, v);
                }
            }
            r.body = ex.getRequestBody().readAllBytes();
            synchronized (store) {
                r.session = store.session(cookieSession(r.header("Cookie")));
                reply = route(r, segs);
            }
        } catch (RuntimeException e) {
            reply = text(500, e.toString());
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        if (reply.type != null) ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean empty = reply.body == null || reply.body.length == 0 || reply.code == 204 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.code, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(Req r, List<String> rawSegs) {
        String[] s = r.seg;
        int n = s.length;
        if (n == 1 && s[0].equals("refreshtoken") && r.method.equals("POST")) return login(r);
        if (n == 3 && s[0].equals("refreshtoken") && s[2].equals("tokens") && r.method.equals("POST")) return exchange(r, rawSegs.get(1));
        if (n == 2 && s[0].equals("refreshtoken") && r.method.equals("DELETE")) return deleteRefresh(rawSegs.get(1));
        if (n == 2 && s[0].equals("authentication") && r.method.equals("POST")) return openSession(r, rawSegs.get(1));
        if (n == 1 && s[0].equals("ajaxhandler.ashx")) return ajax(r);
        if (n == 1 && s[0].equals("sessionhandler.ashx")) return sessionHandler(r);
        if (n == 3 && s[0].equals("accounts") && s[2].equals("billing")) return billing(r, s[1]);
        if (n == 5 && s[0].equals("reselleraccounts") && s[2].equals("branding") && s[4].equals("strings")) return brandStrings(r, s[1], rawSegs.get(3));
        if (n == 3 && s[0].equals("configuration") && s[2].equals("thumbnails")) return thumbnailConfig();
        if (n == 5 && s[0].equals("accounts") && s[2].equals("search") && s[4].equals("numpages")) return searchPageCount(r, s[1], s[3]);
        if (n == 4 && s[0].equals("accounts") && s[2].equals("metadata") && s[3].equals("music")) return music(r, s[1]);
        if (n >= 4 && s[0].equals("webservice") && s[1].equals("accounts")) {
            if (r.session == null) return text(401, "not authenticated");
            if (!String.valueOf(r.session.account).equals(s[2])) return text(401, "not your account");
            if (n == 4 && s[3].equals("sollanor") && r.method.equals("POST")) return sollaNor(r);
            if (s[3].equals("sharing") && n == 5) return shareState(r, rawSegs.get(4));
            if (s[3].equals("sharing") && n == 6 && s[5].equals("public")) return r.method.equals("DELETE") ? unpublish(r, rawSegs.get(4)) : publish(r, rawSegs.get(4));
        }
        if (n == 2 && s[0].equals("public")) return publicLink(rawSegs.get(1));
        if (n == 3 && s[0].equals("api") && s[2].equals("thumbnail")) return preview(r, r.q("id"));
        return text(404, "no such endpoint: " + r.method + " " + r.path);
    }

    // ---------------------------------------------------------------- authentication

    /** POST RefreshToken: LDBasic user:password (+ OTP header for two-factor accounts) gives a refresh and an access token. */
    private Reply login(Req r) {
        String auth = r.header("Authorization");
        if (isBlank(r.header("ApiKey")) || auth == null || !auth.startsWith("LDBasic ")) return text(401, "");
        String creds;
        try {
            creds = new String(Base64.getDecoder().decode(auth.substring(8).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text(401, "");
        }
        int colon = creds.indexOf(':');
        Account a = colon < 0 ? null : store.byUsername(creds.substring(0, colon));
        if (a == null || !a.password.equals(creds.substring(colon + 1))) return text(401, "");
        if (a.locked) return text(403, "");
        String code = r.header(OTP_HEADER);
        // The code entry sends the mode before the code: "TOTP=123456".
        if (code != null && code.startsWith("TOTP=")) code = code.substring(5);
        if (a.otp != null && !a.otp.equals(code)) {
            Reply challenge = text(401, "");
            challenge.headers.put(OTP_HEADER, "TOTP");
            return challenge;
        }
        String clientId = null;
        try {
            JsonObject client = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("client");
            if (client != null && client.has("id")) clientId = client.get("id").getAsString();
        } catch (RuntimeException ignored) {
            // no device info: the refresh token is not bound to a device
        }
        Token refresh = new Token();
        refresh.value = store.newToken(24);
        refresh.account = a.id;
        refresh.clientId = clientId;
        refresh.expires = System.currentTimeMillis() + store.refreshTokenMillis;
        store.refreshTokens.put(refresh.value, refresh);
        return tokenReply(issueAccess(refresh));
    }

    /** POST refreshtoken/{id}/tokens: a live refresh token (of this device) gives a new access token. */
    private Reply exchange(Req r, String refreshValue) {
        Token refresh = store.refreshTokens.get(refreshValue);
        if (refresh == null || refresh.expires < System.currentTimeMillis() || isBlank(r.header("ApiKey"))) {
            if (refresh != null) store.revokeRefreshToken(refreshValue);
            return text(401, "");
        }
        if (refresh.clientId != null && !refresh.clientId.equals(r.header("ClientId"))) return text(401, "");
        if (store.accounts.get(refresh.account).locked) return text(403, "");
        return tokenReply(issueAccess(refresh));
    }

    private Token issueAccess(Token refresh) {
        Token t = new Token();
        t.value = store.newToken(24);
        t.account = refresh.account;
        t.refreshToken = refresh.value;
        t.expires = System.currentTimeMillis() + store.accessTokenMillis;
        store.accessTokens.put(t.value, t);
        return t;
    }

    private Reply tokenReply(Token access) {
        JsonObject o = new JsonObject();
        o.addProperty("refreshToken", access.refreshToken);
        o.addProperty("statusCode", 200);
        o.addProperty("token", access.value);
        o.addProperty("expiry", Instant.ofEpochMilli(access.expires).toString());
        return json(200, o);
    }

    /** DELETE refreshToken/{token}: the token, its access tokens and their sessions stop working. */
    private Reply deleteRefresh(String refreshValue) {
        if (!store.refreshTokens.containsKey(refreshValue)) return text(404, "");
        store.revokeRefreshToken(refreshValue);
        return new Reply(204, null, null);
    }

    /** POST Authentication/{accessToken}: a live access token opens a session. */
    private Reply openSession(Req r, String accessValue) {
        Token t = store.accessTokens.get(accessValue);
        JsonObject o = new JsonObject();
        if (t == null || t.expires < System.currentTimeMillis() || isBlank(r.header("ApiKey"))) {
            if (t != null) store.accessTokens.remove(accessValue);
            o.addProperty("success", false);
            o.addProperty("errorCode", "NotAuthenticated");
            return json(200, o);
        }
        Account a = store.accounts.get(t.account);
        if (a.status == 4) { // closed
            o.addProperty("success", false);
            o.addProperty("errorCode", "Offline");
            return json(200, o);
        }
        Session s = new Session();
        s.id = store.newToken(18);
        s.account = a.id;
        s.accessToken = t.value;
        s.expires = System.currentTimeMillis() + store.sessionMillis;
        store.sessions.put(s.id, s);
        JsonObject auth = new JsonObject();
        auth.addProperty("accountId", a.id);
        auth.addProperty("sessionId", s.id);
        o.addProperty("success", true);
        o.add("errorCode", JsonNull.INSTANCE);
        o.add("authentication", auth);
        return json(200, o);
    }

    /** SessionHandler.ashx?Method=ResetPassword&Username=: "OK" and a reset is recorded, or #1005. */
    private Reply sessionHandler(Req r) {
        if (!"ResetPassword".equalsIgnoreCase(r.q("Method"))) return text(200, "#1004");
        Account a = r.q("Username") == null ? null : store.byUsername(r.q("Username"));
        if (a == null) return text(200, "#1005");
        a.passwordResets++;
        return text(200, "OK");
    }

    private Reply billing(Req r, String accountId) {
        if (r.session == null) return text(401, "");
        Account a = store.accounts.get(parseInt(accountId));
        if (a == null || a.id != r.session.account) return text(403, "");
        return a.billing == null ? text(404, "") : json(200, a.billing);
    }

    private Reply brandStrings(Req r, String brandId, String component) {
        if (r.session == null) return text(401, "");
        Store.Brand b = store.brands.get(parseInt(brandId));
        if (b == null) return text(404, "");
        JsonElement list = b.strings.get(component);
        return json(200, list == null ? new JsonArray() : list);
    }

    private Reply thumbnailConfig() {
        JsonObject o = new JsonObject();
        o.add("extensions", gson.toJsonTree(store.thumbnailExtensions));
        return json(200, o);
    }

    // ---------------------------------------------------------------- AjaxHandler

    private Reply ajax(Req r) {
        String m = r.q("Method");
        if (m == null) return text(200, "#1004");
        if (r.session == null) {
            // A session that has expired (or ended) is refused with 401, as the app's client expects:
            // its authenticator (auth3/OtpAuthenticator) renews the session and sends the call again.
            if (cookieSession(r.header("Cookie")) != null) return text(401, "");
            // With no session at all, the account-loading calls read a 401 as "not signed in"; the
            // file calls read #1000.
            switch (m) {
                case "GetAccount": case "GetMobileWhiteLabelFeatures": case "GetBriefcaseRootId": case "MobilePing":
                    return text(401, "");
                default:
                    return text(200, "#1000");
            }
        }
        Account me = store.accounts.get(r.session.account);
        switch (m.toLowerCase(Locale.ROOT)) {
            case "getaccount": return json(200, account(me));
            case "getsharedaccounts": return sharedAccounts(me);
            case "getmobilewhitelabelfeatures": return whiteLabel(r, me);
            case "getbriefcaserootid": return text(200, me.briefcaseRootId);
            case "mobileping": return ping(r, me);
            case "getfilelist": return fileList(r, me);
            case "getfilebyid": {
                Node f = readable(me, r.q("ID"));
                return f == null ? text(200, "#1001") : json(200, fileJson(f));
            }
            case "createfolder": return createFolder(r, me);
            case "moveitem": return moveItem(r, me);
            case "deleteitem": return deleteItem(r, me);
            case "getversionlist": return versionList(r, me);
            case "rollbackversion": return rollback(r, me);
            case "findfilesbynamelist": return findByName(r, me);
            case "getbackupsets": return backupSets(me);
            case "deletebackupset": return deleteBackupSet(r, me);
            case "disableclient": return disableClient(r, me);
            case "downloaddata": case "getinlinedata": return download(r, me, false);
            case "downloadfolder": return download(r, me, true);
            case "getpreviewimage": return preview(r, r.q("ID"));
            case "getvideostreamurl": return videoStreamUrl(r, me);
            default:
                if (m.toLowerCase(Locale.ROOT).startsWith("upload") && r.method.equals("POST")) return upload(r, me, m);
                return text(200, "#1004");
        }
    }

    private JsonObject account(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", a.id);
        o.addProperty("FirstName", a.firstName);
        o.addProperty("LastName", a.lastName);
        o.addProperty("AccountType", a.type);
        o.addProperty("Subdomain", a.subdomain);
        o.addProperty("BrandId", a.brandId);
        o.addProperty("AccountStatus", a.status);
        o.addProperty("Username", a.username);
        o.addProperty("briefcaseRootId", a.briefcaseRootId);
        o.addProperty("hasBillingDetails", a.billing != null);
        return o;
    }

    /** GetSharedAccounts: every account whose owner shares its files with the signed-in user. */
    private Reply sharedAccounts(Account me) {
        JsonArray out = new JsonArray();
        for (Account a : store.accounts.values()) if (a.sharedWith.contains(me.id)) out.add(account(a));
        return json(200, out);
    }

    /** The brand's features; login is permitted when the brand is the account's and serves this platform. */
    private Reply whiteLabel(Req r, Account me) {
        Store.Brand b = store.brands.get(parseInt(r.q("AppBrandID")));
        JsonObject o = b == null ? new JsonObject() : b.features.deepCopy();
        o.addProperty("userAccountId", me.id);
        o.addProperty("loginPermitted", b != null && b.id == me.brandId && me.status != 4
                && b.platforms.stream().anyMatch(p -> p.equalsIgnoreCase(r.q("Platform"))));
        return json(200, o);
    }

    /** MobilePing: the device in Parameters is recorded as seen, and so is its backup set if it has one. */
    private Reply ping(Req r, Account me) {
        JsonObject device;
        try {
            device = JsonParser.parseString(r.q("Parameters") == null ? "" : r.q("Parameters")).getAsJsonObject();
        } catch (RuntimeException e) {
            return text(400, "");
        }
        String id = device.has("Identifier") ? device.get("Identifier").getAsString() : null;
        if (isBlank(id)) return text(400, "");
        me.pingedDevices.put(id, device);
        for (BackupSet set : me.backupSets) {
            if (id.equals(set.clientUniqueId)) {
                set.lastSeen = System.currentTimeMillis();
                set.liveClient = true;
            }
        }
        return text(200, "OK");
    }

    // ---------------------------------------------------------------- files

    private boolean canRead(Account me, Node f) {
        if (f.owner == me.id) return true;
        if (store.teamMembers.contains(me.id) && store.isUnder(f, Store.TEAM_ROOT_ID)) return true;
        Account owner = store.accounts.get(f.owner);
        return owner != null && owner.sharedWith.contains(me.id);
    }

    private Node readable(Account me, String id) {
        Node f = id == null ? null : store.nodes.get(id);
        return f == null || f.deleted || !canRead(me, f) ? null : f;
    }

    /** The error for a name that an item of the folder already has: folder exists or file exists. */
    private static Reply nameTaken(Node existing) {
        return text(200, existing.dir ? "#2007" : "#2001");
    }

    private static boolean isRoot(Node f) {
        return f.parentId == null;
    }

    private Reply fileList(Req r, Account me) {
        String parentId = r.q("ParentID");
        // A linked account's root is asked for as blank, "0" or 32 zeros (the sharing tab's root file).
        if (isBlank(parentId) || "0".equals(parentId) || parentId.matches("0{32}")) {
            Account owner = store.accounts.get(parseInt(r.q("LinkedAccountID")));
            if (owner == null) owner = me;
            parentId = Boolean.parseBoolean(r.q("Backup")) ? owner.backupRootId : owner.briefcaseRootId;
        }
        if (parentId.startsWith("mm_")) return musicFolder(r, me, parentId);
        // The team-folders root lists the team folders the user may read: none to a non-member.
        if (Store.TEAM_ROOT_ID.equals(parentId) && !store.teamMembers.contains(me.id)) return json(200, new JsonArray());
        Node parent = readable(me, parentId);
        if (parent == null || !parent.dir) return text(200, "#1001");
        JsonArray out = page(store.children(parent.id), parseInt(r.q("Page")), parseInt(r.q("PageSize")));
        // Another account's files, shared with the user, are the user's to read only.
        if (parent.owner != me.id && !store.isUnder(parent, Store.TEAM_ROOT_ID)) {
            for (JsonElement e : out) e.getAsJsonObject().addProperty("ReadOnly", true);
        }
        return json(200, out);
    }

    private JsonArray page(List<Node> all, int page, int size) {
        if (size <= 0) size = Integer.MAX_VALUE;
        long from = (long) Math.max(page, 1) - 1;
        from *= size;
        JsonArray out = new JsonArray();
        for (long i = from; i < all.size() && i < from + size; i++) out.add(fileJson(all.get((int) i)));
        return out;
    }

    private Reply createFolder(Req r, Account me) {
        Node parent = readable(me, r.q("ParentID"));
        String name = r.q("Name");
        if (parent == null || !parent.dir) return text(200, "#1001");
        if (!validName(name)) return text(200, "#1004");
        if (parent.owner != me.id || parent.readOnly) return text(200, "#1006");
        Node existing = store.child(parent.id, name);
        if (existing != null) {
            return existing.dir && Boolean.parseBoolean(r.q("GetIfExists")) ? json(200, fileJson(existing)) : nameTaken(existing);
        }
        Node f = store.newNode(me.id, parent.id, name, true, parent.backup, System.currentTimeMillis());
        return json(201, fileJson(f));
    }

    /** MoveItem moves and renames at once; the RowVersion sent must be the item's current one. */
    private Reply moveItem(Req r, Account me) {
        Node f = readable(me, r.q("ID"));
        Node target = readable(me, r.q("ParentID"));
        String name = r.q("Name");
        if (f == null || target == null || !target.dir) return text(200, "#1001");
        if (!validName(name)) return text(200, "#1004");
        if (f.owner != me.id || target.owner != me.id || isRoot(f) || f.readOnly || target.backup != f.backup) return text(200, "#1006");
        if (!String.valueOf(f.rowVersion).equals(r.q("RowVersion"))) return text(200, "#1003");
        if (store.isUnder(target, f.id)) return text(200, "#1006");
        Node clash = store.child(target.id, name);
        if (clash != null && clash != f) return nameTaken(clash);
        f.parentId = target.id;
        f.name = name;
        f.rowVersion++;
        f.modified = System.currentTimeMillis();
        return json(200, fileJson(f));
    }

    private Reply deleteItem(Req r, Account me) {
        Node f = readable(me, r.q("ID"));
        if (f == null) return text(200, "#1001");
        if (f.owner != me.id || isRoot(f) || f.readOnly) return text(200, "#1006");
        if (!String.valueOf(f.rowVersion).equals(r.q("RowVersion"))) return text(200, "#1003");
        for (Node n : store.nodes.values()) {
            if (!n.deleted && store.isUnder(n, f.id)) {
                n.deleted = true;
                store.shares.remove(n.id);
            }
        }
        return text(200, "OK");
    }

    private Reply versionList(Req r, Account me) {
        Node f = readable(me, r.q("ID"));
        if (f == null || f.dir) return text(200, "#1001");
        JsonArray out = new JsonArray();
        for (int i = f.versions.size() - 1; i >= 0; i--) {
            Version v = f.versions.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("ID", v.id);
            o.addProperty("VersionNumber", v.number);
            o.addProperty("ClientID", v.clientId);
            o.addProperty("Timestamp", date(v.time));
            o.addProperty("Client", v.client);
            o.addProperty("Username", v.username);
            o.addProperty("CurrentUpload", i == f.versions.size() - 1);
            o.addProperty("CurrentVersion", i == f.currentVersion);
            o.addProperty("Size", v.data.length);
            out.add(o);
        }
        return json(200, out);
    }

    /** RollbackVersion: the chosen version's content becomes a new, current version. */
    private Reply rollback(Req r, Account me) {
        Node f = readable(me, r.q("ID"));
        if (f == null || f.dir) return text(200, "#1001");
        if (f.owner != me.id || f.readOnly) return text(200, "#1006");
        for (Version v : f.versions) {
            if (v.id.equals(r.q("VersionID"))) {
                store.addVersion(f, v.data, "Rollback", 0, me.username, System.currentTimeMillis());
                return text(200, "OK");
            }
        }
        return text(200, "#1001");
    }

    private List<Node> search(Account me, String term, boolean backup) {
        String needle = term == null ? "" : term.toLowerCase(Locale.ROOT);
        String root = backup ? me.backupRootId : me.briefcaseRootId;
        List<Node> out = new ArrayList<>();
        for (Node n : store.nodes.values()) {
            if (!n.deleted && !isRoot(n) && n.name.toLowerCase(Locale.ROOT).contains(needle) && store.isUnder(n, root)) out.add(n);
        }
        out.sort((x, y) -> x.name.compareToIgnoreCase(y.name));
        return out;
    }

    private Reply findByName(Req r, Account me) {
        return json(200, page(search(me, r.q("SearchString"), Boolean.parseBoolean(r.q("Backup"))), parseInt(r.q("Page")), store.searchPageSize));
    }

    /** accounts/{id}/search/{rootType}/numpages: pages of FindFilesByNameList for the same term. */
    private Reply searchPageCount(Req r, String accountId, String rootType) {
        if (r.session == null) return text(401, "");
        Account me = store.accounts.get(r.session.account);
        if (!String.valueOf(me.id).equals(accountId)) return text(403, "");
        int count = search(me, r.q("fileName"), rootType.startsWith("backup")).size();
        int pages = (count + store.searchPageSize - 1) / store.searchPageSize;
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("errorCode", "");
        o.addProperty("numPages", pages);
        o.addProperty("count", pages);
        return json(200, o);
    }

    /**
     * Upload (multipart part "uploaded_file", or a raw body for UploadDataStreamWithPath) into
     * ParentID/ID, or into RootId + Path (folders made as needed); a name already there gets a
     * new version. FileLength, when sent, must match what arrived.
     */
    private Reply upload(Req r, Account me, String method) {
        byte[] data = r.body;
        String name = r.q("FileName");
        String type = r.header("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Object[] part = multipartPart(r.body, type, "uploaded_file");
            if (part == null) return text(400, "no uploaded_file part");
            data = (byte[]) part[0];
            if (isBlank(name)) name = (String) part[1];
        }
        if (!validName(name)) return text(400, "no file name");
        if (r.q("FileLength") != null && Long.parseLong(r.q("FileLength")) != data.length) return text(400, "length mismatch");
        String folderId = r.q("ParentID") != null ? r.q("ParentID") : r.q("ID") != null ? r.q("ID") : r.q("RootId");
        if (folderId == null) folderId = me.briefcaseRootId;
        Node folder = readable(me, folderId);
        if (folder == null || !folder.dir) return text(404, "no such folder");
        if (folder.owner != me.id || folder.readOnly) return text(403, "");
        long now = System.currentTimeMillis();
        if (!isBlank(r.q("Path"))) {
            String[] parts = r.q("Path").replace('\\', '/').split("/");
            folder = store.nodes.get(store.folderPath(me.id, folder.id, folder.backup, parts, parts.length, now));
        }
        Node f = store.child(folder.id, name);
        if (f != null && f.dir) return text(409, "a folder has that name");
        if (f == null) f = store.newNode(me.id, folder.id, name, false, folder.backup, now);
        store.addVersion(f, data, r.header("User-Agent") == null ? "Android" : r.header("User-Agent"), 0, me.username, now);
        for (BackupSet set : me.backupSets) {
            if (store.isUnder(f, set.fileId)) set.lastModified = now;
        }
        if (method.equalsIgnoreCase("UploadDataStreamWithPath")) {
            JsonObject o = new JsonObject();
            o.add("file", fileJson(f));
            return json(200, o);
        }
        return json(200, fileJson(f));
    }

    /** The bytes and file name of the named part of a multipart body, or null. */
    private static Object[] multipartPart(byte[] body, String contentType, String partName) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int headStart = text.indexOf("\r\n", pos) + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + delim, headEnd);
            if (headStart < 2 || headEnd < 0 || next < 0) return null;
            String head = text.substring(headStart, headEnd);
            if (head.contains("name=\"" + partName + "\"")) {
                String fileName = null;
                int fn = head.indexOf("filename=\"");
                if (fn >= 0) fileName = head.substring(fn + 10, head.indexOf('"', fn + 10));
                byte[] data = new byte[next - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                return new Object[]{data, fileName};
            }
            pos = next + 2;
        }
        return null;
    }

    /** DownloadData / GetInlineData give the file's current content; DownloadFolder a zip of the folder. */
    private Reply download(Req r, Account me, boolean folder) {
        Node f = readable(me, r.q("ID"));
        if (f == null || f.dir != folder) return text(404, "");
        Reply reply;
        if (folder) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(buf)) {
                for (Node n : store.nodes.values()) {
                    if (n.deleted || n.dir || n == f || !store.isUnder(n, f.id)) continue;
                    StringBuilder path = new StringBuilder(n.name);
                    for (Node p = store.nodes.get(n.parentId); p != f; p = store.nodes.get(p.parentId)) path.insert(0, p.name + "/");
                    zip.putNextEntry(new ZipEntry(path.toString()));
                    zip.write(n.current().data);
                    zip.closeEntry();
                }
            } catch (IOException e) {
                return text(500, e.toString());
            }
            reply = new Reply(200, "application/zip", buf.toByteArray());
            reply.headers.put("Content-Disposition", "attachment; filename=\"" + f.name + ".zip\"");
        } else {
            reply = new Reply(200, mime(f.extension()), f.current().data);
            reply.headers.put("Content-Disposition", "attachment; filename=\"" + f.name + "\"");
        }
        return reply;
    }

    /** Preview / thumbnail: an image file's own bytes; other files have no preview. */
    private Reply preview(Req r, String id) {
        if (r.session == null) return text(401, "");
        Node f = readable(store.accounts.get(r.session.account), id);
        if (f == null || f.dir) return text(404, "");
        String type = mime(f.extension());
        if (!type.startsWith("image/") || !store.thumbnailExtensions.contains(f.extension())) return text(404, "no preview");
        return new Reply(200, type, f.current().data);
    }

    private Reply videoStreamUrl(Req r, Account me) {
        Node f = readable(me, r.q("ID"));
        if (f == null || f.dir) return text(200, "#1001");
        JsonObject o = new JsonObject();
        o.addProperty("Url", "https://webservicefiles." + hostDomain(r) + "/AjaxHandler.ashx?Type=Query&Method=DownloadData&ID=" + f.id);
        o.addProperty("StreamType", r.q("StreamType"));
        o.addProperty("ContentType", mime(f.extension()));
        return json(200, o);
    }

    // ---------------------------------------------------------------- backup sets

    private JsonObject backupSetJson(BackupSet set) {
        long size = 0;
        for (Node n : store.nodes.values()) if (!n.deleted && !n.dir && store.isUnder(n, set.fileId)) size += n.size();
        JsonObject o = new JsonObject();
        o.addProperty("ClientUniqueID", set.clientUniqueId);
        o.addProperty("ClientID", set.clientId);
        o.addProperty("FileID", set.fileId);
        o.addProperty("Name", set.name);
        o.addProperty("Active", set.active);
        o.addProperty("LastSeen", date(set.lastSeen));
        o.addProperty("LastModifiedBackup", date(set.lastModified));
        // Position and remaining are those of a backup run in progress (0 when none runs); the size is what the set holds.
        o.addProperty("BackupPosition", set.runPosition);
        o.addProperty("BackupRemaining", set.runRemaining);
        o.addProperty("BackupSize", size);
        o.addProperty("ClientType", set.clientType);
        o.addProperty("NewClient", set.newClient);
        o.addProperty("LiveClient", set.liveClient);
        return o;
    }

    private Reply backupSets(Account me) {
        JsonArray out = new JsonArray();
        for (BackupSet set : me.backupSets) out.add(backupSetJson(set));
        return json(200, out);
    }

    private BackupSet findSet(Account me, String id) {
        for (BackupSet set : me.backupSets) {
            if (set.clientId.equals(id) || set.clientUniqueId.equals(id) || set.fileId.equals(id)) return set;
        }
        return null;
    }

    /** DeleteBackupSet: the set goes, and so does its backup folder. */
    private Reply deleteBackupSet(Req r, Account me) {
        BackupSet set = findSet(me, r.q("ID"));
        if (set == null) return text(200, "#1001");
        me.backupSets.remove(set);
        for (Node n : store.nodes.values()) if (store.isUnder(n, set.fileId)) n.deleted = true;
        return text(200, "OK");
    }

    private Reply disableClient(Req r, Account me) {
        BackupSet set = findSet(me, r.q("ID"));
        if (set == null) return text(200, "#1001");
        set.active = false;
        set.liveClient = false;
        return text(200, "OK");
    }

    /** POST sollanor {preferredName}: the device's backup folder, 200 if it was there, 201 if made now. */
    private Reply sollaNor(Req r) {
        Account me = store.accounts.get(r.session.account);
        String name;
        try {
            JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject().get("preferredName");
            name = e == null || e.isJsonNull() ? null : e.getAsString();
        } catch (RuntimeException ex) {
            name = null;
        }
        if (!validName(name)) return text(400, "preferredName missing");
        Node existing = store.child(me.backupRootId, name);
        if (existing != null && !existing.dir) return new Reply(304, null, null);
        boolean created = existing == null;
        Node folder = created ? store.newNode(me.id, me.backupRootId, name, true, true, System.currentTimeMillis()) : existing;
        if (created) {
            BackupSet set = new BackupSet();
            set.name = name;
            set.clientId = folder.id;
            set.clientUniqueId = store.newToken(8);
            set.clientType = "Android";
            set.newClient = true;
            set.lastSeen = set.lastModified = folder.created;
            set.fileId = folder.id;
            me.backupSets.add(set);
        }
        JsonObject bf = new JsonObject();
        bf.addProperty("accountId", me.id);
        bf.addProperty("originalParentId", me.backupRootId);
        bf.addProperty("id", folder.id);
        bf.addProperty("name", folder.name);
        JsonObject o = new JsonObject();
        o.add("backupFolder", bf);
        o.addProperty("isNewFolder", created);
        return json(created ? 201 : 200, o);
    }

    // ---------------------------------------------------------------- public links

    private JsonObject shareJson(Req r, Share share, boolean inherited) {
        Account owner = store.accounts.get(share.account);
        JsonObject o = new JsonObject();
        o.addProperty("id", share.fileId);
        o.addProperty("type", "Public");
        o.addProperty("childShareType", inherited ? "Inherited" : "None");
        o.addProperty("publicLink", "https://" + owner.subdomain + "." + hostDomain(r) + "/public/" + share.token);
        o.addProperty("created", date(share.created));
        return o;
    }

    private Node ownFile(Req r, String fileId) {
        Node f = store.nodes.get(fileId);
        return f == null || f.deleted || f.owner != r.session.account ? null : f;
    }

    /** GET sharing/{id}: 200 with the item's own or an enclosing folder's public link, 204 if none. */
    private Reply shareState(Req r, String fileId) {
        Node f = ownFile(r, fileId);
        if (f == null) return text(404, "");
        for (Node p = f; p != null; p = p.parentId == null ? null : store.nodes.get(p.parentId)) {
            Share s = store.shares.get(p.id);
            if (s != null) return json(200, shareJson(r, s, p != f));
        }
        return new Reply(204, null, null);
    }

    private Reply publish(Req r, String fileId) {
        Node f = ownFile(r, fileId);
        if (f == null) return text(404, "");
        if (isRoot(f)) return text(400, "");
        Share s = store.shares.get(f.id);
        if (s != null) return json(200, shareJson(r, s, false));
        s = new Share();
        s.token = store.newToken(12);
        s.fileId = f.id;
        s.account = f.owner;
        s.created = System.currentTimeMillis();
        store.shares.put(f.id, s);
        return json(201, shareJson(r, s, false));
    }

    private Reply unpublish(Req r, String fileId) {
        Node f = ownFile(r, fileId);
        if (f == null || store.shares.remove(f.id) == null) return text(404, "");
        return text(200, "");
    }

    /** GET /public/{token}: anyone with the link gets the file (or a listing of the folder). */
    private Reply publicLink(String token) {
        for (Share s : store.shares.values()) {
            if (!s.token.equals(token)) continue;
            Node f = store.nodes.get(s.fileId);
            if (f.deleted) break;
            if (!f.dir) return new Reply(200, mime(f.extension()), f.current().data);
            JsonArray list = new JsonArray();
            for (Node c : store.children(f.id)) list.add(fileJson(c));
            return json(200, list);
        }
        return text(404, "");
    }

    // ---------------------------------------------------------------- music

    /** POST Accounts/{id}/metadata/music {fileIds}: the stored tags of each readable audio file. */
    private Reply music(Req r, String accountId) {
        if (r.session == null) return text(401, "");
        Account me = store.accounts.get(r.session.account);
        if (!String.valueOf(me.id).equals(accountId)) return text(403, "");
        JsonArray ids;
        try {
            ids = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("fileIds");
        } catch (RuntimeException e) {
            return text(400, "");
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            Node f = readable(me, id.getAsString());
            if (f == null || f.dir || !mime(f.extension()).startsWith("audio/")) continue;
            if (r.q("sharingAccountId") != null && f.owner != parseInt(r.q("sharingAccountId"))) continue;
            JsonObject o = f.music == null ? new JsonObject() : f.music.deepCopy();
            o.addProperty("fileId", f.id);
            if (!o.has("title")) o.addProperty("title", f.name.replaceFirst("\\.[^.]*$", ""));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("resourceList", out);
        return json(200, o);
    }

    /**
     * GetFileList of a music folder: "mm_{a|l|y|g}_" + 32 zeros lists one folder per artist, album,
     * year or genre among the account's audio files; "mm_{kind}_" + the md5 of a value lists the
     * audio files tagged with that value.
     */
    private Reply musicFolder(Req r, Account me, String id) {
        String[] p = id.split("_", 3);
        String tag = p.length < 3 ? null : p[1].equals("a") ? "artist" : p[1].equals("l") ? "albumTitle" : p[1].equals("y") ? "year" : p[1].equals("g") ? "genre" : null;
        if (tag == null) return text(200, "#1001");
        Account owner = store.accounts.get(parseInt(r.q("LinkedAccountID")));
        if (owner == null) owner = me;
        boolean top = p[2].matches("0{32}");
        Map<String, Node> folders = new java.util.TreeMap<>();
        List<Node> tracks = new java.util.ArrayList<>();
        for (Node f : store.nodes.values()) {
            if (f.dir || f.deleted || f.backup || f.owner != owner.id || !canRead(me, f) || !mime(f.extension()).startsWith("audio/")) continue;
            String value = f.music != null && f.music.has(tag) ? f.music.get(tag).getAsString() : "";
            if (value.isEmpty()) continue;
            String key = "mm_" + p[1] + "_" + md5(value);
            if (top && !folders.containsKey(value)) {
                Node folder = new Node();
                folder.id = key;
                folder.parentId = id;
                folder.name = value;
                folder.owner = f.owner;
                folder.dir = true;
                folder.created = folder.modified = f.modified;
                folders.put(value, folder);
            } else if (!top && key.equals(id)) {
                tracks.add(f);
            }
        }
        tracks.sort(java.util.Comparator.comparing(f -> f.name));
        return json(200, page(top ? new java.util.ArrayList<>(folders.values()) : tracks, parseInt(r.q("Page")), parseInt(r.q("PageSize"))));
    }

    private static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject fileJson(Node f) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", f.id);
        o.addProperty("Type", f.dir ? 2 : 1);
        o.addProperty("Name", f.name);
        o.addProperty("Uploaded", true);
        o.addProperty("RowVersion", String.valueOf(f.rowVersion));
        o.addProperty("CreationDate", date(f.created));
        o.addProperty("LastModifiedDate", date(f.modified));
        o.addProperty("ReadOnly", f.readOnly);
        o.addProperty("Backup", f.backup);
        o.addProperty("Shared", store.shares.containsKey(f.id) ? "Public" : "None");
        o.addProperty("Size", String.valueOf(f.size()));
        o.addProperty("VersionNumber", f.dir ? 0 : f.current().number);
        o.addProperty("ParentID", f.parentId == null ? "" : f.parentId);
        o.addProperty("FileType", f.extension());
        o.addProperty("AccountID", f.owner);
        return o;
    }

    private static String date(long millis) {
        SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        return fmt.format(new Date(millis));
    }

    private static String mime(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "flac": return "audio/flac";
            case "mp4": return "video/mp4";
            case "txt": return "text/plain; charset=utf-8";
            case "pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }

    /** The domain the request came in on, less its first label ("webservicefiles.localhost" gives "localhost"). */
    private static String hostDomain(Req r) {
        String host = r.header("Host");
        if (host == null) return "localhost";
        host = host.replaceFirst(":\\d+$", "");
        int dot = host.indexOf('.');
        return dot < 0 ? host : host.substring(dot + 1);
    }

    private static boolean validName(String name) {
        return !isBlank(name) && !name.contains("/") && !name.contains("\\") && !name.equals(".") && !name.equals("..");
    }

    private static String cookieSession(String cookie) {
        if (cookie == null) return null;
        for (String c : cookie.split(";")) {
            String t = c.trim();
            if (t.startsWith("ASP.NET_SessionId=")) return t.substring("ASP.NET_SessionId=".length());
        }
        return null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Reply text(int code, String body) {
        return new Reply(code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
