/*
 * Binds PlantDeviceListV3Activity's view fields by resource id and wires three image buttons to
 * its onViewClicked handler, then undoes both in unbind. The clickable views are kept in their own
 * fields because unbind still needs them to remove the listeners after the activity's fields have
 * been nulled. A binding can be unbound only once.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PlantDeviceListV3Activity_ViewBinding implements Unbinder {
  private PlantDeviceListV3Activity target;

  private View ivLeftView;

  private View ivRightView;

  private View ivSearchView;

  /**
   * Without a source view, lookups use the window's decor view, so the activity's layout must
   * already be in place.
   */
  public PlantDeviceListV3Activity_ViewBinding(PlantDeviceListV3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantDeviceListV3Activity_ViewBinding(final PlantDeviceListV3Activity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    View view;
    // Each clickable view is looked up, cast to ImageView, remembered and given a
    // DebouncingOnClickListener that forwards to onViewClicked; Butter Knife's debouncing ignores
    // rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", LinearLayout.class);
    // mVContainerSearch is bound as a plain View with no type cast.
    target.mVContainerSearch = Utils.findRequiredView(source, R.id.vContainerSearch, "field 'mVContainerSearch'");
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlantDeviceListV3Activity target = this.target;
    // Nulling target first means a second unbind throws IllegalStateException rather than clearing
    // everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mHeaderView = null;
    target.mVContainerSearch = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mRecyclerView = null;
    target.swipeRefresh = null;

    // Removing the listeners stops these views from calling into the activity after it is
    // released.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
