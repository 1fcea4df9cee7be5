/*
 * Tests the messages tab of MainActivity and the screens it leads to, against the harness's
 * backend. Notices, job news and consultations are put into the server store through the Messages
 * helpers. The tab is then selected and waited on until its adapter holds the expected number of
 * rows, and the window is laid out so that row views can be read and clicked. Unread counts are
 * checked in the rows and in ConversationRecordManager's total. Job-news links are followed by
 * invoking their ClickableSpan directly, and each started activity is rebuilt from its intent to
 * follow the flow.
 */
package cn.com.zallaro.shellbusiness.modular.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.service.InitializeService;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Messages;
import backend.Store;
import cn.com.zallaro.shellbusiness.AppHarness;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthFailActivity;
import cn.com.zallaro.shellbusiness.modular.job.OnlineTaskSubmitListActivity;
import cn.com.zallaro.shellbusiness.modular.main.ConsultationActivity;
import cn.com.zallaro.shellbusiness.modular.main.MainActivity;
import cn.com.zallaro.shellbusiness.modular.main.fragment.MessageFragment;
import cn.com.zallaro.shellbusiness.modular.manager.ApplyManagerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages tab: notices and job news with their unread counts, reading them, their links, deleting rows, consultations. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppHarness.WithBackend {
    /**
     * Employer signed in before each test; news is addressed to it, and its readNotices list shows
     * what the server was told had been read.
     */
    private Store.Account account;

    @Before
    public void signIn() {
        account = signInEmployer("消息公司");
        // As the main screen does after login: requests go to the signed-in account's server.
        BaseApiRequest.getInstance().update();
    }

    /**
     * Lays the tree out at 720x1280, then runs pending main-looper tasks, so RecyclerView children
     * exist for getChildAt and any posted updates have been applied.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on the messages tab, once the rows came. */
    private static MainActivity messagesTab(int rows) {
        return messagesTab(Robolectric.buildActivity(MainActivity.class).setup().get(), rows);
    }

    private static MainActivity messagesTab(MainActivity main, int rows) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        // The row count is the wait condition; 2, for example, means the system-notices row plus
        // one job-news row.
        assertTrue(AppHarness.waitFor(() -> messages(main).size() == rows, WAIT));
        layout(main.getWindow().getDecorView());
        return main;
    }

    /** The messages tab's list (other tabs have lists of the same id). */
    private static RecyclerView messageList(MainActivity main) {
        // Returns the first MessageFragment that has a view, or null while the tab has not been
        // created yet, which messages treats as an empty list.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<MessageBean> messages(MainActivity main) {
        RecyclerView list = messageList(main);
        // Reads the adapter's data rather than its child views, so it works before layout. The
        // unchecked cast expects the tab's adapter to be a BaseQuickAdapter of MessageBean.
        return list == null || list.getAdapter() == null ? java.util.Collections.emptyList()
                : ((com.chad.library.adapter.base.BaseQuickAdapter<MessageBean, ?>) list.getAdapter()).getData();
    }

    private static View messageRow(MainActivity main, int position) {
        // Uses the child index rather than the adapter position, so it holds only once layout has
        // created the children.
        return messageList(main).getChildAt(position);
    }

    private static View row(Activity activity, int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Map<String, Object> news(String pushType, String args, String content) {
        // Adds one job-news entry for the signed-in account; the tests below show the push type
        // picking the screen its link opens and args giving the id passed on.
        return Messages.notify(server.store, account, Messages.JOB_NEWS, pushType, args, "兼职动态", content);
    }

    @Test
    public void listShowsNoticesAndJobNewsWithUnreadCounts() {
        news("push_005", "job-1", "您发布的兼职【周末促销员】已通过审核");
        MainActivity main = messagesTab(2);
        View system = messageRow(main, 0), jobNews = messageRow(main, 1);
        assertEquals("系统通知", text(system, R.id.tv_title_item_message));
        // No system notice is added in this test, yet the row shows 2, so the account starts with
        // two; together with one job-news entry, the badge total is 3.
        assertEquals("2", text(system, R.id.tv_message_unread_count));
        assertEquals("兼职动态", text(jobNews, R.id.tv_title_item_message));
        assertEquals("1", text(jobNews, R.id.tv_message_unread_count));
        assertEquals("您发布的兼职【周末促销员】已通过审核", text(jobNews, R.id.tv_content_item_message));
        // The tab's badge counts them.
        assertEquals(3, ConversationRecordManager.getInstance().getUnreadTotal());
    }

    @Test
    public void openingNoticesMarksThemReadOnTheServerAndHere() {
        MainActivity main = messagesTab(1);
        AppHarness.click(messageRow(main, 0).findViewById(R.id.content_view));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDynamicActivity.class.getName(), intent.getComponent().getClassName());
        // NOTICE_ID is 0 for the system-notices row here, and 1 for the job-news row in the next
        // test.
        assertEquals(0, intent.getIntExtra("NOTICE_ID", -1));

        Activity notices = Robolectric.buildActivity(JobDynamicActivity.class, intent).setup().get();
        // Opening the screen reports both system notices as read to the server and clears the
        // local unread total.
        assertTrue(AppHarness.waitFor(() -> account.readNotices.size() == 2, WAIT));
        assertTrue(AppHarness.waitFor(() -> ConversationRecordManager.getInstance().getUnreadTotal() == 0, WAIT));
        layout(notices.getWindow().getDecorView());
        assertEquals(2, ((RecyclerView) notices.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());
        assertTrue(AppHarness.texts(notices).contains("系统通知"));
        // The main screen's row, laid out earlier, hides its unread badge once its count reaches
        // zero.
        assertEquals(View.GONE, messageRow(main, 0).findViewById(R.id.tv_message_unread_count).getVisibility());
    }

    /** Taps the 【link】 of the notice in the given row of the job news screen. */
    private static void tapLink(Activity notices, int position) {
        // Invokes the first ClickableSpan in the row's content, then idles the main looper so that
        // any resulting activity start or finish is processed.
        TextView content = row(notices, R.id.chat_recycler_view, position).findViewById(R.id.tv_system_notification_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachJobNewsLinkOpensItsScreen() {
        // Four job-news entries with different push types, one for each link case checked below;
        // with the two system notices they make an unread total of 6.
        news("push_011", "job-7", "有人报名了您的兼职【周末促销员】");
        news("push_008", "", "您的企业认证未通过，【查看原因】");
        news("push_020", "task-3", "您的任务【问卷填写】有新的提交");
        news("push_005", "job-8", "您发布的兼职【发传单】已通过审核");
        // The start-up service the main screen asks for stores the notices before the tab loads them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The services the main screen started are run here by the harness, and only then does the
        // total reach 6.
        AppHarness.runStartedServices();
        assertTrue(AppHarness.waitFor(() -> ConversationRecordManager.getInstance().getUnreadTotal() == 6, WAIT));
        messagesTab(main, 2);
        // A second run finds them all stored.
        main.startService(new Intent(main, InitializeService.class));
        AppHarness.runStartedServices();
        // Still 6, because the second run does not count notices that are already stored again.
        assertEquals(6, ConversationRecordManager.getInstance().getUnreadTotal());
        AppHarness.click(messageRow(main, 1).findViewById(R.id.content_view));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("NOTICE_ID", -1));
        Activity notices = Robolectric.buildActivity(JobDynamicActivity.class, intent).setup().get();
        layout(notices.getWindow().getDecorView());
        // All four job-news entries appear on the job-news screen.
        assertEquals(4, ((RecyclerView) notices.findViewById(R.id.chat_recycler_view)).getAdapter().getItemCount());

        tapLink(notices, 0);
        Intent apply = AppHarness.nextStarted(notices);
        assertEquals(ApplyManagerActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("job-7", apply.getStringExtra("parttimeId"));
        tapLink(notices, 1);
        assertEquals(CompanyAuthFailActivity.class.getName(), AppHarness.nextStarted(notices).getComponent().getClassName());
        tapLink(notices, 2);
        Intent submits = AppHarness.nextStarted(notices);
        assertEquals(OnlineTaskSubmitListActivity.class.getName(), submits.getComponent().getClassName());
        assertEquals("task-3", submits.getStringExtra("onlineTaskId"));
        // Any other link goes back to the main screen's jobs tab.
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_me);
        tapLink(notices, 3);
        assertTrue(notices.isFinishing());
        assertEquals(R.id.navigation_part_time_job, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    @Test
    public void aDeletedRowStaysGoneAfterARefresh() {
        news("push_005", "job-1", "您发布的兼职【周末促销员】已通过审核");
        MainActivity main = messagesTab(2);
        // Deleting the system row asks for confirmation; afterwards only the job-news row, of type
        // 1, is left.
        AppHarness.click(messageRow(main, 0).findViewById(R.id.tv_delete));
        AppHarness.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_dialog_confirm));
        assertEquals(1, messages(main).size());
        assertEquals(1, messages(main).get(0).getType());
        // Deleting also reports the two system notices as read to the server, which is why a new
        // main screen then shows only one row.
        assertTrue(AppHarness.waitFor(() -> account.readNotices.size() == 2, WAIT));

        MainActivity again = messagesTab(1);
        assertEquals(1, messages(again).get(0).getType());
    }

    @Test
    public void consultationsOfARecruitingJobOpenAsChats() {
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("parttimeId", "job-consult");
        job.put("userId", account.userId);
        job.put("name", "周末促销员");
        job.put("state", 1);
        // A job owned by this account, with state 1, is put straight into the store so that
        // consultations can refer to it.
        server.store.jobs.put("job-consult", job);
        // Both messages come from the same seeker about the same job and show as one row with 2
        // unread; the returned map holds the dialogue id that the chat intent must carry.
        Map<String, Object> dialogue = Messages.consult(server.store, "seeker-im-2", "job-consult", "请问周末还招人吗？");
        Messages.consult(server.store, "seeker-im-2", "job-consult", "我有经验");

        Activity consultations = Robolectric.buildActivity(ConsultationActivity.class,
                new Intent().putExtra("parttimeId", "job-consult")).setup().get();
        // Waiting for the later message's text means both consultations have loaded.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(consultations).contains("我有经验"), WAIT));
        layout(consultations.getWindow().getDecorView());
        View row = row(consultations, R.id.base_recycler_view, 0);
        assertEquals("刘洋", text(row, R.id.tv_title_item_message));
        assertEquals("2", text(row, R.id.tv_message_unread_count));
        AppHarness.click(row.findViewById(R.id.content_view));
        Intent chat = shadowOf(consultations).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent's extras must include the id of the first consultation's dialogue.
        assertTrue(chat.getExtras().toString().contains((String) dialogue.get("dialoguleId")));
    }
}
