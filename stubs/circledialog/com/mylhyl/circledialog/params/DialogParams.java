// Stand-in for CircleDialog (not served here): window settings of a CircleDialog.
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class DialogParams {

    /** Window animation style resource; 0 keeps the default. */
    public int animStyle;
    /** Window gravity. */
    public int gravity = Gravity.CENTER;
    /** Width as a fraction of the screen width. */
    public float width = 0.9f;
    /** Largest height as a fraction of the screen height; 0 means no limit. */
    public float maxHeight;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
}
