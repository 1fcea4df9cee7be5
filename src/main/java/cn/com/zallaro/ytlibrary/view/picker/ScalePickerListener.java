package cn.com.zallaro.ytlibrary.view.picker;

/**
 * Gets the indices picked in a list picker; a one-level list reports its index as the first value
 * and 0 for the others.
 */
public interface ScalePickerListener {
    void onScalePicked(int first, int second, int third);
}
