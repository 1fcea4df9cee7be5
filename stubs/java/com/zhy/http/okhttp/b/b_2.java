// Stand-in for okhttputils' FileCallBack under the obfuscated name com.zhy.http.okhttp.b.b_2 that part
// of the code uses, not served here: a(Call, Exception, int) is onError, a(File, int) is onResponse.
package com.zhy.http.okhttp.b;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public abstract class b_2 extends FileCallBack {

    public b_2(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    public abstract void a(Call call, Exception e, int id);

    @Override
    public abstract void a(File file, int id);

    @Override
    public void onError(Call call, Exception e, int id) {
        a(call, e, id);
    }

    @Override
    public void onResponse(File file, int id) {
        a(file, id);
    }
}
