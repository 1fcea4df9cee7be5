// Stand-in for the Yuntongxun IM SDK (com.yuntongxun.ecsdk), not served here: the profile of the
// logged-in user; its nick name goes out with each sent message.
package com.yuntongxun.ecsdk;

public class PersonInfo {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
