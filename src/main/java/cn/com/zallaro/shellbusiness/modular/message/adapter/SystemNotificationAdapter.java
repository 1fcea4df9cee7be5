/*
 * Renders system and job-dynamic notifications in a list, turning the first 【…】 span of each
 * message into a tappable link. bindItem builds the styled text, picks the logo by message type
 * and formats the creation time. A tap on the link routes by message type to handlePushTap or
 * handlePushClick, which choose an action from the push type string: opening an activity, or
 * posting an EventBus flag and closing every activity except the main one. The optional company
 * info only affects the push_008 tap path.
 */
package cn.com.zallaro.shellbusiness.modular.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.com.zallaro.shellbusiness.bean.company.CompanyInfoBean;
import cn.com.zallaro.shellbusiness.bean.message.SystemNotificationBean;
import cn.com.zallaro.shellbusiness.event.CodeFlag;
import cn.com.zallaro.shellbusiness.event.LabelFlag;
import cn.com.zallaro.shellbusiness.helper.Navigator;
import cn.com.zallaro.shellbusiness.modular.company.CompanyAuthFailActivity;
import cn.com.zallaro.shellbusiness.modular.job.OnlineTaskSubmitListActivity;
import cn.com.zallaro.shellbusiness.util.ActivityStack;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemNotificationAdapter extends BaseQuickAdapter<SystemNotificationBean, BaseViewHolder> {

    /**
     * Used to start activities from link taps and to resolve the link colour.
     */
    private Context context;
    /**
     * Null when built with the two-argument constructor; handlePushTap then never opens the
     * auth-failure screen for push_008.
     */
    private CompanyInfoBean companyInfo;

    @Override
    protected void convert(BaseViewHolder helper, SystemNotificationBean item) {
        bindItem(helper, item);
    }


    public SystemNotificationAdapter(Context context, @Nullable List<SystemNotificationBean> data) {
        super(R.layout.item_system_left_message, data);
        this.context = context;
    }

    public SystemNotificationAdapter(Context context, @Nullable List<SystemNotificationBean> data, CompanyInfoBean companyInfo) {
        super(R.layout.item_system_left_message, data);
        this.context = context;
        this.companyInfo = companyInfo;
    }


    protected void bindItem(BaseViewHolder helper, final SystemNotificationBean item) {

        // 消息内容
        TextView tvContent = helper.getView(R.id.tv_system_notification_content);
        String msgContent = item.getMsgContent();
        // Only the first bracket pair is made clickable; later brackets stay plain text.
        if (msgContent.contains("【")) {
            final int startIndex = msgContent.indexOf("【");
            // indexOf returns -1 when no closing bracket follows, so endIndex becomes 0 and is
            // widened to the full length: in "ab【cd" startIndex is 2, endIndex 5, and the link
            // covers "【cd" with an empty tail.
            int endIndex = msgContent.indexOf("】", startIndex) + 1;
            if (endIndex == 0) {
                endIndex = msgContent.length();
            }
            // The link text keeps its brackets and is also passed on as the task name.
            final String clickText = msgContent.substring(startIndex, endIndex);

            String str1 = msgContent.substring(0, startIndex);
            SpannableStringBuilder builder = new SpannableStringBuilder(str1);
            SpannableString spannableString = new SpannableString(clickText);

            LinkSpan linkSpan = new LinkSpan(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps with a message type other than 0 or 1 do nothing.
                    switch (item.getMsgType()) {
                        case 0:
                            handlePushTap(item.getPushType());
                            break;

                        case 1:
                            handlePushClick(item.getPushType(), item.getMsgLink(), clickText);
                            break;
                    }
                }
            });
            spannableString.setSpan(linkSpan, 0, clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod lets the TextView deliver taps to the ClickableSpan; the
            // transparent highlight set just before stops a tap from painting a background.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // Reassembles prefix, link and tail so the shown text equals msgContent with only the
            // bracketed part styled.
            builder.append(spannableString);
            builder.append(msgContent.substring(endIndex));

            tvContent.setText(builder);

        } else {
            tvContent.setText(item.getMsgContent());
        }


        // Type 1 gets the job-dynamic icon; 0 and any other type get the system-notification icon.
        switch (item.getMsgType()) {
            case 0:
                helper.setImageResource(R.id.iv_system_notification_logo, R.mipmap.icon_xttz);
                break;

            case 1:
                helper.setImageResource(R.id.iv_system_notification_logo, R.mipmap.icon_jzdt);
                break;

            default:
                helper.setImageResource(R.id.iv_system_notification_logo, R.mipmap.icon_xttz);
                break;
        }

        helper.setText(R.id.tv_system_notification_time, DateUtils.formatDateString(item.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
    }


    /**
     * Handles taps on system notifications (type 0); an empty push type is ignored.
     */
    private void handlePushTap(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "push_008":
                // Opens the auth-failure screen only when company info is known and its identity
                // status is not 2; otherwise the tap does nothing.
                if (companyInfo != null && companyInfo.getIdentityStatus() != 2) {
                    context.startActivity(new Intent(context, CompanyAuthFailActivity.class));
                }
                break;

            default:
                // Every other push type posts CodeFlag(0) and then finishes all activities except
                // the main one.
                EventBus.getDefault().post(new CodeFlag(0));
                ActivityStack.getInstance().finishAllExceptMain();
                break;
        }
    }


    /**
     * Handles taps on job-dynamic notifications (type 1); taskId is the message link and taskName
     * the bracketed text.
     */
    @SuppressWarnings("ConstantConditions")
    private void handlePushClick(String type, String taskId, String taskName) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        LogUtils.errorMessage(" **** 点击类型 *** " + type);

        // Posted for every non-empty type before the switch, so listeners see the type even when
        // the branch itself does nothing.
        EventBus.getDefault().post(new LabelFlag(type, false));

        switch (type) {
            case "push_018":
                EventBus.getDefault().post(new CodeFlag(0));
                ActivityStack.getInstance().finishAllExceptMain();
                break;


            case "push_008":
                context.startActivity(new Intent(context, CompanyAuthFailActivity.class));
                break;

            case "push_011":
                // The message link serves as the task id here.
                Navigator.openApplyManager(context, taskId, taskName, 0);
                break;


            case "push_012":
            case "push_013":
            case "push_019":
                // These three types post CodeFlag with a second argument of true, unlike push_018
                // and the default branch.
                EventBus.getDefault().post(new CodeFlag(0, true));
                ActivityStack.getInstance().finishAllExceptMain();
                break;


            case "push_020":
                // Without a task id the tap does nothing; otherwise the id and bracketed name go
                // to the submission list as extras.
                if (!TextUtils.isEmpty(taskId)) {
                    context.startActivity(new Intent(context, OnlineTaskSubmitListActivity.class).putExtra("onlineTaskId", taskId).putExtra("taskName", taskName));
                }
                break;

            default:
                EventBus.getDefault().post(new CodeFlag(0));
                ActivityStack.getInstance().finishAllExceptMain();
                break;
        }
    }


    /**
     * Inner class so updateDrawState can reach the adapter's context; taps are forwarded to the
     * wrapped listener.
     */
    private class LinkSpan extends ClickableSpan {

        private final OnClickListener listener;


        LinkSpan(OnClickListener listener) {
            this.listener = listener;
        }


        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Link text takes colorPrimary from the resources of the imported share library's R
            // class.
            ds.setColor(context.getResources().getColor(com.sh.sdk.shareinstall.R.color.colorPrimary));
            //去掉下划线
            ds.setUnderlineText(false);
        }

    }
}
