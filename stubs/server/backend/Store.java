/*
 * Backend stand-in (see BackendServer): the in-memory data behind the endpoints, seeded from seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    public static class Account {
        public final String userId = UUID.randomUUID().toString();
        public final String telephone;
        public String password;
        /** The company profile as saved by company/info/save and update; null until saved. */
        public Map<String, Object> company;
        /** Set when the platform bans the account for a rule violation: its calls are refused (code 10005). */
        public boolean banned;
        /** Job drafts by draftType (parttime/info/saveDraft). */
        public final Map<String, Object> drafts = new HashMap<>();
        /** The wallet (see Wallet): balance in yuan; the pay password as the app sends it (hashed), null until set. */
        public java.math.BigDecimal balance = java.math.BigDecimal.ZERO;
        public String payPassword;
        /** Wrong pay-password tries on the day payPasswordDay (yyyy-MM-dd). */
        public int payPasswordWrong;
        public String payPasswordDay = "";
        /** Wallet bills (PayListBean fields), newest first. */
        public final java.util.List<Map<String, Object>> bills = new java.util.ArrayList<>();
        /** Job seekers followed (see Talent), by userId; seekers whose contact was got, with the day (yyyy-MM-dd). */
        public final java.util.Set<String> followedSeekers = new java.util.LinkedHashSet<>();
        public final Map<String, String> seekerContacts = new LinkedHashMap<>();
        /** Ids of the notices this account has read (see Messages). */
        public final java.util.Set<String> readNotices = new java.util.HashSet<>();

        Account(String telephone, String password) {
            this.telephone = telephone;
            this.password = password;
        }
    }

    final SecureRandom random = new SecureRandom();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> tokens = new HashMap<>();
    /** The last SMS code sent to each phone: the stand-in's outbox. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by the path they are served under. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, Integer> statistics = new HashMap<>();
    /** Push aliases by user id (push/addThird). */
    public final Map<String, String> pushAliases = new HashMap<>();
    /** Records shared by several endpoint groups, by id: offline jobs, online tasks, job seekers, sign-ups. */
    public final Map<String, Map<String, Object>> jobs = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> tasks = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> seekers = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> signUps = new LinkedHashMap<>();
    /** Attendance records of offline jobs' workers, by "parttimeId|userId|yyyy-MM-dd"; salary settlements by payId (see Staff). */
    public final Map<String, Map<String, Object>> attendance = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> settlements = new LinkedHashMap<>();
    /** Workers' submissions for online tasks, by submitId (see OnlineTasks). */
    public final Map<String, Map<String, Object>> taskSubmits = new LinkedHashMap<>();
    /** Alipay orders waiting for Alipay's notice, by out_trade_no (see Wallet). */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** IM dialogues between an employer and a job seeker, by dialoguleId (see Im). */
    public final Map<String, Map<String, Object>> dialogues = new LinkedHashMap<>();
    /** Notices by id (see Messages): system notices (msgType 0) and job news (1), to one account or to all. */
    public final Map<String, Map<String, Object>> notices = new LinkedHashMap<>();
    /** Feedback threads by feedbackId (see Help). */
    public final Map<String, Map<String, Object>> feedbacks = new LinkedHashMap<>();
    private final JsonObject seed = seedFile("seed.json");

    public JsonElement seed(String name) {
        return seed.get(name);
    }

    /** The entry of a seeded dictionary (seed.json "dicts") whose value is the given one, or null. */
    public JsonObject dictEntry(String dictType, String value) {
        for (JsonElement entry : seed("dicts").getAsJsonObject().getAsJsonArray(dictType)) {
            if (entry.getAsJsonObject().get("value").getAsString().equals(value)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of a zone of the seeded zone dictionary (seed.json "zoneDict") by its code, or null. */
    public String zoneName(String code) {
        return zoneName(seed("zoneDict").getAsJsonObject().getAsJsonArray("zones"), code);
    }

    private static String zoneName(com.google.gson.JsonArray zones, String code) {
        for (JsonElement entry : zones) {
            JsonObject zone = entry.getAsJsonObject();
            String name = zone.get("zoneCode").getAsString().equals(code) ? zone.get("zoneName").getAsString()
                    : zoneName(zone.getAsJsonArray("nextArray"), code);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /** Adds the job seekers of a seed file ("seekers" by userId) that are not there yet. */
    void addSeekers(JsonObject seedFile) {
        for (Map.Entry<String, JsonElement> seeker : seedFile.getAsJsonObject("seekers").entrySet()) {
            seekers.putIfAbsent(seeker.getKey(), new Gson().fromJson(seeker.getValue(), new TypeToken<Map<String, Object>>() {
            }.getType()));
        }
    }

    /** Another seed file beside seed.json, e.g. seed-talent.json, for one group of endpoints. */
    public static JsonObject seedFile(String file) {
        try (InputStreamReader in = new InputStreamReader(Store.class.getResourceAsStream("/" + file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(file, e);
        }
    }

    public String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String newToken(Account account) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, account);
        return token;
    }

    public String newSmsCode(String telephone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(telephone, code);
        return code;
    }

    /** Makes every token given so far unknown, as after a login on another device. */
    public void expireTokens() {
        tokens.clear();
    }
}
