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

    public String getToken() {
        return token;
    }
}
