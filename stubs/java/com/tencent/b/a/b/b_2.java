// Stand-in for the WeChat SDK's BaseResp under the obfuscated name com.tencent.b.a.b.b_2 that the code
// uses, not served here: a response from WeChat. Field a is errCode (0 done, -1 error, -2 cancelled);
// a() is the type of the response (5 = pay).
package com.tencent.b.a.b;

public abstract class b_2 {
    public int a;

    public abstract int a();
}
