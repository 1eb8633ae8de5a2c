/*
 * Shows a storage's event log in a two-line list. onCreate binds the adapter to a shared row list
 * and then requests page 1 of up to 50 events for the storage in extra "plant". On success the
 * callback refills that same list and notifies the adapter. The empty picture stays up when no
 * rows arrive or the request fails.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The event log of a Sacolar storage (extra "plant": its SN, as MixRiZhiActivity takes it): name
 * and time of its first 50 events; the picture shows when there are none.
 */
public class SacolarRizhiActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.listView1)
    ListView listview;
    @BindView(R.id.emptyView)
    ImageView emptyView;

    /**
     * The adapter reads this very list, so the callback fills it in place instead of replacing it.
     */
    private final List<Map<String, String>> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sacolar_rizhi);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.rizhi_title));
        // Each row map feeds two keys into the platform's two-line item: eventName goes to text1
        // and occurTime to text2.
        SimpleAdapter adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"eventName", "occurTime"}, new int[]{android.R.id.text1, android.R.id.text2});
        listview.setAdapter(adapter);
        // The list view switches to emptyView whenever the adapter holds no rows. That covers the
        // time before the reply, a failed result and an empty obj array.
        listview.setEmptyView(emptyView);
        String url = new Urlsutil().getStorageAlarm + "&storageId=" + getIntent().getStringExtra("plant") + "&pageNum=1&pageSize=50";
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // A result other than 1, or no result at all (optInt gives 0), counts as
                    // failure and leaves the rows untouched.
                    if (object.optInt("result") != 1) {
                        toast(R.string.rizhi_failed);
                        return;
                    }
                    JSONArray array = object.getJSONArray("obj");
                    // Clearing first makes a reply replace the rows rather than append to them.
                    rows.clear();
                    for (int i = 0; i < array.length(); i++) {
                        Map<String, String> row = new HashMap<>();
                        // optString gives an empty string for a missing field, so a row never
                        // holds null.
                        row.put("eventName", array.getJSONObject(i).optString("eventName"));
                        row.put("occurTime", array.getJSONObject(i).optString("occurTime"));
                        rows.add(row);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Malformed JSON, or an obj that is not an array, shows the same failure
                    // message as a bad result.
                    toast(R.string.rizhi_failed);
                }
            }

            @Override
            public void error(String msg) {
                // Network failures show the general error text, not rizhi_failed.
                toast(R.string.all_error);
            }
        });
    }
}
