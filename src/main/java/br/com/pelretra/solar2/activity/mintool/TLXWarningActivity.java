/*
 * Reads registers 3086~3094 on open and again from the header button, then fills the code,
 * description, warning and time texts. The six time registers go into a MaxErrorBean only so
 * MaxUtil can build the time text.
 */
package br.com.pelretra.solar2.activity.mintool;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.max.MaxErrorBean;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.max.MaxUtil;
import br.com.pelretra.solar2.util.max.RegisterExchange;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The TLX's present fault and warning, from the input registers 3086~3094: fault code, its
 * sub-code, warning code, then the time (year, month, day, hour, minute, second).
 */
public class TLXWarningActivity extends DemoBase {
    private static final int FIRST = 3086;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvErrCode)
    TextView mTvErrCode;
    @BindView(R.id.tvErrCodeContent)
    TextView mTvErrCodeContent;
    @BindView(R.id.tvError)
    TextView mTvError;
    @BindView(R.id.tvErrorContent)
    TextView mTvErrorContent;
    @BindView(R.id.tvWarm)
    TextView mTvWarm;
    @BindView(R.id.tvWarnContent)
    TextView mTvWarnContent;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlx_warning);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getIntent().getStringExtra("title"));
        setHeaderTvTitle(headerView, getString(R.string.m370读取), v -> read());
        read();
    }

    private void read() {
        // FIRST + 8 is included, so r holds nine values, from r[0] for 3086 through r[8] for 3094.
        RegisterExchange.read(this, 4, FIRST, FIRST + 8, r -> {
            MaxErrorBean bean = new MaxErrorBean();
            // Only the code and the time go into the bean; the sub-code and warning are shown
            // straight from r.
            bean.setErrCode(r[0]);
            bean.setYear(r[3]);
            bean.setMonth(r[4]);
            bean.setDay(r[5]);
            bean.setHour(r[6]);
            bean.setMin(r[7]);
            bean.setSecond(r[8]);
            // Shows the code with the sub-code in brackets: 105 and 3 appear as "105(3)".
            mTvErrCodeContent.setText(String.format("%d(%d)", r[0], r[1]));
            // Codes below 200 use one MaxUtil lookup, and codes of 200 and above use the other.
            mTvErrorContent.setText(r[0] < 200 ? MaxUtil.getErrContentByCode(mContext, r[0])
                    : MaxUtil.getErrContentByCodeNew(mContext, r[0]));
            // A warning of 0 shows the "none" string; any other value shows as its number.
            mTvWarnContent.setText(r[2] == 0 ? getString(R.string.i15_err_none) : String.valueOf(r[2]));
            mTvTime.setText(MaxUtil.getMaxErrTimeByErrBean(bean));
        }, mTvRight);
    }
}
