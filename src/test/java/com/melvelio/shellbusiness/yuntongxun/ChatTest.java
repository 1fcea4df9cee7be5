/*
 * Robolectric tests that drive the employer app's chat from end to end against the test backend
 * (`server`) and an `IMRelay`, where a second client signed in as the seeker sends and receives
 * messages. `setUp` clears the app's process-wide singletons and signs in a fresh employer. It
 * then connects the seeker and creates their dialogue on the backend. Each test starts IM, either
 * through `MainActivity` or through `IMManager.init`, and waits until `ECDevice` reports the
 * employer as logged in. Only then does it act on a screen. Work that completes on other threads
 * is polled with `await`, which advances the main looper in 50 ms steps, and the helpers at the
 * end locate rows and views inside the rendered screens.
 */
package com.melvelio.shellbusiness.yuntongxun;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.AlbumActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.FaceRelativeLayout;
import com.melvelio.shellbusiness.yuntongxun.chat.PicturePriviewActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.SelectPictureActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ChatMsgRecord;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.dao.ChatMsgModel;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;
import com.yuntongxun.ecsdk.relay.IMRelay;


import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Im;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.bean.RegisterBean;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.WelcomeActivity;
import cn.com.zallaro.shellbusiness.modular.h5.WebPageActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.message.data.SystemNotificationRepository;
import cn.com.zallaro.shellbusiness.modular.system.SettingActivity;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.PathManager;
import cn.finalteam.galleryfinal.GalleryFinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM chat of an employer and a job seeker; the test acts as the seeker through the IM stand-in's relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppHarness.WithBackend {
    /**
     * `SEEKER` is the seeker's IM id: the relay client connects under it, the backend dialogue is
     * made for it, and the notification intent carries it back as its `Main_Session` extra.
     */
    private static final String SEEKER = "seeker-im-1", SEEKER_NAME = "陈静";
    /**
     * This is static, so it keeps counting across tests run in one class loader, and each `setUp`
     * signs in a different phone number: the first gets 13712340000, the next 13712340001, and so
     * on. `%04d` only pads, so past 9999 the number grows a digit.
     */
    private static int accounts;
    private Application app;
    private RegisterBean employer;
    private IMRelay.Client seeker;
    /**
     * This is the backend's id for the seeker–employer dialogue. The chat intent is built with it,
     * every seeker message carries it as `sessionId`, and the local conversation record is looked
     * up by it.
     */
    private String dialogueId;

    @Before
    public void setUp() throws Exception {
        // The app keeps these for the life of its process; each test has a new application, database and screens.
        for (Class<?> type : new Class<?>[]{ConversationRecordManager.class, ChatMsgModel.class, SystemNotificationRepository.class,
                ActivityStack.class, EventBus.class}) {
            // `EventBus` keeps its default object in `defaultInstance` and the other classes keep
            // theirs in `instance`. Both are static fields, so `set(null, null)` needs no target
            // object.
            Field instance = type.getDeclaredField(type == EventBus.class ? "defaultInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Butter Knife's clicks wait for a main-looper post of the previous test that never ran.
        AppHarness.enableClicks();
        // This clears SDK and relay state left by the previous test, so that logins and received
        // lists start empty; counts such as `getReceived().size() == 1` rely on that.
        ECDevice.unInitial();
        IMRelay.reset();
        app = RuntimeEnvironment.getApplication();
        // The employer's user id doubles as its IM id; the tests compare it with
        // `ECDevice.getLoggedInUserId()` and address seeker messages to it.
        employer = AppHarness.signIn(server, String.format("1371234%04d", accounts++), "Acme");
        seeker = IMRelay.connect(SEEKER, SEEKER_NAME, null);
        // `dialoguleId` is the key spelled exactly as the backend's reply map holds it.
        dialogueId = (String) Im.dialogue(server.store, SEEKER, employer.getUserId(), "1", "").get("dialoguleId");
    }

    @Test
    public void messageTabListsReceivedMessagesAndOpensTheChatMarkedRead() {
        MainActivity main = startMain();
        ECMessage first = text("你好，请问还招人吗");
        // Two messages are sent so the conversation row's unread badge reads "2" below.
        seekerSends(first);
        seekerSends(text("我周末有空"));
        main.findViewById(R.id.navigation_notifications).performClick();
        assertTrue(await(() -> named(main.getWindow().getDecorView(), SEEKER_NAME) != null, 5000));
        View row = named(main.getWindow().getDecorView(), SEEKER_NAME);
        // `named` returns the inner name text, so this climbs ancestors until it reaches the one
        // holding `content_view`, which is the row's clickable body.
        while (row.findViewById(R.id.content_view) == null) {
            row = (View) row.getParent();
        }
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_message_unread_count)).getText().toString());

        row.findViewById(R.id.content_view).performClick();
        // Robolectric only records the started intent, so the test builds `ChatActivity` from it
        // itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals(SEEKER_NAME, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        assertTrue(await(() -> messages.getAdapter().getItemCount() == 2, 5000));
        // `Im.readTimes` maps user ids to read times on the backend. The employer's key appearing
        // there shows that opening the chat reported the dialogue as read.
        assertTrue(await(() -> Im.readTimes(server.store.dialogues.get(dialogueId)).containsKey(employer.getUserId()), 5000));
        assertEquals(0, ConversationRecordManager.getInstance().findByDialoguleId(dialogueId).getUnreadCount());
        assertTrue(await(() -> {
            // Detaching clears greenDAO's cached entities, so the following query reads the row
            // fresh from the database instead of returning an object that still holds the old
            // `isRead`.
            DatabaseManager.getInstance().getDaoSession().getChatMsgRecordDao().detachAll();
            return "1".equals(ChatMsgModel.getInstance().getChatMsgByMsgId(first.getMsgId()).getIsRead());
        }, 5000));
    }

    @Test
    public void openingAChatWithTenUnreadShowsTheUnreadBanner() {
        IMManager.init(app);
        assertTrue(await(() -> employer.getUserId().equals(ECDevice.getLoggedInUserId()), 5000));
        // Twelve messages go beyond the ten named in the test. The banner must show the exact
        // count, and 12 still fits in the 15 messages a freshly opened chat loads (see
        // `pullingDownLoadsOlderMessages`).
        for (int i = 1; i <= 12; i++) {
            seekerSends(text("第" + i + "条"));
        }
        assertTrue(await(() -> ConversationRecordManager.getInstance().findByDialoguleId(dialogueId) != null
                && ConversationRecordManager.getInstance().findByDialoguleId(dialogueId).getUnreadCount() == 12, 5000));
        ChatActivity chat = openChat();
        assertTrue(AppHarness.texts(chat).contains("您有12条未读消息"));
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        assertTrue(await(() -> messages.getAdapter().getItemCount() == 12, 5000));
    }

    @Test
    public void tappingTheNewMessageNotificationOpensTheApp() throws Exception {
        IMManager.init(app);
        assertTrue(await(() -> employer.getUserId().equals(ECDevice.getLoggedInUserId()), 5000));
        seekerSends(text("请回电话"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must appear for the single message, and its text must be the
        // message body.
        assertTrue(await(() -> shadowOf(manager).size() == 1, 5000));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("请回电话", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Firing the `PendingIntent` makes Robolectric record the resulting activity start on the
        // application, not on a screen.
        notification.contentIntent.send();
        // `await` with a condition that never holds works as a pause: it runs the main looper for
        // 300 ms so posted work can finish, and its result is ignored.
        await(() -> false, 300);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), start.getComponent().getClassName());
        // The extra names the sender's IM id, so the started screen can learn which chat the
        // notification belongs to.
        assertEquals(SEEKER, start.getStringExtra("Main_Session"));
    }

    @Test
    public void sendsTextWithEmojiToTheSeeker() {
        ChatActivity chat = openChat();
        EditText input = chat.findViewById(R.id.et_chat_message_content);
        input.setText("明天上午来面试");
        // This moves the cursor to the end before a face is added. The check below only requires
        // the text to have grown, not a particular position.
        input.setSelection(input.length());
        chat.findViewById(R.id.ibtn_chat_expression).performClick();
        // The pause lets the expression panel's pager create its grid pages before `firstGrid`
        // searches them.
        await(() -> false, 300);
        GridView faces = firstGrid(chat.findViewById(R.id.vp_input_expression_list));
        // This clicks position 0 with a null view and id 0, which picks the first face on the
        // first page.
        faces.performItemClick(null, 0, 0);
        String typed = input.getText().toString();
        assertTrue(typed.length() > "明天上午来面试".length());
        chat.findViewById(R.id.btn_send).performClick();

        assertTrue(await(() -> seeker.getReceived().size() == 1, 5000));
        ECMessage got = seeker.getReceived().get(0);
        // `getForm` is the SDK's name for the sender id.
        assertEquals(employer.getUserId(), got.getForm());
        assertEquals(typed, ((ECTextMessageBody) got.getBody()).getMessage());
        // The app's user data is JSON. `sessionId` must be the dialogue id, and `mId` is the id
        // the message was stored under locally, which the next wait uses to find its record.
        JSONObject userData = JSON.parseObject(got.getUserData());
        assertEquals(dialogueId, userData.getString("sessionId"));
        assertTrue(await(() -> ChatMsgModel.getInstance().getChatMsgByMsgId(userData.getString("mId")) != null, 5000));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void receivesPictureVoiceAndJobCardWhileTheChatIsOpen() throws Exception {
        ChatActivity chat = openChat();
        ECMessage picture = ECMessage.createECMessage(ECMessage.Type.IMAGE);
        ECImageMessageBody pictureBody = new ECImageMessageBody();
        // The file only needs to exist so the relay can serve it. The record check below looks for
        // a downloaded file, not a decodable image.
        pictureBody.setLocalUrl(file("seeker.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}).getPath());
        picture.setBody(pictureBody);
        seekerSends(picture);
        ECMessage voice = ECMessage.createECMessage(ECMessage.Type.VOICE);
        voice.setBody(new ECVoiceMessageBody(file("seeker.amr", "#!AMR\n".getBytes("UTF-8")), 2));
        seekerSends(voice);
        ECMessage job = text("这个职位");
        // This starts from the standard user data of `text` and turns the message into a job card.
        // The card's id and coordinates reappear later in the URL of the job page.
        JSONObject userData = JSON.parseObject(job.getUserData());
        userData.put("mType", "job");
        userData.put("mTypeData", "{\"id\":\"job-7\",\"name\":\"周末促销员\",\"longitude\":\"116.3\",\"latitude\":\"39.9\"}");
        job.setUserData(userData.toJSONString());
        seekerSends(job);

        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        // Rows follow arrival order: 0 is the picture, 1 the voice and 2 the job card. The `row`
        // calls below depend on this order.
        assertTrue(await(() -> messages.getAdapter().getItemCount() == 3, 5000));
        for (ECMessage sent : new ECMessage[]{picture, voice}) {
            assertTrue(await(() -> {
                ChatMsgRecord record = ChatMsgModel.getInstance().getChatMsgByMsgId(sent.getMsgId());
                // A `downloadStatus` of "1" together with a real file at `resourcePath` shows the
                // app fetched the attachment to local storage.
                return record != null && "1".equals(record.getDownloadStatus()) && new File(record.getResourcePath()).isFile();
            }, 5000));
        }

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener captures the shadow of every player the app creates. Registering 2000 ms of
        // media info for the downloaded voice path lets the shadow player prepare and start that
        // source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ChatMsgModel.getInstance().getChatMsgByMsgId(voice.getMsgId()).getResourcePath()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(messages, 1, R.id.view_no_file).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        row(messages, 0, R.id.view_file).performClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(PicturePriviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("CHAT_PICTURE_LIST_PREVIEW", preview.getStringExtra("ACTION"));
        // The preview's "1/1" counter shows that the chat handed over only its one picture.
        assertTrue(AppHarness.texts(Robolectric.buildActivity(PicturePriviewActivity.class, preview).setup().get()).contains("1/1"));

        row(messages, 2, R.id.rl_item_chat_message_from_job).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/jobs/jobDetail/job-7?longitude=116.3&latitude=39.9"));
    }

    @Test
    public void pullingDownLoadsOlderMessages() {
        // The controller is kept so the first screen can be torn down and its intent reused.
        ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, chatIntent()).setup();
        for (int i = 1; i <= 20; i++) {
            seekerSends(text("第" + i + "条"));
        }
        RecyclerView shown = first.get().findViewById(R.id.chat_recycler_view);
        assertTrue(await(() -> shown.getAdapter().getItemCount() == 20, 5000));
        // This destroys the first screen so the second one loads purely from the database.
        first.pause().stop().destroy();

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, first.getIntent()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        // A freshly opened chat shows the latest 15 of the 20 stored messages.
        assertTrue(await(() -> messages.getAdapter().getItemCount() == 15, 5000));
        // The list is scrolled to its top and laid out before the pull starts.
        messages.scrollToPosition(0);
        await(() -> false, 300);
        View pullDown = chat.findViewById(R.id.chat_swipe_refresh_layout);
        // This is a drag straight down from y = 100 through y = 300 to a release at y = 400, with
        // event times 0, 50 and 100 ms.
        pullDown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pullDown.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pullDown.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // The older 5 messages are added: 15 + 5 = 20.
        assertTrue(await(() -> messages.getAdapter().getItemCount() == 20, 5000));
    }

    /** Switches the chat to voice input and returns the talk button. */
    private View talkButton(ChatActivity chat) {
        // Both permissions are granted first, so the voice button goes straight to voice input.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.ibtn_chat_voice).performClick();
        await(() -> false, 300);
        return chat.findViewById(R.id.btn_chat_voice_record);
    }

    /** Holds the talk button while the microphone's part, the recorder writing its file, is done, then lets go on it. */
    private void holdAndSpeak(ChatActivity chat, View talk, byte[] sound) throws Exception {
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling runs the press handling, so the layout's recorder exists and has its output path
        // before it is read by reflection.
        shadowOf(Looper.getMainLooper()).idle();
        // `mediaRecorder` is a private field of `FaceRelativeLayout`. Its shadow exposes the path
        // the app chose, but nothing is written there, so the test writes the "recorded" bytes to
        // that path itself.
        Field recorder = FaceRelativeLayout.class.getDeclaredField("mediaRecorder");
        recorder.setAccessible(true);
        String path = shadowOf((MediaRecorder) recorder.get(chat.findViewById(R.id.FaceRelativeLayout))).getOutputPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(sound);
        }
        // The test waits 1.3 s of real time to match the 1300 ms event time on release, so both
        // the wall clock and the event times show the same hold length.
        Thread.sleep(1300);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1300, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void holdingTheTalkButtonSendsAVoiceMessage() throws Exception {
        ChatActivity chat = openChat();
        byte[] sound = "#!AMR\nvoice".getBytes("UTF-8");
        holdAndSpeak(chat, talkButton(chat), sound);

        assertTrue(await(() -> seeker.getReceived().size() == 1, 5000));
        ECMessage got = seeker.getReceived().get(0);
        assertEquals(ECMessage.Type.VOICE, got.getType());
        // The remote URL points at the test backend. Reading it back and comparing with `sound`
        // shows the uploaded file holds exactly what was "recorded".
        try (InputStream in = new URL(((ECVoiceMessageBody) got.getBody()).getRemoteUrl()).openStream()) {
            // A `Scanner` with the `\A` delimiter returns the whole stream as a single token.
            assertEquals(new String(sound, "UTF-8"), new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void aCancelledRecordingDoesNotStopTheNextOneFromBeingSent() throws Exception {
        ChatActivity chat = openChat();
        View talk = talkButton(chat);
        // The user slides up out of the button and lets go: that take is dropped.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // y = −200 lies above the button's top edge. Moving there and releasing at the same point
        // is the slide-off that drops the take.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_MOVE, 10, -200, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 10, -200, 0));
        // The pause lets the dropped take's handling finish before the next press, so the test
        // checks the second take is not blocked by the first.
        await(() -> false, 600);
        // The next take, held and released on the button, is sent.
        holdAndSpeak(chat, talk, "#!AMR\nvoice".getBytes("UTF-8"));

        assertTrue(await(() -> seeker.getReceived().size() == 1, 5000));
        assertEquals(ECMessage.Type.VOICE, seeker.getReceived().get(0).getType());
    }

    @Test
    public void sendsUpToThreePicturesPickedFromTheAlbum() throws Exception {
        ChatActivity chat = openChat();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.ibtn_chat_more).performClick();
        await(() -> false, 300);
        GridView functions = firstGrid(chat.findViewById(R.id.vp_input_more_function));
        // In the more-functions grid, position 1 opens the album here, and the photo test uses
        // position 0.
        functions.performItemClick(null, 1, 1);
        Intent album = shadowOf(chat).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        // The album's pictures, as AlbumActivity hands one album to the picture grid.
        ArrayList<PictureModel> pictures = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PictureModel picture = new PictureModel();
            picture.setImageId(String.valueOf(i));
            picture.setPath(file("album" + i + ".jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i}).getPath());
            pictures.add(picture);
        }
        // `TYPE` and `PRE_COUNT` are copied from the album intent, as `AlbumActivity` would pass
        // them on. `PRE_COUNT` falls back to −1 if the album intent lacks it.
        Intent grid = new Intent(app, SelectPictureActivity.class).putExtra("TYPE", album.getStringExtra("TYPE"))
                .putExtra("PRE_COUNT", album.getIntExtra("PRE_COUNT", -1)).putExtra("LIST", pictures);
        SelectPictureActivity select = Robolectric.buildActivity(SelectPictureActivity.class, grid).setup().get();
        GridView cells = select.findViewById(R.id.select_picture_gv_picture_list);
        // The wait's result is ignored. If fewer than four cells appear, `getChildAt` below yields
        // null and the test fails there.
        await(() -> cells.getChildCount() == 4, 2000);
        for (int i = 0; i < 4; i++) {
            // Four pictures are ticked against a limit of three, so the fourth tick must be
            // refused with a toast.
            cells.getChildAt(i).findViewById(R.id.select_picture_item_iv_picture_check).performClick();
        }
        // The latest toast must be the limit warning naming three photos.
        assertEquals("最多只能选3张照片", ShadowToast.getTextOfLatestToast());
        select.findViewById(R.id.select_picture_tv_finish).performClick();

        assertTrue(await(() -> seeker.getReceived().size() == 3, 5000));
        for (int i = 0; i < 3; i++) {
            ECMessage got = seeker.getReceived().get(i);
            assertEquals(ECMessage.Type.IMAGE, got.getType());
            // A loopback URL shows each picture was uploaded to the local test backend before
            // being sent.
            assertTrue(((ECImageMessageBody) got.getBody()).getRemoteUrl().startsWith("http://127.0.0.1:"));
        }
    }

    @Test
    public void aPhotoThatCannotBeSavedCompressedIsSentAsTaken() throws Exception {
        ChatActivity chat = openChat();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 40×40 bitmap is encoded to a real PNG so the app can decode the "taken" photo.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File taken = file("taken.png", png.toByteArray());
        // a file stands where the folder for compressed pictures goes, so none can be saved there
        File folder = new File(PathManager.getInstance().getTempDir());
        for (File old : folder.isDirectory() ? folder.listFiles() : new File[0]) {
            old.delete();
        }
        folder.delete();
        assertTrue(folder.createNewFile());
        try {
            chat.findViewById(R.id.ibtn_chat_more).performClick();
            await(() -> false, 300);
            // Position 0 of the more-functions grid starts taking a photo.
            firstGrid(chat.findViewById(R.id.vp_input_more_function)).performItemClick(null, 0, 0);
            // This hands the taken file's path to the app as the picked result.
            GalleryFinal.deliverPick(taken.getPath());
            assertTrue(await(() -> seeker.getReceived().size() == 1, 5000));
        } finally {
            // Removing the file lets later runs create the temp folder again.
            folder.delete();
        }
    }

    @Test
    public void aFailedMessageIsResentOnceIMIsBack() {
        ChatActivity chat = openChat();
        // Logging out of IM while the screen is open makes the next send fail, so the resend icon
        // appears on row 0 and the seeker receives nothing.
        IMManager.logout(false);
        EditText input = chat.findViewById(R.id.et_chat_message_content);
        input.setText("工资日结");
        chat.findViewById(R.id.btn_send).performClick();
        RecyclerView messages = chat.findViewById(R.id.chat_recycler_view);
        assertTrue(await(() -> row(messages, 0, R.id.iv_item_chat_message_to_resend).isShown(), 5000));
        assertTrue(seeker.getReceived().isEmpty());

        // Resending is tried only after the login is confirmed, so the second attempt can reach
        // the relay.
        IMManager.login();
        assertTrue(await(() -> employer.getUserId().equals(ECDevice.getLoggedInUserId()), 5000));
        row(messages, 0, R.id.iv_item_chat_message_to_resend).performClick();
        assertTrue(await(() -> seeker.getReceived().size() == 1, 5000));
        assertEquals("工资日结", ((ECTextMessageBody) seeker.getReceived().get(0).getBody()).getMessage());
        // The resend icon must disappear once the message is delivered.
        assertTrue(await(() -> !row(messages, 0, R.id.iv_item_chat_message_to_resend).isShown(), 5000));
    }

    @Test
    public void deletingAConversationRemovesItsRowAndHistory() {
        MainActivity main = startMain();
        ECMessage message = text("在吗");
        seekerSends(message);
        main.findViewById(R.id.navigation_notifications).performClick();
        assertTrue(await(() -> named(main.getWindow().getDecorView(), SEEKER_NAME) != null, 5000));
        View row = named(main.getWindow().getDecorView(), SEEKER_NAME);
        // This climbs from the name text to the ancestor holding the row's delete button.
        while (row.findViewById(R.id.tv_delete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation in a dialog, and this presses its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_dialog_confirm).performClick();
        assertTrue(await(() -> named(main.getWindow().getDecorView(), SEEKER_NAME) == null, 5000));
        assertTrue(await(() -> ConversationRecordManager.getInstance().findByDialoguleId(dialogueId) == null, 5000));
        // Along with the row, the stored messages of that conversation must be gone.
        assertNull(ChatMsgModel.getInstance().getChatMsgByMsgId(message.getMsgId()));
    }

    @Test
    public void loggingOutInSettingsLogsOutOfIM() {
        IMManager.init(app);
        // The relay's online flag is checked instead of the SDK, so the test sees the logout from
        // the relay's side.
        assertTrue(await(() -> IMRelay.isOnline(employer.getUserId()), 5000));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logoutBtn).performClick();
        // Idling lets the confirmation dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(await(() -> !IMRelay.isOnline(employer.getUserId()), 5000));
        assertNull(ECDevice.getLoggedInUserId());
    }

    @Test
    public void aSecondLoginElsewhereForcesTheFirstOffline() {
        MainActivity main = startMain();
        // A second client connecting under the employer's own id is what makes the relay force the
        // app's session offline.
        IMRelay.connect(employer.getUserId(), "another phone", null);
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号在其他设备登录，如非本人操作，请及时修改密码。",
                ((TextView) dialog.findViewById(R.id.tv_notice_dialog_message)).getText().toString());
        assertNull(ECDevice.getLoggedInUserId());
        // Besides leaving IM, the app must clear its saved auth token, which then reads as an
        // empty string.
        assertEquals("", AppSettings.getAuthToken(app));

        // This drains the intents the main screen started earlier, so the next recorded start can
        // only come from the dialog's confirm.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }
        dialog.findViewById(R.id.tv_notice_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen as after login: with the phone permission it logs in to IM. */
    private MainActivity startMain() {
        // The permission is granted before `setup`, so the main screen's start reaches the IM
        // login that the wait below checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> employer.getUserId().equals(ECDevice.getLoggedInUserId()), 5000));
        return main;
    }

    /** The chat as the applicant list opens it, with IM started as the main screen starts it. */
    private ChatActivity openChat() {
        return Robolectric.buildActivity(ChatActivity.class, chatIntent()).setup().get();
    }

    private Intent chatIntent() {
        IMManager.init(app);
        assertTrue(await(() -> employer.getUserId().equals(ECDevice.getLoggedInUserId()), 5000));
        // This opens the chat through the app's own navigation code. The recorded intent is
        // returned instead of being launched.
        Navigator.openChat(app, dialogueId, SEEKER, SEEKER_NAME, null, "");
        return shadowOf(app).getNextStartedActivity();
    }

    /** A text as the seekers' app sends it, with user data: with version, dialogue id, nick name and picture. */
    private ECMessage text(String text) {
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setBody(new ECTextMessageBody(text));
        // This JSON is built by string concatenation and mirrors the fields the seeker app puts in
        // user data.
        message.setUserData("{\"version\":\"1.0\",\"sessionId\":\"" + dialogueId + "\",\"nickName\":\"" + SEEKER_NAME + "\",\"userAvatar\":\"\"}");
        return message;
    }

    private void seekerSends(ECMessage message) {
        message.setTo(employer.getUserId());
        if (message.getUserData() == null) {
            // Picture and voice messages are built without user data, so they get the same fields
            // a text would carry.
            message.setUserData(text("").getUserData());
        }
        // The relay answers with error code 200 when it accepts the message for delivery.
        assertEquals(200, seeker.send(message).errorCode);
    }

    private static File file(String name, byte[] content) throws Exception {
        // Files go in the app's cache directory under the given name; writing the same name again
        // replaces the earlier content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** Runs the main looper, its clock going on, until the condition holds (replies come on other threads). */
    private static boolean await(BooleanSupplier condition, long millis) {
        return AppHarness.waitFor(() -> {
            // Each poll advances the main looper's clock by 50 ms before checking, so timers and
            // posts from the app run between checks; the result is whatever `AppHarness.waitFor`
            // returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, millis);
    }

    private static View row(RecyclerView list, int position, int id) {
        // This waits up to 2 s for the row at that adapter position to be bound, then looks up the
        // child view by id within that row only.
        await(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** The shown text view with this text. */
    private static View named(View view, String text) {
        // `isShown` also requires every ancestor to be visible, so text in hidden panes does not
        // match. The search is depth-first and returns the first match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static GridView firstGrid(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager is searched only among its direct children, and the first `GridView`
            // found, which is the first page, is returned.
            if (pager.getChildAt(i) instanceof GridView) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no face page");
    }
}
