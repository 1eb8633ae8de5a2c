/*
 * Connects FlowInvoiceActivity to its layout views. The one-argument constructor uses the window's
 * decor view as the search root. The two-argument constructor looks up each view by id, casts it
 * and stores it into the activity's package-visible fields. The two checkboxes and the finish
 * button also get debounced click listeners that forward to the activity's onViewClicked. Those
 * three views are kept in fields so unbind can detach their listeners; unbind can succeed only
 * once.
 */
package br.com.pelretra.solar2.activity.flow;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlowInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which is how a second unbind is detected.
   */
  private FlowInvoiceActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f090110;

  private View view7f090111;

  private View view7f0900cd;

  public FlowInvoiceActivity_ViewBinding(FlowInvoiceActivity target) {
    // The decor view is the root of the whole window, so this must run after setContentView for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public FlowInvoiceActivity_ViewBinding(final FlowInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.cbIsInvoice, "field 'mCbIsInvoice' and method 'onViewClicked'");
    target.mCbIsInvoice = Utils.castView(view, R.id.cbIsInvoice, "field 'mCbIsInvoice'", CheckBox.class);
    view7f090110 = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbNoInvoice, "field 'mCbNoInvoice' and method 'onViewClicked'");
    target.mCbNoInvoice = Utils.castView(view, R.id.cbNoInvoice, "field 'mCbNoInvoice'", CheckBox.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'mEtCompany'", EditText.class);
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'mEtContact'", EditText.class);
    target.mEtTaxID = Utils.findRequiredViewAsType(source, R.id.etTaxID, "field 'mEtTaxID'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'mEtNote'", EditText.class);
    target.mLlInvoiceContainer = Utils.findRequiredViewAsType(source, R.id.llInvoiceContainer, "field 'mLlInvoiceContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btnFinish, "field 'mBtnFinish'", Button.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'mTvNote'", TextView.class);
    // The header is stored as a plain View, so no cast is needed.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
  }

  @Override
  public void unbind() {
    FlowInvoiceActivity target = this.target;
    // A second call fails here because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbIsInvoice = null;
    target.mCbNoInvoice = null;
    target.mEtCompany = null;
    target.mEtContact = null;
    target.mEtTaxID = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mEtNote = null;
    target.mLlInvoiceContainer = null;
    target.mBtnFinish = null;
    target.mTvNote = null;
    target.headerView = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
