/*
 * Fills the target activity's header, list and empty-state view fields by looking up ids in a
 * source view, which defaults to the window's decor view, and unbind sets those fields back to
 * null. Unbind can run only once: it clears its own reference to the target, so a second call
 * throws.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SacolarRizhiActivity_ViewBinding implements Unbinder {
    private SacolarRizhiActivity target;

    public SacolarRizhiActivity_ViewBinding(SacolarRizhiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SacolarRizhiActivity_ViewBinding(SacolarRizhiActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is not in the source view, so the layout must
        // contain all three ids; the last two lookups also check the view's type.
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        target.listview = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listview'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SacolarRizhiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.headerView = null;
        target.listview = null;
        target.emptyView = null;
    }
}
