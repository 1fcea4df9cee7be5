// Stand-in for the WeChat SDK's IWXAPI under the obfuscated name com.tencent.b.a.f.a_2 that the code
// uses, not served here: a(Intent, IWXAPIEventHandler) is handleIntent.
package com.tencent.b.a.f;

import android.content.Intent;

public interface a_2 {

    boolean a(Intent intent, b_2 handler);
}
