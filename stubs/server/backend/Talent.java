/*
 * Backend stand-in (see BackendServer): the talent pool. Job seekers with a resume are seeded from
 * seed-talent.json into Store.seekers, under the field names of the app's SeekerBean and
 * UserResumeBean (plus sexCode, cityCode and jobTypes for the filters, telephone for the contact).
 * An employer browses them (filtered by job type, city and sex; a zone code covers the zones below
 * it, e.g. 440100 covers 440106), follows and unfollows them, and
 * gets a seeker's contact: only a certified company may, a limited number of new seekers a day;
 * until then the resume shows the phone masked and no QQ or WeChat.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Talent {
    private static final String[] ROW = {"userId", "userName", "userPhoto", "userSexCN", "userAge", "jobTimes",
            "lastLoginTime", "intentArea", "isIdentity"};
    private static final String[] RESUME = {"name", "sexCode", "birthday", "identity", "cityCn", "addressNow", "height",
            "weight", "isHealthCard", "evaluate", "enroll_num", "work_num", "last_worktime", "educations", "skills"};

    private Talent() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        com.google.gson.JsonObject seed = Store.seedFile("seed-talent.json");
        int perDay = seed.get("contactsPerDay").getAsInt();
        for (Map.Entry<String, JsonElement> seeker : seed.getAsJsonObject("seekers").entrySet()) {
            store.seekers.putIfAbsent(seeker.getKey(), new Gson().fromJson(seeker.getValue(), new TypeToken<Map<String, Object>>() {
            }.getType()));
        }
        server.route("user/talent/getList", call -> {
            call.account();
            String city = call.param("cityCode"), sex = call.param("sexCode"), jobType = call.param("jobType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> seeker : store.seekers.values()) {
                if (!seeker.containsKey("sexCode")
                        || !city.isEmpty() && !String.valueOf(seeker.get("cityCode")).startsWith(city.replaceAll("(00)+$", ""))
                        || !sex.isEmpty() && Integer.parseInt(sex) != number(seeker.get("sexCode"))
                        || !jobType.isEmpty() && !hasJobType(seeker, Integer.parseInt(jobType))) {
                    continue;
                }
                rows.add(row(seeker));
            }
            return page(rows, call.need("pageIndex"), call.need("pageSize"));
        });
        server.route("user/talent/getMyTalentList", call -> {
            Store.Account account = call.account();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String userId : account.followedSeekers) {
                rows.add(row(store.seekers.get(userId)));
            }
            return page(rows, call.need("pageIndex"), call.need("pageSize"));
        });
        server.route("user/talent/follow", call -> {
            Store.Account account = call.account();
            account.followedSeekers.add(seeker(store, call.need("userId")).get("userId").toString());
            return true;
        });
        server.route("user/talent/unfollow", call -> {
            Store.Account account = call.account();
            return account.followedSeekers.remove(seeker(store, call.need("userId")).get("userId").toString());
        });
        server.route("user/talent/resumePreview", call -> {
            Store.Account account = call.account();
            String userId = call.need("userId");
            Map<String, Object> seeker = seeker(store, userId);
            Map<String, Object> resume = new LinkedHashMap<>();
            for (String name : RESUME) {
                resume.put(name, seeker.get(name));
            }
            resume.put("name", seeker.get("userName"));
            resume.put("sexCode", number(seeker.get("sexCode")));
            resume.put("identity", number(seeker.get("identity")));
            resume.put("isHealthCard", number(seeker.get("isHealthCard")));
            boolean got = account.seekerContacts.containsKey(userId);
            String phone = String.valueOf(seeker.get("telephone"));
            resume.put("phone", got ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            resume.put("loginNo", resume.get("phone"));
            resume.put("qq", got ? seeker.get("qq") : "");
            resume.put("weixin", got ? seeker.get("weixin") : "");
            resume.put("isFollow", account.followedSeekers.contains(userId));
            resume.put("getContact", got);
            resume.put("viewResumeTimes", perDay - contactsToday(account));
            return resume;
        });
        server.route("user/talent/getTalentContact", call -> {
            Store.Account account = call.account();
            String userId = call.need("userId");
            Map<String, Object> seeker = seeker(store, userId);
            if (account.company == null || number(account.company.get("identityStatus")) != Company.CERTIFIED) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "认证商家才能联系人才哦~");
            }
            if (!account.seekerContacts.containsKey(userId)) {
                if (contactsToday(account) >= perDay) {
                    throw new BackendServer.ApiError(BackendServer.FAILED, "抱歉，您今日次数已用完");
                }
                account.seekerContacts.put(userId, today());
            }
            Map<String, Object> contact = new LinkedHashMap<>();
            contact.put("phone", seeker.get("telephone"));
            contact.put("qq", seeker.get("qq"));
            contact.put("weixin", seeker.get("weixin"));
            return contact;
        });
    }

    private static Map<String, Object> seeker(Store store, String userId) throws BackendServer.ApiError {
        Map<String, Object> seeker = store.seekers.get(userId);
        if (seeker == null || !seeker.containsKey("sexCode")) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "该人才不存在");
        }
        return seeker;
    }

    private static Map<String, Object> row(Map<String, Object> seeker) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String name : ROW) {
            row.put(name, seeker.get(name));
        }
        row.put("isIdentity", number(seeker.get("isIdentity")));
        return row;
    }

    private static boolean hasJobType(Map<String, Object> seeker, int jobType) {
        for (Object type : (List<?>) seeker.get("jobTypes")) {
            if (number(type) == jobType) {
                return true;
            }
        }
        return false;
    }

    private static int contactsToday(Store.Account account) {
        String today = today();
        return (int) account.seekerContacts.values().stream().filter(today::equals).count();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    /** A page as BasePageBean reads it: page = the number of pages, size = the rows in this page. */
    static Map<String, Object> page(List<Map<String, Object>> all, String pageIndex, String pageSize) {
        int index = Math.max(1, Integer.parseInt(pageIndex)), size = Math.max(1, Integer.parseInt(pageSize));
        int from = Math.min(all.size(), (index - 1) * size);
        List<Map<String, Object>> rows = all.subList(from, Math.min(all.size(), from + size));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("page", Math.max(1, (all.size() + size - 1) / size));
        page.put("size", rows.size());
        page.put("count", all.size());
        page.put("list", new ArrayList<>(rows));
        return page;
    }
}
