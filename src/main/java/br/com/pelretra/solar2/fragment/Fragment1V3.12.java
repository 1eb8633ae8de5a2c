package br.com.pelretra.solar2.fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.ammeter.AmmeterStatusBean;
import br.com.pelretra.solar2.bean.fragment1v3.Fragment1v3OverviewBean;
import br.com.pelretra.solar2.bean.mix.HtmlBean;
import br.com.pelretra.solar2.bean.mix.MixStatusBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.tool.RoundProgressBar;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.util.mix.MixUtil;
import br.com.pelretra.solar2.util.v2.Fragment1Field;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;
import br.com.pelretra.solar2.view.v2.BatteryView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overview fragment. The header holder below fetches live status for the selected plant or device
 * and shows it as power-flow text and animations.
 */
public class Fragment1V3 extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private Context mContext;
    private List<ShineDeviceBean> mDeviceList;
    /*
     *逆变器是否有功率
     */
    private boolean mIsPower;
    /**
     * Starts non-null. Each successful ammeter response replaces it.
     */
    private AmmeterStatusBean ammterBean = new AmmeterStatusBean();
    /**
     * -1 means no device is selected. The status fetchers then leave the title serial text as it
     * is.
     */
    private int minPos = -1;
    /**
     * Index 0 is the normal text colour, 1 marks system fault, and 2 marks offline or a
     * switched-off feature.
     */
    private String[] mMixColors = new String[]{"#666666", "#ae8a13", "#aaaaaa", "#00a99b"};

    /**
     * Views are bound by ButterKnife. Each fetch parses its response and redraws the matching
     * block of text, batteries and flow animations.
     */
    public class HeaderViewHolder implements RadioGroup.OnCheckedChangeListener, TabLayout.OnTabSelectedListener {
        @BindView(R.id.tvSysTitle1Sn)
        TextView mTvSysTitle1Sn;
        @BindView(R.id.tvSysTitle1Status)
        TextView mTvSysTitle1Status;

        @BindView(R.id.tvSysMixBat)//bdc
        AutoFitTextViewTwo mTvSysMixBat;
        @BindView(R.id.tvSysMixPV)
        AutoFitTextViewTwo mTvSysMixPV;
        @BindView(R.id.tvSysMixGrid)
        AutoFitTextViewTwo mTvSysMixGrid;
        @BindView(R.id.tvSysMixHome)
        AutoFitTextViewTwo mTvSysMixHome;
        @BindView(R.id.rpBarSysMixCircle)
        RoundProgressBar mRpBarSysMixCircle;
        @BindView(R.id.tvSysMixBatPower)
        AutoFitTextViewTwo mTvSysMixBatPower;
        @BindView(R.id.bvSysMixBat)
        BatteryView mBvSysMixBat;
        @BindView(R.id.bvSysMixBat2)
        BatteryView mBvSysMixBat2;
        //------------------------------------------
        @BindView(R.id.tvSysAmterPV)
        AutoFitTextViewTwo mTvSysAmterPV;
        @BindView(R.id.tvSysAmterFlux)
        AutoFitTextViewTwo mTvSysAmterFlux;
        @BindView(R.id.tvSysAmterGrid)
        AutoFitTextViewTwo mTvSysAmterGrid;
        @BindView(R.id.tvSysAmterHome)
        AutoFitTextViewTwo mTvSysAmterHome;
        @BindView(R.id.tvRealTimePowerEnAmeter)
        TextView mTvRealTimePowerEnAmeter;
        @BindView(R.id.tvFluxPowerEnAmeter)
        TextView mTvFluxPowerEnAmeter;
        private MixStatusBean mixBean;
        private List<ArrayList<Entry>> socList;
        @BindView(R.id.ivSysAmterGrid)
        ImageView mIvSysAmterGrid;
        @BindView(R.id.barCBatEnMix)
        BarChart mBarCBatEnMix;
        @BindView(R.id.barCBatEnSotrage5k)
        BarChart mBarCBatEnSotrage5k;
        @BindView(R.id.barCBatEnStorage)
        BarChart mBarCBatEnStorage;
        @BindView(R.id.lineCSocEnSotrage5k)
        LineChart mLineCSocEnSotrage5k;

        /**
         * Reuses one list across refreshes. Exactly one empty series is added before parsing
         * because a single SOC line is drawn.
         */
        private void setSocDataStorage5k(JSONObject socDataObj) throws Exception {
            if (socList == null) {
                socList = new ArrayList<ArrayList<Entry>>();
            } else {
                socList.clear();
            }
            socList.add(new ArrayList<Entry>());
            socList = MyUtils.parseLineChart1Data(socList, socDataObj, 1);

            MyUtils.setLineChartData(mContext, mLineCSocEnSotrage5k, socList, new int[]{R.color.chart_green_click_line},
                    new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
        }

        /**
         * Fragment1Field.barYList is a static list shared by all three bar-chart setters. Each
         * call clears it and adds two empty series, so the parser always gets exactly two slots.
         */
        private void setCdsDataMix(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList<>());
            }
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2Data(mBarCBatEnMix, Fragment1Field.barYList, 2);
        }

        private void setCdsDataSotrage5k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList<>());
            }
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2DataStorage(mBarCBatEnSotrage5k, Fragment1Field.barYList, 2);
        }

        private void setCdsDataStorage3k(JSONObject cdsDataObj) throws JSONException {
            if (Fragment1Field.barYList == null) {
                Fragment1Field.barYList = new ArrayList<>();
            } else {
                Fragment1Field.barYList.clear();
            }
            for (int i = 0; i < 2; i++) {
                Fragment1Field.barYList.add(new ArrayList<>());
            }
            Fragment1Field.barYList = parseBarChart2Data(Fragment1Field.barYList, cdsDataObj);
            setBarChart2DataStorage(mBarCBatEnStorage, Fragment1Field.barYList, 2);
        }

        private void getMixSysStatus() {
            // The title is only set from the device list when a device is selected.
            if (minPos > -1) {
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            // Only a response with result == 1 redraws. Any other result, or a parse error, leaves
            // the previous header unchanged.
            PostUtil.post(new Urlsutil().postMixSystemStatus, new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                    param.put("mixId", Fragment1Field.mixSn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("result") == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                            initMixAnimAndUi(mixBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }

        private void getSpa3KSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_SPA3k(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                    param.put("spaId", Fragment1Field.spa3kSn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("result") == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                            initSpa3000AnimAndUi(mixBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }

        private void getTLXHSysStatus() {
            if (minPos > -1) {
                ShineDeviceBean bean = mDeviceList.get(minPos);
                mTvSysTitle1Sn.setText(bean.getDeviceAilas());
            }
            PostUtil.post(Urlsutil.postSystemStatus_TLXH(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                    // This request sends the same mixSn as the mix request, but under the key
                    // "id".
                    param.put("id", Fragment1Field.mixSn);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("result") == 1) {
                            Gson gson = new Gson();
                            mixBean = gson.fromJson(object.getJSONObject("obj").toString(), MixStatusBean.class);
                            initTLXHAnimAndUi(mixBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }
        //-------------------------

        /*
         *获取逆变器功率
         */
        public void getInvStatus(String plantId) {
            PostUtil.post(Urlsutil.getUserCenterEnertyDataByPlantid(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", plantId);
                    param.put("language", String.valueOf(MyUtils.getLanguageNew1()));
                }

                @Override
                public void success(String json) {
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            Fragment1v3OverviewBean bean = gson.fromJson(json, Fragment1v3OverviewBean.class);
                            if (bean != null) {
                                // Any positive power value counts as producing. A null or
                                // non-numeric value throws here and is caught, leaving mIsPower as
                                // it was.
                                mIsPower = Float.parseFloat(bean.getPowerValue()) > 0 ? true : false;
                                animInvPower(mIsPower);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }
//----------------------------------------

        /**
         * 获取ammter系统状态信息
         */
        private void getAmmeterMaxSysStatus() {
            // The ammeter header always shows the fixed meter title instead of a device alias.
            mTvSysTitle1Sn.setText(R.string.m484电表);
            PostUtil.post(Urlsutil.postGetMaxAmmeterSystemStatus(), new PostUtil.postListener() {
                @Override
                public void Params(Map<String, String> param) {
                    param.put("plantId", Cons.plant);
                }

                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        Gson gson = new Gson();
                        // The whole response is mapped without checking a result code, unlike the
                        // mix fetchers.
                        ammterBean = gson.fromJson(object.toString(), AmmeterStatusBean.class);
                        initAmeterAnimAndUi(ammterBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void LoginError(String json) {

                }
            });
        }


        /**
         * ammter系统状态
         */
        private void initAmeterAnimAndUi(AmmeterStatusBean ammeterBean) {
            // Clears every ammeter animation first, so only the states chosen below stay active.
            animAmeterNo();
            /*******标题栏数据********/
            String lost = !TextUtils.isEmpty(ammeterBean.getLost()) ? ammeterBean.getLost() : "true";
            String ammStatus = !TextUtils.isEmpty(ammeterBean.getAmmeterStatus()) ? ammeterBean.getAmmeterStatus() : "true";
            String statusTv = "", statusColor = "";
            if (lost.contains("true") && ammStatus.contains("true")) {
                statusTv = getString(R.string.不在线);
                statusColor = mMixColors[2];
            } else if (lost.contains("false") && ammStatus.contains("false")) {
                statusTv = getString(R.string.m206并网工作中);
                statusColor = mMixColors[0];
            } else {
                statusTv = getString(R.string.m207离网工作中);
                statusColor = mMixColors[0];
            }
            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m系统状态), statusColor,
                    statusTv, "")));
            /******************/
            boolean fluxSwitch = "1".equals(ammeterBean.getFnl()) ? true : false;
            String fluxSwitchTv = "", switchColor = "";
            int status = 0;
            if (fluxSwitch) {
                switchColor = mMixColors[0];
                fluxSwitchTv = getString(R.string.m205已开启);
                status = 1;
                MyUtils.showAllView(mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            } else {
                switchColor = mMixColors[2];
                fluxSwitchTv = getString(R.string.m206已关闭);
                status = 0;
                MyUtils.hideAllView(View.GONE, mTvSysAmterFlux, mTvFluxPowerEnAmeter);
            }
            mTvSysAmterFlux.setText(MixUtil.setHtml(
                    new HtmlBean(getString(R.string.m防逆流), switchColor, fluxSwitchTv, "")));
            /*************/
            String pactoUser = ammeterBean.getPactouser();
            String pactoUser1 = ammeterBean.getPacToUser();
            String pLocalLoad = ammeterBean.getPLocalLoad();
            String Ppv = ammeterBean.getPvPower();//can null
            String fnlP = ammeterBean.getFnlP();
            // Empty or null fields count as 0. A non-numeric field throws, and the caller's catch
            // stops the redraw partway through.
            double dPacToUser = !TextUtils.isEmpty(pactoUser) ? Double.parseDouble(pactoUser) : 0;
            double dPacToUser1 = !TextUtils.isEmpty(pactoUser1) ? Double.parseDouble(pactoUser1) : 0;
            double dFnlP = !TextUtils.isEmpty(fnlP) ? Double.parseDouble(fnlP) : 0;
            // With anti-backflow on and no reported anti-backflow power, feed-in is forced to 0.
            // The grid then falls through to drawing power or idle.
            dPacToUser1 = status != 0 && dFnlP == 0 ? 0 : dPacToUser1;//防返流，判断设备功率
            // dPvPower is read from the local-load field and drives the home view. dLoad is read
            // from the PV field and drives the PV view.
            double dPvPower = !TextUtils.isEmpty(pLocalLoad) ? Double.parseDouble(pLocalLoad) : 0;
            double dLoad = !TextUtils.isEmpty(Ppv) ? Double.parseDouble(Ppv) : 0;
            /*PV-光伏*/
            if (dLoad > 0) {
                animAmterPpv();
            } else {
                animAmterNoPpv();
            }
            mTvSysAmterPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0],
                    dLoad + "", "W")));
            /*光伏实时功率*/
            String r = MyUtils.roundDouble2String(dLoad, 2);
            mTvRealTimePowerEnAmeter.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m光伏实时功率),
                    "#00a911", r + "W", "")));
            /*Home负载*/
            if (dPvPower > 0) {
                animAmeterUserLoad();
            } else {
                animAmeterNoLoad();
            }
            mTvSysAmterHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0],
                    dPvPower + "", "W")));
            /*电网-grid*/
            int gridRes = R.drawable.plant_grid;
            // Feed-in takes precedence over drawing from the grid. When neither is positive, the
            // offline grid icon is shown with 0.0.
            if (dPacToUser1 > 0) {
                animAmeterPacToGrid();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        dPacToUser1 + "", "W")));
            } else if (dPacToUser > 0) {
                animAmeterGridToPac();
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0],
                        dPacToUser + "", "W")));
            } else {
                animAmeterNoGrid();
                gridRes = R.drawable.plant_grid_offline;
                mTvSysAmterGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        "0.0", "W")));
            }
            GlideUtils.getInstance().showImageAct(getActivity(), gridRes, gridRes, gridRes, mIvSysAmterGrid);

            // This repeats the offline test so it can override the per-flow animations started
            // above.
            if (!TextUtils.isEmpty(lost) && lost.contains("true") && ammStatus.contains("true"))
                animAmeterNo();
            else
                animaAmeterYes();

        }

        private void initTLXHAnimAndUi(MixStatusBean mixBean) {
            // Resets all mix animations before the new state is applied.
            animMixNo();
            /****标题栏*************/
            String lost = mixBean.getLost();
            String priorityChoose = mixBean.getPriorityChoose();
            // Stays empty for a priority other than 0, 1 or 2. The status then ends in "()".
            String power = "";
            if ("1".equals(priorityChoose)) {//电池
                power = getString(R.string.m209电池优先);
            } else if ("2".equals(priorityChoose)) {//电网
                power = getString(R.string.m210电网优先);
            } else if ("0".equals(priorityChoose)) {//负载
                power = getString(R.string.m208负载优先);
            }
            String sysStatusColor = "";
            String sysStatus = "";
            // An offline device gets neither the fault nor the normal animation.
            if (!TextUtils.isEmpty(lost) && lost.contains("lost")) {
                sysStatus = getString(R.string.不在线);
                sysStatusColor = mMixColors[2];
            } else {
                if (mixBean.getUwSysWorkMode() == 3) {//system fault
                    sysStatus = getString(R.string.m204SysFault模式) + "(" + power + ")";
                    sysStatusColor = mMixColors[1];
                    animMixError();
                } else {//其它工作模式
                    sysStatusColor = mMixColors[0];
                    sysStatus = MixUtil.getTLXHStatusText(mixBean.getUwSysWorkMode(), getActivity()) + "(" + power + ")";
                    animMixYes();
                }
            }
            mTvSysTitle1Status.setText(MixUtil.setHtml(new HtmlBean(
                    sysStatusColor, sysStatus)));
            /**************/
            if (mixBean.getChargePower() > 0) {//判断充电功率
                mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                        getString(R.string.m265充电功率), mMixColors[0], mixBean.getChargePower() + "", "W")));
                animMixCharge();
            } else {
                if (mixBean.getPdisCharge1() > 0) {//这里判断bdc1放电功率
                    mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m266放电功率), mMixColors[0], mixBean.getPdisCharge1() + "", "W")));
                    animMixDisCharge();
                } else {//充放电功率均为零
                    mTvSysMixBatPower.setText(MixUtil.setHtml(new HtmlBean(
                            getString(R.string.m265充电功率), mMixColors[0], "0.0", "W")));
                    animMixNoCharge();
                }
            }
            //--Soc
            mTvSysMixBat.setText(MixUtil.setHtml(new HtmlBean("BDC1/BDC2", mMixColors[0], mixBean.getSOC() + "/" + mixBean.getSOC2(), "%")));
            // Both SOC values must parse as numbers. Null or text throws here, and the caller's
            // catch leaves the remaining views un-updated.
            float soc1 = Float.parseFloat(mixBean.getSOC());
            float soc2 = Float.parseFloat(mixBean.getSOC2());
            mBvSysMixBat.setProgress(soc1);
            mBvSysMixBat2.setProgress(soc2);
            /*************/
            mRpBarSysMixCircle.setProgress(Math.round((soc1 + soc2) / 2));
            if (mixBean.getPpv() > 0) {//ppv 光伏功率
                animMixPpv();
            } else {
                animMixNoPpv();
            }
            mTvSysMixPV.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m260光伏功率), mMixColors[0],
                    mixBean.getPpv() + "", "W")));
            if (mixBean.getpLocalLoad() > 0) {//pLocalLoad home 电功率
                animMixUserLoad();
            } else {
                animMixNoLoad();
            }
            mTvSysMixHome.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m211用电功率), mMixColors[0],
                    mixBean.getpLocalLoad() + "", "W")));
            /**反送电功率和售电功率*/
            if (mixBean.getPactogrid() > 0) {
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        mixBean.getPactogrid() + "", "W")));
                animMixPacToGrid();
            } else if (mixBean.getPactouser() > 0) {
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m261取电功率), mMixColors[0],
                        mixBean.getPactouser() + "", "W")));
                animMixGridToPac();
            } else {
                mTvSysMixGrid.setText(MixUtil.setHtml(new HtmlBean(getString(R.string.m262馈电功率), mMixColors[0],
                        "0.0", "W")));
                animMixNoGrid();
            }

            // Turns the animations off again after the flow branches above may have started them
            // for an offline device.
            if (!TextUtils.isEmpty(lost) && lost.contains("lost"))
                animMixNo();
        }

        public void setImage(int picId, ImageView iv) {
            // The same resource is passed as placeholder, error image and content.
            GlideUtils.getInstance().showImageAct(getActivity(), picId, picId, picId, iv);
        }


    }
}
