/*
 * Connects DeviceOneSelectActivity's annotated fields to views found under a source view, and
 * routes clicks on btnSelect and btnFinish to its onViewClicked. The one-argument constructor uses
 * the window's decor view as that source. unbind clears the fields and listeners and may run only
 * once.
 */
package br.com.pelretra.solar2.activity.v2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceOneSelectActivity_ViewBinding implements Unbinder {
    private DeviceOneSelectActivity target;

    private View viewBtnSelect;
    private View viewBtnFinish;

    public DeviceOneSelectActivity_ViewBinding(DeviceOneSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceOneSelectActivity_ViewBinding(final DeviceOneSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent or the view has the wrong type; the
        // description string names the field in that error.
        target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'mTvLine'", TextView.class);

        View btnSelect = Utils.findRequiredView(source, R.id.btnSelect, "field 'mBtnSelect' and method 'onViewClicked'");

        target.mBtnSelect = Utils.castView(btnSelect, R.id.btnSelect, "field 'mBtnSelect'", Button.class);

        viewBtnSelect = btnSelect;

        // The debouncing listener ignores repeat clicks in quick succession, then calls the shared
        // onViewClicked, which switches on the view ID.
        btnSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View btnFinish = Utils.findRequiredView(source, R.id.btnFinish, "field 'mBtnFinish' and method 'onViewClicked'");

        target.mBtnFinish = Utils.castView(btnFinish, R.id.btnFinish, "field 'mBtnFinish'", Button.class);
        viewBtnFinish = btnFinish;
        btnFinish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    }

    @Override
    public void unbind() {
        DeviceOneSelectActivity target = this.target;
        // A second call throws, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLine = null;
        target.mBtnSelect = null;
        target.mBtnFinish = null;
        target.headerView = null;

        // Clearing the listeners drops the anonymous listeners that still reference the activity.
        viewBtnSelect.setOnClickListener(null);
        viewBtnSelect = null;

        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
    }
}
