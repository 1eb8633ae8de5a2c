/*
 * Shows a TLX-H's live power page with one request. onCreate titles the header with the alias and
 * passes the id to refresh. refresh fetches today's data (type=1), fills both power texts and
 * shows or hides the export-limit and dry-contact rows from flags in the reply. The progress
 * dialog opens before the request and closes on both success and error.
 */
package br.com.pelretra.solar2.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The energy page of a TLX-H inverter (extras id: its serial number, deviceAilas): its power now,
 * the power fed back to the grid when export limiting is on, and whether its dry contact is
 * closed.
 */
public class TLXHEnergyActivity extends DemoBase {
    @BindView(R.id.tvRealTimePower)
    TextView mTvRealTimePower;
    @BindView(R.id.tvFluxPower)
    TextView mTvFluxPower;
    @BindView(R.id.llDryStatus)
    LinearLayout mLlDryStatus;
    @BindView(R.id.llFlowPower)
    LinearLayout mLlFlowPower;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxh_energy);
        ButterKnife.bind(this);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getIntent().getStringExtra("deviceAilas"));
        // If the id extra is missing, the request is still sent, and string concatenation puts the
        // text null into the query.
        refresh(getIntent().getStringExtra("id"));
    }

    private void refresh(String id) {
        // Today's date in the device's time zone, as four-digit year, two-digit month and
        // two-digit day.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Mydialog.Show(this);
        GetUtil.get(Urlsutil.getDeviceData_TLX() + "&id=" + id + "&type=1&date=" + date, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // optString gives an empty string for a missing key, so a missing power shows
                    // as just W.
                    mTvRealTimePower.setText(object.optString("power") + "W");
                    mTvFluxPower.setText(object.optString("exportLimitPower2") + "W");
                    // optInt gives 0 for a missing or non-numeric value, so the row shows only for
                    // a positive number. For example, "exportLimit":1 shows it, while 0 or no key
                    // hides it. The dry-contact check below works the same way.
                    if (object.optInt("exportLimit") <= 0) {
                        MyUtils.hideAllView(View.GONE, mLlFlowPower);
                    } else {
                        MyUtils.showAllView(mLlFlowPower);
                    }
                    if (object.optInt("dryContactStatus") <= 0) {
                        MyUtils.hideAllView(View.GONE, mLlDryStatus);
                    } else {
                        MyUtils.showAllView(mLlDryStatus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                // On error only the dialog closes; no message is shown and the views keep their
                // layout defaults.
                Mydialog.Dismiss();
            }
        });
    }
}
