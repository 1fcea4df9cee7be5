// Stand-in for the WeChat SDK's IWXAPIEventHandler under the obfuscated name com.tencent.b.a.f.b_2
// that the code uses, not served here: a(BaseReq) is onReq, a(BaseResp) is onResp.
package com.tencent.b.a.f;

public interface b_2 {

    void a(com.tencent.b.a.b.a_2 req);

    void a(com.tencent.b.a.b.b_2 resp);
}
