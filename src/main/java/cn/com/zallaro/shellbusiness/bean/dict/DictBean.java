package cn.com.zallaro.shellbusiness.bean.dict;

import java.io.Serializable;

/**
 * One dictionary entry: shown label and the value sent to the server.
 */
public class DictBean implements Serializable {

    private String label;
    private String value;

    public DictBean() {
    }

    public DictBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
