/*
 * Binds six views of TLXHEnergyActivity to its fields and clears them again, following
 * ButterKnife's generated-binder pattern. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any given root. unbind nulls every bound field, and it
 * works only once.
 */
package br.com.pelretra.solar2.activity.v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TLXHEnergyActivity_ViewBinding implements Unbinder {
  private TLXHEnergyActivity target;

  public TLXHEnergyActivity_ViewBinding(TLXHEnergyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TLXHEnergyActivity_ViewBinding(TLXHEnergyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class. The
    // quoted field name is used in that error message.
    target.mTvRealTimePower = Utils.findRequiredViewAsType(source, R.id.tvRealTimePower, "field 'mTvRealTimePower'", TextView.class);
    target.mTvFluxPower = Utils.findRequiredViewAsType(source, R.id.tvFluxPower, "field 'mTvFluxPower'", TextView.class);
    target.mLlDryStatus = Utils.findRequiredViewAsType(source, R.id.llDryStatus, "field 'mLlDryStatus'", LinearLayout.class);
    target.mLlFlowPower = Utils.findRequiredViewAsType(source, R.id.llFlowPower, "field 'mLlFlowPower'", LinearLayout.class);
    // Bound as a plain View, so no type cast is checked.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    TLXHEnergyActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRealTimePower = null;
    target.mTvFluxPower = null;
    target.mLlDryStatus = null;
    target.mLlFlowPower = null;
    target.headerView = null;
    target.mScrollView = null;
  }
}
