/*
 * Shows two job-posting cards and opens the offline or online posting screen when one is tapped,
 * but only for a company whose stored identity status allows it. The status is read from
 * DatabaseManager's current company at click time. A change saved there therefore takes effect on
 * the next tap, with no reload of the fragment.
 */
package cn.com.zallaro.shellbusiness.modular.main.fragment;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseViewFragment;
import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseJobActivity;
import cn.com.zallaro.shellbusiness.modular.job.ReleaseOnlineJobActivity;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;

import com.melvelio.shellbusiness.R;

public class ReleaseFragment extends BaseViewFragment {


    @BindView(R.id.iv_release_top)
    ImageView rlReleaseTop;
    @BindView(R.id.offline_card_view)
    CardView offlineCardView;
    @BindView(R.id.online_card_view)
    CardView onlineCardView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * A missing company or status 0, 1 or 3 each shows its own message and returns; any other
     * value, such as 2, reaches the switch. For example, status 1 shows the in-progress message
     * and opens nothing.
     */
    @OnClick({R.id.offline_card_view, R.id.online_card_view})
    public void onViewClicked(View view) {
        CompanyInfoBean companyInfoBean = DatabaseManager.getInstance().getCurrentCompany();

        if (companyInfoBean == null || companyInfoBean.getIdentityStatus() == 0) {
            toast("商家未认证");
            return;
        } else if (companyInfoBean.getIdentityStatus() == 1) {
            toast("商家认证中");
            return;
        } else if (companyInfoBean.getIdentityStatus() == 3) {
            toast("商家认证失败");
            return;
        }
        switch (view.getId()) {

            case R.id.offline_card_view:
                startActivity(new Intent(getActivity(), ReleaseJobActivity.class), false);
                break;

            case R.id.online_card_view:
                startActivity(new Intent(getActivity(), ReleaseOnlineJobActivity.class), false);
                break;
        }

    }

}
