// Stand-in for CircleDialog (not served here): lets the caller adjust the dialog's settings
// (e.g. its window animation) before it is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public abstract class ConfigDialog {

    public abstract void onConfig(DialogParams params);
}
