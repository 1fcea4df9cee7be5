package cn.com.zallaro.shellbusiness.bean.dict;

/**
 * One welfare dictionary entry; check marks it as chosen.
 */
public class WelfareDictBean extends DictBean {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
