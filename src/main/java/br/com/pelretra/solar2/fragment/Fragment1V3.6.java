package br.com.pelretra.solar2.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.v2.Fragment1v3OverviewAdapter;
import br.com.pelretra.solar2.bean.fragment1v3.StorageOverviewBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.mix.MixUtil;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.google.android.material.tabs.TabLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;

    /**
     * Inner, not static: it reads mContext, getActivity() and the fragment's strings. One listener
     * instance handles every radio group and tab header below, so callbacks must check which view
     * fired.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.tabHeaderEnMix)
        TabLayout mTabHeaderEnMix;

        @BindView(R.id.barCEnMix)
        BarChart mBarCEnMix;
        @BindView(R.id.lineCSocEnMix)
        LineChart mLineCSocEnMix;
        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;
        @BindView(R.id.barCBatEnMix)
        BarChart mBarCBatEnMix;
        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;
        @BindView(R.id.tv_mix_unit)
        TextView tvMixUnit;
        @BindView(R.id.tv_invchart_title)
        TextView mTvinchartTitle;
        @BindView(R.id.tv_invchart_unit)
        TextView mTvinchartUnit;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.tvInv1ChartTitle)
        TextView mTvInv1ChartTitle;
        @BindView(R.id.rgInv1ChartTime)
        RadioGroup mRgInv1ChartTime;
        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.lineCSocEnStorage)
        LineChart mLineCSocEnStorage;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.tv_storage_unit)
        TextView tvStorageUnit;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;
        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;
        @BindView(R.id.tv_storage5k_unit)
        TextView tvStorage5kUnit;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.tv_mix_unit_2)
        TextView tvMixUnit2;
        @BindView(R.id.tv_storage_unit_2)
        TextView tvStorageUnit2;
        @BindView(R.id.tv_storage5k_unit_2)
        TextView tvStorage5kUnit2;

        private Calendar calendar;

        @BindView(R.id.sysTitle)
        View sysTitle;
        @BindView(R.id.totalHeader)
        View totalHeader;
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;
        @BindView(R.id.tv_ameter_unit)
        TextView tvAmeterUnit;
        @BindView(R.id.tvAmeterChartTitle)
        TextView mTvAmeterChartTitle;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.rgEnAmeterTime)
        RadioGroup mRgEnAmeterTime;
        @BindView(R.id.rvStorageOverview)
        RecyclerView mRvStorageOverview;

        private int mNowDeviceType;
        private List<StorageOverviewBean> mOverviewBeans;
        private Fragment1v3OverviewAdapter mV3OverviewAdapter;

        /**
         * One visibility flag per series, four per chart, all starting visible.
         */
        private boolean isAmeterShow1 = true;
        private boolean isAmeterShow2 = true;
        private boolean isAmeterShow3 = true;
        private boolean isAmeterShow4 = true;
        private boolean isMixShow1 = true;
        private boolean isMixShow2 = true;
        private boolean isMixShow3 = true;
        private boolean isMixShow4 = true;
        private boolean isStorageShow1 = true;
        private boolean isStorageShow2 = true;
        private boolean isStorageShow3 = true;
        private boolean isStorageShow4 = true;
        private boolean isStorage5kShow1 = true;
        private boolean isStorage5kShow2 = true;
        private boolean isStorage5kShow3 = true;
        private boolean isStorage5kShow4 = true;
        private int textClickColor;
        private int textNormalColor;

        /**
         * Call only after the views are bound and mContext is set. Every chart, tab and listener
         * is configured here, so running it twice would add duplicate tabs and listeners.
         */
        public void init() {
            textClickColor = ContextCompat.getColor(mContext, R.color.grid_bg_white);
            textNormalColor = ContextCompat.getColor(mContext, R.color.note_bg_white);
            String powerEnergyTitle = Fragment1V3.this.getString(R.string.m491功率) + " | " + Fragment1V3.this.getString(R.string.m产生能量);
            mRvStorageOverview.setLayoutManager(new LinearLayoutManager(mContext));
            mOverviewBeans = new ArrayList<>();
            mV3OverviewAdapter = new Fragment1v3OverviewAdapter(mOverviewBeans);
            mRvStorageOverview.setAdapter(mV3OverviewAdapter);
            // Must follow the adapter setup above, since it calls replaceData on
            // mV3OverviewAdapter. A null argument leaves only the header row.
            setRvStorageOverviewData(null);

            mAnimAlpah1 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_1);
            mAnimAlpah2 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_2);
            mAnimAlpah3 = AnimationUtils.loadAnimation(getActivity(), R.anim.mix_alpha_3);
            calendar = Calendar.getInstance();
            // Three tabs in this order: power/energy, SOC, charge/discharge. The 5k header uses
            // the same order.
            energyTitles = new String[]{powerEnergyTitle, "SOC",
                    Fragment1V3.this.getString(R.string.m充放电)};
            tvMixUnit.setText("kWh");
            MyUtils.initLineChart(mContext, mLineCEnMix, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            initBarChart4(mBarCEnMix);
            mRgEnMixTime.setOnCheckedChangeListener(this);
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnMix.newTab();
                // Only index 0 is added as selected.
                mTabHeaderEnMix.addTab(tab, i == 0);
                tab.setText(energyTitles[i]);
                // Every tab is tagged with its own TabLayout, because one listener serves all
                // three headers and tells them apart by this tag.
                tab.setTag(mTabHeaderEnMix);
            }
            // The index order is charge, then discharge. It must match barColors and barColorsHigh
            // below, index for index.
            barLables = new ArrayList<>();
            barLables.add(Fragment1V3.this.getString(R.string.m558充电));
            barLables.add(Fragment1V3.this.getString(R.string.m559放电));
            barColors = new ArrayList<>();
            barColorsHigh = new ArrayList<>();
            barColors.add(ContextCompat.getColor(mContext, R.color.chart_green_normal));
            barColors.add(ContextCompat.getColor(mContext, R.color.bar_data2));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.chart_green_click));
            barColorsHigh.add(ContextCompat.getColor(mContext, R.color.bar_data2_click));
            // The listener is attached only after all tabs exist, so selecting the first tab while
            // building does not fire onTabSelected.
            mTabHeaderEnMix.addOnTabSelectedListener(this);
            MyUtils.initLineChart(mContext, mLineCSocEnMix, 1, "W", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnMix, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, 7, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor);
            MyUtils.initLineChart(mContext, mLineCSocChargeEnMix, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            mTvInv1ChartTitle.setText(powerEnergyTitle);
            mTvinchartTitle.setText(R.string.m功率);
            mTvinchartUnit.setText(" (W)");
            MyUtils.initLineChart(mContext, mLineCInv1Chart, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            mLineCInv1Chart.setScaleXEnabled(true);
            MyUtils.initBarChart(mContext, mBarCInv1Chart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            mRgInv1ChartTime.setOnCheckedChangeListener(this);
            for (int i = 0; i < energyTitles.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnStorage.newTab();
                mTabHeaderEnStorage.addTab(tab, i == 0);
                tab.setText(energyTitles[i]);
                tab.setTag(mTabHeaderEnStorage);
            }
            barLablesStorage = new ArrayList<>();
            barLablesStorage.add(Fragment1V3.this.getString(R.string.m558充电));
            barLablesStorage.add(Fragment1V3.this.getString(R.string.m559放电));
            mTabHeaderEnStorage.addOnTabSelectedListener(this);
            mRgEnStorageTime.setOnCheckedChangeListener(this);
            tvStorageUnit.setText("W");
            MyUtils.initLineChart(mContext, mLineCEnStorage, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnStorage, 1, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnStorage, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, 7, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor);
            initBarChart4(mBarCEnStorage);

            // 5k 光伏 - 电池
            energyTitlesStorage5k = new String[]{Fragment1V3.this.getString(R.string.m491功率) + "|" + Fragment1V3.this.getString(R.string.m201电量),
                    "SOC",
                    Fragment1V3.this.getString(R.string.m充放电)};
            for (int i = 0; i < energyTitlesStorage5k.length; i++) {
                TabLayout.Tab tab = mTabHeaderEnSotrage5k.newTab();
                mTabHeaderEnSotrage5k.addTab(tab, i == 0);
                tab.setText(energyTitlesStorage5k[i]);
                tab.setTag(mTabHeaderEnSotrage5k);
            }
            mTabHeaderEnSotrage5k.addOnTabSelectedListener(this);
            mRgEnSotrage5kTime.setOnCheckedChangeListener(this);
            tvStorage5kUnit.setText("W");
            MyUtils.initLineChart(mContext, mLineCEnSotrage5k, 0, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            MyUtils.initLineChart(mContext, mLineCSocEnSotrage5k, 1, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);

            MyUtils.initBarChartEnergy(mContext, mBarCBatEnSotrage5k, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.white, 7, true, R.color.grid_bg_white, true, R.color.white, R.color.highLightColor);
            mTvAmeterChartTitle.setText(powerEnergyTitle);
            tvAmeterUnit.setText("W");
            MyUtils.initLineChart(mContext, mLineCEnAmeter, 2, "", true, R.color.grid_bg_white, true, R.color.grid_bg_white, true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, R.color.highLightColor, true, R.string.m4, R.string.m5);
            // Horizontal zoom and double-tap zoom are off but dragging stays on, so the 15 bars
            // are reached by panning.
            MixUtil.initBarChartEnergy(mContext, mBarCEnAmeter, "", true, R.color.note_bg_white, R.color.grid_bg_white, R.color.grid_bg_white, 15, true, R.color.grid_bg_white, true, R.color.grid_bg_white, R.color.highLightColor, true);
            mBarCEnAmeter.setScaleXEnabled(false);
            mBarCEnAmeter.setDragEnabled(true);
            mBarCEnAmeter.setDoubleTapToZoomEnabled(false);
            setChartListener(mBarCEnAmeter);
            Description description = mBarCEnAmeter.getDescription();
            description.setEnabled(true);
            description.setText("kWh");
            // Puts the kWh label at x30 horizontally and y 0, centred on that point.
            description.setPosition(Fragment1V3.this.getResources().getDimension(R.dimen.x30), 0);
            description.setTextAlign(Paint.Align.CENTER);
            description.setTextColor(Color.GRAY);

            mRgEnAmeterTime.setOnCheckedChangeListener(this);

        }

        /**
         * Always rebuilds the whole list: one header row, then one row per title. Content rows are
         * added only when the titles and content are both non-null and the same size. Otherwise
         * only the header is shown.
         */
        private void setRvStorageOverviewData(List<String> content) {
            // Titles depend on mNowDeviceType, which is still 0 during init.
            List<String> overviewTitle = getStorageOverviewTitle(mNowDeviceType);
            List<StorageOverviewBean> data = new ArrayList<>();
            StorageOverviewBean header = new StorageOverviewBean();
            header.setColorId(R.color.note_bg_white);
            header.setTitle(Fragment1V3.this.getString(R.string.m58));
            header.setContent(String.format("%s/%s(kWh)", Fragment1V3.this.getString(R.string.m63), Fragment1V3.this.getString(R.string.m64)));
            data.add(header);
            if (overviewTitle != null && content != null && overviewTitle.size() == content.size()) {
                for (int i = 0; i < overviewTitle.size(); i++) {
                    StorageOverviewBean bean = new StorageOverviewBean();
                    bean.setColorId(R.color.content_bg_white);
                    bean.setTitle(overviewTitle.get(i));
                    bean.setContent(content.get(i));
                    data.add(bean);
                }
            }
            mV3OverviewAdapter.replaceData(data);
        }

        private String[] energyTitles;
        private String[] energyTitlesStorage5k;
        private MixStatusBean mixBean = new MixStatusBean();
        private Animation mAnimAlpah1;
        private Animation mAnimAlpah2;
        private Animation mAnimAlpah3;
        /**
         * One pattern per date type, 0 to 3. Types 2 and 3 both format as year only. Keep the same
         * indices in mSdfs_recover_order, which holds the day-first forms. SimpleDateFormat is not
         * thread-safe, so keep these on the thread that uses them.
         */
        private SimpleDateFormat[] mSdfs = {new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()), new SimpleDateFormat("yyyy", Locale.getDefault())};
        private SimpleDateFormat[] mSdfs_recover_order = {new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()), new SimpleDateFormat("MM-yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()), new SimpleDateFormat("yyyy", Locale.getDefault())};
        /**
         * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private final int dayTamp = 86400000;
        // Mix---------------------------------
        float groupSpace = 0.06f;
        float barSpace = 0.02f;
        float barWidth = 0.45f;
        int barGroupCount = 7;
        float barStart = 1f;
        /**
         * The constructor overwrites this and the other dateToday fields with the current date as
         * yyyy-MM-dd.
         */
        private String dateTodayMix = "2017-04-01";
        private int dateTypeMix = 0;
        List<String> barLables;
        List<Integer> barColors;
        List<Integer> barColorsHigh;
        /**
         * Equals the length of colorsMix and colors_aMix.
         */
        private final int lineChartCount = 4;
        /**
         * Series order is pv, home, grid, bat. colors_aMix pairs with it index for index.
         */
        int[] colorsMix = new int[]{R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix, R.color.bat_line_mix};
        int[] colors_aMix = new int[]{R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix, R.color.bat_line_a_mix};
        // inverter
        private String dateTodayInv = "2017-04-01";
        private int dateTypeInv = 0;
        private boolean isAnimation = false;
        private final int storageTime = 1000;
        // storage
        private String dateTodayStorage = "2017-04-01";
        private int dateTypeStorage = 0;
        /**
         * The order here is pv, storage, home, grid, which differs from the mix order. Series must
         * be supplied in this order.
         */
        int[] colorsStorage = new int[]{R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage = new int[]{R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};
        List<String> barLablesStorage;
        private int mStorageType = 0;
        // 5k
        private int dateTypeStorage5k = 0;
        private String dateTodayStorage5k = "2017-04-01";
        int[] colorsStorage5k = new int[]{R.color.pv_line, R.color.storage_line, R.color.home_line, R.color.grid_line};
        int[] colors_aStorage5k = new int[]{R.color.pv_line_a, R.color.storage_line_a, R.color.home_line_a, R.color.grid_line_a};
        //ameter
        int[] colorsAmeter = new int[]{R.color.pv_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter = new int[]{R.color.pv_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};

        int[] colorsAmeter0 = new int[]{R.color.pv_line_mix, R.color.bat_line_mix, R.color.home_line_mix, R.color.grid_line_mix};
        int[] colors_aAmeter0 = new int[]{R.color.pv_line_a_mix, R.color.bat_line_a_mix, R.color.home_line_a_mix, R.color.grid_line_a_mix};
        private int dateTypeAmeter = 0;
        private String dateTodayAmeter = "2017-04-01";
        /**
         * The constructor replaces this with 3 dp in pixels, e.g. 9 px at density 3.
         */
        private float maxMoveX = 20;

        /**
         * Reads getActivity(), so create this holder only while the fragment is attached.
         */
        public HeaderViewHolder() {
            // All five charts start on the same date.
            String formatDate = MyControl.getFormatDate("yyyy-MM-dd", null);
            dateTodayMix = formatDate;
            dateTodayInv = formatDate;
            dateTodayStorage = formatDate;
            dateTodayStorage5k = formatDate;
            dateTodayAmeter = formatDate;
            maxMoveX = MyUtils.dip2px(getActivity(), 3f);
        }

    }
}
