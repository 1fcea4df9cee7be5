/*
 * Shows the signed-in company's profile (logo, name, login number and an identity-verification
 * row) plus links to wallet, download, settings, sharing and help. Company info first comes from
 * the DatabaseManager cache in onCreate and is drawn in initView if present. It is reloaded
 * through CompanyInfoPresenter on initData, on pull-to-refresh, in onResume when nothing is held
 * yet but a token exists, and on certain EventBus events. Each presenter result arrives in
 * showCompanyInfo, which updates companyInfo, redraws the header and posts on the EventBus. The
 * click handlers read companyInfo to route verification taps by status.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.ShareBean;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.contract.company.CompanyInfoContract;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.event.OptionalFlag;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthFailActivity;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthenActivity;
import cn.com.zallaro.shellbusiness.modular.company.CompanyInfoActivity;
import cn.com.zallaro.shellbusiness.modular.h5.H5UrlManager;
import cn.com.zallaro.shellbusiness.modular.main.dialogs.ShareDialog;
import cn.com.zallaro.shellbusiness.modular.system.HelpActivity;
import cn.com.zallaro.shellbusiness.modular.system.SettingActivity;
import cn.com.zallaro.shellbusiness.modular.wallet.MyWalletActivity;
import cn.com.zallaro.shellbusiness.presenter.company.CompanyInfoPresenter;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseViewFragment implements CompanyInfoContract.View2 {
    @BindView(R.id.iv_logo_company_mine)
    CircleImageView ivLogoCompanyMine;
    @BindView(R.id.tv_company_auth_mine)
    AppCompatTextView tvCompanyAuthMine;
    @BindView(R.id.iv_company_auth_state)
    TextView ivCompanyAuthState;
    @BindView(R.id.tv_company_name_mine)
    TextView tvCompanyNameMine;
    @BindView(R.id.tv_company_phone_mine)
    TextView tvCompanyPhoneMine;
    @BindView(R.id.tv_no_login_mine)
    TextView tvNoLoginMine;
    @BindView(R.id.ll_mine_header)
    LinearLayout llMineHeader;
    @BindView(R.id.tv_unauth_tip)
    TextView tvUnauthTip;
    @BindView(R.id.rl_company_auth)
    RelativeLayout rlCompanyAuth;
    @BindView(R.id.me_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initView, which runs after onCreate has already registered for events.
     */
    private CompanyInfoPresenter presenter;
    /**
     * Last company info held, first from the cache and then from each non-null load. The logo and
     * verification taps read it.
     */
    private CompanyInfoBean companyInfo;
    /**
     * Built on the first share tap and reused after that.
     */
    private ShareDialog shareDialog;

    private boolean initialized = false;

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when no info is held and an auth token is stored.
        if (companyInfo == null && !StringUtils.isBlank(AppSettings.getAuthToken(getActivity()))) {
            presenter.loadCompanyInfo("");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //尝试从本地缓存加载企业信息
        companyInfo = DatabaseManager.getInstance().loadCompanyInfo(getActivity());
        // Registered before the presenter exists, which is why onNoticePushEvent checks presenter
        // for null.
        EventBus.getDefault().register(this);
        initialized = true;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // The refresh listener below calls this presenter each time the user pulls down.
        presenter = new CompanyInfoPresenter(getActivity(), this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCompanyInfo("");
            }
        });
        // Draws the cached info immediately, so the header is filled before the presenter's load
        // answers.
        if (companyInfo != null) {
            showCompanyInfo(companyInfo);
        }
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadCompanyInfo("");
    }

    @OnClick({R.id.iv_logo_company_mine, R.id.tv_no_login_mine})
    public void onTopViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_logo_company_mine:
                // Passes the held info, possibly the cached copy, to the info screen as the
                // COMPANY_INFO extra.
                startActivity(new Intent(getActivity(), CompanyInfoActivity.class).putExtra("COMPANY_INFO", companyInfo), false);
                break;
            case R.id.tv_no_login_mine:
                // Assumes the host activity is a BaseActivity.
                Navigator.openLogin((BaseActivity) getActivity());
                break;
        }
    }

    @OnClick({2131297335, 2131297157, 2131297158, 2131297497, 2131297225, 2131297227, 2131297405, 2131296946,
            2131297208})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_company_auth:
            case R.id.tv_company_auth_mine:
            case R.id.tv_unauth_tip:
                // Status 3 (not approved, per the status note in showCompanyInfo) opens the
                // failure screen, status 2 does nothing, and any other status opens verification.
                // For example, status 1, under review, still opens CompanyAuthenActivity.
                if (companyInfo.getIdentityStatus() == 3) {
                    startActivity(new Intent(getActivity(), CompanyAuthFailActivity.class));
                } else if (companyInfo.getIdentityStatus() != 2) {
                    startActivity(new Intent(getActivity(), CompanyAuthenActivity.class), false);
                }
                break;
            case R.id.tv_money_package_mine:
                AnalyticsHelper.recordEvent(getActivity() ,"page_into_my_wallet" ,"进入我的钱包页面");
                startActivity(new Intent(getActivity(), MyWalletActivity.class), false);
                break;
            case R.id.tv_download:
                AnalyticsHelper.recordEvent(getActivity() ,"page_into_download_jzb" ,"进入求职端下载页面");
                H5UrlManager.getInstance().openDownload(getActivity());
                break;
            case R.id.tv_setting_mine:
                startActivity(new Intent(getActivity(), SettingActivity.class), false);
                break;
            case R.id.tv_find_job_mine:
                // The dialog and share content are set up once, on the first tap. Later taps reuse
                // them and show the dialog only if it is hidden.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getActivity());
                    shareBean.setContent("临时人力需求多？招聘效率低？工作无法跟踪？兼职贝专注兼职行业，贴心服务，质量保证！");
                    shareBean.setTitle("我在使用兼职贝招聘，你也试试吧！");
                    shareBean.setUrl(H5UrlManager.getInstance().downloadUrl);
                    shareBean.setShareName(getString(R.string.app_name));
                    shareDialog.setShareBean(shareBean);
                }
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            case R.id.tv_feed_back_mine:
                AnalyticsHelper.recordEvent(getActivity() ,"page_into_feedback" ,"进入帮助反馈页");
                startActivity(new Intent(getActivity(), HelpActivity.class), false);
                break;
        }
    }

    /**
     * Share payload, filled once when the share dialog is first built.
     */
    ShareBean shareBean = new ShareBean();

    @Override
    public void showCompanyInfo(CompanyInfoBean object) {
        // Stops the spinner and hides the sign-in prompt for every result, null included. The logo
        // is reset to the default image before anything else.
        swipeRefreshLayout.setRefreshing(false);
        tvNoLoginMine.setVisibility(View.GONE);
        ivLogoCompanyMine.setImageResource(R.mipmap.default_company);
        if (object != null) {
            // A failed reload (null) keeps the info already held, which the auth row's taps read.
            companyInfo = object;
            //通知商家信息已修改
            EventBus.getDefault().post(object);
            // Loads the logo with the default image as the placeholder.
            ImageHelper.loadImage(getActivity(), R.mipmap.default_company, object.getLogo(), ivLogoCompanyMine);
            tvCompanyNameMine.setText(object.getFullName());
            tvCompanyPhoneMine.setText(object.getLoginNo());
            //0未上传资料， 1已上传审核中 2已审核通过 3已审核不通过
            ivCompanyAuthState.setVisibility(View.VISIBLE);
            // The status selects the badge text, tip and clickability. For example, 2 hides the
            // verification row and tip and makes the text not clickable, while 1 keeps the row
            // visible with a review-pending tip and leaves clickability as it was. Unknown
            // statuses show the unverified badge without setting the tip text.
            switch (object.getIdentityStatus()) {
                case 0:
                    //显示认证框，未认证
                    rlCompanyAuth.setVisibility(View.VISIBLE);
                    ivCompanyAuthState.setText("未认证");
                    tvCompanyAuthMine.setClickable(true);
                    tvUnauthTip.setVisibility(View.VISIBLE);
                    tvUnauthTip.setText("成为认证企业，提升兼职报名率，加快招聘进度~");
                    break;
                case 2:
                    //已通过
                    tvUnauthTip.setVisibility(View.GONE);
                    rlCompanyAuth.setVisibility(View.GONE);
                    ivCompanyAuthState.setText("已认证");
                    tvCompanyAuthMine.setClickable(false);
                    break;
                case 1:
                    ivCompanyAuthState.setText("审核中");
                    rlCompanyAuth.setVisibility(View.VISIBLE);
                    tvUnauthTip.setVisibility(View.VISIBLE);
                    tvUnauthTip.setText("认证审核中，最迟一个工作日完成审核~");
                    break;
                case 3:
                    rlCompanyAuth.setVisibility(View.VISIBLE);
                    ivCompanyAuthState.setText("未认证");
                    tvCompanyAuthMine.setClickable(true);
                    tvUnauthTip.setVisibility(View.VISIBLE);
                    tvUnauthTip.setText("企业认证未通过，请重新认证");
                    break;
                default:
                    rlCompanyAuth.setVisibility(View.VISIBLE);
                    ivCompanyAuthState.setText("未认证");
                    tvCompanyAuthMine.setClickable(true);
                    tvUnauthTip.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Posted after every result. This class's own OptionalFlag handler reloads only on false,
        // so this post does not trigger another load here.
        EventBus.getDefault().post(new OptionalFlag(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCompanyInfo(OptionalFlag optionalFlag) {
        // A false flag asks for a reload; true is what showCompanyInfo posts.
        if (!optionalFlag.getFlag()) {
            presenter.loadCompanyInfo("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticePushEvent(LabelFlag labelFlag) {
        if (labelFlag == null) {
            return;
        }
        // Only the push_008 and push_007 labels reload the company info; other labels are ignored
        // here.
        switch (labelFlag.getLabel()) {
            case "push_008":
            case "push_007":
                // Events can arrive after onCreate has registered but before initView has created
                // the presenter.
                if (presenter != null) {
                    presenter.loadCompanyInfo("");
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
