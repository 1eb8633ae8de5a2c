/*
 * Lets the user enter a reactive power rate, pick capacitive or inductive, and send both to the
 * server through MyControl.tlxSetServer. onCreate reads the launch extras and pre-fills the rate
 * from defaultJson. The mode picker stores its choice in mPos. Save builds a MixSetBean from sn,
 * paramId, the trimmed rate and the matching entry of mValues. It only sends when type is 1 and
 * both the rate and a mode are set.
 */
package br.com.pelretra.solar2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.newset.NewSetRequest;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;

/**
 * The reactive power rate of a TLX / TLX-H: a percentage and whether it is capacitive ("over") or
 * inductive ("under"), sent as param1 and param2. Started with type (1: Save sends), paramId, sn,
 * title, deviceType and defaultJson (the current values, of which the rate is shown).
 */
public class NewPVRateActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.etParam1)
    EditText mEtParam1;
    @BindView(R.id.tvParam2)
    TextView mTvParam2;

    private int type = 1;
    private String sn, paramId;
    private String[] mItems;
    /**
     * Wire values for param2, in the same order as mItems: position 0 (the capacitive label) sends
     * "over" and position 1 (the inductive label) sends "under".
     */
    private final String[] mValues = {"over", "under"};
    /**
     * Picker position of the chosen mode; it stays -1 until the user picks, and setServerTlx
     * refuses to send while it is -1.
     */
    private int mPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pvrate);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.action_settings);
        mTvRight.setText(R.string.m182保存);
        // Built here rather than where the field is declared, because getString needs the created
        // activity.
        mItems = new String[]{getString(R.string.m256容性), getString(R.string.m259感性)};
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        mTvTitle2.setText(intent.getStringExtra("title"));
        // Only the rate is pre-filled; the mode starts unchosen even when defaultJson holds one,
        // so the user must pick it before saving.
        mEtParam1.setText(NewSetRequest.currentValue(intent.getStringExtra("defaultJson"),
                intent.getIntExtra("deviceType", -1), paramId));
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.tvParam2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvParam2:
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setTitle(getString(R.string.m225请选择))
                        .setItems(mItems, (parent, v, position, id) -> {
                            // The same position indexes mItems and mValues, so the label shown and
                            // the value later sent stay in step.
                            mPos = position;
                            mTvParam2.setText(mItems[position]);
                            return true;
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.tvRight:
                // With any other type the Save button does nothing.
                if (type == 1) {
                    setServerTlx();
                }
                break;
        }
    }

    private void setServerTlx() {
        // isEmpty has already shown the blank-field toast, so this only returns; the rate is
        // checked before the mode, so an empty rate is reported first.
        if (isEmpty(mEtParam1)) {
            return;
        }
        if (mPos == -1) {
            toast(R.string.m257请选择设置值);
            return;
        }
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        // The rate is sent as typed after trimming, with no number or range check here.
        bean.setParam1(mEtParam1.getText().toString().trim());
        bean.setParam2(mValues[mPos]);
        MyControl.tlxSetServer(this, bean, null);
    }
}
