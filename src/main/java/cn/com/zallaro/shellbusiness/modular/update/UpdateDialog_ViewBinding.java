/*
 * Connects UpdateDialog's five view fields to the views found by id in a source view, and clears
 * them again on unbind. Each lookup is required and typed, so a missing id or a view of another
 * class makes construction fail instead of leaving a null field.
 */
package cn.com.zallaro.shellbusiness.modular.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.zallaro.shellbusiness.customview.ProgressButton;

import com.melvelio.shellbusiness.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        target.tvLeftVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_left_version_update, "field 'tvLeftVersionUpdate'", TextView.class);
        target.tvNewVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_new_version_update, "field 'tvNewVersionUpdate'", TextView.class);
        target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
        target.btnUpdateNow = Utils.findRequiredViewAsType(source, R.id.btn_update_now, "field 'btnUpdateNow'", ProgressButton.class);
        target.ivUpdateClose = Utils.findRequiredViewAsType(source, R.id.iv_update_close, "field 'ivUpdateClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check makes a second unbind throw IllegalStateException; the target reference
        // is dropped before the view fields are cleared, so the binding no longer holds the
        // dialog.
        UpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftVersionUpdate = null;
        target.tvNewVersionUpdate = null;
        target.tvUpdateInfo = null;
        target.btnUpdateNow = null;
        target.ivUpdateClose = null;
    }
}
