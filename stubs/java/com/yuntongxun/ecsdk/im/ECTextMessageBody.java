// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk.im), not served here: a text body.
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECTextMessageBody extends ECMessageBody {

    private final String message;

    public ECTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    protected void writeFields(Parcel out) {
        out.writeString(message);
    }

    public static ECTextMessageBody readFields(Parcel in) {
        return new ECTextMessageBody(in.readString());
    }

    @Override
    protected ECMessageBody copy() {
        return new ECTextMessageBody(message);
    }
}
