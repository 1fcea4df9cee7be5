/*
 * Binds chat messages into a list with two row layouts: outgoing rows (view type 0, right-aligned
 * layout) and incoming rows (view type 1, left-aligned layout). Each row goes from convert to
 * bindMessage, which hands it to bindMyMessage or bindFriendMessage by view type and then decides
 * whether to show a time header by comparing the row's register time with the previous row's. Both
 * bind methods switch on the content-type string and set the visibility of the text, voice, image
 * and (incoming only) job views for that type, since a reused holder keeps whatever the previous
 * row set. Child views registered with addOnClickListener report their clicks through the base
 * adapter's child-click callback.
 */
package com.melvelio.shellbusiness.yuntongxun.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.zallaro.shellbusiness.helper.ImageHelper;
import cn.com.zallaro.shellbusiness.util.DatabaseManager;
import cn.com.zallaro.ytlibrary.util.DateUtils;
import cn.com.zallaro.ytlibrary.util.LogUtils;
import cn.com.zallaro.ytlibrary.util.StringUtils;
import cn.com.zallaro.ytlibrary.util.TimeUtils;
import cn.com.zallaro.ytlibrary.view.imageview.CircleImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvelio.shellbusiness.R;
import com.melvelio.shellbusiness.yuntongxun.chat.model.ChatMsgBean;
import com.melvelio.shellbusiness.yuntongxun.chat.model.JobBean;

import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatMsgBean, BaseViewHolder> {


    /**
     * Content-type codes are matched as strings against ChatMsgBean.getContentType() in both bind
     * methods; only the incoming side treats a blank type as text.
     */
    private static final String TYPE_TEXT = "1";
    private static final String TYPE_VOICE = "2";
    private static final String TYPE_IMAGE = "4";
    private static final String TYPE_JOB = "8";


    private Context context;
    /**
     * Avatar URL for every incoming row, fixed at construction; outgoing rows use the current
     * company's logo instead.
     */
    private String friendAvatarUrl;

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBean item) {
        bindMessage(helper, item);
    }


    /**
     * The data list goes to the base adapter, and getData() reads it back in bindMessage to find
     * the previous message. Types 0 and 1 are mapped to the right and left layouts here.
     */
    public ChatAdapter(Context context, String friendAvatarUrl, List<ChatMsgBean> data) {
        super(data);
        addItemType(0, R.layout.item_chat_msg_right);
        addItemType(1, R.layout.item_chat_msg_left);
        this.context = context;
        this.friendAvatarUrl = friendAvatarUrl;
    }


    protected void bindMessage(BaseViewHolder messageHolder, ChatMsgBean message) {
        int ViewType = getItemViewType(messageHolder.getAdapterPosition());
        // The adapter position serves both as the view-type lookup and as the index into getData()
        // for the previous message.
        int index = messageHolder.getAdapterPosition();
        // A view type other than 0 or 1 binds no content but still gets the time header logic
        // below.
        switch (ViewType) {
            case 0:
                bindMyMessage(messageHolder, message);
                break;

            case 1:
                bindFriendMessage(messageHolder, message);
                break;
        }

        // register holds the timestamp as a string. It is parsed to a Date for display and to a
        // Long for comparison, so it must be numeric, or Long.valueOf throws
        // NumberFormatException.
        Date data = DateUtils.timestampStringToDate(message.getRegister());
        // The first row always shows its time, since there is no earlier message to compare with.
        if (index == 0) {
             messageHolder.setText(R.id.tv_item_chat_message_to_time, TimeUtils.formatSmart(data));
             messageHolder.getView(R.id.tv_item_chat_message_to_time).setVisibility(View.VISIBLE);
        } else {
            ChatMsgBean item = getData().get(index -1);
            // Messages close in time share one header: when isWithinFiveMinutes accepts this
            // message's and the previous message's register values, the header is hidden;
            // otherwise it shows this message's formatted time.
            if (item != null && TimeUtils.isWithinFiveMinutes(Long.valueOf(message.getRegister()), Long.valueOf(item.getRegister()))) {
                // Visibility is set in every branch because a reused holder may still show a
                // header from an earlier row.
                messageHolder.getView(R.id.tv_item_chat_message_to_time).setVisibility(View.GONE);
            } else {
                messageHolder.setText(R.id.tv_item_chat_message_to_time, TimeUtils.formatSmart(data));
                messageHolder.getView(R.id.tv_item_chat_message_to_time).setVisibility(View.VISIBLE);
            }
        }

        // The file view is registered for child clicks on every row, outgoing and incoming alike.
        messageHolder.addOnClickListener(R.id.view_file);

    }

    private void bindFriendMessage(BaseViewHolder messageHolder, ChatMsgBean message) {
        if (message.getIsShowProgress()) {
            messageHolder.getView(R.id.pb_item_chat_message_from).setVisibility(View.VISIBLE);
        } else {
            messageHolder.getView(R.id.pb_item_chat_message_from).setVisibility(View.GONE);
        }

        CircleImageView iv_from_userHead = messageHolder.getView(R.id.iv_item_chat_message_friend_userhead);
        // The friend avatar loads from friendAvatarUrl, with the mipmap resource passed as the
        // fallback image.
        ImageHelper.loadImage(context, R.mipmap.temp_txf100_1, this.friendAvatarUrl, iv_from_userHead);

        String type = message.getContentType();
        // A blank type is treated as text, so an incoming message with no type still renders its
        // content.
        if (StringUtils.isBlank(type)) {
            type = "1";
        }

        // The job card is hidden up front, and only the job case shows it again, so a reused
        // holder that last showed a job row does not keep the card.
        messageHolder.getView(R.id.rl_item_chat_message_from_job).setVisibility(View.GONE);

        switch (type) {
            case TYPE_TEXT:
                messageHolder.getView(R.id.iv_item_chat_contact_voice).setVisibility(View.GONE);
                messageHolder.getView(R.id.view_no_file).setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.view_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_voice_duration_receive).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_item_chat_message_from_content).setVisibility(View.VISIBLE);
                // Text content is turned into a spannable by ChatInitializer, using the base
                // adapter's mContext rather than the context field.
                messageHolder.setText(R.id.tv_item_chat_message_from_content, ChatInitializer.getInstance().buildSpannable(mContext, message.getContent(), true));
                break;
            case TYPE_VOICE:

                /**
                 * 语音
                 */
                ImageView iv_contact_voice = messageHolder.getView(R.id.iv_item_chat_contact_voice);
                iv_contact_voice.setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.view_no_file).setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.view_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_voice_duration_receive).setVisibility(View.VISIBLE);
                // The content text is cleared so a reused text row does not show old text beside
                // the voice bubble.
                messageHolder.setText(R.id.tv_item_chat_message_from_content, "");
                // Glide loads a fixed drawable resource for the idle voice icon; the same resource
                // is the placeholder.
                Glide.with(context).load(Integer.valueOf(R.drawable.chat_receiver_voice_playing_no)).placeholder(R.drawable.chat_receiver_voice_playing_no).dontAnimate().into(iv_contact_voice);

                String voiceDuration = message.getDuration();
                // A duration of "12" is shown as 12". A blank or "0" duration clears the label
                // text.
                if (!StringUtils.isBlank(voiceDuration) && !voiceDuration.equals("0")) {
                    messageHolder.setText(R.id.tv_voice_duration_receive, voiceDuration + "\"").setText(R.id.tv_item_chat_message_from_content, "");
                } else {
                    messageHolder.setText(R.id.tv_voice_duration_receive, "");
                }

                // On incoming rows, clicks on the voice bubble reach the listener through
                // view_no_file.
                messageHolder.addOnClickListener(R.id.view_no_file);
                break;
            case TYPE_IMAGE:
                // Logged at error level so the picture path shows up in logs.
                LogUtils.errorMessage("对方发送图片 ==== " + message.getPicturePath());
                messageHolder.getView(R.id.view_no_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.view_file).setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.tv_voice_duration_receive).setVisibility(View.GONE);

                ImageView iv_from_file = messageHolder.getView(R.id.iv_item_chat_message_from_file);
                iv_from_file.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(message.getPicturePath())) {
                    // A picture path containing "storage" is loaded as a local file; any other
                    // non-blank path is loaded as a remote address. When there is no path, the
                    // message content itself is used as the image URL.
                    if (message.getPicturePath().contains("storage")) {
                        ImageHelper.loadLocalImage(context, iv_from_file, message.getPicturePath());
                    } else {
                        ImageHelper.loadDefaultImage(context, iv_from_file, message.getPicturePath());
                    }
                } else {
                    String imageUrl = message.getContent();
                    ImageHelper.loadDefaultImage(context, iv_from_file, imageUrl);
                }
                break;
            case TYPE_JOB:
                messageHolder.getView(R.id.iv_item_chat_contact_voice).setVisibility(View.GONE);
                messageHolder.getView(R.id.view_no_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.view_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_voice_duration_receive).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_item_chat_message_from_content).setVisibility(View.GONE);

                messageHolder.getView(R.id.rl_item_chat_message_from_job).setVisibility(View.VISIBLE);
                // Job content must be a JSON object matching JobBean; name, description and pay
                // are read from the parsed object.
                JobBean job = JSON.parseObject(message.getContent(), JobBean.class);
                messageHolder.setText(R.id.tv_job_name_chat_message, job.getName());
                messageHolder.setText(R.id.tv_job_desc_chat_message, job.getDescribe());
                // Money and pay unit are joined with nothing between them, so money "300" with
                // unit "/day" shows as "300/day".
                messageHolder.setText(R.id.tv_job_money_chat_message, String.format("%s%s", job.getMoney(), job.getPayUnit()));
                messageHolder.addOnClickListener(R.id.rl_item_chat_message_from_job);
                break;
        }
    }


    /**
     * Binds an outgoing row: send progress, resend icon, company logo, then the views for the
     * content type. Unlike the incoming side, no job case exists here.
     */
    private void bindMyMessage(BaseViewHolder messageHolder, final ChatMsgBean message) {

        if (message.getIsShowProgress()) {
            messageHolder.getView(R.id.pb_item_chat_message_to_send).setVisibility(View.VISIBLE);
        } else {
            messageHolder.getView(R.id.pb_item_chat_message_to_send).setVisibility(View.GONE);
        }
        if (message.getIsShowResend()) {
            messageHolder.getView(R.id.iv_item_chat_message_to_resend).setVisibility(View.VISIBLE);
        } else {
            messageHolder.getView(R.id.iv_item_chat_message_to_resend).setVisibility(View.GONE);
        }
        // The resend icon is registered for child clicks even while hidden, so the host can resend
        // a failed message when it is shown.
        messageHolder.addOnClickListener(R.id.iv_item_chat_message_to_resend);


        CircleImageView iv_to_userHead = messageHolder.getView(R.id.iv_item_chat_message_my_userhead);
        // The avatar comes from the current company in DatabaseManager, so a current company must
        // be set before outgoing rows are bound.
        ImageHelper.loadImage(context, R.mipmap.default_company, DatabaseManager.getInstance().getCurrentCompany().getLogo(), iv_to_userHead);

        // There is no blank-type default here. Switching on a null String throws
        // NullPointerException, so outgoing messages need a non-null content type, and an
        // unmatched type leaves the views as the reused holder had them.
        switch (message.getContentType()) {
            case TYPE_TEXT:
                messageHolder.getView(R.id.iv_item_my_voice).setVisibility(View.GONE);
                messageHolder.getView(R.id.view_no_file).setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.view_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_voice_duration_send).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_item_chat_message_to_content).setVisibility(View.VISIBLE);
                messageHolder.setText(R.id.tv_item_chat_message_to_content, ChatInitializer.getInstance().buildSpannable(mContext, message.getContent(), true));
                break;
            case TYPE_VOICE:
                ImageView iv_to_Voice = messageHolder.getView(R.id.iv_item_my_voice);
                // Clicks on the outgoing voice bubble reach the listener through view_no_file, as
                // on the incoming side.
                messageHolder.addOnClickListener(R.id.view_no_file);
                iv_to_Voice.setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.view_no_file).setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.view_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.tv_voice_duration_send).setVisibility(View.VISIBLE);
                messageHolder.setText(R.id.tv_item_chat_message_to_content, "");

                Glide.with(context).load(Integer.valueOf(R.drawable.chat_sender_voice_playing_no)).placeholder(R.drawable.chat_sender_voice_playing_no).dontAnimate().into(iv_to_Voice);
                String voiceDuration = message.getDuration();
                // Same duration rule as incoming: "12" shows as 12", while blank or "0" clears the
                // label.
                if (!StringUtils.isBlank(voiceDuration) && !voiceDuration.equals("0")) {
                    messageHolder.setText(R.id.tv_voice_duration_send, voiceDuration + "\"");
                } else {
                    messageHolder.setText(R.id.tv_voice_duration_send, "");
                }
                break;
            case TYPE_IMAGE:
                messageHolder.getView(R.id.view_no_file).setVisibility(View.GONE);
                messageHolder.getView(R.id.view_file).setVisibility(View.VISIBLE);
                messageHolder.getView(R.id.tv_voice_duration_send).setVisibility(View.GONE);
                messageHolder.getView(R.id.iv_item_chat_message_to_file).setVisibility(View.VISIBLE);
                // The image view's bounds are reset to zero before a new picture is loaded into
                // it.
                messageHolder.getView(R.id.iv_item_chat_message_to_file).layout(0, 0, 0, 0);
                if (!StringUtils.isBlank(message.getPicturePath())) {
                    LogUtils.debugMessage(message.getPicturePath());
                    if (message.getPicturePath().contains("storage")) {
                        ImageHelper.loadLocalImage(context, (ImageView) messageHolder.getView(R.id.iv_item_chat_message_to_file), message.getPicturePath());
                    } else {
                        // A remote path loads with pic_bg passed as the default image.
                        ImageHelper.loadImageAt(context, message.getPicturePath(), R.drawable.pic_bg, (ImageView) messageHolder.getView(R.id.iv_item_chat_message_to_file));
                    }
                } else {
                    String imageUrl = message.getContent();
                    // Without a picture path, the content is loaded as the image URL, again with
                    // pic_bg as the default.
                    ImageHelper.loadImageWithRes(context, (ImageView) messageHolder.getView(R.id.iv_item_chat_message_to_file), imageUrl, R.drawable.pic_bg);
                }
                break;
        }
    }

}
