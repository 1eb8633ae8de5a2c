/*
 * Waits for the sticky NewSetJumpBean, which EventBus hands to onEventNewSet on the main thread
 * once onCreate registers; onDestroy unregisters. OK and Read both pass the stored bean to
 * NewSetRequest, which asks for confirmation, builds the request and shows the device's answer.
 */
package br.com.pelretra.solar2.activity.newset;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One typed value of a setting. The NewSetJumpBean (sticky) gives the device, the setting id, its
 * title, unit and range note, the device type and the current values (defaultJson); the value is
 * sent as param1 after a confirmation, and Read shows what the device holds.
 */
public class NewSetOneEdittextActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvTitleNote)
    TextView mTvTitleNote;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.tvUnit)
    TextView mTvUnit;
    @BindView(R.id.tvReadContent)
    TextView mTvReadContent;
    /**
     * Null until the sticky event arrives; OK does nothing before then and Read returns at once.
     */
    private NewSetJumpBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_one_edittext);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(NewSetJumpBean bean) {
        mBean = bean;
        mTvTitle.setText(bean.getTitle());
        mTvTitle2.setText(bean.getTitle());
        mTvTitleNote.setText(bean.getRange());
        mTvUnit.setText(bean.getUnit());
        // The set screen's current value for this setting id, or an empty field when there is
        // none.
        mEtContent.setText(NewSetRequest.currentValue(bean, bean.getId()));
    }

    @OnClick({R.id.btnOK, R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                if (mBean == null || isEmpty(mEtContent)) {
                    return;
                }
                String value = mEtContent.getText().toString().trim();
                // A null unit counts as empty. The unit only goes into the confirmation text: 50
                // with unit % reads "50%", while param1 is just "50".
                String unit = mBean.getUnit() == null ? "" : mBean.getUnit();
                NewSetRequest.confirmAndSend(this, mBean, value + unit, value);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Only param1 is shown, since this setting has a single value.
                NewSetRequest.read(this, mBean, msg -> mTvReadContent.setText(
                        String.format("%s[%s]", getString(R.string.m369读取值), msg.optString("param1"))));
                break;
        }
    }
}
