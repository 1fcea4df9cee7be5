// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: one chat message. The
// sender sets receiver, user data and body; sending fills in id, sender, nick name, time and status.
// Parcelable, as the app passes it in Intents.
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

public class ECMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum MessageStatus {
        SENDING, SUCCESS, FAILED, RECEIVE
    }

    private Type type;
    private String msgId;
    private String form;
    private String to;
    private String nickName;
    private long msgTime;
    private MessageStatus msgStatus = MessageStatus.SENDING;
    private String userData;
    private ECMessageBody body;

    private ECMessage(Type type) {
        this.type = type;
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    /** A copy with its own body, as delivered to a receiver. */
    public ECMessage copy() {
        ECMessage copy = new ECMessage(type);
        copy.msgId = msgId;
        copy.form = form;
        copy.to = to;
        copy.nickName = nickName;
        copy.msgTime = msgTime;
        copy.msgStatus = msgStatus;
        copy.userData = userData;
        copy.body = body == null ? null : body.copy();
        return copy;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /** The sender's user id. */
    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** Epoch milliseconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type.name());
        out.writeString(msgId);
        out.writeString(form);
        out.writeString(to);
        out.writeString(nickName);
        out.writeLong(msgTime);
        out.writeString(msgStatus == null ? null : msgStatus.name());
        out.writeString(userData);
        out.writeInt(body == null ? 0 : 1);
        if (body != null) {
            body.writeFields(out);
        }
    }

    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel in) {
            ECMessage message = new ECMessage(Type.valueOf(in.readString()));
            message.msgId = in.readString();
            message.form = in.readString();
            message.to = in.readString();
            message.nickName = in.readString();
            message.msgTime = in.readLong();
            String status = in.readString();
            message.msgStatus = status == null ? null : MessageStatus.valueOf(status);
            message.userData = in.readString();
            if (in.readInt() == 1) {
                switch (message.type) {
                    case TXT:
                        message.body = ECTextMessageBody.readFields(in);
                        break;
                    case IMAGE:
                        message.body = ECImageMessageBody.readFields(in);
                        break;
                    case VOICE:
                        message.body = ECVoiceMessageBody.readFields(in);
                        break;
                }
            }
            return message;
        }

        @Override
        public ECMessage[] newArray(int size) {
            return new ECMessage[size];
        }
    };
}
