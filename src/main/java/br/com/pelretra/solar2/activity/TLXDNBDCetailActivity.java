package br.com.pelretra.solar2.activity;

import android.os.Bundle;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.v2.TLXHNoBDCMainActivity;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail of a TLX inverter without BDC (a tlx whose type2 is not 0), as the device lists open
 * it with the device extras (id, datalogSn, deviceAilas ...). The screen itself is the TLX main
 * screen, TLXHNoBDCMainActivity; this one adds what the lists' detail screens share: the title
 * follows a rename, and a deleted device closes the screen.
 */
public class TLXDNBDCetailActivity extends TLXHNoBDCMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg event) {
        setHeaderTitle(findViewById(R.id.headerView), event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg event) {
        finish();
    }
}
