/*
 * Backend stand-in (see BackendServer): offline part-time jobs and their drafts. A job is kept in
 * Store.jobs under its parttimeId with the form's fields under the names of the app's JobInfoBean,
 * plus parttimeId, userId (the owner), state (0 awaiting review) and createTime. Only a certified
 * company may publish; an edited job goes back to review.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Jobs {
    /** state of a job: awaiting review. */
    public static final int WAITING = 0;
    private static final String[] NEEDED = {"partTimeType", "jobType", "name", "number", "money", "payUnit",
            "balanceType", "describe", "contactName", "contactPhone"};

    private Jobs() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("parttime/info/saveJobInfo", call -> {
            Store.Account account = call.account();
            if (account.company == null || ((Number) account.company.get("identityStatus")).intValue() != Company.CERTIFIED) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "商家未认证");
            }
            for (String name : NEEDED) {
                call.need(name);
            }
            if (Integer.parseInt(call.need("number")) <= 0) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "招聘人数不能为0");
            }
            if (!"1".equals(call.param("isLongTerm")) && call.param("jobTime").isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "jobTime is required");
            }
            if (!"1".equals(call.param("isAreaUnlimited")) && call.param("address").replaceAll("[\\[\\] ]", "").isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "address is required");
            }
            String id = call.param("parttimeId");
            Map<String, Object> job;
            if (id.isEmpty()) {
                id = store.newId();
                job = new LinkedHashMap<>();
                job.put("parttimeId", id);
                job.put("userId", account.userId);
                job.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.jobs.put(id, job);
                drafts(account).remove("1");
            } else {
                job = own(store, account, id);
            }
            fields(call, job);
            job.put("state", WAITING);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("parttimeId", id);
            return data;
        });
        server.route("parttime/info/saveDraft", call -> {
            Store.Account account = call.account();
            Map<String, Object> draft = new LinkedHashMap<>();
            fields(call, draft);
            draft.remove("draftType");
            drafts(account).put(call.need("draftType"), draft);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("draftType", call.param("draftType"));
            return data;
        });
        server.route("parttime/info/getDraft", call -> {
            Object draft = drafts(call.account()).get(call.need("draftType"));
            if (draft == null) {
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("draftType", call.param("draftType"));
            data.put("json", draft);
            return data;
        });
        server.route("parttime/info/getJobInfo", call -> own(store, call.account(), call.need("jobId")));
    }

    /** The form's fields, as sent. */
    private static void fields(BackendServer.Call call, Map<String, Object> into) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!e.getKey().matches("token|appCode|valid_tag|parttimeId")) {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The account's drafts by draftType. */
    private static Map<String, Object> drafts(Store.Account account) {
        return account.drafts;
    }

    static Map<String, Object> own(Store store, Store.Account account, String id) throws BackendServer.ApiError {
        Map<String, Object> job = store.jobs.get(id);
        if (job == null || !account.userId.equals(job.get("userId"))) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "兼职不存在");
        }
        return job;
    }
}
