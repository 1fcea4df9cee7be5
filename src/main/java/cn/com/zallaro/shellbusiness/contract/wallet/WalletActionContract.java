/*
 * Declares view callbacks for wallet actions: an integer tab position and a no-argument refresh.
 */
package cn.com.zallaro.shellbusiness.contract.wallet;

import cn.com.zallaro.ytlibrary.base.BaseView;

/**
 * 钱包操作接口
 */

public class WalletActionContract {

    public interface View2 extends BaseView {

        void selectWalletTab(int position);

        void refreshWallet();

    }

}
