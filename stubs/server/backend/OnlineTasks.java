/*
 * Backend stand-in (see BackendServer): online tasks. An employer publishes a task (stored unpaid,
 * state 7), pre-pays it (action 4 of pay/order/pays, from the wallet behind the pay password or by
 * Alipay; it then waits for the platform's review, state 0), reads it back with its operation log,
 * and reviews the workers' submissions (pass pays the worker from the pre-paid money, a rejection
 * needs its reason and frees the place again).
 *
 * Records in Store.tasks by id carry the fields of the app's OnLineTaskBean and OnlineJobInfoBean
 * (id, taskState, remainingNum, waitingExamNum, statistics.total_money in cents ...) plus ownerId;
 * workers' submissions are in Store.taskSubmits by submitId, made by submit(...): the workers' app
 * is not part of this project, so tests hand in submissions through it. Workers are the job seekers
 * of Store.seekers (seed-online.json adds a few when absent). The platform's review keeps the reason
 * of a refusal in the task's "reason"; the app's web page of the refusal note is built from the record.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class OnlineTasks {
    /** Task states as the app's lists name them. */
    public static final int REVIEWING = 0, PUBLISHED = 1, REJECTED = 3, CANCELLED = 4, FINISHED = 5, UNPAID = 7, TAKEN_DOWN = 9;
    /** Operation log types as TaskDynamicDialog names them. */
    static final int LOG_PREPAID = 0, LOG_FINISHED = 5, LOG_CREATED = 7;
    /** A submission's examState: waiting, passed, failed. */
    public static final String WAITING = "0", PASSED = "1", FAILED = "2";

    private OnlineTasks() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        store.addSeekers(Store.seedFile("seed-online.json"));
        server.route("onlinetask/info/publish", call -> {
            Store.Account account = call.account();
            Map<String, Object> task = publish(store, account, call.params);
            Map<String, Object> result = new LinkedHashMap<>();
            for (String key : new String[]{"id", "taskName", "taskType", "taskIcon", "taskNum", "taskPrice"}) {
                result.put(key, String.valueOf(task.get(key)));
            }
            result.put("amount", Wallet.money(amount(task)));
            return result;
        });
        server.route("onlinetask/info/getTaskInfo", call -> {
            Map<String, Object> task = owned(call, call.need("taskId"));
            Map<String, Object> info = new LinkedHashMap<>(task);
            info.put("taskId", task.get("id"));
            info.put("tastState", task.get("taskState"));
            return info;
        });
        server.route("onlinetask/submit/getSubmitList", call -> {
            Map<String, Object> task = owned(call, call.need("taskId"));
            String state;
            switch (call.param("queryTab")) {
                case "2":
                    state = PASSED;
                    break;
                case "3":
                    state = FAILED;
                    break;
                default:
                    state = WAITING;
                    break;
            }
            List<Map<String, Object>> submits = submits(store, task).stream()
                    .filter(s -> state.equals(s.get("examState"))).collect(Collectors.toList());
            return BackendServer.page(submits, call.number("pageIndex", 1), call.number("pageSize", 20));
        });
        server.route("onlinetask/take/taskStats", call -> {
            Map<String, Object> task = owned(call, call.need("taskId"));
            List<Map<String, Object>> submits = submits(store, task);
            Map<String, Object> stats = new LinkedHashMap<>();
            stats.put("auditingNum", count(submits, WAITING));
            stats.put("hasPassNum", count(submits, PASSED));
            stats.put("notPassNum", count(submits, FAILED));
            stats.put("remainingNum", task.get("remainingNum"));
            stats.put("totalSubmitNum", submits.size());
            return stats;
        });
        server.route("onlinetask/submit/getSubmitInfo", call -> {
            Map<String, Object> submit = store.taskSubmits.get(call.need("submitId"));
            if (submit == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "提交记录不存在");
            }
            owned(call, (String) submit.get("taskId"));
            return submit;
        });
        server.route("onlinetask/submit/auditSubmit", call -> {
            String takeId = call.need("takeId");
            Map<String, Object> submit = store.taskSubmits.values().stream()
                    .filter(s -> takeId.equals(s.get("takeId"))).findFirst().orElse(null);
            if (submit == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "提交记录不存在");
            }
            Map<String, Object> task = owned(call, (String) submit.get("taskId"));
            String verdict = call.need("examState");
            if (!PASSED.equals(verdict) && !FAILED.equals(verdict)) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "审核结果不正确");
            }
            if (!WAITING.equals(submit.get("examState"))) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "该提交已审核");
            }
            if (FAILED.equals(verdict)) {
                submit.put("examDescription", call.need("examDescription"));
                // the place is free again for another worker
                task.put("remainingNum", (Integer) task.get("remainingNum") + 1);
            } else {
                submit.put("examDescription", call.param("examDescription"));
                pay(task, 1);
            }
            submit.put("examState", verdict);
            submit.put("examEndTimeMills", System.currentTimeMillis());
            recount(store, task);
            return true;
        });
        server.page("jobs/xjTaskInfo", id -> {
            Map<String, Object> task = store.tasks.get(id);
            if (task == null) {
                return null;
            }
            Object reason = task.get("reason");
            return Help.page((String) task.get("taskName"), "单价：" + Wallet.money(new BigDecimal((String) task.get("taskPrice")).movePointLeft(2))
                    + "元 × " + task.get("taskNum") + (reason == null || "".equals(reason) ? "" : "</p><p>拒绝原因：" + reason));
        });
        manage(server);
    }

    /** The task states of the app's three lists (queryTab 1 to 3): awaiting review or payment, published, ended. */
    private static final Map<String, List<Integer>> TABS = new LinkedHashMap<>();

    static {
        TABS.put("1", java.util.Arrays.asList(REVIEWING, UNPAID));
        TABS.put("2", java.util.Collections.singletonList(PUBLISHED));
        TABS.put("3", java.util.Arrays.asList(REJECTED, CANCELLED, FINISHED, 8, TAKEN_DOWN));
    }

    /**
     * The employer's task lists (queryPublishedTasks: a tab, optionally narrowed to one taskState of
     * it, newest first, in pages of the app's BasePageBean), cancelling a task that has not been
     * published yet (action 4; pre-paid money goes back to the wallet) and deleting an ended one
     * (action X, as the list's delete button sends it).
     */
    private static void manage(BackendServer server) {
        Store store = server.store;
        server.route("onlinetask/info/queryPublishedTasks", call -> {
            Store.Account account = call.account();
            List<Integer> states = TABS.get(call.need("queryTab"));
            if (states == null) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "queryTab不正确");
            }
            String only = call.param("taskState");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> task : store.tasks.values()) {
                int state = (Integer) task.get("taskState");
                if (account.userId.equals(task.get("ownerId")) && states.contains(state)
                        && (only.isEmpty() || only.equals(String.valueOf(state)))) {
                    // the list's bean (OnlineJobInfoBean) reads these as text
                    Map<String, Object> row = new LinkedHashMap<>(task);
                    for (String key : new String[]{"taskState", "taskNum", "remainingNum", "waitingExamNum"}) {
                        row.put(key, String.valueOf(task.get(key)));
                    }
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare((Long) b.get("publishTimeMills"), (Long) a.get("publishTimeMills")));
            return BackendServer.page(rows, call.number("pageIndex", 1), call.number("pageSize", 20));
        });
        server.route("onlinetask/info/changeTaskState", call -> {
            Store.Account account = call.account();
            Map<String, Object> task = ownedBy(store, account, call.need("taskId"));
            int state = (Integer) task.get("taskState");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("taskId", task.get("id"));
            switch (call.need("action")) {
                case "4":
                    if (state != REVIEWING && state != UNPAID) {
                        throw new BackendServer.ApiError(BackendServer.FAILED, "该任务当前不能取消");
                    }
                    if (state == REVIEWING) {
                        BigDecimal yuan = amount(task);
                        Wallet.bill(account, Wallet.REFUND, "任务取消退款", true, yuan, Wallet.BALANCE, 1);
                        log(task, CANCELLED, "任务已取消，预支付￥" + Wallet.money(yuan) + "已退回余额");
                    } else {
                        log(task, CANCELLED, "任务已取消");
                    }
                    task.put("taskState", CANCELLED);
                    result.put("taskState", CANCELLED);
                    return result;
                case "X":
                    if (!TABS.get("3").contains(state)) {
                        throw new BackendServer.ApiError(BackendServer.FAILED, "只能删除已结束的任务");
                    }
                    store.tasks.remove(task.get("id"));
                    return result;
                default:
                    throw new BackendServer.ApiError(BackendServer.FAILED, "action不正确");
            }
        });
    }

    /**
     * Stores a new task (blank taskId) or rewrites an unpaid, rejected or cancelled one; either way it
     * waits for its pre-payment.
     */
    public static Map<String, Object> publish(Store store, Store.Account account, Map<String, String> params)
            throws BackendServer.ApiError {
        if (account.company == null) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "请先完善企业信息");
        }
        String taskId = params.getOrDefault("taskId", "").trim();
        Map<String, Object> task;
        if (taskId.isEmpty()) {
            task = new LinkedHashMap<>();
            task.put("id", store.newId());
            task.put("ownerId", account.userId);
            task.put("operLogs", new ArrayList<Map<String, Object>>());
        } else {
            task = ownedBy(store, account, taskId);
            int state = (Integer) task.get("taskState");
            if (state != UNPAID && state != REJECTED && state != CANCELLED) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "该任务当前不能修改");
            }
        }
        String type = BackendServer.need(params, "taskType");
        JsonObject dict = store.dictEntry("onlinetask_type", type);
        if (dict == null) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "任务类型不正确");
        }
        String name = BackendServer.need(params, "taskName");
        if (name.length() < 5 || name.length() > 12) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "任务名称长度为5-12个字");
        }
        int num = BackendServer.number(params.get("taskNum"), 0);
        long price = Math.round(decimal(params.get("taskPrice")));
        int limit = BackendServer.number(params.get("submitTimeLimit"), 0);
        if (num <= 0 || price <= 0 || limit <= 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "任务数量、单价和提交时限须大于0");
        }
        long endMills;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            day.setLenient(false);
            endMills = day.parse(BackendServer.need(params, "endTime")).getTime() + 24L * 3600 * 1000 - 1;
        } catch (ParseException e) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "截止日期不正确");
        }
        if (endMills < System.currentTimeMillis()) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "截止日期不能早于今日");
        }
        List<Map<String, Object>> steps = BackendServer.records(params.getOrDefault("steps", ""));
        if (steps == null || steps.isEmpty() || steps.size() > 5
                || steps.stream().anyMatch(s -> s.get("description") == null || String.valueOf(s.get("description")).trim().isEmpty())) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "请填写任务步骤");
        }
        String archival = BackendServer.need(params, "submitArchivalRequired");
        task.put("taskType", type);
        task.put("taskName", name);
        task.put("taskIcon", dict.has("iconUrl") ? dict.get("iconUrl").getAsString() : "");
        task.put("taskNum", num);
        task.put("taskPrice", String.valueOf(price));
        task.put("deviceRequired", params.getOrDefault("deviceRequired", "0"));
        task.put("reviewTime", params.getOrDefault("reviewTime", ""));
        task.put("endTime", params.get("endTime"));
        task.put("endTimeMills", endMills);
        task.put("description", params.getOrDefault("description", ""));
        task.put("submitArchivalRequired", archival);
        task.put("submitScreenshotRequired", params.getOrDefault("submitScreenshotRequired", ""));
        task.put("province", params.getOrDefault("province", ""));
        task.put("city", params.getOrDefault("city", ""));
        task.put("area", params.getOrDefault("area", ""));
        task.put("steps", steps);
        task.put("submitTimeLimit", String.valueOf(limit));
        task.put("publishTimeMills", System.currentTimeMillis());
        task.put("remainingNum", num);
        task.put("taskState", UNPAID);
        Map<String, String> statistics = new LinkedHashMap<>();
        statistics.put("total_money", "0");
        task.put("statistics", statistics);
        log(task, LOG_CREATED, taskId.isEmpty() ? "任务已创建，等待预支付" : "任务已修改，等待预支付");
        store.tasks.put((String) task.get("id"), task);
        recount(store, task);
        return task;
    }

    /**
     * A worker's submission for a published task, as the workers' app would hand it in: takes one of
     * the remaining places and waits for the employer's review.
     */
    public static Map<String, Object> submit(Store store, String taskId, String seekerId, String content, String screenshot) {
        Map<String, Object> task = store.tasks.get(taskId);
        Map<String, Object> seeker = store.seekers.get(seekerId);
        if (task == null || seeker == null || (Integer) task.get("taskState") != PUBLISHED || (Integer) task.get("remainingNum") <= 0) {
            throw new IllegalStateException("task " + taskId + " takes no submission from " + seekerId);
        }
        Map<String, Object> submit = new LinkedHashMap<>();
        submit.put("submitId", store.newId());
        submit.put("takeId", store.newId());
        submit.put("taskId", taskId);
        submit.put("userId", seekerId);
        submit.put("userName", seeker.get("userName"));
        submit.put("userPhoto", seeker.get("userPhoto"));
        submit.put("content", content);
        submit.put("screenshot", screenshot);
        submit.put("examState", WAITING);
        submit.put("examDescription", "");
        long now = System.currentTimeMillis();
        submit.put("submitTimeMills", now);
        submit.put("examEndTimeMills", now + 24L * 3600 * 1000);
        submit.put("examEndTimeCountDownMills", 24L * 3600 * 1000);
        store.taskSubmits.put((String) submit.get("submitId"), submit);
        task.put("remainingNum", (Integer) task.get("remainingNum") - 1);
        recount(store, task);
        return submit;
    }

    /** The task's total in yuan: unit price (cents) times count. */
    static BigDecimal amount(Map<String, Object> task) {
        return new BigDecimal((String) task.get("taskPrice")).multiply(BigDecimal.valueOf((Integer) task.get("taskNum"))).movePointLeft(2);
    }

    /** Action 4 of pay/order/pays (see Wallet): pre-pays an unpaid task from the wallet or by Alipay. */
    static Object prepay(BackendServer.Call call) throws BackendServer.ApiError {
        Store.Account account = call.account();
        Map<String, Object> task = ownedBy(call.store, account, call.need("taskId"));
        if ((Integer) task.get("taskState") != UNPAID) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "该任务无需支付");
        }
        BigDecimal yuan = amount(task);
        switch (call.need("payWay")) {
            case "0":
                Wallet.checkPayPassword(account, call.param("paypwd"));
                Wallet.spend(account, yuan, Wallet.PREPAY, "任务预支付");
                paid(task, yuan);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("taskId", task.get("id"));
                result.put("taskState", task.get("taskState"));
                return result;
            case "3":
                return Wallet.alipayOrder(call, yuan, (String) task.get("taskName"), () -> {
                    if ((Integer) task.get("taskState") == UNPAID) {
                        Wallet.bill(account, Wallet.PREPAY, "任务预支付", false, yuan, Wallet.ALIPAY, 1);
                        paid(task, yuan);
                    }
                });
            default:
                throw new BackendServer.ApiError(BackendServer.FAILED, "暂不支持该支付方式");
        }
    }

    private static void paid(Map<String, Object> task, BigDecimal yuan) {
        task.put("taskState", REVIEWING);
        log(task, LOG_PREPAID, "已预支付￥" + Wallet.money(yuan) + "，等待平台审核");
    }

    /** Pays the worker for passed submissions: adds their price to the money paid out (cents). */
    private static void pay(Map<String, Object> task, int submissions) {
        @SuppressWarnings("unchecked")
        Map<String, String> statistics = (Map<String, String>) task.get("statistics");
        long paid = Long.parseLong(statistics.get("total_money")) + Long.parseLong((String) task.get("taskPrice")) * submissions;
        statistics.put("total_money", String.valueOf(paid));
    }

    /** Keeps the waiting count current; a task whose places are all passed is finished. */
    private static void recount(Store store, Map<String, Object> task) {
        List<Map<String, Object>> submits = submits(store, task);
        task.put("waitingExamNum", count(submits, WAITING));
        if ((Integer) task.get("taskState") == PUBLISHED && (Integer) task.get("remainingNum") == 0
                && count(submits, WAITING) == 0) {
            task.put("taskState", FINISHED);
            log(task, LOG_FINISHED, "任务数量已完成");
        }
    }

    @SuppressWarnings("unchecked")
    private static void log(Map<String, Object> task, int type, String remark) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("operTimeMills", System.currentTimeMillis());
        entry.put("operType", type);
        entry.put("remark", remark);
        ((List<Map<String, Object>>) task.get("operLogs")).add(entry);
    }

    private static List<Map<String, Object>> submits(Store store, Map<String, Object> task) {
        return store.taskSubmits.values().stream().filter(s -> task.get("id").equals(s.get("taskId"))).collect(Collectors.toList());
    }

    private static int count(List<Map<String, Object>> submits, String state) {
        return (int) submits.stream().filter(s -> state.equals(s.get("examState"))).count();
    }

    private static Map<String, Object> owned(BackendServer.Call call, String taskId) throws BackendServer.ApiError {
        return ownedBy(call.store, call.account(), taskId);
    }

    private static Map<String, Object> ownedBy(Store store, Store.Account account, String taskId) throws BackendServer.ApiError {
        Map<String, Object> task = store.tasks.get(taskId);
        if (task == null || !account.userId.equals(task.get("ownerId"))) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "任务不存在");
        }
        return task;
    }

    private static double decimal(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
