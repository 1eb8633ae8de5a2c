/*
 * Looks up the header and eight text views of TLXWarningActivity by id and assigns them to the
 * activity's fields; unbind later nulls the same fields. The binder keeps the activity as its
 * target until unbind runs. Every lookup is required, so construction fails if a layout lacks one
 * of the ids or holds a view of another type.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TLXWarningActivity_ViewBinding implements Unbinder {
  private TLXWarningActivity target;

  public TLXWarningActivity_ViewBinding(TLXWarningActivity target) {
    // Uses the activity's whole window decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TLXWarningActivity_ViewBinding(TLXWarningActivity target, View source) {
    this.target = target;

    // headerView is bound as a plain View without a type check, while the other fields are cast to
    // TextView or AutoFitTextView.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mTvErrCode = Utils.findRequiredViewAsType(source, R.id.tvErrCode, "field 'mTvErrCode'", TextView.class);
    target.mTvErrCodeContent = Utils.findRequiredViewAsType(source, R.id.tvErrCodeContent, "field 'mTvErrCodeContent'", TextView.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mTvError'", TextView.class);
    target.mTvErrorContent = Utils.findRequiredViewAsType(source, R.id.tvErrorContent, "field 'mTvErrorContent'", TextView.class);
    target.mTvWarm = Utils.findRequiredViewAsType(source, R.id.tvWarm, "field 'mTvWarm'", TextView.class);
    target.mTvWarnContent = Utils.findRequiredViewAsType(source, R.id.tvWarnContent, "field 'mTvWarnContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    TLXWarningActivity target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mTvErrCode = null;
    target.mTvErrCodeContent = null;
    target.mTvError = null;
    target.mTvErrorContent = null;
    target.mTvWarm = null;
    target.mTvWarnContent = null;
    target.mTvTime = null;
    target.mTvRight = null;
  }
}
