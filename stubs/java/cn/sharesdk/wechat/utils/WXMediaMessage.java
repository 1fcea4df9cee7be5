// Stand-in for ShareSDK's WeChat WXMediaMessage, not served here: a message from WeChat with its media
// payload.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
