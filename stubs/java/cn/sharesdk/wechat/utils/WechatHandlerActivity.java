// Stand-in for ShareSDK's WechatHandlerActivity, not served here: the screen WeChat opens to hand
// messages to the app. No WeChat client is here; a message handed in the intent as WeChat's SDK puts it
// (extras "_wxapi_command_type": 3 get-message request, 4 show-message request, with the payload's
// "_wxappextendobject_extInfo") goes to the matching callback, then the screen closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    private static final int GET_MESSAGE_FROM_WX = 3, SHOW_MESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int command = intent == null ? 0 : intent.getIntExtra("_wxapi_command_type", 0);
        if (command == GET_MESSAGE_FROM_WX || command == SHOW_MESSAGE_FROM_WX) {
            WXMediaMessage msg = new WXMediaMessage();
            if (intent.hasExtra("_wxappextendobject_extInfo")) {
                WXAppExtendObject object = new WXAppExtendObject();
                object.extInfo = intent.getStringExtra("_wxappextendobject_extInfo");
                msg.mediaObject = object;
            }
            if (command == GET_MESSAGE_FROM_WX) {
                onGetMessageFromWXReq(msg);
            } else {
                onShowMessageFromWXReq(msg);
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
