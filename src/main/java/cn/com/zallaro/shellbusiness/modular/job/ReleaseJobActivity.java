/*
 * Drives a form for publishing or editing a part-time job, collecting every field into the shared
 * params map that ReleaseJobPresenter receives as either a draft save or a publish. initData picks
 * the mode: with no parttimeId extra it requests a draft, otherwise it loads that job, and
 * showJobInfo writes a received job back into the widgets and backing lists. Work periods, dates,
 * welfare picks and addresses arrive through a time picker, EventBus events, the welfare adapter
 * callback and a Baidu reverse-geocode lookup, each kept in a list that submit serialises into
 * params. submit validates in on-screen order, skipping all but the agreement check for drafts,
 * and leaving once params holds more than six entries offers to save a draft.
 */
package cn.com.zallaro.shellbusiness.modular.job;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.bean.dict.WelfareDictBean;
import cn.com.zallaro.shellbusiness.bean.job.AddressBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBean;
import cn.com.zallaro.shellbusiness.bean.job.JobDictBeanDao;
import cn.com.zallaro.shellbusiness.bean.job.JobInfoBean;
import cn.com.zallaro.shellbusiness.contract.JobInfoContract;
import cn.com.zallaro.shellbusiness.customview.JobFlowItemView;
import cn.com.zallaro.shellbusiness.customview.SpecialTagTextView;
import cn.com.zallaro.shellbusiness.event.PoiAreaPair;
import cn.com.zallaro.shellbusiness.event.TextDateBundle;
import cn.com.zallaro.shellbusiness.event.TitleFlag;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AreaDictManager;
import cn.com.zallaro.shellbusiness.helper.LabelFormatter;
import cn.com.zallaro.shellbusiness.modular.SubmitSuccessDialog;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.modular.job.adapter.WelfareAdapter;
import cn.com.zallaro.shellbusiness.modular.job.dialog.ChooseDictDialog;
import cn.com.zallaro.shellbusiness.modular.job.dialog.DictSelectListener;
import cn.com.zallaro.shellbusiness.modular.job.dialog.SpecialRequireDialog;
import cn.com.zallaro.shellbusiness.modular.job.watcher.DecimalLimitWatcher;
import cn.com.zallaro.shellbusiness.modular.location.LocationSearchActivity;
import cn.com.zallaro.shellbusiness.presenter.job.ReleaseJobPresenter;
import cn.com.zallaro.shellbusiness.util.ApplicationUtil;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.SpanUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.TextViewUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;
import cn.com.zallaro.ytlibrary.util.ToastUtils;
import cn.com.zallaro.ytlibrary.view.dialog.DateTimePickerDialog;
import cn.com.zallaro.ytlibrary.view.dialog.DateTimeSelectListener;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.melvelio.shellbusiness.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.Query;

/**
 * 发布兼职
 */
public class ReleaseJobActivity extends BaseBusinessActivity implements
    View.OnTouchListener, JobInfoContract.View2, DictSelectListener,
    DateTimeSelectListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_agreement_app)
    TextView tvAgreementApp;
    @BindView(R.id.tv_job_address)
    TextView tvJobAddress;
    @BindView(R.id.cb_job_address)
    CheckBox cbJobAddress;
    @BindView(R.id.btn_add_address)
    AppCompatButton btnAddAddress;

    @BindView(R.id.job_address_flow_layout)
    FlowLayout jobAddressFlowLayout;
    @BindView(R.id.et_contact_name)
    AppCompatEditText etContactName;
    @BindView(R.id.et_contact_phone)
    AppCompatEditText etContactPhone;
    @BindView(R.id.et_contact_email)
    AppCompatEditText etContactEmail;
    @BindView(R.id.btn_submit_publish)
    AppCompatButton btnSubmitPublish;

    @BindView(R.id.tv_job_name_label)
    TextView tvJobNameLabel;
    @BindView(R.id.et_job_title)
    AppCompatEditText etJobTitle;
    @BindView(R.id.tv_job_time)
    TextView tvJobTime;
    @BindView(R.id.tv_release_work_time)
    TextView tvReleaseWorkTime;

    @BindView(R.id.job_work_flow_layout)
    FlowLayout jobWorkFlowLayout;

    @BindView(R.id.cb_job_work_time)
    CheckBox cbJobWorkTime;
    @BindView(R.id.btn_add_time)
    AppCompatButton btnAddTime;
    @BindView(R.id.tv_employ_num_label)
    TextView tvEmployNumLabel;
    @BindView(R.id.et_employ_num)
    AppCompatEditText etEmployNum;
    @BindView(R.id.et_job_money)
    AppCompatEditText etJobMoney;

    @BindView(R.id.tv_special_require_label)
    TextView tvSpecialRequireLabel;

    @BindView(R.id.ll_special_require)
    LinearLayout llSpecialRequire;
    /**
     * Banner that showJobInfo reveals when a job arrives while not editing; its continue tap fills
     * the form from that job.
     */
    @BindView(R.id.fl_go_on_publish)
    FrameLayout flContinue;

    @BindView(R.id.tv_job_money_type)
    TextView tvJobMoneyType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rv_job_welfare)
    RecyclerView rvJobWelfare;
    @BindView(R.id.tv_job_description_label)
    TextView tvJobDescriptionLabel;
    @BindView(R.id.et_job_description)
    AppCompatEditText etJobDescription;

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.tv_job_type)
    android.widget.TextView etJobType;

    private ReleaseJobPresenter presenter;
    /**
     * Default pay unit value, also reset by the work-time checkbox; the chooseDictDialog path
     * writes params directly without touching this field.
     */
    private String payUnit;
    /**
     * Created lazily on a pool thread by the first locateAddress call and released in onDestroy;
     * null until then.
     */
    private GeoCoder geoCoder;

    private List<WelfareDictBean> welfareDictList;
    private WelfareAdapter welfareAdapter;

    /**
     * Dates picked for the job, replaced wholesale by receiveJobTimeEvent and appended to by
     * showJobInfo; buildJobTimeParam treats the last entry as the end date.
     */
    private List<Date> selectedDates = new ArrayList<>();
    /**
     * Welfare entries toggled through onDictSelected or restored by showJobInfo; buildWelfareParam
     * joins their values.
     */
    private LinkedList<DictBean> welfareList = new LinkedList<>();
    /**
     * Work periods held as "HH:mm|HH:mm" or "HH:mm-HH:mm"; removal callbacks delete by the
     * position they report, so entries must stay in step with the views.
     */
    private LinkedList<String> workTimeList = new LinkedList<>();
    /**
     * Addresses to publish, serialised to JSON by checkWorkAddress; showJobInfo may replace the
     * whole list with the job's own.
     */
    private LinkedList<AddressBean> addressList = new LinkedList<>();
    private List<DictBean> payUnitList = new ArrayList<>();
    private List<DictBean> balanceTypeList = new ArrayList<>();
    /**
     * Request body built up across the screen: defaults from initView and initData, values from
     * dialogs and callbacks, and the rest written by submit; exitPage also uses its size to decide
     * whether to prompt.
     */
    private Map<String, String> params = new HashMap<>();

    private DateTimePickerDialog dateTimePickerDialog;
    private BaseNoticeDialog noticeDialog;
    private SubmitSuccessDialog submitSuccessDialog;
    /**
     * Last job passed to showJobInfo, kept so the continue-publishing tap can refill the form from
     * it.
     */
    private JobInfoBean jobInfo;
    /**
     * True when opened with an id; carried in the TitleFlag posted after a successful publish.
     */
    private boolean isPartTimeEdit;
    private String partTimeId;
    /**
     * Address being resolved: built by locateAddress and completed by the reverse-geocode
     * callback, so it must still hold that address when the callback runs.
     */
    private AddressBean currentAddress;
    /**
     * Set by the geocode callback when the new address equals a listed one; addAddressView checks
     * it and adds no view in that case.
     */
    private boolean addressExists;
    private SpecialRequireDialog specialRequireDialog;
    private ChooseDictDialog chooseDictDialog;
    /**
     * The "type" extra; values 5 and 6 keep parttimeId out of params.
     */
    private int jobType;
    /**
     * Gate for showJobInfo: while false it only shows the continue banner; edit mode in initData
     * or the continue tap sets it.
     */
    private boolean isEditing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the job id and type extras that initData uses to choose between loading a draft
        // and loading an existing job; a missing type defaults to 0.
        super.onCreate(savedInstanceState);
        partTimeId = getIntent().getStringExtra("parttimeId");
        jobType = getIntent().getIntExtra("type", 0);
        setContentMainView(R.layout.activity_release_job);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        tvTitle.setText("发布兼职");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through exitPage, the same path as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPage();
            }
        });

        // Exit prompt: confirm saves a draft through submit(true), cancel closes the screen
        // without saving.
        noticeDialog = new BaseNoticeDialog(this);
        noticeDialog.setMessageText("您确定要退出该兼职的编辑吗？");
        noticeDialog.setDialogTitle("友情提示");
        noticeDialog.setCancelText("退出");
        noticeDialog.setConfirmText("保存草稿");
        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                noticeDialog.dismiss();
                submit(true);
            }

            @Override
            public void onCancelClick() {
                finishAnim();
            }
        });

        // Checking "time unlimited" removes every added work period and disables the add button;
        // on either toggle the pay unit reverts to the first entry of payUnitList, so a second
        // unit picked earlier is lost.
        cbJobWorkTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    params.put("isTimeUnlimited", "1");
                    jobWorkFlowLayout.removeAllViews();
                    workTimeList.clear();
                    btnAddTime.setClickable(false);
                    btnAddTime.setBackgroundResource(R.drawable.bg_shape_unable_color_corner45);
                } else {
                    params.put("isTimeUnlimited", "0");
                    btnAddTime.setClickable(true);
                    btnAddTime.setBackgroundResource(R.drawable.bg_shape_main_color_corner45);
                }
                // With no industry data the list is empty and the pay unit is left as it was.
                if (payUnitList.size() > 0) {
                    payUnit = payUnitList.get(0).getValue();
                    params.put("payUnit", payUnit);
                    tvJobMoneyType.setText(payUnitList.get(0).getLabel());
                }
            }
        });

        // Same pattern for addresses: checking clears addressList and its views, so the posting is
        // sent with an empty address array.
        cbJobAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    params.put("isAreaUnlimited", "1");
                    jobAddressFlowLayout.removeAllViews();
                    addressList.clear();
                    btnAddAddress.setClickable(false);
                    btnAddAddress.setBackgroundResource(R.drawable.bg_shape_unable_color_corner45);
                } else {
                    params.put("isAreaUnlimited", "0");
                    btnAddAddress.setClickable(true);
                    btnAddAddress.setBackgroundResource(R.drawable.bg_shape_main_color_corner45);
                }
            }
        });

        // Dialog results go through applySpecialRequire, which rewrites sex, identity and
        // needHealthCertificate in params.
        specialRequireDialog = new SpecialRequireDialog(this, new SpecialRequireDialog.RequireSelectListener() {
            @Override
            public void onRequireSelected(String sex, String student, String healthRequire) {
                applySpecialRequire(sex, student, healthRequire);
            }
        });
        chooseDictDialog = new ChooseDictDialog(this, new DictSelectListener() {
            @Override
            public void onDictSelected(DictBean bean, int positon) {
                // The position says which list the dialog was opened with: 0 for payUnitList and 1
                // for balanceTypeList, matching the setDictItems calls in onViewClicked; other
                // values are ignored.
                switch (positon) {
                    case 0:
                        params.put("payUnit", bean.getValue());
                        tvJobMoneyType.setText(bean.getLabel());
                        break;
                    case 1:
                        params.put("balanceType", bean.getValue());
                        tvPayType.setText(bean.getLabel());
                        break;
                }
            }
        });

        // Welfare options are laid out three per row.
        rvJobWelfare.setLayoutManager(new GridLayoutManager(this, 3));

        // Dictionary lists come from the shared industry type; when it is null the welfare adapter
        // is never created and the pay and settlement lists stay empty, so no defaults are put.
        if (ApplicationUtil.getInstance().getIndustryType() != null) {
            welfareDictList = ApplicationUtil.getInstance().getIndustryType().getWelfare_type();
            payUnitList.addAll(ApplicationUtil.getInstance().getIndustryType().getPay_unit_type());
            balanceTypeList.addAll(ApplicationUtil.getInstance().getIndustryType().getBalance_type());

            welfareAdapter = new WelfareAdapter(welfareDictList, ReleaseJobActivity.this);
            rvJobWelfare.setAdapter(welfareAdapter);

            // First entries become defaults, so a fresh form already has payUnit and balanceType
            // in params.
            if (payUnitList.size() > 0) {
                payUnit = payUnitList.get(0).getValue();
                params.put("payUnit", payUnit);
            }
            if (balanceTypeList.size() > 0) {
                params.put("balanceType", balanceTypeList.get(0).getValue());
            }
        }

        dateTimePickerDialog = new DateTimePickerDialog(this, this);
        etJobMoney.addTextChangedListener(new DecimalLimitWatcher(99999.9, etJobMoney, 1));
        // Lets the description field scroll inside the page; see onTouch.
        etJobDescription.setOnTouchListener(this);
        // Starts with no special requirements, which writes "0" for all three keys and shows the
        // single "无" tag.
        applySpecialRequire("不限", "不限", "");
        // Offsets 7 and 16 cover the bracketed agreement title that follows the seven-character
        // lead-in 我已阅读并同意.
        tvAgreementApp.setText(SpanUtils.highlightText("我已阅读并同意《兼职贝发布协议》", getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary), 7, 16));
    }

    /**
     * Rebuilds the tags from scratch and maps labels to codes: sex "男" is 1 and any other specific
     * value 2, identity "学生" is 1 and any other specific value 2, and a health certificate is 1
     * unless blank or "不需要"; blank or unlimited values give 0. For example ("女", "不限", "") yields
     * sex 2, identity 0, needHealthCertificate 0 and one tag.
     */
    private void applySpecialRequire(String sex, String student, String healthRequire) {
        llSpecialRequire.removeAllViews();
        if (!StringUtils.isBlank(sex) && !sex.equals("不限")) {
            SpecialTagTextView specialTag = new SpecialTagTextView(context);
            specialTag.setTextString(sex);
            llSpecialRequire.addView(specialTag);
            params.put("sex", sex.equals("男") ? "1" : "2");
        } else {
            params.put("sex", "0");
        }
        // The student test uses contains, so any label containing 不限 counts as unlimited, while
        // sex needs an exact match.
        if (!StringUtils.isBlank(student) && !student.contains("不限")) {
            SpecialTagTextView specialTag = new SpecialTagTextView(context);
            specialTag.setTextString(student);
            llSpecialRequire.addView(specialTag);
            params.put("identity", student.equals("学生") ? "1" : "2");
        } else {
            params.put("identity", "0");
        }
        if (!StringUtils.isBlank(healthRequire) && !healthRequire.equals("不需要")) {
            SpecialTagTextView specialTag = new SpecialTagTextView(context);
            specialTag.setTextString(healthRequire);
            llSpecialRequire.addView(specialTag);
            params.put("needHealthCertificate", "1");
        } else {
            params.put("needHealthCertificate", "0");
        }
        // A lone "无" tag stands in when no requirement applies.
        if (llSpecialRequire.getChildCount() == 0) {
            SpecialTagTextView specialTag = new SpecialTagTextView(context);
            specialTag.setTextString("无");
            llSpecialRequire.addView(specialTag);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds defaults; together with payUnit and balanceType from initView this gives at most
        // six entries, the threshold exitPage uses.
        params.put("partTimeType", "1");
        params.put("needHealthCertificate", "0");
        params.put("identity", "0");
        params.put("sex", "0");
        presenter = new ReleaseJobPresenter(this);
        // Contact fields are prefilled from the current company; a draft or edited job later
        // overwrites them in showJobInfo.
        CompanyInfoBean companyInfo = DatabaseManager.getInstance().getCurrentCompany();
        if (companyInfo != null) {
            etContactEmail.setText(companyInfo.getEmail());
            etContactName.setText(companyInfo.getAdminName());
            etContactPhone.setText(companyInfo.getLoginNo());
        }
        // No id means a new posting: a draft is requested and, since isEditing stays false, a
        // draft handed to showJobInfo only reveals the continue banner. With an id, isEditing is
        // set first so the loaded job fills the form directly.
        if (StringUtils.isBlank(partTimeId)) {
            presenter.getDraft(1);
        } else {
            isEditing = true;
            isPartTimeEdit = true;
            presenter.getJobInfo(partTimeId);
            // For types 5 and 6 the id is not sent with the save.
            if (jobType != 5 && jobType != 6) {
                params.put("parttimeId", partTimeId);
            }
        }
    }


    @OnClick({R.id.iv_close_fl, R.id.tv_go_on_publish, R.id.tv_agreement_app, R.id.btn_add_address, R.id.tv_job_money_type, R.id.tv_pay_type, R.id.rl_special_require, R.id.btn_submit_publish, R.id.tv_job_type, R.id.btn_add_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_job_type:
                startActivityForResult(new Intent(context, ChooseJobTypeActivity.class), 10086, false);
                break;
            case R.id.iv_close_fl:
                flContinue.setVisibility(View.GONE);
                break;
            case R.id.tv_go_on_publish:
                // Sets isEditing before replaying the stored job so showJobInfo fills the form
                // instead of just showing the banner.
                isEditing = true;
                showJobInfo(jobInfo);
                break;
            case R.id.btn_submit_publish:
                submit(false);
                break;
            case R.id.btn_add_time:
                // At most three work periods; the picker opens only below that count.
                if (workTimeList.size() == 3) {
                    toast("最多只能添加3个上班时间段");
                    return;
                }
                dateTimePickerDialog.show();
                break;
            case R.id.tv_pay_type:
                chooseDictDialog.setDictItems(1, balanceTypeList);
                chooseDictDialog.show();
                break;
            case R.id.btn_add_address:
                // The cap of 50 counts views in the address flow layout rather than addressList
                // entries.
                if (jobAddressFlowLayout.getChildCount() == 50) {
                    toast(String.format("最多只能添加%s个工作地点", 50));
                    return;
                }
                startActivityForResult(new Intent(context, LocationSearchActivity.class),
                    10080, false);
                break;
            case R.id.tv_job_money_type:
                chooseDictDialog.setDictItems(0, payUnitList);
                chooseDictDialog.show();
                break;
            case R.id.rl_special_require:
                specialRequireDialog.show();
                break;
            case R.id.tv_agreement_app:
                H5UrlManager.getInstance().openUserAgreement(context);
                break;
            default:
                break;
        }
    }

    /**
     * Writes each value into params as it goes and stops at the first failed check with a toast;
     * for a draft every check but the agreement box is skipped, so blank values are stored as they
     * are. The presenter gets the whole map, including keys left from earlier attempts.
     */
    private void submit(boolean isDraft) {
        if (isDraft && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        // jobType is present only after a type pick in onActivityResult or a match in showJobInfo.
        if (!params.containsKey("jobType") && !isDraft) {
            toast("请选择兼职类型");
            return;
        }

        String jobTitle = etJobTitle.getText().toString().trim();
        if (StringUtils.isBlank(jobTitle) && !isDraft) {
            toast("兼职名称不能为空");
            return;
        } else {
            params.put("name", jobTitle);
        }

        // A long-term posting needs no date text, and buildJobTimeParam returns early for it too.
        String isLongTerm = params.get("isLongTerm");
        boolean b = StringUtils.isEqual(isLongTerm, "1");
        String timeText = tvReleaseWorkTime.getText().toString().trim();
        if (StringUtils.isBlank(timeText) && !b && !isDraft) {
            toast("请选择工作日期");
            return;
        }

        // For drafts a past end date doesn't stop the save; jobTime then holds whatever an earlier
        // call left, or is absent.
        if (!buildJobTimeParam() && !isDraft) {
            return;
        }

        // Either a work period or the unlimited box is required.
        if (jobWorkFlowLayout.getChildCount() == 0 && !cbJobWorkTime.isChecked() && !isDraft) {
            toast("请选择上班时段");
            return;
        }

        buildScheduleParam();


        String employ = etEmployNum.getText().toString();
        // A blank count or one parsing to 0 blocks a publish, e.g. "0" shows the zero-count toast,
        // while a draft stores "0" as is.
        if (StringUtils.isBlank(employ) && !isDraft) {
            toast("招聘人数不能为空");
            return;
        } else if (!isDraft && NumberUtils.parseInt(employ) == 0) {
            toast("招聘人数不能为0");
            return;
        } else {
            params.put("number", employ);
        }

        String jobMoney = etJobMoney.getText().toString();
        if (StringUtils.isBlank(jobMoney) && !isDraft) {
            toast("请输入基本工资");
            return;
        } else {
            params.put("money", jobMoney);
        }

        String balanceType = tvPayType.getText().toString().trim();
        // Needs both a settlement code in params and visible text on tvPayType.
        if ((!params.containsKey("balanceType") || StringUtils.isBlank(balanceType)) && !isDraft) {
            toast("请选择结算方式");
            return;
        }
        buildWelfareParam();

        // checkWorkAddress also writes isAreaUnlimited and the address JSON.
        if (!checkWorkAddress(isDraft)) {
            return;
        }

        if (StringUtils.isBlank(etJobDescription.getText().toString().trim()) && !isDraft) {
            toast("职位描述不能为空!");
            return;
        } else {
            params.put("describe", etJobDescription.getText().toString().trim());
        }
        String contactName = etContactName.getText().toString().trim();
        if (StringUtils.isBlank(contactName) && !isDraft) {
            toast("联系人不能为空");
            return;
        } else {
            params.put("contactName", contactName);
        }
        String contactPhone = etContactPhone.getText().toString().trim();
        if (StringUtils.isBlank(contactPhone) && !isDraft) {
            toast("联系电话不能为空");
            return;
        } else {
            params.put("contactPhone", contactPhone);
        }
        String contactEmail = etContactEmail.getText().toString().trim();
        if (StringUtils.isBlank(contactEmail) && !isDraft) {
            toast("联系人邮箱不能为空");
            return;
        } else if (!StringUtils.isEmail(contactEmail) && !isDraft) {
            toast("请输入合法有效的邮箱");
            etContactEmail.requestFocus();
            return;
        } else {
            params.put("contactMail", contactEmail);
        }
        // This check applies to drafts too, so saving from the exit prompt with the box unchecked
        // toasts and keeps the screen open.
        if (!cbAgreement.isChecked()) {
            toast("您还未同意兼职贝发布协议");
            return;
        }
        // Shows loading, then a draft goes to saveDraft, while a publish records the analytics
        // event and goes to saveJobInfo.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
                if (isDraft) {
                    presenter.saveDraft(params);
                } else {
                    AnalyticsHelper.recordEvent(context, "click_release_offline_job", "点击发布线下兼职");
                    presenter.saveJobInfo(params);
                }
            }
        });
    }

    /**
     * Requires a listed address unless the unlimited box is checked or it's a draft; the list is
     * serialised either way, so an empty list becomes "[]".
     */
    private boolean checkWorkAddress(boolean isDraft) {
        if (jobAddressFlowLayout.getChildCount() == 0 && !isDraft && !cbJobAddress.isChecked()) {
            toast("请添加工作地点");
            return false;
        } else {
            params.put("isAreaUnlimited", cbJobAddress.isChecked() ? "1" : "0");
        }
        String address = new Gson().toJson(addressList);
        params.put("address", address);
        return true;
    }

    /**
     * Joins welfare values with "|" and drops the trailing separator, e.g. values 2 and 5 give
     * "2|5"; no selections give "", and otherWelfare is always blank.
     */
    private void buildWelfareParam() {
        if (welfareList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (DictBean dictBean : welfareList) {
                builder.append(dictBean.getValue());
                builder.append("|");
            }
            params.put("welfare", builder.toString().substring(0, builder.length() - 1));
        } else {
            params.put("welfare", "");
        }
        params.put("otherWelfare", "");
    }

    /**
     * Normalises each period to "start|end" by replacing "-", then joins them with ",", e.g.
     * entries "08:00|12:00" and "13:00-18:00" give "08:00|12:00,13:00|18:00". With the unlimited
     * box checked, scheduling is empty.
     */
    private void buildScheduleParam() {
        if (!cbJobWorkTime.isChecked()) {
            params.put("isTimeUnlimited", "0");
            StringBuilder builder = new StringBuilder();
            if (workTimeList.size() > 0) {
                String[] strings = new String[workTimeList.size()];
                for (String s : workTimeList) {
                    builder.append(s.replace("-", "|"));
                    builder.append(",");
                    strings[workTimeList.indexOf(s)] = s.replace("-", "|");
                }
            }
            params.put("scheduling",
                builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1));
        } else {
            params.put("isTimeUnlimited", "1");
            params.put("scheduling", "");
        }
    }

    /**
     * Long-term postings keep isLongTerm "1" and write no new jobTime; otherwise dates are
     * formatted yyyy-MM-dd and joined with "|", so three dates become three values separated by
     * two bars, and no dates give an empty jobTime.
     */
    private boolean buildJobTimeParam() {
        if (params.containsKey("isLongTerm") && params.get("isLongTerm").equals("1")) {
            return true;
        }
        params.put("isLongTerm", "0");
        StringBuilder timeBuilder = new StringBuilder();
        if (selectedDates.size() != 0) {
            // 最后一个日期已过时，提示结束日期不能早于今天
            Date lastDate = selectedDates.get(selectedDates.size() - 1);
            // Returns without writing jobTime, and a publish stops here.
            if (DateUtils.isMoreThanOneDayAgo(lastDate)) {
                ToastUtils.showToast("结束日期不能早于今天");
                return false;
            }
            for (Date date : selectedDates) {
                timeBuilder.append(DateUtils.formatDate(date, "yyyy-MM-dd")).append("|");
            }
            params.put("jobTime", timeBuilder.toString().substring(0, timeBuilder.length() - 1));
        } else {
            params.put("jobTime", timeBuilder.toString());
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 10011:
                if (data != null) {
                    AreaDictBean areaBean = (AreaDictBean) data.getSerializableExtra("dictBean");
                    String cityName = data.getStringExtra("city");
                    String address = data.getStringExtra("address");
                    double latitude = data.getDoubleExtra("lat", 0);
                    double longitude = data.getDoubleExtra("lng", 0);
                    locateAddress(cityName, address, latitude, longitude, areaBean);
                }
                break;
            case 10010:
                if (data != null) {
                    JobDictBean jobDictBean = (JobDictBean) data.getSerializableExtra("dictBean");
                    etJobType.setText(jobDictBean.getLabel());
                    params.put("jobType", jobDictBean.getValue() + "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDictSelected(DictBean dictBean, int type) {
        switch (type) {
            case 2:
                welfareList.add(dictBean);
                break;
            default:
                welfareList.remove(dictBean);
                break;
        }
        LogUtils.errorMessage(welfareList.toString());
    }

    @Override
    public void onDateTimeSelected(int startHour, int startMinute, int endHour, int endMinute) {
        // Pads each part to two digits, e.g. 8, 0, 12, 30 gives "08:00 - 12:30" on screen and
        // "08:00|12:30" in workTimeList.
        String content = twoDigit(startHour) + ":" + twoDigit(startMinute) + " - "
            + twoDigit(endHour) + ":" + twoDigit(endMinute);
        addWorkTimeView(content);
        workTimeList.add(content.replace(" - ", "|"));
    }

    /**
     * Adds the view on the UI thread; removing it drops the entry at the reported position from
     * workTimeList, so view and list order need to line up.
     */
    private void addWorkTimeView(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JobFlowItemView itemView = new JobFlowItemView(context);
                itemView.setSelected(false);
                itemView.setContent(content);
                itemView.attachTo(jobWorkFlowLayout, 0);
                itemView.setListener(new JobFlowItemView.RemoveListener() {
                    @Override
                    public void onItemRemoved(int position, String str) {
                        workTimeList.remove(position);
                    }
                });
                jobWorkFlowLayout.addView(itemView);
            }
        });
    }

    /**
     * Values below 10 get a leading zero, e.g. 5 becomes "05" while 10 stays "10".
     */
    private String twoDigit(int value) {
        if (value < 10) {
            return "0" + String.valueOf(value);
        }
        return String.valueOf(value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveJobTimeEvent(TextDateBundle bundle) {
        List<String> texts = bundle.getTexts();
        selectedDates = bundle.getDates();
        if (bundle.getFlag()) {
            params.put("isLongTerm", "1");
            tvReleaseWorkTime.setText("长期招聘");
        } else {
            params.put("isLongTerm", "0");
            tvReleaseWorkTime.setText(texts.get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddressEvent(PoiAreaPair addressBean) {
        PoiInfo poiInfo = addressBean.getPoi();
        AreaDictBean areaBean = addressBean.getArea();
        locateAddress(addressBean.getPoi().city, poiInfo.address,
            poiInfo.location.latitude, poiInfo.location.longitude, areaBean);
    }

    private void addAddressView(String address) {
        // addressExists is read when the runnable runs on the UI thread; removal ignores an empty
        // addressList and otherwise removes by the reported position.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (addressExists) {
                    return;
                }
                JobFlowItemView flowItem = new JobFlowItemView(context);
                flowItem.setSelected(false);
                flowItem.setContent(address);
                flowItem.attachTo(jobAddressFlowLayout, 0);
                flowItem.setListener(new JobFlowItemView.RemoveListener() {
                    @Override
                    public void onItemRemoved(int position, String str) {
                        if (addressList == null || addressList.size() == 0) {
                            return;
                        }
                        addressList.remove(position);
                    }
                });
                jobAddressFlowLayout.addView(flowItem);
            }
        });
    }

    /**
     * Builds currentAddress on the calling thread with address, city and province codes (only when
     * areaBean is non-null) and coordinates as strings, then starts a reverse geocode on a pool
     * thread; the address joins the list only in geoCoderListener once the district code is found.
     */
    private void locateAddress(final String cityName, final String address,
                               final double latitude, final double longitude, final AreaDictBean areaBean) {
        currentAddress = new AddressBean();
        currentAddress.setAddress(address);
        if (areaBean != null) {
            currentAddress.setCity(areaBean.getZoneCode());
            currentAddress.setProvince(areaBean.getParentCode());
        }
        currentAddress.setLatitude(latitude + "");
        currentAddress.setLongitude(longitude + "");
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                LatLng location = new LatLng(latitude, longitude);
                if (geoCoder == null) {
                    //初始化一个地理编码对象
                    geoCoder = GeoCoder.newInstance();
                    //设置地理编码检索监听者
                    geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
                }
                ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(location);
                //获取地址的信息
                geoCoder.reverseGeoCode(option);
            }
        });
    }

    /**
     * Listener shared by every lookup, attached once when geoCoder is created.
     */
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        //地理编码的查询结果
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Forward geocoding isn't requested here; its result is only logged.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtils.errorMessage("result == " + result);
            }
            LogUtils.debugMessage("地理编码结果" + result);
        }

        //逆地理编码获取到的地址结果
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // On an error or null result the pending address is dropped with no message to the
            // user.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtils.errorMessage("result == " + result);
                return;
            }
            //获取到地址的全部信息
            if (result != null) {
                // Province, city and district names from the result are matched to a zone code
                // stored as the area; duplicates are then found with AddressBean.equals against
                // every listed address.
                AreaDictManager manager = AreaDictManager.getInstance();
                String zoneCode = manager.findAreaByNames(result.getAddressDetail().province,
                    result.getAddressDetail().city, result.getAddressDetail().district).getZoneCode();
                currentAddress.setArea(zoneCode);
                addressExists = false;
                if (addressList.size() > 0) {
                    for (AddressBean temp : addressList) {
                        if (temp.equals(currentAddress)) {
                            addressExists = true;
                        }
                    }
                    if (addressExists) {
                        toast("您已添加过该地址，请勿重复添加！");
                        return;
                    } else {
                        addressList.add(currentAddress);
                    }
                } else {
                    addressList.add(currentAddress);
                }
                addAddressView(currentAddress.getAddress());
                LogUtils.errorMessage(addressList.toString());
            }
        }
    };

    @Override
    public void clearJobInfo() {
        submitSuccessDialog = new SubmitSuccessDialog(this);
        submitSuccessDialog.setTitle("发布成功");
        submitSuccessDialog.setMessage("我们正在为您审核上架，请耐心等待");
        submitSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TitleFlag flag = new TitleFlag("refreshJob", isPartTimeEdit);
                EventBus.getDefault().post(flag);
                finishAnim();
            }
        });
        submitSuccessDialog.show();
    }

    @Override
    public void showJobInfo(JobInfoBean jobInfo) {
        this.jobInfo = jobInfo;
        if (jobInfo != null) {
            flContinue.setVisibility(View.VISIBLE);
            if (!isEditing) {
                return;
            }
            flContinue.setVisibility(View.GONE);
            // Setting the work-time box fires its listener, which empties workTimeList and resets
            // payUnit to the first unit; the pay-unit loop and scheduling block below restore
            // both.
            cbJobWorkTime.setChecked(jobInfo.getIsTimeUnlimited() == 1);
            // Likewise the area box's listener clears addressList, which is restored further down.
            cbJobAddress.setChecked(jobInfo.getIsAreaUnlimited() == 1);
            // Copied early so buildJobTimeParam and the calendar see the stored mode.
            params.put("isLongTerm", jobInfo.getIsLongTerm() + "");
            try {
                // Name, description and contact name are stored URL-encoded and decoded as UTF-8
                // here.
                TextViewUtils.setEditTextValue(etJobTitle, URLDecoder.decode(jobInfo.getName(), "utf-8"));
                TextViewUtils.setEditTextValue(etJobDescription, URLDecoder.decode(jobInfo.getDescribe(), "UTF-8"));
                TextViewUtils.setEditTextValue(etContactName, URLDecoder.decode(jobInfo.getContactName(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            TextViewUtils.setEditTextValueOrDefault(etContactEmail, jobInfo.getContactMail(), "");
            TextViewUtils.setEditTextValue(etContactPhone, jobInfo.getContactPhone());
            TextViewUtils.setEditTextValue(etEmployNum, jobInfo.getNumber() == 0 ? "" : String.valueOf(jobInfo.getNumber()));
            TextViewUtils.setEditTextValue(etJobMoney, jobInfo.getMoney());

            // The type label comes from the local JobDictBean table by value; with no row, jobType
            // stays out of params and a publish asks for a type.
            Query<JobDictBean> typeQuery = DatabaseManager.getInstance()
                .getDaoSession()
                .getJobDictBeanDao()
                .queryBuilder()
                .where(JobDictBeanDao.Properties.Value.eq(jobInfo.getJobType()))
                .build();
            if (typeQuery.list().size() > 0) {
                JobDictBean jobDictBean = typeQuery.list().get(0);
                etJobType.setText(jobDictBean.getLabel());
                params.put("jobType", jobDictBean.getValue() + "");
            }
            applySpecialRequire(LabelFormatter.getGenderLabel(jobInfo.getSex()),
                LabelFormatter.getStudentLabel(jobInfo.getIdentity()),
                LabelFormatter.getNeedLabel(jobInfo.getNeedHealthCertificate()));

            // Pay unit is matched as a case-insensitive string and settlement type as an integer;
            // without a match the defaults stay.
            for (DictBean tempBean : payUnitList) {
                if (tempBean.getValue().equalsIgnoreCase(jobInfo.getPayUnit() + "")) {
                    tvJobMoneyType.setText(tempBean.getLabel());
                    params.put("payUnit", tempBean.getValue());
                    break;
                }
            }
            for (DictBean tempBean : balanceTypeList) {
                if (NumberUtils.parseInt(tempBean.getValue()) == jobInfo.getBalanceType()) {
                    tvPayType.setText(tempBean.getLabel());
                    params.put("balanceType", tempBean.getValue());
                    break;
                }
            }
            // "[]" means no work periods; the job dates, welfare and addresses below are restored
            // either way.
            if (!StringUtils.isBlank(jobInfo.getScheduling()) && !jobInfo.getScheduling().equals("[]")) {
                // Brackets are stripped and the text split on ",", e.g.
                // "[08:00|12:00,13:00|18:00]" becomes two periods shown as "08:00-12:00" and
                // "13:00-18:00".
                String[] timeItems = jobInfo.getScheduling().contains(",")
                    ? jobInfo.getScheduling().replace("[", "").replace("]", "").split(",")
                    : new String[]{jobInfo.getScheduling().replace("[", "").replace("]", "")};
                for (String timeItem : timeItems) {
                    addWorkTimeView(timeItem.replace("|", "-"));
                    workTimeList.add(timeItem.replace("|", "-"));
                }
            }

            // Stored dates are URL-decoded, split on "|" and appended to selectedDates; the label
            // shows the first and last as yyyy.MM.dd joined by 至.
            String jobTime = jobInfo.getJobTime();
            if (!StringUtils.isBlank(jobTime)) {
                final String decodeJobTime = URLDecoder.decode(jobTime);
                final String[] dates = decodeJobTime.contains("|") ? decodeJobTime.split("\\|") : new String[]{decodeJobTime};
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String dateStr : dates) {
                            Date date = DateUtils.parseDate(dateStr, "yyyy-MM-dd");
                            selectedDates.add(date);
                        }
                        String startDate = DateUtils.formatDate(selectedDates.get(0), "yyyy.MM.dd");
                        String endDate = DateUtils.formatDate(selectedDates.get(selectedDates.size() - 1),
                            "yyyy.MM.dd");
                        // 工作日期
                        tvReleaseWorkTime.setText(startDate + "至" + endDate);
                    }
                });
            } else {
                // With no dates, the long-term label appears only when the flag is 1.
                if (jobInfo.getIsLongTerm() == 1) {
                    tvReleaseWorkTime.setText("长期招聘");
                }
            }
            if (!StringUtils.isBlank(jobInfo.getWelfare()) && welfareDictList != null) {
                final String welfares = URLDecoder.decode(jobInfo.getWelfare());
                final String[] welfareIds = welfares.contains("|") ? welfares.split("\\|") : new String[]{welfares};
                // 福利待遇: checked on screen and kept in welfareList, the list that is sent
                for (WelfareDictBean welfareDictBean : welfareDictList) {
                    for (String welfareId : welfareIds) {
                        if (welfareId.equalsIgnoreCase(welfareDictBean.getValue())) {
                            welfareDictBean.setCheck(true);
                            welfareList.add(welfareDictBean);
                            break;
                        }
                    }
                }
                welfareAdapter.notifyDataSetChanged();
            }
            // addressList is swapped for the job's own list, or a new empty one, then one view is
            // added per address.
            addressList = jobInfo.getAddress() != null ? jobInfo.getAddress() : new LinkedList<AddressBean>();
            if (jobInfo.getAddress() != null && jobInfo.getAddress().size() > 0) {
                for (AddressBean bean : jobInfo.getAddress()) {
                    addAddressView(bean.getAddress());
                }
            }
        }
    }

    public void exitPage() {
        // Closes directly while params holds six entries or fewer, which the defaults alone reach;
        // any more, such as a chosen type or a toggled checkbox, opens the save-draft prompt. In
        // edit mode the parttimeId entry counts too.
        if (params.isEmpty() || params.size() <= 6) {
            finishAnim();
        } else {
            noticeDialog.show();
        }
    }

    @Override
    public void refreshJobInfo() {
        // Unchecks every welfare dictionary entry, then calls dismiss() and closes the screen.
        if (welfareDictList != null) {
            for (WelfareDictBean welfareBean : welfareDictList) {
                welfareBean.setCheck(false);
            }
        }
        dismiss();
        finishAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder shared by the lookups.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to exitPage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitPage();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the description can scroll, the parent is told not to intercept touches so the
        // text scrolls instead of the page; ACTION_UP releases that request. Returning false
        // leaves normal handling to the field.
        if (view.getId() == R.id.et_job_description) {
            if (TextViewUtils.canScrollText(etJobDescription)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    @OnClick(R.id.tv_release_work_time)
    public void onViewClicked() {
        // Opens the calendar with the current dates and long-term flag; it is started with
        // startActivity, and receiveJobTimeEvent is the method here that updates selectedDates and
        // isLongTerm.
        boolean b = params.containsKey("isLongTerm") ? StringUtils.isEqual(params.get("isLongTerm"), "1") : false;
        startActivity(new Intent(this, CalendarChooseActivity.class)
            .putExtra("CALENDAR_CHOOSE_ALL", (Serializable) selectedDates)
            .putExtra("isLongTerm", b), false);
    }


}
