/*
 * Lets the user choose which server environment the app uses: picking a radio button stores a
 * numeric host setting and then has both API request singletons refresh, so the choice applies at
 * once, while the OK text only closes the dialog.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.api.ApiRequest;
import cn.com.zallaro.shellbusiness.api.BaseApiRequest;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

public class EnvironmentDialog extends BaseDialog {

  @BindView(R.id.rbtn_release)
  RadioButton rbtnRelease;

  @BindView(R.id.rbtn_test)
  RadioButton rbtnTest;

  @BindView(R.id.rbtn_dev)
  RadioButton rbtnDev;

  @BindView(R.id.rg_dev)
  RadioGroup rgDev;

  @BindView(R.id.tv_ok)
  TextView tvOk;

  protected EnvironmentDialog() {
    super(null, 0);
  }

  @Override
  public void initView() {
    // The dialog object is both the binding target and the view source, so its layout must already
    // be set when initView runs.
    ButterKnife.bind(this, this);
    rgDev.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final RadioGroup group, @IdRes int checkedId) {
        // 1 = release, 2 = test, 3 = dev
        switch (checkedId) {
          case R.id.rbtn_release:
            AppSettings.saveHostWay(context, 1);
            break;

          case R.id.rbtn_test:
            AppSettings.saveHostWay(context, 2);
            break;

          case R.id.rbtn_dev:
            AppSettings.saveHostWay(context, 3);
            break;
        }
        // Runs on every check change, even when the id matches no case and nothing was saved, so
        // the request objects reread whatever setting is stored.
        ApiRequest.getInstance().update();
        BaseApiRequest.getInstance().update();
      }
    });
  }

  @Override
  public void initData() {

  }

  @OnClick(R.id.tv_ok)
  public void onViewClicked() {
    dismiss();
  }
}
