/*
 * Screen for one three-way setting (off or one of two enabled options) plus a numeric value with a
 * unit. On start it builds the option and unit labels, then reads the serial number, parameter id,
 * title and device type from the launching Intent. If a saved-settings JSON came with the Intent,
 * it preselects the stored option and value. Taps on the option and unit labels open choice
 * dialogs that update mPosition and nowUnitPos. The save button sends serial number, parameter id,
 * option, value and unit index to the server through MyControl.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.ossv3.TlxSetDataBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.CircleDialogUtils;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.Arrays;

import org.json.JSONObject;

public class BackFlowActivity extends DemoBase {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.etParam2)
    EditText mEtParam2;
    @BindView(R.id.tvParam1)
    TextView mTvParam1;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvUnit)
    TextView mTvUnit;
    @BindView(R.id.groupParam2)
    View mGroupParam2;
    @BindView(R.id.vContainer)
    View mVContainer;
    private String sn;
    /**
     * When non-empty it must have result 1 and an obj holding a section keyed by device type;
     * otherwise the screen keeps its defaults.
     */
    private String defaultJson;

    private String[] items;
    /**
     * Option sent as param1: 0 for off, 1 for the first enabled option, 3 for the second;
     * selectItem never leaves it at 2.
     */
    private int mPosition;
    private int type = 1;//1表示设置
    private String paramId;
    private String title;
    /**
     * -1 when the Intent lacks it; passed to MyUtils.getKeyByDeviceType to pick the JSON section.
     */
    private int deviceType = -1;
    private String[] mUnits;
    /**
     * Index into mUnits sent as param3; starts at 1 and becomes 0 when a non-zero stored value is
     * loaded.
     */
    private int nowUnitPos = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_flow);
        ButterKnife.bind(this);
        // initString must run first, because selectItem and setUnit, called from initIntent, index
        // into the items and mUnits arrays it builds.
        initString();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        title = intent.getStringExtra("title");
        defaultJson = intent.getStringExtra("defaultJson");
        mTvTitle2.setText(title);
        deviceType = intent.getIntExtra("deviceType", -1);
        // Bad JSON or a missing key throws and is printed and swallowed, and a result other than 1
        // is skipped; either way the screen stays on off with an empty value.
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject jsonObject = new JSONObject(defaultJson);
                int result = jsonObject.getInt("result");
                if (result == 1) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    if(obj != null){
                        String jsonString = obj.getJSONObject(MyUtils.getKeyByDeviceType(deviceType)).toString();
                        TlxSetDataBean setDataBean = new Gson().fromJson(jsonString, TlxSetDataBean.class);
                        int exportLimit = setDataBean.getExportLimit();
                        String exportLimitPowerRateStr=  setDataBean.getExportLimitPowerRateStr();
                        // Type 1 maps stored value 2 to mode 1, while 3 stays 3. The label follows
                        // the mode, so 2 shows the meter item and 3 shows the CT item.
                        selectItem(exportLimit,1);
                        // Only an enabled option restores the stored value, and it then shows unit
                        // 0, the percentage label.
                        if(exportLimit != 0){
                            mEtParam2.setText(exportLimitPowerRateStr);
                            setUnit(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initString() {
        mTvTitle.setText(R.string.action_settings);
        mTvRight.setText(R.string.m182保存);
        items = new String[]{
                getString(R.string.m关闭),
                getString(R.string.m使能电表1),
                getString(R.string.m使能CT)};
        mUnits = new String[]{
                getString(R.string.m306功率百分比)+"(%)",
                getString(R.string.all_power_w)};
        // Starts on the off label with the value group hidden, since mPosition is still 0.
        mTvParam1.setText(items[0]);
        setVisibleEtParam(mPosition);
    }

    /**
     * 0 hides the value group; any other value, 1 or 3 included, shows it.
     */
    private void setVisibleEtParam(int position) {
        if(position == 0){
            MyUtils.hideAllView(View.GONE,mGroupParam2);
        }else {
            MyUtils.showAllView(mGroupParam2);
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvParam1, R.id.tvRight, R.id.vUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvParam1:
                CircleDialogUtils.showCommentItemDialog(this,
                        getString(R.string.m225请选择),
                        Arrays.asList(items), Gravity.CENTER,
                        new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                selectItem(position, 2);
                                return true;
                            }
                        });
                break;
            case R.id.vUnit:
                CircleDialogUtils.showCommentItemDialog(this,
                        getString(R.string.m225请选择),
                        Arrays.asList(mUnits), Gravity.CENTER,
                        new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                setUnit(position);
                                return true;
                            }
                        });
                break;
            case R.id.tvRight:
                // Saving happens only when launched with type 1, the default; for any other type a
                // tap on save does nothing.
                if(type == 1){
                    setServerTlx();
                }
                break;
        }
    }

    /**
     * position must be 0 or 1, the two entries of mUnits; it sets both the unit label and the
     * index that param3 will send.
     */
    public void setUnit(int position) {
        nowUnitPos = position;
        mTvUnit.setText(mUnits[position]);
    }

    /**
     * The type parameter shadows the field and tells where the choice came from: 1 for a stored
     * value, 2 for a dialog pick. For dialog picks, list index 2 becomes 3, so the second enabled
     * option is saved as 3 whichever way it was chosen.
     */
    private void selectItem(int position, int type) {
        if(type == 1){
            mPosition = position;
            if(mPosition == 2){
                mPosition = 1;
            }
        }else if(type ==2){
            mPosition = position;
            if(mPosition ==2){
                mPosition = 3;
            }
        }

        // Choosing off empties the value, so a later save sends an empty param2.
        if(mPosition == 0){
            mEtParam2.setText("");
        }

        // Values above 2 show the last label, so 3 (or any larger stored value) shows items[2].
        mTvParam1.setText(items[mPosition > 2 ? 2 : mPosition]);
        setVisibleEtParam(mPosition);
    }

    /**
     * 设置后台
     */
    private void setServerTlx() {
        // An enabled option with an empty value stops the save; off may be saved with an empty
        // value.
        if(mPosition>0&&isEmpty(mEtParam2))return;
        MixSetBean mixSetBean = new MixSetBean();
        mixSetBean.setSerialNum(sn);
        mixSetBean.setType(this.paramId);
        // Example: second option picked, 50 typed, percentage unit chosen gives param1 "3", param2
        // "50" and param3 "0".
        mixSetBean.setParam1(String.valueOf(mPosition));
        mixSetBean.setParam2(String.valueOf(mEtParam2.getText()));
        mixSetBean.setParam3(String.valueOf(nowUnitPos));
        MyControl.tlxSetServer(this, mixSetBean,null);
    }
}
