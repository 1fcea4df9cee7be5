// Stand-in for the WeChat SDK's BaseReq under the obfuscated name com.tencent.b.a.b.a_2 that the code
// uses, not served here: a request from WeChat.
package com.tencent.b.a.b;

public abstract class a_2 {
}
