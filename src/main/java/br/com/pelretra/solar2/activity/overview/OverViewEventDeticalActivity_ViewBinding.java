/*
 * Connects the activity's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id, casts it into the matching target field, and gives five
 * views a debouncing listener that forwards to onViewClicked. It keeps the target and those five
 * views so that unbind can null the fields and detach the listeners. unbind may run once; a second
 * call throws.
 */
package br.com.pelretra.solar2.activity.overview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OverViewEventDeticalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings are cleared.
     */
    private OverViewEventDeticalActivity target;

    /**
     * These hold the clickable views in order: llCustomer, llOnlineQ, tvRight, ivLeft, ivAddress.
     * unbind needs them to remove the listeners, and for ivAddress this is the only reference
     * kept.
     */
    private View view7f09057d;
    private View view7f0905ae;
    private View view7f090bb4;
    private View view7f090404;
    private View view7f09036e;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView.
     */
    public OverViewEventDeticalActivity_ViewBinding(OverViewEventDeticalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OverViewEventDeticalActivity_ViewBinding(final OverViewEventDeticalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.llCustomer, "field 'mLlCustomer' and method 'onViewClicked'");
        target.mLlCustomer = Utils.castView(view, R.id.llCustomer, "field 'mLlCustomer'", LinearLayout.class);
        view7f09057d = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to the shared
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No cast is needed because the field is declared as a plain View.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        view = Utils.findRequiredView(source, R.id.llOnlineQ, "field 'mLlOnlineQ' and method 'onViewClicked'");
        target.mLlOnlineQ = Utils.castView(view, R.id.llOnlineQ, "field 'mLlOnlineQ'", LinearLayout.class);
        view7f0905ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
        view7f090bb4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are looked up and cast in one step and get no click listener.
        target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tvAlias, "field 'mTvAlias'", TextView.class);
        target.mTvTitleError = Utils.findRequiredViewAsType(source, R.id.tvTitleError, "field 'mTvTitleError'", TextView.class);
        target.mTvDeviceType = Utils.findRequiredViewAsType(source, R.id.tvDeviceType, "field 'mTvDeviceType'", TextView.class);
        target.mTvDeviceSn = Utils.findRequiredViewAsType(source, R.id.tvDeviceSn, "field 'mTvDeviceSn'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
        target.mTvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'mTvPlantName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvErrorContent = Utils.findRequiredViewAsType(source, R.id.tvErrorContent, "field 'mTvErrorContent'", TextView.class);
        target.mTvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'mTvDel'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.ivLeft, "field 'mIvLeft'", ImageView.class);
        view7f090404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivAddress only gets a listener, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.ivAddress, "method 'onViewClicked'");
        view7f09036e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and cleared first, so a second call fails the null
        // check.
        OverViewEventDeticalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mLlCustomer = null;
        target.mLine = null;
        target.mLlOnlineQ = null;
        target.mTvRight = null;
        target.mTvAlias = null;
        target.mTvTitleError = null;
        target.mTvDeviceType = null;
        target.mTvDeviceSn = null;
        target.mTvTime = null;
        target.mTvPlantName = null;
        target.mTvAddress = null;
        target.mTvErrorContent = null;
        target.mTvDel = null;
        target.mTvTitle = null;
        target.mIvLeft = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // forwarding closures.
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
        view7f0905ae.setOnClickListener(null);
        view7f0905ae = null;
        view7f090bb4.setOnClickListener(null);
        view7f090bb4 = null;
        view7f090404.setOnClickListener(null);
        view7f090404 = null;
        view7f09036e.setOnClickListener(null);
        view7f09036e = null;
    }
}
