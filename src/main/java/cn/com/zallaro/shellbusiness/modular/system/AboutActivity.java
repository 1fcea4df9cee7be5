/*
 * Runs the "关于我们" screen: it sets the toolbar title and a fixed version label, then routes taps on
 * four rows. The rows open the app-store rating page, the guide screen, the user agreement and the
 * download page.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.modular.GuideActivity;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;

import com.melvelio.shellbusiness.R;

/**
 * 功能：关于我们
 */

public class AboutActivity extends BaseBusinessActivity {

    /**
     * The title id comes from the ytlibrary resources, and the other ids come from the app's
     * resources.
     */
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        tvTitle.setText("关于我们");
        setSupportActionBar(toolbar);
        // The version label is a fixed string and is not read from the package.
        tvVersionCode.setText("V1.7.0");
    }

    @OnClick({R.id.tv_score_about, R.id.tv_guide_about, R.id.tv_agreement_about, R.id.tv_download_public_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_score_about:
                // The analytics event is recorded before the store is opened, so it is counted
                // even if no store app handles the link.
                AnalyticsHelper.recordEvent(context, "click_to_remark", "点击去评分");
                openMarket(context);
                break;
            case R.id.tv_guide_about:
                // The extra "guider" = 1 is passed to GuideActivity.
                startActivity(new Intent(context, GuideActivity.class).putExtra("guider", 1));
                break;
            case R.id.tv_agreement_about:
                H5UrlManager.getInstance().openUserAgreement(context);
                break;
            case R.id.tv_download_public_about:
                H5UrlManager.getInstance().openDownload(context);
                break;
        }
    }

    public static void openMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
