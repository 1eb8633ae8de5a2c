/*
 * Binds the views of LoginActivityV2's layout into its fields and routes clicks on six of them to
 * onViewClicked through DebouncingOnClickListener. Each clickable view is also kept in a field
 * here so that unbind can detach its listener later. unbind nulls the activity's fields and
 * listeners, and a second call throws.
 */
package br.com.pelretra.solar2.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivityV2_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and later unbind calls check it to detect an
   * already cleared binding.
   */
  private LoginActivityV2 target;

  private View etUsernameView;
  private View flCancelView;
  private View btnLoginView;
  private View retrievePasswordView;
  private View tvRegisterView;
  /**
   * cl_tool has no field on the activity, so this is the only reference used to detach its click
   * listener.
   */
  private View clToolView;

  public LoginActivityV2_ViewBinding(LoginActivityV2 target) {
    // Uses the window's decor view as the root, so views are looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivityV2_ViewBinding(final LoginActivityV2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so layout changes must keep
    // every id bound here. The description text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'etUsername' and method 'onViewClicked'");
    target.etUsername = Utils.castView(view, R.id.et_username, "field 'etUsername'", EditText.class);
    etUsernameView = view;
    // The debouncing wrapper drops clicks that arrive too soon after another, which avoids
    // duplicate logins or navigations from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCancel, "field 'flCancel' and method 'onViewClicked'");
    target.flCancel = Utils.castView(view, R.id.flCancel, "field 'flCancel'", RelativeLayout.class);
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have fields but no click handler are found and cast in one step, and they need no
    // saved reference for unbinding.
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrieve_password, "field 'retrievePassword' and method 'onViewClicked'");
    target.retrievePassword = Utils.castView(view, R.id.retrieve_password, "field 'retrievePassword'", TextView.class);
    retrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivConfigTool = Utils.findRequiredViewAsType(source, R.id.iv_config_tool, "field 'ivConfigTool'", ImageView.class);
    target.tvConfigTool = Utils.findRequiredViewAsType(source, R.id.tv_config_tool, "field 'tvConfigTool'", TextView.class);
    target.mRecyclerViewHis = Utils.findRequiredViewAsType(source, R.id.recyclerViewHis, "field 'mRecyclerViewHis'", RecyclerView.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.clAll, "field 'clAll'", ConstraintLayout.class);
    // Only a click handler is bound to this view, which is why its description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.cl_tool, "method 'onViewClicked'");
    clToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.etUsername = null;
    target.flCancel = null;
    target.rlUsername = null;
    target.etPassword = null;
    target.rlPassword = null;
    target.btnLogin = null;
    target.retrievePassword = null;
    target.tvRegister = null;
    target.ivConfigTool = null;
    target.tvConfigTool = null;
    target.mRecyclerViewHis = null;
    target.clAll = null;

    // Listeners are removed from the saved views so they no longer hold a reference to the
    // activity after unbinding.
    etUsernameView.setOnClickListener(null);
    etUsernameView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    retrievePasswordView.setOnClickListener(null);
    retrievePasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    clToolView.setOnClickListener(null);
    clToolView = null;
  }
}
