/*
 * Declares view callbacks for the wallet: a paged WalletPageBean of PayListBean entries, and a
 * no-argument error callback.
 */
package cn.com.zallaro.shellbusiness.contract.wallet;

import cn.com.zallaro.shellbusiness.bean.wallet.PayListBean;
import cn.com.zallaro.shellbusiness.bean.wallet.WalletPageBean;
import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 钱包接口
 */

public class WalletContract {

    public interface View2 extends BaseView {

        void showPayList(WalletPageBean<PayListBean> pageBean);

        void onError();

    }

}
