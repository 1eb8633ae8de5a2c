/*
 * Finds OssBatchOperationActivity's header view and swipe-menu list under a source view, stores
 * them in its fields, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that source, so it can only work once the content view is set.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.view.View;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class OssBatchOperationActivity_ViewBinding implements Unbinder {
    private OssBatchOperationActivity target;

    public OssBatchOperationActivity_ViewBinding(OssBatchOperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OssBatchOperationActivity_ViewBinding(OssBatchOperationActivity target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        OssBatchOperationActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.mRecyclerView = null;
    }
}
