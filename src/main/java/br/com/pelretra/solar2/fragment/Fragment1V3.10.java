package br.com.pelretra.solar2.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.MixEnergyProBean;
import br.com.pelretra.solar2.util.Cons;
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
 * Overview fragment. The nested holder fetches the energy summaries and fills the header views and
 * charts.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    //开始头部
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        int[] colorsMix;
        int[] colorsStorage;
        int[] colors_aMix;
        int[] colors_aStorage;

        @BindView(R.id.barCEnMix)
        BarChart mBarCEnMix;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.pBarEpvEnMix)
        ProgressBar mPBarEpvEnMix;
        @BindView(R.id.pBarEpvEnStorage)
        ProgressBar mPBarEpvEnStorage;
        @BindView(R.id.pBarEpvEnStorageTop)
        ProgressBar mPBarEpvEnStorageTop;
        @BindView(R.id.pBarSelfEnMix)
        ProgressBar mPBarSelfEnMix;
        @BindView(R.id.pBarSelfEnStorage)
        ProgressBar mPBarSelfEnStorage;
        @BindView(R.id.pBarSelfEnStorageTop)
        ProgressBar mPBarSelfEnStorageTop;
        @BindView(R.id.tvDryStatusEnTlxOvervew)
        TextView mTvDryStatusEnTlxOvervew;
        @BindView(R.id.tvEnMixTime)
        TextView mTvEnMixTime;
        @BindView(R.id.tvEnStorageTime)
        TextView mTvEnStorageTime;
        @BindView(R.id.tvEpv1EnMix)
        TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv1EnStorage)
        TextView mTvEpv1EnStorage;
        @BindView(R.id.tvEpv1PerEnMix)
        TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv1PerEnStorage)
        TextView mTvEpv1PerEnStorage;
        @BindView(R.id.tvEpv2EnMix)
        TextView mTvEpv2EnMix;
        @BindView(R.id.tvEpv2EnStorage)
        TextView mTvEpv2EnStorage;
        @BindView(R.id.tvEpv2PerEnMix)
        TextView mTvEpv2PerEnMix;
        @BindView(R.id.tvEpv2PerEnStorage)
        TextView mTvEpv2PerEnStorage;
        @BindView(R.id.tvEpv3EnStorage)
        TextView mTvEpv3EnStorage;
        @BindView(R.id.tvEpvEnMix)
        TextView mTvEpvEnMix;
        @BindView(R.id.tvEpvEnStorage)
        TextView mTvEpvEnStorage;
        @BindView(R.id.tvFluxPowerEnMix)
        TextView mTvFluxPowerEnMix;
        @BindView(R.id.tvRealTimePowerEnMix)
        TextView mTvRealTimePowerEnMix;
        @BindView(R.id.tvSelf1EnMix)
        TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf1EnStorage)
        TextView mTvSelf1EnStorage;
        @BindView(R.id.tvSelf1PerEnMix)
        TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf1PerEnStorage)
        TextView mTvSelf1PerEnStorage;
        @BindView(R.id.tvSelf2EnMix)
        TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf2EnStorage)
        TextView mTvSelf2EnStorage;
        @BindView(R.id.tvSelf2PerEnMix)
        TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf2PerEnStorage)
        TextView mTvSelf2PerEnStorage;
        @BindView(R.id.tvSelf3EnMix)
        TextView mTvSelf3EnMix;
        @BindView(R.id.tvSelf3EnStorage)
        TextView mTvSelf3EnStorage;
        @BindView(R.id.tvSelfEnMix)
        TextView mTvSelfEnMix;
        @BindView(R.id.tvSelfEnStorage)
        TextView mTvSelfEnStorage;
        List<ArrayList<Entry>> dataList;
        List<ArrayList<Entry>> newDataList;
        private List<ArrayList<BarEntry>> barDataList;
        /**
         * Indexed by dateType (0 day, 1 month, 2 year, 3 total), so callers must pass 0..3. The
         * index is read outside any try, so any other value throws before a request is sent. Entry
         * 3 reuses the year pattern.
         */
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())//0-日
                , new SimpleDateFormat("yyyy-MM", Locale.getDefault())//1-月
                , new SimpleDateFormat("yyyy", Locale.getDefault())//2-年
                , new SimpleDateFormat("yyyy", Locale.getDefault())};//3-总
        /**
         * Same indexes as mSdfs, in display order. For example, type 0 with "2018-01-20" parses
         * and is shown as "20-01-2018"; type 1 with "2018-01" is shown as "01-2018".
         */
        private SimpleDateFormat[] mSdfs_recover_order = new SimpleDateFormat[]{
                new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())//0-日
                , new SimpleDateFormat("MM-yyyy", Locale.getDefault())//1-月
                , new SimpleDateFormat("yyyy", Locale.getDefault())//2-年
                , new SimpleDateFormat("yyyy", Locale.getDefault())};//3-总

        /**
         * Shows the mix-inverter energy overview for one period. dateToday must match
         * mSdfs[dateType]; it is sent to the server as given.
         */
        private void refreshEnergyProTlxh(final String dateToday, final int dateType) {
            //更新图表
            final Date mDate20180120 = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            // If parsing yields null the time label keeps its old text, but the request is still
            // sent.
            if (mDate20180120 != null) {
                String dateTime = MyUtils.dateToString(mSdfs_recover_order[dateType], mDate20180120);
                mTvEnMixTime.setText(dateTime);
            }
            // Without a mix serial number there is nothing to query, so the method stops after
            // updating the label.
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) {
                return;
            }
            PostUtil.post(Urlsutil.postEnergyProdAndCons_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                    params.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String result) {
                    try {
                        // Stopped before any parsing, so the indicator also clears when the JSON
                        // or a number fails to parse below.
                        swipeRefresh.setRefreshing(false);
                        JSONObject object = new JSONObject(result);
                        int backValue = object.getInt("result");
                        // Only result 1 updates the views. Any other value leaves the previous
                        // figures on screen.
                        if (backValue == 1) {
                            JSONObject objectObj = object.getJSONObject("obj");
                            MixEnergyProBean mixEnergyProBean = new Gson().fromJson(objectObj.toString(), MixEnergyProBean.class);
                            // Empty beans stand in for missing objects so the getters below can be
                            // called. Their fields may still be null.
                            if (mixEnergyProBean == null) {
                                mixEnergyProBean = new MixEnergyProBean();
                            }
                            MixEnergyProBean.NewBean bean = mixEnergyProBean.getNewBean();
                            if (bean == null) {
                                bean = new MixEnergyProBean.NewBean();
                            }
                            // The dry-contact label is visible only for a positive status.
                            if (bean.getDryContactStatus() > 0) {
                                MyUtils.showAllView(new View[]{mTvDryStatusEnTlxOvervew});
                            } else {
                                MyUtils.hideAllView(View.GONE, mTvDryStatusEnTlxOvervew);
                            }
                            // The export-limit row is visible only when a limit is set, but its
                            // text is refreshed either way.
                            if (bean.getExportLimit() > 0) {
                                MyUtils.showAllView(new View[]{mTvFluxPowerEnMix});
                            } else {
                                MyUtils.hideAllView(View.GONE, mTvFluxPowerEnMix);
                            }
                            mTvFluxPowerEnMix.setText(getString(R.string.m防逆流功率设置值) + ":" + bean.getExportLimitPower2());
                            mTvRealTimePowerEnMix.setText(getString(R.string.m光伏实时功率) + ":" + bean.getPac());
                            // The getters return strings. A missing value makes parseFloat throw,
                            // and the catch below then skips every view after this point, leaving
                            // the earlier ones updated.
                            float eChargeF = Float.parseFloat(mixEnergyProBean.geteCharge());
                            mTvEpvEnMix.setText(eChargeF + "kWh");
                            String eChargeToday1 = mixEnergyProBean.geteChargeToday1();
                            String eAcChargeToday = mixEnergyProBean.geteAcCharge();
                            String mathPercent12 = MyUtils.mathPercent(eChargeF, eChargeToday1);
                            String mathPercent13 = MyUtils.mathPercent(eChargeF, eAcChargeToday);

                            mTvEpv1EnMix.setText(eChargeToday1 + "kWh/" + mathPercent12);
                            mTvEpv2EnMix.setText(eAcChargeToday + "kWh/" + mathPercent13);
                            // A zero total would make the divisions below produce NaN or Infinity,
                            // so the texts and bars are zeroed directly instead.
                            if (eChargeF == 0) {
                                mTvEpv1PerEnMix.setText("0%");
                                mTvEpv2PerEnMix.setText("0%");
                                mPBarEpvEnMix.setProgress(0);
                                mPBarEpvEnMix.setSecondaryProgress(0);
                            } else {
                                mTvEpv1PerEnMix.setText(mathPercent12);
                                mTvEpv2PerEnMix.setText(mathPercent13);
                                mPBarEpvEnMix.setProgress(mPBarEpvEnMix.getMax());
                                // Primary progress is always full and secondary shows the first
                                // part's share. For example, eCharge 10, eChargeToday1 4 and max
                                // 100 give 40.
                                mPBarEpvEnMix.setSecondaryProgress(Math.round(Float.parseFloat(eChargeToday1) / eChargeF * mPBarEpvEnMix.getMax()));
                            }
                            float elocalLoad = Float.parseFloat(mixEnergyProBean.getElocalLoad());
                            mTvSelfEnMix.setText(elocalLoad + "kWh");
                            String eChargeToday2 = mixEnergyProBean.geteChargeToday2();
                            String etouser = mixEnergyProBean.getEtouser();
                            String mathPercent21 = MyUtils.mathPercent(elocalLoad, eChargeToday2);
                            String mathPercent22 = MyUtils.mathPercent(elocalLoad, etouser);
                            mTvSelf1EnMix.setText(eChargeToday2 + "kWh/" + mathPercent21);
                            mTvSelf2EnMix.setText(etouser + "kWh/" + mathPercent22);
                            // Same zero guard as above, applied to the local-load total.
                            if (elocalLoad == 0) {
                                mTvSelf1PerEnMix.setText("0%");
                                mTvSelf2PerEnMix.setText("0%");
                                mPBarSelfEnMix.setProgress(0);
                                mPBarSelfEnMix.setSecondaryProgress(0);
                            } else {
                                mTvSelf1PerEnMix.setText(mathPercent21);
                                mTvSelf2PerEnMix.setText(mathPercent22);
                                mPBarSelfEnMix.setProgress(mPBarSelfEnMix.getMax());
                                mPBarSelfEnMix.setSecondaryProgress(Math.round(Float.parseFloat(eChargeToday2) / elocalLoad * mPBarSelfEnMix.getMax()));
                            }
                            // The load part is parsed again as a float because it is the
                            // denominator of both percentages below.
                            float echargeToday2F = Float.parseFloat(eChargeToday2);
                            String echarge1 = mixEnergyProBean.getEcharge1();
                            // eChargeToday2 minus echarge1, shown as a double string. For example,
                            // 5 and 2 give "3.0". Both parts of the text below are taken as
                            // percentages of eChargeToday2.
                            String sub = "" + Arith.sub(Double.parseDouble(eChargeToday2), Double.parseDouble(echarge1));
                            StringBuilder info = new StringBuilder();
                            info.append(getString(R.string.m264来自))
                                    .append(":(")
                                    .append(getString(R.string.m592_s))
                                    .append(":")
                                    .append(sub).append("kWh/")
                                    .append(MyUtils.mathPercent(echargeToday2F, sub))
                                    .append("+")
                                    .append(getString(R.string.mm42))
                                    .append(":")
                                    .append(echarge1)
                                    .append("kWh/")
                                    .append(MyUtils.mathPercent(echargeToday2F, echarge1)).append(")");

                            mTvSelf3EnMix.setText(String.valueOf(info));
                            // Day view (type 0) draws the line chart; month, year and total draw
                            // the bar chart.
                            if (dateType == 0) {
                                // dataList and newDataList are shared with
                                // refreshEnergyProStorage3k. Each callback empties and rebuilds
                                // them, so neither view can rely on their contents between calls.
                                if (dataList == null) {
                                    dataList = new ArrayList<>();
                                } else {
                                    dataList.clear();
                                }
                                // Four empty series are prepared to match the four lines passed to
                                // setLineChartData.
                                for (int i = 0; i < 4; i++) {
                                    dataList.add(new ArrayList<>());
                                }
                                // The parse result replaces the prepared list, so always use the
                                // returned reference.
                                dataList = MyUtils.parseLineChartDataTLXH(mLineCEnMix, dataList, objectObj, String.valueOf(dateType));
                                newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                MyUtils.setLineChartData(mContext, mLineCEnMix, newDataList, colorsMix, colors_aMix, 4, R.color.highLightColor);
                            } else {
                                // A fresh list is built each time, unlike dataList, which is
                                // reused.
                                barDataList = new ArrayList<>();
                                for (int i = 0; i < 4; i++) {
                                    barDataList.add(new ArrayList<>());
                                }
                                barDataList = MyUtils.parseBarChartDataTLXH(mBarCEnMix, barDataList, objectObj, String.valueOf(dateType));
                                // The bar chart is redrawn only when the parse yields a first
                                // series. Otherwise it keeps its previous data.
                                if (barDataList != null && barDataList.size() > 0 && barDataList.get(0) != null) {
                                    // The colour arrays are passed here in the opposite order from
                                    // the setLineChartData call.
                                    setBarChart4Data(mBarCEnMix, barDataList, 4, colors_aMix, colorsMix);
                                }
                            }
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    // swipeRefresh is checked here because this error path may run after the views
                    // are unbound.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Shows the storage-system energy overview, keyed by Fragment1Field.sn. Date handling is
         * the same as in refreshEnergyProTlxh.
         */
        private void refreshEnergyProStorage3k(final String dateToday, final int dateType) {
            //更新图表
            final Date mDate20180120 = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            if (mDate20180120 != null) {
                String dateTime = MyUtils.dateToString(mSdfs_recover_order[dateType], mDate20180120);
                mTvEnStorageTime.setText(dateTime);
            }
            // Without a storage serial number no request is sent.
            if (TextUtils.isEmpty(Fragment1Field.sn)) {
                return;
            }
            PostUtil.post(new Urlsutil().postEnergyProdAndConsData, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                    params.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String result) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject object = new JSONObject(result);
                        int backValue = object.getInt("result");
                        if (backValue == 1) {
                            JSONObject obj = object.getJSONObject("obj");
                            // get throws for a missing key and parseFloat for a non-number. Either
                            // aborts the rest of this update through the catch below.
                            float epvToday = Float.parseFloat(obj.get("epvToday").toString());
                            mTvEpvEnStorage.setText(epvToday + "kWh");
                            String epvStorageToday = obj.get("epvStorageToday").toString();
                            String epvUserToday = obj.get("epvUserToday").toString();
                            String epvGridToday = obj.get("epvGridToday").toString();
                            String mathPercent12 = MyUtils.mathPercent(epvToday, epvStorageToday);
                            String mathPercent13 = MyUtils.mathPercent(epvToday, epvUserToday);
                            String mathPercent14 = MyUtils.mathPercent(epvToday, epvGridToday);

                            mTvEpv1EnStorage.setText(epvStorageToday + "kWh/" + mathPercent12);
                            // The second row shows grid and the third shows user, which is the
                            // reverse of the order the percentages were computed in.
                            mTvEpv2EnStorage.setText(epvGridToday + "kWh/" + mathPercent14);
                            mTvEpv3EnStorage.setText(epvUserToday + "kWh/" + mathPercent13);
                            // With no PV energy the Top overlay bar is shown. Otherwise it is
                            // hidden with INVISIBLE, so it still keeps its layout space.
                            if (epvToday == 0) {
                                MyUtils.showAllView(new View[]{mPBarEpvEnStorageTop});
                                mTvEpv1PerEnStorage.setText("0%");
                                mTvEpv2PerEnStorage.setText("0%");
                                mPBarEpvEnStorage.setProgress(0);
                                mPBarEpvEnStorage.setSecondaryProgress(0);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mPBarEpvEnStorageTop);
                                mTvEpv1PerEnStorage.setText(mathPercent12);
                                mTvEpv2PerEnStorage.setText(mathPercent14);
                                // Secondary progress is the storage share of PV energy. For
                                // example, epvToday 10, storage 3 and max 100 give 30.
                                float proEpvStorageToday = Float.parseFloat(epvStorageToday) / epvToday * mPBarEpvEnStorage.getMax();
                                mPBarEpvEnStorage.setSecondaryProgress(Math.round(proEpvStorageToday));
                                float proEpvUserToday = Float.parseFloat(epvUserToday) / epvToday * mPBarEpvEnStorage.getMax();

                                if (proEpvStorageToday < 0) {
                                    proEpvStorageToday = 0;
                                }
                                // Primary progress covers storage plus user, so the gap up to max
                                // is the grid share. In the example, user 5 gives 30 + 50 = 80,
                                // leaving 20 for grid. Only this sum sees the clamped storage
                                // value; secondary progress was already set from the unclamped
                                // one.
                                mPBarEpvEnStorage.setProgress(Math.round(proEpvStorageToday + proEpvUserToday));
                            }

                            float useEnergyToday = Float.parseFloat(obj.get("useEnergyToday").toString());
                            mTvSelfEnStorage.setText(useEnergyToday + "kWh");
                            String useStorageToday = obj.get("useStorageToday").toString();
                            String useUserToday = obj.get("useUserToday").toString();
                            String useGridToday = obj.get("useGridToday").toString();
                            String proUseStorageToday = MyUtils.mathPercent(useEnergyToday, useStorageToday);
                            String proUseUserToday = MyUtils.mathPercent(useEnergyToday, useUserToday);
                            String proUseGridToday = MyUtils.mathPercent(useEnergyToday, useGridToday);

                            mTvSelf1EnStorage.setText(useStorageToday + "kWh/" + proUseStorageToday);
                            mTvSelf2EnStorage.setText(useGridToday + "kWh/" + proUseGridToday);
                            mTvSelf3EnStorage.setText(useUserToday + "kWh/" + proUseUserToday);
                            // Same zero handling and overlay rule as for epvToday.
                            if (useEnergyToday == 0) {
                                MyUtils.showAllView(new View[]{mPBarSelfEnStorageTop});
                                mTvSelf1PerEnStorage.setText("0%");
                                mTvSelf2PerEnStorage.setText("0%");
                                mPBarSelfEnStorage.setProgress(0);
                                mPBarSelfEnStorage.setSecondaryProgress(0);
                            } else {
                                MyUtils.hideAllView(View.INVISIBLE, mPBarSelfEnStorageTop);
                                mTvSelf1PerEnStorage.setText(proUseStorageToday);
                                mTvSelf2PerEnStorage.setText(proUseGridToday);
                                float proUseStorageToday1 = Float.parseFloat(useStorageToday) / useEnergyToday * mPBarSelfEnStorage.getMax();
                                mPBarSelfEnStorage.setSecondaryProgress(Math.round(proUseStorageToday1));
                                float proUseUserToday1 = Float.parseFloat(useUserToday) / useEnergyToday * mPBarSelfEnStorage.getMax();

                                if (proUseStorageToday1 < 0) {
                                    proUseStorageToday1 = 0;
                                }
                                // Same layering as the PV bar: secondary is the storage share,
                                // primary is storage plus user, and the remainder up to max is
                                // grid.
                                mPBarSelfEnStorage.setProgress(Math.round(proUseStorageToday1 + proUseUserToday1));
                            }

                            // Unlike the mix method, this always uses the line chart, whatever
                            // dateType is, and reads the series from the "chartData" sub-object.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            } else {
                                dataList.clear();
                            }
                            for (int i = 0; i < 4; i++) {
                                dataList.add(new ArrayList<>());
                            }
                            dataList = MyUtils.parseLineChartData(dataList, obj.getJSONObject("chartData"), 4);
                            newDataList = MyUtils.removeDataLineChart(dataList, 1);
                            MyUtils.setLineChartData(mContext, mLineCEnStorage, newDataList, colorsStorage, colors_aStorage, 4, R.color.highLightColor);
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String error) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

    }
}
