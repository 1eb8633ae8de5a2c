/*
 * One screen serves both mode forms. The int "type" extra, read once into isNew, picks which block
 * of fields is visible, the first register, how many registers are read and how the fields are
 * packed. The older form reuses the static helpers of MaxModeSetActivity, while the newer one
 * packs two 0~255 fields into each register. Both forms show the raw registers as hex after a read
 * or a write.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.max.MaxModeSetActivity;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.RegisterExchange;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The TLX's mode, in one of two forms ("type"): 0 eight hexadecimal digits in the holding
 * registers 22~23 (as the MAX's); 1 seven fields of 0~255, two to a register, in 118~121.
 */
public class TLXModeSetActivity extends DemoBase {
    private static final int NEW_FIRST = 118;

    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.btnSetting)
    Button mBtnSetting;
    @BindView(R.id.et1)
    EditText mEt1;
    @BindView(R.id.et2)
    EditText mEt2;
    @BindView(R.id.et3)
    EditText mEt3;
    @BindView(R.id.et4)
    EditText mEt4;
    @BindView(R.id.et5)
    EditText mEt5;
    @BindView(R.id.et6)
    EditText mEt6;
    @BindView(R.id.et7)
    EditText mEt7;
    @BindView(R.id.et8)
    EditText mEt8;
    @BindView(R.id.llModeTypeOld2)
    LinearLayout mLlModeTypeOld2;
    @BindView(R.id.et1New4)
    EditText mEt1New4;
    @BindView(R.id.et2New4)
    EditText mEt2New4;
    @BindView(R.id.et3New4)
    EditText mEt3New4;
    @BindView(R.id.et4New4)
    EditText mEt4New4;
    @BindView(R.id.et5New4)
    EditText mEt5New4;
    @BindView(R.id.et6New4)
    EditText mEt6New4;
    @BindView(R.id.et7New4)
    EditText mEt7New4;
    @BindView(R.id.llModeTypeNew4)
    LinearLayout mLlModeTypeNew4;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;

    /**
     * True only for type 1; a missing extra defaults to 0, the older form.
     */
    private boolean isNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlx_mode_set);
        ButterKnife.bind(this);
        isNew = getIntent().getIntExtra("type", 0) == 1;
        // Exactly one of the two field blocks is visible.
        mLlModeTypeOld2.setVisibility(isNew ? View.GONE : View.VISIBLE);
        mLlModeTypeNew4.setVisibility(isNew ? View.VISIBLE : View.GONE);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getIntent().getStringExtra("title"));
        setHeaderTvTitle(headerView, getString(R.string.m370读取), v -> read());
        read();
    }

    private EditText[] oldFields() {
        return new EditText[]{mEt1, mEt2, mEt3, mEt4, mEt5, mEt6, mEt7, mEt8};
    }

    private EditText[] newFields() {
        return new EditText[]{mEt1New4, mEt2New4, mEt3New4, mEt4New4, mEt5New4, mEt6New4, mEt7New4};
    }

    private int first() {
        return isNew ? NEW_FIRST : MaxModeSetActivity.MODE_FIRST;
    }

    private void read() {
        // The new form reads 118 through 121, four registers; the old form reads 22 through 23.
        RegisterExchange.read(this, 3, first(), first() + (isNew ? 3 : 1), registers -> {
            if (isNew) {
                EditText[] fields = newFields();
                for (int i = 0; i < fields.length; i++) {
                    // Even fields take the high byte and odd fields the low byte. Register 0x0A05
                    // at 118 fills field 1 with "10" and field 2 with "5"; the low byte of 121
                    // goes to no field.
                    fields[i].setText(String.valueOf((registers[i / 2] >> (i % 2 == 0 ? 8 : 0)) & 0xff));
                }
            } else {
                MaxModeSetActivity.showDigits(oldFields(), registers);
            }
            showValue(registers);
        }, mBtnSetting, mTvRight);
    }

    private void showValue(int[] registers) {
        // Both forms show the raw registers in hex, so the new-form fields 10 and 5 appear as
        // "0A05".
        String digits = MaxModeSetActivity.digits(registers);
        mTvContent1.setText(String.format("%s:%s", getString(R.string.m369读取值), digits));
    }

    public void onViewClicked() {
        // Seven new-form fields pack into four registers, so the write covers 118~121 with the low
        // byte of 121 set to 0.
        int[] registers = isNew ? packBytes(newFields()) : MaxModeSetActivity.packDigits(oldFields());
        if (registers == null) {
            // The new form's message names the range 0~255; the old form's asks for a hex digit.
            toast(isNew ? getString(R.string.i15_range, 0, 255) : getString(R.string.i15_hex_digit));
            return;
        }
        // The value shown is taken from the packed array, not read back from the device.
        RegisterExchange.write(this, first(), registers, r -> showValue(registers), mBtnSetting, mTvRight);
    }

    /** Two fields of 0~255 to a register (the first in the high byte); null if one is not. */
    private static int[] packBytes(EditText[] fields) {
        // (7 + 1) / 2 = 4: the odd last field gets a register of its own.
        int[] registers = new int[(fields.length + 1) / 2];
        for (int i = 0; i < fields.length; i++) {
            int value;
            try {
                // A blank or non-numeric field ends packing with null.
                value = Integer.parseInt(fields[i].getText().toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
            if (value < 0 || value > 255) {
                return null;
            }
            // Fields 10 and 5 give 0x0A00 | 0x05 = 0x0A05.
            registers[i / 2] |= value << (i % 2 == 0 ? 8 : 0);
        }
        return registers;
    }
}
