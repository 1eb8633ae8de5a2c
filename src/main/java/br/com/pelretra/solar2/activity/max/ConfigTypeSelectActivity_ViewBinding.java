/*
 * Fills ConfigTypeSelectActivity's title, content, header and right-text fields with views found
 * by ID. It attaches debouncing click listeners to the select and setting buttons, both calling
 * the same onViewClicked with the clicked view. unbind clears every field and listener and may run
 * only once.
 */
package br.com.pelretra.solar2.activity.max;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfigTypeSelectActivity_ViewBinding implements Unbinder {
  private ConfigTypeSelectActivity target;

  /**
   * Both button views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View btnSelectView;

  private View btnSettingView;

  public ConfigTypeSelectActivity_ViewBinding(ConfigTypeSelectActivity target) {
    // Without an explicit source, lookups start at the window's decor view, so the content layout
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigTypeSelectActivity_ViewBinding(final ConfigTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is absent or the view is of another type; the quoted string
    // names the field in that error.
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");
    target.mBtnSelect = Utils.castView(view, R.id.btnSelect, "field 'mBtnSelect'", Button.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, since it is the only thing telling this call apart
        // from the setting button's.
        target.onViewClicked(p0);
      }
    });
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSetting, "field 'mBtnSetting' and method 'onViewClicked'");
    target.mBtnSetting = Utils.castView(view, R.id.btnSetting, "field 'mBtnSetting'", Button.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    ConfigTypeSelectActivity target = this.target;
    // Calling unbind again throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle1 = null;
    target.mBtnSelect = null;
    target.mTvContent1 = null;
    target.mBtnSetting = null;
    target.headerView = null;
    target.mTvRight = null;

    // Listeners are removed before the references are dropped, so neither button calls back into
    // the released activity.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
