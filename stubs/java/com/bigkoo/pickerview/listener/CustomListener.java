// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: set-up of a picker's own
// layout (e.g. its confirm and cancel buttons).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
