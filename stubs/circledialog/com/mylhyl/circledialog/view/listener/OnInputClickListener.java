// Stand-in for CircleDialog (not served here): called with the typed text when the positive
// button of an input dialog is pressed; returning true closes the dialog.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {

    boolean onClick(String text, View v);
}
