// Stand-in for ShareSDK's QQ platform (QQ), not served here: its platform name for
// ShareSDK.getPlatform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
