/*
 * Activity that passes every intent it receives, at creation and on each new intent, to the object
 * returned by c_2.a, with itself as the b_2 callback; the response callback closes the activity
 * only when resp.a() returns 5.
 */
package com.melvelio.shellbusiness.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.b.a.f.a_2;
import com.tencent.b.a.f.b_2;
import com.tencent.b.a.f.c_2;

public class WXPayEntryActivity extends Activity implements  b_2{

	// 第三方app和微信通信的接口
    private a_2 api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取与微信通信的接口实例
        api = c_2.a(this, "YOUR_WECHAT_APP_ID");

        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent() returns it rather than the one that first started
        // the activity.
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(com.tencent.b.a.b.a_2 req) {
    }

    @Override
    public void a(com.tencent.b.a.b.b_2 resp) {
        if (resp.a() == 5) {
            if (resp.a==0){
            }else {
                if (resp.a==-1){
                }else {
                }
            }
            finish();
        }
    }
}
