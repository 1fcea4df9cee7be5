/*
 * Bottom dialog for choosing sex, identity and health-certificate requirements from three radio
 * groups. Each group's change listener, set in initView, writes the label of the checked button
 * into a field. Confirming passes the three current labels to RequireSelectListener and then
 * dismisses. The close icon dismisses without reporting, and tapping outside does not dismiss at
 * all.
 */
package cn.com.zallaro.shellbusiness.modular.job.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.ytlibrary.base.BaseDialog;

import com.melvelio.shellbusiness.R;

public class SpecialRequireDialog extends BaseDialog {
    @BindView(R.id.rg_sex_dialog)
    RadioGroup rgSexDialog;
    @BindView(R.id.rg_identity_dialog)
    RadioGroup rgIdentityDialog;
    @BindView(R.id.rg_health_dialog)
    RadioGroup rgHealthDialog;

    private RequireSelectListener listener;
    /**
     * These values are reported for any group the user never changes: no restriction for sex and
     * identity, and no certificate for health.
     */
    private String sexRequire = "不限";
    private String identityRequire = "不限";
    private String healthRequire = "不需要";

    public SpecialRequireDialog(@NonNull Context context, RequireSelectListener listener) {
        super(context, R.style.dialog_bottom, R.layout.dialog_special_require);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this, this);

        rgHealthDialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // An unlisted id leaves the current value, so this field only ever holds one of
                // the two labels.
                switch (checkedId) {
                    case R.id.dialog_rg_health_need:
                        healthRequire = "健康证";
                        break;
                    case R.id.dialog_rg_health_none:
                        healthRequire = "不需要";
                        break;
                }
            }
        });

        rgIdentityDialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // As with health, any other checked id keeps the previous identity label.
                switch (checkedId) {
                    case R.id.dialog_rg_identity_none:
                        identityRequire = "不限";
                        break;
                    case R.id.dialog_rg_identity_student:
                        identityRequire = "学生";
                        break;
                    case R.id.dialog_rg_identity_no_student:
                        identityRequire = "非学生";
                        break;
                }
            }
        });

        rgSexDialog.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.dialog_rg_sex_none:
                        sexRequire = "不限";
                        break;
                    case R.id.dialog_rg_sex_man:
                        sexRequire = "男";
                        break;
                    case R.id.dialog_rg_sex_woman:
                        sexRequire = "女";
                        break;

                }
            }
        });
    }

    /**
     * Both views share this handler and are told apart by id; only confirm calls the listener. The
     * fields are never reset, so a reopened instance reports earlier choices unless they are
     * changed.
     */
    @OnClick({R.id.iv_close_special_dialog, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_special_dialog:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                listener.onRequireSelected(sexRequire, identityRequire, healthRequire);
                this.dismiss();
                break;
        }
    }

    /**
     * Receives the three labels in sex, identity, health order, each one of the strings assigned
     * in this class.
     */
    public interface RequireSelectListener {
        void onRequireSelected(String sex, String identity, String health);
    }
}
