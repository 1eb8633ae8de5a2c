/*
 * Finds the views of OssJKDeviceAddActivity under a source view, checks their types and stores
 * them in its fields, and sends clicks on the user row, plant row and scan button to
 * onViewClicked, which tells them apart by view id. The one-argument constructor takes the
 * window's decor view as source, so it must run after setContentView. unbind clears the fields and
 * listeners and works once; a second call throws IllegalStateException.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OssJKDeviceAddActivity_ViewBinding implements Unbinder {
    private OssJKDeviceAddActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners; the target's
     * fields are nulled first, so these copies are the only handles left by then.
     */
    private View llUserView;
    private View llPlantView;
    private View btnScanView;

    public OssJKDeviceAddActivity_ViewBinding(OssJKDeviceAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OssJKDeviceAddActivity_ViewBinding(final OssJKDeviceAddActivity target, View source) {
        this.target = target;

        target.mTvStationUser = Utils.findRequiredViewAsType(source, R.id.tvStation_User, "field 'mTvStationUser'", AutoFitTextView.class);

        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        View llUserView = Utils.findRequiredView(source, R.id.llUser, "field 'mLlUser' and method 'onViewClicked'");
        target.mLlUser = Utils.castView(llUserView, R.id.llUser, "field 'mLlUser'", LinearLayout.class);
        this.llUserView = llUserView;
        // DebouncingOnClickListener ignores further clicks until its pending re-enable runs on the
        // main thread, so a quick double tap reaches onViewClicked only once.
        llUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mTvStationStation = Utils.findRequiredViewAsType(source, R.id.tvStation_Station, "field 'mTvStationStation'", AutoFitTextView.class);

        View llPlantView = Utils.findRequiredView(source, R.id.llPlant, "field 'mLlPlant' and method 'onViewClicked'");
        target.mLlPlant = Utils.castView(llPlantView, R.id.llPlant, "field 'mLlPlant'", LinearLayout.class);
        this.llPlantView = llPlantView;
        llPlantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mEtSerialNumber = Utils.findRequiredViewAsType(source, R.id.etSerialNumber, "field 'mEtSerialNumber'", EditText.class);
        target.mEtCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'mEtCheckCode'", EditText.class);

        View btnScanView = Utils.findRequiredView(source, R.id.btnScan, "field 'mBtnScan' and method 'onViewClicked'");
        target.mBtnScan = Utils.castView(btnScanView, R.id.btnScan, "field 'mBtnScan'", Button.class);
        this.btnScanView = btnScanView;
        btnScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    }

    @Override
    public void unbind() {
        OssJKDeviceAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStationUser = null;
        target.mLlUser = null;
        target.mTvStationStation = null;
        target.mLlPlant = null;
        target.mEtSerialNumber = null;
        target.mEtCheckCode = null;
        target.mBtnScan = null;
        target.headerView = null;

        // Removing the listeners stops the views from holding the anonymous classes, which
        // reference the activity.
        llUserView.setOnClickListener(null);
        llUserView = null;
        llPlantView.setOnClickListener(null);
        llPlantView = null;
        btnScanView.setOnClickListener(null);
        btnScanView = null;
    }
}
