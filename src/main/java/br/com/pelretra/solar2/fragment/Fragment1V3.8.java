package br.com.pelretra.solar2.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.MixEnergyProBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.max.Arith;
import br.com.pelretra.solar2.util.v2.Fragment1Field;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * Fragment showing plant energy charts; it also acts as the click listener for a quick adapter
 * list.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Binds the header views: the inverter chart, the mix energy charts, and the production and
     * self-use summary labels and bars.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        private List<ArrayList<BarEntry>> barDataList;
        List<ArrayList<Entry>> dataList;
        private List<List<BarEntry>> dataListBar;
        private List<ArrayList<Entry>> dataListLine;
        @BindView(R.id.barCEnMix)
        BarChart mBarCEnMix;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;
        @BindView(R.id.pBarEpvEnMix)
        ProgressBar mPBarEpvEnMix;
        @BindView(R.id.pBarSelfEnMix)
        ProgressBar mPBarSelfEnMix;
        @BindView(R.id.tvEnMixTime)
        TextView mTvEnMixTime;
        @BindView(R.id.tvEpv1EnMix)
        TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv2EnMix)
        TextView mTvEpv2EnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        TextView mTvEpv2PerEnMix;
        @BindView(R.id.tvEpvEnMix)
        TextView mTvEpvEnMix;
        @BindView(R.id.tvInv1ChartTime)
        TextView mTvInv1ChartTime;
        @BindView(R.id.tvSelf1EnMix)
        TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf2EnMix)
        TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf3EnMix)
        TextView mTvSelf3EnMix;
        @BindView(R.id.tvSelfEnMix)
        TextView mTvSelfEnMix;
        List<ArrayList<Entry>> newDataList;
        // Formats used to parse the request date, indexed by date type
        private SimpleDateFormat[] mSdfs = {new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM", Locale.getDefault()), new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())};
        // Formats used to display the date, indexed by date type
        private SimpleDateFormat[] mSdfs_recover_order = {new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()),
                new SimpleDateFormat("MM-yyyy", Locale.getDefault()), new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())};
        /**
         * colorsMix and colors_aMix go to setLineChartData in that order, but to setBarChart4Data
         * in reverse order.
         */
        int[] colorsMix;
        int[] colors_aMix;
        private String dateTodayInv;
        /**
         * Must stay in 0..3, because it indexes both format arrays; any other value throws before
         * the request is sent.
         */
        private int dateTypeInv;

        /**
         * Loads the inverter chart for dateTodayInv and dateTypeInv. Day uses the line chart,
         * every other range uses the bar chart.
         */
        public void refreshEnergyInv() {
            Date date = MyUtils.getParseDate(mSdfs[dateTypeInv], dateTodayInv);
            // If the date does not parse, the time label keeps its previous text, but the request
            // is still sent.
            if (date != null) {
                String time = MyUtils.dateToString(mSdfs_recover_order[dateTypeInv], date);
                mTvInv1ChartTime.setText(time);
            }

            GetUtil.getParams(Urlsutil.photovoltaicNew(), new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> params) {
                            params.put("plantId", Cons.plant);
                            params.put("date", dateTodayInv);
                            // This endpoint takes the type as index plus one, so day (0) is sent
                            // as 1. refreshEnergyProMix sends its index unchanged.
                            params.put("type", String.valueOf(dateTypeInv + 1));
                        }

                        @Override
                        public void success(String response) {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                JSONObject jsonObject = jsonResponse.getJSONObject("back").getJSONObject
                                        ("data");
                                // Day view uses the line chart, other ranges the bar chart
                                if (dateTypeInv == 0) {
                                    // Starts with one empty series, matching the series count of 1
                                    // passed to setLineChartData.
                                    dataListLine = new ArrayList<>();
                                    dataListLine.add(new ArrayList<Entry>());
                                    dataListLine = MyUtils.parseLineChart1Data
                                            (dataListLine, jsonObject, 1);
                                    MyUtils.setLineChartData(mContext, mLineCInv1Chart, dataListLine, new
                                            int[]{R.color.chart_green_click_line}, new
                                            int[]{R.color.chart_green_normal_line}, 1, R.color
                                            .note_bg_white);
                                } else {
                                    dataListBar = new ArrayList<>();
                                    dataListBar.add(new ArrayList<BarEntry>());
                                    dataListBar = MyUtils.parseBarChart1Data(dataListBar, jsonObject, 1);
                                    MyUtils.setBarChartData(mContext, mBarCInv1Chart, dataListBar, new
                                            int[]{R.color.chart_green_normal}, new int[]{R.color
                                            .chart_green_click}, 1);

                                }
                            } catch (Exception e) {
                                // On any parse error the chart keeps its previous data.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String msg) {

                        }
                    }
            );
        }

        /**
         * Loads the mix production and consumption totals and charts. dateType must be in 0..3,
         * the same range as the format arrays.
         */
        private void refreshEnergyProMix(final String dateToday, final int dateType) {
            Date date = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            if (date != null) {
                String time = MyUtils.dateToString(mSdfs_recover_order[dateType], date);
                mTvEnMixTime.setText(time);
            }

            // With no mix serial only the time label is updated: no request is made and the
            // refresh indicator is left as it is.
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postMixEnergyProdAndCons, new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> params) {
                            params.put("plantId", Cons.plant);
                            params.put("mixId", Fragment1Field.mixSn);
                            params.put("date", dateToday);
                            params.put("type", String.valueOf(dateType));
                        }

                        @Override
                        public void success(String response) {
                            try {
                                // Stops the spinner first, so it stops even when the result code
                                // is not 1 or parsing below throws.
                                swipeRefresh.setRefreshing(false);
                                JSONObject jsonResponse = new JSONObject(response);
                                int resultCode = jsonResponse.getInt("result");
                                if (resultCode != 1) {
                                    return;
                                }
                                JSONObject jsonObject = jsonResponse.getJSONObject("obj");
                                Gson g = new Gson();
                                MixEnergyProBean bean = g.fromJson(jsonObject.toString(), MixEnergyProBean.class);
                                if (bean == null) {
                                    bean = new MixEnergyProBean();
                                }

                                float eCharge = Float.parseFloat(bean.geteCharge());
                                mTvEpvEnMix.setText(eCharge + "kWh");

                                String eChargeTodayPV = bean.geteChargeToday1();
                                String eAcCharge = bean.geteAcCharge();
                                String percentEChar = MyUtils.mathPercent(eCharge, eChargeTodayPV);
                                String percentACChar = MyUtils.mathPercent(eCharge, eAcCharge);
                                mTvEpv1EnMix.setText(eChargeTodayPV + "kWh/" + percentEChar);
                                mTvEpv2EnMix.setText(eAcCharge + "kWh/" + percentACChar);
                                // A zero total skips the division below and forces both shares to
                                // 0%.
                                if (eCharge == 0) {
                                    mTvEpv1PerEnMix.setText("0%");
                                    mTvEpv2PerEnMix.setText("0%");
                                    mPBarEpvEnMix.setProgress(0);
                                    mPBarEpvEnMix.setSecondaryProgress(0);
                                } else {
                                    mTvEpv1PerEnMix.setText(percentEChar);
                                    mTvEpv2PerEnMix.setText(percentACChar);
                                    // The full bar is the total, and the secondary progress is the
                                    // PV share of it. For example, eChargeTodayPV 3 and eCharge 12
                                    // with max 100 give 25.
                                    mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                    float per = ((Float.parseFloat(eChargeTodayPV) / eCharge) * mPBarEpvEnMix.getMax());
                                    mPBarEpvEnMix.setSecondaryProgress(Math.round(per));
                                }

                                float elocalLoad = Float.parseFloat(bean.getElocalLoad());
                                mTvSelfEnMix.setText(elocalLoad + "kWh");

                                String eChargeSelfUse = bean.geteChargeToday2();
                                String etouser = bean.getEtouser();
                                String percentEChargeSelfUse = MyUtils.mathPercent(elocalLoad, eChargeSelfUse);
                                String percentEtouser = MyUtils.mathPercent(elocalLoad, etouser);
                                mTvSelf1EnMix.setText(eChargeSelfUse + "kWh/" + percentEChargeSelfUse);
                                mTvSelf2EnMix.setText(etouser + "kWh/" + percentEtouser);

                                // Same zero guard as the production block, here for the local load
                                // total.
                                if (elocalLoad == 0) {
                                    mTvSelf1PerEnMix.setText("0%");
                                    mTvSelf2PerEnMix.setText("0%");
                                    mPBarSelfEnMix.setProgress(0);
                                    mPBarSelfEnMix.setSecondaryProgress(0);
                                } else {
                                    mTvSelf1PerEnMix.setText(percentEChargeSelfUse);
                                    mTvSelf2PerEnMix.setText(percentEtouser);
                                    mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                    // For example, eChargeSelfUse 4 and elocalLoad 10 with max 100
                                    // give a secondary progress of 40.
                                    float per = ((Float.parseFloat(eChargeSelfUse) / elocalLoad) * mPBarSelfEnMix.getMax());
                                    mPBarSelfEnMix.setSecondaryProgress(Math.round(per));
                                }

                                // The self-use charge is the denominator for both parts of the
                                // "from" line below.
                                float c = Float.parseFloat(eChargeSelfUse);
                                String mixSelf = bean.getEcharge1();
                                // The inverter part is the self-use charge minus the mix part. For
                                // example, 5.0 - 2.0 gives "3.0"; the text takes Double's string
                                // form.
                                String invertSelf = "" + Arith.sub(Double.parseDouble(eChargeSelfUse), Double.parseDouble(mixSelf));
                                StringBuilder sb = new StringBuilder();
                                sb.append(getString(R.string.m264来自));
                                sb.append(":(");
                                sb.append(getString(R.string.m592_s));
                                sb.append(":").append(invertSelf).append("kWh/").append(MyUtils.mathPercent(c, invertSelf)).append("+");
                                sb.append(getString(R.string.mm42)).append(":").append(mixSelf).append("kWh/").append(MyUtils.mathPercent(c, mixSelf)).append(")");
                                mTvSelf3EnMix.setText(String.valueOf(sb));

                                if (dateType == 0) {
                                    // The line series list is cleared and reused between calls,
                                    // while the bar list is rebuilt each time.
                                    if (dataList == null) {
                                        dataList = new ArrayList<>();
                                    } else {
                                        dataList.clear();
                                    }
                                    // Four empty series are filled by the parser, and 4 is also
                                    // the series count passed when drawing.
                                    for (int i = 0; i < 4; i++) {
                                        dataList.add(new ArrayList<Entry>());
                                    }
                                    dataList = MyUtils.parseLineChartDataMix(mLineCEnMix, dataList, jsonObject, String.valueOf(dateType));
                                    newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                    MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList, colorsMix, colors_aMix, 4
                                            , R.color.highLightColor);
                                } else {
                                    barDataList = new ArrayList<>();
                                    for (int i = 0; i < 4; i++) {
                                        barDataList.add(new ArrayList<BarEntry>());
                                    }

                                    barDataList = MyUtils.parseBarChartDataMix(mBarCEnMix, barDataList, jsonObject, String.valueOf(dateType));
                                    // The bar chart is drawn only when the parser returns a list
                                    // whose first series is present; otherwise it keeps its old
                                    // data.
                                    if (barDataList != null && barDataList.size() > 0) {
                                        if (barDataList.get(0) != null) {
                                            setBarChart4Data(mBarCEnMix, barDataList, 4, colors_aMix
                                                    , colorsMix);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // A failure after the spinner stops leaves the labels partly
                                // updated, because the fields above are set one by one.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String msg) {
                            // Only here is swipeRefresh null-checked. In success an unbound view
                            // throws inside the try and is caught.
                            if (swipeRefresh != null) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }
                    }

            );
        }
    }

}
