/*
 * Looks up each view of the resume preview layout by id, stores it in the activity's
 * package-visible fields, and attaches click listeners that forward to the activity's two click
 * handlers. The constructor does all the work once, on the UI thread, against the already inflated
 * source view. unbind reverses it by nulling the activity's fields and then removing each
 * listener. Ten views get listeners: six call onViewClicked and four footer actions call
 * onBottomViewClicked. Those ten views are also kept in this object's own fields, because unbind
 * still needs them after the activity fields are cleared, and two of them have no activity field
 * at all.
 */
package cn.com.zallaro.shellbusiness.modular.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;
import cn.com.zallaro.ytlibrary.view.widget.DrawCenterTextView;

import com.melvelio.shellbusiness.R;

/**
 * Holds the activity and the clickable views from construction until unbind. A null target marks
 * the binding as already released.
 */
public class ResumePreviewActivity_ViewBinding implements Unbinder {
    private ResumePreviewActivity target;
    /**
     * Each of these ten fields keeps one view that received a listener, so that unbind can detach
     * it. They are set in the constructor and cleared to null in unbind.
     */
    private View phoneView;
    private View detailInfoView;
    private View contractView;
    private View selfEvaluationView;
    private View attentionView;
    private View imView;
    private View contactPhoneView;
    private View getContactInfoView;
    private View backView;
    private View messageView;

    /**
     * Runs after the layout exists. Each required lookup throws if the id is absent from source or
     * the view has another type, and the quoted field text names the failing binding in the error
     * message.
     */
    @UiThread
    public ResumePreviewActivity_ViewBinding(ResumePreviewActivity target, View source) {
        // Stored so that unbind can reach the activity. The listeners below capture the
        // constructor parameter directly, not this field.
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.ivUserHeaderResume = Utils.findRequiredViewAsType(source, R.id.iv_user_header_resume, "field 'ivUserHeaderResume'", CircleImageView.class);
        target.ivUserSexResume = Utils.findRequiredViewAsType(source, R.id.iv_user_sex_resume, "field 'ivUserSexResume'", ImageView.class);
        target.tvAgeResume = Utils.findRequiredViewAsType(source, R.id.tv_age_resume, "field 'tvAgeResume'", TextView.class);
        target.tvHeightResume = Utils.findRequiredViewAsType(source, R.id.tv_height_resume, "field 'tvHeightResume'", TextView.class);
        target.tvWeightResume = Utils.findRequiredViewAsType(source, R.id.tv_weight_resume, "field 'tvWeightResume'", TextView.class);
        // The title id comes from the library's R class rather than the imported app R, so it is
        // written fully qualified.
        target.tvTitle = Utils.findRequiredViewAsType(source, cn.com.zallaro.ytlibrary.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNameResume = Utils.findRequiredViewAsType(source, R.id.tv_name_resume, "field 'tvNameResume'", TextView.class);
        target.tvSexResume = Utils.findRequiredViewAsType(source, R.id.tv_sex_resume, "field 'tvSexResume'", TextView.class);
        target.tvBirthdayResume = Utils.findRequiredViewAsType(source, R.id.tv_birthday_resume, "field 'tvBirthdayResume'", TextView.class);
        target.tvIdentityResume = Utils.findRequiredViewAsType(source, R.id.tv_identity_resume, "field 'tvIdentityResume'", TextView.class);
        target.tvSchoolResume = Utils.findRequiredViewAsType(source, R.id.tv_school_resume, "field 'tvSchoolResume'", TextView.class);
        target.tvCityResume = Utils.findRequiredViewAsType(source, R.id.tv_city_resume, "field 'tvCityResume'", TextView.class);
        target.tvHeightDetailResume = Utils.findRequiredViewAsType(source, R.id.tv_height_detail_resume, "field 'tvHeightDetailResume'", TextView.class);
        target.tvWeightDetailResume = Utils.findRequiredViewAsType(source, R.id.tv_weight_detail_resume, "field 'tvWeightDetailResume'", TextView.class);
        target.tvHealthCardResume = Utils.findRequiredViewAsType(source, R.id.tv_health_card_resume, "field 'tvHealthCardResume'", TextView.class);
        // Views that also take a listener are found untyped first and then cast, so one lookup
        // serves both the field and setOnClickListener. The description names both uses for the
        // error text.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone_resume, "field 'tvPhoneResume' and method 'onViewClicked'");
        target.tvPhoneResume = Utils.castView(view, R.id.tv_phone_resume, "field 'tvPhoneResume'", TextView.class);
        // Kept here as a plain View so that unbind can remove its listener after
        // target.tvPhoneResume has already been nulled.
        phoneView = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until it re-enables
        // itself on the next main-thread post, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // One handler serves several views, so the activity can tell them apart only
                // through v, for example by its id.
                target.onViewClicked(v);
            }
        });
        target.tvQqResume = Utils.findRequiredViewAsType(source, R.id.tv_qq_resume, "field 'tvQqResume'", TextView.class);
        target.tvWechatResume = Utils.findRequiredViewAsType(source, R.id.tv_wechat_resume, "field 'tvWechatResume'", TextView.class);
        target.tvSelfEvaluationResume = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluation_resume, "field 'tvSelfEvaluationResume'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.tv_detail_info_resume, "field 'tvDetailInfoResume' and method 'onViewClicked'");
        target.tvDetailInfoResume = Utils.castView(view1, R.id.tv_detail_info_resume, "field 'tvDetailInfoResume'", TextView.class);
        detailInfoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local names view4, view5 and so on don't follow declaration order. Only the field
        // each one is assigned to matters.
        View view4;
        view4 = Utils.findRequiredView(source, R.id.tv_contract_resume, "field 'tvContractResume' and method 'onViewClicked'");
        target.tvContractResume = Utils.castView(view4, R.id.tv_contract_resume, "field 'tvContractResume'", TextView.class);
        contractView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5;
        view5 = Utils.findRequiredView(source, R.id.tv_self_evaluation, "field 'tvSelfEvaluation' and method 'onViewClicked'");
        target.tvSelfEvaluation = Utils.castView(view5, R.id.tv_self_evaluation, "field 'tvSelfEvaluation'", TextView.class);
        selfEvaluationView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvStartYear = Utils.findRequiredViewAsType(source, R.id.tv_start_year, "field 'tvStartYear'", TextView.class);
        target.skillRecyclerView = Utils.findRequiredViewAsType(source, R.id.skill_recycler_view, "field 'skillRecyclerView'", RecyclerView.class);
        target.tvCityNowResume = Utils.findRequiredViewAsType(source, R.id.tv_city_now_resume, "field 'tvCityNowResume'", TextView.class);
        View view8;
        // From here on, the four footer actions route to onBottomViewClicked instead of
        // onViewClicked.
        view8 = Utils.findRequiredView(source, R.id.tv_attention_action, "field 'tvAttentionAction' and method 'onBottomViewClicked'");
        // This view and tvImAction are cast to DrawCenterTextView, so the layout must use that
        // widget for these two ids, or the cast fails at bind time.
        target.tvAttentionAction = Utils.castView(view8, R.id.tv_attention_action, "field 'tvAttentionAction'", DrawCenterTextView.class);
        attentionView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomViewClicked(v);
            }
        });
        View view7;
        view7 = Utils.findRequiredView(source, R.id.tv_im_action, "field 'tvImAction' and method 'onBottomViewClicked'");
        target.tvImAction = Utils.castView(view7, R.id.tv_im_action, "field 'tvImAction'", DrawCenterTextView.class);
        imView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomViewClicked(v);
            }
        });
        View view6;
        view6 = Utils.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone' and method 'onBottomViewClicked'");
        target.tvContactPhone = Utils.castView(view6, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
        contactPhoneView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomViewClicked(v);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.tv_get_contact_info, "field 'tvGetContactInfo' and method 'onBottomViewClicked'");
        target.tvGetContactInfo = Utils.castView(view3, R.id.tv_get_contact_info, "field 'tvGetContactInfo'", TextView.class);
        getContactInfoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomViewClicked(v);
            }
        });
        // A plain typed lookup with no listener, like the other display-only fields.
        target.llFooterResume = Utils.findRequiredViewAsType(source, R.id.ll_footer_resume, "field 'llFooterResume'", LinearLayout.class);
        View view2;
        // The back and message icons have no activity field, so the description mentions only the
        // method. backView and messageView are this binding's only references to them.
        view2 = Utils.findRequiredView(source, R.id.iv_back_resume, "method 'onViewClicked'");
        backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9;
        view9 = Utils.findRequiredView(source, R.id.iv_message_resume, "method 'onViewClicked'");
        messageView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the views. The first call nulls every bound activity field and detaches all ten
     * listeners. A second call finds target null and throws IllegalStateException instead of
     * touching the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ResumePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so any later call fails the check above.
        this.target = null;
        target.toolbar = null;
        target.ivUserHeaderResume = null;
        target.ivUserSexResume = null;
        target.tvAgeResume = null;
        target.tvHeightResume = null;
        target.tvWeightResume = null;
        target.tvTitle = null;
        target.tvNameResume = null;
        target.tvSexResume = null;
        target.tvBirthdayResume = null;
        target.tvIdentityResume = null;
        target.tvSchoolResume = null;
        target.tvCityResume = null;
        target.tvHeightDetailResume = null;
        target.tvWeightDetailResume = null;
        target.tvHealthCardResume = null;
        target.tvPhoneResume = null;
        target.tvQqResume = null;
        target.tvWechatResume = null;
        target.tvSelfEvaluationResume = null;
        target.tvDetailInfoResume = null;
        target.tvContractResume = null;
        target.tvSelfEvaluation = null;
        target.nestedScrollView = null;
        target.tvProfession = null;
        target.tvStartYear = null;
        target.skillRecyclerView = null;
        target.tvCityNowResume = null;
        target.tvAttentionAction = null;
        target.tvImAction = null;
        target.tvContactPhone = null;
        target.tvGetContactInfo = null;
        target.llFooterResume = null;

        // The listeners are removed through the saved views because each anonymous listener
        // captures the activity. Left attached, they would keep it reachable from the view tree.
        phoneView.setOnClickListener(null);
        phoneView = null;
        detailInfoView.setOnClickListener(null);
        detailInfoView = null;
        contractView.setOnClickListener(null);
        contractView = null;
        selfEvaluationView.setOnClickListener(null);
        selfEvaluationView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        imView.setOnClickListener(null);
        imView = null;
        contactPhoneView.setOnClickListener(null);
        contactPhoneView = null;
        getContactInfoView.setOnClickListener(null);
        getContactInfoView = null;
        backView.setOnClickListener(null);
        backView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
