/*
 * Part of the stand-in for the app's server (see ReplacementServer), used by the start and the
 * tests: the in-memory tables seeded from server-data.json, accounts, tokens, OTP codes, and the
 * JSON shapes rows are answered in.
 */
package norlevel.diskominfos.lovebali.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Store {
    static final int GUEST = 1;
    static final int TRAVEL_AGENT = 2;
    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final long OTP_LIFETIME_MS = 30 * 60 * 1000L;

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastTokenGroup;

    Store() {
        seed();
    }

    /** Drops everything and loads the seed data again. */
    void seed() {
        tables.clear();
        lastTokenGroup = 0;
        InputStream in = Store.class.getClassLoader().getResourceAsStream("server-data.json");
        if (in == null) throw new IllegalStateException("server-data.json is not on the class path");
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            tables.put(table.getKey(), rows(table.getValue()));
        }
        for (JsonObject user : table("users")) {
            String password = s(user, "password");
            user.remove("password");
            setPassword(user, password);
            user.addProperty("api_token", newToken());
            if (i(user, "is_active") == 0) issueOtp(user, "verify");
        }
    }

    /** A table is either a list of objects or {"columns": [...], "rows": [[...], ...]}. */
    private static List<JsonObject> rows(JsonElement table) {
        List<JsonObject> rows = new ArrayList<>();
        if (table.isJsonArray()) {
            for (JsonElement row : table.getAsJsonArray()) rows.add(row.getAsJsonObject());
            return rows;
        }
        JsonArray columns = table.getAsJsonObject().getAsJsonArray("columns");
        for (JsonElement values : table.getAsJsonObject().getAsJsonArray("rows")) {
            JsonObject row = new JsonObject();
            for (int c = 0; c < columns.size(); c++) {
                row.add(columns.get(c).getAsString(), values.getAsJsonArray().get(c));
            }
            rows.add(row);
        }
        return rows;
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    JsonObject find(String table, String key, Object value) {
        if (value == null) return null;
        for (JsonObject row : table(table)) {
            String cell = s(row, key);
            if (cell != null && (value instanceof String ? cell.equalsIgnoreCase((String) value)
                    : cell.equals(String.valueOf(value)))) {
                return row;
            }
        }
        return null;
    }

    JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject existing : table(table)) id = Math.max(id, i(existing, "id"));
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    // ---- accounts

    JsonObject userByToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String token = authorization.substring(7).trim();
        for (JsonObject user : table("users")) {
            if (token.equals(s(user, "api_token"))) return user;
        }
        return null;
    }

    void setPassword(JsonObject user, String password) {
        String salt = new BigInteger(64, random).toString(16);
        user.addProperty("password_salt", salt);
        user.addProperty("password_hash", sha256(salt + password));
    }

    boolean checkPassword(JsonObject user, String password) {
        return password != null && sha256(s(user, "password_salt") + password).equals(s(user, "password_hash"));
    }

    String newToken() {
        return new BigInteger(240, random).toString(36);
    }

    /** Issues a 6-digit code; reset codes are unique among live ones, as reset finds the user by the code alone. */
    String issueOtp(JsonObject user, String purpose) {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (liveOtp(purpose, code) != null);
        for (JsonObject otp : table("otps")) {
            if (i(otp, "user_id") == i(user, "id") && purpose.equals(s(otp, "purpose"))) otp.addProperty("used", true);
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("user_id", i(user, "id"));
        otp.addProperty("email", s(user, "email"));
        otp.addProperty("purpose", purpose);
        otp.addProperty("code", code);
        otp.addProperty("expires_at", System.currentTimeMillis() + OTP_LIFETIME_MS);
        otp.addProperty("used", false);
        insert("otps", otp);
        // No mail leaves this machine: the code goes to the log instead.
        System.out.println("[ReplacementServer] " + purpose + " OTP for " + s(user, "email") + ": " + code);
        return code;
    }

    JsonObject liveOtp(String purpose, String code) {
        for (JsonObject otp : table("otps")) {
            if (purpose.equals(s(otp, "purpose")) && code.equals(s(otp, "code")) && !otp.get("used").getAsBoolean()
                    && otp.get("expires_at").getAsLong() > System.currentTimeMillis()) {
                return otp;
            }
        }
        return null;
    }

    String lastOtp(String email) {
        String code = null;
        for (JsonObject otp : table("otps")) {
            if (email != null && email.equalsIgnoreCase(s(otp, "email"))) code = s(otp, "code");
        }
        return code;
    }

    BigInteger newTokenGroup() {
        long candidate = Math.max(System.currentTimeMillis() * 1000, lastTokenGroup + 1);
        for (JsonObject history : table("guest_histories")) {
            candidate = Math.max(candidate, history.get("token_group").getAsLong() + 1);
        }
        lastTokenGroup = candidate;
        return BigInteger.valueOf(candidate);
    }

    // ---- JSON shapes answered to the app

    JsonObject userView(JsonObject user, boolean withToken) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "username", "email", "user_type", "is_active", "created_at"}) {
            view.add(key, user.get(key));
        }
        if (withToken) view.add("api_token", user.get("api_token"));
        return view;
    }

    JsonObject guestView(JsonObject guest) {
        if (guest == null) return null;
        JsonObject view = guest.deepCopy();
        JsonObject user = find("users", "id", i(guest, "user_id"));
        view.add("user", user == null ? null : userView(user, false));
        JsonObject nationality = find("nationalities", "id", i(guest, "nationality_id"));
        view.add("nationality", nationality == null ? null : nationality.deepCopy());
        return view;
    }

    JsonObject travelAgentView(JsonObject agent) {
        if (agent == null) return null;
        JsonObject view = agent.deepCopy();
        view.add("user", userView(find("users", "id", i(agent, "user_id")), false));
        return view;
    }

    JsonObject historyView(JsonObject history, boolean withGuest) {
        JsonObject view = history.deepCopy();
        Integer address = i(history, "address_in_bali");
        JsonObject accommodation = address == null ? null : find("accommodations", "id", address);
        view.add("accommodation", accommodation == null ? null : accommodation.deepCopy());
        view.add("port_entry", null);
        view.add("port_exit", null);
        if (withGuest) view.add("guest", guestView(find("guests", "id", i(history, "guest_id"))));
        return view;
    }

    // ---- small helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static Integer parseInt(String text) {
        try {
            return text == null ? null : Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
