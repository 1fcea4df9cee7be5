/*
 * Shows one submission of an online task for review: its text, its screenshots in a three-column
 * grid, and either the review buttons or the review result, chosen from the examState extra.
 * initData asks the presenter to load the submission, and showTaskSubmitInfo stores it. Only after
 * that can the pass button or the reject dialog call auditSubmit, with "1" or "2". When the
 * presenter answers through showTaskCount, the screen posts a TextHolder event and closes.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.base.BaseEditMessageDialog;
import cn.com.zallaro.shellbusiness.base.StringCallback;
import cn.com.zallaro.shellbusiness.bean.task.OnlineTaskSubmitInfoBean;
import cn.com.zallaro.shellbusiness.contract.task.OnlineTaskContract;
import cn.com.zallaro.shellbusiness.event.TextHolder;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.presenter.tasksubmit.TaskSubmitPresenter;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.TextViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.PicturePriviewActivity;
import com.melvelio.shellbusiness.yuntongxun.chat.model.PictureModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskSubmitDetailActivity extends BaseBusinessActivity implements OnlineTaskContract.View2 {
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_submit_content)
    TextView tvSubmitContent;
    @BindView(R.id.screenshot_recycler_view)
    RecyclerView screenshotRecyclerView;
    @BindView(R.id.ll_task_submit_footer)
    LinearLayout llTaskSubmitFooter;
    @BindView(R.id.tv_result_task_detail)
    TextView tvResultTaskDetail;
    @BindView(R.id.ll_task_result)
    LinearLayout llTaskResult;
    /**
     * Intent extras read in onCreate: submitId picks the record to load, userName becomes the
     * title, and examState picks the starting layout in initView.
     */
    private String submitId;
    private String userName;
    private String examState;
    private BaseEditMessageDialog editDialog;
    private TaskSubmitPresenter presenter;
    /**
     * Null until showTaskSubmitInfo runs; both audit paths check it before use.
     */
    private OnlineTaskSubmitInfoBean submitInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        submitId = getIntent().getStringExtra("submitId");
        userName = getIntent().getStringExtra("userName");
        examState = getIntent().getStringExtra("examState");

        setContentMainView(R.layout.activity_task_submit_detail);
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText(userName);

        setToolbar(toolbar);

        // Vertical scrolling is turned off for the grid, so the screenshot list does not scroll on
        // its own.
        screenshotRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        editDialog = new BaseEditMessageDialog(this);
        // Reject path: a blank reason shows a toast and sends nothing; otherwise the reason is
        // sent with "2" for the loaded submission's take id.
        editDialog.setListener(new StringCallback() {
            @Override
            public void onResult(String message) {
                if (StringUtils.isBlank(message)) {
                    toast("不合格理由不能为空");
                    return;
                }

                if (submitInfo == null) {
                    return;
                }

                presenter.auditSubmit(submitInfo.getTakeId(), "2", message);
            }
        });

        // Any value other than "0" and "1" falls to the default branch, which also recolors the
        // result text.
        switch (examState) {
            case "0":
                // 未审核
                llTaskSubmitFooter.setVisibility(View.VISIBLE);
                llTaskResult.setVisibility(View.INVISIBLE);
                break;
            case "1":
                // 合格
                llTaskSubmitFooter.setVisibility(View.GONE);
                llTaskResult.setVisibility(View.VISIBLE);
                tvResultTaskDetail.setText("任务合格，薪资已发放");
                break;
            default:
                // 不合格
                llTaskSubmitFooter.setVisibility(View.GONE);
                llTaskResult.setVisibility(View.VISIBLE);
                tvResultTaskDetail.setText("任务不合格");
                tvResultTaskDetail.setTextColor(Color.parseColor("#FB6245"));
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();

        presenter = new TaskSubmitPresenter(this);
        // The reply comes back in showTaskSubmitInfo.
        presenter.loadSubmitInfo(submitId);

    }

    @OnClick({R.id.tv_pass_task, R.id.tv_un_pass_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_un_pass_task:
                AnalyticsHelper.recordEvent(context, "task_verify_unpass_count", "验证不合格次数");
                editDialog.show();
                break;
            case R.id.tv_pass_task:
                AnalyticsHelper.recordEvent(context, "task_verify_pass_count", "验证合格次数");
                // submitInfo is set only by showTaskSubmitInfo, so nothing is sent until the load
                // has finished.
                if (submitInfo == null) {
                    break;
                }
                presenter.auditSubmit(submitInfo.getTakeId(), "1", "");
                break;
            default:
                break;
        }
    }

    @Override
    public void showTaskSubmitInfo(final OnlineTaskSubmitInfoBean submitInfo) {
        this.submitInfo = submitInfo;
        tvSubmitContent.setText(submitInfo.getContent());
        TextViewUtils.setTextIfNotEmpty(tvResultTaskDetail, submitInfo.getExamDescription());

        if (StringUtils.isBlank(submitInfo.getScreenshot())) {
            return;
        }

        String screenshotStr = submitInfo.getScreenshot();
        final List<String> screenshots = new ArrayList<>();
        if (screenshotStr.contains("|")) {
            // split takes a regex, so the bar is escaped; String.split also drops trailing empty
            // entries, so "a|b|" still yields two items.
            Collections.addAll(screenshots, screenshotStr.split("\\|"));
        } else {
            screenshots.add(screenshotStr);
        }

        ScreenshotAdapter adapter = new ScreenshotAdapter(screenshots);
        screenshotRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent baseIntent = new Intent();
                baseIntent.setClass(context, PicturePriviewActivity.class);
                baseIntent.putExtra("TYPE", "CHAT_ADD_PICTURE");

                ArrayList<PictureModel> pictures = new ArrayList<PictureModel>();
                PictureModel model = new PictureModel();
                model.setPath(screenshots.get(position));
                model.setPosition(0);

                pictures.add(model);
                baseIntent.putExtra("POSITION", 0);
                baseIntent.putExtra("ACTION", "CHAT_PICTURE_LIST_PREVIEW");
                baseIntent.putExtra("LIST", pictures);
                startActivity(baseIntent);
            }
        });

    }

    @Override
    public void showTaskCount(int result) {
        EventBus.getDefault().post(new TextHolder(result == 0 ? "1" : "2"));
        finishAnim();
    }

    /**
     * Grid adapter over screenshot paths; it reuses an item layout with a delete button and hides
     * that button on each item.
     */
    private class ScreenshotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ScreenshotAdapter(@Nullable List<String> data) {
            super(R.layout.item_photo_gallery, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindScreenshot(helper, item);
        }

        private void bindScreenshot(BaseViewHolder helper, String item) {
            helper.getView(R.id.iv_choose_item_delete).setVisibility(View.GONE);
            ImageHelper.loadDefaultImage(context, (ImageView) helper.getView(R.id.iv_choose_item), item);
        }
    }
}
