/*
 * Shows the plant's energy as a bar chart for one month, one year or the whole life of the plant,
 * with the sum of the bars beside it. The radio group stores the kind of period in dateType, and
 * the arrows move the shared calendar by one month or one year. Both then call refresh, which
 * formats the calendar with PATTERNS[dateType], requests the data and redraws the chart and the
 * sum from the reply.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * The energy the plant (Cons.plant) produced, as bars by month, year or in total (extras: title,
 * type 1 = the plant's PV energy), with the period's sum; the arrows step through the periods.
 */
public class PowerstationActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener {
    /**
     * Indexed by dateType. The total view still sends a year but shows no date.
     */
    private static final String[] PATTERNS = {"yyyy-MM", "yyyy", "yyyy"};

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.rgTime)
    RadioGroup mRgTime;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvSum)
    TextView mTvSum;
    @BindView(R.id.barChart)
    BarChart mBarChart;

    /** 0 month, 1 year, 2 total. */
    private int dateType = 0;
    /**
     * Starts at the current time and is kept across mode switches, so changing from month to year
     * keeps the year being shown.
     */
    private final Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powerstation);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getIntent().getStringExtra("title"));
        MyUtils.initBarChart(this, mBarChart, "kWh", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white,
                true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
        mRgTime.setOnCheckedChangeListener(this);
        refresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any button other than year or total, including none, falls back to month.
        dateType = checkedId == R.id.rbYear ? 1 : checkedId == R.id.rbTotal ? 2 : 0;
        refresh();
    }

    @OnClick({R.id.ivPre, R.id.ivNext})
    public void onViewClicked(View view) {
        // The total has no period to step through, so the arrows do nothing there.
        if (dateType == 2) {
            return;
        }
        int field = dateType == 0 ? Calendar.MONTH : Calendar.YEAR;
        calendar.add(field, view.getId() == R.id.ivPre ? -1 : 1);
        // A step into the future is undone at once and nothing is reloaded. In the current month,
        // "next" moves one month ahead; MyUtils.isFutureTime reports that as future, and the
        // calendar steps back.
        if (MyUtils.isFutureTime(this, calendar.getTime())) {
            calendar.add(field, view.getId() == R.id.ivPre ? 1 : -1);
            return;
        }
        refresh();
    }

    private void refresh() {
        // Locale.US fixes how the date parameter's digits are written whatever the device
        // language. Month uses yyyy-MM; year and total use yyyy.
        String date = new SimpleDateFormat(PATTERNS[dateType], Locale.US).format(calendar.getTime());
        mTvTime.setText(dateType == 2 ? "" : date);
        GetUtil.getParams(Urlsutil.photovoltaicNew(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", Cons.plant);
                params.put("date", date);
                // The request counts 1 day, 2 month, 3 year, 4 total.
                params.put("type", String.valueOf(dateType + 2));
            }

            @Override
            public void success(String json) {
                try {
                    // The bars are read from back.data. parseBarChart1Data is given one empty
                    // series to fill, and its result replaces bars.
                    JSONObject data = new JSONObject(json).getJSONObject("back").getJSONObject("data");
                    List<List<BarEntry>> bars = new ArrayList<>();
                    bars.add(new ArrayList<>());
                    bars = MyUtils.parseBarChart1Data(bars, data, 1);
                    // The sum adds the height of each bar in the first series. Bars of 3.2 and 4.5
                    // give 7.7, which double2String then formats with the argument 1.
                    double sum = 0;
                    for (BarEntry entry : bars.get(0)) {
                        sum += entry.getY();
                    }
                    mTvSum.setText(String.format("%s: %skWh", getString(R.string.m64), MyUtils.double2String(sum, 1)));
                    MyUtils.setBarChartData(PowerstationActivity.this, mBarChart, bars, new int[]{R.color.chart_green_normal},
                            new int[]{R.color.chart_green_click}, 1);
                } catch (Exception e) {
                    // On any parse failure the sum and the chart are cleared, so no figures from
                    // an earlier period stay beside the new date.
                    e.printStackTrace();
                    mTvSum.setText("");
                    mBarChart.clear();
                }
            }

            @Override
            public void LoginError(String msg) {
                // Only a toast is shown; the chart keeps whatever it last drew.
                toast(R.string.all_error);
            }
        });
    }
}
