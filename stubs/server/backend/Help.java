/*
 * Backend stand-in (see BackendServer): help questions and their answer pages, the user agreement and
 * download pages (seed-wallet.json), and feedback threads (Store.feedbacks). A platform reply is
 * added with reply(...), as the platform's staff would.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Help {
    /** The userId of the platform's replies in a feedback thread. */
    public static final String PLATFORM = "platform";

    private Help() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        JsonObject seed = Store.seedFile("seed-wallet.json");
        List<Map<String, Object>> questions = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("helpQuestions")) {
            JsonObject q = e.getAsJsonObject();
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("questionId", q.get("questionId").getAsString());
            question.put("title", q.get("title").getAsString());
            questions.add(question);
            store.files.put("helpfeedback/help/helpcon/" + q.get("questionId").getAsString(),
                    page(q.get("title").getAsString(), q.get("answer").getAsString()));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            store.files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        // "换一换": a random pageSize of the questions on every call.
        server.route("question/questionhelp/randomChange", call -> {
            List<Map<String, Object>> shuffled = new ArrayList<>(questions);
            Collections.shuffle(shuffled, store.random);
            int size = Math.min(shuffled.size(), call.number("pageSize", 10));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", shuffled.subList(0, size));
            return page;
        });
        // A new feedback, or with a feedbackId a follow-up message in its thread.
        server.route("question/feedbacksuggest/saveFeedbackSuggest", call -> {
            Store.Account account = call.account();
            String feedbackId = call.param("feedbackId");
            Map<String, Object> feedback;
            if (feedbackId.isEmpty()) {
                String content = call.need("content");
                feedback = new LinkedHashMap<>();
                feedback.put("feedbackId", store.newId());
                feedback.put("userId", account.userId);
                feedback.put("mold", BackendServer.number(call.need("mold"), 0));
                feedback.put("type", call.need("type"));
                feedback.put("contact", call.param("contact"));
                feedback.put("content", content);
                feedback.put("pictureUrl", call.param("pictureUrl"));
                feedback.put("createTime", BackendServer.now());
                feedback.put("status", 0);
                feedback.put("messages", new ArrayList<Map<String, Object>>());
                store.feedbacks.put((String) feedback.get("feedbackId"), feedback);
            } else {
                feedback = own(store, account, feedbackId);
                if (call.param("content").isEmpty() && call.param("pictureUrl").isEmpty()) {
                    throw new BackendServer.ApiError(BackendServer.FAILED, "content is required");
                }
            }
            message(feedback, account.userId, call.param("content"), call.param("pictureUrl"));
            return null;
        });
        server.route("question/feedbacksuggest/getMyFeedbackSuggestList", call -> {
            Store.Account account = call.account();
            List<Map<String, Object>> mine = store.feedbacks.values().stream()
                    .filter(f -> account.userId.equals(f.get("userId"))).map(Help::summary).collect(Collectors.toList());
            Collections.reverse(mine);
            return BackendServer.page(mine, call.number("pageIndex", 1), call.number("pageSize", 20));
        });
        // The thread's messages, newest first.
        server.route("question/feedbacksuggest/getDetailByFeedbackId", call -> {
            Map<String, Object> feedback = own(store, call.account(), call.need("feedbackId"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> messages = new ArrayList<>((List<Map<String, Object>>) feedback.get("messages"));
            Collections.reverse(messages);
            return BackendServer.page(messages, call.number("pageIndex", 1), call.number("pageSize", 20));
        });
    }

    /** The platform answers a feedback: a message in its thread, and the feedback counts as replied. */
    public static void reply(Store store, String feedbackId, String content) {
        synchronized (store) {
            Map<String, Object> feedback = store.feedbacks.get(feedbackId);
            message(feedback, PLATFORM, content, "");
            feedback.put("status", 1);
        }
    }

    @SuppressWarnings("unchecked")
    private static void message(Map<String, Object> feedback, String userId, String content, String pictureUrl) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("userId", userId);
        message.put("content", content);
        message.put("pictureUrl", pictureUrl);
        message.put("createTime", BackendServer.now());
        ((List<Map<String, Object>>) feedback.get("messages")).add(message);
    }

    private static Map<String, Object> own(Store store, Store.Account account, String feedbackId) throws BackendServer.ApiError {
        Map<String, Object> feedback = store.feedbacks.get(feedbackId);
        if (feedback == null || !account.userId.equals(feedback.get("userId"))) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "反馈不存在");
        }
        return feedback;
    }

    private static Map<String, Object> summary(Map<String, Object> feedback) {
        Map<String, Object> row = new LinkedHashMap<>(feedback);
        row.remove("messages");
        return row;
    }

    static byte[] page(String title, String answer) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + answer + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
