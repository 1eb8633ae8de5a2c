/*
 * Reads registers 22 and 23, spreads their eight hexadecimal digits over the eight fields and
 * shows both registers as hex text. Setting packs the fields back into two registers and writes
 * them from register 22. The three static helpers hold the digit logic, so TLXModeSetActivity can
 * reuse it for its older mode form. read runs once in onCreate and again from the header's read
 * button.
 */
package br.com.pelretra.solar2.activity.max;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.RegisterExchange;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

/**
 * The MAX's mode: eight fields of one hexadecimal digit each, kept four to a register in the
 * holding registers 22~23 (field 1 in the high digit of 22).
 */
public class MaxModeSetActivity extends DemoBase {
    public static final int MODE_FIRST = 22;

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
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_max_mode_set);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, title);
        setHeaderTvTitle(headerView, getString(R.string.m370读取), v -> read());
        read();
    }

    private EditText[] fields() {
        return new EditText[]{mEt1, mEt2, mEt3, mEt4, mEt5, mEt6, mEt7, mEt8};
    }

    private void read() {
        // Reads 22 through 23 inclusive, so the callback's array has one entry per register, with
        // register 22 at index 0.
        RegisterExchange.read(this, 3, MODE_FIRST, MODE_FIRST + 1, registers -> {
            showDigits(fields(), registers);
            mTvContent1.setText(String.format("%s:%s", getString(R.string.m369读取值), digits(registers)));
        }, mBtnSetting, mTvRight);
    }

    public void onViewClicked() {
        // If any field is not a single hex digit, the method stops before anything is sent.
        int[] registers = packDigits(fields());
        if (registers == null) {
            toast(R.string.i15_hex_digit);
            return;
        }
        // The value shown comes from the packed array, not from reading the registers back.
        RegisterExchange.write(this, MODE_FIRST, registers, r -> mTvContent1.setText(
                String.format("%s:%s", getString(R.string.m369读取值), digits(registers))), mBtnSetting, mTvRight);
    }

    /** "1A00 0000": the registers as hexadecimal digits. */
    public static String digits(int[] registers) {
        StringBuilder sb = new StringBuilder();
        for (int register : registers) {
            // Each register becomes four upper-case digits with leading zeros, and registers are
            // separated by a space: {0x1A00, 0} gives "1A00 0000".
            sb.append(sb.length() > 0 ? " " : "").append(String.format(Locale.ROOT, "%04X", register));
        }
        return sb.toString();
    }

    /** Puts one digit of the registers into each field, four fields to a register. */
    public static void showDigits(EditText[] fields, int[] registers) {
        // Stops at whichever runs out first. With only one register, fields 1~4 are filled and the
        // rest keep their text.
        for (int i = 0; i < fields.length && i / 4 < registers.length; i++) {
            // Field i takes register i/4, shifted right by 12, 8, 4 or 0: register 0x1A00 gives
            // field 1 the digit 1 and field 2 the digit A.
            int digit = (registers[i / 4] >> (12 - (i % 4) * 4)) & 0xf;
            fields[i].setText(Integer.toHexString(digit).toUpperCase(Locale.ROOT));
        }
    }

    /** The registers of the fields, four to a register; null unless each holds one hex digit. */
    public static int[] packDigits(EditText[] fields) {
        // Rounds up, so a last partial group of fields still gets a register; eight fields give
        // two.
        int[] registers = new int[(fields.length + 3) / 4];
        for (int i = 0; i < fields.length; i++) {
            String text = fields[i].getText().toString().trim();
            // Accepts exactly one character after trimming. Character.digit takes either case and
            // gives -1 for anything else; a blank field also becomes -1.
            int digit = text.length() == 1 ? Character.digit(text.charAt(0), 16) : -1;
            if (digit < 0) {
                return null;
            }
            // ORs into a register that starts at zero: field 2 holding "a" adds 0xA << 8 = 0x0A00.
            registers[i / 4] |= digit << (12 - (i % 4) * 4);
        }
        return registers;
    }
}
