package br.com.pelretra.solar2.fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that also handles item clicks from a BaseQuickAdapter list; the header state below is
 * kept in mHolder.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private HeaderViewHolder mHolder;

    /**
     * Header view holder: animation state switches for the system icons,
     * line chart data updates and text colour resets for the energy labels.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {

        @BindView(R.id.tvEnAmeterPvOut)
        AutoFitTextView mTvEnAmeterPvOut;
        @BindView(R.id.tvEnMixPvOut)
        AutoFitTextView mTvEnMixPvOut;

        @BindView(R.id.tvEnAmeterStorageOut)
        AutoFitTextView mTvEnAmeterStorageOut;
        @BindView(R.id.tvEnMixStorageOut)
        AutoFitTextView mTvEnMixStorageOut;

        @BindView(R.id.tvEnAmeterHomeOut)
        AutoFitTextView mTvEnAmeterHomeOut;
        @BindView(R.id.tvEnMixHomeOut)
        AutoFitTextView mTvEnMixHomeOut;

        @BindView(R.id.tvEnAmeterGridOut)
        AutoFitTextView mTvEnAmeterGridOut;
        @BindView(R.id.tvEnMixGridOut)
        AutoFitTextView mTvEnMixGridOut;
        @BindView(R.id.tvEnSotrage5kHomeOut)
        AutoFitTextView mTvEnSotrage5kHomeOut;
        @BindView(R.id.tvEnSotrage5kGridOut)
        AutoFitTextView mTvEnSotrage5kGridOut;

        @BindView(R.id.groupAmterLeft4)
        Group mGroupAmterLeft4;
        @BindView(R.id.groupAmterPoint2)
        Group mGroupAmterPoint2;
        @BindView(R.id.groupAmterPoint4)
        Group mGroupAmterPoint4;
        @BindView(R.id.groupAmterRight2)
        Group mGroupAmterRight2;
        @BindView(R.id.groupAmterRight4)
        Group mGroupAmterRight4;
        @BindView(R.id.groupDown3)
        Group mGroupDown3;
        @BindView(R.id.groupPoint2)
        Group mGroupPoint2;
        @BindView(R.id.groupPoint3)
        Group mGroupPoint3;
        @BindView(R.id.groupRight2)
        Group mGroupRight2;
        @BindView(R.id.groupUp3)
        Group mGroupUp3;

        @BindView(R.id.ivAmeterLeft41)
        ImageView mIvAmeterLeft41;
        @BindView(R.id.ivAmeterLeft42)
        ImageView mIvAmeterLeft42;
        @BindView(R.id.ivAmeterLeft43)
        ImageView mIvAmeterLeft43;
        @BindView(R.id.ivAmeterRight21)
        ImageView mIvAmeterRight21;
        @BindView(R.id.ivAmeterRight22)
        ImageView mIvAmeterRight22;
        @BindView(R.id.ivAmeterRight23)
        ImageView mIvAmeterRight23;
        @BindView(R.id.ivAmeterRight41)
        ImageView mIvAmeterRight41;
        @BindView(R.id.ivAmeterRight42)
        ImageView mIvAmeterRight42;
        @BindView(R.id.ivAmeterRight43)
        ImageView mIvAmeterRight43;
        @BindView(R.id.ivMixDown31)
        ImageView mIvMixDown31;
        @BindView(R.id.ivMixDown32)
        ImageView mIvMixDown32;
        @BindView(R.id.ivMixDown33)
        ImageView mIvMixDown33;
        @BindView(R.id.ivMixRight21)
        ImageView mIvMixRight21;
        @BindView(R.id.ivMixRight22)
        ImageView mIvMixRight22;
        @BindView(R.id.ivMixRight23)
        ImageView mIvMixRight23;
        @BindView(R.id.ivMixUp31)
        ImageView mIvMixUp31;
        @BindView(R.id.ivMixUp32)
        ImageView mIvMixUp32;
        @BindView(R.id.ivMixUp33)
        ImageView mIvMixUp33;

        @BindView(R.id.ivSysAmterGrid)
        ImageView mIvSysAmterGrid;
        @BindView(R.id.ivSysAmterHome)
        ImageView mIvSysAmterHome;
        @BindView(R.id.ivSysAmterIcon)
        ImageView mIvSysAmterIcon;
        @BindView(R.id.ivSysAmterIconCircle)
        ImageView mIvSysAmterIconCircle;
        @BindView(R.id.ivSysMixGrid)
        ImageView mIvSysMixGrid;
        @BindView(R.id.ivSysMixHome)
        ImageView mIvSysMixHome;
        @BindView(R.id.ivSysMixIcon)
        ImageView mIvSysMixIcon;
        @BindView(R.id.ivSysMixIconCircle)
        ImageView mIvSysMixIconCircle;

        @BindView(R.id.lottSysAmter)
        LottieAnimationView mLottSysAmter;
        @BindView(R.id.lottSysMix)
        LottieAnimationView mLottSysMix;

        /**
         * One entry list per chart data set, at the same index as that data set in the chart's
         * LineData.
         */
        List<ArrayList<Entry>> dataList;
        private int textNormalColor;
        private int textClickColor;
        private Animation mAnimAlpah1;
        private Animation mAnimAlpah2;
        private Animation mAnimAlpah3;

        /**
         * True means the label shows textNormalColor. False means it shows textClickColor and
         * showAllText will reset it.
         */
        private boolean isAmeterShow1 = true;

        /**
         * Mix grid offline. The arrows' animations are cleared first because a View with a running
         * animation can keep drawing after its visibility changes. GONE lets the layout take back
         * the space, where the flow methods below use INVISIBLE.
         */
        private void animMixNoGrid() {

            MyUtils.clearAnim(mIvMixUp33, mIvMixUp32, mIvMixUp31, mIvMixDown31, mIvMixDown32, mIvMixDown33);
            MyUtils.hideAllView(View.GONE, mGroupDown3, mGroupUp3);
            MyUtils.showAllView(new View[]{mGroupPoint3});
            setImage(R.drawable.plant_grid_offline, mHolder.mIvSysMixGrid);
        }

        /**
         * Grid-to-inverter flow on the mix diagram. Arrows 33, 32, 31 take mAnimAlpah1, 2, 3 in
         * that order. The opposite direction starts from 31, so swapping the order reverses the
         * visual direction.
         */
        private void animMixGridToPac() {

            MyUtils.hideAllView(View.INVISIBLE, mGroupDown3, mGroupPoint3);
            MyUtils.showAllView(new View[]{mGroupUp3});
            mIvMixUp33.startAnimation(mAnimAlpah1);
            mIvMixUp32.startAnimation(mAnimAlpah2);
            mIvMixUp31.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysMixGrid);
        }

        /**
         * Inverter-to-grid flow: the down arrows take mAnimAlpah1, 2, 3 starting from 31, the
         * mirror of animMixGridToPac.
         */
        private void animMixPacToGrid() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupUp3, mGroupPoint3);
            MyUtils.showAllView(new View[]{mGroupDown3});
            mIvMixDown31.startAnimation(mAnimAlpah1);
            mIvMixDown32.startAnimation(mAnimAlpah2);
            mIvMixDown33.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysMixGrid);
        }

        private void animMixNoLoad() {
            MyUtils.clearAnim(mIvMixRight21, mIvMixRight22, mIvMixRight23);
            MyUtils.hideAllView(View.GONE, mGroupRight2);
            MyUtils.showAllView(new View[]{mGroupPoint2});
            setImage(R.drawable.plant_load_offline, mHolder.mIvSysMixHome);
        }

        /**
         * Ameter grid offline. All six grid arrows, both directions, are cleared because either
         * flow may have been running.
         */
        private void animAmeterNoGrid() {
            MyUtils.clearAnim(mIvAmeterRight41, mIvAmeterRight42, mIvAmeterRight43, mIvAmeterLeft43, mIvAmeterLeft42, mIvAmeterLeft41);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterLeft4, mGroupAmterRight4);
            MyUtils.showAllView(new View[]{mGroupAmterPoint4});
            setImage(R.drawable.plant_grid_offline, mHolder.mIvSysAmterGrid);
        }

        private void animAmeterUserLoad() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint2);
            MyUtils.showAllView(new View[]{mGroupAmterRight2});
            mIvAmeterRight21.startAnimation(mAnimAlpah1);
            mIvAmeterRight22.startAnimation(mAnimAlpah2);
            mIvAmeterRight23.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_load, mHolder.mIvSysAmterHome);
        }

        private void animAmeterNoLoad() {
            MyUtils.clearAnim(mIvAmeterRight21, mIvAmeterRight22, mIvAmeterRight23);
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight2);
            MyUtils.showAllView(new View[]{mGroupAmterPoint2});
            setImage(R.drawable.plant_load_offline, mHolder.mIvSysAmterHome);
        }

        /**
         * Inverter-to-grid on the ameter diagram: the left arrows start from 43, so mAnimAlpah1
         * goes to the arrow nearest the inverter side of the numbering.
         */
        private void animAmeterPacToGrid() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterRight4, mGroupAmterPoint4);
            MyUtils.showAllView(new View[]{mGroupAmterLeft4});
            mIvAmeterLeft43.startAnimation(mAnimAlpah1);
            mIvAmeterLeft42.startAnimation(mAnimAlpah2);
            mIvAmeterLeft41.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysAmterGrid);
        }

        private void animAmeterGridToPac() {
            MyUtils.hideAllView(View.INVISIBLE, mGroupAmterPoint4, mGroupAmterLeft4);
            MyUtils.showAllView(new View[]{mGroupAmterRight4});
            mIvAmeterRight41.startAnimation(mAnimAlpah1);
            mIvAmeterRight42.startAnimation(mAnimAlpah2);
            mIvAmeterRight43.startAnimation(mAnimAlpah3);
            setImage(R.drawable.plant_grid, mHolder.mIvSysAmterGrid);
        }

        /**
         * Whole ameter system offline. The Lottie animation is paused before it is hidden so it
         * does not keep running unseen. Each flow path is then put into its offline state.
         */
        private void animAmeterNo() {
            mHolder.mLottSysAmter.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysAmter);
            animAmeterNoGrid();
            animAmterNoPpv();
            animAmeterNoLoad();
            setImage(R.drawable.plant_inveter_offline, mHolder.mIvSysAmterIcon);
            setImage(R.drawable.plant_offline, mHolder.mIvSysAmterIconCircle);
        }

        /**
         * Restores only the Lottie animation and the inverter icons. The flow paths stay offline
         * until one of the flow methods runs again.
         */
        private void animaAmeterYes() {
            MyUtils.showAllView(new View[]{mHolder.mLottSysAmter});
            mHolder.mLottSysAmter.resumeAnimation();
            setImage(R.drawable.plant_inveter, mHolder.mIvSysAmterIcon);
            setImage(R.drawable.plant_road, mHolder.mIvSysAmterIconCircle);
        }

        /**
         * Error state: the storage icon keeps its online drawable and only the circle shows the
         * error. The flow paths are left as they are.
         */
        private void animMixError() {
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_error, mHolder.mIvSysMixIconCircle);
            setImage(R.drawable.plant_storage, mHolder.mIvSysMixIcon);

        }

        /**
         * Whole mix system offline: pauses and hides the Lottie animation, then puts charge, PV,
         * grid and load paths into their offline state.
         */
        private void animMixNo() {
            mHolder.mLottSysMix.pauseAnimation();
            MyUtils.hideAllView(View.INVISIBLE, mHolder.mLottSysMix);
            setImage(R.drawable.plant_offline, mHolder.mIvSysMixIconCircle);

            animMixNoCharge();
            animMixNoPpv();
            animMixNoGrid();
            animMixNoLoad();
            setImage(R.drawable.plant_storage_offline, mHolder.mIvSysMixIcon);
        }

        private void animMixYes() {
            MyUtils.showAllView(new View[]{mHolder.mLottSysMix});
            mHolder.mLottSysMix.resumeAnimation();
            setImage(R.drawable.plant_road, mHolder.mIvSysMixIconCircle);
            setImage(R.drawable.plant_storage, mHolder.mIvSysMixIcon);
        }

        /**
         * position must index an existing data set in the chart. With no chart data nothing
         * happens. If dataList has no entry at position, the old values stay but the chart is
         * still refreshed.
         */
        private void replaceDataSet(LineChart chart, List<ArrayList<Entry>> dataList, int position) {
            LineData data = chart.getData();
            if (null != data) {

                LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(position);
                if (dataList.size() > position) {
                    dataSet.setValues(dataList.get(position));
                }
                // The data bounds are recalculated before the chart is notified, so the axes are
                // rebuilt from the new values.
                data.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        }


        /**
         * Empties the data set at position but keeps it in the chart, so the indexes of the other
         * data sets do not shift.
         */
        private void clearDataSetByIndex(LineChart chart, int position) {
            LineData data = chart.getData();
            if (null != data) {

                LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(position);

                dataSet.setValues(new ArrayList<>());

                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        }

        /**
         * v must be a TextView or the cast throws ClassCastException.
         */
        public void setTextGrayBack(View v) {
            ((TextView) v).setTextColor(textClickColor);
        }

        public void setTextWhiteBack(View v) {
            ((TextView) v).setTextColor(textNormalColor);
        }

        /**
         * Puts every energy label (ameter, mix, storage and storage 5k) back to textNormalColor
         * and marks it shown. Only labels whose flag is false are touched, so calling this again
         * changes nothing.
         */
        public void showAllText() {

            if (!isAmeterShow1) {
                isAmeterShow1 = true;
                setTextWhiteBack(mTvEnAmeterPvOut);
            }
            if (!isAmeterShow2) {
                isAmeterShow2 = true;
                setTextWhiteBack(mTvEnAmeterStorageOut);
            }

            if (!isAmeterShow3) {
                isAmeterShow3 = true;
                setTextWhiteBack(mTvEnAmeterHomeOut);
            }
            if (!isAmeterShow4) {
                isAmeterShow4 = true;
                setTextWhiteBack(mTvEnAmeterGridOut);
            }

            if (!isMixShow1) {
                isMixShow1 = true;
                setTextWhiteBack(mTvEnMixPvOut);
            }
            if (!isMixShow2) {
                isMixShow2 = true;
                setTextWhiteBack(mTvEnMixStorageOut);
            }

            if (!isMixShow3) {
                isMixShow3 = true;
                setTextWhiteBack(mTvEnMixHomeOut);
            }
            if (!isMixShow4) {
                isMixShow4 = true;
                setTextWhiteBack(mTvEnMixGridOut);
            }


            if (!isStorageShow1) {
                isStorageShow1 = true;
                setTextWhiteBack(mTvEnStoragePvOut);
            }
            if (!isStorageShow2) {
                isStorageShow2 = true;
                setTextWhiteBack(mTvEnStorageStorageOut);
            }

            if (!isStorageShow3) {
                isStorageShow3 = true;
                setTextWhiteBack(mTvEnStorageHomeOut);
            }
            if (!isStorageShow4) {
                isStorageShow4 = true;
                setTextWhiteBack(mTvEnStorageGridOut);
            }


            if (!isStorage5kShow1) {
                isStorage5kShow1 = true;
                setTextWhiteBack(mTvEnSotrage5kPvOut);
            }
            if (!isStorage5kShow2) {
                isStorage5kShow2 = true;
                setTextWhiteBack(mTvEnSotrage5kStorageOut);
            }

            if (!isStorage5kShow3) {
                isStorage5kShow3 = true;
                setTextWhiteBack(mTvEnSotrage5kHomeOut);
            }
            if (!isStorage5kShow4) {
                isStorage5kShow4 = true;
                setTextWhiteBack(mTvEnSotrage5kGridOut);
            }


        }

    }


}
