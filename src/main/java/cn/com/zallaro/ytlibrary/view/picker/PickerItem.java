package cn.com.zallaro.ytlibrary.view.picker;

/**
 * One option of the list picker: an id and the name shown.
 */
public class PickerItem {

    private int id;
    private String name;

    public PickerItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
