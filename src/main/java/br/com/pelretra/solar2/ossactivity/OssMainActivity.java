/*
 * Works as a menu: each tap in onViewClicked either starts another screen directly or, for the
 * customer entry, starts a picker for a result that onActivityResult turns into a login as the
 * chosen user. Besides the bound header, the only state is the request code that ties the picker's
 * answer to that login. The device and tools entries read installer data held elsewhere
 * (OssShowColUtil.ossShowCol and Cons.mOssLoginBean), so both must be loaded before those taps.
 */
package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.ToolsV1Activity;
import br.com.pelretra.solar2.activity.order.ServerOrderMainActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssAddPlantActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssBatchOperationActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssJKDeviceList3Activity;
import br.com.pelretra.solar2.ossactivity.v3.OssPlantListActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.oss.OssShowColUtil;
import br.com.pelretra.solar2.util.v2.LogoutUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The installer's home, opened by the installer login: device management (the inverter table
 * with the installer's columns), opening a customer's account as that user, one-click add, adding
 * a plant, the plant list (edit), work orders, batch operation, the tools of the login's user
 * type and log out.
 */
public class OssMainActivity extends DemoBase {
    /**
     * Request code of the customer picker; onActivityResult acts only on answers carrying it.
     */
    private static final int REQUEST_USER = 301;

    @BindView(R.id.headerView)
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_main);
        ButterKnife.bind(this);
        setHeaderTitle(headerView, getString(R.string.oss_main_title));
    }

    @OnClick({R.id.tvDeviceManage, R.id.tvCustomer, R.id.tvBatchOperation, R.id.tvLogout,
            R.id.tvOneClickAdd, R.id.tvAddPlant, R.id.tvPlants, R.id.tvWorkOrders, R.id.tvTools})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvDeviceManage) {
            // The installer's inverter column setting is held as text in OssShowColUtil.ossShowCol
            // and is turned into an int by OssUtils.stringToInt before it goes to the device list.
            OssJKDeviceList3Activity.actionStart(this, 1, OssUtils.stringToInt(OssShowColUtil.ossShowCol.getDm_invapp()));
        } else if (id == R.id.tvCustomer) {
            Intent intent = new Intent(this, OssGetUserOrPlantActivity.class);
            // The type extra selects the picker's mode, and the picker's answer comes back through
            // onActivityResult with REQUEST_USER.
            intent.putExtra("type", 0);
            startActivityForResult(intent, REQUEST_USER);
        } else if (id == R.id.tvBatchOperation) {
            jumpTo(OssBatchOperationActivity.class, false);
        } else if (id == R.id.tvLogout) {
            LogoutUtil.logout(this);
        } else if (id == R.id.tvOneClickAdd) {
            jumpTo(OssOnclickToAddActivity.class, false);
        } else if (id == R.id.tvAddPlant) {
            jumpTo(OssAddPlantActivity.class, false);
        } else if (id == R.id.tvPlants) {
            jumpTo(OssPlantListActivity.class, false);
        } else if (id == R.id.tvWorkOrders) {
            jumpTo(ServerOrderMainActivity.class, false);
        } else if (id == R.id.tvTools) {
            Intent intent = new Intent(this, ToolsV1Activity.class);
            // The tools screen gets the user type of the current login, so Cons.mOssLoginBean must
            // be non-null when this entry is tapped.
            intent.putExtra("type", Cons.mOssLoginBean.getUserType());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen customer's account opens as that user (the main screen, Constant.isOss2Server).
        if (requestCode == REQUEST_USER && data != null) {
            MyUtils.ossUserLogin(this, data.getStringExtra("username"), data.getStringExtra("serverId"));
        }
    }
}
