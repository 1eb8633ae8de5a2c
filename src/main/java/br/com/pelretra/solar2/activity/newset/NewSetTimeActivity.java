/*
 * Edits a setting made of a date and a time, sends it to the server and reads the stored value
 * back. A sticky NewSetJumpBean, delivered when the activity registers, sets the title and through
 * setDefaultValue preloads both fields from the bean's default JSON. The date is kept twice:
 * timeValue holds the server form for sending, and the first field shows dd-MM-yyyy, converted by
 * setTime. OK joins timeValue with the time field into param1, asks for confirmation, and
 * dispatches on device type to a MyControl call whose result goes to that device family's handler.
 * The right title button reads the value through MyUtils.newSetReadRegist.
 */
package br.com.pelretra.solar2.activity.newset;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.bean.v2.NewSetReadBean;
import br.com.pelretra.solar2.bean.v2.NewSetReadValueBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.handler.InverterServerHandler;
import br.com.pelretra.solar2.handler.MaxServerHandler;
import br.com.pelretra.solar2.handler.MixServerHandler;
import br.com.pelretra.solar2.handler.SpaServerHandler;
import br.com.pelretra.solar2.handler.StorageServerHandler;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewSetTimeActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvTitle1)
    TextView        mTvTitle1;
    @BindView(R.id.tvNoteTitle1)
    TextView        mTvNoteTitle1;
    @BindView(R.id.tvContent1)
    TextView        mTvContent1;
    @BindView(R.id.tvReadContent1)
    TextView        mTvReadContent1;
    @BindView(R.id.tvTitle2)
    TextView        mTvTitle2;
    @BindView(R.id.tvNoteTitle2)
    TextView        mTvNoteTitle2;
    @BindView(R.id.tvContent2)
    TextView        mTvContent2;
    @BindView(R.id.tvReadContent2)
    TextView        mTvReadContent2;
    private NewSetJumpBean mBean;
    // date part in the server's yyyy-MM-dd form
    private String timeValue;
    /**
     * sourceFormat parses the server form and targetFormat renders the display form. setTime and
     * readRegist always use them as a pair.
     */
    private SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    /**
     * The Mix and Spa handlers receive a number parsed from the reply's msg field. The others
     * receive the callback code directly.
     */
    private Handler handlerInvServer   = new InverterServerHandler(this, true);
    private Handler handlerMaxServer   = new MaxServerHandler(this);
    private Handler handlerStorageServer = new StorageServerHandler(this);
    private Handler handlerMixServer = new MixServerHandler(this, true);
    private Handler handlerSpaServer = new SpaServerHandler(this, true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_time);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(NewSetJumpBean bean) {
        // mBean must be assigned before setDefaultValue, which reads it.
        mBean = bean;
        mTvTitle.setText(bean.getTitle());
        setDefaultValue();
    }

    /**
     * Expects defaultJson shaped as {result:1, obj:{deviceKey:{id:"date time"}}}, where deviceKey
     * comes from MyUtils.getKeyByDeviceType and id is the bean's id. The date half becomes
     * timeValue and the displayed date. The time half goes into the second field unchanged.
     */
    private void setDefaultValue(){
        String defaultJson = mBean.getDefaultJson();
        if(!TextUtils.isEmpty(defaultJson)){
            try {
                JSONObject jsonResult = new JSONObject(defaultJson);
                // A result other than 1 leaves both fields empty, so the user must pick both
                // before OK does anything.
                if (jsonResult.getInt("result") == 1) {
                    JSONObject objParams = jsonResult.getJSONObject("obj");
                    if(objParams!=null){
                        JSONObject objChild=objParams.getJSONObject(MyUtils.getKeyByDeviceType(mBean.getDeviceType()));
                        String timeStr=objChild.getString(mBean.getId());
                        if(!TextUtils.isEmpty(timeStr)){
                            // A value without a space makes s[1] throw. The catch below then
                            // leaves the time field unset, while timeValue and the date field have
                            // already been set.
                            String[]s=timeStr.split(" ");
                            timeValue=s[0];
                            setTime(mTvContent1,timeValue);
                            mTvContent2.setText(s[1]);
                        }
                    }
                }
            }catch (Exception e){
                // Missing keys or malformed JSON are logged, and the fields keep whatever was set
                // before the failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows value reformatted from yyyy-MM-dd to dd-MM-yyyy. When MyUtils.getParseDate returns an
     * empty result, the field keeps its old text.
     */
    private void setTime(TextView mTextView,String value){
        String s = MyUtils.getParseDate(sourceFormat, value, targetFormat);
        if (!TextUtils.isEmpty(s)) {
            mTextView.setText(s);
        }
    }

    @OnClick({R.id.btnOK, R.id.ivLeft, R.id.tvContent1,R.id.tvContent2,R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Both the date and the time must be filled before anything is sent.
                if (mBean == null || isEmpty(mTvContent1,mTvContent2)) {
                    return;
                }
                // param1 uses the server date form and msg uses the displayed form. The
                // confirmation text shows what the user sees, while the server receives timeValue
                // followed by the time text.
                String param1=String.format("%s %s",timeValue,mTvContent2.getText().toString().trim());
                String msg=String.format("%s %s",mTvContent1.getText().toString(),mTvContent2.getText().toString().trim());
                MixSetBean bean = new MixSetBean();
                bean.setSerialNum(mBean.getDeviceSn());
                bean.setType(mBean.getId());
                bean.setParam1(param1);
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setTitle(getString(R.string.警告))
                        .setText(mBean.getTitle() + ":" + msg)
                        .setPositive(getString(R.string.all_ok), v -> {
                            // Only serverType 0 sends. Device types outside the listed cases do
                            // nothing on confirm.
                            if (mBean.getServerType() == 0) {
                                switch (mBean.getDeviceType()) {
                                    case 0:
                                        serverInvSet(bean);
                                        break;
                                    case 1:
                                    case 2:
                                        serverStorage3kSet(bean);
                                        break;
                                    case 7:
                                        spa3kSetServerNew(bean);
                                        break;
                                    case 3:
                                        serverStorageSPF5kSetTime(bean);
                                        break;
                                    case 5:
                                        serverMaxSet(bean);
                                        break;
                                    case 4:
                                        serverMixSet(bean);
                                        break;
                                    case 19:
                                    case 20:
                                        serverTlx(bean);
                                        break;
                                }
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                Mydialog.Show(this);
                readRegist(true);
                break;
            case R.id.tvContent1:
                // The picker opens on today's date, not on the value already shown.
                final Calendar instance = Calendar.getInstance();
                new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
                    // DatePicker months are zero-based, hence month+1, and Locale.US keeps ASCII
                    // digits. For month index 0 and day 7 the result ends in "-01-07".
                    timeValue=String.format(Locale.US,"%d-%02d-%02d",year,month+1,dayOfMonth);
                    setTime(mTvContent1,timeValue);
                }, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH))
                        .show();
                break;
            case R.id.tvContent2:
                final Calendar instance1 = Calendar.getInstance();
                // Seconds are always 00, so hour 9 and minute 5 give "09:05:00". The last argument
                // selects a 24-hour picker.
                new TimePickerDialog(this, (view1, hourOfDay, minute) ->
                        mTvContent2.setText(String.format(Locale.US,"%02d:%02d:00",hourOfDay,minute)),
                        instance1.get(Calendar.HOUR_OF_DAY), instance1.get(Calendar.MINUTE),true)
                        .show();
                break;
        }
    }

    private void init() {    }
    /**
     * Requests the stored value for this parameter and, on code 1, shows it under the two fields
     * in the same display forms the inputs use. isNeedTs adds a progress dialog and a success
     * toast. Any other code leaves the labels unchanged.
     */
    private void readRegist(boolean isNeedTs) {
        if (mBean == null) {
            return;
        }
        NewSetReadBean bean = new NewSetReadBean();
        bean.setSerialNum(mBean.getDeviceSn());
        bean.setParamId(mBean.getId());
        bean.setDevictTypeStr(String.valueOf(MyUtils.getDeviceTypeStrByItemType(mBean.getDeviceType())));
        if (isNeedTs) {
            Mydialog.Show(NewSetTimeActivity.this);
        }
        MyUtils.newSetReadRegist(NewSetTimeActivity.this, bean, (code, message) -> {
            if (code == 1) {
                try {
                    if (isNeedTs) {
                        toast(R.string.all_success);
                    }
                    Gson gson = new Gson();
                    NewSetReadValueBean registerReadValueBean1 = gson.fromJson(message, NewSetReadValueBean.class);
                    String dateStr=registerReadValueBean1.getMsg().getParam1();
                    if(!TextUtils.isEmpty(dateStr)){
                        // A value containing a space is split into date and time, and each is
                        // shown under its own field. Without a space, the whole value is treated
                        // as a date.
                        if(dateStr.contains(" ")){
                            String[] strings = dateStr.split(" ");
                            if(!TextUtils.isEmpty(strings[0])){
                                String s = MyUtils.getParseDate(sourceFormat, strings[0], targetFormat);
                                // An unparseable date shows as empty brackets rather than as the
                                // raw server text.
                                s = TextUtils.isEmpty(s) ? "" : s;
                                mTvReadContent1.setText(String.format("%s[%s]", getString(R.string.m369读取值), s));
                            }
                            if(!TextUtils.isEmpty(strings[1])){
                                mTvReadContent2.setText(String.format("%s[%s]", getString(R.string.m369读取值), strings[1]));
                            }
                        }else{
                            String s = MyUtils.getParseDate(sourceFormat, dateStr, targetFormat);
                            s = TextUtils.isEmpty(s) ? "" : s;
                            mTvReadContent1.setText(String.format("%s[%s]", getString(R.string.m369读取值), s));
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are logged, and the read-value labels keep their previous text.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Sends the bean and forwards only the callback code to the inverter handler.
     */
    private void serverInvSet(MixSetBean bean) {
        MyControl.invSetServerNew(this, bean, (code, message) -> {
            this.handlerInvServer.sendEmptyMessage(code);
        });
    }

    private void serverMaxSet(MixSetBean bean) {
        MyControl.invSetMaxServer(this, bean, (code, message) -> {
            this.handlerMaxServer.sendEmptyMessage(code);
        });
    }
    private void serverStorage3kSet(MixSetBean bean) {
        MyControl.storageSetServerNew(this, bean, (code, message) -> {
            this.handlerStorageServer.sendEmptyMessage(code);
        });
    }
    /**
     * Unlike the code-based calls, this one takes its result from the reply's msg field, parsed as
     * an integer. A missing or non-numeric msg is logged, and no message reaches the handler.
     */
    private void serverMixSet(MixSetBean bean) {
        MyControl.mixSet(this, bean, (code, message) -> {
            try {
                JSONObject jsonResult = new JSONObject(message);
                int result = Integer.parseInt(jsonResult.getString("msg"));
                handlerMixServer.sendEmptyMessage(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    private void serverStorageSPF5kSetTime(MixSetBean bean) {
        MyControl.spf5kSetServerNew(this, bean, (code, message) -> {
            this.handlerStorageServer.sendEmptyMessage(code);
        });
    }
    /**
     * Same msg-field handling as serverMixSet, routed to handlerSpaServer.
     */
    private void spa3kSetServerNew(MixSetBean bean) {
        MyControl.spaSet(this, bean, (code, message) -> {
            try {
                JSONObject jsonResult = new JSONObject(message);
                int result = Integer.parseInt(jsonResult.getString("msg"));
                handlerSpaServer.sendEmptyMessage(result);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }
    private void serverTlx(MixSetBean bean) {
        MyControl.tlxSetServer(this, bean, (code, message) -> {
        });
    }
}
