// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk.im), not served here: a voice body made
// from a local recording and its length in seconds.
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import com.yuntongxun.ecsdk.ECMessageBody;

import java.io.File;

public class ECVoiceMessageBody extends ECFileMessageBody {

    private int length;

    private ECVoiceMessageBody() {
    }

    public ECVoiceMessageBody(File file, int length) {
        this.localUrl = file.getAbsolutePath();
        this.fileName = file.getName();
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    protected void writeFields(Parcel out) {
        writeFileFields(out);
        out.writeInt(length);
    }

    public static ECVoiceMessageBody readFields(Parcel in) {
        ECVoiceMessageBody body = new ECVoiceMessageBody();
        body.readFileFields(in);
        body.length = in.readInt();
        return body;
    }

    @Override
    protected ECMessageBody copy() {
        ECVoiceMessageBody body = new ECVoiceMessageBody();
        copyFileFields(body);
        body.length = length;
        return body;
    }
}
