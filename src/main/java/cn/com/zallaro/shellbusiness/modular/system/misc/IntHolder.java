/*
 * Holds one int set by the constructor and readable only through getValue.
 */
package cn.com.zallaro.shellbusiness.modular.system.misc;

public class IntHolder {
    private int value = 0;

    public IntHolder(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
