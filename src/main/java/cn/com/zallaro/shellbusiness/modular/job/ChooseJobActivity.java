/*
 * Offers three choices: close, quick job posting or normal job posting. A single onViewClicked
 * switches on the clicked view's id, and the two posting choices hand relative paths to
 * Navigator.openWebPage. The activity registers itself with ActivityHelper when created.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;

import com.melvelio.shellbusiness.R;

public class ChooseJobActivity extends BaseBusinessActivity {

    @BindView(R.id.tv_release_count)
    TextView tvReleaseCount;
    @BindView(R.id.tv_common_release_count)
    TextView tvCommonReleaseCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.registerActivity(this);
        setContentMainView(R.layout.activity_choose_job);
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.iv_close_release_job, R.id.rl_choose_job_fast, R.id.ll_choose_job_common})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_release_job:
                finish();
                break;
            case R.id.rl_choose_job_fast://快速发布
                Navigator.openWebPage(context, "/jobs/quick/addJob");
                break;

            case R.id.ll_choose_job_common://普通发布
                // This is the same path literal that H5UrlManager.isAddJobUrl looks for.
                Navigator.openWebPage(context, "/jobs/normal/addJob");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
