/*
 * Edits the start and end time of one charge/discharge period. The period comes as a sticky bean
 * delivered during registration. Two 24-hour pickers fill the time fields. OK writes "start-end"
 * back into the same bean object, which the period list redraws when it resumes.
 */
package br.com.pelretra.solar2.activity.newset;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.v2.TLXHChargePriorityBean;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start and end time of one charge/discharge priority period. The period comes as a sticky
 * TLXHChargePriorityBean (timePeriod "HH:mm-HH:mm"); OK writes the new times into that bean, which
 * the period list (TLXHChargePriorityTimeActivity) shows again when it comes back.
 */
public class TimerSetActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    private TLXHChargePriorityBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_set);
        ButterKnife.bind(this);
        // Registering delivers the sticky bean at once, so the title and times are filled before
        // the screen shows.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPriorityBean(TLXHChargePriorityBean bean) {
        mBean = bean;
        mTvTitle.setText(String.format("%s %d", getString(R.string.m设置充放电优先时间段), bean.getTimeNum()));
        // String.valueOf turns a null period into "null", which splits into one part, so the
        // fields keep their layout text.
        String[] times = String.valueOf(bean.getTimePeriod()).split("-");
        // Example: "08:00-17:30" splits into "08:00" and "17:30". Any other number of parts leaves
        // both fields unchanged.
        if (times.length == 2) {
            mTvStartTime.setText(times[0].trim());
            mTvEndTime.setText(times[1].trim());
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvStartTime, R.id.tvEndTime, R.id.btnOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvStartTime:
                pickTime(mTvStartTime);
                break;
            case R.id.tvEndTime:
                pickTime(mTvEndTime);
                break;
            case R.id.btnOK:
                // Nothing is written without a received bean or when isEmpty reports either field.
                // There is no check that the start comes before the end.
                if (mBean == null || isEmpty(mTvStartTime, mTvEndTime)) {
                    return;
                }
                // This changes the bean held by the list's adapter, so no result needs to be
                // returned before finishing.
                mBean.setTimePeriod(mTvStartTime.getText() + "-" + mTvEndTime.getText());
                finish();
                break;
        }
    }

    /** A 24-hour time picker that opens at the current time; the choice is shown as HH:mm. */
    private void pickTime(TextView target) {
        // The picker opens at the current clock time, not at the time already shown in the field.
        Calendar now = Calendar.getInstance();
        // Locale.US keeps ASCII digits, so the list's save can split the "HH:mm" text on ":" and
        // send the parts as numbers.
        new TimePickerDialog(this, (picker, hourOfDay, minute) ->
                target.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute)),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }
}
