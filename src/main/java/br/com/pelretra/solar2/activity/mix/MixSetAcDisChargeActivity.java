/*
 * Lets the user view and edit up to three start/stop time slots plus related switches and numeric
 * values for one device, with the layout and request format picked by the integer "type" extra (0
 * to 4). onCreate reads the intent, builds the header, creates the MixSetBean that carries the
 * serial number and paramId, then labels the rows, hides the ones the type does not use and fills
 * the form from the "defaultJson" extra. Dialog picks and the finish button write into that shared
 * bean's numbered params. Types 0 and 1 are sent through refresh() and types 2 to 4 through
 * refreshSpaServer(); the replies reach Handlers that show a result dialog.
 */
package br.com.pelretra.solar2.activity.mix;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.mix.MixSetValueBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.handler.MixJKHandler;
import br.com.pelretra.solar2.handler.SpaServerHandler;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.Calendar;

import org.json.JSONObject;

public class MixSetAcDisChargeActivity extends DemoBase {

    String formatStr = "HH:mm";

    @BindView(R.id.btnFinish)
    Button mBtnFinish;
    @BindView(R.id.tvName3)
    AutoFitTextView mTvName3;
    @BindView(R.id.value3)
    EditText mValue3;
    @BindView(R.id.tvName4)
    AutoFitTextView mTvName4;
    @BindView(R.id.value4)
    EditText mValue4;
    @BindView(R.id.btnTime1)
    Button mBtnTime1;
    @BindView(R.id.btn2Time1)
    Button mBtn2Time1;
    @BindView(R.id.btn3Time1)
    Button mBtn3Time1;
    @BindView(R.id.btnTime2)
    Button mBtnTime2;
    @BindView(R.id.btn2Time2)
    Button mBtn2Time2;
    @BindView(R.id.btn3Time2)
    Button mBtn3Time2;
    @BindView(R.id.llAcContent)
    LinearLayout mLlAcContent;
    @BindView(R.id.tvName1)
    AutoFitTextView mTvName1;
    @BindView(R.id.btnOn1)
    Button mBtnOn1;
    @BindView(R.id.btnOn2)
    Button mBtnOn2;
    @BindView(R.id.btnOn3)
    Button mBtnOn3;
    @BindView(R.id.llContent3)
    LinearLayout mLlContent3;
    @BindView(R.id.llContent4)
    LinearLayout mLlContent4;
    @BindView(R.id.value5)
    Button mValue5;
    @BindView(R.id.tvName5)
    AutoFitTextView mTvName5;
    /**
     * Row index into the label table in initString and the branch key everywhere else; it must be
     * 0 to 4 because the table has exactly five rows.
     */
    private int type;
    /**
     * Labels of the current type; names[3] doubles as the title of the value5 picker dialog.
     */
    private String[] names;
    private String sn;
    private View headerView;
    /**
     * items[0] holds the disabled label at index 0 and the enabled label at index 1, so a list
     * position is the 0/1 value written to the bean.
     */
    private String[][] items;
    private String paramId;
    private String title;
    private MixSetBean bean;
    private String defaultJson;
    /**
     * Initial label of the time buttons, taken before any prefill; a button whose text still
     * equals it counts as an unset time.
     */
    private String clickStr;
    /**
     * Chooses the backend in refresh(): 1 (the default) uses MyControl.mixSet, 2 uses
     * OssUtils.mixSet, and any other value sends nothing.
     */
    private int mDeviceType=1;

    /**
     * The order is required: initIntent must run before initHeaderView (title) and initString
     * (type, defaultJson), and initBean must run before initString because the type-1 prefill
     * writes param3 into the bean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_set_ac_dis_charge);
        ButterKnife.bind(this);
        initStart();
        initIntent();
        initHeaderView();
        initBean();
        initString();
    }

    /**
     * The switch encoding relies on index 0 being the disabled label and index 1 the enabled one;
     * setSwitch and both finish paths depend on that order.
     */
    private void initStart() {
        items = new String[][]{
                {getString(R.string.m89禁止), getString(R.string.m88使能)},
                {"1", "2", "3"},
        };
    }

    /**
     * The left header image closes the screen, and the title comes from the "title" intent extra.
     */
    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MixSetAcDisChargeActivity.this.finish();
            }
        });
        setHeaderTitle(headerView, title);
    }

    /**
     * Sets the four row labels for the current type, hides the rows that type does not use, and
     * then fills the fields from defaultJson.
     */
    private void initString() {
        //状态的名字设置
        TextView[] textViews = new TextView[]{mTvName1, mTvName3, mTvName4, mTvName5};
        String[][] values = new String[][]{
                {getString(R.string.m221开关), getString(R.string.storagedps_list1_item2), getString(R.string.m放电停止SOC), ""},
                {getString(R.string.m221开关), getString(R.string.storagedps_list1_item1), getString(R.string.m充电停止SOC), getString(R.string.m112AC充电) + getString(R.string.m221开关)},
                {"", "", "", ""},
                {getString(R.string.m221开关), getString(R.string.storagedps_list1_item2), getString(R.string.m放电停止SOC), ""},
                {getString(R.string.m221开关), getString(R.string.storagedps_list1_item1), getString(R.string.m放电停止SOC), ""}};
        // Each row has four entries, one per TextView in textViews, so the loop below never goes
        // past either array.
        String[] names = values[type];
        this.names = names;
        int length = names.length;
        for (int i = 0; i < length; i++) {
            textViews[i].setText(names[i]);
        }

        // Type 1 keeps every row, including the AC switch row (value5). Types 0, 3 and 4 hide only
        // that AC row. Type 2 also hides the two numeric rows, which is why spaFinish does not
        // read them for type 2.
        switch (type) {
            case 0:
                mLlAcContent.setVisibility(View.GONE);
                break;
            case 2:
                MyUtils.hideAllView(View.GONE, mLlAcContent, mLlContent3, mLlContent4);
                break;
            case 3:
                MyUtils.hideAllView(View.GONE, mLlAcContent);
                break;
            case 4:
                MyUtils.hideAllView(View.GONE, mLlAcContent);
                break;
        }


        // This must be read before the prefill below sets button texts; otherwise clickStr could
        // equal a loaded time and that slot would be treated as unset.
        clickStr = mBtn2Time1.getText().toString();

        // The prefill happens only when the reply's "result" is 1. Its "obj" holds sub-objects
        // keyed by MyUtils.getKeyByDeviceType: the key for 4 is used for types 0 and 1, and the
        // key for 7 for types 2 to 4.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    jsonObject = jsonObject.getJSONObject("obj");
                    if (jsonObject != null) {
                        MixSetValueBean bean = null;
                        if (type < 2) {
                            bean = new Gson().fromJson(String.valueOf(jsonObject.getJSONObject(MyUtils.getKeyByDeviceType(4))), MixSetValueBean.class);
                        } else if (type >= 2 && type <= 4) {
                            bean = new Gson().fromJson(String.valueOf(jsonObject.getJSONObject(MyUtils.getKeyByDeviceType(7))), MixSetValueBean.class);
                        }
                        if (bean != null) {
                            String start1 = "";
                            String start2 = "";
                            String start3 = "";
                            String stop1 = "";
                            String stop2 = "";
                            String stop3 = "";
                            // Types 0 and 3 load the discharge power, the discharge SOC limit and
                            // the forced-discharge times. Types 1 and 4 load the charge
                            // equivalents. Type 2 loads only the load-first times. Types 2, 3 and
                            // 4 also set the three slot switches from their own switch fields.
                            switch (type) {
                                case 0:
                                    String disChargePowerCommand = String.valueOf(bean.getDisChargePowerCommand());
                                    String wdisChargeSOCLowLimit2 = String.valueOf(bean.getWdisChargeSOCLowLimit2());
                                    mValue3.setText(disChargePowerCommand);
                                    mValue4.setText(wdisChargeSOCLowLimit2);
                                    start1 = bean.getForcedDischargeTimeStart1();
                                    start2 = bean.getForcedDischargeTimeStart2();
                                    start3 = bean.getForcedDischargeTimeStart3();
                                    stop1 = bean.getForcedDischargeTimeStop1();
                                    stop2 = bean.getForcedDischargeTimeStop2();
                                    stop3 = bean.getForcedDischargeTimeStop3();

                                    break;
                                case 1:
                                    String chargePowerCommand = String.valueOf(bean.getChargePowerCommand());
                                    String wchargeSOCLowLimit2 = String.valueOf(bean.getWchargeSOCLowLimit2());
                                    mValue3.setText(chargePowerCommand);
                                    mValue4.setText(wchargeSOCLowLimit2);
                                    int acChargeEnable = bean.getAcChargeEnable();
                                    // Besides showing the label, the AC charge value goes into
                                    // param3, so the type-1 check in onViewClicked passes without
                                    // the user opening the value5 dialog.
                                    if (acChargeEnable < items[0].length) {
                                        this.bean.setParam3(String.valueOf(acChargeEnable));
                                        mValue5.setText(items[0][acChargeEnable]);
                                    }
                                    start1 = bean.getForcedChargeTimeStart1();
                                    start2 = bean.getForcedChargeTimeStart2();
                                    start3 = bean.getForcedChargeTimeStart3();
                                    stop1 = bean.getForcedChargeTimeStop1();
                                    stop2 = bean.getForcedChargeTimeStop2();
                                    stop3 = bean.getForcedChargeTimeStop3();


                                    break;
                                case 2:
                                    start1 = bean.getLoadFirstStartTime1();
                                    start2 = bean.getLoadFirstStartTime2();
                                    start3 = bean.getLoadFirstStartTime3();
                                    stop1 = bean.getLoadFirstStopTime1();
                                    stop2 = bean.getLoadFirstStopTime2();
                                    stop3 = bean.getLoadFirstStopTime3();

                                    int first1 = bean.getLoadFirstSwitch1();
                                    int first2 = bean.getLoadFirstSwitch2();
                                    int first3 = bean.getLoadFirstSwitch3();
                                    setSwitch(first1, mBtnOn1);
                                    setSwitch(first2, mBtnOn2);
                                    setSwitch(first3, mBtnOn3);

                                    break;
                                case 3:
                                    String disPowerCommand = String.valueOf(bean.getDisChargePowerCommand());
                                    String wdisSOCLowLimit2 = String.valueOf(bean.getWdisChargeSOCLowLimit2());
                                    mValue3.setText(disPowerCommand);
                                    mValue4.setText(wdisSOCLowLimit2);
                                    start1 = bean.getForcedDischargeTimeStart1();
                                    start2 = bean.getForcedDischargeTimeStart2();
                                    start3 = bean.getForcedDischargeTimeStart3();
                                    stop1 = bean.getForcedDischargeTimeStop1();
                                    stop2 = bean.getForcedDischargeTimeStop2();
                                    stop3 = bean.getForcedDischargeTimeStop3();

                                    int firstSwitch_1 = bean.getGridFirstSwitch1();
                                    int firstSwitch_2 = bean.getGridFirstSwitch2();
                                    int firstSwitch_3 = bean.getGridFirstSwitch3();
                                    setSwitch(firstSwitch_1, mBtnOn1);
                                    setSwitch(firstSwitch_2, mBtnOn2);
                                    setSwitch(firstSwitch_3, mBtnOn3);

                                    break;
                                case 4:
                                    String _power = String.valueOf(bean.getChargePowerCommand());
                                    String _powerCommand = String.valueOf(bean.getWchargeSOCLowLimit2());
                                    mValue3.setText(_power);
                                    mValue4.setText(_powerCommand);
                                    start1 = bean.getForcedChargeTimeStart1();
                                    start2 = bean.getForcedChargeTimeStart2();
                                    start3 = bean.getForcedChargeTimeStart3();
                                    stop1 = bean.getForcedChargeTimeStop1();
                                    stop2 = bean.getForcedChargeTimeStop2();
                                    stop3 = bean.getForcedChargeTimeStop3();

                                    int switch_1 = bean.getBatFirstSwitch1();
                                    int switch_2 = bean.getBatFirstSwitch2();
                                    int switch_3 = bean.getBatFirstSwitch3();
                                    setSwitch(switch_1, mBtnOn1);
                                    setSwitch(switch_2, mBtnOn2);
                                    setSwitch(switch_3, mBtnOn3);

                                    break;
                            }

                            // An empty or null time leaves the button on its placeholder text, so
                            // that slot still equals clickStr and must be chosen before finishing.
                            if (!TextUtils.isEmpty(start1)) {
                                mBtnTime1.setText(start1);
                            }
                            if (!TextUtils.isEmpty(start2)) {
                                mBtn2Time1.setText(start2);
                            }
                            if (!TextUtils.isEmpty(start3)) {
                                mBtn3Time1.setText(start3);
                            }
                            if (!TextUtils.isEmpty(stop1)) {
                                mBtnTime2.setText(stop1);
                            }
                            if (!TextUtils.isEmpty(stop2)) {
                                mBtn2Time2.setText(stop2);
                            }
                            if (!TextUtils.isEmpty(stop3)) {
                                mBtn3Time2.setText(stop3);
                            }
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps a stored 0/1 to its label, for example 1 gives items[0][1]. A value at or above the
     * list length leaves the button text unchanged.
     */
    private void setSwitch(int value, TextView textView) {
        String[] valueS = items[0];
        if (value < valueS.length) {
            textView.setText(valueS[value]);
        }
    }

    /**
     * The bean lives for the whole screen and gathers params from the prefill, the dialogs and the
     * finish button until it is sent.
     */
    private void initBean() {
        bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
    }

    /**
     * The type extra defaults to 0 and deviceType to 1 when they are missing.
     */
    private void initIntent() {
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        defaultJson = intent.getStringExtra("defaultJson");
        mDeviceType = intent.getIntExtra("deviceType", 1);
    }

    /**
     * The finish button sends the data; the time buttons open a time picker; value5 and the three
     * switch buttons open the two-item list dialog.
     */
    @OnClick({R.id.btnFinish, R.id.btnTime1, R.id.btnTime2, R.id.value5, R.id.btn2Time1, R.id.btn2Time2, R.id.btn3Time1, R.id.btn3Time2, R.id.btnOn1, R.id.btnOn2, R.id.btnOn3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFinish:
                // Types 2 to 4 use spaFinish and refreshSpaServer. Types 0 and 1 are validated
                // here and go to refresh().
                if (type >= 2 && type <= 4) {
                    spaFinish();
                } else {
                    String value3 = mValue3.getText().toString();
                    String value4 = mValue4.getText().toString();
                    if (TextUtils.isEmpty(value3) || TextUtils.isEmpty(value4)) {
                        toast(R.string.m224选择设置值);
                        return;
                    }
                    // Type 1 also needs the AC switch, which is set either by the prefill or by
                    // the value5 dialog.
                    if (type == 1 && TextUtils.isEmpty(bean.getParam3())) {
                        toast(R.string.m224选择设置值);
                        return;
                    }
                    bean.setParam1(value3);
                    bean.setParam2(value4);
                    String btnTime1 = mBtnTime1.getText().toString();
                    String btnTime2 = mBtnTime2.getText().toString();
                    String btn2Time1 = mBtn2Time1.getText().toString();
                    String btn2Time2 = mBtn2Time2.getText().toString();
                    String btn3Time1 = mBtn3Time1.getText().toString();
                    String btn3Time2 = mBtn3Time2.getText().toString();

                    // A switch is encoded by comparing its label with the disabled label: equal
                    // gives 0, and any other text gives 1, including a button the user never
                    // touched.
                    String disabledLabel = items[0][0];
                    String switch1Label = String.valueOf(mBtnOn1.getText());
                    String switch2Label = String.valueOf(mBtnOn2.getText());
                    String switch3Label = String.valueOf(mBtnOn3.getText());

                    int text_on1 = (disabledLabel.equals(switch1Label)) ? 0 : 1;
                    int text_on2 = (disabledLabel.equals(switch2Label)) ? 0 : 1;
                    int text_on3 = (disabledLabel.equals(switch3Label)) ? 0 : 1;

                    // Type 1 layout, requestPos 2: param1 power, param2 SOC, param3 AC switch,
                    // then per slot four time parts and one switch: 4-7 and 8, 9-12 and 13, 14-17
                    // and 18.
                    if (type == 1) {
                        bean.setRequestPos(2);

                        bean.setParam8(String.valueOf(text_on1));
                        bean.setParam13(String.valueOf(text_on2));
                        bean.setParam18(String.valueOf(text_on3));

                        // Each slot is checked in turn. Both ends unset shows the "select a value"
                        // toast; one end unset asks for both start and end. Every slot must be
                        // complete, and params already written before a failed slot stay in the
                        // bean until the next attempt overwrites them.
                        if ((clickStr.equals(btnTime1) && clickStr.equals(btnTime2))) {
                            toast(R.string.m224选择设置值);
                            return;
                        }
                        if ((clickStr.equals(btnTime1) || clickStr.equals(btnTime2))) {
                            toast(R.string.m258请同时设置起始和结束时间);
                            return;
                        }
                        // The text is in "HH:mm" form from btnSetTime or the prefill, so "08:05"
                        // splits into hour "08" (param4) and minute "05" (param5).
                        String[] btn1 = mBtnTime1.getText().toString().split(":");
                        bean.setParam4(btn1[0]);
                        bean.setParam5(btn1[1]);
                        String[] btn2 = mBtnTime2.getText().toString().split(":");
                        bean.setParam6(btn2[0]);
                        bean.setParam7(btn2[1]);

                        if ((clickStr.equals(btn2Time1) && clickStr.equals(btn2Time2))) {
                            toast(R.string.m224选择设置值);
                            return;
                        }
                        if ((clickStr.equals(btn2Time1) || clickStr.equals(btn2Time2))) {
                            toast(R.string.m258请同时设置起始和结束时间);
                            return;
                        }
                        String[] btn3 = mBtn2Time1.getText().toString().split(":");
                        bean.setParam9(btn3[0]);
                        bean.setParam10(btn3[1]);
                        String[] btn4 = mBtn2Time2.getText().toString().split(":");
                        bean.setParam11(btn4[0]);
                        bean.setParam12(btn4[1]);
                        if ((clickStr.equals(btn3Time1) && clickStr.equals(btn3Time2))) {
                            toast(R.string.m224选择设置值);
                            return;
                        }
                        if ((clickStr.equals(btn3Time1) || clickStr.equals(btn3Time2))) {
                            toast(R.string.m258请同时设置起始和结束时间);
                            return;
                        }
                        String[] btn5 = mBtn3Time1.getText().toString().split(":");
                        bean.setParam14(btn5[0]);
                        bean.setParam15(btn5[1]);
                        String[] btn6 = mBtn3Time2.getText().toString().split(":");
                        bean.setParam16(btn6[0]);
                        bean.setParam17(btn6[1]);

                    } else if (type == 0) {
                        bean.setRequestPos(1);

                        bean.setParam7(String.valueOf(text_on1));
                        bean.setParam12(String.valueOf(text_on2));
                        bean.setParam17(String.valueOf(text_on3));

                        if ((clickStr.equals(btnTime1) && clickStr.equals(btnTime2))) {
                            toast(R.string.m224选择设置值);
                            return;
                        }
                        if ((clickStr.equals(btnTime1) || clickStr.equals(btnTime2))) {
                            toast(R.string.m258请同时设置起始和结束时间);
                            return;
                        }
                        String[] btn1 = mBtnTime1.getText().toString().split(":");

                        bean.setParam3(btn1[0]);
                        bean.setParam4(btn1[1]);
                        String[] btn2 = mBtnTime2.getText().toString().split(":");

                        bean.setParam5(btn2[0]);
                        bean.setParam6(btn2[1]);


                        if ((clickStr.equals(btn2Time1) && clickStr.equals(btn2Time2))) {
                            toast(R.string.m224选择设置值);
                            return;
                        }
                        if ((clickStr.equals(btn2Time1) || clickStr.equals(btn2Time2))) {
                            toast(R.string.m258请同时设置起始和结束时间);
                            return;
                        }
                        String[] btn3 = mBtn2Time1.getText().toString().split(":");
                        bean.setParam8(btn3[0]);
                        bean.setParam9(btn3[1]);

                        String[] btn4 = mBtn2Time2.getText().toString().split(":");
                        bean.setParam10(btn4[0]);
                        bean.setParam11(btn4[1]);

                        if ((clickStr.equals(btn3Time1) && clickStr.equals(btn3Time2))) {
                            toast(R.string.m224选择设置值);
                            return;
                        }
                        if ((clickStr.equals(btn3Time1) || clickStr.equals(btn3Time2))) {
                            toast(R.string.m258请同时设置起始和结束时间);
                            return;
                        }
                        String[] btn5 = mBtn3Time1.getText().toString().split(":");
                        bean.setParam13(btn5[0]);
                        bean.setParam14(btn5[1]);

                        String[] btn6 = mBtn3Time2.getText().toString().split(":");
                        bean.setParam15(btn6[0]);
                        bean.setParam16(btn6[1]);


                    }
                    // The request is sent only after all three slots pass validation; any early
                    // return above skips it.
                    refresh();
                }
                break;
            case R.id.btnTime1:
                btnSetTime(mBtnTime1);
                break;
            case R.id.btnTime2:
                btnSetTime(mBtnTime2);
                break;

            case R.id.btn2Time1:
                btnSetTime(mBtn2Time1);

                break;
            case R.id.btn2Time2:
                btnSetTime(mBtn2Time2);
                break;

            case R.id.btn3Time1:
                btnSetTime(mBtn3Time1);
                break;
            case R.id.btn3Time2:
                btnSetTime(mBtn3Time2);
                break;


            // what=2 writes the chosen position into param3 as well as showing the label.
            case R.id.value5:
                setSpf5kCircleDialog(items[0], names[3], 2);
                break;

            // what 3 to 5 only change the button label; the 0/1 value is derived from that label
            // when finishing.
            case R.id.btnOn1:
                setSpf5kCircleDialog(items[0], getString(R.string.m224选择设置值), 3);

                break;
            case R.id.btnOn2:
                setSpf5kCircleDialog(items[0], getString(R.string.m224选择设置值), 4);

                break;
            case R.id.btnOn3:
                setSpf5kCircleDialog(items[0], getString(R.string.m224选择设置值), 5);

                break;
        }
    }

    /**
     * Types 3 and 4 need the two numeric fields. Type 2 skips them because initString hid those
     * rows, so param1 and param2 are later filled with slot-1 times.
     */
    private void spaFinish() {
        String value3 = mValue3.getText().toString();
        String value4 = mValue4.getText().toString();
        if (type == 3 || type == 4) {
            if (TextUtils.isEmpty(value3) || TextUtils.isEmpty(value4)) {
                toast(R.string.m224选择设置值);
                return;
            }
            bean.setParam1(value3);
            bean.setParam2(value4);
        }
        String btnTime1 = mBtnTime1.getText().toString();
        String btnTime2 = mBtnTime2.getText().toString();
        String btn2Time1 = mBtn2Time1.getText().toString();
        String btn2Time2 = mBtn2Time2.getText().toString();
        String btn3Time1 = mBtn3Time1.getText().toString();
        String btn3Time2 = mBtn3Time2.getText().toString();

        String disabledLabel = items[0][0];
        String switch1Label = String.valueOf(mBtnOn1.getText());
        String switch2Label = String.valueOf(mBtnOn2.getText());
        String switch3Label = String.valueOf(mBtnOn3.getText());

        int text_on1 = (disabledLabel.equals(switch1Label)) ? 0 : 1;
        int text_on2 = (disabledLabel.equals(switch2Label)) ? 0 : 1;
        int text_on3 = (disabledLabel.equals(switch3Label)) ? 0 : 1;

        // Type 2 layout, requestPos 4: per slot four time parts and one switch, 1-4 and 5, 6-9 and
        // 10, 11-14 and 15, with the same slot checks as onViewClicked.
        if (type == 2) {
            bean.setRequestPos(4);
            bean.setParam5(String.valueOf(text_on1));
            bean.setParam10(String.valueOf(text_on2));
            bean.setParam15(String.valueOf(text_on3));

            if ((clickStr.equals(btnTime1) && clickStr.equals(btnTime2))) {
                toast(R.string.m224选择设置值);
                return;
            }
            if ((clickStr.equals(btnTime1) || clickStr.equals(btnTime2))) {
                toast(R.string.m258请同时设置起始和结束时间);
                return;
            }
            String[] btn1 = mBtnTime1.getText().toString().split(":");
            bean.setParam1(btn1[0]);
            bean.setParam2(btn1[1]);
            String[] btn2 = mBtnTime2.getText().toString().split(":");
            bean.setParam3(btn2[0]);
            bean.setParam4(btn2[1]);

            if ((clickStr.equals(btn2Time1) && clickStr.equals(btn2Time2))) {
                toast(R.string.m224选择设置值);
                return;
            }
            if ((clickStr.equals(btn2Time1) || clickStr.equals(btn2Time2))) {
                toast(R.string.m258请同时设置起始和结束时间);
                return;
            }
            String[] btn3 = mBtn2Time1.getText().toString().split(":");
            bean.setParam6(btn3[0]);
            bean.setParam7(btn3[1]);
            String[] btn4 = mBtn2Time2.getText().toString().split(":");
            bean.setParam8(btn4[0]);
            bean.setParam9(btn4[1]);
            if ((clickStr.equals(btn3Time1) && clickStr.equals(btn3Time2))) {
                toast(R.string.m224选择设置值);
                return;
            }
            if ((clickStr.equals(btn3Time1) || clickStr.equals(btn3Time2))) {
                toast(R.string.m258请同时设置起始和结束时间);
                return;
            }
            String[] btn5 = mBtn3Time1.getText().toString().split(":");
            bean.setParam11(btn5[0]);
            bean.setParam12(btn5[1]);
            String[] btn6 = mBtn3Time2.getText().toString().split(":");
            bean.setParam13(btn6[0]);
            bean.setParam14(btn6[1]);

        } else if (type == 3 || type == 4) {
            bean.setRequestPos(1);

            bean.setParam7(String.valueOf(text_on1));
            bean.setParam12(String.valueOf(text_on2));
            bean.setParam17(String.valueOf(text_on3));

            if ((clickStr.equals(btnTime1) && clickStr.equals(btnTime2))) {
                toast(R.string.m224选择设置值);
                return;
            }
            if ((clickStr.equals(btnTime1) || clickStr.equals(btnTime2))) {
                toast(R.string.m258请同时设置起始和结束时间);
                return;
            }
            String[] btn1 = mBtnTime1.getText().toString().split(":");
            bean.setParam3(btn1[0]);
            bean.setParam4(btn1[1]);
            String[] btn2 = mBtnTime2.getText().toString().split(":");
            bean.setParam5(btn2[0]);
            bean.setParam6(btn2[1]);

            if ((clickStr.equals(btn2Time1) && clickStr.equals(btn2Time2))) {
                toast(R.string.m224选择设置值);
                return;
            }
            if ((clickStr.equals(btn2Time1) || clickStr.equals(btn2Time2))) {
                toast(R.string.m258请同时设置起始和结束时间);
                return;
            }
            String[] btn3 = mBtn2Time1.getText().toString().split(":");
            bean.setParam8(btn3[0]);
            bean.setParam9(btn3[1]);
            String[] btn4 = mBtn2Time2.getText().toString().split(":");
            bean.setParam10(btn4[0]);
            bean.setParam11(btn4[1]);

            if ((clickStr.equals(btn3Time1) && clickStr.equals(btn3Time2))) {
                toast(R.string.m224选择设置值);
                return;
            }
            if ((clickStr.equals(btn3Time1) || clickStr.equals(btn3Time2))) {
                toast(R.string.m258请同时设置起始和结束时间);
                return;
            }
            String[] btn5 = mBtn3Time1.getText().toString().split(":");
            bean.setParam13(btn5[0]);
            bean.setParam14(btn5[1]);

            String[] btn6 = mBtn3Time2.getText().toString().split(":");
            bean.setParam15(btn6[0]);
            bean.setParam16(btn6[1]);


        }

        // Reached only when every slot is complete; each failed check returns before this point.
        refreshSpaServer();
    }

    /**
     * The callback's own "type" parameter shadows the activity field. The reply's "msg" is parsed
     * as an integer code and posted to handlerSpaServer; a non-numeric msg throws, is caught and
     * shows no dialog.
     */
    private void refreshSpaServer() {
        MyControl.spaSet(this, bean, (type, result) -> {
            String msg = "";
            try {
                JSONObject jsonObject = new JSONObject(result);
                msg = jsonObject.getString("msg");
                int msgType = Integer.parseInt(msg);
                handlerSpaServer.sendEmptyMessage(msgType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * With mDeviceType 1, the integer code from "msg" is posted to the main-looper handler below.
     * With 2, the callback's type parameter (not the activity field) becomes message.what and the
     * raw msg string becomes obj.
     */
    private void refresh() {
        if (mDeviceType == 1) {
            MyControl.mixSet(this, bean, (type, result) -> {
                String msg = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = jsonObject.getString("msg");
                    int msgType = Integer.parseInt(msg);
                    handlerMixServer.sendEmptyMessage(msgType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else if (mDeviceType == 2) {
            OssUtils.mixSet(this, bean, (type, result) -> {
                String msg = " ";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = jsonObject.getString("msg");
                    Message message = Message.obtain();
                    message.what = type;
                    message.obj = msg;
                    // handleMessage is called directly rather than sent, so it runs on whatever
                    // thread invokes the callback, not through the Handler's queue.
                    handlerMixOssJK.handleMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }


    /**
     * Both are built during field initialisation with this activity; handlerSpaServer also
     * receives true.
     */
    private Handler handlerMixOssJK = new MixJKHandler(this);
    private Handler handlerSpaServer = new SpaServerHandler(this, true);

    /**
     * Bound to the main looper, so a code posted from a network callback is handled on the UI
     * thread. The code is mapped to a string resource, and any unlisted code uses the generic
     * "other" text.
     */
    private Handler handlerMixServer = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String tip = "";
            switch (msg.what) {
                case 200:
                    tip = getString(R.string.all_success);
                    break;
                case 501:
                    tip = getString(R.string.inverterset_set_no_server);
                    break;
                case 502:
                    tip = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case 503:
                    tip = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case 504:
                    tip = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case 505:
                    tip = getString(R.string.inverterset_set_no_online);
                    break;
                case 506:
                    tip = getString(R.string.storageset_no_type);
                    break;
                case 507:
                    tip = getString(R.string.inverterset_set_no_blank);
                    break;
                case 508:
                    tip = getString(R.string.storageset_no_value);
                    break;
                case 509:
                    tip = getString(R.string.storageset_no_time);
                    break;
                case 701:
                    tip = getString(R.string.m7);
                    break;
                default:
                    tip = getString(R.string.inverterset_set_other);
                    break;
            }
            // The dialog gets both the text and the raw code, for example 200 with the all_success
            // text.
            MyControl.circlerDialog(MixSetAcDisChargeActivity.this, tip, msg.what);

        }
    };

    /**
     * The picker opens on the current time in 24-hour mode and zero-pads both parts, for example 7
     * and 5 become "07:05", which matches the "HH:mm" form the finish code splits on ":".
     */
    public void btnSetTime(final TextView btnTime) {

        final Calendar c = Calendar.getInstance();
        new TimePickerDialog(mContext,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        String hour = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                        String mine = minute < 10 ? "0" + minute : minute + "";
                        btnTime.setText(hour + ":" + mine);
                    }

                }

                , c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true)
                .show();

    }

    /**
     * what picks the target: 2 sets value5 and param3, and 3 to 5 set the three switch buttons.
     * position indexes the passed items array, so it equals the 0/1 code. The negative button
     * closes the dialog without changes.
     */
    public void setSpf5kCircleDialog(final String[] items, String title, final int what) {
        new CircleDialog.Builder()
                .setTitle(title)
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                        switch (what) {
                            case 2:
                                bean.setParam3(position + "");
                                mValue5.setText(items[position]);
                                break;
                            case 3:
                                mBtnOn1.setText(items[position]);
                                break;
                            case 4:
                                mBtnOn2.setText(items[position]);
                                break;
                            case 5:
                                mBtnOn3.setText(items[position]);
                                break;
                        }

                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

}
