/*
 * A ButterKnife-style binder assigns the six TextViews and the RecyclerView of
 * StorageSkDeviceDataActivity from their layout ids. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor searches any given root. unbind clears
 * every field and its own reference to the activity, so the views are no longer held after
 * teardown.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StorageSkDeviceDataActivity_ViewBinding implements Unbinder {
    private StorageSkDeviceDataActivity target;

    public StorageSkDeviceDataActivity_ViewBinding(StorageSkDeviceDataActivity target) {
        // The decor view covers the whole window, so every layout id can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public StorageSkDeviceDataActivity_ViewBinding(StorageSkDeviceDataActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or the view has
        // another type.
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'tv2'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tv4'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'tv6'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'tv8'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'tv10'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'tv12'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StorageSkDeviceDataActivity target = this.target;
        // A second call throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All seven bound fields are nulled, so the activity no longer holds its views.
        target.tv2 = null;
        target.tv4 = null;
        target.tv6 = null;
        target.tv8 = null;
        target.tv10 = null;
        target.tv12 = null;
        target.mRecyclerView = null;
    }
}
