/*
 * Binds the `headerView` field of `SolarActivity` to the view with id `headerView` and clears it
 * in `unbind`. The single-argument constructor searches the activity's whole window, so it must
 * run after the content view is set, or the lookup fails.
 */
package br.com.pelretra.solar2.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SolarActivity_ViewBinding implements Unbinder {
    private SolarActivity target;

    @UiThread
    public SolarActivity_ViewBinding(SolarActivity target) {
        // The window's decor view is used as the search root, so `headerView` is found anywhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SolarActivity_ViewBinding(SolarActivity target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SolarActivity target = this.target;
        // A second `unbind` throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
    }
}
