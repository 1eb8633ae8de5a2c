/*
 * Binds twelve views of OssJKDeviceList3Activity found under a source view and stores them in its
 * fields. Clicks on the list icon, table icon, search row and status row all go to the single
 * onClick, which has to tell them apart by view id. The one-argument constructor uses the window's
 * decor view, so the content view must already be set. unbind nulls every bound field, detaches
 * the four listeners, and throws IllegalStateException if called again.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OssJKDeviceList3Activity_ViewBinding implements Unbinder {
    private OssJKDeviceList3Activity target;

    /**
     * Only the four clickable views are kept; the rest need no cleanup beyond nulling the target's
     * fields.
     */
    private View ivListView;
    private View ivTableView;
    private View llSearchView;
    private View llStatusView;

    /**
     * Takes the decor view as the search root, so every id is looked up across the whole window.
     */
    public OssJKDeviceList3Activity_ViewBinding(OssJKDeviceList3Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OssJKDeviceList3Activity_ViewBinding(final OssJKDeviceList3Activity target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");

        // castView checks that the found view is an ImageView and throws with the field name if
        // not, so a layout change to another widget type fails at bind time rather than later.
        View ivListView = Utils.findRequiredView(source, R.id.ivList, "field 'mIvList' and method 'onClick'");
        target.mIvList = Utils.castView(ivListView, R.id.ivList, "field 'mIvList'", ImageView.class);
        this.ivListView = ivListView;
        // Each listener captures target, which is why the constructor parameter is final; the
        // debouncing wrapper lets only one click of a quick burst through.
        ivListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View ivTableView = Utils.findRequiredView(source, R.id.ivTable, "field 'mIvTable' and method 'onClick'");
        target.mIvTable = Utils.castView(ivTableView, R.id.ivTable, "field 'mIvTable'", ImageView.class);
        this.ivTableView = ivTableView;
        ivTableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        View llSearchView = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(llSearchView, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        this.llSearchView = llSearchView;
        llSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rvSort, "field 'mRvSort'", RecyclerView.class);

        target.mTvStatusType = Utils.findRequiredViewAsType(source, R.id.tvStatusType, "field 'mTvStatusType'", AutoFitTextView.class);

        target.mTvStatusCount = Utils.findRequiredViewAsType(source, R.id.tvStatusCount, "field 'mTvStatusCount'", AutoFitTextView.class);

        View llStatusView = Utils.findRequiredView(source, R.id.llStatus, "field 'mLlStatus' and method 'onClick'");
        target.mLlStatus = Utils.castView(llStatusView, R.id.llStatus, "field 'mLlStatus'", LinearLayout.class);
        this.llStatusView = llStatusView;
        llStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // ll_Main is stored as a plain View with no cast, so a widget of any type with this id
        // binds.
        target.ll_Main = Utils.findRequiredView(source, R.id.ll_Main, "field 'll_Main'");

        target.mRvMainHeader = Utils.findRequiredViewAsType(source, R.id.rvMainHeader, "field 'mRvMainHeader'", RecyclerView.class);

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);

        target.mRvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'mRvMain'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OssJKDeviceList3Activity target = this.target;
        // Nulling target before the fields makes a second unbind fail fast instead of clearing an
        // already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.mIvList = null;
        target.mIvTable = null;
        target.llSearch = null;
        target.mRvSort = null;
        target.mTvStatusType = null;
        target.mTvStatusCount = null;
        target.mLlStatus = null;
        target.ll_Main = null;
        target.mRvMainHeader = null;
        target.mRvList = null;
        target.mRvMain = null;

        // Listeners are dropped after the fields, through the copies kept in this object, since
        // the activity's own references are already null here.
        ivListView.setOnClickListener(null);
        ivListView = null;
        ivTableView.setOnClickListener(null);
        ivTableView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        llStatusView.setOnClickListener(null);
        llStatusView = null;
    }
}
