// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: the login parameters
// (user id, app key, token, mode, auth type).
package com.yuntongxun.ecsdk;

import java.util.HashMap;

public class ECInitParams {

    public enum LoginMode {
        FORCE_LOGIN
    }

    public enum LoginAuthType {
        NORMAL_AUTH
    }

    private final HashMap<String, Object> params = new HashMap<>();

    private ECInitParams() {
    }

    public static ECInitParams createParams() {
        return new ECInitParams();
    }

    public void reset() {
        params.clear();
    }

    /** True when user id, app key and token are given and mode and auth type are set. */
    public boolean validate() {
        return notEmpty("userid") && notEmpty("appKey") && notEmpty("token")
                && params.get("mode") != null && params.get("authType") != null;
    }

    private boolean notEmpty(String key) {
        Object value = params.get(key);
        return value != null && value.toString().trim().length() > 0;
    }

    public HashMap<String, Object> getInitParams() {
        return params;
    }

    public String getUserid() {
        return (String) params.get("userid");
    }

    public void setUserid(String userid) {
        params.put("userid", userid);
    }

    public void setAppKey(String appKey) {
        params.put("appKey", appKey);
    }

    public void setToken(String token) {
        params.put("token", token);
    }

    public void setMode(LoginMode mode) {
        params.put("mode", mode);
    }

    public void setAuthType(LoginAuthType authType) {
        params.put("authType", authType);
    }
}
