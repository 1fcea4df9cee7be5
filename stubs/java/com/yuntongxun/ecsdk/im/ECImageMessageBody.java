// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk.im), not served here: a picture body.
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import com.yuntongxun.ecsdk.ECMessageBody;

public class ECImageMessageBody extends ECFileMessageBody {

    public ECImageMessageBody() {
    }

    @Override
    protected void writeFields(Parcel out) {
        writeFileFields(out);
    }

    public static ECImageMessageBody readFields(Parcel in) {
        ECImageMessageBody body = new ECImageMessageBody();
        body.readFileFields(in);
        return body;
    }

    @Override
    protected ECMessageBody copy() {
        ECImageMessageBody body = new ECImageMessageBody();
        copyFileFields(body);
        return body;
    }
}
