/*
 * Fetches the figures of the plant in Cons.plant once, when the screen opens, and fills five label
 * rows with them. Each figure goes through show(), which writes the text and hides its row when
 * the text is empty. As a result, only the figures the server returned stay visible.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.fragment1v3.Fragment1v3OverviewBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The figures of the current plant (Cons.plant): power now, energy of today, this month and in
 * total, installed capacity; a row without a value is hidden.
 */
public class PlantCapitalActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.textView2)
    TextView tv2;
    @BindView(R.id.textView4)
    TextView tv4;
    @BindView(R.id.textView6)
    TextView tv6;
    @BindView(R.id.textView8)
    TextView tv8;
    @BindView(R.id.power_r1)
    RelativeLayout r1;
    @BindView(R.id.power_r2)
    RelativeLayout r2;
    @BindView(R.id.power_r3)
    RelativeLayout r3;
    @BindView(R.id.power_r4)
    RelativeLayout r4;
    @BindView(R.id.textView10)
    TextView tv10;
    @BindView(R.id.power_r5)
    RelativeLayout r5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plant_capital);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m181装机容量));
        PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // A null plant id is sent as an empty string rather than left out.
                params.put("plantId", Cons.plant == null ? "" : Cons.plant);
                params.put("language", String.valueOf(MyUtils.getLanguageNew1()));
            }

            @Override
            public void success(String json) {
                // A reply that Gson cannot parse, or one that parses to null, throws inside this
                // block and is only printed. Every row is then left as the layout declared it.
                try {
                    Fragment1v3OverviewBean bean = new Gson().fromJson(json, Fragment1v3OverviewBean.class);
                    show(r1, tv2, bean.getPowerValue());
                    show(r2, tv4, bean.getTodayValue());
                    show(r3, tv6, bean.getMonthValue());
                    show(r4, tv8, bean.getTotalValue());
                    show(r5, tv10, bean.getNominalPowerStr());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void LoginError(String msg) {
            }
        });
    }

    /**
     * The text is set even when empty, so no old value lingers in a hidden row. A null or ""
     * figure hides its row; "5 kW" shows it.
     */
    private void show(View row, TextView value, String text) {
        value.setText(text);
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
