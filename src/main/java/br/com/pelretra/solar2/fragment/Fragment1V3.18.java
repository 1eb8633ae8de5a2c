package br.com.pelretra.solar2.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.StorageStatusBean;
import br.com.pelretra.solar2.bean.ammeter.AmeterEnergyOverViewbean;
import br.com.pelretra.solar2.bean.ammeter.AmmeterStatusBean;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.bean.mix.MixEnergyOverviewBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Plant overview fragment. Its header holder requests the energy overviews,
 * handles the date-range switches of each chart and resets the flow animations.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private String storage5kJson;
    private boolean isNeedResetAnim = false;
    private boolean mIsPower;
    private AmmeterStatusBean ammterBean = new AmmeterStatusBean();

    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        @BindView(R.id.barCEnAmeter)
        BarChart mBarCEnAmeter;
        @BindView(R.id.barCEnMix)
        BarChart mBarCEnMix;
        @BindView(R.id.barCEnStorage)
        BarChart mBarCEnStorage;
        @BindView(R.id.barCInv1Chart)
        BarChart mBarCInv1Chart;
        @BindView(R.id.group1EnSotrage5k)
        Group mGroup1EnSotrage5k;
        @BindView(R.id.ivEnAmeterNext)
        ImageView mIvEnAmeterNext;
        @BindView(R.id.ivEnAmeterPre)
        ImageView mIvEnAmeterPre;
        @BindView(R.id.ivEnMixNext)
        ImageView mIvEnMixNext;
        @BindView(R.id.ivEnMixPre)
        ImageView mIvEnMixPre;
        @BindView(R.id.ivEnSotrage5kNext)
        ImageView mIvEnSotrage5kNext;
        @BindView(R.id.ivEnSotrage5kPre)
        ImageView mIvEnSotrage5kPre;
        @BindView(R.id.ivInv1ChartNext)
        ImageView mIvInv1ChartNext;
        @BindView(R.id.ivInv1ChartPre)
        ImageView mIvInv1ChartPre;
        @BindView(R.id.lineCEnAmeter)
        LineChart mLineCEnAmeter;
        @BindView(R.id.lineCEnMix)
        LineChart mLineCEnMix;
        @BindView(R.id.lineCEnStorage)
        LineChart mLineCEnStorage;
        @BindView(R.id.lineCInv1Chart)
        LineChart mLineCInv1Chart;
        @BindView(R.id.llLineCNoteEnAmeter)
        LinearLayout mLlLineCNoteEnAmeter;
        @BindView(R.id.rgEnAmeterTime)
        RadioGroup mRgEnAmeterTime;
        @BindView(R.id.rgEnMixTime)
        RadioGroup mRgEnMixTime;
        @BindView(R.id.rgEnSotrage5kTime)
        RadioGroup mRgEnSotrage5kTime;
        @BindView(R.id.rgEnStorageTime)
        RadioGroup mRgEnStorageTime;
        @BindView(R.id.rgInv1ChartTime)
        RadioGroup mRgInv1ChartTime;
        @BindView(R.id.tvEnAmeterTime)
        TextView mTvEnAmeterTime;
        @BindView(R.id.tvEnMixTime)
        TextView mTvEnMixTime;
        @BindView(R.id.tvEnSotrage5kTime)
        TextView mTvEnSotrage5kTime;
        @BindView(R.id.tvInv1ChartTime)
        TextView mTvInv1ChartTime;
        @BindView(R.id.tv_invchart_title)
        TextView mTvinchartTitle;
        @BindView(R.id.tv_invchart_unit)
        TextView mTvinchartUnit;
        @BindView(R.id.vInv1ChartTime)
        View mVInv1ChartTime;
        @BindView(R.id.tv_ameter_unit)
        TextView tvAmeterUnit;
        @BindView(R.id.tv_mix_unit)
        TextView tvMixUnit;
        @BindView(R.id.tv_storage_unit)
        TextView tvStorageUnit;

        private int mNowDeviceType;

        // Date formats indexed by date type: 0 day, 1 month, 2 year, 3 total
        private SimpleDateFormat[] mSdfs = new SimpleDateFormat[]{
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
                new SimpleDateFormat("yyyy-MM", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault()),
                new SimpleDateFormat("yyyy", Locale.getDefault())
        };

        private StorageStatusBean storage3kBean;

        private int dateTypeMix;
        private String dateTodayMix;

        private int dateTypeInv;
        private String dateTodayInv;

        private int dateTypeStorage;
        private String dateTodayStorage;

        private int dateTypeStorage5k;

        private int dateTypeAmeter;
        private String dateTodayAmeter;
        private MixStatusBean mixBean;

        private void refreshEnergyOverviewSpa() {
            PostUtil.post(Urlsutil.postEnergyOverview_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String s) {

                    try {
                        // This first statement stops the pull-to-refresh spinner before any
                        // parsing, so it stops even when the response cannot be parsed.
                        swipeRefresh.setRefreshing(false);
                        JSONObject mainjson = new JSONObject(s);
                        // Only a "result" of "1" updates the overview; any other value leaves the
                        // previous figures on screen. A missing "result" or "obj" key makes get()
                        // throw a JSONException, which the catch below swallows.
                        if ("1".equals(mainjson.get("result").toString())) {
                            String obj = mainjson.get("obj").toString();
                            // Gson returns null for an empty or "null" body, hence the null check
                            // before building the list.
                            MixEnergyOverviewBean bean = new Gson().fromJson(obj,
                                    MixEnergyOverviewBean.class);

                            if (bean != null) {
                                // Each entry is the today value and the total value joined by a
                                // slash, e.g. 1.5 and 320 give "1.5/320". A null field shows up as
                                // the text "null".
                                List<String> data = new ArrayList<>();
                                data.add(bean.getEdischarge1Today() + "/" + bean.getEdischarge1Total());
                                data.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                data.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                data.add(bean.getEpvInverterToday() + "/" + bean.getEpvInverterTotal());

                                setRvStorageOverviewData(data);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the overview keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    // The null check lets this callback run when swipeRefresh is not bound.
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }

            });
        }

        private void refreshEnergyOverviewAmeter() {
            PostUtil.post(Urlsutil.postGetMaxAmmeterOverView(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    try {
                        // This response is mapped as a whole, with no "result"/"obj" wrapper check
                        // as in the other two requests.
                        AmeterEnergyOverViewbean viewbean = new Gson().fromJson(s, AmeterEnergyOverViewbean.class);
                        if (viewbean != null) {
                            List<String> data = new ArrayList<>();
                            data.add(viewbean.getEpvToday() + "/" + viewbean.getEpvTotal());
                            data.add(viewbean.getEtoGridToday() + "/" + viewbean.getEtoGridTotal());
                            data.add(viewbean.getElocalLoadToday() + "/" + viewbean.getElocalLoadTotal());
                            data.add(viewbean.getGridPowerToday() + "/" + viewbean.getGridPowerTotal());
                            setRvStorageOverviewData(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }

            });
        }

        /**
         * Requests the overview for Fragment1Field.mixSn. On result "1" it shows five today/total
         * pairs.
         */
        private void refreshEnergyOverviewTlxh() {
            PostUtil.post(Urlsutil.postEnergyOverview_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> params) {
                    params.put("plantId", Cons.plant);
                    params.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String s) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                    try {
                        JSONObject mainjson = new JSONObject(s);
                        if ("1".equals(mainjson.get("result").toString())) {
                            String obj = mainjson.get("obj").toString();
                            MixEnergyOverviewBean bean = new Gson().fromJson(obj,
                                    MixEnergyOverviewBean.class);

                            if (bean != null) {
                                List<String> data = new ArrayList<>();
                                data.add(bean.getEpvToday() + "/" + bean.getEpvTotal());
                                data.add(bean.getEdischargeToday() + "/" + bean.getEdischargeTotal());
                                data.add(bean.getEtoGridToday() + "/" + bean.getEtogridTotal());
                                data.add(bean.getElocalLoadToday() + "/" + bean.getElocalLoadTotal());
                                data.add(bean.getEchargetoday() + "/" + bean.getEchargetotal());

                                setRvStorageOverviewData(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String str) {
                    if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                }

            });
        }

        /**
         * Clears the reset flag, then replays the flow animation for mNowDeviceType after 200 ms.
         * It draws from the last cached bean or JSON, so nothing is drawn until one has been
         * stored. A type with no case does nothing.
         */
        private void resetAnimin() {
            isNeedResetAnim = false;
            // Handler() binds to the calling thread's Looper, so this must be called from a Looper
            // thread. The posted code then runs there.
            new Handler().postDelayed(() -> {
                switch (mNowDeviceType) {
                    case 0:
                        animInvPower(mIsPower);
                        break;
                    case 1:
                    // Types 1 and 2 share the same storage animation and bean.
                    case 2:
                        if (storage3kBean != null) {
                            startStorageAnim(storage3kBean);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(storage5kJson)) {
                            parseSpf5kSysStatus(storage5kJson);
                        }
                        break;
                    case 4:
                        // Types 4, 7 and 19 all read the same cached mixBean and differ only in
                        // the init method they call.
                        if (mixBean != null) {
                            initMixAnimAndUi(mixBean);
                        }
                        break;
                    case 7:
                        if (mixBean != null) {
                            initSpa3000AnimAndUi(mixBean);
                        }
                        break;
                    case 19:
                        if (mixBean != null) {
                            initTLXHAnimAndUi(mixBean);
                        }
                        break;
                    case 100:
                        // ammterBean is created non-null at field initialisation, so this check
                        // fails only if it is reassigned to null.
                        if (ammterBean != null) {
                            initAmeterAnimAndUi(ammterBean);
                        }
                        break;
                }
            }, 200);
        }

        /**
         * ThreadMode.MAIN delivers the event on the main thread, so refresh() may touch views.
         * Every type other than 3 is ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventPlantMsg(MessagePlantEventBean bean) {
            if (bean.getType() == 3) { //刷新
                Fragment1V3.this.refresh();
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // The mix group does not override this, so a mix chart change reloads with the current
            // device type. The other groups force their own type.
            int deviceType = mNowDeviceType;
            if (group == mRgEnMixTime) {
                switch (checkedId) {
                    case R.id.rbEnMixDay:
                        dateTypeMix = 0;
                        break;
                    case R.id.rbEnMixYear:
                        dateTypeMix = 2;
                        break;
                    case R.id.rbEnMixMonth:
                        dateTypeMix = 1;
                        break;
                    case R.id.rbEnMixTotal:
                        dateTypeMix = 3;
                        break;
                }
                // Day shows the line chart and every other range shows the bar chart. Both
                // branches set kWh here. INVISIBLE keeps the hidden chart's layout space.
                if (dateTypeMix == 0) {
                    tvMixUnit.setText("kWh");
                    MyUtils.showAllView(mLineCEnMix);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCEnMix);
                } else {
                    tvMixUnit.setText("kWh");
                    MyUtils.showAllView(mBarCEnMix);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCEnMix);
                }
                // The total range has no period to step through, so the date label and arrows are
                // hidden.
                if (dateTypeMix == 3) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);
                } else {
                    MyUtils.showAllView(mTvEnMixTime, mIvEnMixPre, mIvEnMixNext);
                }
                // Uses the format for the chosen type, e.g. type 1 gives a "yyyy-MM" string. Total
                // shares the year format.
                dateTodayMix = mSdfs[dateTypeMix].format(new Date());
                // Month bars are zoomed to 3x and year bars to 1.5x, while total uses 1x. Day
                // needs no zoom because it uses the line chart.
                switch (dateTypeMix) {
                    case 3:
                        mBarCEnMix.setScaleMinima(1, 1);
                        break;
                    case 2:
                        mBarCEnMix.setScaleMinima(1.5f, 1);
                        break;
                    case 1:
                        mBarCEnMix.setScaleMinima(3, 1);
                        break;
                }

            } else if (group == mRgEnStorageTime) {
                switch (checkedId) {
                    case R.id.rbEnStorageDay:
                        dateTypeStorage = 0;
                        break;
                    case R.id.rbEnStorageYear:
                        dateTypeStorage = 2;
                        break;
                    case R.id.rbEnStorageMonth:
                        dateTypeStorage = 1;
                        break;
                    case R.id.rbEnStorageTotal:
                        dateTypeStorage = 3;
                        break;
                }
                // Storage day plots power in W, and the other ranges plot energy in kWh. Unlike
                // the other groups, the date label and arrows stay visible for total.
                if (dateTypeStorage == 0) {
                    tvStorageUnit.setText("W");
                    MyUtils.showAllView(mLineCEnStorage);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCEnStorage);
                } else {
                    tvStorageUnit.setText("kWh");
                    MyUtils.showAllView(mBarCEnStorage);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCEnStorage);
                }
                dateTodayStorage = mSdfs[dateTypeStorage].format(new Date());

                // Storage charts reload as type 2 even though resetAnimin treats 1 and 2 alike.
                deviceType = 2;
            } else if (group == mRgEnSotrage5kTime) {
                // This group has only day and total, so here 1 means total, not month as
                // elsewhere. No date string is rebuilt, and mSdfs is not used.
                switch (checkedId) {
                    case R.id.rbEnSotrage5kDay:
                        dateTypeStorage5k = 0;
                        break;
                    case R.id.rbEnSotrage5kTotal:
                        dateTypeStorage5k = 1;
                        break;
                }
                if (dateTypeStorage5k == 0) {
                    // GONE here collapses the group's space, unlike the INVISIBLE used elsewhere.
                    MyUtils.showAllView(mGroup1EnSotrage5k);
                } else {
                    MyUtils.hideAllView(View.GONE, mGroup1EnSotrage5k);
                }
                if (dateTypeStorage5k == 1) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                } else {
                    MyUtils.showAllView(mTvEnSotrage5kTime, mIvEnSotrage5kPre, mIvEnSotrage5kNext);
                }

                deviceType = 3;
            } else if (group == mRgInv1ChartTime) {
                switch (checkedId) {
                    case R.id.rbInv1ChartDay:
                        dateTypeInv = 0;
                        break;
                    case R.id.rbInv1ChartMonth:
                        dateTypeInv = 1;
                        break;
                    case R.id.rbInv1ChartYear:
                        dateTypeInv = 2;
                        break;
                    case R.id.rbInv1ChartTotal:
                        dateTypeInv = 3;
                        break;
                }
                // Day plots power (W) on the line chart; month, year and total plot energy (kWh)
                // on the bar chart.
                if (dateTypeInv == 0) {
                    mTvinchartTitle.setText(R.string.m功率);
                    mTvinchartUnit.setText(" (W)");
                    MyUtils.showAllView(mLineCInv1Chart);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCInv1Chart);
                } else {
                    mTvinchartTitle.setText(R.string.m201电量);
                    mTvinchartUnit.setText(" (kWh)");
                    MyUtils.showAllView(mBarCInv1Chart);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCInv1Chart);
                }
                if (dateTypeInv == 3) {
                    // mVInv1ChartTime hides and shows together with the date label and arrows.
                    MyUtils.hideAllView(View.INVISIBLE, mTvInv1ChartTime, mIvInv1ChartPre, mIvInv1ChartNext, mVInv1ChartTime);
                } else {
                    MyUtils.showAllView(mTvInv1ChartTime, mIvInv1ChartPre, mIvInv1ChartNext, mVInv1ChartTime);
                }
                dateTodayInv = mSdfs[dateTypeInv].format(new Date());

                deviceType = 0;
            } else if (group == mRgEnAmeterTime) {
                switch (checkedId) {
                    case R.id.rbEnAmeterDay:
                        dateTypeAmeter = 0;
                        break;
                    case R.id.rbEnAmeterYear:
                        dateTypeAmeter = 2;
                        break;
                    case R.id.rbEnAmeterMonth:
                        dateTypeAmeter = 1;
                        break;
                    case R.id.rbEnAmeterTotal:
                        dateTypeAmeter = 3;
                        break;
                }
                if (dateTypeAmeter == 0) {
                    tvAmeterUnit.setText("W");
                    // The legend row belongs to the line chart, so it is shown and hidden with it.
                    MyUtils.showAllView(mLineCEnAmeter, mLlLineCNoteEnAmeter);
                    MyUtils.hideAllView(View.INVISIBLE, mBarCEnAmeter);
                } else {
                    tvAmeterUnit.setText("kWh");
                    MyUtils.showAllView(mBarCEnAmeter);
                    MyUtils.hideAllView(View.INVISIBLE, mLineCEnAmeter, mLlLineCNoteEnAmeter);
                }
                if (dateTypeAmeter == 3) {
                    MyUtils.hideAllView(View.INVISIBLE, mTvEnAmeterTime, mIvEnAmeterPre, mIvEnAmeterNext);
                } else {
                    MyUtils.showAllView(mTvEnAmeterTime, mIvEnAmeterPre, mIvEnAmeterNext);
                }
                dateTodayAmeter = mSdfs[dateTypeAmeter].format(new Date());

                // Uses the same zoom steps as the mix chart: 3x month, 1.5x year, 1x total.
                switch (dateTypeAmeter) {
                    case 3:
                        mBarCEnAmeter.setScaleMinima(1, 1);
                        break;
                    case 2:
                        mBarCEnAmeter.setScaleMinima(1.5f, 1);
                        break;
                    case 1:
                        mBarCEnAmeter.setScaleMinima(3, 1);
                        break;
                }

                deviceType = 100;
            }
            // Runs on every check change, including one whose id matched no case above.
            refreshDeviceOverview(deviceType);
        }
    }
}
