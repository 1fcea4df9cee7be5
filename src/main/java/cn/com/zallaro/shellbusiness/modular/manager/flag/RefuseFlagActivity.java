/*
 * A result screen with a fixed title. onCreate sets its layout, initView fills the title and
 * installs the toolbar, and the back button closes it through finishAnim.
 */
package cn.com.zallaro.shellbusiness.modular.manager.flag;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;

import com.melvelio.shellbusiness.R;

public class RefuseFlagActivity extends BaseBusinessActivity {
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_refuse_flag);
    }

    @Override
    protected void initView() {
        // tvTitle and toolbar must be bound before initView runs, or these calls would hit null
        // fields.
        tvTitle.setText("驳回成功");
        setToolbar(toolbar);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finishAnim();
    }
}
