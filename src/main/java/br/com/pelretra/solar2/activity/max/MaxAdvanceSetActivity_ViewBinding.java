/*
 * Binds the views of MaxAdvanceSetActivity by id into its annotated fields. It also routes clicks
 * on the start, clear and stop views to onViewClicked through ButterKnife debouncing listeners.
 * unbind undoes both steps, and a second unbind call throws.
 */
package br.com.pelretra.solar2.activity.max;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaxAdvanceSetActivity_ViewBinding implements Unbinder {
  private MaxAdvanceSetActivity target;

  private View btnStartView;
  private View tvClearView;
  private View btnStopView;

  public MaxAdvanceSetActivity_ViewBinding(MaxAdvanceSetActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public MaxAdvanceSetActivity_ViewBinding(final MaxAdvanceSetActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so every bound view must exist in the inflated layout.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mEtCommand = Utils.findRequiredViewAsType(source, R.id.etCommand, "field 'mEtCommand'", EditText.class);
    target.mEtRegisterAddress = Utils.findRequiredViewAsType(source, R.id.etRegisterAddress, "field 'mEtRegisterAddress'", EditText.class);
    target.mEtLengthData = Utils.findRequiredViewAsType(source, R.id.etLengthData, "field 'mEtLengthData'", EditText.class);
    View view;
    // The clickable views are also kept in this class so that unbind can detach their listeners
    // after the target fields are nulled.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btnStart, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSend = Utils.findRequiredViewAsType(source, R.id.rvSend, "field 'mRvSend'", RecyclerView.class);
    target.mRvReceiver = Utils.findRequiredViewAsType(source, R.id.rvReceiver, "field 'mRvReceiver'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mScrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'mScrollView1'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tvClear, "field 'mTvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'mBtnStop' and method 'onViewClicked'");
    target.mBtnStop = Utils.castView(view, R.id.btnStop, "field 'mBtnStop'", Button.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaxAdvanceSetActivity target = this.target;
    // target is set to null at the start of the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mEtCommand = null;
    target.mEtRegisterAddress = null;
    target.mEtLengthData = null;
    target.mBtnStart = null;
    target.mRvSend = null;
    target.mRvReceiver = null;
    target.mTextView = null;
    target.mScrollView1 = null;
    target.mTvClear = null;
    target.mBtnStop = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity through target.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
