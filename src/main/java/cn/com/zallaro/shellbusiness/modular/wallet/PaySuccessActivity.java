/*
 * Shows the result screen after a wallet recharge or a wage settlement, choosing its texts from
 * the "type" intent extra. onCreate sets the layout, initView reads the extra into resultType and
 * fills the title and tips, and onDestroy reuses resultType to decide which EventBus events to
 * post.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.modular.wallet.flag.EnabledFlag;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseBusinessActivity {
    private int resultType;

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pay_type_tip)
    TextView tvPayTypeTip;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_pay_success);
    }

    @Override
    protected void initView() {
        resultType = getIntent().getIntExtra("type", 0);
        // A missing extra defaults to 0 and gets the recharge texts; every nonzero value, not just
        // 1, gets the settlement texts.
        if (resultType == 0) {
            tvTitle.setText("充值成功");
            tvPayTypeTip.setText("充值成功");
            tvTips.setText("恭喜您，已成功充值到我的钱包");
        } else {
            tvTitle.setText("结算成功");
            tvPayTypeTip.setText("结算成功");
            tvTips.setText("恭喜您，本次工资已发放完成！");
        }
        setToolbar(toolbar);
    }

    @OnClick({R.id.btn_back_withdraw})
    public void onViewClicked() {
        finishAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EnabledFlag(true) is posted on every destroy, whatever the type; OptionalFlag(true) is
        // posted only after a recharge (type 0).
        EventBus.getDefault().post(new EnabledFlag(true));
        if (resultType == 0) {
            EventBus.getDefault().post(new OptionalFlag(true));
        }
    }

}
