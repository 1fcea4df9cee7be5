/*
 * Shows a job seeker's resume to a business user and runs the contact, follow and chat actions in
 * the bottom bar. onCreate reads the intent extras, binds views and sets up the fading header.
 * loadResume then asks ResumePresenter for the resume and looks up or fetches a chat dialogue id.
 * The presenter answers through the ResumeContract.View2 callbacks showResume, showResumeEditable
 * and clearResume, which store following, phoneNumber and viewResumeTimes for the click handlers
 * to act on later. Every dialog reuses the single noticeDialog field, and onDestroy posts the
 * final follow state on EventBus.
 */
package cn.com.zallaro.shellbusiness.modular.manager;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.manager.EducationBean;
import cn.com.zallaro.shellbusiness.bean.manager.Skill;
import cn.com.zallaro.shellbusiness.bean.resume.UserResumeBean;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.Constants;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.contract.manager.ResumeContract;
import cn.com.zallaro.shellbusiness.event.FlagHolder;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.modular.manager.adapter.ResumeSkillAdapter;
import cn.com.zallaro.shellbusiness.presenter.applicant.ResumePresenter;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.SpanUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;
import cn.com.zallaro.ytlibrary.view.widget.DrawCenterTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.a.c_2;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.ChatMsgHelper;
import com.melvelio.shellbusiness.yuntongxun.chat.DialogueCallback;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueListRecordModel;
import com.melvelio.shellbusiness.yuntongxun.chat.model.DialogueModel;

import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

public class ResumePreviewActivity extends BaseActivity implements ResumeContract.View2 {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_name_resume)
    TextView tvNameResume;

    @BindView(R.id.iv_user_header_resume)
    CircleImageView ivUserHeaderResume;

    @BindView(R.id.iv_user_sex_resume)
    ImageView ivUserSexResume;

    @BindView(R.id.tv_age_resume)
    TextView tvAgeResume;

    @BindView(R.id.tv_height_resume)
    TextView tvHeightResume;

    @BindView(R.id.tv_sex_resume)
    TextView tvSexResume;

    @BindView(R.id.tv_weight_resume)
    TextView tvWeightResume;

    @BindView(R.id.tv_birthday_resume)
    TextView tvBirthdayResume;

    @BindView(R.id.tv_identity_resume)
    TextView tvIdentityResume;

    @BindView(R.id.tv_city_now_resume)
    TextView tvCityNowResume;

    @BindView(R.id.tv_school_resume)
    TextView tvSchoolResume;

    @BindView(R.id.tv_profession)
    TextView tvProfession;

    @BindView(R.id.tv_start_year)
    TextView tvStartYear;

    @BindView(R.id.tv_city_resume)
    TextView tvCityResume;

    @BindView(R.id.tv_contract_resume)
    TextView tvContractResume;

    @BindView(R.id.tv_phone_resume)
    TextView tvPhoneResume;

    @BindView(R.id.tv_qq_resume)
    TextView tvQqResume;

    @BindView(R.id.tv_wechat_resume)
    TextView tvWechatResume;

    @BindView(R.id.tv_detail_info_resume)
    TextView tvDetailInfoResume;

    @BindView(R.id.tv_height_detail_resume)
    TextView tvHeightDetailResume;

    @BindView(R.id.tv_weight_detail_resume)
    TextView tvWeightDetailResume;

    @BindView(R.id.tv_health_card_resume)
    TextView tvHealthCardResume;

    @BindView(R.id.tv_self_evaluation)
    TextView tvSelfEvaluation;

    @BindView(R.id.ll_footer_resume)
    LinearLayout llFooterResume;

    /**
     * A non-blank value hides the whole bottom bar in initViews, so contact, follow and chat are
     * unavailable.
     */
    private String partTimeId;
    private String userId;
    private String titleText;
    private String avatarUrl;
    private String dialogueId;
    /**
     * 1 selects the male icon and avatar placeholder; any other value selects the female ones. It
     * defaults to 1 when the extra is missing.
     */
    private int sexCode;
    /**
     * Loaded from the local database in loadResume. A null value, or an identityStatus other than
     * 2, routes the get-contact tap to the verification dialog.
     */
    private CompanyInfoBean companyInfo;
    private ResumePresenter presenter;
    /**
     * Each show*Dialog method replaces this field. Its confirm listener dismisses whatever dialog
     * the field holds at that moment.
     */
    private BaseNoticeDialog noticeDialog;

    /**
     * Cached once in initViews so the scroll listener can split it into RGB parts on every scroll
     * event.
     */
    private int primaryColor;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

     /* +++++ bottom view +++++ */

    @BindView(R.id.tv_get_contact_info)
    TextView tvGetContactInfo;

    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;

    @BindView(R.id.tv_attention_action)
    DrawCenterTextView tvAttentionAction;
    @BindView(R.id.tv_im_action)
    DrawCenterTextView tvImAction;

    /**
     * Seeded from the intent, overwritten by showResume with the server value, flipped in
     * showResumeEditable and posted in onDestroy.
     */
    private boolean following = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initViews, which reads titleText, sexCode, avatarUrl and partTimeId.
        readIntentExtras();
        // Binding must happen before initViews and loadResume touch any @BindView field.
        ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        // The toolbar starts fully transparent. The scroll listener later fades it in.
        ActivityHelper.setTransparentForView(this, 0, toolbar);
        initViews();
        // Runs after initViews, so the skill list already has its layout manager when showResume
        // sets the adapter.
        loadResume();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        partTimeId = intent.getStringExtra("parttimeId");
        userId = intent.getStringExtra(Constants.userIdKey);
        titleText = intent.getStringExtra(Constants.userNameKey);
        avatarUrl = intent.getStringExtra(Constants.userLogoKey);
        sexCode = intent.getIntExtra(Constants.userSexKey, 1);
        following = intent.getBooleanExtra(Constants.hasFollowKey, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        c_2.a(getLocalClassName());
        c_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        c_2.b(getLocalClassName());
        c_2.a(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_preview;
    }

    protected void initViews() {
        primaryColor = getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary);

        tvTitle.setText(titleText);

        // The header avatar loads from avatarUrl, and the placeholder drawable chosen by sex shows
        // until it arrives.
        if (sexCode == 1) {
            ivUserSexResume.setImageResource(R.mipmap.man_44);
            ImageHelper.loadImage(context, R.mipmap.temp_txf100_1, avatarUrl, ivUserHeaderResume);
        } else {
            ivUserSexResume.setImageResource(R.mipmap.woman_44);
            ImageHelper.loadImage(context, R.mipmap.temp_tx100, avatarUrl, ivUserHeaderResume);
        }

        // With a blank partTimeId the footer stays and its follow button is drawn from the
        // intent's follow flag. showResume may redraw it later.
        if (StringUtils.isBlank(partTimeId)) {
            updateAttentionButton();
        } else {
            llFooterResume.setVisibility(View.GONE);
        }

        // Converts 170dp into pixels. The header fades over this scroll distance.
        scrollThreshold = ViewUtils.dpToPx(context, 170.0F);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The alpha grows linearly with the scroll offset. On a 2.0 density screen the
                // threshold is 340px, so scrollY 85 gives 85/340*255 = 63.75, which the cast
                // truncates to 63. From 340px on, the toolbar is solid primary and the status bar
                // takes the same color.
                if (scrollY < scrollThreshold) {
                    float alpha = ((float) scrollY / scrollThreshold) * 255;
                    toolbar.setBackgroundColor(Color.argb((int) alpha,
                            Color.red(primaryColor),
                            Color.green(primaryColor),
                            Color.blue(primaryColor)));
                    // Re-applied on every scroll below the threshold so the status bar turns
                    // transparent again after scrolling back up from the solid state.
                    ActivityHelper.setTransparentForView(ResumePreviewActivity.this, 0, toolbar);
                } else {
                    toolbar.setBackgroundColor(primaryColor);
                    ActivityHelper.setStatusBarColor(ResumePreviewActivity.this, getResources().getColor(com.sh.sdk.shareinstall.R.color
                            .colorPrimary), 0);
                }
            }
        });

        // Vertical scrolling is disabled so the NestedScrollView does all the scrolling and the
        // skill list lays out every row inline.
        skillRecyclerView.setLayoutManager(new LinearLayoutManager(ResumePreviewActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    public void loadResume() {
        // Reloaded on each call, so the get-contact check uses the latest locally stored company
        // data.
        companyInfo = DatabaseManager.getInstance().loadCompanyInfo(this);
        presenter = new ResumePresenter(this);
        presenter.loadResume(userId);
        // The dialogue id is looked up locally by the pair of user ids. On a miss it is fetched
        // and saved asynchronously, and until the callback fills dialogueId the chat button
        // ignores taps.
        dialogueId = DialogueListRecordModel.getDialogueId(userId, ApplicationUtil.getUserId());
        if (StringUtils.isBlank(dialogueId)) {
            // 如果本地对话ID没有记录,则请求服务器获取
            ChatMsgHelper.fetchDialogues(AppSettings.getUserId(context), userId,
                    "1", "", new DialogueCallback() {
                        @Override
                        public void onDialogueLoaded(DialogueModel dialogueModel) {
                            dialogueId = dialogueModel.getDialoguleId();
                            DialogueListRecordModel.saveDialogueIdRecord(userId, dialogueModel);
                        }
                    });
        }
    }

    @OnClick({2131296605, 2131296668, 2131297181, 2131297190, 2131297402, 2131297372})
    public void onViewClicked(View view) {
        // Only the back and phone-row ids are handled here. Any other id reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back_resume:
                finishAnim();
                break;
            case R.id.tv_phone_resume:
                // phoneNumber stays null until showResume has run; confirmCall ignores the tap
                // until then.
                confirmCall(phoneNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void showResume(final UserResumeBean resume) {
        // Kept for the bottom bar: 0 shows the daily-limit dialog, and any other value appears in
        // the confirm dialog text.
        viewResumeTimes = resume.getViewResumeTimes();
        // When contact access is already granted, the get-contact button gives way to the phone
        // and chat buttons. A false value leaves the views as they are.
        if (resume.isGetContact()) {
            tvGetContactInfo.setVisibility(View.GONE);
            tvContactPhone.setVisibility(View.VISIBLE);
            tvImAction.setVisibility(View.VISIBLE);
        }
        // The server's follow state replaces the intent extra, and the button is redrawn to match.
        following = resume.getIsFollow();
        updateAttentionButton();

        // Despite the view names, these show the enroll count, work count and last work time. Any
        // exception, such as a failed date conversion, skips the rest of the block but not the
        // rest of the method.
        try {
            tvAgeResume.setText(String.format("%s次", resume.getEnroll_num()));
            // A blank work count displays as "0次".
            tvHeightResume.setText(String.format("%s次",
                    StringUtils.isBlank(resume.getWork_num()) ? "0"
                            : resume.getWork_num()));
            // A blank last work time shows "无"; otherwise DateUtils turns it into a range text.
            tvWeightResume.setText(StringUtils.isBlank(resume.getLast_worktime()) ? "无"
                    : DateUtils.getLastVisitRange(resume.getLast_worktime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvNameResume.setText(String.format("姓名：%s", resume.getName()));
        // Sex code 1 shows "男"; any other code shows "女".
        tvSexResume.setText(String.format("性别：%s", resume.getSexCode() == 1 ? "男" : "女"));
        tvBirthdayResume.setText(String.format("生日：%s",
                DateUtils.formatDateString(resume.getBirthday(), "yyyy.MM.dd")));
        // Identity 1 shows the student label; any other value shows the non-student label.
        tvIdentityResume.setText(String.format("身份：%s",
                resume.getIdentity() == 1 ? "学生党" : "非学生"));
        tvCityNowResume.setText(String.format("所在城市：%s", resume.getCityCn()));

        // Only the first education entry is shown. An empty list leaves the three education views
        // with their layout text.
        if (resume.getEducations().size() > 0) {
            EducationBean education = resume.getEducations().get(0);
            tvSchoolResume.setText(String.format("学校：%s", education.getSchool()));
            tvProfession.setText(String.format("专业：%s", education.getProfession()));
            tvStartYear.setText(String.format("入学年份：%s", education.getEnrollmentDate()));
        }

        tvCityResume.setText(String.format("城市：%s", resume.getAddressNow()));

        tvHeightDetailResume.setText(String.format("身高：%s cm", resume.getHeight()));
        tvWeightDetailResume.setText(String.format("体重：%s kg", resume.getWeight()));

        // 0 shows "没有"; any other value shows "有".
        tvHealthCardResume.setText(String.format("健康证：%s", resume.getIsHealthCard()
                == 0 ? "没有" : "有"));

        // Falls back to the login number when the phone is blank. confirmCall and dial both read
        // this field.
        phoneNumber = StringUtils.isBlank(resume.getPhone()) ? resume.getLoginNo() : resume
                .getPhone();

        String phoneText = String.format("手机：%s", phoneNumber);
        SpannableString spannableString = new SpannableString(phoneText);

        tvPhoneResume.setText(spannableString);

        tvQqResume.setText(String.format("QQ：%s", resume.getQq()));
        tvWechatResume.setText(String.format("微信：%s", resume.getWeixin()));

        tvSelfEvaluationResume.setText(resume.getEvaluate());

        // A new adapter is built on every showResume call, so a reload after clearResume replaces
        // the list wholesale.
        ResumeSkillAdapter resumeSkillAdapter = new ResumeSkillAdapter(context,
                resume.getSkills());
        skillRecyclerView.setAdapter(resumeSkillAdapter);

        resumeSkillAdapter.setOnItemChildClickListener(new BaseQuickAdapter
                .OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the same skills list given to the adapter. Only skills with
                // a non-blank photo open the preview.
                Skill skill = resume.getSkills().get(position);
                if (!StringUtils.isBlank(skill.getSkillPhoto())) {
                    Navigator.openPicturePreview(ResumePreviewActivity.this, skill.getSkillPhoto
                            ());
                }
            }
        });
    }

    @Override
    public void showResumeEditable(boolean success) {
        dismiss();
        if (success) {
            following = !following;
            updateAttentionButton();
        }
    }

    @Override
    public void clearResume() {
        dismiss();
        tvGetContactInfo.setVisibility(View.GONE);
        tvContactPhone.setVisibility(View.VISIBLE);
        tvImAction.setVisibility(View.VISIBLE);
        presenter.loadResume(userId);
    }

    /**
     * Asks for confirmation before dialing and highlights the number inside the message.
     */
    private void confirmCall(final String phoneNumber) {
        if (phoneNumber == null) {
            return;
        }
        noticeDialog = new BaseNoticeDialog(this);
        noticeDialog.setDialogTitle("拨号提醒");
        String messageText = "您确定要呼叫" + phoneNumber + "?";
        SpannableString spannableString = new SpannableString(messageText);
        // The span starts at 6 because "您确定要呼叫" is six characters long. An 11-digit number is
        // colored from index 6 to 17.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.sh.sdk.shareinstall.R.color
                .colorPrimary)), 6, 6 + phoneNumber.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeDialog.setSpannableMessage(spannableString);
        noticeDialog.setConfirmText("呼叫");

        // Drops any listener left from an earlier dialog before attaching the one that dials this
        // number.
        noticeDialog.clearListener();
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                dial(phoneNumber);
            }

            @Override
            public void onCancelClick() {
            }
        });

        noticeDialog.show();
    }

    private void dial(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in.
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        // The permission callback opens the dialer once the permission is granted. Otherwise a
        // toast is shown and the app settings page opens.
        RxPermissions.getInstance(context).request
                (Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("缺少拨号权限，请开启电话权限后再试!");
                    goAppDetailSettingIntent(context);
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A permission error is only logged; no dialer opens and no message is shown.
                LogUtils.errorMessage("权限处理异常 >>>> " + throwable.toString());
            }
        });
    }

    /**
     * Set in showResume and read by the get-contact flow.
     */
    private int viewResumeTimes;
    /**
     * In pixels, computed from 170dp in initViews.
     */
    private int scrollThreshold;
    /**
     * Null until showResume runs.
     */
    private String phoneNumber;

    private void showGetContactDialog() {
        noticeDialog = new BaseNoticeDialog(this);
        noticeDialog.setDialogTitle("友情提示");
        // The highlight starts at 8, the length of "您今日还可以获取". A count of 12 colors indices 8 to
        // 10, which covers the digits.
        String dailyLimitText = "您今日还可以获取" + viewResumeTimes + " 份简历的联系\n方式，确定获取？";
        noticeDialog.setSpannableMessage(SpanUtils.highlightText(dailyLimitText,
                getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary), 8, 8 + String
                        .valueOf(viewResumeTimes).length()));
        noticeDialog.setConfirmText("确定");
        noticeDialog.setCancelText("再想想");
        noticeDialog.getCancelView().setTextColor(Color.BLACK);
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                showLoading();
                // Shows a loading indicator before asking the presenter for the contact.
                presenter.getContact(userId);
            }

            @Override
            public void onCancelClick() {
            }
        });
        noticeDialog.show();
    }

    private void showCompanyAuthDialog() {
        noticeDialog = new BaseNoticeDialog(context);
        noticeDialog.setDialogTitle("友情提示");
        noticeDialog.setMessageText("认证商家才能联系人才哦~");
        noticeDialog.setCancelText("取消");
        noticeDialog.setConfirmText("去认证");
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                startActivity(new Intent(context, CompanyAuthenActivity.class), false);
            }

            @Override
            public void onCancelClick() {

            }
        });
        noticeDialog.show();
    }

    private void showDailyLimitDialog() {
        noticeDialog = new BaseNoticeDialog(context);
        // Single-button dialog: its only action dismisses it.
        noticeDialog.hideCancelButton();
        noticeDialog.setDialogTitle("友情提示");
        noticeDialog.setConfirmText("知道了");
        noticeDialog.setMessageText("抱歉，您今日次数已用完");
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });
        noticeDialog.show();
    }

    @OnClick({R.id.tv_get_contact_info, R.id.tv_contact_phone, R.id.tv_attention_action, R
            .id.tv_im_action})
    public void onBottomViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_contact_info:
                AnalyticsHelper.recordEvent(context, "click_get_contact_info",
                        "点击获取联系方式");
                // Only identity status 2 allows fetching contacts. A count of 0 shows the limit
                // dialog; any other count shows the confirm dialog.
                if (companyInfo != null && companyInfo.getIdentityStatus() == 2) {
                    // 已完成商家认证,才允许获取对方联系方式
                    if (viewResumeTimes == 0) {
                        showDailyLimitDialog();
                    } else {
                        showGetContactDialog();
                    }
                } else {
                    showCompanyAuthDialog();
                }
                break;
            case R.id.tv_contact_phone:
                // This button dials without the confirmation dialog that the phone row in the
                // resume body shows.
                dial(phoneNumber);
                break;
            case R.id.tv_attention_action:
                // The loading indicator shown here is dismissed in showResumeEditable, which also
                // flips the button.
                showLoading();
                if (following) {
                    AnalyticsHelper.recordEvent(context, "click_cancel_attention",
                            "取消关注");
                    presenter.unfollow(userId);
                } else {
                    AnalyticsHelper.recordEvent(context, "click_to_attention",
                            "点击关注");
                    presenter.follow(userId);
                }
                break;
            case R.id.tv_im_action:
                // The tap is silently ignored until a dialogue id is known from local storage or
                // the server fetch.
                if (!StringUtils.isBlank(dialogueId)) {
                    AnalyticsHelper.recordEvent(context, "click_chat_online",
                            "点击在线聊");
                    Navigator.openChat(context, dialogueId, userId, titleText, "single",
                            avatarUrl);
                }
                break;
            default:

                break;
        }
    }

    /**
     * The text and left icon reflect the current following flag. The other compound drawables are
     * cleared.
     */
    private void updateAttentionButton() {
        if (following) {
            Drawable icon = getResources().getDrawable(R.mipmap.icon_ygz);
            tvAttentionAction.setText("已关注");
            tvAttentionAction.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            Drawable icon = getResources().getDrawable(R.mipmap.icon_wgz);
            tvAttentionAction.setText("关注");
            tvAttentionAction.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    @BindView(R.id.skill_recycler_view)
    RecyclerView skillRecyclerView;

    @BindView(R.id.tv_self_evaluation_resume)
    TextView tvSelfEvaluationResume;

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, so subscribers receive the follow state as last set on
        // this screen.
        EventBus.getDefault().post(new FlagHolder(following));
        super.onDestroy();
    }
}
