package cn.com.zallaro.shellbusiness.bean;

import java.io.Serializable;

/**
 * Reply of user/register: the new account's token and user id.
 */
public class RegisterBean implements Serializable {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
