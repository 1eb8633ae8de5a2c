/*
 * Binds four views of TLXToolMainActivity by id, storing them in the activity's fields, and clears
 * those fields on unbind. The one-argument constructor searches the activity's window decor view.
 * Each lookup is required, so a missing id or a view of the wrong type fails during construction.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TLXToolMainActivity_ViewBinding implements Unbinder {
  private TLXToolMainActivity target;

  public TLXToolMainActivity_ViewBinding(TLXToolMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TLXToolMainActivity_ViewBinding(TLXToolMainActivity target, View source) {
    this.target = target;

    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.headerView, "field 'mHeaderView'");
  }

  @Override
  public void unbind() {
    TLXToolMainActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mHeaderView = null;
  }
}
