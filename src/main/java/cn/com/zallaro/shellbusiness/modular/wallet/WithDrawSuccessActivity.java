/*
 * Shows the confirmation after a withdrawal: a title, a tip ending in the platform phone number,
 * and a button that closes the screen. Leaving by any route reaches onDestroy, which posts an
 * EnabledFlag(true) on the default EventBus.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.modular.wallet.flag.EnabledFlag;
import cn.com.zallaro.ytlibrary.util.SpanUtils;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;

public class WithDrawSuccessActivity extends BaseBusinessActivity {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_with_draw_success);
    }

    @Override
    protected void initView() {
        tvTitle.setText("转出成功");
        setToolbar(toolbar);
        String info = AppSettings.getPlatformTelephone();
        String text = String.format("预计一个工作日到账，如有疑问请 联系客服%s", info);
        // The highlight runs from the last occurrence of the number to the end of the text, so
        // only the trailing number is coloured even if the same digits appear earlier.
        tvTips.setText(SpanUtils.highlightText(text, getResources().getColor(R.color.colorPrimary), text.lastIndexOf(info), text.length()));
    }

    @OnClick(R.id.btn_back_withdraw)
    public void onViewClicked() {
        finishAnim();
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy on every destroy, including the system back button, not
        // only after the button handler.
        EventBus.getDefault().post(new EnabledFlag(true));
        super.onDestroy();
    }
}
