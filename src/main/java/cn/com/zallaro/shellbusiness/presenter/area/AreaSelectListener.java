/*
 * Receives the three chosen area names; the third is an empty string when the chosen entry has no
 * third level.
 */
package cn.com.zallaro.shellbusiness.presenter.area;

public interface AreaSelectListener {

    void onAreaSelected(String firstArea, String secondArea, String thirdArea);

}
