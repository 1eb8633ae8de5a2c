/*
 * Shows the six registers 5010~5015 through MaxDataRows, using the same sticky-event path as the
 * other data pages. The grid is built first, then the EventBus registration hands over the last
 * posted bean.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.os.Bundle;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.max.MaxContentAdapter;
import br.com.pelretra.solar2.bean.max.MaxDataBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The battery of a TLX-H: charge, health, cell voltages, temperature and cycles. Input registers
 * 5010~5015, read by TLXToolMainActivity (sticky MaxDataBean).
 */
public class TLXHBattryActivity extends DemoBase {
    private static final int FIRST = 5010;
    private MaxContentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = MaxDataRows.init(this, getString(R.string.i15_battery));
        // A bean posted before this page opened is delivered during this call, on the main thread,
        // into the grid set up just above.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMin(MaxDataBean bean) {
        // Cell voltages use scale 0.001, so a raw 3305 at 5012 shows as 3.305V. Charge and health
        // show the raw number followed by %.
        MaxDataRows.show(this, mAdapter, bean, FIRST,
                new int[]{R.string.i15_soc, R.string.i15_soh, R.string.i15_cell_max,
                        R.string.i15_cell_min, R.string.i15_temperature, R.string.i15_cycles},
                new String[]{"1", "1", "0.001", "0.001", "0.1", "1"},
                new String[]{"%", "%", "V", "V", "°C", ""});
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
