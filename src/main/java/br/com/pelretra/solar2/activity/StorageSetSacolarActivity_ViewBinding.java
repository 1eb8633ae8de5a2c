/*
 * A ButterKnife-style binder finds the required recycleView view in the activity and assigns it to
 * mRecyclerView; unbind nulls that field and drops its reference to the activity.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StorageSetSacolarActivity_ViewBinding implements Unbinder {
    private StorageSetSacolarActivity target;

    public StorageSetSacolarActivity_ViewBinding(StorageSetSacolarActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    public StorageSetSacolarActivity_ViewBinding(StorageSetSacolarActivity target, View source) {
        this.target = target;

        // Fails at bind time if the id is missing or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StorageSetSacolarActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
