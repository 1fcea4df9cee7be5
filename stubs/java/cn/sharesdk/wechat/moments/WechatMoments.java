// Stand-in for ShareSDK's WeChat Moments platform (WechatMoments), not served here: its platform name for
// ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
