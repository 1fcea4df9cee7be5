/*
 * Runs a three-page wizard for publishing an online task, in which all pages write into one shared
 * OnLineTaskBean. The title-bar right button moves forward and the toolbar arrow or back key moves
 * back, and the code changes page only through setCurrentItem. Before each forward move the
 * current page is checked: page one's fields are copied into the bean and checked, then page two's
 * step descriptions are checked and stored. Page three's material text and screenshots are added
 * just before the bean is sent as a map to the presenter. When a task id comes in the intent, the
 * presenter first loads that task and showOnlineTask pre-fills the pages; a finished publish opens
 * PrePaymentActivity with the result.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.job.OnLineTaskBean;
import cn.com.zallaro.shellbusiness.bean.job.OnlineResultBean;
import cn.com.zallaro.shellbusiness.bean.online.OnlineStepBean;
import cn.com.zallaro.shellbusiness.contract.OnlineJobContract;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.modular.job.fragment.OnlineStepOneFragment;
import cn.com.zallaro.shellbusiness.modular.job.fragment.OnlineStepThreeFragment;
import cn.com.zallaro.shellbusiness.modular.job.fragment.OnlineStepTwoFragment;
import cn.com.zallaro.shellbusiness.presenter.job.OnlineJobDetailPresenter;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class ReleaseOnlineJobActivity extends BaseBusinessActivity implements OnlineJobContract.View2 {
    @BindView(R.id.no_slide_view_pager)
    NoSlideViewPager noSlideViewPager;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Pages in pager order; instantiateItem may replace entries with fragments the FragmentManager
     * restored, so each index holds the fragment actually attached.
     */
    private List<BaseViewFragment> fragments = new ArrayList<>();
    /**
     * Zero-based index of the visible page, 0 to 2; only onViewClicked and goToPreviousStep change
     * it, and each time they update the pager and the title with it.
     */
    private int currentStep = 0;
    private OnlineStepOneFragment stepOneFragment;
    private OnlineStepTwoFragment stepTwoFragment;
    private OnlineStepThreeFragment stepThreeFragment;

    private StepPagerAdapter pagerAdapter;
    private OnlineJobDetailPresenter presenter;
    private String taskId;
    /**
     * Collects the whole task across all pages; showOnlineTask copies into it rather than
     * reassigning the field.
     */
    private OnLineTaskBean taskBean = new OnLineTaskBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blank for a new task; otherwise the id of an existing task that initView asks the
        // presenter to load.
        taskId = getIntent().getStringExtra("taskId");
        setContentMainView(R.layout.activity_release_online_job);
    }

    @Override
    protected void initView() {
        super.initView();

        tvTitle.setText("任务步骤（1/3）");
        tvTitleRight.setText("下一步");
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debugMessage("current item = " + currentStep);
                goToPreviousStep();
            }
        });

        // Step one gets the bean at creation, while steps two and three receive task data later
        // through loadTask and showTask.
        stepOneFragment = OnlineStepOneFragment.newInstance(taskBean);
        stepTwoFragment = new OnlineStepTwoFragment();
        stepThreeFragment = new OnlineStepThreeFragment();

        fragments.add(stepOneFragment);
        fragments.add(stepTwoFragment);
        fragments.add(stepThreeFragment);

        pagerAdapter = new StepPagerAdapter(getSupportFragmentManager());
        noSlideViewPager.setAdapter(pagerAdapter);
        noSlideViewPager.setCurrentItem(currentStep);

        presenter = new OnlineJobDetailPresenter(this);
        // The load is asynchronous: the pages start empty, and showOnlineTask later calls
        // dismiss() and fills them.
        if (!StringUtils.isBlank(taskId)) {
            // edit old task
            showLoading();
            taskBean.setTaskId(taskId);
            presenter.getTaskInfo(taskId);
        }
    }

    /**
     * On the last page this checks and publishes without advancing; on other pages it checks that
     * page, then advances one page, e.g. going from page 0 to 1 makes the title show 2/3, and
     * reaching page 2 switches the button to the submit label.
     */
    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        if (currentStep == fragments.size() - 1) {
            tvTitleRight.setText("提交");

            // Only the materials text is required here; the screenshot list is not checked.
            if (StringUtils.isBlank(stepThreeFragment.getTaskNeedInfo())) {
                toast("请输入任务所需提交材料信息");
                return;
            }

            showLoading();

            // Page-three data is written to the bean last, right before the bean is turned into
            // the request map.
            taskBean.setSubmitScreenshotRequired(stepThreeFragment.getScreenshotUrls());
            taskBean.setSubmitArchivalRequired(stepThreeFragment.getTaskNeedInfo());

            AnalyticsHelper.recordEvent(context, "click_release_online_job", "点击发布线上任务");

            // The result comes back in showOnlineResult; the page does not change here.
            presenter.publishTask(taskBean.doTransformMap());
            return;
        } else if (currentStep == 0) {

            // Copy first, then check, because validateTaskInfo reads only the bean and not the
            // page.
            collectStepOneData();
            if (!validateTaskInfo()) {
                return;
            }

        } else if (currentStep == 1) {
            if (!validateSteps()) {
                toast("步骤描述不能为空");
                return;
            }
            // validateSteps has just stored the steps in the bean, so page three is shown the task
            // collected so far.
            stepThreeFragment.showTask(taskBean);
        }

        currentStep += 1;
        noSlideViewPager.setCurrentItem(currentStep);
        tvTitle.setText(String.format("任务步骤（%s/3）", "" + (currentStep + 1)));
        if (currentStep == fragments.size() - 1) {
            tvTitleRight.setText("提交");
        }
    }

    /**
     * Checks the bean fields in order and stops at the first failure with a toast. The name must
     * be 5 to 12 characters inclusive, so a four-character name fails. The price, stored in
     * hundredths, must parse to non-zero. The end time must be non-blank and not "0", and it is
     * rejected when DateUtils.isAtLeastOneDayAgo returns true. The submit limit must parse to
     * non-zero.
     */
    private boolean validateTaskInfo() {
        if (StringUtils.isBlank(taskBean.getTaskType())) {
            toast("请选择任务类型");
            return false;
        }

        String taskName = taskBean.getTaskName();
        if (StringUtils.isBlank(taskName)) {
            toast("请输入任务名称");
            return false;
        }

        if (taskName.length() < 5 || taskName.length() > 12) {
            toast("任务名称格式长度不正确");
            return false;
        }

        if (taskBean.getTaskNum() == 0) {
            toast("请输入任务数量");
            return false;
        }

        if (StringUtils.isBlank(taskBean.getTaskPrice())) {
            toast("请输入任务单价");
            return false;
        }
        if (NumberUtils.parseDouble(taskBean.getTaskPrice(), 0.0) == 0.0) {
            toast("任务单价不能为0");
            return false;
        }

        if (StringUtils.isBlank(taskBean.getEndTime()) || taskBean.getEndTime().equals("0")) {
            toast("请选择任务截止日期");
            return false;
        }

        if (DateUtils.isAtLeastOneDayAgo(taskBean.getEndTime())) {
            toast("截止日期不能早于今日");
            return false;
        }

        if (StringUtils.isBlank(taskBean.getSubmitTimeLimit())) {
            toast("请输入任务提交时限");
            return false;
        }

        if (NumberUtils.parseInt(taskBean.getSubmitTimeLimit()) == 0) {
            toast("请输入任务提交时限");
            return false;
        }


        return true;
    }

    /**
     * Returns false for an empty list or when any description is blank. Only a list that passes is
     * written to the bean, so a failed check leaves the steps stored earlier untouched.
     */
    private boolean validateSteps() {
        List<OnlineStepBean> descriptions = stepTwoFragment.collectDescriptions();

        if (descriptions.size() == 0) {
            return false;
        }

        boolean empty = false;

        // The loop stops at the first blank description, since one is enough to reject the page.
        for (OnlineStepBean onlineStepBean : descriptions) {
            if (StringUtils.isBlank(onlineStepBean.getDescription())) {
                empty = true;
            }
            if (empty) {
                break;
            }
        }

        if (empty) {
            return false;
        }

        taskBean.setSteps(descriptions);

        return true;
    }


    @Override
    public void showOnlineResult(OnlineResultBean resultBean) {
        dismiss();
        startActivity(new Intent(context, PrePaymentActivity.class)
                .putExtra("isRepublish", StringUtils.isBlank(taskId))
                .putExtra("onlineResult", resultBean), true);

    }

    @Override
    public void showOnlineTask(OnLineTaskBean taskBean) {

        this.taskBean.copy(taskBean);

        if (taskBean.getTastState() == 9 || taskBean.getTastState() == 5) {
            this.taskBean.setTaskId("");

        }

        dismiss();

        stepOneFragment.fillTask(taskBean);
        stepTwoFragment.loadTask(taskBean);
    }

    /**
     * 收集第一步填写的任务信息到taskBean
     */
    private void collectStepOneData() {
        OnLineTaskBean bean = stepOneFragment.getTaskBean();
        // Price comes from the page's text and is kept in hundredths, rounded: "12.34" times 100
        // may give 1233.9999..., which rounds to 1234 and is stored as "1234.0". Text given the
        // 0.0 fallback ends as "0.0", which validateTaskInfo rejects. The other fields come from
        // the page's bean.
        taskBean.setTaskPrice("" + (double) Math.round(NumberUtils.parseDouble(stepOneFragment.getTaskPriceText(), 0.0) * 100.0));
        taskBean.setTaskType(bean.getTaskType());
        taskBean.setTaskNum(bean.getTaskNum());
        taskBean.setTaskName(bean.getTaskName());
        taskBean.setDescription(bean.getDescription());
        taskBean.setDeviceRequired(bean.getDeviceRequired());
        taskBean.setEndTime(bean.getEndTime());
        taskBean.setSubmitTimeLimit(bean.getSubmitTimeLimit());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToPreviousStep();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * From page 0 it closes the screen; otherwise it goes back one page, e.g. from 2 to 1 the
     * title shows 2/3, and the right button returns to the next-step label. Bean data is left as
     * it is.
     */
    private void goToPreviousStep() {
        if (currentStep == 0) {
            finishAnim();
        } else {
            currentStep -= 1;
            noSlideViewPager.setCurrentItem(currentStep);
            tvTitle.setText(String.format("任务信息（%s/3）", "" + (currentStep + 1)));
            tvTitleRight.setText("下一步");
        }
    }

    /**
     * Serves the fragments list; getItem runs only when the FragmentManager holds no fragment for
     * a position yet.
     */
    private class StepPagerAdapter extends FragmentPagerAdapter {

        StepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, (BaseViewFragment) fragment);
            if (position == 0) {
                stepOneFragment = (OnlineStepOneFragment) fragment;
            } else if (position == 1) {
                stepTwoFragment = (OnlineStepTwoFragment) fragment;
            } else if (position == 2) {
                stepThreeFragment = (OnlineStepThreeFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
