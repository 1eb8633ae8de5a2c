/*
 * Looks up every view that GoogleMapActivity's @BindView fields name in one root view, by default
 * the window's decor view, and stores them in those fields. The back arrow, confirm text, search
 * box and reset icon get debouncing click listeners that all call the activity's onViewClicked,
 * which dispatches on the view id. unbind nulls each field, detaches the four listeners and throws
 * if called again. A layout missing any of these ids makes the constructor throw.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoogleMapActivity_ViewBinding implements Unbinder {
  private GoogleMapActivity target;

  private View ivLeftView;

  private View tvRightView;

  private View flSearchView;

  private View ivResetView;

  public GoogleMapActivity_ViewBinding(GoogleMapActivity target) {
    // The activity's content view must already be set, as onCreate does before ButterKnife.bind,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleMapActivity_ViewBinding(final GoogleMapActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
    View view;
    // One lookup serves both the typed field and the listener; the found view is also kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
    target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
    ivLeftView = view;
    // Rapid repeat clicks are collapsed into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored in fields; the activity sets no listeners on them through this
    // binding.
    target.mRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'mRelativeLayout1'", RelativeLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", LinearLayout.class);
    target.mIvCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'mIvCenter'", ImageView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.flSearch, "field 'mFlSearch' and method 'onViewClicked'");
    target.mFlSearch = Utils.castView(view, R.id.flSearch, "field 'mFlSearch'", FrameLayout.class);
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'mLlSearch'", LinearLayout.class);
    target.mPoiSugRV = Utils.findRequiredViewAsType(source, R.id.poiSugRV, "field 'mPoiSugRV'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", SearchView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'mBtnSearch'", Button.class);
    view = Utils.findRequiredView(source, R.id.ivReset, "field 'mIvReset' and method 'onViewClicked'");
    target.mIvReset = Utils.castView(view, R.id.ivReset, "field 'mIvReset'", ImageView.class);
    ivResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvMarker is the text view that the activity's geocoding and search-result handlers write
    // the address into.
    target.mTvMarker = Utils.findRequiredViewAsType(source, R.id.tvMarker, "field 'mTvMarker'", AutoFitTextView.class);
  }

  @Override
  public void unbind() {
    GoogleMapActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLeft = null;
    target.mTvRight = null;
    target.mRelativeLayout1 = null;
    target.mHeaderView = null;
    target.mIvCenter = null;
    target.mEtContent = null;
    target.mFlSearch = null;
    target.mLlSearch = null;
    target.mPoiSugRV = null;
    target.mEtSearch = null;
    target.mSearch = null;
    target.mBtnSearch = null;
    target.mIvReset = null;
    target.mTvMarker = null;

    // The four views with listeners are kept in their own fields, so their listeners can still be
    // removed after the activity's fields have been set to null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    ivResetView.setOnClickListener(null);
    ivResetView = null;
  }
}
