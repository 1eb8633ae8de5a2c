/*
 * Binds the account screen's header view and swipe recycler view from a source view into the
 * activity's fields and clears them on unbind; there are no click listeners to remove. The target
 * reference is cleared on the first unbind, so a second call throws.
 */
package br.com.pelretra.solar2.activity.flow;

import android.view.View;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FlowMyAccountActivity_ViewBinding implements Unbinder {
  private FlowMyAccountActivity target;

  public FlowMyAccountActivity_ViewBinding(FlowMyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowMyAccountActivity_ViewBinding(FlowMyAccountActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    FlowMyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mRecyclerView = null;
  }
}
