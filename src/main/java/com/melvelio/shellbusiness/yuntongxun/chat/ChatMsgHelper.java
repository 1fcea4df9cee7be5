/*
 * Static helpers tie the instant-messaging SDK to the app's local chat database and its REST API.
 * Incoming SDK messages are turned into ChatMsgDetailModel objects, stored, and folded into a
 * per-dialogue ConversationRecord, and EventBus events tell open screens to refresh. Outgoing
 * messages carry a JSON user-data block with a "version" key and the dialogue id as "sessionId";
 * the receive path depends on both. Content types are string codes used the same way throughout:
 * "1" text, "2" voice, "4" image, "8" job. Other helpers page, trim and delete stored messages,
 * expand relative image URLs, and fetch dialogue data from the server.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.event.EnabledHolder;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.AppStateUtils;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;
import cn.finalteam.toolsfinal.d_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.shellbusiness.yuntongxun.audio.PlaybackQueue;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecordDao;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.listener.PathListener;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgDetailModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.JobBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ChatMsgModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ConversationRecord;
import com.melvelio.shellbusiness.yuntongxun.data.ChatMsgWrapper;
import com.melvelio.shellbusiness.yuntongxun.data.FlagHolder;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatMsgHelper {

  /**
   * Starting at 0, this allows at most three requests (0, 1, 2). Code 0 stores the company info
   * and the login number, then logs in to IM. Code 10004 stops without retrying, and any other
   * non-zero code retries. A network failure does not retry and still calls IMManager.login().
   */
  public static void loadCompanyInfo(final int retryCount) {
    if (retryCount > 2) {
      return;
    }

    ApiRequest.getInstance().getCompanyInfo("")
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new LoadingObserver<ApiBean<CompanyInfoBean>>() {
          @Override
          public void onSuccess(ApiBean<CompanyInfoBean> bean) {
            if (bean.getCode() == 0) {
              DatabaseManager.getInstance().saveCompanyInfo(bean.getData());
              AppSettings.saveTelephone(bean.getData().getLoginNo());
              IMManager.login();
            } else if (bean.getCode() != 10004) {
              loadCompanyInfo(retryCount + 1);
            }
          }

          @Override
          public void onFailure(Throwable e) {
            LogUtils.errorMessage(e.getLocalizedMessage());
            IMManager.login();
          }
        });
  }

  /////////////////////////////////////////////IM推送//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  private static void saveReceivedMessage(ChatMsgDetailModel detail, Context context) {
    // This check runs before anything is saved. It decides whether the message raises the unread
    // count or is forwarded to the open chat screen.
    boolean isOpen = ChatHelper.isChatOpen(detail.getDialoguleId(), "");
    ChatMsgModel.getInstance().saveMsgInfoToDB(detail);

    ConversationRecord record = ConversationRecordManager.getInstance().findByDialoguleId(detail.getDialoguleId());

    // The unread count for a new conversation starts at 0, and the increment below applies to it
    // too, so the first unseen message leaves the count at 1.
    if (record == null) {
      record = new ConversationRecord();
      record.setDialoguleId(detail.getDialoguleId());
      record.setUnreadCount(0);
      record.setContactId(detail.getSendUserId());
    }
    ChatMsgDetailModel.UserInfo senderUserInfo = detail.getSenderUserInfo();
    record.setAvatarUrl(senderUserInfo.getHeadImgUrl());
    record.setName(senderUserInfo.getNickName());
    record.setBusinessName(senderUserInfo.getNickName());
    String summary = buildMessageSummary(context, detail.getContent(), detail.getContentType());

    // If the dialogue's chat screen is open, the unread count is left alone and the message is
    // posted to that screen after 100 ms. new Handler() uses the calling thread's Looper, so this
    // branch needs a thread that has one.
    if (!isOpen) {
      record.setUnreadCount(record.getUnreadCount() + 1);
    } else {
      LogUtils.infoMessage("转发消息");
      ChatMsgWrapper wrapper = new ChatMsgWrapper(detail);
      wrapper.setDetail(detail);
      new Handler().postDelayed(new Runnable() {
        public void run() {
          org.greenrobot.eventbus.EventBus.getDefault().post(new ChatMsgWrapper(detail));
        }
      }, 100L);
    }
    record.setLastUpdateId(detail.getId());
    record.setLatestContent(summary);
    record.setLastestContentType(detail.getContentType());
    record.setContactId(detail.getSendUserId());
    record.setUserId(detail.getReceiveUserId());
    record.setExtra(detail.getExtendData());
    // The conversation's update time is the local time of arrival, not the SDK message time.
    record.setLastUpdateTime(DateUtils.currentTimestamp() + "");
    record.setStatus(detail.getStatus());
    ConversationRecordManager.getInstance().saveRecord(record);

    // Tells listeners that the conversation list changed. It is posted after saveRecord so
    // subscribers read the updated record.
    org.greenrobot.eventbus.EventBus.getDefault().post(new FlagHolder(true));

    if (AppStateUtils.isAppInBackground(context) || AppStateUtils.isScreenLocked(context)) {
      LogUtils.debugMessage("App处在后台或锁屏状态");
      String notificationText = summary;
      // When the "setting_msg_detail" preference is off, the content summary is replaced by a
      // generic "who sent what kind" line from buildNotificationText.
      if (!AppSettings.getBoolean(context, "setting_msg_detail", true)) {
        notificationText = buildNotificationText(context, record.getName(), detail.getContentType());
      }
      PlaybackQueue.Request request = new PlaybackQueue.Request(detail.getDialoguleId(), notificationText, record.getName(),
          record.getFriendUserClass());
      request.type = record.getContactId();
      request.source = record.getAvatarUrl();
    }
  }

  /**
   * Messages whose user data is present but has no "version" key are dropped. Messages with empty
   * user data pass this check. Outgoing messages built by sendMessage2 always carry that key.
   */
  public static void handleReceivedMessage(ECMessage message) {
    if (!TextUtils.isEmpty(message.getUserData()) && !JSON.parseObject(message.getUserData())
        .containsKey("version")) {
      return;
    }

    ECMessage.Type type = message.getType();
    String msgId = message.getMsgId();
    String form = message.getForm();
    String to = message.getTo();
    String nickName = message.getNickName();
    long msgTime = message.getMsgTime();
    // The SDK gives epoch time; it is formatted as "yyyy-MM-dd HH:mm:ss" for the msgTime and
    // register fields.
    String time = DateUtils.formatTimestampString(msgTime + "", "yyyy-MM-dd HH:mm:ss");
    ECMessage.MessageStatus status = message.getMsgStatus();

    ChatMsgDetailModel msgDetailModel = new ChatMsgDetailModel();

    msgDetailModel.setReceiveTerminal(msgTime + "");
    msgDetailModel.setExtendData(message.getUserData());
    msgDetailModel.setId(msgId);
    msgDetailModel.setSendTerminal(msgTime + "");
    msgDetailModel.setMsgTime(time);
    msgDetailModel.setReceiveUserId(to);
    msgDetailModel.setSendUserId(form);

    ChatMsgDetailModel.UserInfo user = new ChatMsgDetailModel.UserInfo();
    user.setNickName(nickName);
    // The sender's avatar, display name and dialogue id come from the user-data JSON (see
    // sendMessage2). If parsing or reading fails, the avatar and name fall back to empty strings
    // and no dialogue id is set.
    try {
      JSONObject jsonObject = JSON.parseObject(message.getUserData());
      user.setHeadImgUrl(jsonObject.getString("userAvatar"));
      user.setNickName(jsonObject.getString("nickName"));
      msgDetailModel.setDialoguleId(jsonObject.getString("sessionId"));

    } catch (Exception e) {
      e.printStackTrace();
      user.setHeadImgUrl("");
      user.setNickName("");
    }
    msgDetailModel.setSenderUserInfo(user);
    msgDetailModel.setStatus(status.name());
    // This replaces the SDK time set a few lines above, so the stored receive terminal is the
    // local arrival timestamp.
    msgDetailModel.setReceiveTerminal(DateUtils.currentTimestamp() + "");
    msgDetailModel.setRegister(time);

    switch (type) {
      case TXT:
        // A text message whose user data has mType "job" is stored as type "8", with the raw
        // mTypeData JSON as its content. buildMessageSummary later parses that JSON to show the
        // job name.
        String mType = TextUtils.isEmpty(message.getUserData()) ? null
            : JSON.parseObject(message.getUserData()).getString("mType");
        if (mType != null && mType.equals("job")) {
          String mTypeDate = JSON.parseObject(message.getUserData()).getString("mTypeData");
          JobBean bean = JSON.parseObject(mTypeDate, JobBean.class);
          msgDetailModel.setContent(mTypeDate);
          msgDetailModel.setContentType("8");
        } else {
          ECTextMessageBody textMessageBody = ((ECTextMessageBody) message.getBody());
          msgDetailModel.setContentType("1");
          msgDetailModel.setContent(textMessageBody.getMessage());
        }
        break;
      case IMAGE:
        ECImageMessageBody imageBody = ((ECImageMessageBody) message.getBody());
        msgDetailModel.setContentType("4");
        msgDetailModel.setContent(imageBody.getRemoteUrl());
        break;
      case VOICE:
        ECVoiceMessageBody voiceBody = (ECVoiceMessageBody) message.getBody();
        msgDetailModel.setContentType("2");
        msgDetailModel.setContent(voiceBody.getRemoteUrl());
        break;
      default:
        break;
    }

    // Every message that passes the version check reaches saveReceivedMessage, even with an
    // unhandled type. In that case content and content type stay unset.
    saveReceivedMessage(msgDetailModel, App.getContext());

  }

  /**
   * Used only for notifications when message detail is hidden. Types other than "1", "4" and "2"
   * give an empty string.
   */
  private static String buildNotificationText(Context context, String from, String contentType) {
    String text;

    switch (contentType) {
      case "1":
        text = String.format("%s发来1条消息", from);
        break;
      case "4":
        text = String.format("%s发来1张图片", from);
        break;
      case "2":
        text = String.format("%s发来1段语音", from);
        break;
      default:
        text = "";
        break;
    }

    return text;
  }

  /**
   * For a conversation-list preview, image and voice messages become fixed labels and job messages
   * become "[职位]" plus the job's name. Type "1" and any other code return the content unchanged.
   */
  public static String buildMessageSummary(Context context, String content, String contentType) {

    if (d_2.b(contentType)) {
      return content;
    }

    switch (contentType) {
      case "4":
        content = "[图片]";
        break;
      case "2":
        content = "[语音]";
        break;
      case "8":
        JobBean bean = JSON.parseObject(content, JobBean.class);
        content = "[职位]" + bean.getName();
        break;
    }
    return content;
  }

  /**
   * The message goes to phone, while receivId is sent as "sessionId" so the receiver can file it
   * under the same dialogue. For TXT, message is the text itself; for IMAGE and VOICE it is a
   * local file path. uId is passed back to the listener so the caller can match the result to its
   * pending item.
   */
  public static void sendMessage2(String receivId, String uId, String phone, String nickName, String headImgUrl,
      ECMessage.Type type, String message, PathListener listener) {

    try {
      ECMessage msg = ECMessage.createECMessage(type);
      msg.setTo(phone);

      JSONObject object = new JSONObject();
      object.put("userAvatar", headImgUrl);
      object.put("nickName", nickName);
      object.put("mId", uId);
      object.put("version", "1.0");
      object.put("sessionId", receivId);
      // The "version" key must stay; handleReceivedMessage on the other end drops any message
      // whose user data lacks it.
      msg.setUserData(object.toJSONString());

      switch (type) {
        case TXT:
          ECTextMessageBody txtBody = new ECTextMessageBody(message);
          msg.setBody(txtBody);
          break;
        case IMAGE:
          ECImageMessageBody imgBody = new ECImageMessageBody();
          imgBody.setLocalUrl(message);
          imgBody.setFileExt(getFileExtension(message));
          imgBody.setFileName(getFileName(message));
          msg.setBody(imgBody);
          break;
        case VOICE:
          ECVoiceMessageBody voiceBody = null;
          // The 0 passed here is the voice duration.
          voiceBody = new ECVoiceMessageBody(new File(message), 0);
          msg.setBody(voiceBody);
          break;
      }

      ECDevice.getECChatManager()
          .sendMessage(msg, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage chatMessage) {
              // The listener is told only when the SDK hands back a message; a null message gets
              // no callback. An error code other than 200 reports a failed send.
              if (chatMessage == null) {
                return;
              }
              if (error != null && error.errorCode != 200) {
                listener.onPathError(uId);
                return;
              }

              listener.onPathReady(uId);
            }

            @Override
            public void onProgress(String key, int i, int i1) {

            }
          });
    } catch (Exception e) {
      // A failure while building or handing off the message is reported through the same error
      // callback as a failed send.
      listener.onPathError(uId);
      Log.e("ECSDK", "send message fail , e=" + e.getMessage());

    }
  }

  /**
   * Example: "/a/b/Photo.JPG" gives "jpg". A path with no dot returns the whole path lowercased,
   * because lastIndexOf gives -1 and the substring starts at 0.
   */
  private static String getFileExtension(String uri) {
    return uri.substring(uri.lastIndexOf(".") + 1)
              .toLowerCase(Locale.getDefault());
  }

  // 取路径最后一段作为文件名，为空时用当前时间
  private static String getFileName(String uri) {
    String fileName = uri.substring(uri.lastIndexOf("/") + 1);
    return TextUtils.isEmpty(fileName) ? String.valueOf(
        System.currentTimeMillis()) : fileName;
  }

  static void getAsync(String url, com.zhy.http.okhttp.b.b_2 callback) {
    com.zhy.http.okhttp.a_2.d()
       .a(url)
       .a()
       .b(callback);
  }

  /**
   * A null dialogueId saves nothing. On the main thread the work moves to a pool thread, so this
   * returns before the write finishes. On any other thread it runs inline. An existing record with
   * the same message id is updated in place; otherwise a new one is made. Messages whose user type
   * is "3" are copied but never stored, and they do not touch the conversation list.
   */
  static void saveChatMessage(final Context context, final ChatMsgBean chatMsg, final String dialogueId,
      final String extra) {
    if (dialogueId == null) {
      return;
    }

    if (Thread.currentThread() == Looper.getMainLooper()
        .getThread()) {
      //子线程保存会话消息
      ThreadPoolUtils.execute(new Runnable() {
        @Override
        public void run() {

          ChatMsgRecord index = null;

          // An empty id always gets a new record, so such messages never overwrite an earlier one.
          if (d_2.b(chatMsg.getId())) {
            index = new ChatMsgRecord();
          } else {
            index = ChatMsgModel.getInstance().getChatMsgByMsgId(chatMsg.getId());

            if (index == null) {
              index = new ChatMsgRecord();
            }
          }

          LogUtils.infoMessage("index == " + index.toString());

          ChatMsgModel.copySendValue(chatMsg, index, dialogueId, extra);
          if (!"3".equals(chatMsg.getUserType())) {
            LogUtils.debugMessage("new Index " + index.toString());
            DatabaseManager.getInstance().saveChatMsg(index);

            /** 更新聊天列表 */
            ConversationRecordManager.getInstance()
                .saveChatMsg(context, chatMsg, dialogueId);

            LogUtils.debugMessage(
                index.getMsgType() + "-------" + " insert chat msg Record success " + "------" + index.getContent());
          }
        }
      });
    } else {
      ChatMsgRecord index = null;
      if (d_2.b(chatMsg.getId())) {
        index = new ChatMsgRecord();
      } else {
        // The background path looks up the existing record through DatabaseManager and takes the
        // first match, while the pool path uses ChatMsgModel. Both fall back to a new record.
        List<ChatMsgRecord> records = DatabaseManager.getInstance()
            .getChatMsgs(chatMsg.getId());

        if (records == null || records.size() == 0) {
          index = null;
        } else {
          index = records.get(0);
        }

        if (index == null) {
          index = new ChatMsgRecord();
        }
      }

      ChatMsgModel.copySendValue(chatMsg, index, dialogueId, extra);
      if (!"3".equals(chatMsg.getUserType())) {
        DatabaseManager.getInstance().saveChatMsg(index);

        ConversationRecordManager.getInstance()
            .saveChatMsg(context, chatMsg, dialogueId);

        LogUtils.debugMessage("-------" + " insert chat msg Record success Not main " + "thread" + "------");
      }
    }
  }

  /**
   * Returns the requested page for the dialogue as view beans, with the progress spinner off. An
   * empty or null result gives an empty list, never null. The context argument is not used.
   */
  static LinkedList<ChatMsgBean> loadChatHistory(final Context context, String dialogueId, long msgTime,
      int pageNumber, int pageSize) {
    LinkedList<ChatMsgBean> data = new LinkedList<ChatMsgBean>();

    List<ChatMsgRecord> dataList = DatabaseManager.getInstance()
        .getChatMsgPage(dialogueId, pageNumber, pageSize);
    if (null != dataList) {
      for (ChatMsgRecord chatRecord : dataList) {
        ChatMsgBean item = new ChatMsgBean();
        ChatMsgModel.copyValue(chatRecord, item);
        item.setIsShowProgress(false);
        // Only the signed-in user's own messages with send status "1" show the resend button.
        if (chatRecord.getFromUser()
            .equalsIgnoreCase(ApplicationUtil.getUserId()) && chatRecord.getSendStatus()
            .equals("1")) {
          item.setIsShowResend(true);
        } else {
          item.setIsShowResend(false);
        }
        data.add(item);
      }
    }
    return data;
  }

  /**
   * 获取最新的 count 条信息，没有记录或最新一条没有时间时返回 null
   */
  public static LinkedList<ChatMsgBean> getRecentMessages(Context context, String dialogueId, int count) {

    LinkedList<ChatMsgBean> msgDetailModels = new LinkedList<ChatMsgBean>();

    QueryBuilder<ChatMsgRecord> b = DatabaseManager.getInstance()
        .getDaoSession()
        .getChatMsgRecordDao()
        .queryBuilder();

    // The query sorts by insertion order (indexId) descending, so the head of the result is the
    // newest message.
    b.where(ChatMsgRecordDao.Properties.userId.eq(ApplicationUtil.getUserId()),
            ChatMsgRecordDao.Properties.conversationId.eq(dialogueId))
        .orderDesc(ChatMsgRecordDao.Properties.indexId)
        .limit(count)
        .build();

    // Records carry the current user id, so each account reads only its own copy of a shared
    // dialogue.
    List<ChatMsgRecord> messages = b.list();

    Long timestamp = null;
    if (null != messages && messages.size() > 0) {
      timestamp = messages.get(0)
          .getChatTimeInLong();
    }

    // The returned list keeps the query order, newest first. A caller that wants oldest-first
    // display must reverse it.
    if (timestamp == null) {
      return null;
    }

    for (ChatMsgRecord chatRecord : messages) {
      ChatMsgBean item = new ChatMsgBean();
      ChatMsgModel.copyValue(chatRecord, item);
      msgDetailModels.add(item);
    }

    return msgDetailModels;
  }

  /**
   * Deletes the current user's stored messages for the dialogue one by one, then removes the
   * conversation entry. An empty dialogue id does nothing. EnabledHolder is posted only if a
   * conversation record existed.
   */
  public static void deleteChatRecords(Context context, String dialogueId) {
    if (d_2.b(dialogueId)) {
      return;
    }

    QueryBuilder<ChatMsgRecord> b = DatabaseManager.getInstance()
        .getDaoSession()
        .getChatMsgRecordDao()
        .queryBuilder();

    b.where(ChatMsgRecordDao.Properties.userId.eq(ApplicationUtil.getUserId()),
            ChatMsgRecordDao.Properties.conversationId.eq(dialogueId))
        .build();

    List<ChatMsgRecord> list = b.list();
    LogUtils.debugMessage("删除聊天记录中，总共有：" + list.size() + "条记录。");

    for (ChatMsgRecord chatRecord : list) {
      ChatMsgModel.getInstance()
          .deleteByRecord(chatRecord);
    }

    //删除会话记录
    ConversationRecord contact = ConversationRecordManager.getInstance()
        .findByDialoguleId(dialogueId);
    if (contact != null) {
      contact.setLastUpdateId(null);
      contact.setLatestContent(null);
      contact.setLastestContentType(null);
      contact.setLastUpdateTime(null);
      contact.setStatus(null);

      ConversationRecordManager.getInstance()
          .deleteByDialoguleId(dialogueId);
      org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledHolder(true));
    }
  }

  /**
   * Relative paths get the API's image host as a prefix; for example "img/a.png" becomes
   * IMAGE_BASE_HOST + "img/a.png". Absolute http(s) URLs are returned unchanged, and an empty
   * input gives "".
   */
  public static String getFullImageUrl(String url) {
    if (d_2.b(url)) {
      return "";
    }

    if (!url.startsWith("http://") && !url.startsWith("https://")) {
      return ApiRequest.getInstance().IMAGE_BASE_HOST + url;
    }

    return url;
  }

  /**
   * The callback runs on the main thread, and only when the server replies with code 0. Other
   * codes and network failures end silently, without a callback.
   */
  public static void fetchDialogues(String u1, String u2, String businessId, String dialogueId, DialogueCallback callback) {
    Map<String, Object> map = new HashMap<>();
    map.put("sendId", u1);
    map.put("receivId", u2);
    map.put("businessType", businessId);
    map.put("extendData", dialogueId);

    ApiRequest.getInstance().getDialogules(map)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new LoadingObserver<ApiBean<DialogueModel>>() {
          @Override
          public void onSuccess(ApiBean<DialogueModel> bean) {
            if (bean.getCode() == 0) {
              if (callback != null) {
                callback.onDialogueLoaded(bean.getData());
              }
            }
          }

          @Override
          public void onFailure(Throwable e) {

          }
        });
  }
}
