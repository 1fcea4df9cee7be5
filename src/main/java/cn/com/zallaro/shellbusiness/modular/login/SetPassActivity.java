/*
 * Screen where the user enters a new password twice. onCreate sets the layout, and the matching
 * binding class fills the annotated fields. initView then sets up the toolbar and reads the
 * telephone extra from the launching intent, and the done button's click handler checks the two
 * fields.
 */
package cn.com.zallaro.shellbusiness.modular.login;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;

import com.melvelio.shellbusiness.R;

public class SetPassActivity extends BaseBusinessActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_new_pass)
    AppCompatEditText etNewPass;
    @BindView(R.id.et_confirm_new_pass)
    AppCompatEditText etConfirmNewPass;
    /**
     * Null when the launching intent carries no "telephone" extra.
     */
    private String telephone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentMainView(R.layout.activity_set_pass);
        ActivityHelper.init(this, null);
    }

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        telephone = getIntent().getStringExtra("telephone");
    }

    @OnClick(R.id.btn_set_pass_done)
    public void onViewClicked() {
        String newPass = ViewUtils.getText(etNewPass);
        String confirmNewPass = ViewUtils.getText(etConfirmNewPass);
        // Each check shows a toast and returns, so only the first empty field is reported; an
        // empty new password wins even when the confirmation is empty too.
        if (StringUtils.isBlank(newPass)) {
            toast("新密码不能为空");
            return;
        }
        if (StringUtils.isBlank(confirmNewPass)) {
            toast("请确认新密码");
            return;
        }

    }
}
