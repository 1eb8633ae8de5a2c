/*
 * Binds FlowOtherAccountActivity's annotated fields to the views in its layout by id and routes
 * the add button through a debouncing click listener to onViewClicked. unbind undoes this and may
 * run only once.
 */
package br.com.pelretra.solar2.activity.flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FlowOtherAccountActivity_ViewBinding implements Unbinder {
  private FlowOtherAccountActivity target;

  private View btnAddSNView;

  public FlowOtherAccountActivity_ViewBinding(FlowOtherAccountActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FlowOtherAccountActivity_ViewBinding(final FlowOtherAccountActivity target,
      View source) {
    this.target = target;

    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEtSN = Utils.findRequiredViewAsType(source, R.id.etSN, "field 'mEtSN'", EditText.class);
    // The add button is looked up once and then used both for the field and for the click
    // listener, and it is kept so unbind can detach that listener.
    View view = Utils.findRequiredView(source, R.id.btnAddSN, "field 'mBtnAddSN' and method 'onViewClicked'");
    target.mBtnAddSN = Utils.castView(view, R.id.btnAddSN, "field 'mBtnAddSN'", Button.class);
    btnAddSNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FlowOtherAccountActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mRecyclerView = null;
    target.mEtSN = null;
    target.mBtnAddSN = null;

    btnAddSNView.setOnClickListener(null);
    btnAddSNView = null;
  }
}
