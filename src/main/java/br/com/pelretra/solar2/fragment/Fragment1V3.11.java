package br.com.pelretra.solar2.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.SPFBarChartBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

public class Fragment1V3 extends BaseFragment
        implements BaseQuickAdapter.OnItemClickListener
{
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private Context mContext;

    /*
     * 自定义内部类，实现单一使用
     * */
    public class HeaderViewHolder
            implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener
    {

        //能量管理
        @BindView(R.id.tv_mix_unit) TextView tvMixUnit;

        @BindView(R.id.lineCSocEnMix) LineChart mLineCSocEnMix;
        @BindView(R.id.lineCSocEnStorage) LineChart mLineCSocEnStorage;

        @BindView(R.id.lineCSocChargeEnMix) LineChart mLineCSocChargeEnMix;

        @BindView(R.id.tabHeaderEnMix) TabLayout mTabHeaderEnMix;

        @BindView(R.id.tvEnSotrage5kTime) TextView mTvEnSotrage5kTime;
        @BindView(R.id.tvEpvEnSotrage5k) TextView mTvEpvEnSotrage5k;
        @BindView(R.id.tvEpv1EnSotrage5k) TextView mTvEpv1EnSotrage5k;
        @BindView(R.id.tvEpv2EnSotrage5k) TextView mTvEpv2EnSotrage5k;
        @BindView(R.id.tvSelfEnSotrage5k) TextView mTvSelfEnSotrage5k;
        @BindView(R.id.tvSelf1EnSotrage5k) TextView mTvSelf1EnSotrage5k;
        @BindView(R.id.tvSelf2EnSotrage5k) TextView mTvSelf2EnSotrage5k;

        @BindView(R.id.tvEpv1PerEnSotrage5k) TextView mTvEpv1PerEnSotrage5k;
        @BindView(R.id.tvEpv2PerEnSotrage5k) TextView mTvEpv2PerEnSotrage5k;
        @BindView(R.id.tvSelf1PerEnSotrage5k) TextView mTvSelf1PerEnSotrage5k;
        @BindView(R.id.tvSelf2PerEnSotrage5k) TextView mTvSelf2PerEnSotrage5k;

        @BindView(R.id.lineCEnSotrage5k) LineChart mLineCEnSotrage5k;

        @BindView(R.id.pBarEpvEnSotrage5k) ProgressBar mPBarEpvEnSotrage5k;
        @BindView(R.id.pBarSelfEnSotrage5k) ProgressBar mPBarSelfEnSotrage5k;

        List<ArrayList<Entry>> dataList;
        List<ArrayList<Entry>> newDataList;
        int[] colorsStorage5k;
        int[] colors_aStorage5k;

        private List<ArrayList<Entry>> socList;
        /**
         * Request-date patterns, indexed by dateType (0 to 3). Index 2 and 3 share "yyyy". A
         * dateType outside 0 to 3 throws before any request is sent.
         */
        private SimpleDateFormat[] mSdfs = {
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())
        };

        /**
         * Display patterns at the same index as mSdfs, so a "yyyy-MM-dd" request date is shown as
         * "dd-MM-yyyy" and "yyyy-MM" as "MM-yyyy".
         */
        private SimpleDateFormat[] mSdfs_recover_order = {
                new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()),
                new SimpleDateFormat("MM-yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())
        };

        //刷新储能机充放电数据
        private void refreshEnergyProStorage5k(final String dateToday, final int dateType)
        {
            Date parseDate = MyUtils.getParseDate(mSdfs[dateType], dateToday);
            // If dateToday does not match the pattern, the time label keeps its previous text, but
            // the request still goes out.
            if (parseDate != null)
            {
                String dateText = MyUtils.dateToString(mSdfs_recover_order[dateType], parseDate);
                mTvEnSotrage5kTime.setText(dateText);
            }
            if (TextUtils.isEmpty(Fragment1Field.sn)) return;
            PostUtil.post(new Urlsutil().postEnergyProdAndConsData, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                    params.put("type", String.valueOf(dateType));
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        // Stops the refresh indicator before parsing, so a parse failure below
                        // still clears it.
                        swipeRefresh.setRefreshing(false);
                        JSONObject resObj = new JSONObject(result);
                        if (resObj.getInt("result") == 1)
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            SPFBarChartBean bean = new Gson().fromJson(obj.toString(), SPFBarChartBean.class);
                            // A null or non-numeric total makes Float.parseFloat throw. The catch
                            // below takes it, and views not yet set keep their old values.
                            if (bean == null) bean = new SPFBarChartBean();

                            //充电
                            float chargeTotal = Float.parseFloat(bean.geteChargeTotal());
                            mTvEpvEnSotrage5k.setText(chargeTotal + "kWh");
                            String charge = bean.geteCharge();
                            String acCharge = bean.geteAcCharge();
                            String chargePer = MyUtils.mathPercent(chargeTotal, charge);
                            String acChargePer = MyUtils.mathPercent(chargeTotal, acCharge);
                            mTvEpv1EnSotrage5k.setText(charge + "kWh/" + chargePer);
                            mTvEpv2EnSotrage5k.setText(acCharge + "kWh/" + acChargePer);
                            // A zero total skips the division at the secondary-progress step,
                            // which would give NaN or Infinity for a float.
                            if (chargeTotal == 0.0F)
                            {
                                mTvEpv1PerEnSotrage5k.setText("0%");
                                mTvEpv2PerEnSotrage5k.setText("0%");
                                mPBarEpvEnSotrage5k.setProgress(0);
                                mPBarEpvEnSotrage5k.setSecondaryProgress(0);
                            }
                            else
                            {
                                mTvEpv1PerEnSotrage5k.setText(chargePer);
                                mTvEpv2PerEnSotrage5k.setText(acChargePer);
                                // The primary bar is filled to max and the secondary bar gets the
                                // direct-charge share. For example, max 100, total 10 kWh and
                                // charge 4 kWh give secondary 40.
                                mPBarEpvEnSotrage5k.setProgress(mPBarEpvEnSotrage5k.getMax());
                                float secondary = Float.parseFloat(charge) / chargeTotal * mPBarEpvEnSotrage5k.getMax();
                                mPBarEpvEnSotrage5k.setSecondaryProgress(Math.round(secondary));
                            }

                            //放电
                            float disChargeTotal = Float.parseFloat(bean.geteDisChargeTotal());
                            mTvSelfEnSotrage5k.setText(disChargeTotal + "kWh");
                            String disCharge = bean.geteDisCharge();
                            String acDisCharge = bean.geteAcDisCharge();
                            String disChargePer = MyUtils.mathPercent(disChargeTotal, disCharge);
                            String acDisChargePer = MyUtils.mathPercent(disChargeTotal, acDisCharge);
                            mTvSelf1EnSotrage5k.setText(disCharge + "kWh/" + disChargePer);
                            mTvSelf2EnSotrage5k.setText(acDisCharge + "kWh/" + acDisChargePer);
                            // Same zero-total guard as the charge block, for the discharge
                            // division.
                            if (disChargeTotal == 0.0F)
                            {
                                mTvSelf1PerEnSotrage5k.setText("0%");
                                mTvSelf2PerEnSotrage5k.setText("0%");
                                mPBarSelfEnSotrage5k.setProgress(0);
                                mPBarSelfEnSotrage5k.setSecondaryProgress(0);
                            }
                            else
                            {
                                mTvSelf1PerEnSotrage5k.setText(disChargePer);
                                mTvSelf2PerEnSotrage5k.setText(acDisChargePer);
                                mPBarSelfEnSotrage5k.setProgress(mPBarSelfEnSotrage5k.getMax());
                                float secondary = Float.parseFloat(disCharge) / disChargeTotal * mPBarSelfEnSotrage5k.getMax();
                                mPBarSelfEnSotrage5k.setSecondaryProgress(Math.round(secondary));
                            }

                            //日视图才绘制曲线
                            if (dateType == 0)
                            {
                                if (dataList == null) dataList = new ArrayList<>();
                                else dataList.clear();
                                // parseLineChartData is told to fill 4 series, so exactly four
                                // empty lists are added first. The returned list replaces
                                // dataList.
                                for (int i = 0; i < 4; i++)
                                {
                                    dataList.add(new ArrayList<Entry>());
                                }
                                dataList = MyUtils.parseLineChartData(dataList, obj.getJSONObject("chartData"), 4);
                                newDataList = MyUtils.removeDataLineChart(dataList, 1);
                                MyUtils.setLineChartData(mContext, mLineCEnSotrage5k, newDataList, colorsStorage5k, colors_aStorage5k, 4, R.color.highLightColor);
                            }
                        }
                    } catch (Exception e)
                    {
                        // Any failure is only logged. Views updated before the failure keep their
                        // new values.
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                    // Null-checked because the callback can arrive after the views are unbound.
                    if (swipeRefresh != null)
                    {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            });
        }

        /**
         * Same endpoint and parameters as the 3k variant; only the rendering methods differ.
         */
        private void refreshStorageEnergyStorage5k(final String dateToday)
        {
            if (TextUtils.isEmpty(Fragment1Field.sn)) return;
            PostUtil.post(new Urlsutil().postStorageEnergyData, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        // Compared as a string, so both numeric 1 and "1" in the response are
                        // accepted.
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            // getJSONObject throws if socData is missing, so cdsData is then not
                            // rendered either. A missing cdsData still leaves the SOC chart drawn.
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataStorage5k(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataSotrage5k(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Login errors are ignored here and the refresh indicator is left unchanged.
                @Override
                public void LoginError(String str)
                {
                }
            });
        }


        private void refreshStorageEnergyStorage3k(final String dateToday)
        {
            if (TextUtils.isEmpty(Fragment1Field.sn)) return;
            PostUtil.post(new Urlsutil().postStorageEnergyData, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataStorage3k(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataStorage3k(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }

        /**
         * socList is shared by every SOC setter and is cleared on each call. The number of empty
         * series added must match the count passed to the parser.
         */
        private void setSocDataStorage3k(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList = MyUtils.parseLineChart1Data(socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, mLineCSocEnStorage, socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        private void refreshStorageEnergyTlxh(final String dateToday)
        {
            // Keyed on mixSn, the same serial that refreshStorageEnergyMix uses, and sent as "id".
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) return;
            PostUtil.post(Urlsutil.postEnergy_TLXH(), new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                    params.put("date", dateToday);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataTlxh(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }


        private void setSocDataTlxh(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList.add(new ArrayList<Entry>());
            socList = parseLineChart1DataTlxh(socList, socDataObj, 2);
            MyUtils.setLineChartData(mContext, mLineCSocEnMix, socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        //解析bdc1Soc和bdc2Soc两条曲线，键为时间，按分钟排序
        public List<ArrayList<Entry>> parseLineChart1DataTlxh(List<ArrayList<Entry>> dataList, JSONObject jsonObject, int itemCount) throws Exception
        {
            if (jsonObject != null && jsonObject.length() > 0)
            {
                List<Map<Float, Object>> valueMaps = new ArrayList<>();
                for (int i = 0; i < itemCount; i++)
                {
                    valueMaps.add(new HashMap<Float, Object>());
                }
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext())
                {
                    String time = String.valueOf(keys.next().toString());
                    String bdc1Soc = jsonObject.getJSONObject(time).opt("bdc1Soc").toString();
                    String bdc2Soc = jsonObject.getJSONObject(time).opt("bdc2Soc").toString();
                    //只保留HH:mm部分
                    if (time.length() > 6)
                    {
                        time = time.substring(time.length() - 5);
                    }
                    // Milliseconds are divided by 60000 into whole minutes. For example,
                    // 29,700,000 ms gives 495.
                    float minutes = MyUtils.sdf_hm.parse(time).getTime() / 60000L;
                    // Two keys that reduce to the same minute overwrite each other, and the later
                    // one in key order wins.
                    valueMaps.get(0).put(minutes, bdc1Soc);
                    valueMaps.get(1).put(minutes, bdc2Soc);
                }
                List<List<Map.Entry<Float, Object>>> sortedLists = new ArrayList<>();
                for (int i = 0; i < valueMaps.size(); i++)
                {
                    List<Map.Entry<Float, Object>> entries = new ArrayList<>(valueMaps.get(i).entrySet());
                    // JSONObject keys and HashMap entries come in no fixed order, so entries are
                    // sorted by minute to give the chart ascending x values.
                    Collections.sort(entries, new Comparator<Map.Entry<Float, Object>>()
                    {
                        @Override
                        public int compare(Map.Entry<Float, Object> o1, Map.Entry<Float, Object> o2)
                        {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });
                    sortedLists.add(entries);
                }
                for (int i = 0; i < sortedLists.size(); i++)
                {
                    List<Map.Entry<Float, Object>> entries = sortedLists.get(i);
                    List<Entry> lineEntries = dataList.get(i);
                    int size = entries.size();
                    for (int j = 0; j < size; j++)
                    {
                        Map.Entry<Float, Object> entry = entries.get(j);
                        // A value that is not numeric throws NumberFormatException here.
                        lineEntries.add(new Entry(entry.getKey().floatValue(), Float.valueOf(entry.getValue().toString()).floatValue()));
                    }
                }
                return dataList;
            }
            //无数据时填充0
            for (int i = 0; i < itemCount; i++)
            {
                List<Entry> lineEntries = dataList.get(i);
                for (int j = 0; j < 7; j++)
                {
                    lineEntries.add(new Entry(j, 0.0F));
                }
            }
            return dataList;
        }

        //刷新SPA3000组件
        private void refreshStorageEnergySpa3k(final String date)
        {
            if (TextUtils.isEmpty(Fragment1Field.spa3kSn)) return;
            PostUtil.post(Urlsutil.postEnergy_SPA3000(), new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                    params.put("date", date);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            String chargeType = obj.optString("wBatteryType");
                            // A missing socData throws here, before cdsData is read, even when the
                            // SOC chart would not be drawn.
                            JSONObject socData = obj.getJSONObject("socData");
                            if (mTabHeaderEnMix.getSelectedTabPosition() == 1)
                            {
                                tvMixUnit.setText("%");
                                // An empty or "1" battery type shows the single SOC line. Any
                                // other value shows the two-series charge and discharge chart.
                                // Each branch removes the other chart from layout with GONE.
                                if (TextUtils.isEmpty(chargeType) || "1".equals(chargeType))
                                {
                                    MyUtils.showAllView(new View[]{mLineCSocEnMix});
                                    MyUtils.hideAllView(View.GONE, mLineCSocChargeEnMix);
                                    setSocDataMix(socData);
                                }
                                else
                                {
                                    MyUtils.showAllView(new View[]{mLineCSocChargeEnMix});
                                    MyUtils.hideAllView(View.GONE, mLineCSocEnMix);
                                    setChargeAndDis(socData);
                                }
                            }
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }

        private void refreshStorageEnergyMix(final String date)
        {
            if (TextUtils.isEmpty(Fragment1Field.mixSn)) return;
            PostUtil.post(new Urlsutil().postMixEnergy, new PostUtil.postListener()
            {
                @Override
                public void Params(Map<String, String> params)
                {
                    params.put("plantId", Cons.plant);
                    params.put("mixId", Fragment1Field.mixSn);
                    params.put("date", date);
                }

                @Override
                public void success(String result)
                {
                    try
                    {
                        JSONObject resObj = new JSONObject(result);
                        if ("1".equals(resObj.get("result").toString()))
                        {
                            JSONObject obj = resObj.getJSONObject("obj");
                            JSONObject socData = obj.getJSONObject("socData");
                            setSocDataMix(socData);
                            JSONObject cdsData = obj.getJSONObject("cdsData");
                            setCdsDataMix(cdsData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str)
                {
                }
            });
        }

        /**
         * Draws one SOC series on mLineCSocEnMix. It shares socList with the other setters.
         */
        private void setSocDataMix(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList = parseLineChart1Data(socList, socDataObj, 1);
            MyUtils.setLineChartData(mContext, mLineCSocEnMix, socList, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        /**
         * Draws two series on mLineCSocChargeEnMix. The same color pair is passed for both color
         * arrays.
         */
        private void setChargeAndDis(JSONObject socDataObj) throws Exception
        {
            if (socList == null) socList = new ArrayList<>();
            else socList.clear();
            socList.add(new ArrayList<Entry>());
            socList.add(new ArrayList<Entry>());
            socList = parseLineChart1Data(socList, socDataObj, 2);
            MyUtils.setLineChartData(mContext, mLineCSocChargeEnMix, socList, new int[]{R.color.chart_green_normal_line, R.color.oss_status_discharge_normal}, new int[]{R.color.chart_green_normal_line, R.color.oss_status_discharge_normal}, 2, R.color.note_bg_white);
        }


    }

}
