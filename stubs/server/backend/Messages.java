/*
 * Backend stand-in (see BackendServer): notices and consultations. A notice (Store.notices, under
 * the field names of the app's SystemNotificationBean) is a system notice (msgType 0) or job news
 * (msgType 1), sent to one account or, when seeded from seed-main.json, to every account; its
 * msgExt names the link (pushType) and the link's argument (msgArgs, e.g. a job id). Each account
 * reads its unread notices and marks a whole type read. Consultations are the IM dialogues (see
 * Im) that job seekers opened about a job (extendData = the job id); the job's owner lists them
 * with their last message and the messages not yet read.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Messages {
    /** msgType of a notice: a system notice, job news. */
    public static final int SYSTEM = 0, JOB_NEWS = 1;

    private Messages() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        for (JsonElement notice : Store.seedFile("seed-main.json").getAsJsonArray("notices")) {
            Map<String, Object> record = new Gson().fromJson(notice, new TypeToken<Map<String, Object>>() {
            }.getType());
            record.put("msgType", ((Number) record.get("msgType")).intValue());
            store.notices.put((String) record.get("id"), record);
        }
        server.route("app/notice/getUnReadList", call -> {
            Store.Account account = call.account();
            List<Map<String, Object>> unread = new ArrayList<>();
            for (Map<String, Object> notice : store.notices.values()) {
                if (isFor(notice, account) && !account.readNotices.contains(notice.get("id"))) {
                    Map<String, Object> row = new LinkedHashMap<>(notice);
                    row.put("userId", account.userId);
                    unread.add(0, row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("noticeUnReadList", BackendServer.page(unread, 1, unread.size()));
            data.put("imUnReadList", new LinkedHashMap<>());
            return data;
        });
        server.route("app/notice/setNoticeToRead", call -> {
            Store.Account account = call.account();
            int type = Integer.parseInt(call.need("noticeType"));
            for (Map<String, Object> notice : store.notices.values()) {
                if (isFor(notice, account) && ((Number) notice.get("msgType")).intValue() == type) {
                    account.readNotices.add((String) notice.get("id"));
                }
            }
            return null;
        });
        server.route("parttime/info/getChatList", call -> {
            Store.Account account = call.account();
            String jobId = call.need("jobId");
            Jobs.own(store, account, jobId);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> dialogue : store.dialogues.values()) {
                if (!jobId.equals(dialogue.get("extendData")) || messages(dialogue).isEmpty()) {
                    continue;
                }
                String seekerId = account.userId.equals(dialogue.get("sendId")) ? (String) dialogue.get("receivId") : (String) dialogue.get("sendId");
                Map<String, Object> seeker = store.seekers.getOrDefault(seekerId, new LinkedHashMap<>());
                List<Map<String, Object>> messages = messages(dialogue);
                Map<String, Object> last = messages.get(messages.size() - 1);
                long read = Im.readTimes(dialogue).getOrDefault(account.userId, 0L);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("dialoguleId", dialogue.get("dialoguleId"));
                row.put("userIcon", seeker.getOrDefault("userPhoto", ""));
                row.put("userName", seeker.getOrDefault("userName", ""));
                row.put("sendUserId", seekerId);
                row.put("register", String.valueOf(last.get("time")));
                row.put("content", last.get("content"));
                row.put("count", messages.stream().filter(m -> (Long) m.get("time") > read && seekerId.equals(m.get("from"))).count());
                rows.add(0, row);
            }
            return call.page(rows);
        });
    }

    private static boolean isFor(Map<String, Object> notice, Store.Account account) {
        Object to = notice.get("toUserId");
        return to == null || "".equals(to) || account.userId.equals(to);
    }

    /**
     * Sends a notice to one account (what the real server does when a job, a certification or a
     * task changes): pushType and msgArgs make its 【link】.
     */
    public static synchronized Map<String, Object> notify(Store store, Store.Account account, int msgType, String pushType,
                                                          String msgArgs, String title, String content) {
        Map<String, Object> notice = new LinkedHashMap<>();
        String now = BackendServer.now();
        notice.put("id", store.newId());
        notice.put("toUserId", account.userId);
        notice.put("msgType", msgType);
        notice.put("msgTitle", title);
        notice.put("msgContent", content);
        notice.put("msgPicUrl", "");
        notice.put("createTime", now);
        notice.put("updateTime", now);
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("pushType", pushType);
        ext.put("msgArgs", msgArgs);
        notice.put("msgExt", ext);
        store.notices.put((String) notice.get("id"), notice);
        return notice;
    }

    /**
     * A job seeker's message about a job to its owner (the seeker's app is not part of this
     * project): it goes into the dialogue of the two for that job.
     */
    public static synchronized Map<String, Object> consult(Store store, String seekerId, String jobId, String content) {
        Map<String, Object> job = store.jobs.get(jobId);
        Map<String, Object> dialogue = Im.dialogue(store, seekerId, (String) job.get("userId"), "1", jobId);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("from", seekerId);
        message.put("content", content);
        message.put("time", System.currentTimeMillis());
        messages(dialogue).add(message);
        return dialogue;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(Map<String, Object> dialogue) {
        return (List<Map<String, Object>>) dialogue.computeIfAbsent("messages", k -> new ArrayList<Map<String, Object>>());
    }
}
