/*
 * Wires WithDrawActivity's annotated fields to views in an inflated layout, routes two clicks to
 * its handlers, and undoes all of this in unbind. The constructor looks up each required view from
 * source and assigns it to the activity. The two clickable views are also kept in fields here so
 * that unbind can clear their listeners. unbind works once: it drops the target first, so a second
 * call throws, and then it nulls the activity's fields and the listeners.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
    private WithDrawActivity target;

    private View viewBtnWithDraw;
    private View viewWithdrawWalletAll;

    @UiThread
    public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
        this.target = target;

        View view;
        // Only the title id comes from the library R imported above; the other ids use the app's
        // fully qualified R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etRechargeMoney = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_recharge_money, "field 'etRechargeMoney'", AppCompatEditText.class);
        // This view is both a field and a click target, so it is fetched untyped and then cast,
        // and its description names both for the missing-view error.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.tv_withdraw_wallet_all, "field 'tvWithdrawWalletAll' and method 'onWithDrawAllViewClicked'");
        target.tvWithdrawWalletAll = Utils.castView(view, com.melvelio.shellbusiness.R.id.tv_withdraw_wallet_all, "field 'tvWithdrawWalletAll'", TextView.class);
        viewWithdrawWalletAll = view;
        // Clicks go through butterknife's debouncing listener, which ignores clicks arriving in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithDrawAllViewClicked();
            }
        });
        target.etAlipayAccount = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
        target.etAccountName = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.et_account_name, "field 'etAccountName'", EditText.class);
        target.tvWithdrawTimes = Utils.findRequiredViewAsType(source, com.melvelio.shellbusiness.R.id.tv_withdraw_times, "field 'tvWithdrawTimes'", TextView.class);
        // The confirm button has no field in the activity, so only this listener view is stored.
        view = Utils.findRequiredView(source, com.melvelio.shellbusiness.R.id.btn_with_draw, "method 'onViewClicked'");
        viewBtnWithDraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.target;
        // Clearing target before the field writes makes any later call fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.etRechargeMoney = null;
        target.tvWithdrawWalletAll = null;
        target.etAlipayAccount = null;
        target.etAccountName = null;
        target.tvWithdrawTimes = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        viewWithdrawWalletAll.setOnClickListener(null);
        viewWithdrawWalletAll = null;
        viewBtnWithDraw.setOnClickListener(null);
        viewBtnWithDraw = null;
    }
}
