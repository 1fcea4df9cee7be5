/*
 * Binds SeekerBean rows into item_seeker_list_recycler for a list of job seekers. Each row shows
 * the name, wanted area, job count and age as formatted text, plus sex and verification icons, a
 * last-online line and an avatar. convert only forwards to bindSeeker, and the constructor's
 * Context is kept for avatar loading.
 */
package cn.com.zallaro.shellbusiness.modular.main.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.bean.seeker.SeekerBean;
import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 求职者 adapter
 * </pre>
 */
public class JobSeekerAdapter extends BaseQuickAdapter<SeekerBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, SeekerBean item) {
        bindSeeker(helper, item);
    }

    public JobSeekerAdapter(Context context, @Nullable List<SeekerBean> data) {
        super(R.layout.item_seeker_list_recycler, data);
        this.context = context;
    }

    protected void bindSeeker(BaseViewHolder holder, SeekerBean item) {
        holder.setText(R.id.tv_name_seeker_item, item.getUserName())
                .setText(R.id.tv_intention_seeker_item, String.format("TA想找：%s", item.getIntentArea()))
                .setText(R.id.tv_job_times_seeker_item, String.format("%s次兼职经历", item.getJobTimes()))
                .setText(R.id.tv_age_seeker_item, String.format("%s岁", item.getUserAge()));

        ImageView ivSex = holder.getView(R.id.iv_sex_seeker_item);//性别
        // Any sex text other than exactly 男 shows the female icon. equals is called on
        // getUserSexCN, so it must not be null.
        ivSex.setImageResource(item.getUserSexCN().equals("男") ? R.mipmap.man01 : R.mipmap.woman01);

        // A blank last login time shows a fixed "offline for over a month" text. Otherwise the
        // string is parsed as yyyy-MM-dd and DateUtils.getOnlineStatus turns it into the status
        // text.
        if (StringUtils.isBlank(item.getLastLoginTime())) {
            holder.setText(R.id.tv_last_login_time_seeker_item, "超过1个月未上线");
        } else {
            holder.setText(R.id.tv_last_login_time_seeker_item, DateUtils.getOnlineStatus(
                    DateUtils.parseDate(item.getLastLoginTime(), "yyyy-MM-dd")));
        }

        ImageView ivAuthState = holder.getView(R.id.iv_auth_state_seeker_item);//认证状态
        // Only isIdentity equal to 1 counts as verified, and every other value shows the
        // uncertified icon.
        ivAuthState.setImageResource(item.getIsIdentity() == 1 ? R.mipmap.ic_user_authenticated : R.mipmap.ic_user_uncertified);

        ImageView ivUserPic = holder.getView(R.id.iv_header_seeker_item);
        // With a photo URL, ImageHelper.loadImageAt gets a placeholder chosen by sex. Without one,
        // the same fixed avatar is set whatever the sex.
        if (!StringUtils.isBlank(item.getUserPhoto())) {
            ImageHelper.loadImageAt(context, item.getUserPhoto(), item.getUserSexCN().equals("男") ? R.mipmap.temp_txf100_1 : R.mipmap.temp_tx100, ivUserPic);
        } else {
            ivUserPic.setImageResource(R.mipmap.temp_txf100_1);
        }
    }
}
