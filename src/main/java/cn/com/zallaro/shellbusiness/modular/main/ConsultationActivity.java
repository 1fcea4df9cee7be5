/*
 * Shows a paged list of chat conversations about one job, whose id comes from the "parttimeId"
 * intent extra, and opens a chat when an item is tapped. doGetMessageList fetches a page from the
 * server, converts its entries into MessageBean rows and appends them to the inherited list.
 * onRefresh clears the list first, while onLoadMore just fetches again. Tapping an item's delete
 * control shows a confirmation dialog, and confirming removes the row and deletes the stored chat
 * records on a worker thread; the position and messageBean fields carry the tapped item from the
 * child-click handler to that dialog.
 */
package cn.com.zallaro.shellbusiness.modular.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseCallback;
import cn.com.zallaro.shellbusiness.api.ErrorTyp;
import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.BaseRefreshActivity;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.base.IPullRefreshAndMoreListener;
import cn.com.zallaro.shellbusiness.bean.BasePageBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.message.ConsultationMsgBean;
import cn.com.zallaro.shellbusiness.bean.message.MessageBean;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.main.adapter.MessageAdapter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.swipemenu.EasySwipeMenuLayout;
import com.melvelio.shellbusiness.widget.swipemenu.SwipeState;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatMsgHelper;
import com.melvelio.shellbusiness.yuntongxun.chat.greendao.ConversationRecordManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultationActivity extends BaseRefreshActivity<MessageBean> implements IPullRefreshAndMoreListener {
    /**
     * Built once in initView; the delete branch shows it only if it exists and is not already
     * showing.
     */
    private BaseNoticeDialog noticeDialog;
    /**
     * Index of the last child-clicked row; the delete confirmation removes the adapter item at
     * this index.
     */
    private int position;
    private MessageAdapter messageAdapter;
    private MessageBean messageBean;
    private CompanyInfoBean infoBean;
    private String jobId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("咨询列表");
        setiPullRefreshAndMoreListener(this);
        initRecyclerView(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), null);
        // The adapter is built on the inherited list, which the handlers below add to and clear
        // before notifying the adapter.
        messageAdapter = new MessageAdapter(context, list);
        messageAdapter.setEmptyView(R.layout.empty_history_feed_back, getBaseRecyclerView());
        // setEmptyView inflates the empty layout, so its tips text can be changed only after that
        // call.
        TextView tv = (TextView) messageAdapter.getEmptyView().findViewById(R.id.tv_empty_tips_view);
        tv.setText("暂无任何消息~");
        initAdapter(messageAdapter);

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself passes the message type as a string, whereas a tap on
                // its content view passes the fixed type "single".
                MessageBean messageBean = list.get(position);
                if (messageBean == null) {
                    return;
                }
                Navigator.openChat(context, messageBean.getDialoguleId(), messageBean.getToChatId(),
                        messageBean.getTitle(), messageBean.getType() + "", messageBean.getLogoUrl());
            }
        });

        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignored during a pull refresh, while the list is being cleared and refilled and
                // positions may not match the shown rows.
                if (isRefreshing) {
                    return;
                }

                if (list.size() == 0) {
                    return;
                }
                // Saved for the confirmation dialog, which runs later and needs to know which row
                // to remove.
                ConsultationActivity.this.position = position;
                EasySwipeMenuLayout esml = (EasySwipeMenuLayout) adapter.getViewByPosition(getBaseRecyclerView(), position, R.id.es);
                messageBean = list.get(position);
                // Any child click, including delete, resets the unread count to "0" on the bean,
                // but the row is redrawn only in the open-chat branch.
                messageBean.setUnReadMsgCount("0");
                switch (view.getId()) {
                    case R.id.content_view:
                        // A swiped-open item is closed first instead of opening the chat
                        if (EasySwipeMenuLayout.getStateCache() == SwipeState.RIGHTOPEN) {
                            if (esml != null) {
                                esml.closeMenu();
                            }
                            return;
                        }
                        Navigator.openChat(context, messageBean.getDialoguleId(), messageBean.getToChatId(), messageBean.getTitle(), "single", messageBean.getLogoUrl());
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_delete:
                        // Nothing is deleted here; deletion waits for the dialog's confirm
                        // callback.
                        if (noticeDialog != null && !noticeDialog.isShowing()) {
                            noticeDialog.show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        noticeDialog = new BaseNoticeDialog(this);
        noticeDialog.setMessageText("确定删除这条消息吗？");
        noticeDialog.setDialogTitle("删除");
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                // Copied into a final local because the Runnable runs later on another thread, and
                // by then the field may point at a different message.
                final MessageBean message = messageBean;
                // Only messages of type 4 are deleted; for any other type, confirming just closes
                // the dialog.
                if (messageBean.getType() == 4) {
                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            ChatMsgHelper.deleteChatRecords(context, message.getDialoguleId());
                        }
                    });
                    // The row leaves the adapter right away, without waiting for the background
                    // record deletion.
                    messageAdapter.remove(position);
                    messageAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onCancelClick() {
                noticeDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Read before the first fetch because doGetMessageList sends it as the jobId parameter; it
        // is null if the extra is missing.
        jobId = intent.getStringExtra("parttimeId");
        infoBean = DatabaseManager.getInstance().getCurrentCompany();

        doGetMessageList();
    }

    private void doGetMessageList() {
        Map<String, String> params = new HashMap<>();
        params.put("jobId", jobId);
        params.put("pageIndex", getPageIndex() + "");
        params.put("pageSize", getPageSize() + "");

        BaseApiRequest.getInstance().get("parttime/info/getChatList", params, new BaseCallback() {
            @Override
            public void responseData(final String data) {
                // The page body is parsed generically, then its list is serialized and parsed
                // again so each entry becomes a ConsultationMsgBean.
                final BasePageBean basePageBean = JSON.parseObject(data, BasePageBean.class);
                String listString = JSON.toJSONString(basePageBean.getList());
                List<ConsultationMsgBean> messages = JSON.parseArray(listString, ConsultationMsgBean.class);
                // ConversationRecordManager turns the server entries into the MessageBean rows the
                // adapter displays.
                List<MessageBean> resultList = ConversationRecordManager.getInstance().convertConsultationMsgs(messages);
                list.addAll(resultList);
                messageAdapter.notifyDataSetChanged();
                // Load-more ends when the page number in the reply equals the page index just
                // requested; passing true to loadMoreEnd hides the end-of-list footer.
                if (basePageBean.getPage() == getPageIndex()) {
                    messageAdapter.loadMoreEnd(true);
                }
                // After a pull refresh, child clicks stay blocked until a reply or an error clears
                // the flag.
                isRefreshing = false;
                finishRefresh();
            }

            @Override
            public void error(ErrorTyp errorType) {
                isRefreshing = false;
                finishRefresh();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Clearing before the fetch makes the new first page replace the old rows, because
        // responseData always appends.
        list.clear();
        messageAdapter.notifyDataSetChanged();
        // Set before the request, so child clicks on the now-empty list are ignored until the
        // reply or an error arrives.
        isRefreshing = true;
        doGetMessageList();
    }

    @Override
    public void onLoadMore() {
        // Fetches without clearing, so the next page is appended below the rows already shown.
        doGetMessageList();
    }

    @Override
    public void onClickRightView() {
    }


}
