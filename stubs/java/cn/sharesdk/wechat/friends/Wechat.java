// Stand-in for ShareSDK's WeChat platform (Wechat), not served here: its platform name for
// ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
