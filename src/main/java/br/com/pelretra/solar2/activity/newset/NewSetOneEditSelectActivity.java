/*
 * Registers with EventBus in onCreate so the sticky NewSetJumpBean reaches onEventNewSet on the
 * main thread. That handler fills the title, range, unit and current value, and onDestroy
 * unregisters. OK needs a typed value and a picked choice; the confirmation, the request and Read
 * all go through NewSetRequest with the stored bean.
 */
package br.com.pelretra.solar2.activity.newset;

import android.os.Bundle;
import android.view.Gravity;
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

import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A typed value with a choice beside it (e.g. the reactive power rate and whether it is
 * capacitive or inductive). The sticky NewSetJumpBean gives the setting as for
 * NewSetOneEdittextActivity, and items: row 0 the labels of the choice, an optional row 1 the
 * values sent for them (else the position is sent). Sent as param1 the value, param2 the choice.
 */
public class NewSetOneEditSelectActivity extends DemoBase {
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
    @BindView(R.id.tvSelect)
    TextView mTvSelect;
    @BindView(R.id.tvReadContent)
    TextView mTvReadContent;
    private NewSetJumpBean mBean;
    /**
     * mItems[0] holds the labels of the choice and, when there are two rows, mItems[1] holds the
     * values sent for them in the same order.
     */
    private String[][] mItems;
    /**
     * Stays -1 until a choice is picked, and OK refuses to send before that.
     */
    private int mSelectPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_one_edit_select);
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
        mItems = bean.getItems();
        mTvTitle.setText(bean.getTitle());
        mTvTitle2.setText(bean.getTitle());
        mTvTitleNote.setText(bean.getRange());
        mTvUnit.setText(bean.getUnit());
        // Prefills the value the set screen already holds for this setting id, or an empty field.
        mEtContent.setText(NewSetRequest.currentValue(bean, bean.getId()));
    }

    @OnClick({R.id.btnOK, R.id.ivLeft, R.id.tvRight, R.id.tvSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Stops when no bean has arrived yet or isEmpty rejects the typed field.
                if (mBean == null || isEmpty(mEtContent)) {
                    return;
                }
                if (mSelectPos == -1) {
                    toast(R.string.m257请选择设置值);
                    return;
                }
                String value = mEtContent.getText().toString().trim();
                String unit = mBean.getUnit() == null ? "" : mBean.getUnit();
                // With two rows, the picked label's value from row 1 is sent, otherwise its
                // position; picking the second label sends mItems[1][1], or "1" when there is no
                // values row.
                String choice = mItems.length == 2 ? mItems[1][mSelectPos] : String.valueOf(mSelectPos);
                // The confirmation shows value, unit and label together, but only the bare value
                // and the choice go out, as param1 and param2.
                NewSetRequest.confirmAndSend(this, mBean, value + unit + " " + mItems[0][mSelectPos], value, choice);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Shows the device's param1 and param2 after the read label.
                NewSetRequest.read(this, mBean, msg -> mTvReadContent.setText(String.format("%s[%s %s]",
                        getString(R.string.m369读取值), msg.optString("param1"), msg.optString("param2"))));
                break;
            case R.id.tvSelect:
                // No choice can be offered before the bean has supplied its items.
                if (mItems == null) {
                    return;
                }
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setTitle(getString(R.string.m225请选择))
                        .setItems(mItems[0], (parent, v, position, id) -> {
                            // The same position indexes both rows of mItems on OK, so row 1 must
                            // be at least as long as row 0.
                            mSelectPos = position;
                            mTvSelect.setText(mItems[0][position]);
                            return true;
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
        }
    }
}
