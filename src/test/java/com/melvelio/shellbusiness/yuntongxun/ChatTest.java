package com.melvelio.shellbusiness.yuntongxun;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.PicturePriviewActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ChatMsgModel;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.relay.IMRelay;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import backend.BackendServer;
import backend.Im;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.bean.RegisterBean;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.message.data.SystemNotificationRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM chat of an employer and a job seeker; the test acts as the seeker through the IM stand-in's relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String SEEKER = "seeker-im-1", SEEKER_NAME = "陈静";
    private static BackendServer server;
    private static int accounts;
    private Application app;
    private RegisterBean employer;
    private IMRelay.Client seeker;
    private String dialogueId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppHarness.stopServer(server);
    }

    @Before
    public void setUp() throws Exception {
        // The app keeps these for the life of its process; each test has a new application and database.
        for (Class<?> type : new Class<?>[]{ConversationRecordManager.class, ChatMsgModel.class, SystemNotificationRepository.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ECDevice.unInitial();
        IMRelay.reset();
        app = RuntimeEnvironment.getApplication();
        employer = AppHarness.signIn(server, String.format("1371234%04d", accounts++), "Acme");
        seeker = IMRelay.connect(SEEKER, SEEKER_NAME, null);
        dialogueId = (String) Im.dialogue(server.store, SEEKER, employer.getUserId(), "1", "").get("dialoguleId");
    }

    @Test
    public void messageTabListsReceivedMessagesAndOpensTheChatMarkedRead() {
        MainActivity main = startMain();
        seekerSends(text("你好，请问还招人吗"));
        seekerSends(text("我周末有空"));
        main.findViewById(R.id.navigation_notifications).performClick();
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(main).contains(SEEKER_NAME), 5000));
        assertTrue(AppHarness.texts(main).contains("2"));

        row(rows, 0, R.id.content_view).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals(SEEKER_NAME, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        assertTrue(AppHarness.waitFor(() -> messages.getAdapter().getItemCount() == 2, 5000));
        assertTrue(AppHarness.waitFor(() -> Im.readTimes(server.store.dialogues.get(dialogueId)).containsKey(employer.getUserId()), 5000));
        assertEquals(0, ConversationRecordManager.getInstance().findByDialoguleId(dialogueId).getUnreadCount());
    }

    @Test
    public void sendsTextWithEmojiToTheSeeker() {
        ChatActivity chat = openChat();
        EditText input = chat.findViewById(R.id.et_chat_message_content);
        input.setText("明天上午来面试");
        input.setSelection(input.length());
        chat.findViewById(R.id.ibtn_chat_expression).performClick();
        GridView faces = firstGrid(chat.findViewById(R.id.vp_input_expression_list));
        faces.performItemClick(null, 0, 0);
        String typed = input.getText().toString();
        assertTrue(typed.length() > "明天上午来面试".length());
        chat.findViewById(R.id.btn_send).performClick();

        assertTrue(AppHarness.waitFor(() -> seeker.getReceived().size() == 1, 5000));
        ECMessage got = seeker.getReceived().get(0);
        assertEquals(employer.getUserId(), got.getForm());
        assertEquals(typed, ((ECTextMessageBody) got.getBody()).getMessage());
        JSONObject userData = JSON.parseObject(got.getUserData());
        assertEquals(dialogueId, userData.getString("sessionId"));
        assertTrue(AppHarness.waitFor(() -> ChatMsgModel.getInstance().getChatMsgByMsgId(userData.getString("mId")) != null, 5000));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void receivesPictureVoiceAndJobCardWhileTheChatIsOpen() throws Exception {
        ChatActivity chat = openChat();
        ECMessage picture = ECMessage.createECMessage(ECMessage.Type.IMAGE);
        ECImageMessageBody pictureBody = new ECImageMessageBody();
        pictureBody.setLocalUrl(file("seeker.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}).getPath());
        picture.setBody(pictureBody);
        seekerSends(picture);
        ECMessage voice = ECMessage.createECMessage(ECMessage.Type.VOICE);
        voice.setBody(new ECVoiceMessageBody(file("seeker.amr", "#!AMR\n".getBytes("UTF-8")), 2));
        seekerSends(voice);
        ECMessage job = text("这个职位");
        JSONObject userData = JSON.parseObject(job.getUserData());
        userData.put("mType", "job");
        userData.put("mTypeData", "{\"id\":\"job-7\",\"name\":\"周末促销员\",\"longitude\":\"116.3\",\"latitude\":\"39.9\"}");
        job.setUserData(userData.toJSONString());
        seekerSends(job);

        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        assertTrue(AppHarness.waitFor(() -> messages.getAdapter().getItemCount() == 3, 5000));
        for (ECMessage sent : new ECMessage[]{picture, voice}) {
            assertTrue(AppHarness.waitFor(() -> {
                ChatMsgRecord record = ChatMsgModel.getInstance().getChatMsgByMsgId(sent.getMsgId());
                return record != null && "1".equals(record.getDownloadStatus()) && new File(record.getResourcePath()).isFile();
            }, 5000));
        }

        row(messages, 0, R.id.view_file).performClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(PicturePriviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("CHAT_PICTURE_LIST_PREVIEW", preview.getStringExtra("ACTION"));
        assertTrue(AppHarness.texts(Robolectric.buildActivity(PicturePriviewActivity.class, preview).setup().get()).contains("1/1"));

        row(messages, 2, R.id.rl_item_chat_message_from_job).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/jobs/jobDetail/job-7?longitude=116.3&latitude=39.9"));
    }

    @Test
    public void aSecondLoginElsewhereForcesTheFirstOffline() {
        MainActivity main = startMain();
        IMRelay.connect(employer.getUserId(), "another phone", null);
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号在其他设备登录，如非本人操作，请及时修改密码。",
                ((TextView) dialog.findViewById(R.id.tv_notice_dialog_message)).getText().toString());
        assertNull(ECDevice.getLoggedInUserId());
        assertEquals("", AppSettings.getAuthToken(app));

        dialog.findViewById(R.id.tv_notice_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen as after login: with the phone permission it logs in to IM. */
    private MainActivity startMain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppHarness.waitFor(() -> employer.getUserId().equals(ECDevice.getLoggedInUserId()), 5000));
        return main;
    }

    /** The chat as the applicant list opens it, with IM started as the main screen starts it. */
    private ChatActivity openChat() {
        IMManager.init(app);
        assertTrue(AppHarness.waitFor(() -> employer.getUserId().equals(ECDevice.getLoggedInUserId()), 5000));
        Navigator.openChat(app, dialogueId, SEEKER, SEEKER_NAME, null, "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** A text as the seekers' app sends it, with user data: with version, dialogue id, nick name and picture. */
    private ECMessage text(String text) {
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setBody(new ECTextMessageBody(text));
        message.setUserData("{\"version\":\"1.0\",\"sessionId\":\"" + dialogueId + "\",\"nickName\":\"" + SEEKER_NAME + "\",\"userAvatar\":\"\"}");
        return message;
    }

    private void seekerSends(ECMessage message) {
        message.setTo(employer.getUserId());
        if (message.getUserData() == null) {
            message.setUserData(text("").getUserData());
        }
        assertEquals(200, seeker.send(message).errorCode);
    }

    private static File file(String name, byte[] content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private static View row(RecyclerView list, int position, int id) {
        AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        assertNotNull(view);
        return view;
    }

    private static GridView firstGrid(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no face page");
    }
}
