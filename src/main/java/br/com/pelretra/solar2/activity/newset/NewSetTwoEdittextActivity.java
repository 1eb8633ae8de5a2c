/*
 * Follows the same flow as the one-value editor. The sticky NewSetJumpBean reaches onEventNewSet
 * on the main thread after onCreate registers with EventBus, and it fills the titles. OK passes
 * both trimmed values to NewSetRequest for confirmation and sending, and Read shows param1 and
 * param2 as the device holds them. No current value is prefilled on this screen.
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
 * Two typed values of one setting, sent as param1 and param2. The sticky NewSetJumpBean gives the
 * setting as for NewSetOneEdittextActivity; items row 0, when given, names the two values.
 */
public class NewSetTwoEdittextActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitleNote)
    TextView mTvTitleNote;
    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.etContent1)
    EditText mEtContent1;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.etContent2)
    EditText mEtContent2;
    @BindView(R.id.tvReadContent)
    TextView mTvReadContent;
    private NewSetJumpBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_two_edittext);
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
        mTvTitleNote.setText(bean.getRange());
        String[][] items = bean.getItems();
        // Row 0 is used only when it holds at least two names; otherwise the fields are titled
        // with the setting's title plus 1 and 2, so a title T gives T1 and T2.
        boolean named = items != null && items.length > 0 && items[0].length > 1;
        mTvTitle1.setText(named ? items[0][0] : bean.getTitle() + "1");
        mTvTitle2.setText(named ? items[0][1] : bean.getTitle() + "2");
    }

    @OnClick({R.id.btnOK, R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Both fields must pass isEmpty before anything is sent.
                if (mBean == null || isEmpty(mEtContent1, mEtContent2)) {
                    return;
                }
                String value1 = mEtContent1.getText().toString().trim();
                String value2 = mEtContent2.getText().toString().trim();
                // The confirmation shows both values as "value1 / value2"; they go out as param1
                // and param2 in that order.
                NewSetRequest.confirmAndSend(this, mBean, value1 + " / " + value2, value1, value2);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                NewSetRequest.read(this, mBean, msg -> mTvReadContent.setText(String.format("%s[%s / %s]",
                        getString(R.string.m369读取值), msg.optString("param1"), msg.optString("param2"))));
                break;
        }
    }
}
