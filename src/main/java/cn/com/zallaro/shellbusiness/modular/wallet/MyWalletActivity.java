/*
 * Shows the wallet screen: the balance, a two-page pager of income and expense lists with a tab
 * strip, and buttons for recharge, withdrawal and settings. onCreate binds the views, builds the
 * pager and its indicator, then checks the pay-password flag. The balance and withdrawal limits
 * arrive later through a WalletInfoEvent and are stored in fields that onWithDrawClicked reads at
 * tap time. isSetPayPwd comes from the current company record and is updated by CheckedFlag
 * events; while it is false, withdraw and settings open the set-password dialog instead. A
 * CountFlag event ends the account session and shows one reusable logout notice.
 */
package cn.com.zallaro.shellbusiness.modular.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseNoticeDialog;
import cn.com.zallaro.shellbusiness.base.DialogConfirmClickListener;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.com.zallaro.shellbusiness.helper.AnalyticsHelper;
import cn.com.zallaro.shellbusiness.customview.ColorFlipPagerTitleView;
import cn.com.zallaro.shellbusiness.event.CountFlag;
import cn.com.zallaro.shellbusiness.modular.WelcomeActivity;
import cn.com.zallaro.shellbusiness.modular.login.LoginActivity;
import cn.com.zallaro.shellbusiness.modular.register.RegisterPerfectActivity;
import cn.com.zallaro.shellbusiness.modular.system.misc.IntHolder;
import cn.com.zallaro.shellbusiness.modular.wallet.flag.CheckedFlag;
import cn.com.zallaro.shellbusiness.modular.wallet.flag.WalletInfoEvent;
import cn.com.zallaro.shellbusiness.modular.wallet.fragment.WalletFragment;
import cn.com.zallaro.shellbusiness.modular.wallet.password.WalletSafePassActivity;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.base.BaseActivity;
import cn.com.zallaro.ytlibrary.util.NumberUtils;
import cn.com.zallaro.ytlibrary.util.ActivityHelper;

import com.umeng.analytics.MobclickAgent;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.im.IMManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 钱包详情
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.iv_back_help)
    ImageView ivBackHelp;
    @BindView(R.id.rl_header_bar_wallet)
    RelativeLayout rlHeaderBarWallet;
    @BindView(R.id.tv_current_money_wallet)
    TextView tvCurrentMoneyWallet;
    /**
     * Tab strip that setupTabIndicator builds and links to walletViewPager.
     */
    @BindView(R.id.wallet_tab_layout)
    MagicIndicator walletTabLayout;
    @BindView(R.id.wallet_view_pager)
    ViewPager walletViewPager;

    /**
     * Tab labels indexed by page position. Both adapters read this array, so its length must match
     * the pager's fixed count of 2.
     */
    private String[] titles = {"收入明细", "支出明细"};
    /**
     * Logout notice, created on the first CountFlag that reaches the dialog step and reused
     * afterwards. The set-password dialog uses its own local instance instead.
     */
    private BaseNoticeDialog noticeDialog;
    /**
     * Stays false until checkPayPassword finds a company record or a CheckedFlag event arrives.
     */
    private boolean isSetPayPwd;

    //提现的配置
    private String maxWithdrawAmount;//最大提现金额
    /**
     * These limits stay null until a WalletInfoEvent arrives; NumberUtils.parseDouble then falls
     * back to 0.0 for them.
     */
    private String minWithdrawAmount;//最小提现金额
    /**
     * Stays 0 until a WalletInfoEvent sets it, and is passed unchanged to the withdraw screen.
     */
    private int withdrawTimes;//每日次数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupViewPager and setStatusBar, because both use the bound
        // views.
        ButterKnife.bind(this);

        setupViewPager();
        checkPayPassword();

        ActivityHelper.setStatusBar(this, 0, rlHeaderBarWallet);

        registerEvent(true);

        // The stack's last element is what onLogoutEvent treats as the current activity.
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void setupViewPager() {
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
        // only when no fragment exists yet for a position. Position 0 pairs with the income title
        // and 1 with the expense title.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return WalletFragment.newInstance(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        walletViewPager.setAdapter(adapter);

        setupTabIndicator();
    }

    private void setupTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode with a title weight of 1.0 splits the width equally between the two titles
        // instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titles[position]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                // A tap on a title moves the pager. The reverse direction, from swipe to tab,
                // comes from ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        walletViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        };

        commonNavigator.setAdapter(commonNavigatorAdapter);
        walletTabLayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection callbacks to the indicator, so a swipe
        // moves the line and changes the title colors.
        ViewPagerHelper.bind(walletTabLayout, walletViewPager);
    }

    public void checkPayPassword() {
        // Local flag saying whether the set-password prompt was already shown.
        boolean isSend = AppSettings.isPayPasswordSet(context);

        DatabaseManager databaseManager = DatabaseManager.getInstance();
        CompanyInfoBean company = databaseManager.getCurrentCompany();
        if (company != null) {
            isSetPayPwd = company.getIsSetPayPwd();
            // The saved flag is set before the dialog opens, so the prompt appears once even if
            // the password stays unset. Without a company record, isSetPayPwd stays false and no
            // prompt appears here, but withdraw and settings taps still open the dialog.
            if (!isSetPayPwd && !isSend) {
                AppSettings.setPayPasswordSet(context, true);
                showSetPayPwdDialog();
                return;
            }
        }
    }

    @OnClick(R.id.iv_back_help)
    public void onViewClicked() {
        finishAnim();
    }

    @OnClick(R.id.tv_recharge_wallet)
    public void onRechargeClicked() {
        Intent intent = new Intent(context, WalletRechargeActivity.class);
        startActivity(intent, false);
    }

    @OnClick(R.id.tv_withdraw_wallet)
    public void onWithDrawClicked() {
        // The balance is read back from the displayed text, not from a stored number. Example with
        // min "100" and max "500": a balance of 50 shows a toast and stops; 150 passes withdrawMax
        // 150.0; 800 passes 500.0. Before any WalletInfoEvent both limits parse to 0.0, so any
        // positive balance passes withdrawMax 0.0.
        if (isSetPayPwd) {
            AnalyticsHelper.recordEvent(context, "page_into_withdraw", "进入提现页面");
            //我的钱包余额
            String realMoney = tvCurrentMoneyWallet.getText().toString().trim();
            Intent intent = new Intent(context, WithDrawActivity.class);

            double totalMoney = NumberUtils.parseDouble(realMoney, 0.0);//总金额
            double withdrawMin = NumberUtils.parseDouble(minWithdrawAmount, 0.0);//最低[极限数]
            double withdrawMax = NumberUtils.parseDouble(maxWithdrawAmount, 0.0);//最大[极限数]

            if (totalMoney < withdrawMin) {
                // The limit is formatted as a double, so a minimum of 100 appears as "100.0".
                toast(String.format("最小提现金额%s,余额不足", withdrawMin));
                return;
            } else if (totalMoney > withdrawMax) {

                intent.putExtra("withdrawMax", withdrawMax);

            } else {
                intent.putExtra("withdrawMax", totalMoney);

            }

                /*
                * 1.每日提现次数
                * 2.提现起算点
                * 3.提现最大额
                *
                * 需穿的值
                *
                * 1.最大值
                * 2.提现的次数
                * */

            intent.putExtra("numberTimes", withdrawTimes);
            startActivity(intent, false);
        } else {
            showSetPayPwdDialog();
        }
    }

    @OnClick(R.id.iv_wallet_setting)
    public void onWalletSetClicked() {
        if (isSetPayPwd) {
            AnalyticsHelper.recordEvent(context, "page_into_wallet_set", "进入钱包设置页面");

            Intent intent = new Intent(context, WalletSettingActivity.class);
            startActivity(intent, false);
        } else {
            showSetPayPwdDialog();
        }
    }

    /**
     * The dialog is a local one, apart from the logout noticeDialog field. Cancel does nothing,
     * and touches outside do not close it.
     */
    private void showSetPayPwdDialog() {
        final BaseNoticeDialog noticeDialog = new BaseNoticeDialog(MyWalletActivity.this);
        noticeDialog.setDialogTitle("安全设置");
        noticeDialog.setMessageText("为了保障您的资金安全，请先\n设置支付密码");
        noticeDialog.setConfirmText("设置");

        noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The dialog is dismissed before the password screen starts, so it is gone when
                // the user returns.
                noticeDialog.dismiss();

                Intent intent = new Intent(context, WalletSafePassActivity.class);
                startActivity(intent, false);
            }

            @Override
            public void onCancelClick() {

            }
        });

        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
    }

    /*我的钱包总金额*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTotalMoneyEvent(WalletInfoEvent event) {
        // Main-thread delivery lets this handler update the text view directly. The limits are
        // kept as strings and parsed only when withdraw is tapped.
        if (event != null) {
            String currentMoney = event.getTotalMoney();
            tvCurrentMoneyWallet.setText(currentMoney);

            maxWithdrawAmount = event.getMaxWithdrawAmount();
            minWithdrawAmount = event.getMinWithdrawAmount();
            withdrawTimes = event.getWithdrawTimes();
        }
    }

    /*是否设置安全密码*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetSafePassEvent(CheckedFlag checkedFlag) {
        // Unlike the wallet event handler, this one does not check the event for null.
        isSetPayPwd = checkedFlag.getChecked();
    }

    @SuppressLint("NewApi")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(CountFlag flag) {

        // The top of the activity stack is the screen the checks below test. IM logout and the
        // account reset run before those checks, so they happen even when an early return skips
        // the dialog.
        Activity currentActivity = (Activity) ActivityStack.getInstance().getActivities().lastElement();
        IMManager.logout(false);
        com.melvelio.shellbusiness.notify.AccountManager.resetAccount(currentActivity);
        com.melvelio.shellbusiness.notify.AccountManager.clearAccountCache(currentActivity);


        // No notice appears on the welcome or login screens, or when the top activity is already
        // destroyed. From the registration-completion screen, the saved token is cleared and login
        // opens without a dialog. isDestroyed needs API 17, which is what the NewApi suppression
        // covers.
        if (currentActivity instanceof WelcomeActivity) {
            return;
        } else if (currentActivity instanceof LoginActivity) {
            return;
        } else if (currentActivity instanceof RegisterPerfectActivity) {
            AppSettings.saveAuthToken(context, "");
            startActivity(new Intent(this, LoginActivity.class), true);
            return;
        } else if (currentActivity.isDestroyed()) {
            return;
        }

        EventBus.getDefault().post(new IntHolder(2));

        // The dialog, and so its message, is built only on the first event that reaches this
        // point. A count of 10005 selects the violation text and any other count selects the
        // other-device text. Later events reuse whichever message was chosen first.
        if (noticeDialog == null) {
            noticeDialog = new BaseNoticeDialog(this);
            noticeDialog.setCanceledOnTouchOutside(false);
            // Back and outside touches cannot close the notice, so confirm is the only way out of
            // it.
            noticeDialog.setCancelable(false);
            noticeDialog.setDialogTitle("下线通知");

            if (flag.getCount() == 10005){
                noticeDialog.setMessageText("您的账号存在违规操作，已被迫下线");
            }else{
                noticeDialog.setMessageText("您的账号在其他设备登录，如非本人操作，请及时修改密码。");
            }
            noticeDialog.setConfirmText("确定");
            noticeDialog.setCancelText("退出");
            noticeDialog.hideCancelButton();
            noticeDialog.setConfirmClickListener(new DialogConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    noticeDialog.dismiss();
                    startActivity(new Intent(context, LoginActivity.class), true);
                }

                @Override
                public void onCancelClick() {
                    //退出的时候
                    startActivity(new Intent(context, LoginActivity.class), true);
                }
            });
        }

        // Repeated logout events while the notice is open do not call show a second time.
        if (noticeDialog.isShowing()) {
            return;
        }

        noticeDialog.show();
    }

    //友盟
    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking uses the local class name and pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart(getLocalClassName());
        MobclickAgent.onResume(this);
    }

    //友盟
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }
}
