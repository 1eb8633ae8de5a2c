package br.com.pelretra.solar2.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.GoogleMap2Activity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.bean.fragment1v3.Fragment1v3OverviewBean;
import br.com.pelretra.solar2.bean.fragment1v3.PlantInfoBean;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.util.mix.MixUtil;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.xutils.common.util.LogUtil;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private HeaderViewHolder mHolder;
    //电站id
    public String mPlantId;

    //总概览数据
    private Fragment1v3OverviewBean mOverviewBean;
    /**
     * Device type 3 covers two variants. This flag, set just before the 3 refresh methods run,
     * tells them apart.
     */
    private boolean isSacolar = false;

    private Context mContext;

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.tabHeaderEnMix)
        TabLayout mTabHeaderEnMix;
        @BindView(R.id.tvDryStatusEnTlxOvervew)
        TextView mTvDryStatusEnTlxOvervew;
        @BindView(R.id.tvEpv1NoteEnMix)
        TextView mTvEpv1NoteEnMix;
        @BindView(R.id.tvEpv2NoteEnMix)
        TextView mTvEpv2NoteEnMix;
        @BindView(R.id.tvEpvNoteEnMix)
        TextView mTvEpvNoteEnMix;
        @BindView(R.id.vContainerEnMixFlux)
        View mVContainerEnMixFlux;

        //当前设备类型
        private int mNowDeviceType;

        /**
         * This date and dateTypeMix are shared by the mix (4), SPA 3k (7) and TLXH (19) views.
         */
        private String dateTodayMix;
        private int dateTypeMix;
        private float maxMoveX;
        private String dateTodayInv;
        private String dateTodayStorage;
        private int dateTypeStorage;
        private int dateTypeStorage5k;
        private String dateTodayStorage5k;
        int[] colorsAmeter;
        int[] colors_aAmeter;
        private String dateTodayAmeter;
        private int dateTypeAmeter;
        /**
         * This is the X position of the last ACTION_DOWN. Moves are measured against it.
         */
        private float   mDownLast;





        /**
         * This builds the overview tab titles for a device type flag. A flag not listed here, such
         * as 0, returns an empty list.
         */
        public List<String> getStorageOverviewTitle(int flag) {
            List<String> mTitles = new ArrayList<>();
            switch (flag) {
                case 1:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m60));
                    break;
                case 2:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m60));
                    mTitles.add(Fragment1V3.this.getString(R.string.m621_s));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));

                    break;
                case 3:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m60));
                    mTitles.add(Fragment1V3.this.getString(R.string.m621_s));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.mSpf5k_充电电量));

                    break;
                case 4:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m177电池放电));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    break;
                case 7:
                    mTitles.add(Fragment1V3.this.getString(R.string.m177电池放电));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.m光伏逆变器发电));

                    break;
                case 19:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m177电池放电));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.mSpf5k_充电电量));
                    break;
                case 100:
                    mTitles.add(Fragment1V3.this.getString(R.string.m59));
                    mTitles.add(Fragment1V3.this.getString(R.string.m213馈回电网));
                    mTitles.add(Fragment1V3.this.getString(R.string.m62));
                    mTitles.add(Fragment1V3.this.getString(R.string.m263电网取电));
                    break;
            }
            return mTitles;
        }


        /**
         * This maps a date type to its pattern. 1 gives a month ("yyyy-MM"), 2 and 3 give a year
         * ("yyyy"), and any other value gives a day ("yyyy-MM-dd").
         */
        public String getFormatByType(int type) {
            String format;
            if (type == 1) {
                format = "yyyy-MM";
            } else if (type == 2 || type == 3) {
                format = "yyyy";
            } else {
                format = "yyyy-MM-dd";
            }
            return format;
        }

        /**
         * This steps the date of the given device type forward by one calendarField unit. Types 4,
         * 7 and 19 share dateTodayMix, so paging one of them also moves the others. The read
         * switch and the write switch must list the same types, so the value that is parsed is the
         * value that is written back.
         */
        private void refreshByAddTime(String format, int calendarField, int type) {
            Calendar calendar = Calendar.getInstance();
            String nowTime = "";
            switch (type) {
                case 7:
                case 19:
                case 4:
                    nowTime = dateTodayMix;
                    break;
                case 0:
                    nowTime = dateTodayInv;
                    break;
                case 2:
                    nowTime = dateTodayStorage;
                    break;
                case 100:
                    nowTime = dateTodayAmeter;
                    break;
                case 3:
                    nowTime = dateTodayStorage5k;
                    break;
            }
            calendar.setTimeInMillis(MyUtils.dataToTimetamps(format, nowTime));
            calendar.add(calendarField, 1);
            //不能翻到未来的日期
            boolean forecast = MyUtils.isFutureTime(mContext,2, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // If the shifted date lies in the future, nothing is stored and nothing is reloaded.
            // The date stays where it was.
            if (forecast) {
                return;
            }
            long nowMillis = calendar.getTimeInMillis();
            // The new date is written back in the same format it was parsed with, so the next step
            // can parse it again.
            String time = new SimpleDateFormat(format).format(new Date(nowMillis));
            switch (type) {
                case 7:
                case 19:
                case 4:
                    dateTodayMix = time;
                    break;
                case 0:
                    dateTodayInv = time;
                    break;
                case 2:
                    dateTodayStorage = time;
                    break;
                case 100:
                    dateTodayAmeter = time;
                    break;
                case 3:
                    dateTodayStorage5k = time;
                    break;
            }
            refreshDeviceOverview(type);

        }


        /**
         * showAllText runs before every type's refresh, including for a type not listed here,
         * where it is the only thing done. Types 1 and 2 both load through the 3k storage path.
         */
        private void refreshDeviceOverview(int type) {
            showAllText();
            switch (type) {
                case 1:
                case 2:
                   refreshEnergyStorage3k();
                   break;
                case 4:
                   refreshEnergyMix();
                   break;
                case 0:
                    refreshEnergyInv();
                    break;
                case 3:
                   refreshEnergyStorage5k();
                   break;
                case 7:
                   refreshEnergySpa3k();
                   break;
                case 100:
                    refreshEnergyAmmeter();
                    break;
                case 19://TLXH
                    refreshEnergyTlxh();
                    break;
            }
        }

        /**
         * Double-tap zoom is turned off, so double taps do not change the chart's zoom. The "kWh"
         * description is placed at x = R.dimen.x30 and y = 0.
         */
        public void initBarChart4(BarChart mChart) {
            MixUtil.initBarChartEnergy(mContext,mChart,"kWh",true,R.color.note_bg_white,R.color.grid_bg_white,R.color.white,
                    15,true,R.color.grid_bg_white,true,R.color.white,R.color.highLightColor,false);
            mChart.setDragEnabled(true);
            // 是否可以双击进行缩放
            mChart.setDoubleTapToZoomEnabled(false);
            Description description = mChart.getDescription();
            description.setEnabled(true);
            description.setText("kWh");
            description.setPosition(getResources().getDimension(R.dimen.x30),0);
            description.setTextAlign(Paint.Align.CENTER);
            description.setTextColor(Color.GRAY);
            setChartListener(mChart);
        }

        /**
         * The chart keeps its own touch handling because the listener returns false. Once the
         * finger has moved horizontally more than maxMoveX from where it went down, the parent is
         * asked not to intercept, so a chart drag is not taken over by a scrolling container.
         * ACTION_UP releases that request.
         */
        public void setChartListener(Chart mChart) {
            mChart.setOnTouchListener((v, event) -> {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mDownLast = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getX() - mDownLast) > maxMoveX) {
                            mChart.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mChart.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            });

        }

        /**
         * Both chart data paths assume barYList holds at least dataSets lists, and that
         * colorsAmeter, colors_aAmeter and the three-label array hold at least dataSets entries.
         * So dataSets is limited to 1..3. The widths are sized so that one group spans exactly one
         * x unit: groupWidth = dataSets * (barWidth + barSpace) + groupSpace = 0.92 + 0.08 = 1.0.
         * For example, with 3 sets barWidth = 0.3067 * 0.87 ≈ 0.267 and barSpace ≈ 0.040; with 2
         * sets they are ≈ 0.400 and ≈ 0.060.
         */
        private void setBarChart4DataAmeter(BarChart mChart, List<ArrayList<BarEntry>> barYList, int dataSets) {
            //最多支持三根柱子
            float groupSpace = 0.08f;
            //多柱子需要微调
            float barWidth = ((1f - groupSpace) / dataSets) * 0.87f;
            float barSpace = (1f - groupSpace) / dataSets - barWidth;
            LogUtil.i("barYList-->"+barYList);
            if(mChart == null || barYList == null){
                return;
            }
            List<IBarDataSet> sets = new ArrayList<>();
            BarData barData = mChart.getBarData();
            // An existing chart with enough data sets gets its values swapped in place. Colors,
            // labels, legend and bar width from the first build are kept. Only the axis range and
            // grouping are recomputed.
            if (barData != null && barData.getDataSetCount()>=dataSets&&barYList.size()>0){
                    ArrayList<BarEntry> values0 = barYList.get(0);
                    //更新数据
                    for (int i = 0; i < dataSets; i++) {
                        BarDataSet            mChartData = (BarDataSet) barData.getDataSetByIndex(i);
                        mChartData.setValues(barYList.get(i));
                    }
                // The axis runs from the first entry's x across one group width per entry. For
                // example, first x = 0 with 12 entries and a group width of 1.0 gives a range of
                // 0..12.
                mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                        mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                //对齐柱状图
                mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                ((BarData)mChart.getData()).notifyDataChanged();
                // The BarData is notified first so it recalculates its min/max. Then the chart is
                // notified so it rebuilds its axes from those bounds.
                mChart.notifyDataSetChanged();
            }else {
                if (barYList.size()>0){
                    String[] strings = {getString(R.string.photovoltaic_generatingcapacity),getString(R.string.photovoltaic_generatingcapacitya),Fragment1V3.this.getString(R.string.m213馈回电网)};
                    ArrayList<BarEntry> values0 = barYList.get(0);
                    if (values0 != null && values0.size() > 0) {


                        for (int i = 0; i < dataSets; i++) {

                            BarDataSet            set1 = new BarDataSet(barYList.get(i), strings[i]);
                            set1.setColor(ContextCompat.getColor(mContext, colorsAmeter[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, colors_aAmeter[i]));

                            sets.add(set1);
                        }


                        Legend    mLegend = mChart.getLegend();
                        //字体颜色
                        mLegend.setTextColor(ContextCompat.getColor(mContext,R.color.note_bg_white));
                        getResources().getDimensionPixelSize(R.dimen.xa16);
                        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                        mLegend.setFormToTextSpace(5); // 图例形状和文字之间的距离
                        mLegend.setXEntrySpace(20); // 图例之间水平方向上的距离
                        mChart.setData(new BarData(sets));
                        // The bar width must be set before getGroupWidth below, because the group
                        // width is computed from the bar width.
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                        mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                                mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                        //对齐柱状图
                        mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                    }
                }
            }
            // This runs on both paths, so every refresh, not just the first build, replays the Y
            // animation.
            mChart.animateY(1000);
            mChart.invalidate();//刷新界面

        }

        /**
         * The widths here are fixed rather than derived from dataSets. A group spans dataSets *
         * 0.23 + 0.08, which is exactly 1.0 x unit only for 4 sets (0.92 + 0.08). Fewer sets leave
         * a gap inside each unit. colors and highColors must hold at least dataSets entries.
         */
        private void setBarChart4Data(BarChart mChart, List<ArrayList<BarEntry>> barYList, int dataSets, int[] colors, int[] highColors
        ) {
            float groupSpace = 0.08f;
            float barSpace = 0.02f;
            float barWidth = 0.21f;
            LogUtil.i("barYList-->"+barYList);
            if(mChart == null || barYList == null){
                return;
            }
            List<IBarDataSet> sets = new ArrayList<>();
            BarData barData = mChart.getBarData();
            if (barData != null && barData.getDataSetCount()>=dataSets&&barYList.size()>0){
                ArrayList<BarEntry> values0 = barYList.get(0);
                //更新数据
                for (int i = 0; i < dataSets; i++) {
                    BarDataSet            mChartData = (BarDataSet) barData.getDataSetByIndex(i);
                    mChartData.setValues(barYList.get(i));
                }
                mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                        mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                //对齐柱状图
                mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                ((BarData)mChart.getData()).notifyDataChanged();
                mChart.notifyDataSetChanged();
            }else {
                if (barYList.size()>0){
                    ArrayList<BarEntry> values0 = barYList.get(0);
                    if (values0 != null && values0.size() > 0) {

                        for (int i = 0; i < dataSets; i++) {
                            String label = "";

                            BarDataSet            set1 = new BarDataSet(barYList.get(i), label);
                            set1.setColor(ContextCompat.getColor(mContext, colors[i]));
                            set1.setDrawValues(false);
                            set1.setHighLightColor(ContextCompat.getColor(mContext, highColors[i]));
                            sets.add(set1);
                        }

                        mChart.setData(new BarData(sets));
                        mChart.getBarData().setBarWidth(barWidth);
                        mChart.getXAxis().setAxisMinimum(values0.get(0).getX());
                        mChart.getXAxis().setAxisMaximum(values0.get(0).getX() +
                                mChart.getBarData().getGroupWidth(groupSpace, barSpace) * values0.size());
                        //对齐柱状图
                        mChart.groupBars(values0.get(0).getX(), groupSpace, barSpace);
                    }
                }
            }
            mChart.animateY(1000);
            mChart.invalidate();//刷新界面

        }




        /**
         * With no overview or no events, an empty string is passed on instead of a JSON array.
         */
        public void jumpWarn() {
            String json = "";
            if (mOverviewBean!=null){
                List<OVUserCenterDataBean.EventMessBeanListBean> eventMessBeanList = mOverviewBean.getEventMessBeanList();
                if (eventMessBeanList != null && eventMessBeanList.size() > 0) {
                    Gson gson = new Gson();
                    json = gson.toJson(eventMessBeanList);
                }
            }
            OverViewEventActivity.jumpActivity(getActivity(),json);
        }

        /**
         * A null mOverviewBean or plant bean throws here. The exception is printed and the map
         * screen is not opened.
         */
        public void jumpLocation() {

            try {
                OVUserCenterDataBean.EventMessBeanListBean eventMessBeanListBean = new OVUserCenterDataBean.EventMessBeanListBean();
                PlantInfoBean plantBean = mOverviewBean.getPlantBean();
                eventMessBeanListBean.setPlantAddress(plantBean.getPlantAddress());
                eventMessBeanListBean.setCountry(plantBean.getCountry());
                eventMessBeanListBean.setCity(plantBean.getCity());
                eventMessBeanListBean.setPlant_lat(plantBean.getPlant_lat());
                eventMessBeanListBean.setPlant_lng(plantBean.getPlant_lng());
                eventMessBeanListBean.setPlantName(plantBean.getPlantName());
                Gson gson = new Gson();
                String json = gson.toJson(eventMessBeanListBean);
                GoogleMap2Activity.jumpActivity(getActivity(),json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * In the mode flagged by Cons.isflag, a toast is shown and the editor is not opened.
         * Otherwise Cons.userBean must be non-null, because its account name and password are
         * forwarded as extras.
         */
        private void editPlant(String plantId) {
            if (Cons.isflag) {
                T.toast(R.string.all_experience);
                return;
            }
            Intent intent = new Intent(getActivity(), AddPlantV2Activity.class);
            intent.putExtra("pId", plantId);
            intent.putExtra("addOrEdit", 2);
            intent.putExtra("accountName", Cons.userBean.accountName);
            intent.putExtra("password", Cons.userBean.getPassword());
            startActivity(intent);
        }


        /**
         * mNowDeviceType must be set before refreshDeviceOverview, which dispatches on it.
         */
        public void refreshMixData() {
            mNowDeviceType = 4;
            refreshEnergyOverviewMix();
            getMixSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage3kData() {
            mNowDeviceType = 2;
            refreshEnergyOverviewStorage();
            getStorage3kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage2kData() {
            mNowDeviceType = 1;
            refreshEnergyOverviewStorage();
            getStorage3kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        public void refreshStorage5kData() {
            mNowDeviceType = 3;
            isSacolar = false;
            refreshEnergyOverviewStorage();
            getStorage5kSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * This uses the same device type as the 5k storage. isSacolar is set to true first so the
         * later loaders can tell the two apart.
         */
        public void refreshStorageSacolarData() {
            mNowDeviceType = 3;
            isSacolar = true;
            refreshEnergyOverviewStorageSK();
            getStorageSacolarSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * The note labels are written through the outer mHolder, so mHolder must already be
         * assigned when this runs.
         */
        public void refreshStorageSpa3kData() {
            mHolder.mTvEpvNoteEnMix.setText(R.string.m217馈回电网);
            mHolder.mTvEpv2NoteEnMix.setText(R.string.m光伏逆变器发电);
            mHolder.mTvEpv1NoteEnMix.setText(R.string.m177电池放电);
            mNowDeviceType = 7;
            refreshEnergyOverviewSpa();
            getSpa3KSysStatus();
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * Tab 0 leaves the flux container and dry status as they are. Any other tab hides them
         * before the energy refresh.
         */
        public void refreshStorageTlxhData() {
            mNowDeviceType = 19;
            refreshEnergyOverviewTlxh();
            getTLXHSysStatus();
            if (mTabHeaderEnMix.getSelectedTabPosition() == 0) {

            } else {
                MyUtils.hideAllView(View.GONE, mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew);
            }
            refreshDeviceOverview(mNowDeviceType);
        }

        /**
         * Unlike the other device types, this calls the energy refresh directly instead of going
         * through refreshDeviceOverview, so showAllText is not run.
         */
        public void refreshInv1Data() {
            mNowDeviceType = 0;
            getInvStatus(mPlantId);
            refreshEnergyInv();
        }

        /**
         * This calls refreshEnergyAmmeter directly, skipping refreshDeviceOverview and its
         * showAllText.
         */
        public void refreshAmeterData() {
            mNowDeviceType = 100;
            refreshEnergyOverviewAmeter();
            getAmmeterMaxSysStatus();
            refreshEnergyAmmeter();
        }


        public void refreshEnergyMix() {
            refreshEnergyProMix(dateTodayMix, dateTypeMix);
            refreshStorageEnergyMix(dateTodayMix);
        }

        public void refreshEnergyAmmeter() {
            refreshEnergyProAmmeter(dateTodayAmeter, dateTypeAmeter);
        }

        public void refreshEnergyStorage5k() {
            refreshEnergyProStorage5k(dateTodayStorage5k, dateTypeStorage5k);
            refreshStorageEnergyStorage5k(dateTodayStorage5k);
        }

        /**
         * SPA 3k reads the mix date and date type rather than keeping its own.
         */
        public void refreshEnergySpa3k() {
            refreshEnergyProSpa3k(dateTodayMix, dateTypeMix);
            refreshStorageEnergySpa3k(dateTodayMix);
        }

        /**
         * Only one request is made per call. Tab 0 loads the production chart and any other tab
         * loads the storage chart.
         */
        public void refreshEnergyTlxh() {
            if (mTabHeaderEnMix.getSelectedTabPosition() == 0) {
                refreshEnergyProTlxh(dateTodayMix,dateTypeMix);
            } else {
                refreshStorageEnergyTlxh(dateTodayMix);
            }
        }

        public void refreshEnergyStorage3k() {
            refreshEnergyProStorage3k(dateTodayStorage, dateTypeStorage);
            refreshStorageEnergyStorage3k(dateTodayStorage);
        }


    }



}
