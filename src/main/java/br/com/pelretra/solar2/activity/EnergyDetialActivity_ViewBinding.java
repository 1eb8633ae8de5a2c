/*
 * Binds five views of an EnergyDetialActivity layout into the activity's fields and clears them
 * again on unbind. Each constructor looks every view up by id under a root view and assigns it to
 * the matching target field. unbind nulls those same fields and drops the target.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.LinearLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EnergyDetialActivity_ViewBinding implements Unbinder {
  private EnergyDetialActivity target;

  public EnergyDetialActivity_ViewBinding(EnergyDetialActivity target) {
    // Uses the activity's window decor view as the root, so the content view must already be set
    // before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public EnergyDetialActivity_ViewBinding(EnergyDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'mTvName1'", AutoFitTextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'mTvName2'", AutoFitTextView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tvName3, "field 'mTvName3'", AutoFitTextView.class);
    target.mTvName4 = Utils.findRequiredViewAsType(source, R.id.tvName4, "field 'mTvName4'", AutoFitTextView.class);
    target.llLends = Utils.findRequiredViewAsType(source, R.id.ll_lends, "field 'llLends'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnergyDetialActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName1 = null;
    target.mTvName2 = null;
    target.mTvName3 = null;
    target.mTvName4 = null;
    target.llLends = null;
  }
}
