/*
 * Looks up a GoogleMap2Activity's address and plant-name text views and its address, back and
 * change image views in one root view, by default the window's decor view, and stores them in the
 * activity's fields. Clicks on the three image views all go to the activity's single
 * onViewClicked, which tells them apart by the view passed in. unbind undoes both the fields and
 * the listeners and can run only once per binding.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoogleMap2Activity_ViewBinding implements Unbinder {
  private GoogleMap2Activity target;

  private View ivAddressView;

  private View ivBackView;

  private View ivChangeView;

  public GoogleMap2Activity_ViewBinding(GoogleMap2Activity target) {
    // The decor view is the root for every lookup, so the activity's layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleMap2Activity_ViewBinding(final GoogleMap2Activity target, View source) {
    this.target = target;

    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
    target.mTvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'mTvPlantName'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from the root; the description string only
    // labels that error.
    view = Utils.findRequiredView(source, R.id.ivAddress, "field 'mIvAddress' and method 'onViewClicked'");
    target.mIvAddress = Utils.castView(view, R.id.ivAddress, "field 'mIvAddress'", ImageView.class);
    ivAddressView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivChange gets a click listener but no activity field; its view is kept only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ivChange, "method 'onViewClicked'");
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleMap2Activity target = this.target;
    // A second call finds target already null and throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mTvPlantName = null;
    target.mIvAddress = null;
    target.mIvBack = null;

    // Listeners are removed through the kept views because the activity fields are already null
    // and ivChange never had a field.
    ivAddressView.setOnClickListener(null);
    ivAddressView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
  }
}
