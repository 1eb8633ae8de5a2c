/*
 * Shows registers 5020~5025 as a two-column grid of scaled values, filled from the sticky
 * MaxDataBean posted by the menu. onCreate builds the grid before registering, so the sticky bean
 * delivered during registration has an adapter to fill.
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
 * The off-grid (backup) output of a TLX-H: voltage, frequency, power, current, load and state.
 * Input registers 5020~5025, read by TLXToolMainActivity (sticky MaxDataBean).
 */
public class TLXHLiwangActivity extends DemoBase {
    private static final int FIRST = 5020;
    private MaxContentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = MaxDataRows.init(this, getString(R.string.i15_off_grid));
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMin(MaxDataBean bean) {
        // Frequency uses scale 0.01, so a raw 5000 at 5021 shows as "50Hz" once trailing zeros are
        // stripped. Output voltage and current use 0.1.
        MaxDataRows.show(this, mAdapter, bean, FIRST,
                new int[]{R.string.i15_output_voltage, R.string.i15_frequency, R.string.i15_power,
                        R.string.i15_output_current, R.string.i15_load, R.string.lay2_status},
                new String[]{"0.1", "0.01", "1", "0.1", "1", "1"},
                new String[]{"V", "Hz", "W", "A", "%", ""});
    }

    @Override
    protected void onDestroy() {
        // Ends deliveries begun by the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
