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

import static backend.BackendServer.number;

import java.util.ArrayList;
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
        store.addSeekers(seed);
        server.route("user/talent/getList", call -> {
            call.account();
            String city = call.param("cityCode"), sex = call.param("sexCode"), jobType = call.param("jobType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> seeker : store.seekers.values()) {
                if (!seeker.containsKey("sexCode")
                        || !city.isEmpty() && !String.valueOf(seeker.get("cityCode")).startsWith(city.replaceAll("(00)+$", ""))
                        || !sex.isEmpty() && Integer.parseInt(sex) != number(seeker.get("sexCode"), 0)
                        || !jobType.isEmpty() && !hasJobType(seeker, Integer.parseInt(jobType))) {
                    continue;
                }
                rows.add(row(seeker));
            }
            return call.page(rows);
        });
        server.route("user/talent/getMyTalentList", call -> {
            Store.Account account = call.account();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String userId : account.followedSeekers) {
                rows.add(row(store.seekers.get(userId)));
            }
            return call.page(rows);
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
            resume.put("sexCode", number(seeker.get("sexCode"), 0));
            resume.put("identity", number(seeker.get("identity"), 0));
            resume.put("isHealthCard", number(seeker.get("isHealthCard"), 0));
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
            if (account.company == null || number(account.company.get("identityStatus"), 0) != Company.CERTIFIED) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "认证商家才能联系人才哦~");
            }
            if (!account.seekerContacts.containsKey(userId)) {
                if (contactsToday(account) >= perDay) {
                    throw new BackendServer.ApiError(BackendServer.FAILED, "抱歉，您今日次数已用完");
                }
                account.seekerContacts.put(userId, BackendServer.today());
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
        row.put("isIdentity", number(seeker.get("isIdentity"), 0));
        return row;
    }

    private static boolean hasJobType(Map<String, Object> seeker, int jobType) {
        for (Object type : (List<?>) seeker.get("jobTypes")) {
            if (number(type, 0) == jobType) {
                return true;
            }
        }
        return false;
    }

    private static int contactsToday(Store.Account account) {
        String today = BackendServer.today();
        return (int) account.seekerContacts.values().stream().filter(today::equals).count();
    }
}
