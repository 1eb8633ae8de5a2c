package br.com.pelretra.solar2.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.EnergyDataV3Activity;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.activity.PowerstationActivity;
import br.com.pelretra.solar2.bean.StorageStatusBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.mix.MixUtil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;

import butterknife.BindView;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 电站监控概览-列表
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    //电站编号
    public String mPlantId;
    private Context mContext;

    @BindView(R.id.rlMarquee)
    RelativeLayout mRlMarquee;


    /**
     * Holds the header panels of the overview list: inverter, mix, storage, 5k storage and ameter.
     * Each panel has one date type, one date string and four series visibility flags, and all
     * header clicks go through a single handler.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {


        //储能3000
        private StorageStatusBean storage3kBean;
        //储能5000-spf
        private StorageStatusBean storage5kBean;
        //mix
        private MixStatusBean mixBean;

        @BindView(R.id.frameNote)
        FrameLayout mFrameNote;
        @BindView(R.id.ivSysMixDetail)
        ImageView mIvSysMixDetail;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.lineCEnSotrage5k)
        LineChart mLineCEnSotrage5k;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        /**
         * Same id as the fragment's mRlMarquee. Inside this class the name refers to this field,
         * and this is the one the marquee click hides.
         */
        @BindView(R.id.rlMarquee)
        RelativeLayout mRlMarquee;
        @BindView(R.id.tabHeaderEnMix)
        TabLayout mTabHeaderEnMix;
        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;
        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;

        /**
         * Chooses the mix panel's detail builder and SOC chart kind. The values checked below are
         * 3, 4, 7 and 19.
         */
        private int mNowDeviceType;

        //折线的开关
        private boolean isAmeterShow1 = true;
        private boolean isAmeterShow2 = true;
        private boolean isAmeterShow3 = true;
        private boolean isAmeterShow4 = true;

        /**
         * In each of these flag groups, ShowN stands for series index N-1 of its chart, in button
         * order: PV, storage, home, grid. true, the start value, means the series is drawn, as on
         * a freshly loaded chart.
         */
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

        /**
         * These lists are not kept per panel. Their content must belong to the panel being clicked
         * when a full-screen or restore click hands them on.
         */
        List<ArrayList<Entry>> dataList;
        List<ArrayList<Entry>> newDataList;

        private List<ArrayList<BarEntry>> barDataList;

        private List<List<BarEntry>> dataListBar;
        private List<ArrayList<Entry>> dataListLine;

        private List<ArrayList<Entry>> socList;

        private Calendar calendar;

        /**
         * Indexed by date type: 0 day, 1 month, 2 year, and 3 reuses the year pattern. Each
         * dateToday string must match the pattern at its own type's index. Otherwise the parse
         * before a date picker throws and the picker does not open.
         */
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())
        };

        /**
         * Each panel keeps a date string and a type index into mSdfs, and the two must agree. The
         * previous step, the next step and the picker all parse the string with that type's
         * pattern.
         */
        private String dateTodayMix;
        private int dateTypeMix;

        //逆变器时间查询控制
        private String dateTodayInv;
        private int dateTypeInv;

        //储能时间查询控制
        private String dateTodayStorage;
        private int dateTypeStorage;

        private int dateTypeStorage5k;
        private String dateTodayStorage5k;

        private int dateTypeAmeter;
        private String dateTodayAmeter;


        /**
         * One handler for every bound id. Each panel's previous, next and time-label clicks change
         * only that panel's date, then refresh with that panel's device type.
         */
        @OnClick({R.id.frameNote, R.id.vSysInvWarn, R.id.vSysMixWarn, R.id.llSysStorageWarn, R.id.vSysAmterWarn, R.id.ivInv1ChartNext, R.id.ivInv1ChartFull, R.id.ivInv1ChartFull2, R.id.llH1Address, R.id.llH1NoAddress, R.id.ivEnStorageNext, R.id.tvEnStorageTime, R.id.tvEnStoragePvOut, R.id.tvEnStorageGridOut, R.id.tvEnStorageHomeOut, R.id.tvEnStorageStorageOut, R.id.ivEnStorageFull, R.id.ivEnMixPre, R.id.ivEnMixNext, R.id.tvEnMixTime, R.id.tvEnMixPvOut, R.id.tvEnMixGridOut, R.id.tvEnMixHomeOut, R.id.tvEnMixStorageOut, R.id.ivEnMixFull, R.id.ivEnStoragePre, R.id.tvInv1ChartTime, R.id.ivEnAmeterPre, R.id.ivEnAmeterNext, R.id.tvEnAmeterTime, R.id.tvEnAmeterPvOut, R.id.tvEnAmeterStorageOut, R.id.tvEnAmeterHomeOut, R.id.tvEnAmeterGridOut, R.id.ivEnAmeterFull, R.id.ivInv1ChartPre, R.id.ivDeviceListSearch, R.id.ivInv1IconCircle, R.id.ivSysAmterIconCircle, R.id.ivSysMixIconCircle, R.id.vDeviceListTitleAll, R.id.tvDeviceListTitle, R.id.ivSysMixDetail, R.id.rlMarquee, R.id.vSysTitle1Sn, R.id.ivH1PlantDetail, R.id.ivH1AddressNav, R.id.ivH1NoAddressNav, R.id.ivEnSotrage5kPre, R.id.ivEnSotrage5kNext, R.id.tvEnSotrage5kTime, R.id.tvEnSotrage5kPvOut, R.id.tvEnSotrage5kGridOut, R.id.tvEnSotrage5kHomeOut, R.id.tvEnSotrage5kStorageOut, R.id.ivEnSotrage5kFull})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.vSysInvWarn:
                case R.id.vSysMixWarn:
                case R.id.llSysStorageWarn:
                case R.id.vSysAmterWarn:
                    jumpWarn();
                    break;
                case R.id.ivH1AddressNav:
                case R.id.ivH1NoAddressNav:
                    jumpLocation();
                    break;
                //设备列表更多点击
                case R.id.tvDeviceListTitle:
                case R.id.ivDeviceListSearch:
                case R.id.ivInv1IconCircle:
                case R.id.ivSysAmterIconCircle:
                case R.id.ivSysMixIconCircle:
                    jumpTo(PlantDeviceListV3Activity.class, false);
                    break;
                case R.id.vDeviceListTitleAll:
                    // The qualified call goes to the fragment's own onViewClicked, not this
                    // holder's. Dropping the Fragment1V3.this prefix would call this method again
                    // with the same id and recurse until the stack overflows.
                    Fragment1V3.this.onViewClicked(view);
                    break;
                case R.id.llH1Address:
                case R.id.llH1NoAddress:
                case R.id.ivH1PlantDetail:
                    //电站编辑
                    editPlant(mPlantId);
                    break;
                case R.id.ivInv1ChartFull:
                    //全屏点击
                    if (dateTypeInv == 0) {
                        // Day type sends the line series with mode 0. Month and year types send
                        // the bar series with mode 1.
                        EnergyDataV3Activity.jumpAct(getActivity(), 4, 0, dataListLine);
                    } else {
                        EnergyDataV3Activity.jumpAct3(getActivity(), 4, 1, dataListBar);
                    }
                    break;
                case R.id.ivInv1ChartFull2:
                    Intent intent = new Intent(mContext, PowerstationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.m产生能量));
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                //向前时间
                case R.id.ivInv1ChartPre:
                    // Type 3 has no earlier step, so the click is ignored and nothing refreshes.
                    if (dateTypeInv != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeInv), dateTodayInv);
                        // Steps back one fixed day of 24 * 3600 * 1000 = 86,400,000 ms, which fits
                        // in an int, then reformats with the current type's pattern. For day type,
                        // "2024-03-05" becomes "2024-03-04". For month and year types this moves
                        // back a whole period only when the parsed timestamp is the first instant
                        // of it. For example, "2024-03" as 1 March minus a day is 29 February,
                        // formatted "2024-02", and "2024" gives 31 December 2023, formatted
                        // "2023".
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayInv = mSdfs[dateTypeInv].format(new Date(lastTime));
                        refreshDeviceOverview(0);
                    }
                    break;

                //向后时间
                case R.id.ivInv1ChartNext:
                    // The second argument equals a Calendar field constant: 5 is Calendar.DATE, 2
                    // is Calendar.MONTH and 1 is Calendar.YEAR. So day, month and year types each
                    // advance by their own unit, and type 3 matches no branch and does nothing.
                    // The third argument is the device type passed on to the refresh.
                    if (dateTypeInv == 0) {
                        refreshByAddTime(getFormatByType(dateTypeInv), 5, 0);
                    } else if (dateTypeInv == 1) {

                        refreshByAddTime(getFormatByType(dateTypeInv), 2, 0);
                    } else if (dateTypeInv == 2) {
                        refreshByAddTime(getFormatByType(dateTypeInv), 1, 0);
                    }
                    break;
                case R.id.tvInv1ChartTime:
                    //点击弹出时间选择
                    try {
                        if (dateTypeInv >= 3) {
                            return;
                        } else {
                            // calendar is dereferenced with no null check, so it must be set
                            // before any time label is clicked. Seeding it from the stored date
                            // makes the picker open on the date already shown.
                            calendar.setTime(mSdfs[dateTypeInv].parse(dateTodayInv));

                            // The picker reports the month zero-based, hence the +1. Months and
                            // days are zero-padded so the result matches mSdfs and parses again on
                            // the next click. Example: picking 5 March 2024 gives i=2024, i1=2,
                            // i2=5 and the day string "2024-03-05".
                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
                                // When this check returns true the pick is dropped: the stored
                                // date stays and no refresh runs.
                                if (MyUtils.isFutureTime(mContext, 1, i, i1, i2)) {
                                    return;
                                }
                                if (dateTypeInv == 0) {
                                    //日
                                    dateTodayInv = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)) + "-" + (i2 < 10 ? "0" + i2 : i2));
                                } else if (dateTypeInv == 1) {
                                    //月
                                    dateTodayInv = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)));
                                } else if (dateTypeInv == 2) {
                                    //年
                                    dateTodayInv = i + "";
                                }
                                refreshDeviceOverview(0);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                // Overriding without calling super keeps the dialog's own onStop
                                // from running. The listener above is then the only path that
                                // changes the stored date.
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        // A date string that does not match its pattern lands here. No picker is
                        // shown and the stored date is left as it was.
                        e.printStackTrace();
                    }
                    break;


                case R.id.ivEnMixPre:

                    if (dateTypeMix != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeMix), dateTodayMix);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayMix = mSdfs[dateTypeMix].format(new Date(lastTime));
                        refreshDeviceOverview(mNowDeviceType);
                    }
                    break;

                case R.id.ivEnAmeterPre:
                    if (dateTypeAmeter != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeAmeter), dateTodayAmeter);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayAmeter = mSdfs[dateTypeAmeter].format(new Date(lastTime));
                        refreshDeviceOverview(100);
                    }
                    break;

                case R.id.ivEnSotrage5kNext:
                    // The 5k storage panel only steps in day type, and any other type returns at
                    // once. Its previous-day button and its picker likewise act only for type 0.
                    if (dateTypeStorage5k > 0) {
                        return;
                    }
                    if (dateTypeStorage5k == 0) {
                        refreshByAddTime(getFormatByType(dateTypeStorage5k), 5, 3);
                    }

                    break;
                // One handler serves three panels. Storage always refreshes device type 2, while
                // mix and ameter refresh the current mNowDeviceType. Units follow the same
                // Calendar field mapping as the inverter next button.
                case R.id.ivEnStorageNext:
                case R.id.ivEnMixNext:
                case R.id.ivEnAmeterNext:
                    int nextDateType;
                    int nextDeviceType;
                    if (view.getId() == R.id.ivEnStorageNext) {
                        nextDateType = dateTypeStorage;
                        nextDeviceType = 2;
                    } else if (view.getId() == R.id.ivEnMixNext) {
                        nextDateType = dateTypeMix;
                        nextDeviceType = mNowDeviceType;
                    } else {
                        nextDateType = dateTypeAmeter;
                        nextDeviceType = mNowDeviceType;
                    }
                    if (nextDateType == 0) {
                        refreshByAddTime(getFormatByType(nextDateType), 5, nextDeviceType);
                    } else if (nextDateType == 1) {
                        refreshByAddTime(getFormatByType(nextDateType), 2, nextDeviceType);
                    } else if (nextDateType == 2) {
                        refreshByAddTime(getFormatByType(nextDateType), 1, nextDeviceType);
                    }

                    break;

                case R.id.ivEnSotrage5kPre:
                    if (dateTypeStorage5k == 0) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage5k), dateTodayStorage5k);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayStorage5k = mSdfs[dateTypeStorage5k].format(new Date(lastTime));
                        refreshDeviceOverview(3);
                    }
                    break;
                case R.id.ivEnStoragePre:
                    //时间向前
                    if (dateTypeStorage != 3) {
                        long lastTime = MyUtils.dataToTimetamps(getFormatByType(dateTypeStorage), dateTodayStorage);
                        lastTime = lastTime - 3600 * 1000 * 24;
                        dateTodayStorage = mSdfs[dateTypeStorage].format(new Date(lastTime));
                        refreshDeviceOverview(2);
                    }
                    break;

                case R.id.ivEnMixFull:
                    // Tab 0 opens the energy chart, with line data for day type and bar data
                    // otherwise. Tab 1 opens socList with chart kind 3 for device type 19 and 1
                    // for every other type. Tab 2 opens the shared Fragment1Field.barYList. Any
                    // other position, including -1 when no tab is selected, does nothing.
                    int mixTabPosition = mTabHeaderEnMix.getSelectedTabPosition();
                    switch (mixTabPosition) {
                        case 0:
                            if (dateTypeMix == 0) {
                                EnergyDataV3Activity.jumpAct(getActivity(), 0, 0, dataList);
                            } else {
                                EnergyDataV3Activity.jumpAct2(getActivity(), 0, 1, barDataList);
                            }

                            break;
                        case 1:

                            if (mNowDeviceType != 19) {
                                EnergyDataV3Activity.jumpAct(getActivity(), 1, 0, socList);
                            } else {
                                //mix
                                EnergyDataV3Activity.jumpAct(getActivity(), 3, 0, socList);

                            }

                            break;

                        case 2:
                            EnergyDataV3Activity.jumpAct2(getActivity(), 2, 2, Fragment1Field.barYList);
                            break;
                    }
                    break;

                //储能5kspf
                case R.id.ivEnSotrage5kFull:

                    int j = mTabHeaderEnSotrage5k.getSelectedTabPosition();
                    switch (j) {
                        case 0:
                            // In any type other than day, tab 0 opens nothing for this panel.
                            if (dateTypeStorage5k == 0) {
                                EnergyDataV3Activity.jumpAct(getActivity(), 7, 0, dataList);
                            }

                            break;
                        case 1:
                            EnergyDataV3Activity.jumpAct(getActivity(), 1, 0, socList);

                            break;

                        case 2:
                            EnergyDataV3Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList);
                            break;
                    }
                    break;

                case R.id.ivEnStorageFull:
                    int k = mTabHeaderEnStorage.getSelectedTabPosition();
                    switch (k) {
                        case 0:
                            EnergyDataV3Activity.jumpAct(getActivity(), 7, 0, dataList);

                            break;
                        case 1:

                            EnergyDataV3Activity.jumpAct(getActivity(), 1, 0, socList);
                            break;
                        case 2:
                            EnergyDataV3Activity.jumpAct2(getActivity(), 8, 2, Fragment1Field.barYList);
                            break;
                    }
                    break;

                case R.id.ivEnAmeterFull:
                    if (dateTypeAmeter == 0) {
                        EnergyDataV3Activity.jumpAct(getActivity(), 5, 0, dataList);
                    } else {
                        EnergyDataV3Activity.jumpAct2(getActivity(), 6, 1, barDataList);
                    }
                    break;

                case R.id.ivSysMixDetail:
                    // Each device type has its own detail text. Type 7 uses the spa3000 builder,
                    // and 19 and 4 use the mix builder, all from mixBean. Type 3 uses
                    // storage5kBean. Any other type shows nothing.
                    if (mNowDeviceType == 7) {
                        MyControl.textClick(mIvSysMixDetail, MixUtil.spa3000StorageDetial(mixBean, getActivity()));

                    } else if (mNowDeviceType == 19) {
                        //mix
                        MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));

                    } else if (mNowDeviceType == 4) {
                        //mix
                        MyControl.textClick(mIvSysMixDetail, MixUtil.mixStorageDetial(mixBean, getActivity()));

                    } else if (mNowDeviceType == 3) {
                        MyControl.textClick(mIvSysMixDetail, MyUtils.storageSpf5kDetial(storage5kBean));
                    }

                    break;
                case R.id.frameNote:

                    //spf3000
                    MyControl.textClick(mFrameNote, MyUtils.storageDetial(storage3kBean));
                    break;
                case R.id.rlMarquee:
                    // 4 is the value of View.INVISIBLE. The field hidden is this holder's
                    // mRlMarquee.
                    MyUtils.hideAllView(4, mRlMarquee);
                    break;
                case R.id.vSysTitle1Sn:
                    showDeviceListSelect();
                    break;
                case R.id.tvEnAmeterPvOut:
                    // Series can only be toggled in day type, where the chart holds lines. In
                    // other types the click does nothing and the flag is left alone. The flag
                    // flips after the chart changes, so it always says whether index 0 is
                    // currently drawn.
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow1) {
                            clearDataSetByIndex(mLineCEnAmeter, 0);
                            setTextGrayBack(view);
                        } else {
                            // Restores from the shared newDataList, so that list must hold this
                            // chart's series at the same index. All four panels' toggles read from
                            // it.
                            replaceDataSet(mLineCEnAmeter, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow1 = !isAmeterShow1;
                    }
                    break;
                case R.id.tvEnAmeterStorageOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow2) {
                            clearDataSetByIndex(mLineCEnAmeter, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow2 = !isAmeterShow2;
                    }
                    break;
                case R.id.tvEnAmeterHomeOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow3) {
                            clearDataSetByIndex(mLineCEnAmeter, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow3 = !isAmeterShow3;
                    }
                    break;
                case R.id.tvEnAmeterGridOut:
                    if (dateTypeAmeter == 0) {
                        if (isAmeterShow4) {
                            clearDataSetByIndex(mLineCEnAmeter, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnAmeter, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isAmeterShow4 = !isAmeterShow4;
                    }
                    break;
                case R.id.tvEnAmeterTime:
                    //点击弹出时间选择
                    try {
                        if (dateTypeAmeter >= 3) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeAmeter].parse(dateTodayAmeter));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
                                if (MyUtils.isFutureTime(mContext, 1, i, i1, i2)) {
                                    return;
                                }
                                if (dateTypeAmeter == 0) {
                                    //日
                                    dateTodayAmeter = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)) + "-" + (i2 < 10 ? "0" + i2 : i2));
                                } else if (dateTypeAmeter == 1) {
                                    //月
                                    dateTodayAmeter = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)));
                                } else if (dateTypeAmeter == 2) {
                                    //年
                                    dateTodayAmeter = i + "";
                                }

                                refreshDeviceOverview(mNowDeviceType);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                //pv
                case R.id.tvEnMixPvOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow1) {
                            clearDataSetByIndex(mLineCEnMix, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isMixShow1 = !isMixShow1;
                    }
                    break;
                //2 储能
                case R.id.tvEnMixStorageOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow2) {
                            clearDataSetByIndex(mLineCEnMix, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isMixShow2 = !isMixShow2;
                    }
                    break;
                case R.id.tvEnMixHomeOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow3) {
                            clearDataSetByIndex(mLineCEnMix, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isMixShow3 = !isMixShow3;
                    }
                    break;
                //4 电网
                case R.id.tvEnMixGridOut:
                    if (dateTypeMix == 0) {
                        if (isMixShow4) {
                            clearDataSetByIndex(mLineCEnMix, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnMix, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isMixShow4 = !isMixShow4;
                    }
                    break;

                case R.id.tvEnMixTime:
                    //点击弹出时间选择
                    try {
                        if (dateTypeMix >= 3) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeMix].parse(dateTodayMix));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
                                if (MyUtils.isFutureTime(mContext, 1, i, i1, i2)) {
                                    return;
                                }
                                if (dateTypeMix == 0) {
                                    //日
                                    dateTodayMix = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)) + "-" + (i2 < 10 ? "0" + i2 : i2));
                                } else if (dateTypeMix == 1) {
                                    //月
                                    dateTodayMix = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)));
                                } else if (dateTypeMix == 2) {
                                    //年
                                    dateTodayMix = i + "";
                                }

                                refreshDeviceOverview(mNowDeviceType);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.tvEnStoragePvOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow1) {
                            clearDataSetByIndex(mLineCEnStorage, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorageShow1 = !isStorageShow1;
                    }

                    break;
                case R.id.tvEnStorageStorageOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow2) {
                            clearDataSetByIndex(mLineCEnStorage, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorageShow2 = !isStorageShow2;
                    }
                    break;
                case R.id.tvEnStorageHomeOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow3) {
                            clearDataSetByIndex(mLineCEnStorage, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorageShow3 = !isStorageShow3;
                    }
                    break;
                case R.id.tvEnStorageGridOut:
                    if (dateTypeStorage == 0) {
                        if (isStorageShow4) {
                            clearDataSetByIndex(mLineCEnStorage, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnStorage, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorageShow4 = !isStorageShow4;
                    }

                    break;

                //5kspf
                case R.id.tvEnSotrage5kPvOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow1) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 0);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 0);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow1 = !isStorage5kShow1;
                    }
                    break;
                case R.id.tvEnSotrage5kStorageOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow2) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 1);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 1);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow2 = !isStorage5kShow2;
                    }
                    break;
                case R.id.tvEnSotrage5kHomeOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow3) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 2);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 2);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow3 = !isStorage5kShow3;
                    }
                    break;
                case R.id.tvEnSotrage5kGridOut:
                    if (dateTypeStorage5k == 0) {
                        if (isStorage5kShow4) {
                            clearDataSetByIndex(mLineCEnSotrage5k, 3);
                            setTextGrayBack(view);
                        } else {
                            replaceDataSet(mLineCEnSotrage5k, newDataList, 3);
                            setTextWhiteBack(view);
                        }
                        isStorage5kShow4 = !isStorage5kShow4;
                    }

                    break;

                case R.id.tvEnStorageTime:
                    try {
                        if (dateTypeStorage >= 3) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeStorage].parse(dateTodayStorage));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {
                                if (MyUtils.isFutureTime(mContext, 1, i, i1, i2)) {
                                    return;
                                }
                                if (dateTypeStorage == 0) {
                                    //日
                                    dateTodayStorage = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)) + "-" + (i2 < 10 ? "0" + i2 : i2));
                                } else if (dateTypeStorage == 1) {
                                    //月
                                    dateTodayStorage = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)));
                                } else if (dateTypeStorage == 2) {
                                    //年
                                    dateTodayStorage = i + "";
                                }

                                refreshDeviceOverview(2);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.tvEnSotrage5kTime:
                    try {
                        if (dateTypeStorage5k > 0) {
                            return;
                        } else {
                            calendar.setTime(mSdfs[dateTypeStorage5k].parse(dateTodayStorage5k));

                            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, (datePicker, i, i1, i2) -> {

                                if (MyUtils.isFutureTime(mContext, 1, i, i1, i2)) {
                                    return;
                                }
                                if (dateTypeStorage5k == 0) {
                                    //日
                                    dateTodayStorage5k = (i + "-" + ((i1 + 1) < 10 ? "0" + (i1 + 1) : (i1 + 1)) + "-" + (i2 < 10 ? "0" + i2 : i2));
                                }

                                refreshDeviceOverview(3);
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                                @Override
                                protected void onStop() {

                                }
                            };
                            datePickerDialog.show();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
            }
        }
    }

}
