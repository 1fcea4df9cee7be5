// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk.im), not served here: the base of file
// bodies. The sender gives the local file; sending uploads it to the relay, which sets the remote
// URL the receiver downloads from. The extension the sender gives is not kept: nothing reads it.
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import com.yuntongxun.ecsdk.ECMessageBody;

public abstract class ECFileMessageBody extends ECMessageBody {

    protected String localUrl;
    protected String remoteUrl;
    protected String fileName;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileExt(String fileExt) {
    }

    protected void writeFileFields(Parcel out) {
        out.writeString(localUrl);
        out.writeString(remoteUrl);
        out.writeString(fileName);
    }

    protected void readFileFields(Parcel in) {
        localUrl = in.readString();
        remoteUrl = in.readString();
        fileName = in.readString();
    }

    protected void copyFileFields(ECFileMessageBody to) {
        to.localUrl = localUrl;
        to.remoteUrl = remoteUrl;
        to.fileName = fileName;
    }
}
