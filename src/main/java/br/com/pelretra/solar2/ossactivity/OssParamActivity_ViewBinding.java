/*
 * Looks up each of the activity's bound views by id under a root view, casts them and stores them
 * in its fields. It connects the save button to onViewClicked through a listener that ignores
 * rapid repeat taps. unbind clears every field and the click listener, and it can run only once.
 */
package br.com.pelretra.solar2.ossactivity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OssParamActivity_ViewBinding implements Unbinder {
  private OssParamActivity target;
  private View saveView;

  public OssParamActivity_ViewBinding(OssParamActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public OssParamActivity_ViewBinding(final OssParamActivity target, View source) {
    this.target = target;
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mRvNow = Utils.findRequiredViewAsType(source, R.id.rvNow, "field 'mRvNow'", RecyclerView.class);
    target.mRvAll = Utils.findRequiredViewAsType(source, R.id.rvAll, "field 'mRvAll'", RecyclerView.class);
    View view;
    // Kept in saveView so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onViewClicked'");

    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNowParam = Utils.findRequiredViewAsType(source, R.id.tvNowParam, "field 'mTvNowParam'", AutoFitTextView.class);
    target.mTvAllParam = Utils.findRequiredViewAsType(source, R.id.tvAllParam, "field 'mTvAllParam'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    OssParamActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.mRvNow = null;
    target.mRvAll = null;
    target.mBtnSave = null;
    target.mTvNowParam = null;
    target.mTvAllParam = null;

    // Removing the listener drops its reference to the activity through the captured target.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
