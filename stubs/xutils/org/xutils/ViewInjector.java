// Stand-in for xUtils3 (not served here): sets an activity's @ContentView layout and fills its
// @ViewInject fields.
package org.xutils;

import android.app.Activity;

public interface ViewInjector {

    void inject(Activity activity);
}
