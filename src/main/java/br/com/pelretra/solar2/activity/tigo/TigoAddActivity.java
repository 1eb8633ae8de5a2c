/*
 * Starts adding optimisers to the plant carried by the sticky TigoJumpBean. With the Tigo button
 * it checks the entered Tigo login on the server and, if panels come back, posts them sticky and
 * opens TigoAddInvActivity. With the other button it fetches the plant's device list, turns each
 * device's serial into a TigoSelectInvBean, posts that list sticky and opens TigoInvActivity. Both
 * paths pass the plantId in the intent. Both show a loading dialog that every callback dismisses.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.DeviceTotalBean;
import br.com.pelretra.solar2.bean.tigo.TigoAddAuthBean;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.bean.tigo.TigoSelectInvBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增优化设备: a plant without optimisers gets Tigo optimisers (the panels of a Tigo account,
 * TigoAddInvActivity) or the maker's own (inverter, then strings: TigoInvActivity).
 */
public class TigoAddActivity extends DemoBase {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvPlant)
    TextView mTvPlant;
    @BindView(R.id.etTigoUser)
    EditText mEtTigoUser;
    @BindView(R.id.etTigoPwd)
    EditText mEtTigoPwd;

    /**
     * Stays null until the sticky event arrives; while it is null, both buttons do nothing.
     */
    private TigoJumpBean mTigoJumpBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_add);
        ButterKnife.bind(this);
        // The sticky TigoJumpBean (posted by the plant's menu) arrives during register().
        EventBus.getDefault().register(this);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.tigo_add_title));
        // Works because the sticky bean was delivered during register() above; without one, the
        // plant field keeps its layout text.
        if (mTigoJumpBean != null) {
            mTvPlant.setText(mTigoJumpBean.getPlantName());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventJumpBean(TigoJumpBean tigoJumpBean) {
        // Only a non-null bean replaces the stored one.
        if (null != tigoJumpBean) {
            mTigoJumpBean = tigoJumpBean;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering releases the activity from the bus once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnTigo, R.id.btnOwn})
    public void onViewClicked(View view) {
        // Both actions need the plant id, so nothing happens without a received bean.
        if (mTigoJumpBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnTigo:
                // The Tigo path needs both a user name and a password filled in.
                if (isEmpty(mEtTigoUser, mEtTigoPwd)) {
                    return;
                }
                authorize();
                break;
            case R.id.btnOwn:
                getInverters();
                break;
        }
    }

    /** Checks the Tigo account; its panels go on (sticky TigoAddAuthBean) to TigoAddInvActivity. */
    private void authorize() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postTigoAuthorization(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", mTigoJumpBean.getPlantId());
                // The user name is trimmed but the password is sent exactly as typed, so spaces in
                // it stay.
                params.put("userName", mEtTigoUser.getText().toString().trim());
                params.put("password", mEtTigoPwd.getText().toString());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    // A reply that fails to parse is only logged: the dialog is already gone and
                    // no toast is shown.
                    TigoAddAuthBean bean = new Gson().fromJson(json, TigoAddAuthBean.class);
                    // There are three outcomes: a result other than 1 shows the server's message;
                    // a success with no panels shows tigo_no_panel; otherwise the flow moves on.
                    if (bean.getResult() != 1) {
                        toast(bean.getMsg());
                    } else if (bean.getObj() == null || bean.getObj().isEmpty()) {
                        toast(R.string.tigo_no_panel);
                    } else {
                        // The bean is posted before the next screen starts, so that screen can
                        // receive it as a sticky event.
                        EventBus.getDefault().postSticky(bean);
                        Intent intent = new Intent(mContext, TigoAddInvActivity.class);
                        intent.putExtra("plantId", mTigoJumpBean.getPlantId());
                        jumpTo(intent, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.all_failed);
            }
        });
    }

    /** The plant's devices, to choose the one the own optimisers sit on (TigoInvActivity). */
    private void getInverters() {
        Mydialog.Show(this);
        GetUtil.getParams(Urlsutil.getAllDeviceListNew(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", mTigoJumpBean.getPlantId());
                // An empty content value is sent with the plant id.
                params.put("content", "");
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    DeviceTotalBean bean = new Gson().fromJson(json, DeviceTotalBean.class);
                    // Only each device's serial number is carried over into the selection list.
                    ArrayList<TigoSelectInvBean> list = new ArrayList<>();
                    if (bean.getDeviceList() != null) {
                        for (ShineDeviceBean device : bean.getDeviceList()) {
                            TigoSelectInvBean inv = new TigoSelectInvBean();
                            inv.setInvSn(device.getDeviceSn());
                            list.add(inv);
                        }
                    }
                    // A missing or empty device list stops here with tigo_no_inverter, and no
                    // screen is opened.
                    if (list.isEmpty()) {
                        toast(R.string.tigo_no_inverter);
                        return;
                    }
                    // EventBus keeps sticky events by class, so this ArrayList replaces any
                    // earlier sticky ArrayList.
                    EventBus.getDefault().postSticky(list);
                    Intent intent = new Intent(mContext, TigoInvActivity.class);
                    intent.putExtra("plantId", mTigoJumpBean.getPlantId());
                    intent.putExtra("plantName", mTigoJumpBean.getPlantName());
                    jumpTo(intent, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                // Both request paths report failure with the same generic toast.
                Mydialog.Dismiss();
                toast(R.string.all_failed);
            }
        });
    }
}
