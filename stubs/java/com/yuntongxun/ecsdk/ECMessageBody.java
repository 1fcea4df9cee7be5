// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: the base of the
// message bodies (text, image, voice).
package com.yuntongxun.ecsdk;

import android.os.Parcel;

public abstract class ECMessageBody {

    /** Writes the body's fields; ECMessage writes the body kind before it. */
    protected abstract void writeFields(Parcel out);

    /** A copy, as the receiver gets it. */
    protected abstract ECMessageBody copy();
}
