/*
 * Binds UnAuthNoticeFragment's five view fields by id and wires two debounced clicks: the auth
 * button calls onClickAuth and the main layout calls onViewClicked, both without passing the view.
 * unbind may run once: it clears the fields, detaches both listeners and drops the held views, and
 * calling it again throws IllegalStateException.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvelio.shellbusiness.R;

public class UnAuthNoticeFragment_ViewBinding implements Unbinder {
  private UnAuthNoticeFragment target;

  private View viewGoToAuth;

  private View viewUnAuthMain;

  /**
   * Every id must exist in source or its lookup fails. The fields are assigned in a different
   * order from their declaration in the fragment, but each assignment stands on its own.
   */
  @UiThread
  public UnAuthNoticeFragment_ViewBinding(final UnAuthNoticeFragment target, View source) {
    this.target = target;

    View view;
    // The tips text and the llHomeUnauth layout are bound as fields only and get no listener.
    target.tvHomeUnauthTips = Utils.findRequiredViewAsType(source, R.id.tv_home_unauth_tips, "field 'tvHomeUnauthTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_to_auth, "field 'btnGoToAuth' and method 'onClickAuth'");
    target.btnGoToAuth = Utils.castView(view, R.id.btn_go_to_auth, "field 'btnGoToAuth'", AppCompatButton.class);
    viewGoToAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuth();
      }
    });
    target.llHomeUnauth = Utils.findRequiredViewAsType(source, R.id.ll_home_unauth, "field 'llHomeUnauth'", LinearLayout.class);
    target.tvCompanyAuthState = Utils.findRequiredViewAsType(source, R.id.tv_company_auth_state, "field 'tvCompanyAuthState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.un_auth_ll_main, "field 'unAuthLlMain' and method 'onViewClicked'");
    target.unAuthLlMain = Utils.castView(view, R.id.un_auth_ll_main, "field 'unAuthLlMain'", LinearLayout.class);
    viewUnAuthMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAuthNoticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a later unbind throws above.
    this.target = null;

    target.tvHomeUnauthTips = null;
    target.btnGoToAuth = null;
    target.llHomeUnauth = null;
    target.tvCompanyAuthState = null;
    target.unAuthLlMain = null;

    // Detaching both listeners removes the views' references to the fragment captured in the click
    // handlers.
    viewGoToAuth.setOnClickListener(null);
    viewGoToAuth = null;
    viewUnAuthMain.setOnClickListener(null);
    viewUnAuthMain = null;
  }
}
