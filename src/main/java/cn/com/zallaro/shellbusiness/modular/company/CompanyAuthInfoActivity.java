/*
 * Collects a company's verification details and submits them through CompanyAuthPresenter.
 * initView prefills name, contact and phone from the last locally stored CompanyInfoBean. initData
 * reads the license URL and any earlier CompanyAuthInfoBean from the intent, seeds authParams, and
 * starts the industry-type and area loads. The presenter callbacks build the scale picker, the
 * trade list and the three-level area picker, and refill fields from the earlier info. Every pick
 * and text field feeds the shared authParams map, which onSubmitAuthClicked validates and sends.
 * showAuthEmpty then shows a dialog; dismissing it posts OptionalFlag and closes the screen.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.company.CompanyAuthInfoBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.contract.area.AreaContract;
import cn.com.zallaro.shellbusiness.contract.company.CompanyContract;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.modular.SubmitSuccessDialog;
import cn.com.zallaro.shellbusiness.presenter.area.AreaPickerPresenter;
import cn.com.zallaro.shellbusiness.presenter.company.CompanyAuthPresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.com.zallaro.ytlibrary.view.picker.DatePickerDialog;
import cn.com.zallaro.ytlibrary.view.picker.PickerItem;
import cn.com.zallaro.ytlibrary.view.picker.ScalePickerListener;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.melvelio.shellbusiness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CompanyAuthInfoActivity extends BaseBusinessActivity implements CompanyContract.View2, AreaContract.View2, ScalePickerListener {

    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_company_name_auth)
    EditText etCompanyNameAuth;
    @BindView(R.id.tv_company_trade)
    TextView tvCompanyTrade;
    @BindView(R.id.et_company_admin)
    EditText etCompanyAdmin;
    @BindView(R.id.et_company_admin_phone)
    EditText etCompanyAdminPhone;
    @BindView(R.id.tv_company_area)
    TextView tvCompanyArea;
    @BindView(R.id.et_company_address_auth)
    EditText etCompanyAddressAuth;
    @BindView(R.id.btn_submit_auth)
    AppCompatButton btnSubmitAuth;
    @BindView(R.id.tv_company_scale)
    TextView tvCompanyScale;
    @BindView(R.id.tv_company_admin)
    TextView tvCompanyAdmin;
    @BindView(R.id.tv_company_admin_phone)
    TextView tvCompanyAdminPhone;
    private CompanyAuthPresenter authPresenter;
    /**
     * Request parameters gathered across callbacks, keyed licenseUrl, trade, province, city, area,
     * scale, address, companyName, contactName and contactPhone. Later picks overwrite earlier
     * values.
     */
    private Map<String, String> authParams = new HashMap<>();
    /**
     * Filled by showIndustryType and passed to CompanyTradeActivity. The position that screen
     * returns is used as an index into this list.
     */
    private ArrayList<DictBean> tradeList = new ArrayList<>();
    private AreaPickerPresenter areaPresenter;
    private OptionsPickerView areaPicker;
    private DatePickerDialog scalePicker;
    /**
     * Stays null until showIndustryType receives a non-empty size list. onScalePicked indexes into
     * it.
     */
    private List<DictBean> scaleList;
    /**
     * Earlier verification taken from the "authInfo" extra. When it is non-null, the callbacks use
     * it to refill fields and parameters.
     */
    private CompanyAuthInfoBean authInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_company_auth_info);
    }

    @Override
    protected void initView() {
        tvTitle.setText("企业认证");
        toolbar.setTitle("");
        setToolbar(toolbar);
        // Loads every stored row and uses the last one. With no rows, the three fields stay empty.
        List<CompanyInfoBean> companyInfoBeans = DatabaseManager.getInstance().getDaoSession().getCompanyInfoBeanDao().loadAll();
        if (companyInfoBeans.size() > 0){
            CompanyInfoBean companyInfoBean = companyInfoBeans.get(companyInfoBeans.size() - 1);
            etCompanyNameAuth.setText(companyInfoBean.getFullName());
            etCompanyAdmin.setText(companyInfoBean.getUserName());
            etCompanyAdminPhone.setText(companyInfoBean.getLoginNo());
        }
    }

    @Override
    public void initData() {
        super.initData();
        String licenseUrl =  getIntent().getStringExtra("LICENSE_URL");
        authInfo = (CompanyAuthInfoBean) getIntent().getSerializableExtra("authInfo");
        // Stored as given, so the value is null when the intent has no LICENSE_URL extra.
        authParams.put("licenseUrl", licenseUrl);
        authPresenter = new CompanyAuthPresenter(this);
        // loadAreas calls authPresenter, so it must follow the presenter's creation on the line
        // above.
        loadAreas();
        // Without an intent copy, stored info is requested only when company info loads and the
        // current company's identityStatus equals 3; otherwise the method returns early.
        if (authInfo == null){

            if (DatabaseManager.getInstance().loadCompanyInfo(context) == null)
                return;
            if (DatabaseManager.getInstance().getCurrentCompany().getIdentityStatus() != 3)
                return;
            authPresenter.loadAuthInfo();
        }else{
            // Seeds the earlier values so a resubmission keeps them without re-picking. A province
            // key is now present, so the area check on submit passes. trade is not seeded here;
            // showIndustryType adds it when a label matches.
            authParams.put("address", authInfo.getAddress());
            authParams.put("companyName", authInfo.getCompanyName());
            authParams.put("contactName", authInfo.getContactName());
            authParams.put("contactPhone", authInfo.getContactPhone());
            authParams.put("province", authInfo.getProvince());
            authParams.put("city", authInfo.getCity());
            authParams.put("area", authInfo.getArea());
            authParams.put("scale", authInfo.getScale());
        }


    }

    @OnClick({R.id.tv_company_area, R.id.tv_company_scale, R.id.tv_company_trade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company_area:
                // areaPicker is created in showAreaLists, so a tap before the areas arrive does
                // nothing.
                if (areaPicker == null) {
                    return;
                }else{
                    areaPicker.e();
                }

                break;
            case R.id.tv_company_scale:
                // scalePicker stays null when no size list has arrived, so the tap is ignored.
                if (scalePicker != null) {
                    scalePicker.show();
                }
                break;
            case R.id.tv_company_trade:
                // Request code 100. The result is handled in onActivityResult, which checks only
                // the result code.
                startActivityForResult(new Intent(context, CompanyTradeActivity.class)
                        .putExtra("industry", tradeList), 100,false);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btn_submit_auth)
    public void onSubmitAuthClicked() {
        // Normally created in initData; created here only if that has not happened yet.
        if (authPresenter == null)
            authPresenter = new CompanyAuthPresenter(this);
        String companyName = ViewUtils.getText(etCompanyNameAuth);
        String companyAdmin = ViewUtils.getText(etCompanyAdmin);
        String companyAdminPhone = ViewUtils.getText(etCompanyAdminPhone);
        String companyAddress = ViewUtils.getText(etCompanyAddressAuth);
        // The checks run in a fixed order, and only the first failure is shown. Trade and area are
        // checked by whether the key exists, not by its value.
        if (StringUtils.isBlank(companyName)) {
            toast("企业名称不能为空");
            return;
        } else if (!authParams.containsKey("trade")) {
            toast("请选择行业类型");
            return;
        } else if (!authParams.containsKey("province")) {
            toast("请选择所在区域");
            return;
        } else if (StringUtils.isBlank(companyAddress)) {
            toast("请输入详细地址");
            return;
        } else if (StringUtils.isBlank(companyAdmin)) {
            toast("联系人不能为空");
            return;
        } else if (StringUtils.isBlank(companyAdminPhone)) {
            toast("联系人电话不能为空");
            return;
        }
        // The edited text overwrites any values seeded from authInfo, so what is on screen is what
        // gets sent.
        authParams.put("address", companyAddress);
        authParams.put("companyName", companyName);
        authParams.put("contactName", companyAdmin);
        authParams.put("contactPhone", companyAdminPhone);
        authPresenter.saveIdentification(authParams);


    }

    @Override
    public void showAuthEmpty() {
        SubmitSuccessDialog dialog = new SubmitSuccessDialog(context);
        // Any kind of dismissal runs this listener, so OptionalFlag is posted and the activity
        // closes even if the user never taps inside the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new OptionalFlag());
                CompanyAuthInfoActivity.this.finishAnim();
            }
        });
        dialog.show();
    }

    @Override
    public void showIndustryType(final IndustryTypeBean typeBean) {
        // Clearing first keeps repeated callbacks from duplicating entries, which would shift the
        // indexes onActivityResult relies on.
        tradeList.clear();
         tradeList.addAll(typeBean.getIndustry_type());

        ArrayList<PickerItem> scaleItems = new ArrayList<>();
        // With an empty size list, scaleList and scalePicker keep their previous values.
        if (typeBean.getCompany_size().size() != 0) {
            scaleList = typeBean.getCompany_size();
            for (int i = 0; i < typeBean.getCompany_size().size(); ) {
                DictBean tBean = typeBean.getCompany_size().get(i);
                // ++i both advances the loop and numbers the items from 1; for example, the first
                // size gets id 1. onScalePicked still treats options1 as a 0-based index into
                // scaleList.
                scaleItems.add(new PickerItem(++i, tBean.getLabel()));

                //回填已有的认证信息
                if (authInfo != null && tBean.getValue().equals(authInfo.getScale())){
                    // Matching is by value: the label is shown and the value is stored. Later
                    // matches overwrite earlier ones.
                    tvCompanyScale.setText(tBean.getLabel());
                    authParams.put("scale",tBean.getValue());
                }

            }
            scalePicker = new DatePickerDialog(this, scaleItems, this);
        }

        if (tradeList != null && tradeList.size() != 0){
            for (DictBean tBean : tradeList){
                //回填已有的认证信息
                if (authInfo != null && authInfo.getTrade().equals(tBean.getValue())){
                    // Only the first trade whose value equals authInfo's trade is applied.
                    tvCompanyTrade.setText(tBean.getLabel());
                    authParams.put("trade",tBean.getValue());
                    break;
                }
            }
        }


    }

    @Override
    public void showCompanyAuth(CompanyAuthInfoBean authBean) {
        // Refills only the contact phone, contact name and address; the company name keeps
        // whatever initView set.
        etCompanyAdminPhone.setText(authBean.getContactPhone());
        etCompanyAdmin.setText(authBean.getContactName());
        etCompanyAddressAuth.setText(authBean.getAddress());
    }

    private void loadAreas() {
        // Starts both the industry-type request, with an empty argument, and the area request.
        // Their results arrive through showIndustryType and showAreaLists.
        authPresenter.loadIndustryType("");
        areaPresenter = new AreaPickerPresenter(this, this, null);
        areaPresenter.loadAreas();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 is handled, whatever the request code was. The label is shown from
        // the extra, while the stored value is looked up in tradeList. For example, position 2
        // stores tradeList.get(2).getValue(). A missing position reads as 0.
        if (resultCode == 201){
            int position = data.getIntExtra("position", 0);
            tvCompanyTrade.setText(data.getStringExtra("label"));
            authParams.put("trade", tradeList.get(position).getValue());
        }
    }

    @Override
    public void showAreaLists(List<AreaDictBean> list, final List<AreaDictBean> provinces, final List<ArrayList<AreaDictBean>> cities, final List<ArrayList<ArrayList<AreaDictBean>>> areas) {
        Logger2.logInfo("dlist size == " + areas.size());
        areaPicker = new OptionsPickerView<>(new OptionsPickerView.Builder(CompanyAuthInfoActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String pTx = provinces.get(options1).getZoneName();
                // Indexes are nested: options 1,0,2 pick provinces[1], cities[1][0] and
                // areas[1][0][2]. Names are concatenated with no separator. City and area are
                // written only when their lists are non-empty, so an empty area level leaves any
                // earlier area value in authParams.
                tvCompanyArea.setText(pTx);
                authParams.put("province", provinces.get(options1).getZoneCode());
                if (cities.size() != 0) {
                    String cTx = cities.get(options1).get(options2).getZoneName();
                    authParams.put("city", cities.get(options1).get(options2).getZoneCode());
                    tvCompanyArea.append("" + cTx);
                }
                if (areas.size() != 0 && areas.get(options1).get(options2).size() != 0) {
                    String aTx = areas.get(options1).get(options2).get(options3).getZoneName();
                    authParams.put("area", areas.get(options1).get(options2).get(options3).getZoneCode());
                    tvCompanyArea.append("" + aTx);
                }

            }
        }).setLayoutRes(R.layout.dialog_chooseyear, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout has its own finish and cancel views, and each needs a click
                // handler wired here.
                final TextView tvFinish = (TextView) v.findViewById(R.id.finishTv);
                final TextView tvCancel = (TextView) v.findViewById(R.id.cancelTv);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        areaPicker.a();
                        areaPicker.g();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        areaPicker.g();
                    }
                });
            }
        }).a("选择所在区域").a(0x4D000000));

        //三级选择器
        areaPicker.a(provinces, cities, areas);

        areaPicker.a(0, 0);

        //回填已有的地区信息
        if (authInfo != null){
            // Contact fields are refilled only once areas have loaded. The area text is rebuilt by
            // walking each province's nextArray by zone code, not from the cities and areas lists.
            // For example, if the province matches but no city does, only the province name is
            // shown. If no province matches, the text becomes empty.
            showCompanyAuth(authInfo);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < provinces.size(); i++){
                AreaDictBean provinceBean = provinces.get(i);
                if (!provinceBean.getZoneCode().equals(authInfo.getProvince()))
                    continue;
                builder.append(provinceBean.getZoneName());
                for (int j = 0; j < provinceBean.getNextArray().size(); j++){
                    AreaDictBean cityBean = provinceBean.getNextArray().get(j);
                    if (!cityBean.getZoneCode().equals(authInfo.getCity()))
                        continue;
                    builder.append(cityBean.getZoneName());
                    for (int k = 0; k < cityBean.getNextArray().size(); k++){
                        AreaDictBean areaBean = cityBean.getNextArray().get(k);
                        if (areaBean.getZoneCode().equals(authInfo.getArea())){
                            builder.append(areaBean.getZoneName());
                            break;
                        }
                    }
                }
                break;
            }

            tvCompanyArea.setText(builder.toString());

        }

    }


    @Override
    public void onScalePicked(int options1, int option2, int options3) {
        // options1 is used as a 0-based index into scaleList, so the first row maps to
        // scaleList.get(0).
        tvCompanyScale.setText(scaleList.get(options1).getLabel());
        authParams.put("scale", scaleList.get(options1).getValue());
    }
}
