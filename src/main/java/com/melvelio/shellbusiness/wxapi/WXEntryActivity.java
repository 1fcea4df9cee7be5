/*
 * Handles requests arriving from WeChat through the share library's handler activity. A
 * show-message request with an app-extend payload shows its extInfo as a short toast, and a
 * get-message request starts this app again through its own launcher intent.
 */
package com.melvelio.shellbusiness.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            Toast.makeText(this, ((WXAppExtendObject) msg.mediaObject).extInfo,
                    Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Only a non-null message is needed here; its content is ignored.
        if (msg != null) {
            Intent iLaunchMyself = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }
}
