/*
 * Shows registers 5000~5005 as six cells in the grid built by MaxDataRows. The page only displays
 * the bean posted before it opened. It registers with EventBus after the grid exists, receives the
 * sticky bean on the main thread, and unregisters when destroyed.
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
 * The BDC (battery DC converter) of a TLX-H: its state, the battery side and the DC bus. Input
 * registers 5000~5005, read by TLXToolMainActivity (sticky MaxDataBean).
 */
public class TLXHBDCActivity extends DemoBase {
    private static final int FIRST = 5000;
    private MaxContentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = MaxDataRows.init(this, "BDC");
        // Registering delivers any sticky bean already on the bus at once, so the adapter must be
        // set before this line.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMin(MaxDataBean bean) {
        // Register 5000+i uses label i, scale i and unit i. A raw 512 at 5001 shows as 51.2V,
        // while the state at 5000 shows unscaled with no unit.
        MaxDataRows.show(this, mAdapter, bean, FIRST,
                new int[]{R.string.lay2_status, R.string.i15_battery_voltage, R.string.i15_battery_current,
                        R.string.i15_power, R.string.i15_temperature, R.string.i15_bus_voltage},
                new String[]{"1", "0.1", "0.1", "1", "0.1", "0.1"},
                new String[]{"", "V", "A", "W", "°C", "V"});
    }

    @Override
    protected void onDestroy() {
        // Stops deliveries to this destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
