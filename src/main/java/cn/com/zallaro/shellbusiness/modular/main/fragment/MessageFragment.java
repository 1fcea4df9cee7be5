/*
 * Shows the merged list of system notices, job updates and one-to-one chats, lets the user open or
 * delete an entry, and keeps the list in step with refresh events. Rows live in the messages list
 * that the adapter displays. Each reload clears that list and refills it from
 * ConversationRecordManager's stored conversations, either when the presenter reports through
 * showMessage or when an EventBus event arrives. A row tap stores selectedPosition and
 * selectedMessage, and the shared delete dialog later acts on them, so the dialog must only be
 * shown after such a tap. The presenter is created in initData, after initView has set up the
 * listeners that call it.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.shellbusiness.contract.message.DialogueContract;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.Constants;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.main.adapter.MessageAdapter;
import cn.com.zallaro.shellbusiness.modular.message.JobDynamicActivity;
import cn.com.zallaro.shellbusiness.modular.message.data.SystemNotificationRepository;
import cn.com.zallaro.shellbusiness.presenter.message.MessagePresenter;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.swipemenu.EasySwipeMenuLayout;
import com.melvelio.shellbusiness.widget.swipemenu.SwipeState;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatMsgHelper;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;
import com.melvelio.shellbusiness.yuntongxun.data.FlagHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseViewFragment implements DialogueContract.View2 {


    @BindView(R.id.rl_msg_header)
    RelativeLayout rlMsgHeader;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MessageAdapter messageAdapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same list object.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private boolean conversionChanged = false;
    /**
     * True from a pull-to-refresh until showMessage runs. While it is set, row taps are ignored,
     * so a click cannot index a list that is being cleared.
     */
    private boolean refreshing = false;
    private BaseNoticeDialog noticeDialog;

    /**
     * Position and entry of the last tapped row; the delete dialog's confirm handler reads both.
     */
    private int selectedPosition;
    private MessageBean selectedMessage;
    private MessagePresenter presenter;
    private String currentUserId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and released in onDestroy, so the two @Subscribe handlers receive events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // No item animator, so notifyItemChanged on a tapped row redraws it without a change
        // animation.
        recyclerView.setItemAnimator(null);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                // The Handler is built on the UI thread, so after the 2000 ms delay the list is
                // cleared and the reload is requested on that thread. The spinner is hidden right
                // after the request, not when the data arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messages.clear();
                        messageAdapter.notifyDataSetChanged();
                        presenter.loadUnReadMessages(currentUserId);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        // One dialog is reused for every delete; it asks the user to confirm deleting this message
        // under a delete title.
        noticeDialog = new BaseNoticeDialog(getActivity());
        noticeDialog.setMessageText("确定删除这条消息吗？");
        noticeDialog.setDialogTitle("删除");
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                // Copied into a final local so the background task deletes the entry chosen now,
                // even if another tap changes selectedMessage meanwhile.
                final MessageBean message = selectedMessage;
                switch (selectedMessage.getType()) {
                    // Types 0 and 1 pass the type number as a string to the presenter to mark it
                    // read, then delete their stored notifications off the UI thread. Type 4
                    // deletes chat records instead; any other type leaves the dialog with nothing
                    // done.
                    case 0://系统消息
                    case 1:
                        presenter.markNoticeRead(selectedMessage.getType() + "");
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                SystemNotificationRepository.getInstance().deleteByType(message.getType());
                            }
                        });
                        // The row is dropped from the adapter right away, without waiting for the
                        // background delete to finish.
                        messageAdapter.remove(selectedPosition);
                        messageAdapter.notifyDataSetChanged();
                        break;
                    case 4://im聊天
                        // The activity is read on the UI thread and captured for the worker task
                        // that deletes the chat records.
                        final Activity activity = getActivity();
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                ChatMsgHelper.deleteChatRecords(activity, message.getDialoguleId());
                            }
                        });
                        messageAdapter.remove(selectedPosition);
                        messageAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onCancelClick() {
                noticeDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter gets the application context and the shared messages list.
        messageAdapter = new MessageAdapter(getActivity().getApplicationContext(), messages);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.loadMoreEnd(true);
        // The empty view stands in for the list when it has no rows; its tip says no messages have
        // been received yet.
        messageAdapter.setEmptyView(R.layout.empty_history_feed_back, recyclerView);
        TextView emptyTipTextView = messageAdapter.getEmptyView().findViewById(R.id.tv_empty_tips_view);
        emptyTipTextView.setText("还没有收到消息呢");
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Ignore taps during a refresh or on an empty list, since messages.get(position)
                // below needs a valid row.
                if (refreshing || messages.size() == 0)
                    return;
                selectedPosition = position;
                // Swipe layout of the tapped row. It may be null when the row is not laid out, and
                // it is used only to close an open menu.
                final EasySwipeMenuLayout scrollView = (EasySwipeMenuLayout) adapter.getViewByPosition(recyclerView, position, R.id.es);
                selectedMessage = messages.get(position);
                // The unread count is zeroed on any tap, delete included, before the action is
                // chosen.
                selectedMessage.setUnReadMsgCount("0");
                switch (view.getId()) {
                    case R.id.content_view://窗口
                        // When a swipe menu is open, the tap only closes it. The state is read
                        // from the class-wide cache, not from this row.
                        if (EasySwipeMenuLayout.getStateCache() == SwipeState.RIGHTOPEN) {
                            if (scrollView != null) {
                                scrollView.resetView();
                            }
                            return;
                        }
                        // Types 0 and 1 both open JobDynamicActivity with the type as the notice
                        // id, each logging its own analytics event; type 4 opens the chat.
                        switch (selectedMessage.getType()) {
                            case 0://系统消息
                                AnalyticsHelper.recordEvent(getActivity() ,"click_system_message" ,"点击系统消息");
                                startActivity(new Intent(getActivity(), JobDynamicActivity.class).putExtra(Constants.noticeIdKey, selectedMessage.getType()), false);
                                break;
                            case 1://求职动态
                                AnalyticsHelper.recordEvent(getActivity() ,"click_job_dynamic" ,"点击兼职动态");
                                startActivity(new Intent(getActivity(), JobDynamicActivity.class).putExtra(Constants.noticeIdKey, selectedMessage.getType()), false);
                                break;
                            case 4:
                                //打开聊天记录页面
                                AnalyticsHelper.recordEvent(getActivity() ,"click_im_page" ,"点击IM聊天");
                                // Without a local dialogue id, the presenter looks it up and
                                // showDialogueMessage opens the chat later. The return skips the
                                // row redraw below.
                                if (StringUtils.isBlank(selectedMessage.getDialoguleId())) {
                                    //已无此记录，需要从服务器查询
                                    presenter.loadDialogue(selectedMessage, selectedMessage.getToChatId());
                                    return;
                                } else {
                                    Navigator.openChat(getActivity(), selectedMessage.getDialoguleId(),
                                            selectedMessage.getToChatId(), selectedMessage.getTitle(), "single",
                                            selectedMessage.getLogoUrl());
                                }
                                break;
                        }
                        // Redraws the row so the zeroed unread count shows.
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_delete://删除
                        // Shown only when not already visible, so repeated taps do not stack
                        // dialogs.
                        if (noticeDialog != null && !noticeDialog.isShowing()) {
                            noticeDialog.show();
                        }
                        break;
                }
            }
        });
        // The presenter and user id are set here, after initView, so the refresh and delete
        // listeners find them when they fire. The first load starts immediately.
        presenter = new MessagePresenter(this);
        currentUserId = ApplicationUtil.getUserId();
        presenter.loadUnReadMessages(currentUserId);
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Refills from the conversation store rather than from any presenter argument. For example,
     * three stored conversations yield three rows, whatever the last request returned.
     */
    private void reloadMessages() {
        messages.clear();
        messages.addAll(ConversationRecordManager.getInstance().getConversationMessages());
        messageAdapter.notifyDataSetChanged();
    }


    @Override
    public void showDialogueMessage(MessageBean messageBean, DialogueModel dialogueModel) {
        Navigator.openChat(getActivity(), dialogueModel.getDialoguleId(),
                messageBean.getToChatId(), messageBean.getTitle(), "single",
                messageBean.getLogoUrl());
    }

    @Override
    public void showMessage(MessageBean object) {
        // Ends the refresh state so taps work again, then rebuilds the list from the conversation
        // store rather than from the passed bean.
        refreshing = false;
        reloadMessages();
    }

    @Override
    public void showMessageCount(int unReadMessageCount) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConversion(FlagHolder flagHolder) {
        conversionChanged = flagHolder.getEnabled();
        reloadMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeRefreshEvent(LabelFlag labelFlag) {
        // An enabled flag also clears the list and asks the presenter to reload. In every case the
        // list is then rebuilt from the store at once, before that reload answers.
        if (labelFlag.getEnabled()) {
            conversionChanged = true;
            messages.clear();
            presenter.loadUnReadMessages(currentUserId);
            swipeRefreshLayout.setRefreshing(false);
        }
        reloadMessages();
    }

}
