/*
 * Shows one optimizer panel's power as a line chart for a single day, or as a bar chart for the
 * day, month and year periods, and lets the user change the date, the period and the panel. A
 * sticky TigoJumpBean from EventBus supplies the plant, the optimizer type and the panel ids, and
 * every request reads it. Optimizer type 1 or 2 chooses which pair of methods loads the panel list
 * and the chart data. The date arrows, the date picker and the period radio group all update the
 * shared dateToday, mTypePos and dateType, then call setTextTime and refreshChart. The panel list
 * is fetched the first time the selector opens and is grouped as inverter, then string, then panel
 * for the expandable adapter; the panel tapped there is applied only when OK is pressed.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.TigoChartExpandAdapter;
import br.com.pelretra.solar2.bean.BaseResultBean;
import br.com.pelretra.solar2.bean.tigo.TigoInverterBean;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.bean.tigo.TigoMaterialLayoutBean;
import br.com.pelretra.solar2.bean.tigo.TigoStringBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;
import br.com.pelretra.solar2.view.AutoFitTextView;
import br.com.pelretra.solar2.view.AutoFitTextViewTwo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.qfdqc.views.seattable.PanelBean;
import com.qfdqc.views.seattable.SeatBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TigoChartActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tvPanel)
    AutoFitTextViewTwo mTvPanel;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTime)
    AutoFitTextViewTwo mTvTime;
    @BindView(R.id.rgTime)
    RadioGroup mRgTime;
    @BindView(R.id.tvChartTitle)
    TextView mTvChartTitle;
    @BindView(R.id.tvString)
    TextView mTvString;
    @BindView(R.id.tvChartNote)
    TextView mTvChartNote;
    @BindView(R.id.lineChart)
    LineChart mLineChart;
    @BindView(R.id.barChart)
    BarChart mBarChart;
    @BindView(R.id.groupList)
    Group mGroupList;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Backing list given to the adapter at construction; later loads hand the adapter a fresh list
     * through replaceData instead of changing this one.
     */
    private List<MultiItemEntity> mItemEntities;
    /**
     * Line series rebuilt on each successful day-view response; index 0 is the only series drawn.
     */
    private List<ArrayList<Entry>> dataListLine;
    /**
     * Bar series rebuilt on each successful non-day response; like dataListLine it holds one
     * series.
     */
    private List<List<BarEntry>> dataListBar;
    private TigoChartExpandAdapter mExpandAdapter;

    /**
     * Selected day, always held as yyyy-MM-dd; initView replaces the initial value with the date
     * from MyControl.getFormatDate, and month and year views read only a prefix of it.
     */
    private String dateToday = "2017-04-01";
    private String panelId = "3312559";
    /**
     * sourceFormat and targetFormat are replaced in setTextTime to match the period; sdfYMD stays
     * on pattern and is used only to seed the date picker.
     */
    private SimpleDateFormat sourceFormat;
    private SimpleDateFormat targetFormat;
    private SimpleDateFormat sdfYMD;
    private Calendar calendar;
    /**
     * Millisecond value of dateToday, recomputed on each arrow click before one day is added or
     * subtracted.
     */
    private long tamps;
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000); the arrows always step by this
     * amount, whatever period is shown.
     */
    private final int dayTamp = 24 * 60 * 60 * 1000;
    String pattern = "yyyy-MM-dd";
    /**
     * Period index 0–3 set by the radio group; setTextTime uses it to choose formats, and
     * refreshChartGrt sends it as "type".
     */
    private int mTypePos;
    private TigoJumpBean mTigoJumpBean;
    /**
     * Always equals dateTypes[mTypePos]; "h" selects the line chart and any other value the bar
     * chart, and refreshChartTigo sends it as "dataType".
     */
    private String dateType = "h";
    private String dateTypes[] = {"h", "d", "m", "y"};
    /**
     * Fixed value sent as "dataType" by refreshChartGrt, which does not depend on the selected
     * period.
     */
    private String dataType = "ppv";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_chart);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // Registering on the main thread delivers any pending sticky TigoJumpBean at once, so
        // mTigoJumpBean is set before initView calls updateUI and refreshChart, which both read
        // it.
        EventBus.getDefault().register(this);
        initView();
    }


    /**
     * Sticky, so it also receives a bean posted before this screen was opened; a null bean keeps
     * whatever was stored before.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventJumpBean(TigoJumpBean tigoJumpBean) {
        if (null != tigoJumpBean) {
            mTigoJumpBean = tigoJumpBean;
        }
    }

    private void initView() {
        mTvTitle.setText(R.string.m优化器);

        MyUtils.initLineChart(this, mLineChart, 0, "", true,
                R.color.grid_bg_white, true,
                R.color.grid_bg_white, true, R.color.note_bg_white,
                R.color.grid_bg_white, R.color.grid_bg_white,
                R.color.highLightColor,
                true, R.string.m4, R.string.m5);
        // Allows horizontal pinch zoom on the day curve after MyUtils has applied the shared chart
        // styling.
        mLineChart.setScaleXEnabled(true);

        MyUtils.initBarChart(this, mBarChart, "", true,
                R.color.note_bg_white, R.color.grid_bg_white, R.color.white, true,
                R.color.grid_bg_white, true, R.color.white,
                R.color.highLightColor,
                true, R.string.m4, R.string.m5);


        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        sdfYMD = new SimpleDateFormat(pattern);

        calendar = Calendar.getInstance();
        // dateToday must hold a full yyyy-MM-dd string before setTextTime takes a prefix of it.
        dateToday = MyControl.getFormatDate(pattern, null);
        setTextTime();

        mItemEntities = new ArrayList<>();
        mExpandAdapter = new TigoChartExpandAdapter(mItemEntities);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mExpandAdapter);
        // Only the item-click listener is attached; onItemChildClick is never registered with the
        // adapter here.
        mExpandAdapter.setOnItemClickListener(this);


        // Setting the listener does not fire it for the initial selection, so the first chart
        // comes from the refreshChart call below with mTypePos 0 and dateType "h".
        mRgTime.setOnCheckedChangeListener(this);
        // The jump bean is passed as a PanelBean so the header shows the panel the screen was
        // opened with.
        updateUI(mTigoJumpBean);
        refreshChart();
    }


    /**
     * Redraws the date header for the current period by taking a prefix of dateToday and
     * reformatting it. For mTypePos 1 the first 7 characters (yyyy-MM) are parsed and shown as
     * MM-yyyy. For both 2 and 3 only the 4-character year is shown.
     */
    public void setTextTime() {
        // Reset to the day formats on every call so that case 0, which sets none, does not keep
        // the formats of an earlier period.
        sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        int subInt = 10;
        switch (mTypePos) {
            case 0:
                subInt = 10;
                break;

            case 1:
                sourceFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                targetFormat = new SimpleDateFormat("MM-yyyy", Locale.getDefault());
                subInt = 7;
                break;
            case 2:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                subInt = 4;
                break;

            case 3:
                sourceFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                targetFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                subInt = 4;
                break;
        }
        // dateToday is always 10 characters in yyyy-MM-dd form, so each prefix length used here
        // (10, 7 or 4) is in range.
        setTime(mTvTime, dateToday.substring(0, subInt));
    }

    /**
     * Converts timeSource from sourceFormat to targetFormat through MyUtils.getParseDate; an empty
     * result leaves the view's previous text in place.
     */
    private void setTime(TextView textView, String timeSource) {
        String time = MyUtils.getParseDate(sourceFormat, timeSource, targetFormat);
        if (!TextUtils.isEmpty(time)) {
            textView.setText(time);
        }
    }

    private void generateData() {
        List<MultiItemEntity> roomBeans = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            TigoInverterBean tigoInverterBean = new TigoInverterBean();
            tigoInverterBean.setAlias("Inverter" + i);
            for (int j = 0; j < 3; j++) {
                TigoStringBean tigoStringBean = new TigoStringBean();
                tigoStringBean.setAlias("String" + j);
                for (int k = 0; k < 5; k++) {
                    SeatBean seatBean = new SeatBean();
                    seatBean.setLabel("Panel" + k);
                    tigoStringBean.addSubItem(seatBean);
                }
                tigoInverterBean.addSubItem(tigoStringBean);
            }
            roomBeans.add(tigoInverterBean);
        }
        mExpandAdapter.replaceData(roomBeans);
    }

    @OnClick({R.id.ivLeft, R.id.tvTime, R.id.vSelectDevice, R.id.btnCancel, R.id.btnOK, R.id.ivMin, R.id.ivPlus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvTime:
                selectTime();
                break;
            case R.id.vSelectDevice:
                // The panel list is requested only while the adapter holds no rows; the response
                // arrives later and fills the list that has already been shown.
                if (mExpandAdapter.getItemCount() == 0) {
                    getAllPanel();
                }
                if (mGroupList.getVisibility() == View.VISIBLE) {
                    MyUtils.hideAllView(View.GONE, mGroupList);
                } else {
                    MyUtils.showAllView(mGroupList);
                }
                break;
            case R.id.btnCancel:
                MyUtils.hideAllView(View.GONE, mGroupList);
                break;
            case R.id.btnOK:
                // preBean is the panel last tapped in onItemClick; with nothing tapped, OK just
                // closes the list.
                PanelBean preBean = mExpandAdapter.getPreBean();
                if (null != preBean) {
                    // Copying both ids into the jump bean makes refreshChart request the new
                    // panel; type 1 reads panel_id and type 2 reads optimezerId.
                    mTigoJumpBean.setOptimezerId(preBean.getOptimezerId());
                    mTigoJumpBean.setPanel_id(preBean.getPanel_id());
                    refreshChart();
                    updateUI(preBean);
                }
                // The selector closes whether or not a panel was chosen.
                MyUtils.hideAllView(View.GONE, mGroupList);
                break;


            case R.id.ivMin:
                // Steps back one day; in month or year view the header changes only when the step
                // crosses into an earlier month or year.
                tamps = MyUtils.dataToTimetamps(pattern, dateToday);
                dateToday = MyControl.getFormatDate(pattern, new Date(tamps - dayTamp));
                setTextTime();
                refreshChart();
                break;
            case R.id.ivPlus:
                tamps = MyUtils.dataToTimetamps(pattern, dateToday);
                // When MyUtils.isFutureTime reports true for the current day, the click is ignored
                // and neither the date nor the chart changes.
                if (MyUtils.isFutureTime(mContext, tamps)) {
                    return;
                } else {
                    dateToday = MyControl.getFormatDate(pattern, new Date(tamps + dayTamp));
                }
                setTextTime();
                refreshChart();
                break;

        }
    }

    /**
     * Opens a date picker on dateToday; a chosen day replaces dateToday unless isFutureTime
     * rejects it, and then the header and chart are refreshed.
     */
    private void selectTime() {
        try {
            // If dateToday cannot be parsed, the ParseException is caught below and no dialog
            // appears.
            calendar.setTime(sdfYMD.parse(dateToday));
            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, so month is passed to isFutureTime
                    // unchanged and incremented only when the string is built.
                    if (MyUtils.isFutureTime(mContext, 1, year, month, dayOfMonth)) {
                        return;
                    }
                    // Zero-pads month and day, so month index 0 with day 9 becomes year-01-09,
                    // which keeps dateToday in the yyyy-MM-dd form setTextTime depends on.
                    dateToday = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                    setTextTime();
                    refreshChart();
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                @Override
                protected void onStop() {
                }
            };
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the plant's panel list for type 1 optimizers and groups it with parsePanels; the
     * progress dialog is shown here and dismissed in both callbacks.
     */
    private void getTigoAllPanel() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postTigoAllPanelInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Params is the hook where the POST form fields are filled before the request is
                // sent.
                params.put("plantId", String.valueOf(mTigoJumpBean.getPlantId()));
                params.put("date", dateToday);
                params.put("code", String.valueOf(2));
                params.put("dataType", "ppv");
                params.put("isDataNull", "0");
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    // Only result 1 fills the list; any other code shows the server message, and
                    // any parse exception is swallowed after the dialog is gone.
                    TigoMaterialLayoutBean tigoMaterialLayoutBean = new Gson().fromJson(result, TigoMaterialLayoutBean.class);
                    switch (tigoMaterialLayoutBean.getResult()) {
                        case 1:
                            TigoMaterialLayoutBean.ObjBean tigoAllPanelObjBean = tigoMaterialLayoutBean.getObj();
                            parsePanels(tigoAllPanelObjBean.getPanelList());
                            break;
                        default:
                            toast(tigoMaterialLayoutBean.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String where) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Type 2 counterpart of getTigoAllPanel: it calls a different endpoint with no "code" field
     * and groups the reply with parsePanelsGrt.
     */
    private void getWelbedexAllPanel() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postGrtAllOptimezerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", mTigoJumpBean.getPlantId());
                params.put("date", dateToday);
                params.put("isDataNull", "0");
                params.put("dataType", "ppv");
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    TigoMaterialLayoutBean tigoMaterialLayoutBean = new Gson().fromJson(result, TigoMaterialLayoutBean.class);
                    switch (tigoMaterialLayoutBean.getResult()) {
                        case 1:
                            TigoMaterialLayoutBean.ObjBean tigoAllPanelObjBean = tigoMaterialLayoutBean.getObj();
                            parsePanelsGrt(tigoAllPanelObjBean.getPanelList());
                            break;
                        default:
                            toast(tigoMaterialLayoutBean.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String where) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Groups type 1 panels by inverter serial and then by string label into the three-level tree
     * the expandable adapter shows. HashMap order decides the order of inverters and strings,
     * while panels inside a string keep the server's order. A null serial or label is kept as its
     * own group, because HashMap allows null keys.
     */
    private void parsePanels(List<SeatBean> panelList) {
        Map<String, Map<String, List<SeatBean>>> devices = new HashMap<>();
        for (SeatBean seatBean : panelList) {
            // Tags each panel as type 1 so later code can tell which grouping produced it.
            seatBean.setOptimizerType(1);
            String inverterSn = seatBean.getInverterSn();
            String string_label = seatBean.getString_label();
            if (devices.containsKey(inverterSn)) {
                Map<String, List<SeatBean>> stringMap = devices.get(inverterSn);
                if (stringMap.containsKey(string_label)) {
                    List<SeatBean> panelLists = stringMap.get(string_label);
                    panelLists.add(seatBean);
                } else {
                    List<SeatBean> panelLists = new ArrayList<>();
                    panelLists.add(seatBean);
                    stringMap.put(string_label, panelLists);
                }
            } else {
                Map<String, List<SeatBean>> stringMap = new HashMap<>();
                List<SeatBean> panelLists = new ArrayList<>();
                panelLists.add(seatBean);
                stringMap.put(string_label, panelLists);
                devices.put(inverterSn, stringMap);
            }
        }
        List<MultiItemEntity> roomBeans = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<SeatBean>>> entry : devices.entrySet()) {
            TigoInverterBean tigoInverterBean = new TigoInverterBean();
            tigoInverterBean.setSn(entry.getKey());
            for (Map.Entry<String, List<SeatBean>> mapEntry : entry.getValue().entrySet()) {
                TigoStringBean tigoStringBean = new TigoStringBean();
                tigoStringBean.setSn(mapEntry.getKey());
                for (SeatBean seatBean : mapEntry.getValue()) {
                    // Alias is set once per panel, but within a group every panel carries the same
                    // key values, so the result equals the map keys.
                    tigoInverterBean.setAlias(seatBean.getInverterSn());
                    tigoStringBean.setAlias(seatBean.getString_label());
                    tigoStringBean.addSubItem(seatBean);
                }
                tigoInverterBean.addSubItem(tigoStringBean);
            }
            roomBeans.add(tigoInverterBean);
        }
        // replaceData swaps the whole tree, which also makes getItemCount non-zero so the list is
        // not fetched again.
        mExpandAdapter.replaceData(roomBeans);
    }

    /**
     * Same grouping as parsePanels, but first copies panelId into label and deviceSn into
     * inverterSn, so type 2 rows fill the same fields that the adapter and the alias code read for
     * type 1.
     */
    private void parsePanelsGrt(List<SeatBean> panelList) {
        Map<String, Map<String, List<SeatBean>>> devices = new HashMap<>();
        for (SeatBean seatBean : panelList) {
            seatBean.setOptimizerType(2);
            seatBean.setLabel(seatBean.getPanelId());
            seatBean.setInverterSn(seatBean.getDeviceSn());
            String inverterSn = seatBean.getDeviceSn();
            String string_label = seatBean.getString_label();
            if (devices.containsKey(inverterSn)) {
                Map<String, List<SeatBean>> stringMap = devices.get(inverterSn);
                if (stringMap.containsKey(string_label)) {
                    List<SeatBean> panelLists = stringMap.get(string_label);
                    panelLists.add(seatBean);
                } else {
                    List<SeatBean> panelLists = new ArrayList<>();
                    panelLists.add(seatBean);
                    stringMap.put(string_label, panelLists);
                }
            } else {
                Map<String, List<SeatBean>> stringMap = new HashMap<>();
                List<SeatBean> panelLists = new ArrayList<>();
                panelLists.add(seatBean);
                stringMap.put(string_label, panelLists);
                devices.put(inverterSn, stringMap);
            }
        }
        List<MultiItemEntity> roomBeans = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<SeatBean>>> entry : devices.entrySet()) {
            TigoInverterBean tigoInverterBean = new TigoInverterBean();
            tigoInverterBean.setSn(entry.getKey());
            for (Map.Entry<String, List<SeatBean>> mapEntry : entry.getValue().entrySet()) {
                TigoStringBean tigoStringBean = new TigoStringBean();
                tigoStringBean.setSn(mapEntry.getKey());
                for (SeatBean seatBean : mapEntry.getValue()) {
                    tigoInverterBean.setAlias(seatBean.getInverterSn());
                    tigoStringBean.setAlias(seatBean.getString_label());
                    tigoStringBean.addSubItem(seatBean);
                }
                tigoInverterBean.addSubItem(tigoStringBean);
            }
            roomBeans.add(tigoInverterBean);
        }
        mExpandAdapter.replaceData(roomBeans);
    }

    /**
     * Sends the chart request matching the optimizer type; any type other than 1 or 2 does
     * nothing. mTigoJumpBean must already be set.
     */
    private void refreshChart() {
        int optimizerType = mTigoJumpBean.getOptimizerType();
        switch (optimizerType) {
            case 1:
                refreshChartTigo();
                break;
            case 2:
                refreshChartGrt();
                break;
        }
    }

    /**
     * Same type dispatch as refreshChart, used for the panel list.
     */
    private void getAllPanel() {
        int optimizerType = mTigoJumpBean.getOptimizerType();
        switch (optimizerType) {
            case 1:
                getTigoAllPanel();
                break;
            case 2:
                getWelbedexAllPanel();
                break;
        }
    }

    /**
     * Type 2 chart request: the panel is sent as optimezerId, together with mTypePos as "type" and
     * the fixed dataType.
     */
    private void refreshChartGrt() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postOptimezerData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("panelId", mTigoJumpBean.getOptimezerId());
                params.put("date", dateToday);
                params.put("dataType", dataType);
                params.put("type", String.valueOf(mTypePos));
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(result, BaseResultBean.class);
                    switch (baseResultBean.getResult()) {
                        case 1:
                            // The reply is read a second time with org.json because the chart
                            // points sit under obj.dataMap; if either key is missing,
                            // getJSONObject throws and the catch below leaves the chart as it was.
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject objObj = jsonObject.getJSONObject("obj");
                            JSONObject dataManJo = objObj.getJSONObject("dataMap");
                            // The day view passes a list holding one empty series to the parser
                            // and keeps the list it returns; the bar branch below does the same.
                            if (dateType.equals(dateTypes[0])) {
                                dataListLine = new ArrayList<>();
                                ArrayList<Entry> lineChart = new ArrayList<>();
                                dataListLine.add(lineChart);
                                dataListLine = MyUtils.parseLineChart1DataHm(dataListLine, dataManJo, 1);
                                MyUtils.setLineChartData(TigoChartActivity.this, mLineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                            } else {
                                dataListBar = new ArrayList<>();
                                List<BarEntry> entries = new ArrayList<>();
                                dataListBar.add(entries);
                                dataListBar = MyUtils.parseBarChart1Data(dataListBar, dataManJo, 1);
                                MyUtils.setBarChartData(TigoChartActivity.this, mBarChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                            }
                            break;
                        default:
                            toast(baseResultBean.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String where) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Type 1 chart request; with an empty panel_id no request is made and the previous chart
     * stays.
     */
    private void refreshChartTigo() {
        String panel_id = mTigoJumpBean.getPanel_id();
        if (TextUtils.isEmpty(panel_id)) return;
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postPanelCombinedData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("panelId", panel_id);
                params.put("date", dateToday);
                // Here the period letter itself is the dataType, unlike refreshChartGrt, which
                // sends the period index as "type".
                params.put("dataType", dateType);
            }

            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(result, BaseResultBean.class);
                    switch (baseResultBean.getResult()) {
                        case 1:
                            JSONObject jsonObject = new JSONObject(result);
                            // Unlike type 2, the chart points are parsed straight from obj, with
                            // no dataMap level.
                            JSONObject objObj = jsonObject.getJSONObject("obj");
                            if (dateType.equals(dateTypes[0])) {
                                dataListLine = new ArrayList<>();
                                ArrayList<Entry> lineChart = new ArrayList<>();
                                dataListLine.add(lineChart);
                                dataListLine = MyUtils.parseLineChart1DataHm(dataListLine, objObj, 1);
                                MyUtils.setLineChartData(TigoChartActivity.this, mLineChart, dataListLine, new int[]{R.color.chart_green_click_line}, new int[]{R.color.chart_green_normal_line}, 1, R.color.note_bg_white);
                            } else {
                                dataListBar = new ArrayList<>();
                                List<BarEntry> entries = new ArrayList<>();
                                dataListBar.add(entries);
                                dataListBar = MyUtils.parseBarChart1Data(dataListBar, objObj, 1);
                                MyUtils.setBarChartData(TigoChartActivity.this, mBarChart, dataListBar, new int[]{R.color.chart_green_normal}, new int[]{R.color.chart_green_click}, 1);
                            }
                            break;
                        default:
                            toast(baseResultBean.getMsg());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String where) {
                Mydialog.Dismiss();
            }
        });
    }


    /**
     * Keeps a single selected panel: only SeatBean leaf rows react, the previous selection's flag
     * is cleared, and the new one is stored as preBean. Tapping the already selected panel does
     * nothing. Inverter and string rows are ignored by this method.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == mExpandAdapter) {
            MultiItemEntity item = mExpandAdapter.getItem(position);
            if (item instanceof SeatBean) {
                SeatBean seatBean = (SeatBean) item;
                PanelBean preBean = mExpandAdapter.getPreBean();
                if (seatBean != preBean) {
                    if (null != preBean) {
                        preBean.setClick(false);
                    }
                    seatBean.setClick(true);
                    mExpandAdapter.setPreBean(seatBean);
                    // A full refresh redraws both the row losing its highlight and the row gaining
                    // it.
                    mExpandAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Fills the string and panel labels from a PanelBean, reading label and inverterSn for type 1
     * or panelId and deviceSn for type 2, to match what the two parse methods fill in. When no
     * panel id is found, the existing texts stay unchanged. seatBean must be non-null for types 1
     * and 2.
     */
    public void updateUI(PanelBean seatBean) {
        int optimizerType = mTigoJumpBean.getOptimizerType();
        String inverterSn = "";
        String string_label = "";
        String panelid = "";
        switch (optimizerType) {
            case 1:
                if (!TextUtils.isEmpty(seatBean.getLabel())) {
                    inverterSn = seatBean.getInverterSn();
                    string_label = seatBean.getString_label();
                    panelid = seatBean.getLabel();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(seatBean.getPanelId())) {
                    inverterSn = seatBean.getDeviceSn();
                    string_label = seatBean.getString_label();
                    panelid = seatBean.getPanelId();
                }
                break;
        }
        if (!TextUtils.isEmpty(panelid)) {
            // The string text shows the inverter serial and string label; the chart note and the
            // panel header both show the panel id.
            mTvString.setText(String.format("%s(%s)-%s(%s)", getString(R.string.all_interver), inverterSn, getString(R.string.m组串), string_label));
            mTvChartNote.setText(String.format("%s(%s)", getString(R.string.m面板2), panelid));
            mTvPanel.setText(String.format("%s(%s)", getString(R.string.m面板2), panelid));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        if (group == mRgTime) {
            // Each button sets the index and the letter together, so mTypePos and dateType always
            // agree.
            switch (checkId) {
                case R.id.rbTime:
                    mTypePos = 0;
                    dateType = dateTypes[0];
                    break;
                case R.id.rbDay:
                    mTypePos = 1;
                    dateType = dateTypes[1];
                    break;
                case R.id.rbMonth:
                    mTypePos = 2;
                    dateType = dateTypes[2];
                    break;
                case R.id.rbYear:
                    mTypePos = 3;
                    dateType = dateTypes[3];
                    break;
            }
            // The header is reformatted before the chart reloads so both use the new period.
            setTextTime();

            // Only the day view uses the line chart; INVISIBLE keeps the hidden chart's layout
            // space, so the visible one does not move.
            if (dateType.equals(dateTypes[0])) {
                MyUtils.showAllView(mLineChart);
                MyUtils.hideAllView(View.INVISIBLE, mBarChart);
                mTvChartTitle.setText(R.string.all_power_w);
            } else {
                MyUtils.showAllView(mBarChart);
                MyUtils.hideAllView(View.INVISIBLE, mLineChart);
                mTvChartTitle.setText(R.string.photovoltaic_generatingcapacity);
            }
            // The chart is reloaded for the same dateToday with the new period.
            refreshChart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the event bus no longer refers to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
