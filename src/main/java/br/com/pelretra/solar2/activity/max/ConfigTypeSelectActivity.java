/*
 * Reads and writes the single fixed register, where the value written equals the index of a label
 * in mItems. read turns the register's value back into its label. The setting button writes the
 * index chosen in the dialog. mSelect links the dialog callback to the setting button, and it
 * stays -1 until a choice is made.
 */
package br.com.pelretra.solar2.activity.max;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.RegisterExchange;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;

/**
 * Reads and sets a register that takes one of a few values, chosen from a list. "type" 21: AC
 * charge enable (3049): 0 disabled, 1 enabled.
 */
public class ConfigTypeSelectActivity extends DemoBase {
    @BindView(R.id.tvTitle1)
    TextView mTvTitle1;
    @BindView(R.id.btnSelect)
    Button mBtnSelect;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;

    private static final int REGISTER = 3049;
    private String[] mItems;
    /**
     * -1 means nothing has been chosen, and the setting branch refuses to write while it is
     * negative.
     */
    private int mSelect = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_type_select);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The label order is the value order: index 0 is written as 0 and index 1 as 1.
        mItems = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, title);
        setHeaderTvTitle(headerView, getString(R.string.m370读取), v -> read());
        mTvTitle1.setText(title);
        read();
    }

    private void read() {
        RegisterExchange.read(this, 3, REGISTER, REGISTER, registers -> {
            // A value with no label, for example 2, is shown as the bare number.
            String value = registers[0] < mItems.length ? mItems[registers[0]] : String.valueOf(registers[0]);
            mTvContent1.setText(String.format("%s:%s", getString(R.string.m369读取值), value));
        }, mBtnSetting, mTvRight);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSelect:
                new CircleDialog.Builder()
                        .setTitle(mTvTitle1.getText().toString())
                        .setItems(mItems, (parent, v, position, id) -> {
                            // This only records the choice; nothing is sent until the setting
                            // button is pressed.
                            mSelect = position;
                            mBtnSelect.setText(mItems[position]);
                            return true;
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnSetting:
                if (mSelect < 0) {
                    toast(R.string.i15_select_first);
                    return;
                }
                // A final copy, so the label shown after the write matches the value sent even if
                // another choice is made before the reply.
                final int set = mSelect;
                RegisterExchange.write(this, REGISTER, new int[]{set}, registers -> mTvContent1.setText(
                        String.format("%s:%s", getString(R.string.m369读取值), mItems[set])), mBtnSetting, mTvRight);
                break;
        }
    }
}
