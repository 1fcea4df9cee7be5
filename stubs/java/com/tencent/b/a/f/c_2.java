// Stand-in for the WeChat SDK's WXAPIFactory under the obfuscated name com.tencent.b.a.f.c_2 that the
// code uses, not served here: a(Context, String) is createWXAPI. No WeChat client is here, so a pay
// result handed to the app's pay screen always says not completed (errCode -2, cancelled).
package com.tencent.b.a.f;

import android.content.Context;
import android.content.Intent;

public class c_2 {
    private static final int COMMAND_PAY_BY_WX = 5;

    public static a_2 a(Context context, String appId) {
        return new Api();
    }

    private static class PayResp extends com.tencent.b.a.b.b_2 {
        @Override
        public int a() {
            return COMMAND_PAY_BY_WX;
        }
    }

    private static class Api implements a_2 {
        @Override
        public boolean a(Intent intent, b_2 handler) {
            if (intent == null || handler == null) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.a = -2;
            handler.a(resp);
            return true;
        }
    }
}
