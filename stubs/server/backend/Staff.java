/*
 * Backend stand-in (see BackendServer): the people of an offline job. Sign-ups (Store.signUps, by
 * rId: parttimeId, userId of a job seeker in Store.seekers, status 0 signed up / 2 refused / 3 hired,
 * createTime, workTime, workArea), the on-site sign-up code, attendance records (Store.attendance,
 * one per worker and day: signInState/signOutState 0 none, 1 signed, 2 rejected, 3 made up,
 * 4 corrected, 5 offline) and the job's attendance range, and salary settlements (Store.settlements,
 * paid from the wallet behind the pay password or by Alipay, through Wallet's pay/order/pays action 3).
 * Amounts are in cents (fen) as the app sends and reads them. Sign-ups come from job seekers (signUp).
 */
package backend;

import static backend.BackendServer.number;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Staff {
    /** Sign-up states. */
    public static final int SIGNED_UP = 0, REFUSED = 2, HIRED = 3;
    /** Sign states of an attendance record. */
    public static final int NONE = 0, SIGNED = 1, REJECTED = 2, MADE_UP = 3, CORRECTED = 4, OFFLINE = 5;
    private static final String[] STATE_DESC = {"未打卡", "正常", "驳回", "补卡", "修正", "离线"};

    private Staff() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        applicants(server, store);
        attendance(server, store);
        payroll(server, store);
    }

    // ---------------------------------------------------------------- sign-ups

    private static void applicants(BackendServer server, Store store) {
        server.route("parttime/relation/getUserListByParttimeId", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            int status = Integer.parseInt(call.need("status"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> signUp : store.signUps.values()) {
                if (job.get("parttimeId").equals(signUp.get("parttimeId")) && number(signUp.get("status"), 0) == status) {
                    rows.add(0, applicant(store, signUp));
                }
            }
            return call.page(rows);
        });
        server.route("parttime/relation/employParttime", call -> move(store, call, HIRED));
        server.route("parttime/relation/rejectParttime", call -> move(store, call, REFUSED));
        server.route("qrCode/getSceneSignInCodeData", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            // A fresh code each time; a job seeker's scan is valid with the latest one only.
            String code = "sceneSignIn|" + job.get("parttimeId") + "|" + store.newId();
            job.put("sceneCode", code);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("codeData", code);
            return data;
        });
    }

    /** A job seeker signs up for a job (the seekers' app does this on the real platform). */
    public static Map<String, Object> signUp(Store store, String parttimeId, String userId, String workTime, String workArea) {
        Map<String, Object> signUp = new LinkedHashMap<>();
        String id = store.newId();
        signUp.put("rId", id);
        signUp.put("parttimeId", parttimeId);
        signUp.put("userId", userId);
        signUp.put("status", SIGNED_UP);
        signUp.put("createTime", BackendServer.now());
        signUp.put("workTime", workTime);
        signUp.put("workArea", workArea);
        store.signUps.put(id, signUp);
        count(store, parttimeId);
        return signUp;
    }

    private static Object move(Store store, BackendServer.Call call, int status) throws BackendServer.ApiError {
        Store.Account account = call.account();
        int success = 0, fail = 0;
        String[] ids = call.need("ids").split("\\|");
        for (String id : ids) {
            Map<String, Object> signUp = store.signUps.get(id.trim());
            if (signUp == null || number(signUp.get("status"), 0) != SIGNED_UP) {
                fail++;
                continue;
            }
            Jobs.own(store, account, (String) signUp.get("parttimeId"));
            signUp.put("status", status);
            count(store, (String) signUp.get("parttimeId"));
            success++;
        }
        if (success == 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "所选报名已处理");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("size", String.valueOf(success + fail));
        data.put("successCount", String.valueOf(success));
        data.put("failCount", String.valueOf(fail));
        return data;
    }

    /** The job's enrollNum counter (JobBean): its open sign-ups. */
    private static void count(Store store, String parttimeId) {
        Map<String, Object> job = store.jobs.get(parttimeId);
        if (job != null) {
            job.put("enrollNum", store.signUps.values().stream().filter(s -> parttimeId.equals(s.get("parttimeId"))
                    && number(s.get("status"), 0) == SIGNED_UP).count());
        }
    }

    /** A sign-up as the app's ApplyDataBean. */
    private static Map<String, Object> applicant(Store store, Map<String, Object> signUp) {
        Map<String, Object> seeker = seeker(store, (String) signUp.get("userId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rId", signUp.get("rId"));
        row.put("userId", signUp.get("userId"));
        row.put("userName", seeker.get("userName"));
        row.put("userPhone", seeker.get("telephone"));
        row.put("photoUrl", seeker.get("userPhoto"));
        row.put("userSex", number(seeker.get("sexCode"), 0));
        row.put("authState", number(seeker.get("isIdentity"), 0));
        row.put("createTime", signUp.get("createTime"));
        row.put("workTime", signUp.get("workTime"));
        row.put("workArea", signUp.get("workArea"));
        return row;
    }

    private static List<String> hired(Store store, Object parttimeId) {
        List<String> users = new ArrayList<>();
        for (Map<String, Object> signUp : store.signUps.values()) {
            if (parttimeId.equals(signUp.get("parttimeId")) && number(signUp.get("status"), 0) == HIRED
                    && !users.contains(signUp.get("userId"))) {
                users.add((String) signUp.get("userId"));
            }
        }
        return users;
    }

    // ---------------------------------------------------------------- attendance

    private static void attendance(BackendServer server, Store store) {
        // One day's records of the hired workers (signDate), or all days of one worker (userId).
        server.route("parttime/attendance/listByDate", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            String date = call.param("signDate"), userId = call.param("userId");
            if (date.isEmpty() && userId.isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "signDate is required");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!date.isEmpty()) {
                for (String user : hired(store, job.get("parttimeId"))) {
                    if (userId.isEmpty() || userId.equals(user)) {
                        Map<String, Object> record = store.attendance.get(key(job.get("parttimeId"), user, date));
                        rows.add(row(store, record != null ? record : attend(null, (String) job.get("parttimeId"), user, date, NONE, NONE)));
                    }
                }
            } else {
                for (Map<String, Object> record : store.attendance.values()) {
                    if (job.get("parttimeId").equals(record.get("parttimeId")) && userId.equals(record.get("userId"))) {
                        rows.add(row(store, record));
                    }
                }
                rows.sort((a, b) -> ((String) b.get("signDate")).compareTo((String) a.get("signDate")));
            }
            return BackendServer.page(rows, call.number("pageIndex", 1), call.number("pageSize", 1000));
        });
        server.route("parttime/attendance/getRangeConfig", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("distance", job.get("attendanceDistance"));
            return data;
        });
        server.route("parttime/attendance/setRange", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            int distance;
            try {
                distance = Integer.parseInt(call.need("distance"));
            } catch (NumberFormatException e) {
                distance = 0;
            }
            if (distance <= 0) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "考勤范围不正确");
            }
            job.put("attendanceDistance", distance);
            return Collections.singletonMap("distance", distance);
        });
        // Reject (signState 2) or correct (4) the chosen workers' records of a day, with the explanation.
        server.route("parttime/attendance/update", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            String date = call.need("signDate");
            int state = Integer.parseInt(call.need("signState"));
            if (state != REJECTED && state != CORRECTED) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "操作类型不正确");
            }
            if (state == REJECTED && call.param("updateInfo").trim().isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "请输入考勤变更说明");
            }
            int count = 0;
            for (String user : workers(store, job, call.need("userIds"))) {
                Map<String, Object> record = record(store, job, user, date);
                record.put("signInState", state);
                record.put("signOutState", state);
                record.put("updateInfo", call.param("updateInfo"));
                // The app sends the corrected times as HH:mm of the record's day.
                if (!call.param("actualSignInTime").isEmpty()) {
                    record.put("signInTime", date + " " + call.param("actualSignInTime") + ":00");
                }
                if (!call.param("actualSignOutTime").isEmpty()) {
                    record.put("signOutTime", date + " " + call.param("actualSignOutTime") + ":00");
                }
                count++;
            }
            return Collections.singletonMap("count", count);
        });
        server.route("parttime/attendance/setRemarkConfirm", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            String date = call.need("signDate");
            String remark = call.need("remark");
            int count = 0;
            for (String user : workers(store, job, call.need("userIds"))) {
                record(store, job, user, date).put("remarkConfirm", remark);
                count++;
            }
            return Collections.singletonMap("count", count);
        });
        // The remark and photos a worker left with an offline sign-in (signType 0) or sign-out (1).
        server.route("parttime/attendance/getAttendanceInfo", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            Map<String, Object> record = store.attendance.get(key(job.get("parttimeId"), call.need("userId"), call.need("signDate")));
            String side = "1".equals(call.param("signType")) ? "signOut" : "signIn";
            if (record == null || number(record.get(side + "State"), 0) != OFFLINE) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "没有离线打卡信息");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("remark", record.get(side + "Remark"));
            data.put("photo", record.get(side + "Photo"));
            return data;
        });
        // Per worker: days signed in and out (normal) and days with a missing or rejected sign.
        server.route("parttime/attendance/stats", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String user : hired(store, job.get("parttimeId"))) {
                Map<String, Object> seeker = seeker(store, user);
                int normal = 0, missing = 0;
                for (Map<String, Object> record : store.attendance.values()) {
                    if (job.get("parttimeId").equals(record.get("parttimeId")) && user.equals(record.get("userId"))) {
                        if (signed(record.get("signInState")) && signed(record.get("signOutState"))) {
                            normal++;
                        } else {
                            missing++;
                        }
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", user);
                row.put("userName", seeker.get("userName"));
                row.put("photoUrl", seeker.get("userPhoto"));
                row.put("normal", normal);
                row.put("missing", missing);
                rows.add(row);
            }
            return call.page(rows);
        });
    }

    /** A worker's sign-in and sign-out of a day (the workers' app does this on the real platform). */
    public static Map<String, Object> attend(Store store, String parttimeId, String userId, String date, int signInState, int signOutState) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("parttimeId", parttimeId);
        record.put("userId", userId);
        record.put("signDate", date);
        record.put("signInState", signInState);
        record.put("signInTime", signInState == NONE ? "" : date + " 09:00:00");
        record.put("signOutState", signOutState);
        record.put("signOutTime", signOutState == NONE ? "" : date + " 18:00:00");
        record.put("remarkConfirm", "");
        if (store != null) {
            store.attendance.put(key(parttimeId, userId, date), record);
        }
        return record;
    }

    private static Map<String, Object> record(Store store, Map<String, Object> job, String user, String date) {
        return store.attendance.computeIfAbsent(key(job.get("parttimeId"), user, date),
                k -> attend(null, (String) job.get("parttimeId"), user, date, NONE, NONE));
    }

    /** The hired workers named in "a|b"; anyone else is refused. */
    private static List<String> workers(Store store, Map<String, Object> job, String ids) throws BackendServer.ApiError {
        List<String> users = new ArrayList<>();
        List<String> hired = hired(store, job.get("parttimeId"));
        for (String id : ids.split("\\|")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (!hired.contains(id.trim())) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "该人员未被录用");
            }
            users.add(id.trim());
        }
        return users;
    }

    /** A record as the app's AttendanceDataBean. */
    private static Map<String, Object> row(Store store, Map<String, Object> record) {
        Map<String, Object> seeker = seeker(store, (String) record.get("userId"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", record.get("userId"));
        row.put("userName", seeker.get("userName"));
        row.put("photoUrl", seeker.get("userPhoto"));
        row.put("signDate", record.get("signDate"));
        for (String side : new String[]{"signIn", "signOut"}) {
            row.put(side + "Time", record.get(side + "Time"));
            row.put(side + "State", String.valueOf(number(record.get(side + "State"), 0)));
            row.put(side + "StateDesc", STATE_DESC[number(record.get(side + "State"), 0)]);
        }
        row.put("remarkConfirm", record.get("remarkConfirm"));
        return row;
    }

    private static boolean signed(Object state) {
        int s = number(state, 0);
        return s != NONE && s != REJECTED;
    }

    private static String key(Object parttimeId, String userId, String date) {
        return parttimeId + "|" + userId + "|" + date;
    }

    // ---------------------------------------------------------------- payroll

    private static void payroll(BackendServer server, Store store) {
        // The hired workers to pay, as PayRollBean: days signed, salary due since the last settlement.
        server.route("pay/parttime/payStats", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String user : hired(store, job.get("parttimeId"))) {
                Map<String, Object> seeker = seeker(store, user);
                Map<String, Object> last = null;
                long paid = 0;
                int payTimes = 0;
                for (Map<String, Object> settlement : store.settlements.values()) {
                    for (Map<String, Object> item : items(settlement, job, user)) {
                        paid += Long.parseLong(String.valueOf(item.get("money")));
                        payTimes++;
                        last = settlement;
                    }
                }
                int due = signTimes(store, job, user, last == null ? "" : next((String) last.get("endDate")), "9999-12-31");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", user);
                row.put("userName", seeker.get("userName"));
                row.put("photoUrl", seeker.get("userPhoto"));
                row.put("sexCode", number(seeker.get("sexCode"), 0));
                row.put("userSex", number(seeker.get("sexCode"), 0));
                row.put("signTimes", signTimes(store, job, user, "", "9999-12-31"));
                row.put("salary", String.valueOf(unitCents(job) * due));
                row.put("payTimes", payTimes);
                row.put("payAmount", String.valueOf(paid));
                row.put("lastBeginDate", last == null ? "" : last.get("beginDate"));
                row.put("lastEndDate", last == null ? "" : last.get("endDate"));
                row.put("lastPayTime", last == null ? "" : last.get("payTime"));
                rows.add(row);
            }
            return call.page(rows);
        });
        // The chosen workers' days signed within a settlement period, as PayRollMoneyBean.
        server.route("pay/parttime/userPayStats", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            String begin = call.need("beginDate"), end = call.need("endDate");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String user : workers(store, job, call.need("userId"))) {
                Map<String, Object> seeker = seeker(store, user);
                Map<String, Object> last = null;
                for (Map<String, Object> settlement : store.settlements.values()) {
                    if (!items(settlement, job, user).isEmpty()) {
                        last = settlement;
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", user);
                row.put("userName", seeker.get("userName"));
                row.put("photoUrl", seeker.get("userPhoto"));
                row.put("sexCode", number(seeker.get("sexCode"), 0));
                row.put("signTimes", signTimes(store, job, user, begin, end));
                row.put("lastDeginDate", last == null ? "" : last.get("beginDate"));
                row.put("lastEndDate", last == null ? "" : last.get("endDate"));
                row.put("lastPayTime", last == null ? "" : last.get("payTime"));
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", rows);
            return data;
        });
        // A job's paid settlements (PayRollRecordBean), newest first, with the total paid.
        server.route("pay/parttime/payTimesStats", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            long total = 0;
            for (Map<String, Object> settlement : store.settlements.values()) {
                if (job.get("parttimeId").equals(settlement.get("parttimeId"))) {
                    Map<String, Object> row = new LinkedHashMap<>(settlement);
                    row.remove("items");
                    rows.add(0, row);
                    total += Long.parseLong((String) settlement.get("amount"));
                }
            }
            Map<String, Object> page = call.page(rows);
            page.put("totalAmount", String.valueOf(total));
            return page;
        });
        // One settlement's workers (PayInfoDetailBean).
        server.route("pay/parttime/payDetails", call -> {
            Store.Account account = call.account();
            Map<String, Object> settlement = store.settlements.get(call.need("payId"));
            if (settlement == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "结算记录不存在");
            }
            Jobs.own(store, account, (String) settlement.get("parttimeId"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) settlement.get("items");
            return call.page(items);
        });
        // One worker's sign days with the salary each earned (PayRollDetailBean).
        server.route("pay/roll/getSalarySigns", call -> {
            Map<String, Object> job = Jobs.own(store, call.account(), call.need("parttimeId"));
            String user = call.need("staffId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> record : store.attendance.values()) {
                if (job.get("parttimeId").equals(record.get("parttimeId")) && user.equals(record.get("userId"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("signTime", date((String) record.get("signDate")).getTime());
                    row.put("signState", number(record.get("signInState"), 0));
                    row.put("salary", signed(record.get("signInState")) ? unitCents(job) : 0);
                    rows.add(row);
                }
            }
            return call.page(rows);
        });
    }

    /** Action 3 of pay/order/pays (see Wallet): pays a settlement from the wallet or by Alipay. */
    static Object paySalary(BackendServer.Call call) throws BackendServer.ApiError {
        Store store = call.store;
        Store.Account account = call.account();
        Map<String, Object> job = Jobs.own(store, account, call.need("parttimeId"));
        Map<String, Object> settlement = settlement(store, call, job);
        BigDecimal yuan = new BigDecimal((String) settlement.get("amount")).movePointLeft(2);
        if ("0".equals(call.param("payWay"))) {
            Wallet.checkPayPassword(account, call.param("paypwd"));
            Wallet.spend(account, yuan, Wallet.SALARY, "工资结算");
            store.settlements.put((String) settlement.get("payId"), settlement);
            Map<String, String> data = new LinkedHashMap<>();
            data.put("html", "");
            return data;
        }
        if ("3".equals(call.param("payWay"))) {
            return Wallet.alipayOrder(call, yuan, "工资结算", () -> {
                Wallet.bill(account, Wallet.SALARY, "工资结算", false, yuan, Wallet.ALIPAY, 1);
                settlement.put("payTime", BackendServer.now());
                store.settlements.put((String) settlement.get("payId"), settlement);
            });
        }
        throw new BackendServer.ApiError(BackendServer.FAILED, "不支持的支付方式");
    }

    /** A settlement from the pay form: hired workers, positive amounts in cents adding up to the total. */
    private static Map<String, Object> settlement(Store store, BackendServer.Call call, Map<String, Object> job)
            throws BackendServer.ApiError {
        String begin = call.need("beginDate"), end = call.need("endDate");
        if (end.compareTo(begin) < 0) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "结束日期不能晚于开始日期");
        }
        List<Map<String, Object>> sent = BackendServer.records(call.need("items"));
        if (sent == null || sent.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "请选择结算人员");
        }
        List<String> hired = hired(store, job.get("parttimeId"));
        List<Map<String, Object>> items = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> item : sent) {
            String user = String.valueOf(item.get("userId"));
            long money;
            try {
                money = Long.parseLong(String.valueOf(item.get("money")));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (!hired.contains(user)) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "该人员未被录用");
            }
            if (money <= 0) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "金额不正确");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("userId", user);
            detail.put("userName", seeker(store, user).get("userName"));
            detail.put("signTimes", signTimes(store, job, user, begin, end));
            detail.put("money", String.valueOf(money));
            detail.put("remark", item.get("remark") == null ? "" : item.get("remark"));
            items.add(detail);
            total += money;
        }
        if (!String.valueOf(total).equals(call.need("amount"))) {
            throw new BackendServer.ApiError(BackendServer.FAILED, "金额不正确");
        }
        Map<String, Object> settlement = new LinkedHashMap<>();
        settlement.put("payId", store.newId());
        settlement.put("parttimeId", job.get("parttimeId"));
        settlement.put("payTime", BackendServer.now());
        settlement.put("beginDate", begin);
        settlement.put("endDate", end);
        settlement.put("userNum", items.size());
        settlement.put("amount", String.valueOf(total));
        settlement.put("items", items);
        return settlement;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> settlement, Map<String, Object> job, String user) {
        List<Map<String, Object>> found = new ArrayList<>();
        if (job.get("parttimeId").equals(settlement.get("parttimeId"))) {
            for (Map<String, Object> item : (List<Map<String, Object>>) settlement.get("items")) {
                if (user.equals(item.get("userId"))) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    /** Days a worker signed in within [begin, end] (yyyy-MM-dd). */
    private static int signTimes(Store store, Map<String, Object> job, String user, String begin, String end) {
        int times = 0;
        for (Map<String, Object> record : store.attendance.values()) {
            String day = (String) record.get("signDate");
            if (job.get("parttimeId").equals(record.get("parttimeId")) && user.equals(record.get("userId"))
                    && signed(record.get("signInState")) && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                times++;
            }
        }
        return times;
    }

    /** The job's pay per unit (yuan, as published) in cents. */
    private static long unitCents(Map<String, Object> job) {
        try {
            return new BigDecimal(String.valueOf(job.get("money"))).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- common

    private static Map<String, Object> seeker(Store store, String userId) {
        Map<String, Object> seeker = store.seekers.get(userId);
        return seeker != null ? seeker : new LinkedHashMap<>();
    }

    private static Date date(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }

    private static String next(String day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date(day).getTime() + 36L * 3600 * 1000));
    }

}
