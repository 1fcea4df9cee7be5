/*
 * A non-cancelable-by-outside-touch dialog collects notice text and hands it, with an id, to a
 * ConfirmListener. initView binds the annotated views, then attaches a LengthLimitWatcher with a
 * limit of 200 and a counter view. On each text result the watcher stores the text in content and
 * greys out or re-enables the confirm button. Cancel dismisses the dialog. Confirm passes
 * selectedId and content to the listener.
 */
package cn.com.zallaro.shellbusiness.modular.manager.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.ytlibrary.base.BaseDialog;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.input.LengthLimitWatcher;
import com.melvelio.shellbusiness.input.TextResultListener;

public class EmployOrRefuseDialog extends BaseDialog {
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    @BindView(R.id.et_content_employ_notice)
    EditText etContentEmployNotice;
    @BindView(R.id.tv_select_count_employ_notice)
    TextView tvSelectCountEmployNotice;
    @BindView(R.id.tv_content_count_employ_notice)
    TextView tvContentCountEmployNotice;
    @BindView(R.id.tv_confirm_dialog)
    TextView tvConfirm;
    private ConfirmListener listener;
    private int selectedId;
    private String content;
    public EmployOrRefuseDialog(@NonNull Context context,ConfirmListener listener) {
        super(context, R.layout.employment_notice_dialog);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        // The dialog acts as both target and view source. Until this runs, every @BindView field
        // is null, so the watcher setup below depends on this order.
        ButterKnife.bind(this,this);
        etContentEmployNotice.addTextChangedListener(new LengthLimitWatcher(200, tvContentCountEmployNotice, new TextResultListener() {
            @Override
            public void onTextResult(String result) {
                // content is the only copy of the text that confirm reads, so it must be updated
                // before the button state is decided.
                content = result;
                // Blank text makes the confirm button grey and not clickable. Any non-blank text
                // restores the primary colour and clickability.
                if(StringUtils.isBlank(content)){
                    tvConfirm.setTextColor(context.getResources().getColor(R.color.color_ccccccc));
                    tvConfirm.setClickable(false);
                }else {
                    tvConfirm.setTextColor(context.getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary));
                    tvConfirm.setClickable(true);
                }
            }
        }));
    }

    @OnClick({R.id.tv_cancel_dialog, R.id.tv_confirm_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_dialog:
                dismiss();
                break;
            case R.id.tv_confirm_dialog:
                // The listener fires only for non-blank content. The dialog is not dismissed on
                // confirm, so closing it is left to whoever handles onConfirm.
                if (listener != null && !StringUtils.isBlank(content)) {
                    listener.onConfirm(selectedId,content);
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Receives the dialog's selectedId and the entered notice text.
     */
    public interface ConfirmListener {
        void onConfirm(int id,String content);
    }
}
