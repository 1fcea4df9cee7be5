/*
 * Backend stand-in (see BackendServer): offline part-time jobs and their drafts. A job is kept in
 * Store.jobs under its parttimeId with the form's fields under the names of the app's JobInfoBean,
 * plus parttimeId, userId (the owner), state (0 awaiting review) and createTime. Only a certified
 * company may publish; an edited job goes back to review. The platform's review keeps the reason of a
 * refusal (state 3) or a take-down (9) in the record's "reason". The web pages the app opens for a job
 * (its detail, the reason) are built from the record.
 */
package backend;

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
                job.put("createTime", BackendServer.now());
                account.drafts.remove("1");
            } else {
                job = own(store, account, id);
            }
            fields(call, job);
            job.put("state", WAITING);
            store.jobs.put(id, job);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("parttimeId", id);
            return data;
        });
        server.route("parttime/info/saveDraft", call -> {
            Store.Account account = call.account();
            Map<String, Object> draft = new LinkedHashMap<>();
            fields(call, draft);
            draft.remove("draftType");
            account.drafts.put(call.need("draftType"), draft);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("draftType", call.param("draftType"));
            return data;
        });
        server.route("parttime/info/getDraft", call -> {
            Object draft = call.account().drafts.get(call.need("draftType"));
            if (draft == null) {
                return null;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("draftType", call.param("draftType"));
            data.put("json", draft);
            return data;
        });
        server.route("parttime/info/getJobInfo", call -> own(store, call.account(), call.need("jobId")));
        server.page("jobs/jobDetail", id -> page(store, store.jobs.get(id)));
        server.page("jobs/xjInfo", id -> page(store, store.jobs.get(id)));
        manage(server);
    }

    /** States an employer may move a job to (updateCompanyState), each from the states it may come from. */
    private static final Map<Integer, java.util.List<Integer>> MOVES = new LinkedHashMap<>();

    static {
        MOVES.put(4, java.util.Arrays.asList(0, 2));   // cancel publishing: awaiting review or payment
        MOVES.put(6, java.util.Collections.singletonList(1));   // close sign-up: recruiting
        MOVES.put(5, java.util.Arrays.asList(1, 6));   // end the job: recruiting or sign-up closed
    }

    /** States of a finished job, the only ones that may be deleted. */
    private static final java.util.List<Integer> FINISHED = java.util.Arrays.asList(3, 4, 5, 9);

    /**
     * The employer's job lists by state ("0|2", "1|6", "3|4|5|9" or one state), newest first, in
     * pages of the app's BasePageBean (page: the number of pages) with rows of its JobBean;
     * changing a job's state; deleting a finished job. The counters of a row (enrollNum, adviceNum,
     * balanceNum) are kept on the job record by the endpoints of sign-ups, consultations and pay.
     */
    private static void manage(BackendServer server) {
        Store store = server.store;
        server.route("parttime/info/getJobManageList", call -> {
            Store.Account account = call.account();
            java.util.Set<Integer> states = new java.util.HashSet<>();
            for (String state : call.need("state").split("\\|")) {
                states.add(Integer.parseInt(state.trim()));
            }
            java.util.List<Map<String, Object>> rows = new java.util.ArrayList<>();
            for (Map<String, Object> job : store.jobs.values()) {
                if (account.userId.equals(job.get("userId")) && states.contains(state(job))) {
                    rows.add(0, row(store, account, job));
                }
            }
            return call.page(rows);
        });
        server.route("parttime/info/updateCompanyState", call -> {
            Map<String, Object> job = own(store, call.account(), call.need("id"));
            int state = Integer.parseInt(call.need("state"));
            java.util.List<Integer> from = MOVES.get(state);
            if (from == null || !from.contains(state(job))) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "该兼职当前不能进行此操作");
            }
            job.put("state", state);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("parttimeId", job.get("parttimeId"));
            data.put("state", state);
            return data;
        });
        server.route("parttime/info/delete", call -> {
            Map<String, Object> job = own(store, call.account(), call.need("parttimeId"));
            if (!FINISHED.contains(state(job))) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "只能删除已结束的兼职");
            }
            store.jobs.remove(job.get("parttimeId"));
            return null;
        });
    }

    private static int state(Map<String, Object> job) {
        return Integer.parseInt(String.valueOf(job.get("state")));
    }

    /** A job as the lists show it (the app's JobBean). */
    private static Map<String, Object> row(Store store, Store.Account account, Map<String, Object> job) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("parttimeId", job.get("parttimeId"));
        row.put("name", job.get("name"));
        com.google.gson.JsonObject type = store.dictEntry("job_type", String.valueOf(job.get("jobType")));
        if (type != null) {
            row.put("jobName", type.get("label").getAsString());
        }
        row.put("companyPic", account.company == null ? null : account.company.get("logo"));
        java.util.List<String> areas = new java.util.ArrayList<>();
        for (Map<String, Object> place : places(job)) {
            String name = district(store, place);
            if (name != null) {
                areas.add(name);
            }
        }
        row.put("area", String.join(",", areas));
        row.put("createTime", job.get("createTime"));
        row.put("money", job.get("money"));
        row.put("payUnit", job.get("payUnit"));
        row.put("state", state(job));
        for (String counter : new String[]{"enrollNum", "adviceNum", "balanceNum"}) {
            row.put(counter, job.getOrDefault(counter, 0));
        }
        return row;
    }

    /** The job's work places; none when they are not parsable. */
    private static java.util.List<Map<String, Object>> places(Map<String, Object> job) {
        java.util.List<Map<String, Object>> address = BackendServer.records(String.valueOf(job.get("address")));
        return address == null ? java.util.Collections.<Map<String, Object>>emptyList() : address;
    }

    /** The district name of a work place (else its city's) in the zone dictionary, or null. */
    private static String district(Store store, Map<String, Object> place) {
        Object area = place.get("area") != null && !"".equals(place.get("area")) ? place.get("area") : place.get("city");
        return area == null ? null : store.zoneName(String.valueOf(area));
    }

    /** A job's web page: its name, pay, places and the reason where there is one; null for no job. */
    private static byte[] page(Store store, Map<String, Object> job) {
        if (job == null) {
            return null;
        }
        com.google.gson.JsonObject unit = store.dictEntry("pay_unit_type", String.valueOf(job.get("payUnit")));
        StringBuilder body = new StringBuilder("薪资：").append(job.get("money")).append(unit == null ? "" : unit.get("label").getAsString());
        for (Map<String, Object> place : places(job)) {
            String name = district(store, place);
            body.append("</p><p>工作地点：").append(name == null ? "" : name + " ").append(place.get("address"));
        }
        if (places(job).isEmpty()) {
            body.append("</p><p>工作地点：不限");
        }
        Object reason = job.get("reason");
        if (reason != null && !"".equals(reason)) {
            body.append("</p><p>").append(state(job) == 9 ? "下架原因：" : "拒绝原因：").append(reason);
        }
        return Help.page(String.valueOf(job.get("name")), body.toString());
    }

    /** The form's fields, as sent. */
    private static void fields(BackendServer.Call call, Map<String, Object> into) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            if (!e.getKey().matches("token|appCode|valid_tag|parttimeId")) {
                into.put(e.getKey(), e.getValue());
            }
        }
    }

    static Map<String, Object> own(Store store, Store.Account account, String id) throws BackendServer.ApiError {
        Map<String, Object> job = store.jobs.get(id);
        if (job == null || !account.userId.equals(job.get("userId"))) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "兼职不存在");
        }
        return job;
    }
}
