/*
 * Shows one job's details and keeps refreshing an on-site sign-in QR code for it. onCreate binds
 * the views and fills the job fields from the serialized JobBean in the launching intent, then
 * starts a timer. That order matters because startCountdown reads the jobBean that initJobInfo
 * sets. Each tick asks the API for fresh code data by parttimeId and, on success, draws it into
 * the QR image view. onDestroy cancels the timer so no requests follow the activity's end.
 */
package cn.com.zallaro.shellbusiness.modular.manager;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zallaro.shellbusiness.api.ApiBean;
import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.bean.job.JobBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.QrCodeLoader;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.loading.LoadingObserver;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;

import com.umeng.a.c_2;
import com.melvelio.shellbusiness.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;

/**
 * 现场报名
 */

public class SceneEmployActivity extends BaseActivity {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_company_logo_employ)
    ImageView ivCompanyLogoEmploy;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_job_location)
    TextView tvJobLocation;
    @BindView(R.id.tv_job_time)
    TextView tvJobTime;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_sign_code)
    TextView tvSignCode;

    /**
     * Null when the intent carries no jobBean extra. The job fields then stay blank and no timer
     * starts.
     */
    private JobBean jobBean;
    private String parttimeId;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_employ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields. The toolbar setup and initJobInfo below read them, so this
        // call must come first.
        ButterKnife.bind(this);
        ActivityHelper.setupToolbar(this, 0, toolbar);
        initJobInfo();
        startCountdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        c_2.a(getLocalClassName());
        c_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        c_2.b(getLocalClassName());
        c_2.a(this);
    }

    protected void initJobInfo() {
        tvTitle.setText("现场报名");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        jobBean = (JobBean) getIntent().getSerializableExtra("jobBean");
        if (jobBean != null) {
            tvJobName.setText(jobBean.getName());
            tvJobLocation.setText(jobBean.getArea());
            // Only the date part of createTime is shown, in year-month-day form.
            tvJobTime.setText(DateUtils.formatDate(jobBean.getCreateTime(), "yyyy-MM-dd"));
            ImageHelper.loadUrlImage(context, jobBean.getCompanyPic(), ivCompanyLogoEmploy, 15);
        }
    }

    /**
     * Polls for the sign code once a minute for one day. 86,400,000 ms at 60,000 ms intervals
     * gives about 1,440 ticks, each calling requestSignCode. onFinish is empty, so polling simply
     * stops after a day.
     */
    public void startCountdown() {
        if (jobBean == null) {
            return;
        }
        // Cached as a field because requestSignCode reads it on every tick.
        parttimeId = jobBean.getParttimeId();
        // 1天
        countDownTimer = new CountDownTimer(3600 * 24 * 1000, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestSignCode();
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void requestSignCode() {
        // A loading indicator appears on every tick. Both result paths call dismiss so that it
        // doesn't stay up.
        showLoading();
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // views and toasts may be updated.
        ApiRequest.getInstance().getSceneSignInCodeData(parttimeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<ApiBean<Map<String, String>>>() {

                    @Override
                    public void onSuccess(ApiBean<Map<String, String>> apiBean) {
                        SceneEmployActivity.this.dismiss();
                        // Code 0 draws the codeData entry of the returned map. Code 10005 is
                        // passed over silently, and any other code shows the server message as a
                        // toast.
                        if (apiBean.getCode() == 0) {// 成功
                            showQrCode(apiBean.getData().get("codeData"));
                        } else if (apiBean.getCode() != 10005) {
                            SceneEmployActivity.this.toast(apiBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed request only hides the loading indicator. The QR image keeps
                        // its last code until a later tick succeeds.
                        SceneEmployActivity.this.dismiss();
                    }
                });
    }

    private void showQrCode(String signCode) {
        QrCodeLoader.getInstance().showQrCode(ivQrCode, signCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no jobBean was passed, since startCountdown then never creates the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
