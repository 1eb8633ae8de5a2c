package br.com.pelretra.solar2.fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.fragment1v3.StorageOverviewBean;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.v2.BatteryView;
import br.com.pelretra.solar2.view.v2.LooperMarqueeView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import java.util.List;

/**
 * HeaderViewHolder below is a non-static inner class. Each holder therefore keeps a reference to
 * its Fragment1V3 and can only be created from a fragment instance.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /** Holds the views of the header section, bound by ButterKnife. */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.groupSys)
        View groupSys;

        /**
         * A ConstraintLayout Group applies its own visibility to every view it references. Setting
         * a member view's visibility directly is overwritten by the group on the next layout pass,
         * so show or hide these parts through the group.
         */
        @BindView(R.id.groupPoint1)
        Group mGroupPoint1;
        @BindView(R.id.ivId1)
        ImageView mIvId1;
        @BindView(R.id.line1)
        View mLine1;
        @BindView(R.id.groupRight2)
        Group mGroupRight2;
        @BindView(R.id.ivId2)
        ImageView mIvId2;
        @BindView(R.id.line3)
        View mLine3;
        @BindView(R.id.groupDown3)
        Group mGroupDown3;
        @BindView(R.id.ivId3)
        ImageView mIvId3;
        @BindView(R.id.line5)
        View mLine5;
        @BindView(R.id.ivId4)
        ImageView mIvId4;
        @BindView(R.id.line4)
        View mLine4;
        /**
         * A Guideline is never drawn. Moving it by percent or offset shifts every view constrained
         * to it.
         */
        @BindView(R.id.guide2EnTlx)
        Guideline mGuide2EnTlx;
        @BindView(R.id.guideCenterV)
        Guideline mGuideCenterV;
        /**
         * This field is not bound. As a plain int it reads 0 until first assigned, so 0 also
         * stands for no type set yet.
         */
        private int mNowDeviceType;
        /**
         * 电站信息
         */
        @BindView(R.id.ivSunBgPanelChart)
        ImageView mIvSunBgPanelChart;
        /**
         * 横向轮播列表
         */
        @BindView(R.id.looperMarquee)
        LooperMarqueeView mLooperMarquee;
        @BindView(R.id.ivH1CreateTimeNote)
        ImageView mIvH1CreateTimeNote;
        @BindView(R.id.ivH1AddressNav)
        ImageView mIvH1AddressNav;
        @BindView(R.id.llH1Address)
        LinearLayout mLlH1Address;
        @BindView(R.id.ivH1NoAddressNav)
        ImageView mIvH1NoAddressNav;
        @BindView(R.id.llH1NoAddress)
        LinearLayout mLlH1NoAddress;



        @BindView(R.id.deviceListTitle)
        View deviceListTitle;
        @BindView(R.id.ivDeviceListTitleAll)
        ImageView mIvDeviceListTitleAll;

        /*
         * 电表系统示意图
         */
        @BindView(R.id.lottSysAmter)
        LottieAnimationView mLottSysAmter;
        @BindView(R.id.ivSysAmterGrid)
        ImageView mIvSysAmterGrid;
        @BindView(R.id.ivSysAmterHome)
        ImageView mIvSysAmterHome;
        @BindView(R.id.ivSysAmterIcon)
        ImageView mIvSysAmterIcon;
        @BindView(R.id.ivSysAmterIconCircle)
        ImageView mIvSysAmterIconCircle;
        @BindView(R.id.ivSysAmterPV)
        ImageView mIvSysAmterPV;
        @BindView(R.id.ivSysAmterWarn)
        ImageView mIvSysAmterWarn;

        @BindView(R.id.enTlxOverview)
        View enTlxOverview;
        @BindView(R.id.ivToGridEnTlxOvervew)
        ImageView mIvToGridEnTlxOvervew;
        @BindView(R.id.ivToday1EnTlxOvervew)
        ImageView mIvToday1EnTlxOvervew;
        @BindView(R.id.ivToday2EnTlxOvervew)
        ImageView mIvToday2EnTlxOvervew;
        @BindView(R.id.ivToday3EnTlxOvervew)
        ImageView mIvToday3EnTlxOvervew;

        @BindView(R.id.ivH1TodayEnergy)
        ImageView mIvH1TodayEnergy;

        @BindView(R.id.iv1)
        ImageView mIv1;
        @BindView(R.id.pBarSelfEnAmeter)
        ProgressBar mPBarSelfEnAmeter;
        @BindView(R.id.pBarEpvEnAmeter)
        ProgressBar mPBarEpvEnAmeter;

        @BindView(R.id.iv2)
        ImageView mIv2;

        @BindView(R.id.iv3)
        ImageView mIv3;

        @BindView(R.id.iv4)
        ImageView mIv4;

        @BindView(R.id.iv5)
        ImageView mIv5;

        @BindView(R.id.iv6)
        ImageView mIv6;
        @BindView(R.id.group1EnSotrage5k)
        Group mGroup1EnSotrage5k;


        @BindView(R.id.energyAmeter)
        View energyAmeter;
        @BindView(R.id.flTitleEnAmeter)
        FrameLayout mFlTitleEnAmeter;
        @BindView(R.id.ivEnAmeterPre)
        ImageView mIvEnAmeterPre;
        @BindView(R.id.ivEnAmeterFull)
        ImageView mIvEnAmeterFull;
        @BindView(R.id.ivEnAmeterNext)
        ImageView mIvEnAmeterNext;
        /**
         * These buttons behave as one exclusive choice only while they sit in the same RadioGroup.
         * The holder's onCheckedChanged runs only after it is set as that group's listener.
         * Checking a button from code fires it too, so setting the initial selection also triggers
         * the callback.
         */
        @BindView(R.id.rbEnAmeterDay)
        RadioButton mRbEnAmeterDay;
        @BindView(R.id.rbEnAmeterMonth)
        RadioButton mRbEnAmeterMonth;
        @BindView(R.id.rbEnAmeterYear)
        RadioButton mRbEnAmeterYear;
        @BindView(R.id.rbEnAmeterTotal)
        RadioButton mRbEnAmeterTotal;
        @BindView(R.id.groupAmterLeft4)
        Group mGroupAmterLeft4;
        @BindView(R.id.ivAmeterPoint11)
        ImageView mIvAmeterPoint11;
        @BindView(R.id.ivAmeterPoint12)
        ImageView mIvAmeterPoint12;
        @BindView(R.id.ivAmeterPoint13)
        ImageView mIvAmeterPoint13;
        @BindView(R.id.groupAmterPoint1)
        Group mGroupAmterPoint1;
        @BindView(R.id.ivAmeterLeft41)
        ImageView mIvAmeterLeft41;
        @BindView(R.id.ivAmeterLeft42)
        ImageView mIvAmeterLeft42;
        @BindView(R.id.ivAmeterLeft43)
        ImageView mIvAmeterLeft43;
        @BindView(R.id.groupAmterDown1)
        Group mGroupAmterDown1;
        @BindView(R.id.ivAmeterDown11)
        ImageView mIvAmeterDown11;
        @BindView(R.id.ivAmeterDown12)
        ImageView mIvAmeterDown12;
        @BindView(R.id.ivAmeterDown13)
        ImageView mIvAmeterDown13;
        @BindView(R.id.ivAmeterRight21)
        ImageView mIvAmeterRight21;
        @BindView(R.id.ivAmeterRight22)
        ImageView mIvAmeterRight22;
        @BindView(R.id.ivAmeterRight23)
        ImageView mIvAmeterRight23;
        @BindView(R.id.groupAmterRight2)
        Group mGroupAmterRight2;
        @BindView(R.id.ivAmeterPoint21)
        ImageView mIvAmeterPoint21;
        @BindView(R.id.ivAmeterPoint22)
        ImageView mIvAmeterPoint22;
        @BindView(R.id.ivAmeterPoint23)
        ImageView mIvAmeterPoint23;
        @BindView(R.id.groupAmterPoint2)
        Group mGroupAmterPoint2;
        @BindView(R.id.ivAmeterRight41)
        ImageView mIvAmeterRight41;
        @BindView(R.id.ivAmeterRight42)
        ImageView mIvAmeterRight42;
        @BindView(R.id.ivAmeterRight43)
        ImageView mIvAmeterRight43;
        @BindView(R.id.groupAmterRight4)
        Group mGroupAmterRight4;
        @BindView(R.id.ivAmeterPoint41)
        ImageView mIvAmeterPoint41;
        @BindView(R.id.ivAmeterPoint42)
        ImageView mIvAmeterPoint42;
        @BindView(R.id.ivAmeterPoint43)
        ImageView mIvAmeterPoint43;
        @BindView(R.id.groupAmterPoint4)
        Group mGroupAmterPoint4;
        /**
         * This set has day, month and total but no year button, so code shared with the ameter
         * buttons above cannot assume four positions here.
         */
        @BindView(R.id.rbEnMixDay)
        RadioButton mRbEnMixDay;
        @BindView(R.id.rbEnMixMonth)
        RadioButton mRbEnMixMonth;
        @BindView(R.id.rbEnMixTotal)
        RadioButton mRbEnMixTotal;
        @BindView(R.id.guide1EnTlx)
        Guideline mGuide1EnTlx;
        /**
         * These charts come from MPAndroidChart. When data already set on a chart is changed, the
         * chart redraws only after notifyDataSetChanged and invalidate are called on it.
         */
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.clEnAmeterChart1)
        ConstraintLayout mClEnAmeterChart1;
        @BindView(R.id.clEnAmeterChart2)
        ConstraintLayout mClEnAmeterChart2;
        @BindView(R.id.llLineCNoteEnAmeter)
        LinearLayout mLlLineCNoteEnAmeter;
        @BindView(R.id.pBarSelfEnMix)
        ProgressBar mPBarSelfEnMix;
        @BindView(R.id.pBarEpvEnMix)
        ProgressBar mPBarEpvEnMix;
        @BindView(R.id.energyMix)
        View energyMix;
        @BindView(R.id.flTitleEnMix)
        FrameLayout mFlTitleEnMix;
        @BindView(R.id.barCEnMix)
        BarChart mBarCEnMix;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.pBarSelfEnStorage)
        ProgressBar mPBarSelfEnStorage;
        @BindView(R.id.pBarEpvEnStorage)
        ProgressBar mPBarEpvEnStorage;
        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.energyStorage)
        View energyStorage;
        @BindView(R.id.pBarSelfEnSotrage5k)
        ProgressBar mPBarSelfEnSotrage5k;
        @BindView(R.id.pBarEpvEnSotrage5k)
        ProgressBar mPBarEpvEnSotrage5k;
        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;
        @BindView(R.id.energyStorage5k)
        View energyStorage5k;
        @BindView(R.id.ll_storage_unit)
        LinearLayout llStorageUnit;
        @BindView(R.id.ll_storage5k_unit)
        LinearLayout llSorage5kUnit;
        @BindView(R.id.ll_invchart_unit)
        LinearLayout llInvChartUnit;
        @BindView(R.id.ll_mix_unit)
        LinearLayout llMixUnit;
        @BindView(R.id.ll_storage_unit_2)
        LinearLayout llStorageUnit2;
        @BindView(R.id.ll_storage5k_unit_2)
        LinearLayout llSorage5kUnit2;
        @BindView(R.id.ll_mix_unit_2)
        LinearLayout llMixUnit2;
        @BindView(R.id.frameNote)
        FrameLayout mFrameNote;
        @BindView(R.id.clEnStorageChart1)
        ConstraintLayout mClEnStorageChart1;
        @BindView(R.id.clEnStorageChart2)
        ConstraintLayout mClEnStorageChart2;
        @BindView(R.id.clEnSotrage5kChart1)
        ConstraintLayout mClEnSotrage5kChart1;
        @BindView(R.id.clEnSotrage5kChart2)
        ConstraintLayout mClEnSotrage5kChart2;
        @BindView(R.id.clEnMixChart1)
        ConstraintLayout mClEnMixChart1;
        @BindView(R.id.clEnMixChart2)
        ConstraintLayout mClEnMixChart2;
        @BindView(R.id.llLineCNoteEnStorage)
        LinearLayout mLlLineCNoteEnStorage;
        @BindView(R.id.lineCSocEnStorage)
        LineChart mLineCSocEnStorage;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.pBarSelfEnStorageTop)
        ProgressBar mPBarSelfEnStorageTop;
        @BindView(R.id.pBarEpvEnStorageTop)
        ProgressBar mPBarEpvEnStorageTop;
        @BindView(R.id.ivEnStoragePre)
        ImageView mIvEnStoragePre;
        @BindView(R.id.ivEnStorageFull)
        ImageView mIvEnStorageFull;
        @BindView(R.id.ivEnStorageNext)
        ImageView mIvEnStorageNext;
        @BindView(R.id.ivEnMixPre)
        ImageView mIvEnMixPre;
        @BindView(R.id.ivEnMixFull)
        ImageView mIvEnMixFull;
        @BindView(R.id.ivEnMixNext)
        ImageView mIvEnMixNext;
        @BindView(R.id.ivEnSotrage5kPre)
        ImageView mIvEnSotrage5kPre;
        @BindView(R.id.ivEnSotrage5kFull)
        ImageView mIvEnSotrage5kFull;
        @BindView(R.id.ivEnSotrage5kNext)
        ImageView mIvEnSotrage5kNext;
        @BindView(R.id.llLineCNoteEnMix)
        LinearLayout mLlLineCNoteEnMix;
        @BindView(R.id.lineCSocEnMix)
        LineChart mLineCSocEnMix;
        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;
        @BindView(R.id.barCBatEnMix)
        BarChart mBarCBatEnMix;
        @BindView(R.id.llLineCNoteEnSotrage5k)
        LinearLayout mLlLineCNoteEnSotrage5k;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;


        @BindView(R.id.invChart)
        View invChart;

        /*
         * 单相逆变器示意图
         */
        @BindView(R.id.lottInv1)
        LottieAnimationView mLottInv1;

        @BindView(R.id.ivInv1Icon)
        ImageView mIvInv1Icon;
        @BindView(R.id.ivInv1IconSolar)
        ImageView mIvInv1IconSolar;
        @BindView(R.id.ivInv1IconCircle)
        ImageView mIvInv1IconCircle;
        @BindView(R.id.ivInv1IconGrid)
        ImageView mIvInv1IconGrid;

        @BindView(R.id.ivInv1Point21)
        ImageView mIvInv1Point21;
        @BindView(R.id.ivInv1Point22)
        ImageView mIvInv1Point22;
        @BindView(R.id.ivInv1Point23)
        ImageView mIvInv1Point23;
        @BindView(R.id.groupInvPoint2)
        Group mGroupInvPoint2;
        @BindView(R.id.ivInv1Right21)
        ImageView mIvInv1Right21;
        @BindView(R.id.ivInv1Right22)
        ImageView mIvInv1Right22;
        @BindView(R.id.ivInv1Right23)
        ImageView mIvInv1Right23;
        @BindView(R.id.groupInvRight2)
        Group mGroupInvRight2;
        @BindView(R.id.ivInv1Point41)
        ImageView mIvInv1Point41;
        @BindView(R.id.ivInv1Point42)
        ImageView mIvInv1Point42;
        @BindView(R.id.ivInv1Point43)
        ImageView mIvInv1Point43;
        @BindView(R.id.groupInvPoint4)
        Group mGroupInvPoint4;
        @BindView(R.id.ivInv1Right41)
        ImageView mIvInv1Right41;
        @BindView(R.id.ivInv1Right42)
        ImageView mIvInv1Right42;
        @BindView(R.id.ivInv1Right43)
        ImageView mIvInv1Right43;
        @BindView(R.id.groupInvRight4)
        Group mGroupInvRight4;
        @BindView(R.id.ivInv1ChartPre)
        ImageView mIvInv1ChartPre;
        @BindView(R.id.ivInv1ChartFull)
        ImageView mIvInv1ChartFull;
        @BindView(R.id.ivInv1ChartNext)
        ImageView mIvInv1ChartNext;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;


        @BindView(R.id.autoFitTextView5)
        AutoFitTextView mAutoFitTextView5;

        @BindView(R.id.ivSysTitle1Sn)
        ImageView mIvSysTitle1Sn;

        /**
         * 中间链接架
         */
        @BindView(R.id.line2)
        View mLine2;
        @BindView(R.id.line10)
        View mLine10;
        @BindView(R.id.line9)
        View mLine9;
        @BindView(R.id.line6)
        View mLine6;
        @BindView(R.id.line7)
        View mLine7;
        @BindView(R.id.line8)
        View mLine8;
        @BindView(R.id.line0)
        View mLine0;

        /**
         * 蓄电池电量显示
         */
        @BindView(R.id.bvSysMixBat)
        BatteryView mBvSysMixBat;
        @BindView(R.id.bvSysMixBat2)
        BatteryView mBvSysMixBat2;

        /**
         * 电网
         */
        @BindView(R.id.ivSysMixGrid)
        ImageView mIvSysMixGrid;

        /**
         * 动画
         */
        @BindView(R.id.lottSysMix)
        LottieAnimationView mLottSysMix;

        @BindView(R.id.ivSysMixHome)
        ImageView mIvSysMixHome;
        @BindView(R.id.ivSysMixIcon)
        ImageView mIvSysMixIcon;
        @BindView(R.id.ivSysMixIconCircle)
        ImageView mIvSysMixIconCircle;

        /**
         * 光伏
         */
        @BindView(R.id.ivSysMixPV)
        ImageView mIvSysMixPV;
        @BindView(R.id.ivSysMixDetail)
        ImageView mIvSysMixDetail;

        /**
         * 告警
         */
        @BindView(R.id.ivSysMixWarn)
        ImageView mIvSysMixWarn;

        @BindView(R.id.groupPoint2)
        Group mGroupPoint2;
        @BindView(R.id.groupPoint3)
        Group mGroupPoint3;
        @BindView(R.id.groupPoint4)
        Group mGroupPoint4;
        @BindView(R.id.groupLeft4)
        Group mGroupLeft4;
        @BindView(R.id.groupRight4)
        Group mGroupRight4;
        @BindView(R.id.groupUp3)
        Group mGroupUp3;
        @BindView(R.id.groupDown1)
        Group mGroupDown1;
        @BindView(R.id.ivMixDown11)
        ImageView mIvMixDown11;
        @BindView(R.id.ivMixDown12)
        ImageView mIvMixDown12;
        @BindView(R.id.ivMixDown13)
        ImageView mIvMixDown13;
        @BindView(R.id.ivMixDown31)
        ImageView mIvMixDown31;
        @BindView(R.id.ivMixDown32)
        ImageView mIvMixDown32;
        @BindView(R.id.ivMixDown33)
        ImageView mIvMixDown33;
        @BindView(R.id.ivMixUp31)
        ImageView mIvMixUp31;
        @BindView(R.id.ivMixUp32)
        ImageView mIvMixUp32;
        @BindView(R.id.ivMixUp33)
        ImageView mIvMixUp33;
        @BindView(R.id.ivMixLeft41)
        ImageView mIvMixLeft41;
        @BindView(R.id.ivMixLeft42)
        ImageView mIvMixLeft42;
        @BindView(R.id.ivMixLeft43)
        ImageView mIvMixLeft43;
        @BindView(R.id.ivMixRight21)
        ImageView mIvMixRight21;
        @BindView(R.id.ivMixRight22)
        ImageView mIvMixRight22;
        @BindView(R.id.ivMixRight23)
        ImageView mIvMixRight23;
        @BindView(R.id.ivMixPoint11)
        ImageView mIvMixPoint11;
        @BindView(R.id.ivMixPoint12)
        ImageView mIvMixPoint12;
        @BindView(R.id.ivMixPoint13)
        ImageView mIvMixPoint13;
        @BindView(R.id.ivMixPoint21)
        ImageView mIvMixPoint21;
        @BindView(R.id.ivMixPoint22)
        ImageView mIvMixPoint22;
        @BindView(R.id.ivMixPoint23)
        ImageView mIvMixPoint23;
        @BindView(R.id.ivMixPoint31)
        ImageView mIvMixPoint31;
        @BindView(R.id.ivMixPoint32)
        ImageView mIvMixPoint32;
        @BindView(R.id.ivMixPoint33)
        ImageView mIvMixPoint33;
        @BindView(R.id.ivMixPoint41)
        ImageView mIvMixPoint41;
        @BindView(R.id.ivMixPoint42)
        ImageView mIvMixPoint42;
        @BindView(R.id.ivMixPoint43)
        ImageView mIvMixPoint43;
        @BindView(R.id.ivMixRight41)
        ImageView mIvMixRight41;
        @BindView(R.id.ivMixRight42)
        ImageView mIvMixRight42;
        @BindView(R.id.ivMixRight43)
        ImageView mIvMixRight43;

        /**
         * 告警
         */
        @BindView(R.id.llSysStorageWarn)
        LinearLayout mLlSysStorageWarn;
        @BindView(R.id.ivSysStorageWarn)
        ImageView mIvSysStorageWarn;

        @BindView(R.id.flCancleLooper)
        FrameLayout mFlCancleLooper;
        /**
         * This field is not bound, and a new holder reads 0f here until the first assignment.
         */
        private float mDownLast;


        @BindView(R.id.activity_storagy)
        RelativeLayout mActivityStoragy;
        /**
         * ButterKnife does not touch these fields, so they stay null until the holder creates
         * them. Calling start or cancel on one before that throws NullPointerException.
         */
        private Animation mAnimAlpah1;
        private Animation mAnimAlpah2;
        private Animation mAnimAlpah3;
        /**
         * 气象信息
         */
        @BindView(R.id.ivH1Weather)
        ImageView mIvH1Weather;
        @BindView(R.id.ivH1PlantDetail)
        ImageView mIvH1PlantDetail;
        @BindView(R.id.ivH1MonthEnergyNote)
        ImageView mIvH1MonthEnergyNote;
        @BindView(R.id.ivH1TotalEnergyNote)
        ImageView mIvH1TotalEnergyNote;
        @BindView(R.id.ivH1TotalPowerNote)
        ImageView mIvH1TotalPowerNote;
        /**
         * Neither title array is bound, so both are null until assigned. Reading an index before
         * then throws NullPointerException.
         */
        private String[] energyTitles;
        private String[] energyTitlesStorage5k;
        /**
         * The list starts as null. Any loop or size check over it before assignment throws
         * NullPointerException.
         */
        private List<StorageOverviewBean> mOverviewBeans;
    }
}
