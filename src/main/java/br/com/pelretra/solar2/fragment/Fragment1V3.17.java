package br.com.pelretra.solar2.fragment;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.Fragment1V3Adapter;
import br.com.pelretra.solar2.adapter.v2.StorageChangeAdapter;
import br.com.pelretra.solar2.bean.EnergyOverviewBean;
import br.com.pelretra.solar2.bean.mix.MixEnergyOverviewBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.bean.v2.StorageChangeBean;
import br.com.pelretra.solar2.sqlite.SqliteUtil;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;
import br.com.pelretra.solar2.util.v2.MyFragmentV1Top;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private List<ShineDeviceBean> mDeviceList;
    private Fragment1V3Adapter mAdapter;
    private ShineDeviceBean mTopItem; // 列表首项，方便其他函数取消或取得）
    private boolean hasAmmeter = false; // 站点是否有 电表  （当然有可能没有监测数据上来）
    private boolean isShowAmmeter = true; // 是否显示电表数据曲线（默认：显示）
    private boolean hasInverter = false;//真正有的时候 才添加进 pop显示
    private boolean isShowInverter = false;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * 生成页头
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener
            , TabLayout.OnTabSelectedListener
    {

        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.vSysTitle1Sn)
        View mVSysTitle1Sn;

        private PopupWindow popupStorage;
        private float barEnd;
        float groupSpace;
        float barSpace;
        float barWidth;
        int barGroupCount;
        /**
         * barStart, barEnd and barGroupCount are written by parseBarChart2Data and read by both
         * setBarChart2Data methods, so parsing must run before drawing.
         */
        float barStart;
        List<ArrayList<Entry>> dataList;
        List<String> barLablesStorage;
        List<String> barLables;
        List<Integer> barColors;
        List<Integer> barColorsHigh;
        List<IBarDataSet> barSetDatas;
        private int mNowDeviceType;//当前SN的类型

        private StorageChangeAdapter popStoAdapter;

        /**
         * Builds the selector rows from mDeviceList in list order, then adds the ammeter and
         * all-inverter rows at the end.
         */
        private void showDeviceListSelect() {
            List<ShineDeviceBean> list = mDeviceList;
            List<StorageChangeBean> alias = new ArrayList<>();

            int pos;
            int len = list.size();
            for (pos = 0; pos < len; pos++) {
                ShineDeviceBean adapterBean = list.get(pos);
                // The type is lowercased so the matches below and the devType stored on each entry
                // are case-insensitive.
                String devType = adapterBean.getDeviceType().toLowerCase();

                //这里判断多几个逆变器
                if ("storage".equals(devType)
                        || "mix".equals(devType)
                        || "spa3000".equals(devType)
                        || ("tlx".equals(devType) && adapterBean.getType() == 1)) {
                    StorageChangeBean bean = new StorageChangeBean();
                    bean.setPrePos(pos);
                    bean.setDevType(devType);
                    bean.setSn(adapterBean.getDatalogSn());
                    bean.setAlias(adapterBean.getDeviceAilas());

                    alias.add(bean);
                }
            }

            // The ammeter row is added whenever the plant has one, even when no device qualified.
            // Both branches give prePos the current list size.
            if (hasAmmeter) {
                StorageChangeBean bean = new StorageChangeBean();
                if (alias.size() == 0) {
                    bean.setPrePos(0);
                } else {
                    bean.setPrePos(alias.size());
                }
                bean.setAlias(getString(R.string.m484电表));
                bean.setDevType("ammeter");
                alias.add(bean);
            }

            //是否有电表和逆变器
            if( hasAmmeter && hasInverter ){
                // The combined inverter row appears only when an ammeter also exists.
                StorageChangeBean bean = new StorageChangeBean();
                if (alias.size() == 0) {
                    bean.setPrePos(0);
                } else {
                    bean.setPrePos(alias.size());
                }
                bean.setAlias( getString(R.string.all_interver) );
                bean.setDevType("inverter");
                alias.add(bean);
            }
            showStorageList(mVSysTitle1Sn, alias);
        }

        /**
         * PopupWindow弹出储能机选择
         */
        public void showStorageList(View vAnchor, List<StorageChangeBean> alias){
            View mRecyclerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_frg1v2_recyclerview_storage, null);
            RecyclerView listView1 = (RecyclerView) mRecyclerView.findViewById(R.id.listView1);
            // A tap on the backdrop frame closes the popup without a selection.
            mRecyclerView.findViewById(R.id.frameLayout).setOnClickListener(v -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();//销毁当前的弹窗
                }
            });
            popStoAdapter = new StorageChangeAdapter(alias);
            listView1.setLayoutManager(new LinearLayoutManager(getActivity()));
            listView1.setAdapter(popStoAdapter);

            /*选择键监听*/
            popStoAdapter.setOnItemClickListener((adapter1, view, position) -> {
                if (popupStorage != null) {
                    popupStorage.dismiss();
                }
                // With one entry or none, the tap only closes the popup. No state changes and no
                // refresh happens.
                if (popStoAdapter.getItemCount() <= 1) {//只有一条时不再继续
                    return;
                }
                StorageChangeBean bean = popStoAdapter.getItem(position);
                if (bean == null) {return;}
                String devType = bean.getDevType();
                // The "ammeter" and "inverter" cases cannot collide with a device row, because
                // only storage, mix, spa3000 and tlx types enter the list.
                switch (devType) {
                    case "ammeter": // 电表
                        isShowInverter = false;
                        isShowAmmeter = true;
                        mTopItem = null;
                        mTvSysTitle1Sn.setText(bean.getAlias());
                        break;
                    case "inverter": // 逆变器
                        isShowInverter = true;
                        isShowAmmeter = false;
                        mTopItem = null;
                        mTvSysTitle1Sn.setText(bean.getAlias());
                        break;
                    default: // 其他
                        // 取消电表的识别信息，并刷新界面
                        isShowInverter = false;
                        isShowAmmeter = false;
                        // prePos is the index in mDeviceList taken when the popup was built. It is
                        // read back only for device entries, never for the ammeter or inverter
                        // rows.
                        ShineDeviceBean tailBean = mDeviceList.get(bean.getPrePos());
                        // The new timeId is saved first and the list is sorted after, so the
                        // chosen device's new value is in place when MyFragmentV1Top compares.
                        tailBean.setTimeId("" + System.currentTimeMillis());
                        tailBean.setUserId(Cons.userId);
                        tailBean.setPlantId(Cons.plant);
                        SqliteUtil.ids(tailBean);
                        Collections.sort(mDeviceList, new MyFragmentV1Top());
                        mAdapter.notifyDataSetChanged();
                        // Only a device choice sets mTopItem. The ammeter and inverter choices
                        // clear it.
                        mTopItem = tailBean;
                        break;
                }
                // 再次刷新整个界面
                refresh();
            });

            int pw = WindowManager.LayoutParams.WRAP_CONTENT;
            int ph = WindowManager.LayoutParams.WRAP_CONTENT;
            // The popup is focusable, so it takes key and touch focus until dismissed.
            popupStorage = new PopupWindow(mRecyclerView, pw, ph, true);
            popupStorage.setTouchable(true);
            popupStorage.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Returning false passes every touch on to the popup's normal handling.
            popupStorage.setTouchInterceptor((v, event) -> {
                return false;
            });
            // A transparent background drawable lets outside touches and the back key dismiss the
            // popup on older Android releases.
            popupStorage.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupStorage.setAnimationStyle(R.style.Popup_Anim);
            popupStorage.showAsDropDown(vAnchor);
        }

        /**
         * 解析SOC曲线数据，x轴为分钟值
         */
        public List<ArrayList<Entry>> parseLineChart1Data(List<ArrayList<Entry>> dataList, JSONObject obj, int size) throws Exception {
            // Only list 0 is filled. Every soc value goes into the first map, and the other size-1
            // maps stay empty. dataList must hold at least size lists, and entries are appended to
            // whatever they already contain.
            if (obj.length() > 0) {
                // 构造分列表的map,因为要分好几个曲线显示，
                List<Map<Float, Object>> valueMapList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Map<Float, Object> map = new HashMap<>();
                    valueMapList.add(map);
                }
                //构造map列表数据
                Iterator keys = obj.keys();
                while (keys.hasNext()) {
                    String key = String.valueOf(keys.next().toString());
                    JSONObject dd = obj.getJSONObject(key);

                    String soc = dd.opt("soc").toString();//SOC
                    // Only keys longer than 6 characters are cut to their last 5 characters, the
                    // part MyUtils.sdf_hm parses. A key of 6 or fewer characters is parsed as it
                    // is, and a parse failure escapes the method.
                    if (key.length() > 6) {
                        key = key.substring(key.length() - 5);
                    }
                    //当前x轴时间
                    Date date = MyUtils.sdf_hm.parse(key);
                    // Integer division truncates to whole minutes before the float conversion, so
                    // 5,400,000 ms becomes 90. Two keys in the same minute collapse to one x, and
                    // the later put wins.
                    float nowHour = date.getTime() / 60000;
                    valueMapList.get(0).put(nowHour, soc);
                }
                //对map里的数据进行重数组
                List<List<Map.Entry<Float, Object>>> entryList = new ArrayList<>();
                for (int i = 0; i < valueMapList.size(); i++) {
                    List<Map.Entry<Float, Object>> subList = new ArrayList<>(valueMapList.get(i).entrySet());
                    //排序
                    Collections.sort(subList, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> entry1, Map.Entry<Float, Object> entry2) {
                            return entry1.getKey().compareTo(entry2.getKey());
                        }
                    });
                    entryList.add(subList);
                }
                //重新遍历数据
                for (int i = 0; i < entryList.size(); i++) {
                    List<Map.Entry<Float, Object>> sm = entryList.get(i);
                    List<Entry> subList = dataList.get(i);
                    for (int j = 0, len = sm.size(); j < len; j++) {
                        Map.Entry<Float, Object> e = sm.get(j);
                        float x = e.getKey();// 分钟值
                        float y = Float.valueOf(e.getValue().toString());
                        subList.add(new Entry(x, y));
                    }
                }
            } else {//当没有数据的时候 填充成0
                // With no data, each of the first size lists gets seven zero points at x = 0..6,
                // so the chart still has an axis to draw.
                for (int i = 0; i < size; i++) {
                    List<Entry> subList = dataList.get(i);
                    for (int j = 0; j < 7; j++) {
                        subList.add(new Entry(j, 0));
                    }
                }
            }
            return dataList;
        }

        /**
         * 解析充放电柱状图数据，x轴为天数
         */
        private List<ArrayList<BarEntry>> parseBarChart2Data(List<ArrayList<BarEntry>> dataList, JSONObject obj) throws JSONException {

            if (obj.length() > 0) {
                // 构造分列表的map,因为要分好几个曲线显示，
                long endTime = MyUtils.dataToTimetamps("yyyy-MM-dd", obj.getString("date"));

                List<Map<Float, Object>> listMap = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    Map<Float, Object> map = new HashMap<>();
                    listMap.add(map);
                }
                //构造map列表数据
                Iterator keys = obj.keys();
                while (keys.hasNext()) {
                    String key = String.valueOf(keys.next().toString());
                    if ("date".equals(key)) {
                        continue;
                    }
                    JSONObject dd = obj.getJSONObject(key);

                    // Whole days since the epoch for the end date, minus the key, plus one. Key
                    // "1" lands on the end day itself and larger keys fall earlier. With an end
                    // day number of 19000, key "1" gives x = 19000 and key "7" gives 18994. Long
                    // division truncates to whole days before the subtraction.
                    float x = (endTime / 24 / 60 / 60 / 1000) - Integer.parseInt(key) + 1;// 天数
                    // Series 0 is charge and series 1 is discharge, keyed by the same day x.
                    listMap.get(0).put(x, dd.get("charge").toString());
                    listMap.get(1).put(x, dd.get("disCharge").toString());
                }
                //对map里的数据进行重数组
                List<List<Map.Entry<Float, Object>>> entryList = new ArrayList<>();
                for (int i = 0; i < listMap.size(); i++) {
                    List<Map.Entry<Float, Object>> subList = new ArrayList<>(listMap.get(i).entrySet());
                    //排序
                    Collections.sort(subList, new Comparator<Map.Entry<Float, Object>>() {
                        @Override
                        public int compare(Map.Entry<Float, Object> entry1, Map.Entry<Float, Object> entry2) {
                            return entry1.getKey().compareTo(entry2.getKey());
                        }
                    });
                    entryList.add(subList);
                }
                //重新遍历数据
                for (int i = 0; i < entryList.size(); i++) {
                    List<Map.Entry<Float, Object>> sm = entryList.get(i);
                    List<BarEntry> subList = dataList.get(i);
                    int len = sm.size();
                    // Both series come from the same keys, so their lengths match, and the last
                    // series decides barGroupCount.
                    barGroupCount = len;
                    for (int j = 0; j < len; j++) {
                        Map.Entry<Float, Object> e = sm.get(j);
                        float x = e.getKey();// 天数
                        float y = Float.valueOf(e.getValue().toString());
                        // The third argument stores the day as the entry's data.
                        subList.add(new BarEntry(x, y, e.getKey()));

                        if (j == 0) {
                            // After sorting, the first and last keys are the smallest and largest
                            // day, and the axis range and grouping use them.
                            barStart = e.getKey();
                        }
                        if (j == len - 1) {
                            barEnd = e.getKey();
                        }

                    }
                }
                return dataList;
            }
            // With an empty object, nothing is appended and barStart, barEnd and barGroupCount
            // keep their values from the previous call.
            return dataList;
        }

        /**
         * 给柱状图设置下数据
         *
         * @param mChart
         * @param barYList
         * @param barStatus 数据组数
         */
        private void setBarChart2Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int barStatus) {
            LogUtil.i("barYList-->" + barYList);
            if (mChart == null || barYList == null) {
                return;
            }
            //下面是柱状图初始化数据的动态刷新方式
            if (barSetDatas == null) {
                barSetDatas = new ArrayList<>();
            } else {
                barSetDatas.clear();
            }

            BarData chartData = mChart.getBarData();
            // The reuse path keeps the existing labels and colours and only swaps values. It
            // leaves barSetDatas empty and does not reapply barWidth or the axis minimum.
            if (chartData != null && chartData.getDataSetCount() >= barStatus) {//当原柱状图已经存在数据的时候，直接刷新
                for (int i = 0; i < barStatus; i++) {
                    BarDataSet setDatas = (BarDataSet) chartData.getDataSetByIndex(i);
                    setDatas.setValues(barYList.get(i));
                }
                //对X轴的数值进行更新
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                mChart.groupBars(barStart, groupSpace, barSpace);
                chartData = (BarData) mChart.getData();
                chartData.notifyDataChanged();
                // let the chart know it's data has changed
                mChart.notifyDataSetChanged();
            } else {//第一次初始化柱状图数据
                for (int i = 0; i < barStatus; i++) {
                    // barLables, barColors and barColorsHigh must each hold at least barStatus
                    // elements.
                    BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLables.get(i));
                    barDataSet.setColor(barColors.get(i));
                    barDataSet.setDrawValues(false);
                    barDataSet.setHighLightColor(barColorsHigh.get(i));
                    barSetDatas.add(barDataSet);
                }
                BarData barData = new BarData(barSetDatas);
                mChart.setData(barData);
                mChart.getBarData().setBarWidth(barWidth);
                mChart.getXAxis().setAxisMinimum(barStart);
                // The maximum is barStart plus one group width per group. With barWidth 0.3,
                // barSpace 0.05, groupSpace 0.3 and two sets, the group width is 2*(0.3+0.05)+0.3
                // = 1.0, so 7 groups from 18994 end at 19001. barWidth must be set first because
                // the group width includes it.
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                // groupBars shifts the bars so groups start at barStart. It needs at least two
                // data sets, so barStatus below 2 makes the chart library throw.
                mChart.groupBars(barStart, groupSpace, barSpace);
            }
            mChart.animateY(1000);
            mChart.invalidate();

        }

        /**
         * 给储能柱状图设置下数据
         *
         * @param mChart
         * @param barYList
         * @param barStatus 数据组数
         */
        private void setBarChart2DataStorage(BarChart mChart, List<ArrayList<BarEntry>> barYList, int barStatus) {
            LogUtil.i("barYList-->" + barYList);
            if (mChart == null || barYList == null) {
                return;
            }
            //下面是柱状图初始化数据的动态刷新方式
            if (barSetDatas == null) {
                barSetDatas = new ArrayList<>();
            } else {
                barSetDatas.clear();
            }

            BarData chartData = mChart.getBarData();
            if (chartData != null && chartData.getDataSetCount() >= barStatus) {//当原柱状图已经存在数据的时候，直接刷新
                for (int i = 0; i < barStatus; i++) {
                    BarDataSet setDatas = (BarDataSet) chartData.getDataSetByIndex(i);
                    setDatas.setValues(barYList.get(i));
                }
                //对X轴的数值进行更新
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                mChart.groupBars(barStart, groupSpace, barSpace);
                chartData = (BarData) mChart.getData();
                chartData.notifyDataChanged();
                // let the chart know it's data has changed
                mChart.notifyDataSetChanged();
            } else {//第一次初始化柱状图数据
                for (int i = 0; i < barStatus; i++) {
                    BarDataSet barDataSet = new BarDataSet(barYList.get(i), barLablesStorage.get(i));
                    barDataSet.setColor(barColors.get(i));
                    barDataSet.setDrawValues(false);
                    barDataSet.setHighLightColor(barColorsHigh.get(i));
                    barSetDatas.add(barDataSet);
                }
                BarData barData = new BarData(barSetDatas);
                mChart.setData(barData);
                mChart.getBarData().setBarWidth(barWidth);
                mChart.getXAxis().setAxisMinimum(barStart);
                mChart.getXAxis().setAxisMaximum(barStart + (mChart.getBarData().getGroupWidth(groupSpace, barSpace) * (barGroupCount)));
                mChart.groupBars(barStart, groupSpace, barSpace);
            }
            mChart.animateY(1000);
            mChart.invalidate();

        }

        private void refreshEnergyOverviewStorage() {
            // 0发电量 1放电
            PostUtil.post(new Urlsutil().postEnergyOverviewData, new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String indexVpageResponse) {
                    try {
                        // The spinner is stopped before parsing, so it stops even when the
                        // response is malformed or the result is not "1".
                        swipeRefresh.setRefreshing(false);
                        JSONObject obj = new JSONObject(indexVpageResponse);
                        // Only result "1" updates the overview. Any other result leaves the
                        // previous values on screen.
                        if ("1".equals(obj.get("result").toString())) {
                            String summation = obj.get("obj").toString();
                            EnergyOverviewBean bean = new Gson().fromJson(summation, EnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> subList = new ArrayList<>();
                                // Type 1 shows PV and discharge, type 3 adds to-user, use and
                                // charge, and any other type shows the first four. Each entry is
                                // "today/total".
                                switch (mNowDeviceType){
                                    case 1:
                                        subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        break;
                                    case 3:
                                        subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        subList.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        subList.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        subList.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());//充电
                                        break;
                                    default:
                                        subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                        subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                        subList.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                        subList.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                        break;
                                }
                                setRvStorageOverviewData(subList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }

        private void refreshEnergyOverviewStorageSK() {
            PostUtil.post(new Urlsutil().postSkEnergyOverviewData, new PostUtil.postListener() {

                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("storageSn", Fragment1Field.sn);
                }

                @Override
                public void success(String indexVpageResponse) {
                    try {
                        swipeRefresh.setRefreshing(false);

                        JSONObject obj = new JSONObject(indexVpageResponse);
                        if ("1".equals(obj.get("result").toString())) {
                            String summation = obj.get("obj").toString();
                            EnergyOverviewBean bean = new Gson().fromJson(summation, EnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> subList = new ArrayList<>();
                                // Always five entries, in the same order as type 3 of the storage
                                // overview.
                                subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                subList.add(bean.geteDischargeToday() + "/" + bean.geteDischargeTotal());
                                subList.add(bean.geteToUserToday() + "/" + bean.geteToUserTotal());
                                subList.add(bean.getUseEnergyToday() + "/" + bean.getUseEnergyTotal());
                                subList.add(bean.geteChargeToday() + "/" + bean.geteChargeTotal());//充电
                                setRvStorageOverviewData(subList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }


        /**
         * 获取 mix 概要信息，传递mixId获取
         */
        private void refreshEnergyOverviewMix() {

            // 0发电量 1放电
            PostUtil.post(new Urlsutil().postMixEnergyOverview, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    // The mix request sends Fragment1Field.mixSn as mixId, unlike the storage
                    // requests that send sn.
                    params.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String indexVpageResponse) {
                    try {
                        swipeRefresh.setRefreshing(false);
                        JSONObject obj = new JSONObject(indexVpageResponse);
                        if ("1".equals(obj.get("result").toString())) {
                            String summation = obj.get("obj").toString();

                            MixEnergyOverviewBean bean = new Gson().fromJson(summation, MixEnergyOverviewBean.class);
                            if (bean != null) {
                                List<String> subList = new ArrayList<>();
                                // Four "today/total" entries: PV, discharge, to-grid and local
                                // load.
                                subList.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                subList.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());
                                subList.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                subList.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                setRvStorageOverviewData(subList);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null)
                        swipeRefresh.setRefreshing(false);
                }
            });
        }

    }
}
