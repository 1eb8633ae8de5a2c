/*
 * Looks up the views of the flow main screen inside a source view, casts them to their expected
 * widget types and stores them in the target activity's fields. It then routes clicks on six of
 * them to the activity's single onViewClicked handler. Each clickable view is also kept in a field
 * of this object so that unbind can later detach its listener. Every lookup is required, so the
 * content view must already hold each id, and a missing one is reported with the field name given
 * in the description string. unbind is meant to run once; a second call throws.
 */
package br.com.pelretra.solar2.activity.flow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FlowMainActivity_ViewBinding implements Unbinder {
  private FlowMainActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; the text views,
   * recycler view and header carry no listener and so need no field here.
   */
  private View view2131231181;

  private View view2131231182;

  private View view2131231187;

  private View view2131231591;

  private View view2131231593;

  private View view2131231596;

  public FlowMainActivity_ViewBinding(FlowMainActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  public FlowMainActivity_ViewBinding(final FlowMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivAddDevice, "field 'mIvAddDevice' and method 'onViewClicked'");
    target.mIvAddDevice = Utils.castView(view, R.id.ivAddDevice, "field 'mIvAddDevice'", ImageView.class);
    view2131231181 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables on the next
    // main-loop pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward the clicked view, so onViewClicked has to tell the buttons
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivRemoveYear, "field 'mIvRemoveYear' and method 'onViewClicked'");
    target.mIvRemoveYear = Utils.castView(view, R.id.ivRemoveYear, "field 'mIvRemoveYear'", ImageView.class);
    view2131231187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'mTvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddYear, "field 'mIvAddYear' and method 'onViewClicked'");
    target.mIvAddYear = Utils.castView(view, R.id.ivAddYear, "field 'mIvAddYear'", ImageView.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    view2131231591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headerView is bound as a plain View with no cast, so any widget type with that id is
    // accepted.
    target.headerView = Utils.findRequiredView(source, R.id.headerView, "field 'headerView'");
    view = Utils.findRequiredView(source, R.id.btnMyDevice, "field 'mBtnMyDevice' and method 'onViewClicked'");
    target.mBtnMyDevice = Utils.castView(view, R.id.btnMyDevice, "field 'mBtnMyDevice'", Button.class);
    view2131231593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOtherDevice, "field 'mBtnOtherDevice' and method 'onViewClicked'");
    target.mBtnOtherDevice = Utils.castView(view, R.id.btnOtherDevice, "field 'mBtnOtherDevice'", Button.class);
    view2131231596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlowMainActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's widget fields read as null, so code that touches them after
    // unbinding gets null.
    target.mIvAddDevice = null;
    target.mRecyclerView = null;
    target.mIvRemoveYear = null;
    target.mTvYear = null;
    target.mIvAddYear = null;
    target.mTvPrice = null;
    target.mBtnPay = null;
    target.headerView = null;
    target.mBtnMyDevice = null;
    target.mBtnOtherDevice = null;

    // The listeners are anonymous classes that hold the activity, so removing them drops that
    // reference from each view.
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
    view2131231593.setOnClickListener(null);
    view2131231593 = null;
    view2131231596.setOnClickListener(null);
    view2131231596 = null;
  }
}
