// Stand-in for Android-PickerView (not served here): gets the chosen index of each wheel
// (unused wheels give 0) and the view that confirmed the choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
