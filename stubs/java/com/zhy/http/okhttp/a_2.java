// Stand-in for okhttputils' OkHttpUtils under the obfuscated name com.zhy.http.okhttp.a_2 that part of
// the code uses, not served here: d() is get() (see OkHttpUtils).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

public class a_2 {

    public static GetBuilder d() {
        return OkHttpUtils.d();
    }
}
