/*
 * Edits the company profile: stored company info is loaded into the form, the dictionary lists
 * from the edit presenter fill the trade and scale choices, and every edited value is gathered in
 * updateParams, which the right toolbar button sends to the presenter with the email, the
 * introduction and logoUrl. The email, trade and address screens return through onActivityResult.
 * The logo goes through pick, crop, compress and upload, and the uploaded URL comes back in
 * showTip. Province, city and area codes come either from reverse geocoding a chosen point or from
 * device location fixes once permission is granted, and both paths end in saveRegionCodes. A
 * PoiAreaPair event delivered on the main thread also sets the address and starts a reverse
 * geocode.
 */
package cn.com.zallaro.shellbusiness.modular.company;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.App;
import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.dict.AreaDictBean;
import cn.com.zallaro.shellbusiness.bean.dict.DictBean;
import cn.com.zallaro.shellbusiness.bean.dict.IndustryTypeBean;
import cn.com.zallaro.shellbusiness.contract2.CommonContract;
import cn.com.zallaro.shellbusiness.contract.company.IndustryContract;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.event.PoiAreaPair;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AreaDictManager;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.location.LocationHelper;
import cn.com.zallaro.shellbusiness.modular.location.LocationSearchActivity;
import cn.com.zallaro.shellbusiness.presenter.FileUploadPresenter;
import cn.com.zallaro.shellbusiness.presenter.company.CompanyInfoEditPresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.shellbusiness.util.PhotoPicker;
import cn.com.zallaro.ytlibrary.log.Logger2;
import cn.com.zallaro.ytlibrary.util.FileUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.TextViewUtils;
import cn.com.zallaro.ytlibrary.util.ThreadPoolUtils;
import cn.com.zallaro.ytlibrary.util.ViewUtils;
import cn.com.zallaro.ytlibrary.view.picker.DatePickerDialog;
import cn.com.zallaro.ytlibrary.view.picker.PickerItem;
import cn.com.zallaro.ytlibrary.view.picker.ScalePickerListener;
import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.input.LengthLimitWatcher;
import com.melvelio.shellbusiness.input.TextResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The two presenters created in initData are both given this activity as their view.
 */
public class CompanyInfoActivity extends BaseBusinessActivity implements CommonContract.View2, IndustryContract.View2 {
    @BindView(R.id.bar_right_btn)
    TextView barRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_company_logo_info)
    CircleImageView ivCompanyLogoInfo;
    @BindView(R.id.et_company_email_info)
    TextView etCompanyEmailInfo;
    @BindView(R.id.et_company_introduce_info)
    EditText tvCompanyIntroduceInfo;
    @BindView(R.id.tv_count_size)
    TextView tvCountSize;
    @BindView(cn.com.zallaro.ytlibrary.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name_label)
    TextView tvCompanyNameLabel;
    @BindView(R.id.et_company_name_info)
    AppCompatEditText etcompanyNameInfo;
    @BindView(R.id.tv_company_contact_name_label)
    TextView tvCompanyContactNameLabel;
    @BindView(R.id.et_company_contact_name)
    AppCompatEditText etCompanyContactName;
    @BindView(R.id.tv_company_contact_email_label)
    TextView tvCompanyContactEmailLabel;
    @BindView(R.id.tv_company_trade_label)
    TextView tvCompanyTradeLabel;
    @BindView(R.id.tv_company_trade_choose)
    TextView tvCompanyTradeChoose;
    @BindView(R.id.tv_company_scale_label)
    TextView tvCompanyScaleLabel;
    @BindView(R.id.tv_company_scale_choose)
    TextView tvCompanyScaleChoose;
    @BindView(R.id.tv_company_address_label)
    TextView tvCompanyAddressLabel;
    @BindView(R.id.tv_company_address_choose)
    TextView tvCompanyAddressChoose;
    @BindView(R.id.tv_company_introduce_title)
    TextView tvCompanyIntroduceTitle;

    /**
     * Sizes from the last showIndustry call that had a non-empty size list. The scale picker reads
     * labels and values from this list by the selected index.
     */
    private List<DictBean> companySizeList;

    /**
     * 企业行业类别列表
     */
    private ArrayList<DictBean> industryList;
    /**
     * Request fields sent on save. They are seeded from the stored info and from showIndustry,
     * then overwritten by the pickers, region lookups and logo upload, and finally by the text
     * fields read in onViewClicked.
     */
    private Map<String, String> updateParams = new HashMap<>();
    private CompanyInfoEditPresenter infoPresenter;

    /**
     * Starts as the stored logo URL and is replaced by the upload result in showTip. It is sent
     * both as an argument and under the "logo" key.
     */
    private String logoUrl;
    /**
     * Length of the introduction text, as last reported by the length watcher or read from stored
     * info.
     */
    private int textLength = 0;
    private PhotoPicker imagePicker;
    private FileUploadPresenter companyPresenter;
    private File logoFile;
    /**
     * Stays null until showIndustry receives a non-empty size list, so scale clicks do nothing
     * before then.
     */
    private DatePickerDialog scalePicker;
    /**
     * May be null. In that case the form stays empty, nothing is preselected and the logo can
     * always be changed.
     */
    private CompanyInfoBean companyInfo;


    /**
     * Taken from the App instance, so it is shared beyond this screen. This screen only adds and
     * removes its own listener.
     */
    private LocationHelper locationManager;


    /**
     * 构造方法
     */
    public CompanyInfoActivity() {
        // Created here so onCompanyTradeClicked always has a list to pass, which is empty until
        // showIndustry fills it.
        industryList = new ArrayList<>();
    }

    /**
     * 初始化方法
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_company_info);

        // onLogoClicked checks this for null before showing the picker dialog.
        imagePicker = new PhotoPicker(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // the location helper is only set once the location permission is granted
        if (locationManager != null) {
            // The listener is removed before the helper is stopped. onStart does not restart
            // location, so location-based region codes arrive only until the first stop.
            locationManager.unregisterListener(locationListener);
            locationManager.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            // Only removes the listener here, without stopping the shared helper.
            locationManager.unregisterListener(locationListener);
        }
    }


    @Override
    protected void initView() {
        setSupportActionBar(toolbar);

        // The watcher is given a limit of 200 and the counter view. Its callback keeps textLength
        // in step with the text.
        tvCompanyIntroduceInfo.addTextChangedListener(new LengthLimitWatcher(200, tvCountSize, new TextResultListener() {
            @Override
            public void onTextResult(String text) {
                textLength = text.length();
            }
        }));
    }

    @Override
    public void initData() {
        super.initData();

        companyPresenter = new FileUploadPresenter(this);

        infoPresenter = new CompanyInfoEditPresenter(this);
        // showIndustry reads companyInfo, which is assigned below. The answer must therefore
        // arrive after this method returns for the stored trade and scale to be preselected.
        infoPresenter.loadIndustryType("");

        // Returns null when nothing is stored, which skips all the seeding below.
        companyInfo = DatabaseManager.getInstance().loadCompanyInfo(context);
        if (companyInfo != null) {
            logoUrl = companyInfo.getLogo();
            ImageHelper.loadImage(this, R.mipmap.default_company, logoUrl, ivCompanyLogoInfo);
            TextViewUtils.setTextIfNotEmpty(etCompanyEmailInfo, companyInfo.getEmail());
            TextViewUtils.setEditTextValue(tvCompanyIntroduceInfo, companyInfo.getIntroduction());
            // Blank stored text leaves the length at 0.
            if (!StringUtils.isBlank(companyInfo.getIntroduction())) {
                textLength = companyInfo.getIntroduction().length();
            }

            // Seeds the map with the stored values, so a save without edits sends them back
            // unchanged. Trade and scale are seeded later, in showIndustry.
            updateParams.put("email", companyInfo.getEmail());
            updateParams.put("logo", logoUrl);

            TextViewUtils.setEditTextValue(etcompanyNameInfo, companyInfo.getSimpleName());
            updateParams.put("simpleName", companyInfo.getSimpleName());

            TextViewUtils.setEditTextValue(etCompanyContactName, companyInfo.getAdminName());
            updateParams.put("adminName", companyInfo.getAdminName());

            TextViewUtils.setTextIfNotEmpty(tvCompanyAddressChoose, companyInfo.getAddress());
            updateParams.put("address", companyInfo.getAddress());
        }

        // Requests fine and coarse location together. Only a true result, meaning both were
        // granted, starts the shared helper with this screen's listener, whose fixes feed
        // saveRegionCodes.
        RxPermissions.getInstance(context)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onPermissionResult(aBoolean);
                    }

                    private void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            locationManager = App.getInstance().locationHelper;
                            locationManager.registerListener(locationListener);
                            locationManager.start();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPermissionError(throwable);
                    }

                    // A failed request is ignored and leaves locationManager null.
                    private void onPermissionError(Throwable throwable) {

                    }
                });

    }



    /**
     * Save handler. Name, contact name and address are read from the form at this moment and
     * overwrite the seeded values. Email and introduction are taken from their views and passed as
     * separate arguments.
     */
    @OnClick(R.id.bar_right_btn)
    public void onViewClicked() {
        String name = etcompanyNameInfo.getText().toString().trim();
        updateParams.put("simpleName", name);

        String contactName = etCompanyContactName.getText().toString().trim();
        updateParams.put("adminName", contactName);
        updateParams.put("address", tvCompanyAddressChoose.getText().toString().trim());

        AnalyticsHelper.recordEvent(context, "update_user_info", "修改资料");


        infoPresenter.updateCompanyInfo2(ViewUtils.getText(etCompanyEmailInfo), ViewUtils.getText(tvCompanyIntroduceInfo), logoUrl, updateParams);
    }

    /**
     * 设置企业邮箱事件
     */
    @OnClick(R.id.et_company_email_info)
    public void onEmailClicked() {
        // Request code 1000 matches the email case in onActivityResult.
        startActivityForResult(new Intent(context, CompanyEmailActivity.class), 1000, false);
    }

    /**
     * 设置企业logo
     */
    @OnClick(R.id.iv_company_logo_info)
    public void onLogoClicked() {
        if (imagePicker != null) {
            // The logo can be changed only when there is no stored info or the stored info reports
            // isIdentification as false.
            if (companyInfo == null || !companyInfo.isIdentification()) {
                imagePicker.showPickerDialog();
            }
        }
    }

    /**
     * 设置行业类别事件
     */
    @OnClick(R.id.tv_company_trade_choose)
    public void onCompanyTradeClicked() {
        // The trade screen gets the current industryList. The position it returns under request
        // code 100 indexes that same list.
        startActivityForResult(new Intent(context, CompanyTradeActivity.class).putExtra("industry", industryList), 100, false);
    }

    /**
     * 设置企业规模事件
     */
    @OnClick(R.id.tv_company_scale_choose)
    public void onCompanyScaleClicked() {
        if (scalePicker != null) {
            scalePicker.show();
        }
    }

    /**
     * 设置企业地址
     */

    @OnClick(R.id.tv_company_address_choose)
    public void onCompanyAddressClicked() {
        // Request code 10080 matches the address case in onActivityResult.
        startActivityForResult(new Intent(context, LocationSearchActivity.class), 10080, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Dispatches on the request code. Apart from the camera and crop cases, resultCode is not
        // checked, so any non-null intent is applied.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // position defaults to 0 when the extra is absent, and it is used directly as
                    // an index into industryList.
                    int position = data.getIntExtra("position", 0);
                    tvCompanyTradeChoose.setText(data.getStringExtra("label"));

                    updateParams.put("trade", industryList.get(position).getValue());
                }
                break;
            case 1000:
                if (data != null) {
                    etCompanyEmailInfo.setText(data.getStringExtra("email"));
                }
                break;
            case 10080:
                if (data != null) {
                    // Region codes are derived from the coordinates, not from these extras. lat
                    // and lng (0 if absent) are reverse geocoded, and the result reaches
                    // saveRegionCodes through geoCodeListener.
                    AreaDictBean dictBean =  (AreaDictBean) data.getSerializableExtra("dictBean");
                    final String address = data.getStringExtra("address");
                    final String city = data.getStringExtra("city");
                    tvCompanyAddressChoose.setText(address);

                    final double lat = data.getDoubleExtra("lat", 0);
                    final double lng = data.getDoubleExtra("lng", 0);

                    ThreadPoolUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            LatLng latLng = new LatLng(lat, lng);
                            // Each lookup creates a new GeoCoder and stores it in the shared
                            // field, replacing the previous one.
                            geoCoder = GeoCoder.newInstance();
                            geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);

                            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                        }
                    });

                }
                break;
            // photo taken with the camera
            case 3022:
                // The camera returns no data, so the picker's own photo file is cropped. A
                // cancelled camera leaves the logo as it was.
                if (resultCode == RESULT_OK) {
                    imagePicker.cropFile(imagePicker.getPhotoFile());
                }

                break;
            // image chosen from the gallery
            case 3021:
                if (data != null) {
                    // A null intent, as from a cancelled pick, is skipped. The chosen Uri goes to
                    // the picker's crop step.
                    Uri pickerUri = data.getData();
                    imagePicker.startCrop(pickerUri);
                }
                break;
            // cropped image
            case 3023:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The picker's crop Uri is turned into a File, which is compressed and then
                // uploaded.
                Uri cropUri = imagePicker.getCropUri();
                Logger2.logInfo(cropUri.getPath());
                logoFile = FileUtils.getFileFromUri(cropUri, this);
                compressAndUploadLogo(logoFile);
                break;

            default:
                break;
        }
    }

    @Override
    public void showTip(String imageUrl) {
        logoUrl = imageUrl;
        updateParams.put("logo", logoUrl);

        ImageHelper.loadImage(this, R.mipmap.default_company, imageUrl, ivCompanyLogoInfo);
    }

    @Override
    public void clearIndustryList() {
        EventBus.getDefault().post(new OptionalFlag());
        finishAnim();
    }


    /**
     * 企业行业类别列表
     */
    @Override
    public void showIndustry(IndustryTypeBean industryTypeBean) {
        // Refills the list in place, so the object passed to the trade screen and indexed on its
        // return stays the same.
        industryList.clear();
        industryList.addAll(industryTypeBean.getIndustry_type());

        ArrayList<PickerItem> list = new ArrayList<>();
        // With an empty size list, companySizeList and scalePicker keep their earlier values (null
        // on the first call) and no scale is shown.
        if (industryTypeBean.getCompany_size().size() != 0) {
            companySizeList = industryTypeBean.getCompany_size();

            for (int i = 0; i < industryTypeBean.getCompany_size().size(); i++) {
                DictBean dictBean = industryTypeBean.getCompany_size().get(i);
                // Item ids start at 1, but onScalePicked uses selectedIndex directly as an index into
                // companySizeList. For example, the third size gets id 3 and is read back at index
                // 2.
                list.add(new PickerItem(i + 1, dictBean.getLabel()));

                // Preselects the stored scale by comparing it with each size's value. The matching
                // label is shown and its value is seeded into the map.
                if (companyInfo != null && !StringUtils.isBlank(companyInfo.getScale())) {
                    if (dictBean.getValue().equals(companyInfo.getScale())) {
                        tvCompanyScaleChoose.setText(dictBean.getLabel());

                        updateParams.put("scale", dictBean.getValue());
                    }
                }
            }

            scalePicker = new DatePickerDialog(context, list, new ScalePickerListener() {
                @Override
                public void onScalePicked(int selectedIndex, int fake, int faker) {
                    tvCompanyScaleChoose.setText(companySizeList.get(selectedIndex).getLabel());

                    updateParams.put("scale", companySizeList.get(selectedIndex).getValue());
                }
            });
        }

        // Preselects the stored trade. The first industry whose value equals it sets the label and
        // the "trade" key. With no match, the map gets no "trade" entry from here.
        if (companyInfo != null) {
            if (!StringUtils.isBlank(companyInfo.getTrade())) {
                if (industryList.size() > 0) {
                    for (DictBean industry : industryList) {
                        if (companyInfo.getTrade().equals(industry.getValue())) {
                            tvCompanyTradeChoose.setText(industry.getLabel());

                            updateParams.put("trade", industry.getValue());
                            break;
                        }
                    }
                }
            }
        }

    }

    /**
     * Shows loading while compressing. On success it dismisses the dialog, shows the compressed
     * image at once and uploads it with the argument 1, and the server URL arrives later in
     * showTip. On error it only dismisses the dialog, so the logo stays unchanged.
     */
    private void compressAndUploadLogo(File file) {
        Luban.with(context).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(File file) {
                dismiss();
                Bitmap bitmap = FileUtils.decodeBitmap(file);
                if (bitmap != null) {
                    ivCompanyLogoInfo.setImageBitmap(bitmap);
                }
                companyPresenter.uploadFile2(file, 1);
            }

            @Override
            public void onError(Throwable e) {
                dismiss();
            }
        }).launch();
    }


    /**
     * Maps a city name and a district name to zone codes on a pool thread, and writes them on the
     * main thread, where updateParams is read and written. An unknown city writes nothing.
     * Province is the city's parent code. Area is written only when a child zone name equals the
     * district exactly; otherwise any earlier area stays. Both location updates and geocode
     * results call this, so the last one to finish decides the codes.
     */
    private void saveRegionCodes(final String city, final String area) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                final AreaDictBean cityBean = AreaDictManager.getInstance().findArea(city);
                if (cityBean == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateParams.put("province", cityBean.getParentCode());
                        updateParams.put("city", cityBean.getZoneCode());

                        if(cityBean.getNextArray().size()>0) {
                            for(AreaDictBean bean : cityBean.getNextArray()) {
                                if(bean.getZoneName().equals(area)) {
                                    updateParams.put("area", bean.getZoneCode());
                                    break;
                                }
                            }
                        }

                        LogUtils.errorMessage(updateParams.toString());
                    }
                });
            }
        });
    }


    /**
     * Handles the reverse lookups started in onActivityResult and receiveAddressEvent, and only
     * logs forward results. Any non-null reverse result passes its city and district to
     * saveRegionCodes, including one that carries an error code.
     */
    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (null == geoCodeResult || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtils.errorMessage("result == " + geoCodeResult);
            }

            LogUtils.debugMessage("地理编码结果" + geoCodeResult);
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (null == reverseGeoCodeResult || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtils.errorMessage("result == " + reverseGeoCodeResult);
            }

            if (reverseGeoCodeResult != null) {
                saveRegionCodes(reverseGeoCodeResult.getAddressDetail().city, reverseGeoCodeResult.getAddressDetail().district);

            }
        }
    };

    /**
     * The most recent GeoCoder. Each lookup replaces it.
     */
    private GeoCoder geoCoder;

    /**
     * Each non-null fix whose location type is not 167 sends its city and district to
     * saveRegionCodes. Fixes keep coming while the helper runs, so a later fix can overwrite codes
     * set from a chosen address.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {

            if (bdLocation != null) {
                if (bdLocation.getLocType() != 167) {

                                saveRegionCodes(bdLocation.getCity(), bdLocation.getDistrict());

                }

            }

        }


    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddressEvent(PoiAreaPair event) {
        final PoiInfo poi = event.getPoi();
        event.getArea();

        tvCompanyAddressChoose.setText(poi.address);

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                LatLng latLng = new LatLng(poi.location.latitude, poi.location.longitude);
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);

                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        });
    }

}
