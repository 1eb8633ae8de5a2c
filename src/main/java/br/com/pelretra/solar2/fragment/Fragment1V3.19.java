package br.com.pelretra.solar2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.MyUtils;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    /*
     * Header view holder: reacts to tab selection and shows or hides the chart and
     * unit views for the mix, storage and 5k storage device pages.
     */
    public class HeaderViewHolder implements TabLayout.OnTabSelectedListener, RadioGroup.OnCheckedChangeListener {

        /**
         * mix ------>start
         */
        @BindView(R.id.tabHeaderEnMix)
        TabLayout mTabHeaderEnMix;
        @BindView(R.id.clEnMixChart2)
        ConstraintLayout mClEnMixChart2;
        @BindView(R.id.lineCSocEnMix)
        LineChart mLineCSocEnMix;
        @BindView(R.id.barCBatEnMix)
        BarChart mBarCBatEnMix;
        @BindView(R.id.tvBarCBatNoteEnMix)
        TextView mTvBarCBatNoteEnMix;
        @BindView(R.id.lineCSocChargeEnMix)
        LineChart mLineCSocChargeEnMix;
        @BindView(R.id.vContainerEnMixFlux)
        View mVContainerEnMixFlux;
        @BindView(R.id.tvDryStatusEnTlxOvervew)
        TextView mTvDryStatusEnTlxOvervew;
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.llLineCNoteEnMix)
        LinearLayout mLlLineCNoteEnMix;
        @BindView(R.id.tv_mix_unit)
        TextView tvMixUnit;
        @BindView(R.id.tv_mix_unit_2)
        TextView tvMixUnit2;
        @BindView(R.id.ll_mix_unit)
        LinearLayout llMixUnit;
        @BindView(R.id.ll_mix_unit_2)
        LinearLayout llMixUnit2;
        /**
         * mix ------>end
         */
        /**
         * storage --------start
         */
        @BindView(R.id.tabHeaderEnStorage)
        TabLayout mTabHeaderEnStorage;
        @BindView(R.id.clEnStorageChart2)
        ConstraintLayout mClEnStorageChart2;
        @BindView(R.id.lineCSocEnStorage)
        LineChart mLineCSocEnStorage;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.tvBarCBatNoteEnStorage)
        TextView mTvBarCBatNoteEnStorage;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.llLineCNoteEnStorage)
        LinearLayout mLlLineCNoteEnStorage;
        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;
        @BindView(R.id.tv_storage_unit)
        TextView tvStorageUnit;
        @BindView(R.id.tv_storage_unit_2)
        TextView tvStorageUnit2;
        @BindView(R.id.ll_storage_unit)
        LinearLayout llStorageUnit;
        @BindView(R.id.ll_storage_unit_2)
        LinearLayout llStorageUnit2;
        /**
         * storage --------end
         */

        /**
         * storage5k --------start
         */
        @BindView(R.id.tabHeaderEnSotrage5k)
        TabLayout mTabHeaderEnSotrage5k;
        @BindView(R.id.clEnSotrage5kChart2)
        ConstraintLayout mClEnSotrage5kChart2;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;
        @BindView(R.id.tvBarCBatNoteEnSotrage5k)
        TextView mTvBarCBatNoteEnSotrage5k;
        @BindView(R.id.group1EnSotrage5k)
        Group mGroup1EnSotrage5k;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.tv_storage5k_unit)
        TextView tvStorage5kUnit;
        @BindView(R.id.tv_storage5k_unit_2)
        TextView tvStorage5kUnit2;
        @BindView(R.id.ll_storage5k_unit)
        LinearLayout llSorage5kUnit;
        @BindView(R.id.ll_storage5k_unit_2)
        LinearLayout llSorage5kUnit2;
        /**
         * storage5k --------end
         */

        /**
         * mix
         */
        private String dateTodayMix;
        /**
         * Index into mSdfs. Selecting a tab always resets it to 0 (day). The storage and 5k fields
         * below follow the same rule.
         */
        private int dateTypeMix;
        /**
         * storage
         */
        private String dateTodayStorage;
        private int dateTypeStorage;
        /**
         * 0 selects the storage layout without the second chart on tab 0. Any other value shows
         * it.
         */
        private int mStorageType;
        /**
         * storage5k
         */
        private String dateTodayStorage5k;
        private int dateTypeStorage5k;

        /**
         * Passed to refreshDeviceOverview for the mix page. The value 19 also shows the flux and
         * dry status views on tab 0.
         */
        private int mNowDeviceType;
        /**
         * 0-day,1-month,2-year,3-total
         */
        private SimpleDateFormat[] mSdfs = {
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())};


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // the tab's tag holds the TabLayout it belongs to
            Object tag = tab.getTag();
            // One listener serves all three TabLayouts. Each tab's tag must be the very TabLayout
            // instance it sits in, because the check is by identity. A tab with any other tag or
            // no tag changes nothing and triggers no refresh.
            if (tag == mTabHeaderEnMix) {
                // Every tab switch discards the chosen date and granularity. It goes back to today
                // at day level: index 0 of mSdfs and the day radio button.
                dateTodayMix = mSdfs[0].format(new Date());
                dateTypeMix = 0;
                mRgEnMixTime.check(R.id.rbEnMixDay);

                // There is no default case, so a position other than 0–2 changes no views. The
                // reset above and the refresh below still run.
                switch (tab.getPosition()) {
                    case 0:
                        tvMixUnit.setText("kWh");
                        tvMixUnit2.setText("kWh");

                        // Views that a case neither shows nor hides keep whatever visibility they
                        // had before. The show and hide lists of each case therefore decide what
                        // the page looks like.
                        MyUtils.showAllView(mClEnMixChart2,
                                mRgEnMixTime, mLineCEnMix, mLlLineCNoteEnMix, llMixUnit);
                        MyUtils.hideAllView(View.GONE,
                                mLineCSocEnMix, mBarCBatEnMix, mTvBarCBatNoteEnMix,
                                mLineCSocChargeEnMix, llMixUnit2);
                        // Only device type 19 gets the flux container and dry status shown here.
                        // For other types these views stay as they were, which is hidden if tab 1
                        // or 2 ran before.
                        if (mNowDeviceType == 19)
                            MyUtils.showAllView(mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew);
                        break;
                    case 1:
                        tvMixUnit.setText("%");
                        tvMixUnit2.setText("kWh");

                        MyUtils.showAllView(mLineCSocEnMix, llMixUnit);
                        MyUtils.hideAllView(View.GONE,
                                mClEnMixChart2, mBarCBatEnMix, mTvBarCBatNoteEnMix,
                                mLineCSocChargeEnMix,
                                mVContainerEnMixFlux, mTvDryStatusEnTlxOvervew,
                                mRgEnMixTime, mLineCEnMix, mLlLineCNoteEnMix, llMixUnit2);
                        break;
                    case 2:
                        tvMixUnit.setText("kWh");
                        tvMixUnit2.setText("kWh");
                        MyUtils.showAllView(mBarCBatEnMix, mTvBarCBatNoteEnMix, llMixUnit2);
                        MyUtils.hideAllView(View.GONE,
                                mClEnMixChart2, mLineCSocEnMix,
                                mLineCSocChargeEnMix, mVContainerEnMixFlux,
                                mTvDryStatusEnTlxOvervew, mRgEnMixTime,
                                mLineCEnMix, mLlLineCNoteEnMix, llMixUnit);
                        break;
                }
                // The mix page refreshes with the current device type. The storage and 5k pages
                // pass the fixed values 2 and 3.
                refreshDeviceOverview(mNowDeviceType);

            } else if (tag == mTabHeaderEnStorage) {
                dateTodayStorage = mSdfs[0].format(new Date());
                dateTypeStorage = 0;
                mRgEnStorageTime.check(R.id.rbEnStorageDay);
                switch (tab.getPosition()) {
                    case 0:
                        // With mStorageType 0 the second chart is not shown. It is not hidden
                        // either, so it keeps its previous visibility.
                        if (mStorageType == 0) {
                            tvStorageUnit.setText("W");
                            MyUtils.showAllView(mLineCEnStorage, mLlLineCNoteEnStorage, llStorageUnit);
                        }else {
                            tvStorageUnit.setText("W");
                            MyUtils.showAllView(mLineCEnStorage, mLlLineCNoteEnStorage, mClEnStorageChart2, llStorageUnit);
                        }
                        // The second unit text is set even though its row stays hidden on this
                        // tab, so it is already correct when tab 2 shows it.
                        tvStorageUnit2.setText("kWh");

                        MyUtils.hideAllView(View.GONE,
                                mLineCSocEnStorage, mBarCBatEnStorage, mTvBarCBatNoteEnStorage,
                                llStorageUnit2);
                        break;
                    case 1:
                        tvStorageUnit.setText("%");
                        tvStorageUnit2.setText("kWh");

                        MyUtils.showAllView(mLineCSocEnStorage, llStorageUnit);
                        MyUtils.hideAllView(View.GONE,
                                mClEnStorageChart2, mBarCBatEnStorage,
                                mTvBarCBatNoteEnStorage, mLineCEnStorage,
                                mLlLineCNoteEnStorage, mBarCEnStorage, llStorageUnit2);
                        break;
                    case 2:
                        tvStorageUnit.setText("kWh");
                        tvStorageUnit2.setText("kWh");

                        MyUtils.showAllView(mBarCBatEnStorage, mTvBarCBatNoteEnStorage, llStorageUnit2);
                        MyUtils.hideAllView(View.GONE,
                                mClEnStorageChart2, mLineCSocEnStorage,
                                mLineCEnStorage, mLlLineCNoteEnStorage,
                                mBarCEnStorage, llStorageUnit);
                        break;
                }
                refreshDeviceOverview(2);
            } else if (tag == mTabHeaderEnSotrage5k) {
                dateTodayStorage5k = mSdfs[0].format(new Date());
                dateTypeStorage5k = 0;
                mRgEnSotrage5kTime.check(R.id.rbEnSotrage5kDay);
                switch (tab.getPosition()) {
                    case 0:
                        tvStorage5kUnit.setText("W");
                        tvStorage5kUnit2.setText("kWh");

                        // mGroup1EnSotrage5k is a ConstraintLayout Group. Its visibility is
                        // applied to every view it references, so this shows or hides all of them
                        // together.
                        MyUtils.showAllView(mClEnSotrage5kChart2,
                                mRgEnSotrage5kTime, mGroup1EnSotrage5k, llSorage5kUnit);
                        MyUtils.hideAllView(View.GONE,
                                mLineCSocEnSotrage5k, mBarCBatEnSotrage5k,
                                mTvBarCBatNoteEnSotrage5k, llSorage5kUnit2);
                        break;
                    case 1:
                        tvStorage5kUnit.setText("%");
                        tvStorage5kUnit2.setText("kWh");

                        MyUtils.showAllView(mLineCSocEnSotrage5k, llSorage5kUnit);
                        MyUtils.hideAllView(View.GONE,
                                mClEnSotrage5kChart2, mBarCBatEnSotrage5k, mTvBarCBatNoteEnSotrage5k,
                                mRgEnSotrage5kTime, mGroup1EnSotrage5k, llSorage5kUnit2);
                        break;
                    case 2:
                        tvStorage5kUnit.setText("kWh");
                        tvStorage5kUnit2.setText("kWh");

                        MyUtils.showAllView(mBarCBatEnSotrage5k, mTvBarCBatNoteEnSotrage5k, llSorage5kUnit2);
                        MyUtils.hideAllView(View.GONE,
                                mClEnSotrage5kChart2, mLineCSocEnSotrage5k,
                                mRgEnSotrage5kTime, mGroup1EnSotrage5k, llSorage5kUnit);
                        break;
                }

                refreshDeviceOverview(3);
            }

        }

        /**
         * Leaving a tab needs no cleanup, because the next onTabSelected sets the visibility of
         * every view it touches.
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        /**
         * Selecting the current tab again does nothing: the date is not reset and no refresh is
         * requested.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
