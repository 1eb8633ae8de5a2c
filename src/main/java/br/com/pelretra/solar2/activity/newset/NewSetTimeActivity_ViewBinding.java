/*
 * Connects NewSetTimeActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and attaches click listeners that all call the activity's single
 * onViewClicked, which tells the views apart by id. The clickable views are also kept in fields
 * here so that unbind can detach their listeners and drop every reference, after which the
 * activity's view fields are null.
 */
package br.com.pelretra.solar2.activity.newset;

import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewSetTimeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private NewSetTimeActivity target;
    /**
     * Each of these fields holds one clickable view only so that its listener can be removed in
     * unbind.
     */
    private View view7f090bb4;
    private View view7f0909ed;
    private View view7f0909ee;
    private View view7f090404;
    private View view7f0900d5;

    public NewSetTimeActivity_ViewBinding(NewSetTimeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, as the activity does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public NewSetTimeActivity_ViewBinding(final NewSetTimeActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is missing from the layout or the view has the
        // wrong type. A renamed or removed view therefore fails here rather than later as a null
        // field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AutoFitTextView.class);
        // The same View object is cast into the field, cached for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tvRight, "field 'mTvRight'", AutoFitTextView.class);
        view7f090bb4 = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'mTvTitle1'", TextView.class);
        target.mTvNoteTitle1 = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle1, "field 'mTvNoteTitle1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvContent1, "field 'mTvContent1' and method 'onViewClicked'");
        target.mTvContent1 = Utils.castView(view, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
        view7f0909ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvReadContent1 = Utils.findRequiredViewAsType(source, R.id.tvReadContent1, "field 'mTvReadContent1'", TextView.class);
        target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'mTvTitle2'", TextView.class);
        target.mTvNoteTitle2 = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle2, "field 'mTvNoteTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvContent2, "field 'mTvContent2' and method 'onViewClicked'");
        target.mTvContent2 = Utils.castView(view, R.id.tvContent2, "field 'mTvContent2'", TextView.class);
        view7f0909ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvReadContent2 = Utils.findRequiredViewAsType(source, R.id.tvReadContent2, "field 'mTvReadContent2'", TextView.class);
        // ivLeft and btnOK get listeners but no activity field, since the activity only reacts to
        // their clicks.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
        view7f090404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOK, "method 'onViewClicked'");
        view7f0900d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewSetTimeActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvTitle1 = null;
        target.mTvNoteTitle1 = null;
        target.mTvContent1 = null;
        target.mTvReadContent1 = null;
        target.mTvTitle2 = null;
        target.mTvNoteTitle2 = null;
        target.mTvContent2 = null;
        target.mTvReadContent2 = null;

        // Removing the listeners matters because the anonymous listeners hold the activity. Views
        // that outlive this binding would otherwise keep it reachable.
        view7f090bb4.setOnClickListener(null);
        view7f090bb4 = null;
        view7f0909ed.setOnClickListener(null);
        view7f0909ed = null;
        view7f0909ee.setOnClickListener(null);
        view7f0909ee = null;
        view7f090404.setOnClickListener(null);
        view7f090404 = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
    }
}
