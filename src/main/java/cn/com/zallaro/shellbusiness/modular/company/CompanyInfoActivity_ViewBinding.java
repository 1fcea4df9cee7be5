/*
 * Connects CompanyInfoActivity's fields and click handlers to the inflated layout, and takes the
 * connections apart again. The constructor finds each required view by id and assigns it to the
 * matching field. For the six clickable views (save button, logo, email, trade, scale and address)
 * it also keeps the view and sets a debouncing listener that calls the activity's handler. unbind
 * may run only once: it clears the target, nulls every field and removes each listener it set.
 */
package cn.com.zallaro.shellbusiness.modular.company;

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

import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;

import com.melvelio.shellbusiness.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CompanyInfoActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View barRightView;
  private View logoView;
  private View emailView;
  private View tradeView;
  private View scaleView;
  private View addressView;

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast for its field, then reused for its listener.
    view = Utils.findRequiredView(source, R.id.bar_right_btn, "field 'barRightBtn' and method 'onViewClicked'");
    target.barRightBtn = Utils.castView(view, R.id.bar_right_btn, "field 'barRightBtn'", TextView.class);
    barRightView = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // fast double tap does not save twice or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without a handler use findRequiredViewAsType, which finds and casts in one step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_company_logo_info, "field 'ivCompanyLogoInfo' and method 'onLogoClicked'");
    target.ivCompanyLogoInfo = Utils.castView(view, R.id.iv_company_logo_info, "field 'ivCompanyLogoInfo'", CircleImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_company_email_info, "field 'etCompanyEmailInfo' and method 'onEmailClicked'");
    target.etCompanyEmailInfo = Utils.castView(view, R.id.et_company_email_info, "field 'etCompanyEmailInfo'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    target.tvCompanyIntroduceInfo = Utils.findRequiredViewAsType(source, R.id.et_company_introduce_info, "field 'tvCompanyIntroduceInfo'", EditText.class);
    target.tvCountSize = Utils.findRequiredViewAsType(source, R.id.tv_count_size, "field 'tvCountSize'", TextView.class);
    // The title id comes from the library module's R class, not the app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.zallaro.ytlibrary.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_company_name_label, "field 'tvCompanyNameLabel'", TextView.class);
    target.etcompanyNameInfo = Utils.findRequiredViewAsType(source, R.id.et_company_name_info, "field 'etcompanyNameInfo'", AppCompatEditText.class);
    target.tvCompanyContactNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_name_label, "field 'tvCompanyContactNameLabel'", TextView.class);
    target.etCompanyContactName = Utils.findRequiredViewAsType(source, R.id.et_company_contact_name, "field 'etCompanyContactName'", AppCompatEditText.class);
    target.tvCompanyContactEmailLabel = Utils.findRequiredViewAsType(source, R.id.tv_company_contact_email_label, "field 'tvCompanyContactEmailLabel'", TextView.class);
    target.tvCompanyTradeLabel = Utils.findRequiredViewAsType(source, R.id.tv_company_trade_label, "field 'tvCompanyTradeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_trade_choose, "field 'tvCompanyTradeChoose' and method 'onCompanyTradeClicked'");
    target.tvCompanyTradeChoose = Utils.castView(view, R.id.tv_company_trade_choose, "field 'tvCompanyTradeChoose'", TextView.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyTradeClicked();
      }
    });
    target.tvCompanyScaleLabel = Utils.findRequiredViewAsType(source, R.id.tv_company_scale_label, "field 'tvCompanyScaleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_scale_choose, "field 'tvCompanyScaleChoose' and method 'onCompanyScaleClicked'");
    target.tvCompanyScaleChoose = Utils.castView(view, R.id.tv_company_scale_choose, "field 'tvCompanyScaleChoose'", TextView.class);
    scaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyScaleClicked();
      }
    });
    target.tvCompanyAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_company_address_label, "field 'tvCompanyAddressLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_address_choose, "field 'tvCompanyAddressChoose' and method 'onCompanyAddressClicked'");
    target.tvCompanyAddressChoose = Utils.castView(view, R.id.tv_company_address_choose, "field 'tvCompanyAddressChoose'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyAddressClicked();
      }
    });
    target.tvCompanyIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_introduce_title, "field 'tvCompanyIntroduceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a second call fails the null check with an
    // IllegalStateException instead of touching fields that are already cleared.
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these fields on the activity sees null.
    target.barRightBtn = null;
    target.toolbar = null;
    target.ivCompanyLogoInfo = null;
    target.etCompanyEmailInfo = null;
    target.tvCompanyIntroduceInfo = null;
    target.tvCountSize = null;
    target.tvTitle = null;
    target.tvCompanyNameLabel = null;
    target.etcompanyNameInfo = null;
    target.tvCompanyContactNameLabel = null;
    target.etCompanyContactName = null;
    target.tvCompanyContactEmailLabel = null;
    target.tvCompanyTradeLabel = null;
    target.tvCompanyTradeChoose = null;
    target.tvCompanyScaleLabel = null;
    target.tvCompanyScaleChoose = null;
    target.tvCompanyAddressLabel = null;
    target.tvCompanyAddressChoose = null;
    target.tvCompanyIntroduceTitle = null;

    // The anonymous listeners capture the activity, so removing them stops the kept views from
    // referring to it through this binding.
    barRightView.setOnClickListener(null);
    barRightView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    scaleView.setOnClickListener(null);
    scaleView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
