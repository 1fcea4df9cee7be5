/*
 * Shows the details of one online task, whose id comes from the "taskId" intent extra, and lets
 * the user share it or view its operation log. onCreate stores the id and sets the layout, and the
 * initView and initData overrides set up the lists and dialogs and ask an OnlineJobDetailPresenter
 * for the task. The presenter answers through showOnlineTask, which fills every view, builds the
 * share dialog and hands the logs to the dynamic dialog. The sample screenshot grid and its
 * adapter share photoList, so paths added there appear once the adapter is notified.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.ShareBean;
import cn.com.zallaro.shellbusiness.bean.job.OnLineTaskBean;
import cn.com.zallaro.shellbusiness.bean.job.OnlineResultBean;
import cn.com.zallaro.shellbusiness.contract.OnlineJobContract;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.job.adapter.OnlineDetailStepListAdapter;
import cn.com.zallaro.shellbusiness.modular.job.dialog.TaskDynamicDialog;
import cn.com.zallaro.shellbusiness.modular.main.dialogs.ShareDialog;
import cn.com.zallaro.shellbusiness.presenter.job.OnlineJobDetailPresenter;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.SpanUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.TextViewUtils;
import cn.com.zallaro.ytlibrary.galleryfinal.ChoosePhotoListAdapter;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.expandtextview.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

public class OnlineJobDetailActivity extends BaseBusinessActivity implements OnlineJobContract.View2 {
    /**
     * Passed unchanged to the presenter in initData; it is null when the intent has no "taskId"
     * extra.
     */
    private String taskId;

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_check_task_time)
    TextView tvCheckTaskTime;
    @BindView(R.id.tv_task_name_detail)
    TextView tvTaskNameDetail;
    @BindView(R.id.tv_task_price_detail)
    TextView tvTaskPriceDetail;
    @BindView(R.id.descTv)
    ExpandTextView descTv;
    @BindView(R.id.descLayout)
    LinearLayout descLayout;
    @BindView(R.id.stepRV)
    RecyclerView stepRV;
    @BindView(R.id.tv_task_submit_content)
    TextView tvTaskSubmitContent;
    @BindView(R.id.submit_sample_recycler_view)
    RecyclerView submitSampleRecyclerView;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_task_type_detail)
    ImageView ivTaskTypeDetail;
    @BindView(R.id.tv_task_end_time_detail)
    TextView tvTaskEndTimeDetail;
    @BindView(R.id.tv_task_publish_time_detail)
    TextView tvTaskPublishTimeDetail;
    @BindView(R.id.tv_task_done_detail)
    TextView tvTaskDoneDetail;
    @BindView(R.id.tv_task_pay_price_detail)
    TextView tvTaskPayPriceDetail;
    @BindView(R.id.tv_task_time_limit)
    TextView tvTaskTimeLimit;
    @BindView(R.id.tv_task_device_limit)
    TextView tvTaskDeviceLimit;

    /**
     * Stays null until showOnlineTask builds it, which is why onShareClicked checks it first.
     */
    private ShareDialog shareDialog;
    private TaskDynamicDialog dynamicDialog;

    /**
     * The same list instance is given to photoAdapter, so entries added here are what the grid
     * shows and what a tap previews.
     */
    private List<PhotoInfo> photoList = new ArrayList<>();
    private ChoosePhotoListAdapter photoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read before the layout is set; initData later sends this value to the
        // presenter.
        taskId = getIntent().getStringExtra("taskId");
        setContentMainView(R.layout.activity_online_job_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("任务详情");
        ivTitleRight.setImageResource(R.mipmap.ic_top_share);
        setToolbar(toolbar);

        // Vertical scrolling is turned off for the step list, so the list does not scroll on its
        // own.
        stepRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Sample screenshots are laid out three per row.
        submitSampleRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        photoAdapter = new ChoosePhotoListAdapter(this, photoList, R.layout.item_photo_gallery, false);
        submitSampleRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes photoList directly, and the stored path already has the
                // image base URL prefixed in showOnlineTask.
                Navigator.openPicturePreview(context, photoList.get(position).getPhotoPath());
            }
        });

        // showOnlineTask calls setOperLogs on this dialog, so it must exist before task data
        // arrives.
        dynamicDialog = new TaskDynamicDialog(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is kept only in this local variable; its result comes back through
        // showOnlineTask.
        OnlineJobDetailPresenter presenter = new OnlineJobDetailPresenter(this);
        showLoading();
        presenter.getTaskInfo(taskId);
    }

    @Override
    public void showOnlineTask(OnLineTaskBean info) {
        initShareDialog(info);

        // dismiss() follows the showLoading() call made in initData before the request.
        dismiss();
        dynamicDialog.setOperLogs(info.getOperLogs());

        TextViewUtils.setTextOrDefault(tvTaskNameDetail, info.getTaskName(), "");
        ImageHelper.loadUrlImage(context, info.getTaskIcon(), ivTaskTypeDetail, 15);
        // The price string is divided by 100 before formatting, so "250" becomes 2.5; a value that
        // fails to parse counts as 0.
        TextViewUtils.setTextIfNotEmpty(tvTaskPriceDetail, "单价" + NumberUtils.formatDecimal(NumberUtils.parseDouble(info.getTaskPrice(), 0) / 100) + "元");
        descTv.setText(info.getDescription());

        StringBuilder sb = new StringBuilder();
        sb.append("设备限制: ");
        // "0" means no device limit, "1" means iOS only, and every other value falls to the
        // Android-only text.
        switch (info.getDeviceRequired()) {
            case "0":
                sb.append("不限");
                break;
            case "1":
                sb.append("仅限IOS");
                break;
            default:
                sb.append("仅限android");
                break;
        }
        // The end time in milliseconds is turned into a string by concatenation so the same
        // string-based formatter can render it as month.day.
        tvTaskEndTimeDetail.setText(String.format("%s截止", DateUtils.formatTimestampString("" + info.getEndTimeMills(), "MM.dd")));
        // Completed count is total minus remaining: a task of 10 with 3 remaining shows "7/10".
        tvTaskDoneDetail.setText(String.format("任务完成%s/%s", info.getTaskNum() - info.getRemainingNum(), info.getTaskNum()));
        tvTaskPublishTimeDetail.setText(String.format("%s发布", DateUtils.formatTimestampString(info.getPublishTimeMills(), "yyyy.MM.dd")));
        // The "total_money" entry of the statistics map is cast to String and scaled by 100 the
        // same way as the unit price.
        tvTaskPayPriceDetail.setText(String.format("支付工资  ￥%s", NumberUtils.formatDecimal(NumberUtils.parseDouble((String) info.getStatistics().get("total_money"), 0) / 100)));
        // The highlight starts at index 5, the space after the colon of the six-character label,
        // so only the value gets the dark colour.
        tvTaskDeviceLimit.setText(SpanUtils.highlightText(sb.toString(), Color.parseColor("#333333"), 5, sb.length()));

        // The limit is given in minutes: "90" becomes "1小时" and "1500" becomes "1 天".
        String limitTime = String.format("限时要求: 限%s内完成", formatLimitTime(info.getSubmitTimeLimit()));
        tvTaskTimeLimit.setText(SpanUtils.highlightText(limitTime, Color.parseColor("#333333"), 5, limitTime.length()));

        // A new step adapter is built for each task that arrives.
        OnlineDetailStepListAdapter adapter = new OnlineDetailStepListAdapter(this, info.getSteps());
        stepRV.setAdapter(adapter);

        tvTaskSubmitContent.setText(info.getSubmitArchivalRequired());
        // The field holds either one path or several joined by "|"; empty pieces are skipped, so
        // "a.png||b.png" gives two photos, each prefixed with the image base URL.
        if (!StringUtils.isBlank(info.getSubmitScreenshotRequired())) {
            if (info.getSubmitScreenshotRequired().contains("|")) {
                String[] datas = info.getSubmitScreenshotRequired().split("\\|");
                for (String url : datas) {
                    if (!TextUtils.isEmpty(url)) {
                        PhotoInfo photo = new PhotoInfo();
                        photo.setPhotoPath(ImageHelper.imageBaseUrl + url);
                        photoList.add(photo);
                    }
                }
            } else {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(ImageHelper.imageBaseUrl + info.getSubmitScreenshotRequired());
                photoList.add(photo);
            }
            // The grid is refreshed only when the screenshot field is not blank.
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The share link ends in the task id, and its host depends on AppSettings.getHostWay(): values
     * 1, 2 and 3 each pick a host, and any other value uses the same host as 1.
     */
    private void initShareDialog(final OnLineTaskBean info) {
        ShareBean bean = new ShareBean();
        bean.setContent("进来!这里有一个动动手指就可以赚零钱的项目在等你~");
        bean.setTitle(info.getTaskName());
        switch (AppSettings.getHostWay()) {
            case 1:
                bean.setUrl("https://5000.app.example/jobs/onlineTask/onlinetaskDetails/" + info.getTaskId());
                break;
            case 2:
                bean.setUrl("http://192.168.1.161:5000/jobs/onlineTask/onlinetaskDetails/" + info.getTaskId());
                break;
            case 3:
                bean.setUrl("http://192.168.1.131:5000/jobs/onlineTask/onlinetaskDetails/" + info.getTaskId());
                break;
            default:
                bean.setUrl("https://5000.app.example/jobs/onlineTask/onlinetaskDetails/" + info.getTaskId());
                break;
        }
        shareDialog = new ShareDialog(this);
        shareDialog.setShareSource(1);
        shareDialog.setShareBean(bean);
    }

    @Override
    public void showOnlineResult(OnlineResultBean info) {

    }

    // Converts a limit in minutes to hours, or to days when over 24 hours
    private String formatLimitTime(String timeMinutes) {
        // Integer division truncates at each step: 150 minutes gives 2 hours, 1500 minutes gives
        // 25 hours and so 1 day, while exactly 1440 minutes stays "24小时" because only more than 24
        // hours switches to days.
        int minutes = NumberUtils.parseInt(timeMinutes);
        int hours = minutes / 60;
        if (hours > 24) {
            return (hours / 24) + " 天";
        } else {
            return hours + "小时";
        }
    }

    @OnClick(R.id.tv_task_dynamic)
    public void onDynamicClicked() {
        // The dialog shows whatever logs showOnlineTask last set.
        dynamicDialog.show();
    }

    @OnClick(R.id.iv_title_right)
    public void onShareClicked() {
        // Before the task loads there is no share dialog, so the click does nothing.
        if (shareDialog == null) {
            return;
        }
        shareDialog.show();
    }
}
