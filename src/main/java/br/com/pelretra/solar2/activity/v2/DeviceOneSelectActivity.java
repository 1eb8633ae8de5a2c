/*
 * Presents one device parameter as a single choice, preselects its current value, and submits the
 * chosen value to a server call picked by device type. The launching intent supplies the title,
 * serial number, parameter ID, device and type codes, the choice labels and an optional JSON
 * snapshot of current settings; initIntent maps the stored value to mPos, an index into those
 * labels. btnSelect opens a list dialog that updates mPos, and btnFinish turns mPos into the
 * string param1 according to type, asks for confirmation, then sends serial number, parameter ID
 * and param1 through the Mix, Mix OSS, SPA3000 or TLX call. Replies from the Mix, Mix OSS and
 * SPA3000 calls are forwarded to the matching handler as message codes.
 */
package br.com.pelretra.solar2.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.handler.MixJKHandler;
import br.com.pelretra.solar2.handler.MixServerHandler;
import br.com.pelretra.solar2.handler.SpaServerHandler;
import br.com.pelretra.solar2.listener.OnHandlerListener;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import org.json.JSONObject;

/**
 * 功能：设备的单个选择
 */
public class DeviceOneSelectActivity extends DemoBase {

    @BindView(R.id.tvLine)
    TextView mTvLine;
    @BindView(R.id.btnSelect)
    Button mBtnSelect;
    @BindView(R.id.btnFinish)
    Button mBtnFinish;
    @BindView(R.id.headerView)
    View headerView;
    private String mTitle, defaultJson, sn, paramId, param1;
    private String[] mItems;
    /**
     * mPos stays -1 until a value is found or picked, and btnFinish refuses to submit while it is
     * -1; deviceType and type choose the preselection rules, the param1 encoding and the submit
     * call.
     */
    private int deviceType = -1, type = -1, mPos = -1;
    private String[][] paramValue, notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_one_select);
        ButterKnife.bind(this);
        initString();
        // initIntent sets mTitle, which initHeaderView then uses as the header title.
        initIntent();
        initHeaderView();
    }

    private void initString() {
        // Row 0 holds the two codes written for types 0 and 102, row 1 those for type 100, and row
        // 2 the three codes for deviceType 20 with type 105, so list position 2 there sends "3".
        paramValue = new String[][]{{"0000", "0101"}, {"0000", "0101"}, {"0", "1", "3"}};
        notes = new String[][]{{getString(R.string.是否确定开启逆变器), getString(R.string.是否确定关闭逆变器)}, {"是否确定开启", "是否确定关闭"}};
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            defaultJson = intent.getStringExtra("defaultJson");
            sn = intent.getStringExtra("sn");
            paramId = intent.getStringExtra("paramId");
            deviceType = intent.getIntExtra("deviceType", -1);
            type = intent.getIntExtra("type", -1);
            mItems = intent.getStringArrayExtra("items");
        }
        // Expected shape is result 1 with obj holding an object keyed by
        // MyUtils.getKeyByDeviceType(deviceType), which holds the current value under paramId. A
        // missing key, or a non-numeric value in the generic branch, throws and lands in the catch
        // below, leaving mPos at -1 and the button label unchanged.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                int result = jsonObject.getInt("result");
                if (result == 1 && jsonObject.getJSONObject("obj") != null) {
                    JSONObject jsonObjectObj = jsonObject.getJSONObject("obj");
                    JSONObject jsonObject0 = jsonObjectObj.getJSONObject(MyUtils.getKeyByDeviceType(deviceType));
                    String string = jsonObject0.getString(paramId);
                    if (!TextUtils.isEmpty(string)) {
                        // TLX type 105 stores "0", "1" or "3", mapped to positions 0, 1 and 2, the
                        // reverse of paramValue[2]; any other string leaves mPos at -1.
                        if (deviceType == 20 && type == 105) {
                            switch (string) {
                                case "0":
                                    mPos = 0;
                                    break;
                                case "1":
                                    mPos = 1;
                                    break;
                                case "3":
                                    mPos = 2;
                                    break;
                            }
                        } else {
                            // Types 0 and 102 accept either the four-digit form or the single
                            // digit, so "0101" and "1" both select position 1.
                            if (type == 0 || type == 102) {
                                if ("0000".equals(string) || "0".equals(string)) {
                                    mPos = 0;
                                } else if ("0101".equals(string) || "1".equals(string)) {
                                    mPos = 1;
                                }
                            } else {
                                // For other types the stored number is the list index itself,
                                // accepted only when it falls inside mItems.
                                int pos = Integer.parseInt(string);
                                if (pos >= 0 && mItems != null && pos < mItems.length) {
                                    mPos = pos;
                                }
                            }
                        }
                        // Guards the label update, since mItems may be absent or shorter than the
                        // matched position.
                        if (mPos != -1 && mItems != null && mItems.length > mPos) {
                            mBtnSelect.setText(mItems[mPos]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When the intent has no title, String.format renders the null as "null:".
        mTvLine.setText(String.format("%s:", mTitle));
    }

    private void initHeaderView() {
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, mTitle);
    }

    @OnClick({R.id.btnSelect, R.id.btnFinish})
    public void onViewClicked(View view) {
        // Label for the negative button shared by every dialog opened below.
        String left = getString(R.string.all_no);
        switch (view.getId()) {
            case R.id.btnSelect:

                CircleDialog.Builder dialog = new CircleDialog.Builder();
                dialog.configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.MyDialogStyle;
                    }
                });
                dialog.setTitle(mTitle);
                dialog.setGravity(Gravity.CENTER);
                dialog.setWidth(0.7f);
                dialog.setItems(mItems, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        // Picking an item only updates mPos and the label; nothing is sent until
                        // btnFinish is pressed.
                        mPos = pos;
                        mBtnSelect.setText(mItems[pos]);
                        return true;
                    }
                });
                dialog.setNegative(left, null).show(getSupportFragmentManager());
                break;
            case R.id.btnFinish:
                if (mPos == -1) toast(R.string.m257请选择设置值);
                else {
                    // Converts mPos to the value sent: types 0 and 102 use paramValue[0], e.g.
                    // position 1 gives "0101"; type 100 uses row 1; every other type, including
                    // 101, 103 and 105, sends the position as a decimal string.
                    switch (type) {
                        case 0:
                            param1 = paramValue[type][mPos];
                            break;
                        case 100:
                            param1 = paramValue[1][mPos];
                            break;
                        case 101:
                            param1 = String.valueOf(mPos);
                            break;
                        case 102:
                            param1 = paramValue[0][mPos];
                            break;
                        case 103:
                        case 105:
                        default:
                            param1 = String.valueOf(mPos);
                            break;
                    }
                    // Each supported device type shows a confirmation reading "title:choice"
                    // before sending; device types other than 4, 7 and 20 submit nothing.
                    switch (deviceType) {
                        case 4:
                            new CircleDialog.Builder()
                                    .setWidth(0.7f)
                                    .setTitle(getString(R.string.警告))
                                    .setText(String.format("%s:%s", mTitle, mItems[mPos]))
                                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Mix devices send types 100 and 101 through the OSS
                                            // call and every other type through the regular Mix
                                            // server call.
                                            switch (type) {
                                                case 100:
                                                case 101:
                                                    setMixOssJk();
                                                    break;
                                                default:
                                                    setMixServer();
                                            }
                                        }
                                    })
                                    .setNegative(left, null)
                                    .show(getSupportFragmentManager());
                            break;
                        case 7:
                            new CircleDialog.Builder()
                                    .setWidth(0.7f)
                                    .setTitle(getString(R.string.警告))
                                    .setText(String.format("%s:%s", mTitle, mItems[mPos]))
                                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Both branches call setSPA3000Server, so every type
                                            // takes the same path for device type 7.
                                            switch (type) {
                                                case 102:
                                                    setSPA3000Server();
                                                    break;
                                                default:
                                                    setSPA3000Server();
                                            }
                                        }
                                    })
                                    .setNegative(left, null)
                                    .show(getSupportFragmentManager());
                            break;
                        case 20:
                            new CircleDialog.Builder()
                                    .setWidth(0.7f)
                                    .setTitle(getString(R.string.警告))
                                    .setText(String.format("%s:%s", mTitle, mItems[mPos]))
                                    .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (type) {
                                                case 103:
                                                    setTlxServer();
                                                    break;
                                                case 105:
                                                    // Type 105 re-encodes param1 from paramValue[2]
                                                    // before falling through, e.g. position 2 sends "3"
                                                    // instead of "2"; other types keep the value
                                                    // computed before the dialog.
                                                    param1 = paramValue[2][mPos];
                                                    // fall through
                                                default:
                                                    setTlxServer();
                                                    break;
                                            }
                                        }
                                    })
                                    .setNegative(left, null)
                                    .show(getSupportFragmentManager());
                            break;
                    }
                }
                break;
        }
    }

    /**
     * spa3000服务器设置
     */
    private void setSPA3000Server() {
        // The request carries the serial number, the parameter ID in the type field, and param1.
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(param1);
        MyControl.spaSet(DeviceOneSelectActivity.this, bean, new OnHandlerListener() {
            @Override
            public void handlerDeal(int resultCode, String data) {
                try {
                    // The reply's msg field is parsed as an integer and posted as the message code
                    // to handlerSpaServer; a missing or non-numeric msg is only printed, and
                    // nothing is posted.
                    JSONObject jsonObject = new JSONObject(data);
                    String msgStatus = jsonObject.getString("msg");
                    int statusCode = Integer.parseInt(msgStatus);
                    handlerSpaServer.sendEmptyMessage(statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handlers are created as fields with the activity, so they exist before any reply callback
     * can post to them.
     */
    private Handler handlerMixServer = new MixServerHandler(this, true);

    /**
     * 有服务器的Mix设置
     */
    private void setMixServer() {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(param1);
        MyControl.mixSet(DeviceOneSelectActivity.this, bean, new OnHandlerListener() {
            @Override
            public void handlerDeal(int resultCode, String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String msgStatus = jsonObject.getString("msg");
                    int statusCode = Integer.parseInt(msgStatus);
                    handlerMixServer.sendEmptyMessage(statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler handlerSpaServer = new SpaServerHandler(this, true);

    /**
     * 处理tlx
     */
    private void setTlxServer() {
        MixSetBean setBean = new MixSetBean();
        setBean.setSerialNum(sn);
        setBean.setType(paramId);
        setBean.setParam1(param1);
        // The reply callback ignores its arguments, so this screen takes no action on the TLX
        // response.
        MyControl.tlxSetServer(this, setBean, (what, data) -> {
        });
    }

    private Handler handlerMixOssJK = new MixJKHandler(this);

    /**
     * 处理oss的接口
     */
    private void setMixOssJk() {
        //设置请求参数
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        bean.setParam1(param1);
        // Unlike the other calls, the message carries the callback's what as its code and the msg
        // string as obj. handleMessage is invoked directly, so the handler runs immediately on the
        // callback's thread instead of being queued.
        OssUtils.mixSet(this, bean, (what, data) -> {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String msgStatus = jsonObject.getString("msg");
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = msgStatus;
                handlerMixOssJK.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
