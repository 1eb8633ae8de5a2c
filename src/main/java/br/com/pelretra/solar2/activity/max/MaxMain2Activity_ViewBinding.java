/*
 * Looks up four views of a MaxMain2Activity layout by resource id and stores them in the
 * activity's fields, then clears those fields on unbind. The one-argument constructor searches
 * under the window's decor view, so the layout must already be set on the activity. unbind may run
 * only once.
 */
package br.com.pelretra.solar2.activity.max;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MaxMain2Activity_ViewBinding implements Unbinder {
  private MaxMain2Activity target;

  public MaxMain2Activity_ViewBinding(MaxMain2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaxMain2Activity_ViewBinding(MaxMain2Activity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
  }

  @Override
  public void unbind() {
    MaxMain2Activity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mHeaderView = null;
  }
}
