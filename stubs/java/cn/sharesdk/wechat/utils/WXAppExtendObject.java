// Stand-in for ShareSDK's WeChat WXAppExtendObject, not served here: an app-extension payload with its
// extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
