// Stand-in for Android-PickerView's wheel item interface (not served here): an option item that
// gives its own text for the wheel (items without it are shown with toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
