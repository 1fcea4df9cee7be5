/*
 * Lets the user switch five stored notification preferences on and off, and keeps push delivery in
 * step with the receive preference. initView reads each flag from AppSettings, draws the matching
 * switch image and stores that same resource id as the ImageView's tag. onViewClicked later flips
 * the tag through toggleSwitch and writes the new value back under the same key. The tag is the
 * only on-screen record of a switch's state, so toggleSwitch needs the tags that initView sets,
 * and each key string must match between reading and saving.
 */
package cn.com.zallaro.shellbusiness.modular.system;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.zallaro.shellbusiness.base.BaseBusinessActivity;
import cn.com.zallaro.shellbusiness.helper.AppSettings;
import cn.jpush.android.api.JPushInterface;

import com.melvelio.shellbusiness.R;

public class SystemMessageSettingActivity extends BaseBusinessActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.msg_img_receive)
    ImageView msgImgReceive;
    @BindView(R.id.rl_msg_receive)
    RelativeLayout rlMsgReceive;
    @BindView(R.id.msg_img_showDetail)
    ImageView msgImgShowDetail;
    @BindView(R.id.rl_msg_showDetail)
    RelativeLayout rlMsgShowDetail;
    @BindView(R.id.msg_sound)
    ImageView msgSound;
    @BindView(R.id.rl_msg_sound)
    RelativeLayout rlMsgSound;
    @BindView(R.id.msg_vibration)
    ImageView msgVibration;
    @BindView(R.id.rl_msg_vibration)
    RelativeLayout rlMsgVibration;
    @BindView(R.id.msg_silence)
    ImageView msgSilence;
    @BindView(R.id.rl_msg_silence)
    RelativeLayout rlMsgSilence;
    @BindView(R.id.control_notification)
    LinearLayout controlNotification;
    @BindView(R.id.other_detail_setting_ll)
    LinearLayout otherDetailSettingLl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentMainView(R.layout.activity_system_message_setting);
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息设置");
        setToolbar(toolbar);

        //初始化开关
        boolean msgReceiveStatus = AppSettings.getBoolean(context, "setting_msg_receive", true);
        boolean msgDetailStatus = AppSettings.getBoolean(context, "setting_msg_detail", true);
        boolean soundStatus = AppSettings.getBoolean(context, "setting_sound", true);
        boolean vibrateStatus = AppSettings.getBoolean(context, "setting_vibrate", true);
        boolean silenceStatus = AppSettings.getBoolean(context, "setting_silence", true);

        // The chosen drawable id is reused below as the view's tag, and comparing it against
        // switch_on decides the receive branch.
        int tagMsgManager = msgReceiveStatus ? R.mipmap.switch_on : R.mipmap.switch_off;
        int tagMsgDetail = msgDetailStatus ? R.mipmap.switch_on : R.mipmap.switch_off;
        int tagMsgSound = soundStatus ? R.mipmap.switch_on : R.mipmap.switch_off;
        int tagMsgVibrate = vibrateStatus ? R.mipmap.switch_on : R.mipmap.switch_off;
        int tagMsgSilence = silenceStatus ? R.mipmap.switch_on : R.mipmap.switch_off;

        msgImgReceive.setImageResource(tagMsgManager);
        msgImgReceive.setTag(tagMsgManager);
        // Push delivery follows the stored receive setting each time this runs, and the receive
        // toggle in onViewClicked.
        if (tagMsgManager == R.mipmap.switch_on) {
            otherDetailSettingLl.setVisibility(View.VISIBLE);
            JPushInterface.resumePush(context);
        } else {
            otherDetailSettingLl.setVisibility(View.GONE);
            JPushInterface.stopPush(context);
        }

        msgImgShowDetail.setImageResource(tagMsgDetail);

        msgImgShowDetail.setTag(tagMsgDetail);
        msgSound.setImageResource(tagMsgSound);

        msgSound.setTag(tagMsgSound);
        msgVibration.setImageResource(tagMsgVibrate);

        msgVibration.setTag(tagMsgVibrate);
        msgSilence.setImageResource(tagMsgSilence);
        msgSilence.setTag(tagMsgSilence);
    }


    /**
     * Only the five ImageViews are wired to this handler, not their surrounding rows. Each case
     * flips one switch and then saves the state that toggleSwitch returned. saveBoolean takes the
     * value before the key, the reverse of getBoolean's key-then-default order.
     */
    @OnClick({R.id.msg_silence, R.id.msg_vibration, R.id.msg_img_receive, R.id.msg_img_showDetail, R.id.msg_sound})
    public void onViewClicked(View view) {
        boolean ischecked = false;
        switch (view.getId()) {
            case R.id.msg_silence:
                ischecked = toggleSwitch(msgSilence);
                AppSettings.saveBoolean(context, ischecked, "setting_silence");
                break;
            case R.id.msg_vibration:
                ischecked = toggleSwitch(msgVibration);
                AppSettings.saveBoolean(context, ischecked, "setting_vibrate");
                break;
            case R.id.msg_img_receive:
                ischecked = toggleSwitch(msgImgReceive);
                // The detail settings block is shown only while receiving is on; push follows the switch.
                if (ischecked) {
                    otherDetailSettingLl.setVisibility(View.VISIBLE);
                    JPushInterface.resumePush(context);
                } else {
                    otherDetailSettingLl.setVisibility(View.GONE);
                    JPushInterface.stopPush(context);
                }
                AppSettings.saveBoolean(context, ischecked, "setting_msg_receive");
                break;
            case R.id.msg_img_showDetail:
                ischecked = toggleSwitch(msgImgShowDetail);
                AppSettings.saveBoolean(context, ischecked, "setting_msg_detail");
                break;
            case R.id.msg_sound:
                ischecked = toggleSwitch(msgSound);
                AppSettings.saveBoolean(context, ischecked, "setting_sound");
                break;
        }
    }

    /**
     * Only a switch_off tag counts as off, so any other tag value turns the switch off. For
     * example, a tag of switch_off becomes switch_on and the method returns true. The tag must
     * already hold an Integer, as initView sets it.
     */
    private boolean toggleSwitch(ImageView imageView) {
        int tagValue = (Integer) imageView.getTag();
        if (tagValue == R.mipmap.switch_off) {
            imageView.setImageResource(R.mipmap.switch_on);
            imageView.setTag(R.mipmap.switch_on);
            return true;
        } else {
            imageView.setImageResource(R.mipmap.switch_off);
            imageView.setTag(R.mipmap.switch_off);
            return false;
        }
    }
}
