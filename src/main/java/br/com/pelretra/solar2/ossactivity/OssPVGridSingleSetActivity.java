package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.newset.NewSetRequest;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * One number of a grid setting (grid voltage / frequency limits, power percentages, charge
 * currents), sent as param1 on Save. Started with type (4 mix, 6 SPA3000, 7 TLX / TLX-H: the
 * request it goes through), paramId, sn, title, defaultJson (the current values, of which this one
 * is shown) and, for TLX, deviceType.
 */
public class OssPVGridSingleSetActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.etValue)
    EditText mEtValue;

    private String sn, paramId;
    /** The device type (MyUtils.getKeyByDeviceType) of the request: 4 mix, 7 SPA3000, 19/20 TLX. */
    private int deviceType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_pvgrid_single_set);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        switch (intent.getIntExtra("type", -1)) {
            case 4:
                deviceType = 4;
                break;
            case 6:
                deviceType = 7;
                break;
            case 7:
                deviceType = intent.getIntExtra("deviceType", 20);
                break;
        }
        mTvTitle.setText(R.string.action_settings);
        mTvRight.setText(R.string.m182保存);
        mTvTitle2.setText(intent.getStringExtra("title"));
        mEtValue.setText(NewSetRequest.currentValue(intent.getStringExtra("defaultJson"), deviceType, paramId));
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                if (isEmpty(mEtValue)) {
                    return;
                }
                MixSetBean bean = new MixSetBean();
                bean.setSerialNum(sn);
                bean.setType(paramId);
                bean.setParam1(mEtValue.getText().toString().trim());
                NewSetRequest.send(this, deviceType, bean);
                break;
        }
    }
}
