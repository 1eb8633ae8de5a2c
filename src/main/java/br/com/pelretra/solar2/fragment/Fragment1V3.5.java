package br.com.pelretra.solar2.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.v2.Fragment1v3OverviewAdapter;
import br.com.pelretra.solar2.adapter.v2.StorageChangeAdapter;
import br.com.pelretra.solar2.bean.StorageStatusBean;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * As a BaseQuickAdapter.OnItemClickListener, this fragment can be set as the row click handler of
 * a BaseQuickAdapter. HeaderViewHolder is an inner, non-static class, so each holder keeps a
 * reference to the fragment that created it. Holding a holder beyond the fragment's life keeps the
 * fragment in memory too.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    // Holds the overview header's views, bound by id.
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        private PopupWindow popupStorage;
        private StorageChangeAdapter popStoAdapter;
        /**
         * Each inner ArrayList is its own run of MPAndroidChart Entry points, so one outer list
         * can carry several lines for a single chart. This field has no access modifier, so it can
         * be reached from anywhere in the package.
         */
        List<ArrayList<Entry>> newDataList;
        private List<ArrayList<Entry>> socList;
        private StorageStatusBean storage3kBean;
        private StorageStatusBean storage5kBean;
        private Fragment1v3OverviewAdapter mV3OverviewAdapter;
        @BindView(R.id.sysStorage)
        View sysStorage;
        @BindView(R.id.storageOverview)
        View storageOverview;
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        TextView mTvSysTitle1Status;
        @BindView(R.id.tvSysStorageWarn)
        TextView mTvSysStorageWarn;
        @BindView(R.id.tvSysInvWarn)
        TextView mTvSysInvWarn;
        @BindView(R.id.vSysTitle1Sn)
        View mVSysTitle1Sn;
        @BindView(R.id.sysMix)
        View sysMix;
        @BindView(R.id.tvSysMixWarn)
        TextView mTvSysMixWarn;
        @BindView(R.id.vSysMixWarn)
        View mVSysMixWarn;
        /**
         * The field type must be AutoFitTextViewTwo, matching the class used for this id in the
         * layout. The same applies to the other AutoFitTextViewTwo fields in the mix and meter
         * rows.
         */
        @BindView(R.id.tvSysMixPV)
        AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.tvSysMixHome)
        AutoFitTextViewTwo mTvSysMixHome;
        @BindView(R.id.tvSysMixBatPower)
        AutoFitTextViewTwo mTvSysMixBatPower;
        @BindView(R.id.tvSysMixBat)
        AutoFitTextViewTwo mTvSysMixBat;
        @BindView(R.id.tvSysMixGrid)
        AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.panelChart)
        View panelChart;
        @BindView(R.id.tvPanelNumPanelChart)
        TextView mTvPanelNumPanelChart;
        @BindView(R.id.tvPanelNumNotePanelChart)
        TextView mTvPanelNumNotePanelChart;
        @BindView(R.id.tvPanelPowerPanelChart)
        TextView mTvPanelPowerPanelChart;
        @BindView(R.id.tvPanelPowerNotePanelChart)
        TextView mTvPanelPowerNotePanelChart;
        @BindView(R.id.vContainerPanelChart)
        View mVContainerPanelChart;
        @BindView(R.id.sysAmeter)
        View sysAmeter;
        @BindView(R.id.tv_invchart_title)
        TextView mTvinchartTitle;
        @BindView(R.id.tv_invchart_unit)
        TextView mTvinchartUnit;

        @BindView(R.id.tvSysAmterWarn)
        TextView mTvSysAmterWarn;
        @BindView(R.id.vSysAmterWarn)
        View mVSysAmterWarn;
        @BindView(R.id.tvSysAmterPV)
        AutoFitTextViewTwo mTvSysAmterPV;
        @BindView(R.id.tvSysAmterHome)
        AutoFitTextViewTwo mTvSysAmterHome;
        @BindView(R.id.tvSysAmterFlux)
        AutoFitTextViewTwo mTvSysAmterFlux;
        @BindView(R.id.tvSysAmterGrid)
        AutoFitTextViewTwo mTvSysAmterGrid;
        /**
         * The declared type is what ButterKnife casts the found view to. The view with this id
         * must be an ImageView or a subclass, whatever the field name says, or bind throws
         * IllegalStateException for a wrong-typed view.
         */
        @BindView(R.id.vH1Container)
        ImageView mVH1Container;
        @BindView(R.id.tvH1Address)
        TextView mTvH1Address;
        @BindView(R.id.tvH1CreateTime)
        TextView mTvH1CreateTime;
        @BindView(R.id.tvH1CreateTimeNote)
        TextView mTvH1CreateTimeNote;
        @BindView(R.id.tvH1MonthEnergy)
        TextView mTvH1MonthEnergy;
        @BindView(R.id.tvH1MonthEnergyNote)
        TextView mTvH1MonthEnergyNote;
        @BindView(R.id.tvH1Temp)
        TextView mTvH1Temp;
        @BindView(R.id.tvH1TodayEnergy)
        TextView mTvH1TodayEnergy;
        @BindView(R.id.tvH1TodayEnergyNote1)
        TextView mTvH1TodayEnergyNote1;
        @BindView(R.id.tvH1TodayEnergyNote2)
        TextView mTvH1TodayEnergyNote2;
        @BindView(R.id.tvH1TotalEnergy)
        TextView mTvH1TotalEnergy;
        @BindView(R.id.tvH1TotalEnergyNote)
        TextView mTvH1TotalEnergyNote;
        @BindView(R.id.tvH1TotalPower)
        TextView mTvH1TotalPower;
        @BindView(R.id.tvH1TotalPowerNote)
        TextView mTvH1TotalPowerNote;

        @BindView(R.id.tvToday1EnTlxOvervew)
        TextView mTvToday1EnTlxOvervew;
        @BindView(R.id.tvToday1ValueEnTlxOvervew)
        TextView mTvToday1ValueEnTlxOvervew;

        @BindView(R.id.tvDryStatusEnTlxOvervew)
        TextView mTvDryStatusEnTlxOvervew;
        /**
         * These are AutoFitTextView, while the mix and meter rows use AutoFitTextViewTwo. Each
         * field's type has to match the class of its view in the layout, so the two cannot be
         * swapped in a declaration without changing the layout as well.
         */
        @BindView(R.id.tvPv1)
        AutoFitTextView mTvPv1;
        @BindView(R.id.tvPv2)
        AutoFitTextView mTvPv2;

        @BindView(R.id.tvCapacity)
        AutoFitTextView mTvCapacity;
        @BindView(R.id.tvUnit)
        AutoFitTextView mTvUnit;
        /**
         * The layout must use RoundProgressBar, or a subclass of it, for this id, since
         * ButterKnife casts the found view to the declared type.
         */
        @BindView(R.id.rpBarSysMixCircle)
        RoundProgressBar mRpBarSysMixCircle;
        @BindView(R.id.tvBarCBatNoteEnMix)
        TextView mTvBarCBatNoteEnMix;

        @BindView(R.id.tvUserLoad)
        AutoFitTextView mTvUserLoad;
        @BindView(R.id.tvPacCharge)
        AutoFitTextView mTvPacCharge;
        @BindView(R.id.tvPCharge)
        AutoFitTextView mTvPCharge;
        @BindView(R.id.tvPacToGrid)
        AutoFitTextView mTvPacToGrid;

        @BindView(R.id.tvSelf1EnStorage)
        TextView mTvSelf1EnStorage;
        @BindView(R.id.tvSelf1PerEnStorage)
        TextView mTvSelf1PerEnStorage;
        @BindView(R.id.tvSelf1NoteEnStorage)
        TextView mTvSelf1NoteEnStorage;
        @BindView(R.id.tvSelf2EnStorage)
        TextView mTvSelf2EnStorage;
        @BindView(R.id.tvSelf2PerEnStorage)
        TextView mTvSelf2PerEnStorage;
        @BindView(R.id.tvSelf2NoteEnStorage)
        TextView mTvSelf2NoteEnStorage;
        @BindView(R.id.tvSelf3EnStorage)
        TextView mTvSelf3EnStorage;
        @BindView(R.id.tvSelf3NoteEnStorage)
        TextView mTvSelf3NoteEnStorage;
        @BindView(R.id.tvSelfEnStorage)
        TextView mTvSelfEnStorage;
        @BindView(R.id.tvSelfNoteEnStorage)
        TextView mTvSelfNoteEnStorage;
        @BindView(R.id.tvEpv1EnStorage)
        TextView mTvEpv1EnStorage;
        @BindView(R.id.tvEpv1PerEnStorage)
        TextView mTvEpv1PerEnStorage;
        @BindView(R.id.tvEpv1NoteEnStorage)
        TextView mTvEpv1NoteEnStorage;
        @BindView(R.id.tvEpv2EnStorage)
        TextView mTvEpv2EnStorage;
        @BindView(R.id.tvEpv2PerEnStorage)
        TextView mTvEpv2PerEnStorage;
        @BindView(R.id.tvEpv2NoteEnStorage)
        TextView mTvEpv2NoteEnStorage;
        @BindView(R.id.tvEpv3EnStorage)
        TextView mTvEpv3EnStorage;
        @BindView(R.id.tvEpv3NoteEnStorage)
        TextView mTvEpv3NoteEnStorage;
        @BindView(R.id.tvEpvEnStorage)
        TextView mTvEpvEnStorage;
        @BindView(R.id.tvEpvNoteEnStorage)
        TextView mTvEpvNoteEnStorage;
        /**
         * Field names can be renamed freely, but each R.id reference has to match the id exactly
         * as it is spelled in the layout. A reference to an id that no layout defines does not
         * compile. An id that exists only in another layout fails when bind runs.
         */
        @BindView(R.id.tvSelf1EnSotrage5k)
        TextView mTvSelf1EnSotrage5k;
        @BindView(R.id.tvSelf1PerEnSotrage5k)
        TextView mTvSelf1PerEnSotrage5k;
        @BindView(R.id.tvSelf1NoteEnSotrage5k)
        TextView mTvSelf1NoteEnSotrage5k;
        @BindView(R.id.tvSelf2EnSotrage5k)
        TextView mTvSelf2EnSotrage5k;
        @BindView(R.id.tvSelf2PerEnSotrage5k)
        TextView mTvSelf2PerEnSotrage5k;
        @BindView(R.id.tvSelf2NoteEnSotrage5k)
        TextView mTvSelf2NoteEnSotrage5k;
        @BindView(R.id.tvSelfEnSotrage5k)
        TextView mTvSelfEnSotrage5k;
        @BindView(R.id.tvSelfNoteEnSotrage5k)
        TextView mTvSelfNoteEnSotrage5k;
        @BindView(R.id.tvEpv1EnSotrage5k)
        TextView mTvEpv1EnSotrage5k;
        @BindView(R.id.tvEpv1PerEnSotrage5k)
        TextView mTvEpv1PerEnSotrage5k;
        @BindView(R.id.tvEpv1NoteEnSotrage5k)
        TextView mTvEpv1NoteEnSotrage5k;
        @BindView(R.id.tvEpv2EnSotrage5k)
        TextView mTvEpv2EnSotrage5k;
        @BindView(R.id.tvEpv2PerEnSotrage5k)
        TextView mTvEpv2PerEnSotrage5k;
        @BindView(R.id.tvEpv2NoteEnSotrage5k)
        TextView mTvEpv2NoteEnSotrage5k;
        @BindView(R.id.tvEpvEnSotrage5k)
        TextView mTvEpvEnSotrage5k;
        @BindView(R.id.tvEpvNoteEnSotrage5k)
        TextView mTvEpvNoteEnSotrage5k;
        @BindView(R.id.tvRealTimePowerEnMix)
        TextView mTvRealTimePowerEnMix;
        @BindView(R.id.tvFluxPowerEnMix)
        TextView mTvFluxPowerEnMix;
        @BindView(R.id.tvSelf1EnMix)
        TextView mTvSelf1EnMix;
        @BindView(R.id.tvSelf1PerEnMix)
        TextView mTvSelf1PerEnMix;
        @BindView(R.id.tvSelf1NoteEnMix)
        TextView mTvSelf1NoteEnMix;
        @BindView(R.id.tvSelf2EnMix)
        TextView mTvSelf2EnMix;
        @BindView(R.id.tvSelf2PerEnMix)
        TextView mTvSelf2PerEnMix;
        @BindView(R.id.tvSelf2NoteEnMix)
        TextView mTvSelf2NoteEnMix;
        @BindView(R.id.tvSelf3EnMix)
        TextView mTvSelf3EnMix;
        @BindView(R.id.tvSelfEnMix)
        TextView mTvSelfEnMix;
        @BindView(R.id.tvSelfNoteEnMix)
        TextView mTvSelfNoteEnMix;
        @BindView(R.id.tvEpv1EnMix)
        TextView mTvEpv1EnMix;
        @BindView(R.id.tvEpv1PerEnMix)
        TextView mTvEpv1PerEnMix;
        @BindView(R.id.tvEpv1NoteEnMix)
        TextView mTvEpv1NoteEnMix;
        @BindView(R.id.tvEpv2EnMix)
        TextView mTvEpv2EnMix;
        @BindView(R.id.tvEpv2PerEnMix)
        TextView mTvEpv2PerEnMix;
        @BindView(R.id.tvEpv2NoteEnMix)
        TextView mTvEpv2NoteEnMix;
        @BindView(R.id.tvEpvEnMix)
        TextView mTvEpvEnMix;
        @BindView(R.id.tvEpvNoteEnMix)
        TextView mTvEpvNoteEnMix;
        @BindView(R.id.tvRealTimePowerEnAmeter)
        TextView mTvRealTimePowerEnAmeter;
        @BindView(R.id.tvFluxPowerEnAmeter)
        TextView mTvFluxPowerEnAmeter;
        @BindView(R.id.tvAmeterChartTitle)
        TextView mTvAmeterChartTitle;
        @BindView(R.id.tvSelf1EnAmeter)
        TextView mTvSelf1EnAmeter;
        @BindView(R.id.tvSelf1PerEnAmeter)
        TextView mTvSelf1PerEnAmeter;
        @BindView(R.id.tvSelf1NoteEnAmeter)
        TextView mTvSelf1NoteEnAmeter;
        @BindView(R.id.tvSelf2EnAmeter)
        TextView mTvSelf2EnAmeter;
        @BindView(R.id.tvSelf2PerEnAmeter)
        TextView mTvSelf2PerEnAmeter;
        @BindView(R.id.tvSelf2NoteEnAmeter)
        TextView mTvSelf2NoteEnAmeter;
        @BindView(R.id.tvEpv1EnAmeter)
        TextView mTvEpv1EnAmeter;
        @BindView(R.id.tvEpv1PerEnAmeter)
        TextView mTvEpv1PerEnAmeter;
        @BindView(R.id.tvEpv1NoteEnAmeter)
        TextView mTvEpv1NoteEnAmeter;
        @BindView(R.id.tvEpv2EnAmeter)
        TextView mTvEpv2EnAmeter;
        @BindView(R.id.tvEpv2PerEnAmeter)
        TextView mTvEpv2PerEnAmeter;
        @BindView(R.id.tvEpv2NoteEnAmeter)
        TextView mTvEpv2NoteEnAmeter;
        @BindView(R.id.tvEpvEnAmeter)
        TextView mTvEpvEnAmeter;
        @BindView(R.id.tvEpvNoteEnAmeter)
        TextView mTvEpvNoteEnAmeter;
        @BindView(R.id.tvSelfEnAmeter)
        TextView mTvSelfEnAmeter;
        @BindView(R.id.tvSelfNoteEnAmeter)
        TextView mTvSelfNoteEnAmeter;
        @BindView(R.id.tvDeviceListTitle)
        TextView mTvDeviceListTitle;
        @BindView(R.id.tvDeviceListTitleAll)
        TextView mTvDeviceListTitleAll;
        @BindView(R.id.vDeviceListTitleAll)
        View mVDeviceListTitleAll;

        /**
         * Binding only supplies the RecyclerView. It shows no rows until both a LayoutManager and
         * an adapter are set on it.
         */
        @BindView(R.id.rvStorageOverview)
        RecyclerView mRvStorageOverview;
        @BindView(R.id.tvEnMixTime)
        TextView mTvEnMixTime;
        @BindView(R.id.vEnMixTime)
        View mVEnMixTime;
        /**
         * This holder has a single onCheckedChanged, so every RadioGroup given it as a listener
         * reports to the same method. That method must tell the mix, storage, meter, 5k and
         * inverter-chart groups apart by the group it receives. Calling check() from code fires
         * the listener too, not only a user tap.
         */
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;
        @BindView(R.id.tvEnStorageTime)
        TextView mTvEnStorageTime;
        @BindView(R.id.vEnStorageTime)
        View mVEnStorageTime;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;
        @BindView(R.id.tvEnAmeterTime)
        TextView mTvEnAmeterTime;
        @BindView(R.id.vEnAmeterTime)
        View mVEnAmeterTime;
        @BindView(R.id.rgEnAmeterTime)
        RadioGroup mRgEnAmeterTime;
        @BindView(R.id.rbEnMixYear)
        RadioButton mRbEnMixYear;
        @BindView(R.id.rbEnStorageYear)
        RadioButton mRbEnStorageYear;
        /**
         * As a TabLayout.OnTabSelectedListener, this holder gets onTabReselected, not
         * onTabSelected, when the tab that is already selected is tapped again. If the same holder
         * is added to more than one TabLayout, the callbacks must tell the layouts apart by the
         * tab's parent.
         */
        @BindView(R.id.tabHeaderEnMix)
        TabLayout mTabHeaderEnMix;
        @BindView(R.id.tvBarCBatNoteEnStorage)
        TextView mTvBarCBatNoteEnStorage;
        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;
        @BindView(R.id.tvEnStorageStorageOut)
        AutoFitTextView mTvEnStorageStorageOut;
        @BindView(R.id.tvEnAmeterPvOut)
        AutoFitTextView mTvEnAmeterPvOut;
        @BindView(R.id.tvEnAmeterHomeOut)
        AutoFitTextView mTvEnAmeterHomeOut;
        @BindView(R.id.tvEnAmeterStorageOut)
        AutoFitTextView mTvEnAmeterStorageOut;
        @BindView(R.id.tvEnAmeterGridOut)
        AutoFitTextView mTvEnAmeterGridOut;
        @BindView(R.id.tvEnStoragePvOut)
        AutoFitTextView mTvEnStoragePvOut;
        @BindView(R.id.tvEnStorageHomeOut)
        AutoFitTextView mTvEnStorageHomeOut;
        @BindView(R.id.tvEnStorageGridOut)
        AutoFitTextView mTvEnStorageGridOut;
        @BindView(R.id.vContainerEnMixFlux)
        View mVContainerEnMixFlux;
        @BindView(R.id.vContainerEnAmeterFlux)
        View mVContainerEnAmeterFlux;

        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;
        @BindView(R.id.tvBarCBatNoteEnSotrage5k)
        TextView mTvBarCBatNoteEnSotrage5k;
        @BindView(R.id.rbEnSotrage5kYear)
        RadioButton mRbEnSotrage5kYear;
        @BindView(R.id.vEnSotrage5kTime)
        View mVEnSotrage5kTime;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.tvEnSotrage5kPvOut)
        AutoFitTextView mTvEnSotrage5kPvOut;
        @BindView(R.id.tvEnSotrage5kHomeOut)
        AutoFitTextView mTvEnSotrage5kHomeOut;
        @BindView(R.id.tvEnSotrage5kTime)
        TextView mTvEnSotrage5kTime;
        @BindView(R.id.rbEnSotrage5kMonth)
        RadioButton mRbEnSotrage5kMonth;
        @BindView(R.id.rbEnSotrage5kDay)
        RadioButton mRbEnSotrage5kDay;
        @BindView(R.id.rbEnSotrage5kTotal)
        RadioButton mRbEnSotrage5kTotal;
        @BindView(R.id.rbEnStorageDay)
        RadioButton mRbEnStorageDay;
        @BindView(R.id.rbEnStorageMonth)
        RadioButton mRbEnStorageMonth;
        @BindView(R.id.rbEnStorageTotal)
        RadioButton mRbEnStorageTotal;

        @BindView(R.id.sysInv)
        View sysInv;
        @BindView(R.id.tvInv1ChartTime)
        TextView mTvInv1ChartTime;
        @BindView(R.id.vInv1ChartTime)
        View mVInv1ChartTime;
        @BindView(R.id.tvToday2EnTlxOvervew)
        TextView mTvToday2EnTlxOvervew;
        @BindView(R.id.tvToday2ValueEnTlxOvervew)
        TextView mTvToday2ValueEnTlxOvervew;
        @BindView(R.id.tvToday3EnTlxOvervew)
        TextView mTvToday3EnTlxOvervew;
        @BindView(R.id.tvToday3ValueEnTlxOvervew)
        TextView mTvToday3ValueEnTlxOvervew;
        @BindView(R.id.tvInv1ChartTitle)
        TextView mTvInv1ChartTitle;
        @BindView(R.id.vInv1ChartNote2)
        View mVInv1ChartNote2;
        @BindView(R.id.tvToGridNoteEnTlxOvervew)
        TextView mTvToGridNoteEnTlxOvervew;
        @BindView(R.id.tvToGridEnTlxOvervew)
        TextView mTvToGridEnTlxOvervew;
        @BindView(R.id.tvInv1NowPowerNote1)
        TextView mTvInv1NowPowerNote1;
        @BindView(R.id.tvInv1NowPowerNote2)
        TextView mTvInv1NowPowerNote2;
        @BindView(R.id.tvInv1NowPower)
        TextView mTvInv1NowPower;
        @BindView(R.id.tvInv1ChartNote1)
        TextView mTvInv1ChartNote1;
        @BindView(R.id.tvBat)
        AutoFitTextView mTvBat;

        @BindView(R.id.tvEnMixPvOut)
        AutoFitTextView mTvEnMixPvOut;
        @BindView(R.id.tvEnMixHomeOut)
        AutoFitTextView mTvEnMixHomeOut;
        @BindView(R.id.tvEnMixStorageOut)
        AutoFitTextView mTvEnMixStorageOut;
        @BindView(R.id.tvEnMixGridOut)
        AutoFitTextView mTvEnMixGridOut;

        @BindView(R.id.tvEnSotrage5kGridOut)
        AutoFitTextView mTvEnSotrage5kGridOut;
        @BindView(R.id.tvEnSotrage5kStorageOut)
        AutoFitTextView mTvEnSotrage5kStorageOut;

        @BindView(R.id.rgInv1ChartTime)
        RadioGroup mRgInv1ChartTime;
        @BindView(R.id.rbInv1ChartTotal)
        RadioButton mRbInv1ChartTotal;

        @BindView(R.id.rlMarquee)
        RelativeLayout mRlMarquee;

        @BindView(R.id.rbInv1ChartYear)
        RadioButton mRbInv1ChartYear;
        @BindView(R.id.rbInv1ChartMonth)
        RadioButton mRbInv1ChartMonth;
        @BindView(R.id.rbInv1ChartDay)
        RadioButton mRbInv1ChartDay;

    }

}
