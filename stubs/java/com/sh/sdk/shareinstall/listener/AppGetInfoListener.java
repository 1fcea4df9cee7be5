// Stand-in for the ShareInstall SDK's AppGetInfoListener, not served here: receives the install/wake-up
// parameters as a JSON string.
package com.sh.sdk.shareinstall.listener;

public interface AppGetInfoListener {

    void onGetInfoFinish(String info);
}
