// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: an item that gives the
// text a picker wheel shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
