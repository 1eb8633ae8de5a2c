/*
 * Binds the views of `PlantListFragment`'s layout to its fields and sends taps on four of those
 * views to its `DetailAndTable` method. The constructor looks up each view by id under `source`,
 * casting where the field has a specific type, and attaches a debounced click listener to each
 * clickable view. `unbind` reverses this: it clears every field on the target and detaches the
 * listeners. `unbind` may run only once per binding, after the constructor has completed.
 */
package br.com.pelretra.solar2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class PlantListFragment_ViewBinding implements Unbinder {
    /**
     * Target fragment, held until `unbind`; a null value means the bindings have already been
     * cleared.
     */
    private PlantListFragment target;

    /**
     * Each of these four fields stores a view that has a click listener, kept only so `unbind` can
     * detach the listener later.
     */
    private View view7f0905c6;
    private View view7f09039e;
    private View view7f09029b;
    private View view7f090e27;

    public PlantListFragment_ViewBinding(final PlantListFragment target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if the id is not under `source`; the quoted text names the
        // field in that error, so a layout missing `headerView` fails here, at bind time.
        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
        // `findRequiredViewAsType` also casts the found view, so a layout that uses a different
        // widget type for this id fails at binding rather than later.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_Data_container, "field 'mDataContainer'", LinearLayout.class);
        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
        target.ivTable = Utils.findRequiredViewAsType(source, R.id.ivTable, "field 'ivTable'", ImageView.class);
        // The view is looked up once, then used for both the field and the click listener, so both
        // refer to the same widget.
        view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'DetailAndTable'");
        target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        view7f0905c6 = view;
        // Butterknife's debouncing listener ignores repeat taps that arrive before it re-enables
        // itself, so a quick double tap reaches `DetailAndTable` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so `DetailAndTable` can tell which of the four
                // sources fired.
                target.DetailAndTable(p0);
            }
        });
        target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rvSort, "field 'mRvSort'", RecyclerView.class);
        target.llTableGroup = Utils.findRequiredViewAsType(source, R.id.ll_table_group, "field 'llTableGroup'", LinearLayout.class);
        target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RecyclerView.class);
        target.rvTable = Utils.findRequiredViewAsType(source, R.id.rvTable, "field 'rvTable'", RecyclerView.class);
        target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rvDetail, "field 'rvDetail'", RecyclerView.class);
        target.mTvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'mTvPlantName'", TextView.class);
        target.mTvEtotal = Utils.findRequiredViewAsType(source, R.id.tv_eTotal, "field 'mTvEtotal'", TextView.class);
        target.nTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_currentNum, "field 'nTvCurrentNum'", TextView.class);
        target.mTvEtoday = Utils.findRequiredViewAsType(source, R.id.tv_ele_today, "field 'mTvEtoday'", TextView.class);
        target.mTvEtodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_profit_today_data, "field 'mTvEtodayMoney'", TextView.class);
        target.mTvEtotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_profit_data, "field 'mTvEtotalMoney'", TextView.class);
        target.mTvCurrentPac = Utils.findRequiredViewAsType(source, R.id.tv_currentPac_data, "field 'mTvCurrentPac'", TextView.class);
        target.mTvNominalPower = Utils.findRequiredViewAsType(source, R.id.tv_totalPac_data, "field 'mTvNominalPower'", TextView.class);
        target.mTvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'mTvMoneyUnit'", TextView.class);
        target.tv_profit_day = Utils.findRequiredViewAsType(source, R.id.tv_profit_day, "field 'tv_profit_day'", TextView.class);
        target.srlPull = Utils.findRequiredViewAsType(source, R.id.srlPull, "field 'srlPull'", SwipeRefreshLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // `llEmptyView` is bound as a plain `View` with no cast, so any widget type with this id
        // is accepted.
        target.llEmptyView = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView'");
        // `ivDelete` is both a field and a tap source, and it routes to the same handler as
        // `llSearch`.
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'DetailAndTable'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        view7f09039e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.DetailAndTable(p0);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        // `R.id.fragment` is bound only for its click; the target has no field for it, so only
        // `view7f09029b` keeps the reference.
        view = Utils.findRequiredView(source, R.id.fragment, "method 'DetailAndTable'");
        view7f09029b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.DetailAndTable(p0);
            }
        });
        // `R.id.view_click` is also click-only, the fourth view routed to `DetailAndTable`.
        view = Utils.findRequiredView(source, R.id.view_click, "method 'DetailAndTable'");
        view7f090e27 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.DetailAndTable(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlantListFragment target = this.target;
        // Calling `unbind` a second time fails here instead of dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above also trips if a later step
        // throws and `unbind` is retried.
        this.target = null;

        // Nulling these fields drops the fragment's references to the old view hierarchy, so it
        // can be collected after the view is destroyed.
        target.headerView = null;
        target.mAppBarLayout = null;
        target.mDataContainer = null;
        target.ivDetail = null;
        target.ivTable = null;
        target.llSearch = null;
        target.mRvSort = null;
        target.llTableGroup = null;
        target.mRvTitle = null;
        target.rvTable = null;
        target.rvDetail = null;
        target.mTvPlantName = null;
        target.mTvEtotal = null;
        target.nTvCurrentNum = null;
        target.mTvEtoday = null;
        target.mTvEtodayMoney = null;
        target.mTvEtotalMoney = null;
        target.mTvCurrentPac = null;
        target.mTvNominalPower = null;
        target.mTvMoneyUnit = null;
        target.tv_profit_day = null;
        target.srlPull = null;
        target.coordinatorLayout = null;
        target.llEmptyView = null;
        target.ivDelete = null;
        target.tvSearch = null;

        // Each listener is removed before its field is cleared, because the anonymous listeners
        // capture `target` and would otherwise keep the fragment reachable from the views.
        view7f0905c6.setOnClickListener(null);
        view7f0905c6 = null;
        view7f09039e.setOnClickListener(null);
        view7f09039e = null;
        view7f09029b.setOnClickListener(null);
        view7f09029b = null;
        view7f090e27.setOnClickListener(null);
        view7f090e27 = null;
    }
}
