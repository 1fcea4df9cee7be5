/*
 * Backend stand-in (see BackendServer): the IM bookkeeping the chat asks of the server. The messages
 * themselves go through the IM stand-in (com.yuntongxun.ecsdk.relay.IMRelay); the server only hands
 * out the dialogue id of an employer and a job seeker (one per pair and business type, with both
 * sides' names and pictures) and records when a side has read a dialogue. Job seekers are those of
 * Store.seekers.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Im {

    private Im() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.route("im/getDialoguleId", call -> {
            Store.Account account = call.account();
            String sendId = call.need("sendId");
            String receiveId = call.need("receivId");
            String businessType = call.need("businessType");
            if (!sendId.equals(account.userId)) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "无权查询该对话");
            }
            Map<String, Object> seeker = store.seekers.get(receiveId);
            if (seeker == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "用户不存在");
            }
            Map<String, Object> dialogue = dialogue(store, sendId, receiveId, businessType, call.param("extendData"));
            Map<String, Object> company = account.company == null ? new LinkedHashMap<>() : account.company;
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("dialoguleId", dialogue.get("dialoguleId"));
            reply.put("sendUserName", text(company.get("simpleName")));
            reply.put("sendHeadIcon", text(company.get("logo")));
            reply.put("receiveUserName", text(seeker.get("userName")));
            reply.put("receiveHeadIcon", text(seeker.get("userPhoto")));
            return reply;
        });
        server.route("im/setReadByDialogule", call -> {
            Store.Account account = call.account();
            Map<String, Object> dialogue = store.dialogues.get(call.need("dialoguleId"));
            String userId = call.need("userId");
            if (dialogue == null) {
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "对话不存在");
            }
            if (!userId.equals(account.userId) || !(userId.equals(dialogue.get("sendId")) || userId.equals(dialogue.get("receivId")))) {
                throw new BackendServer.ApiError(BackendServer.FAILED, "无权操作该对话");
            }
            readTimes(dialogue).put(userId, System.currentTimeMillis());
            return null;
        });
    }

    /** The dialogue of the two users for the business type, made on first use; either may have started it. */
    public static synchronized Map<String, Object> dialogue(Store store, String userId, String otherId, String businessType, String extendData) {
        for (Map<String, Object> dialogue : store.dialogues.values()) {
            boolean pair = (userId.equals(dialogue.get("sendId")) && otherId.equals(dialogue.get("receivId")))
                    || (otherId.equals(dialogue.get("sendId")) && userId.equals(dialogue.get("receivId")));
            if (pair && businessType.equals(dialogue.get("businessType"))) {
                return dialogue;
            }
        }
        Map<String, Object> dialogue = new LinkedHashMap<>();
        dialogue.put("dialoguleId", store.newId());
        dialogue.put("sendId", userId);
        dialogue.put("receivId", otherId);
        dialogue.put("businessType", businessType);
        dialogue.put("extendData", extendData == null ? "" : extendData);
        dialogue.put("createTime", System.currentTimeMillis());
        dialogue.put("readTimes", new LinkedHashMap<String, Long>());
        store.dialogues.put((String) dialogue.get("dialoguleId"), dialogue);
        return dialogue;
    }

    /** When each side last marked the dialogue read (milliseconds), by user id. */
    @SuppressWarnings("unchecked")
    public static Map<String, Long> readTimes(Map<String, Object> dialogue) {
        return (Map<String, Long>) dialogue.get("readTimes");
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
