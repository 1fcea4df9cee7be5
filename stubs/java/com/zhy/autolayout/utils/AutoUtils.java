// Stand-in for AutoLayout (com.zhy.autolayout), not served here: AutoLayout rescales sizes given in
// pixels of a design screen; the layouts here give their sizes in dp, so there is nothing to
// rescale and auto leaves the view as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
    }
}
