/*
 * Loads and submits an active-power rate value and a memory-state switch for one device. onCreate
 * binds the views, sets the header texts, then initIntent reads the extras. When a defaultJson
 * string reports result 1, it fills the rate field and the switch from the obj section keyed by
 * device type. Tapping the right header text with type 1 sends the serial number, paramId, the
 * rate text and "1" or "0" for the switch through MyControl.tlxSetServer, and the left control
 * closes the screen.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.ossv3.TlxSetDataBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import org.json.JSONObject;

public class PVRateMemoryActivity extends DemoBase {

    @BindView(R.id.swTurn)
    Switch mSwTurn;
    @BindView(R.id.tvParam1)
    TextView mTvParam1;
    @BindView(R.id.etParam2)
    EditText mEtParam2;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;

    /**
     * Defaults to 1 and is reread from the intent; only the value 1 makes the save action do
     * anything.
     */
    private int type = 1;
    private String title;
    private String sn;
    private String paramId;
    private String defaultJson;
    /**
     * -1 is the fallback when no deviceType extra is given; the value selects the key inside obj
     * through MyUtils.getKeyByDeviceType.
     */
    private int deviceType = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pvrate_memory);
        // Binding must come before initString and initIntent, since both write to the bound view
        // fields.
        ButterKnife.bind(this);
        initString();
        initIntent();
    }

    private void initIntent() {
        Intent mIntent = getIntent();
        type = mIntent.getIntExtra("type", 1);
        sn = mIntent.getStringExtra("sn");
        paramId = mIntent.getStringExtra("paramId");
        title = mIntent.getStringExtra("title");
        defaultJson = mIntent.getStringExtra("defaultJson");
        deviceType = mIntent.getIntExtra("deviceType",-1);
        mTvTitle2.setText(title);
        //判空
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject object = new JSONObject(defaultJson);
                //判断接口是否请求错误
                if (object.getInt("result") == 1) {
                    JSONObject jsonObject = object.getJSONObject("obj");
                    if (jsonObject != null) {
                        // For {"result":1,"obj":{key:{...}}}, the inner object under the device
                        // key is turned back into a string so Gson can map it.
                        String s = jsonObject.getJSONObject(MyUtils.getKeyByDeviceType(deviceType)).toString();
                        //解析各种参数
                        TlxSetDataBean bean = new Gson().fromJson(s, TlxSetDataBean.class);

                        String activeRate = bean.getActiveRate();

                        mEtParam2.setText(activeRate);
                        // Only a state of 0 unchecks the switch; any other value leaves it in its
                        // layout state.
                        if(bean.getPvPfCmdMemoryState() == 0){
                            mSwTurn.setChecked(false);
                        }
                    }
                }
            } catch (Exception e) {
                // A missing key or malformed JSON is only printed, so the screen still opens with
                // default fields.
                e.printStackTrace();
            }
        }
    }

    private void initString() {
        mTvTitle.setText(R.string.action_settings);
        mTvRight.setText(R.string.m182保存);
    }


    @OnClick({2131297284, 2131299252, 2131299169})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                if(type == 1){
                    setServerTlx();
                }
                break;
        }
    }

    /***
     * 提交有功功率比例及记忆状态设置
     */
    private void setServerTlx() {
        if (isEmpty(mEtParam2)) return;
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        // The rate is sent as the raw field text, with no numeric check here.
        bean.setParam1(String.valueOf(mEtParam2.getText()));
        //记忆状态开关
        bean.setParam2(mSwTurn.isChecked() ? "1":"0");

        MyControl.tlxSetServer(PVRateMemoryActivity.this, bean, null);
    }

}
