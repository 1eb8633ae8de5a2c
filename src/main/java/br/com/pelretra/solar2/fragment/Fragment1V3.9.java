package br.com.pelretra.solar2.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ammeter.AmmeterEnergyProBean;
import br.com.pelretra.solar2.bean.mix.HtmlBean;
import br.com.pelretra.solar2.bean.mix.MixEnergyProBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.max.Arith;
import br.com.pelretra.solar2.util.mix.MixUtil;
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
 * Home fragment; item clicks from quick adapters are routed here, and the swipe-to-refresh view is
 * shared by both energy panels below.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    private Context mContext;


    /**
     * Both request callbacks stop this indicator, so a pull to refresh ends when either response
     * or error arrives.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Holds the header views for the ammeter and mix energy panels and loads their production and
     * consumption data for a chosen date range.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.pBarEpvEnAmeter)
        ProgressBar mPBarEpvEnAmeter;
        @BindView(R.id.tvEpvEnAmeter)
        TextView mTvEpvEnAmeter;
        @BindView(R.id.tvEpv1PerEnAmeter)
        TextView mTvEpv1PerEnAmeter;
        @BindView(R.id.tvEpv1EnAmeter)
        TextView mTvEpv1EnAmeter;
        @BindView(R.id.tvEpv2PerEnAmeter)
        TextView mTvEpv2PerEnAmeter;
        @BindView(R.id.tvEpv2EnAmeter)
        TextView mTvEpv2EnAmeter;
        @BindView(R.id.pBarSelfEnAmeter)
        ProgressBar mPBarSelfEnAmeter;
        @BindView(R.id.tvSelfEnAmeter)
        TextView mTvSelfEnAmeter;
        @BindView(R.id.tvSelf1PerEnAmeter)
        TextView mTvSelf1PerEnAmeter;
        @BindView(R.id.tvSelf1EnAmeter)
        TextView mTvSelf1EnAmeter;
        @BindView(R.id.tvSelf2PerEnAmeter)
        TextView mTvSelf2PerEnAmeter;
        @BindView(R.id.tvSelf2EnAmeter)
        TextView mTvSelf2EnAmeter;
        @BindView(R.id.tvFluxPowerEnAmeter)
        TextView mTvFluxPowerEnAmeter;
        @BindView(R.id.tvEnAmeterTime)
        TextView mTvEnAmeterTime;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;

        @BindView(R.id.pBarEpvEnMix)
        ProgressBar mPBarEpvEnMix;
        @BindView(R.id.tvEpvEnMix)
        TextView mTvEpvEnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv1EnMix)
        TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        TextView mTvEpv2PerEnMix;
        @BindView(R.id.tvEpv2EnMix)
        TextView mTvEpv2EnMix;
        @BindView(R.id.pBarSelfEnMix)
        ProgressBar mPBarSelfEnMix;
        @BindView(R.id.tvSelfEnMix)
        TextView mTvSelfEnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf1EnMix)
        TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf2EnMix)
        TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf3EnMix)
        TextView mTvSelf3EnMix;
        @BindView(R.id.tvEnMixTime)
        TextView mTvEnMixTime;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.barCEnMix)
        BarChart mBarCEnMix;

        /**
         * Shared by both panels; whichever bar response arrives last replaces the list.
         */
        private List<ArrayList<BarEntry>> barDataList;

        /**
         * Indexed by dateType (0 to 3), used to parse the request date; a dateType outside that
         * range throws before any request is sent.
         */
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())
        };

        /**
         * Same indexes as mSdfs, giving the display order for the header label, e.g. text in
         * "yyyy-MM-dd" form is shown as "dd-MM-yyyy"; types 2 and 3 both show the year only.
         */
        private SimpleDateFormat[] mSdfs_recover_order = new SimpleDateFormat[]{
                new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()),
                new SimpleDateFormat("MM-yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())
        };

        /**
         * Line series shared by the ammeter and mix panels; each day-view response rebuilds them.
         */
        List<ArrayList<Entry>> dataList;
        List<ArrayList<Entry>> newDataList;

        /**
         * Shows the requested period, then fetches the ammeter energy summary and draws the line
         * chart for day view or the bar chart for other types.
         */
        private void refreshEnergyProAmmeter(final String dateToday, final int dateType) {
            Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            // If the date cannot be parsed the label keeps its previous text, but the request is
            // still sent.
            if (parseDate != null) {
                String curDate = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnAmeterTime.setText(curDate);
            }
            PostUtil.post(Urlsutil.postGetMaxAmmeterProdAndCons(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> maps) {
                    maps.put("plantId", Cons.plant);
                    maps.put("date", dateToday);
                    maps.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String succ) {
                    try {
                        // Stopped first so that the spinner ends even if parsing below fails.
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(succ);
                        AmmeterEnergyProBean ammeterEnergyProBean = new Gson().fromJson(succ, AmmeterEnergyProBean.class);
                        // The empty bean only avoids a null bean; a missing numeric field still
                        // makes parseFloat throw, and the catch leaves the remaining views
                        // unchanged.
                        ammeterEnergyProBean = ammeterEnergyProBean != null ? ammeterEnergyProBean : new AmmeterEnergyProBean();
                        String charge = ammeterEnergyProBean.getECharge();
                        float charge_f = Float.parseFloat(charge);
                        // Float concatenation reformats the server value, e.g. "12" is shown as
                        // "12.0kWh".
                        mTvEpvEnAmeter.setText(charge_f + "kWh");//pv daily power generation
                        String epv1 = ammeterEnergyProBean.getEChargeToday1();//PV daily generation
                        String epv2 = ammeterEnergyProBean.getEAcCharge();//Off grid daily power generation

                        String per1 = MyUtils.mathPercent(charge_f, epv1);
                        String per2 = MyUtils.mathPercent(charge_f, epv2);//The ratio of off grid daily generation to PV daily generation
                        mTvEpv1EnAmeter.setText(epv1 + "kWh" + "/" + per1);
                        mTvEpv2EnAmeter.setText(epv2 + "kWh" + "/" + per2);

                        // A zero total would divide by zero below, so the percentage labels and
                        // both bars are forced to zero instead.
                        if (charge_f == 0) {
                            mTvEpv1PerEnAmeter.setText("0%");
                            mTvEpv2PerEnAmeter.setText("0%");
                            mPBarEpvEnAmeter.setProgress(0);
                            mPBarEpvEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvEpv1PerEnAmeter.setText(per1);
                            mTvEpv2PerEnAmeter.setText(per2);
                            // The primary bar always fills the whole track; the secondary bar
                            // shows epv1's share of the total, e.g. epv1 3.0 of 12.0 with max 100
                            // gives 25.
                            mPBarEpvEnAmeter.setProgress(mPBarEpvEnAmeter.getMax());
                            float secondaryPb = (Float.parseFloat(epv1) / charge_f) * mPBarEpvEnAmeter.getMax();
                            mPBarEpvEnAmeter.setSecondaryProgress(Math.round(secondaryPb));
                        }
                        String eLocalLoad = ammeterEnergyProBean.getElocalLoad();

                        float elocalLoad_f = Float.parseFloat(eLocalLoad);
                        mTvSelfEnAmeter.setText(elocalLoad_f + "kWh");
                        String eChargeToday2 = ammeterEnergyProBean.getEChargeToday2();
                        String etouser2 = ammeterEnergyProBean.getEtouser();

                        String per21 = MyUtils.mathPercent(elocalLoad_f, eChargeToday2);
                        String per22 = MyUtils.mathPercent(elocalLoad_f, etouser2);
                        mTvSelf1EnAmeter.setText(eChargeToday2 + "kWh" + "/" + per21);
                        mTvSelf2EnAmeter.setText(etouser2 + "kWh" + "/" + per22);

                        // Same zero guard as the generation bars, for the self-consumption total.
                        if (elocalLoad_f == 0) {
                            mTvSelf1PerEnAmeter.setText("0%");
                            mTvSelf2PerEnAmeter.setText("0%");
                            mPBarSelfEnAmeter.setProgress(0);
                            mPBarSelfEnAmeter.setSecondaryProgress(0);
                        } else {
                            mTvSelf1PerEnAmeter.setText(per21);
                            mTvSelf2PerEnAmeter.setText(per22);
                            mPBarSelfEnAmeter.setProgress(mPBarSelfEnAmeter.getMax());
                            float secondaryPb = (Float.parseFloat(eChargeToday2) / elocalLoad_f) * mPBarSelfEnAmeter.getMax();
                            mPBarSelfEnAmeter.setSecondaryProgress(Math.round(secondaryPb));
                        }

                        // Type 0 is the day view and is drawn as a line chart; all other types use
                        // the bar chart.
                        if (dateType == 0) {
                            // The list is reused and then refilled with four empty series for the
                            // parser to fill; its return value replaces the list.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {
                                dataList.clear();
                            }
                            for (int i = 0; i < 4; i++) {
                                dataList.add(new ArrayList<Entry>());
                            }
                            dataList = MyUtils.parseLineChartDataAmmter(mLineCEnAmeter, dataList, jsonObject, String.valueOf(dateType));
                            newDataList = MyUtils.removeDataLineChart(dataList, 1);
                            MyUtils.setLineChartData(mContext, mLineCEnAmeter, newDataList, colorsAmeter0, colors_aAmeter0, 4, R.color.highLightColor);

                            String returnPower = ammeterEnergyProBean.getReverseBackflowPower();
                            String getPower = ammeterEnergyProBean.getBackflowPower();
                            double returnPower_d = Double.parseDouble(returnPower);
                            double getPower_d = Double.parseDouble(getPower);
                            // The feed-back label is written first and replaced by the grid-draw
                            // label whenever grid-draw power is positive, so drawing wins; with
                            // both at zero the feed-back label shows 0.0W.
                            mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m馈回电网功率), "#00a911", returnPower_d + "W", "")));
                            if (getPower_d > 0)
                                mTvFluxPowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m电网取电功率), "#00a911", getPower_d + "W", "")));

                        } else {
                            // Three series for the ammeter bar chart, against four in the mix
                            // panel.
                            barDataList = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                barDataList.add(new ArrayList<BarEntry>());
                            }
                            barDataList = MyUtils.parseBarChartDataAmmeter(mBarCEnAmeter, barDataList, jsonObject, String.valueOf(dateType));
                            // A null or empty result leaves the chart showing its previous data.
                            if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null)
                                setBarChart4DataAmeter(mBarCEnAmeter, barDataList, 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    // Only stops the indicator; the panel keeps the values from the last
                    // successful response.
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }

        /**
         * Series colors passed to the chart helpers; the Ameter0 pair is used only by the ammeter
         * day view, the Mix pair by both mix charts.
         */
        int[] colorsMix;
        int[] colors_aMix;
        int[] colorsAmeter0;
        int[] colors_aAmeter0;


        /**
         * Same flow as refreshEnergyProAmmeter for the mix device, plus a breakdown of where the
         * self-consumed energy came from.
         */
        private void refreshEnergyProSpa3k(final String dateToday, final int dateType) {
            Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            if (parseDate != null) {
                String curDate = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnMixTime.setText(curDate);
            }
            // Without a device serial no request is made; the date label is still updated and the
            // refresh indicator is left as it is.
            if (TextUtils.isEmpty(Fragment1Field.spa3kSn))
                return;
            PostUtil.post(Urlsutil.postEnergyProdAndCons_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> maps) {
                    maps.put("plantId", Cons.plant);
                    maps.put("spaId", Fragment1Field.spa3kSn);
                    maps.put("date", dateToday);
                    maps.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String succ) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject jsonObject = new JSONObject(succ);
                        // Only result 1 updates the panel; any other result just stops the refresh
                        // indicator.
                        int result = jsonObject.getInt("result");
                        if (result == 1) {
                            // Unlike the ammeter response, the data sits under "obj", and the
                            // chart parsers also read from it.
                            JSONObject obj = jsonObject.getJSONObject("obj");
                            MixEnergyProBean mixEnergyBean = new Gson().fromJson(obj.toString(), MixEnergyProBean.class);
                            mixEnergyBean = mixEnergyBean != null ? mixEnergyBean : new MixEnergyProBean();
                            String charge = mixEnergyBean.geteCharge();
                            float charge_f = Float.parseFloat(charge);
                            mTvEpvEnMix.setText(charge_f + "kWh");//pv daily power generation
                            String epv1 = mixEnergyBean.geteChargeToday1();//PV daily generation
                            String epv2 = mixEnergyBean.geteAcCharge();//Off grid daily power generation
                            String per1 = MyUtils.mathPercent(charge_f, epv1);
                            String per2 = MyUtils.mathPercent(charge_f, epv2);//The ratio of off grid daily generation to PV daily generation
                            mTvEpv1EnMix.setText(epv1 + "kWh" + "/" + per1);
                            mTvEpv2EnMix.setText(epv2 + "kWh" + "/" + per2);

                            if (charge_f == 0) {
                                mTvEpv1PerEnMix.setText("0%");
                                mTvEpv2PerEnMix.setText("0%");
                                mPBarEpvEnMix.setProgress(0);
                                mPBarEpvEnMix.setSecondaryProgress(0);
                            } else {
                                mTvEpv1PerEnMix.setText(per1);
                                mTvEpv2PerEnMix.setText(per2);
                                mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                float secondaryPb = (Float.parseFloat(epv1) / charge_f) * mPBarEpvEnMix.getMax();
                                mPBarEpvEnMix.setSecondaryProgress(Math.round(secondaryPb));
                            }
                            String eLocalLoad = mixEnergyBean.getElocalLoad();
                            float elocalLoad_f = Float.parseFloat(eLocalLoad);
                            mTvSelfEnMix.setText(elocalLoad_f + "kWh");
                            String eChargeToday2 = mixEnergyBean.geteChargeToday2();
                            String etouser2 = mixEnergyBean.getEtouser();
                            String per21 = MyUtils.mathPercent(elocalLoad_f, eChargeToday2);
                            String per22 = MyUtils.mathPercent(elocalLoad_f, etouser2);
                            mTvSelf1EnMix.setText(eChargeToday2 + "kWh" + "/" + per21);
                            mTvSelf2EnMix.setText(etouser2 + "kWh" + "/" + per22);

                            if (elocalLoad_f == 0) {
                                mTvSelf1PerEnMix.setText("0%");
                                mTvSelf2PerEnMix.setText("0%");
                                mPBarSelfEnMix.setProgress(0);
                                mPBarSelfEnMix.setSecondaryProgress(0);
                            } else {
                                mTvSelf1PerEnMix.setText(per21);
                                mTvSelf2PerEnMix.setText(per22);
                                mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                float secondaryPb = (Float.parseFloat(eChargeToday2) / elocalLoad_f) * mPBarSelfEnMix.getMax();
                                mPBarSelfEnMix.setSecondaryProgress(Math.round(secondaryPb));
                            }

                            // Base for both shares below, the same value that fed the secondary
                            // self-consumption bar.
                            float PV_Energy = Float.parseFloat(eChargeToday2);
                            String echarge1 = mixEnergyBean.getEcharge1();
                            // part used directly, without going through the battery
                            String echarge2 = String.valueOf(Arith.sub(Double.parseDouble(eChargeToday2), Double.parseDouble(echarge1)));

                            String per31 = MyUtils.mathPercent(PV_Energy, echarge2);
                            String per32 = MyUtils.mathPercent(PV_Energy, echarge1);
                            // Builds "<from>:(<direct>:X kWh/p1+<battery>:Y kWh/p2)" with X the
                            // computed direct part and Y echarge1.
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(getString(R.string.m264来自)).append(":");
                            sb3.append("(");
                            sb3.append(getString(R.string.m592_s)).append(":")
                                    .append(echarge2).append("kWh/")
                                    .append(per31);
                            sb3.append("+").append(getString(R.string.mm42)).append(":")
                                    .append(echarge1).append("kWh/")
                                    .append(per32)
                                    .append(")");
                            String batConsByPV = String.valueOf(sb3);
                            mTvSelf3EnMix.setText(batConsByPV);

                            if (dateType == 0) {
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                } else {
                                    dataList.clear();
                                }
                                for (int i = 0; i < 4; i++) {
                                    dataList.add(new ArrayList<Entry>());
                                }
                                dataList = MyUtils.parseLineChartDataMix(mLineCEnMix, dataList, obj, String.valueOf(dateType));

                                newDataList = MyUtils.removeDataLineChart(dataList, 1);

                                MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList,
                                        colorsMix, colors_aMix, 4, R.color.highLightColor);
                            } else {
                                // Four empty series for the mix bar parser, which may return a
                                // different list.
                                barDataList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    barDataList.add(new ArrayList<BarEntry>());
                                }
                                barDataList = MyUtils.parseBarChartDataMix(mBarCEnMix, barDataList, obj, String.valueOf(dateType));
                                if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null)
                                    setBarChart4Data(mBarCEnMix, barDataList, 4, colors_aMix, colorsMix);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }


    }
}
