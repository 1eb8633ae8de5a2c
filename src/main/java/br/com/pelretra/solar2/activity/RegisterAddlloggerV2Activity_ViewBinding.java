/*
 * Connects the activity's annotated fields and click handler to its layout, in the form
 * ButterKnife expects. The constructor looks up each view by id, assigns it to the activity field,
 * and attaches a debouncing listener to ivLeft, tvRight, ll_scan and btnNext, all of which forward
 * to onViewClicked. The listener views are also held here, because ll_scan and btnNext have no
 * activity field. unbind reverses all of this and may run only once.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterAddlloggerV2Activity_ViewBinding implements Unbinder {
    private RegisterAddlloggerV2Activity target;

    private View ivLeftView;
    private View btnNextView;
    private View tvRightView;
    private View llScanView;

    /**
     * Uses the window's decor view as the search root, so it must run after setContentView, as
     * onCreate does.
     */
    public RegisterAddlloggerV2Activity_ViewBinding(RegisterAddlloggerV2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterAddlloggerV2Activity_ViewBinding(final RegisterAddlloggerV2Activity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is absent or has the wrong type, and the quoted
        // text names the member in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AutoFitTextView.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap on btnNext does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", AutoFitTextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", LinearLayout.class);
        target.etInputSn = Utils.findRequiredViewAsType(source, R.id.et_input_sn, "field 'etInputSn'", EditText.class);
        target.etComponentPower = Utils.findRequiredViewAsType(source, R.id.et_component_power, "field 'etComponentPower'", EditText.class);
        // ll_scan and btnNext only get a listener; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
        llScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterAddlloggerV2Activity target = this.target;
        // A second unbind throws; clearing target first marks this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.headerView = null;
        target.etInputSn = null;
        target.etComponentPower = null;

        // Listeners are removed so that the views no longer hold references back to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llScanView.setOnClickListener(null);
        llScanView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
