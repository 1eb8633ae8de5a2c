/*
 * Drives settings on the TLX and TLX-H set screens, each started with the "sn" extra. Each editor
 * is opened with SetSteps.open, filled in and saved, then mostly reopened to check that the value
 * was kept. Out-of-range input must answer "Invalid value" and leave the editor open. The password
 * is typed only for the first setting opened on each set screen.
 */
package br.com.pelretra.solar2.settings;

import static br.com.pelretra.solar2.settings.SetSteps.answer;
import static br.com.pelretra.solar2.settings.SetSteps.click;
import static br.com.pelretra.solar2.settings.SetSteps.confirm;
import static br.com.pelretra.solar2.settings.SetSteps.next;
import static br.com.pelretra.solar2.settings.SetSteps.pickTime;
import static br.com.pelretra.solar2.settings.SetSteps.tapInRow;
import static br.com.pelretra.solar2.settings.SetSteps.open;
import static br.com.pelretra.solar2.settings.SetSteps.pick;
import static br.com.pelretra.solar2.settings.SetSteps.text;
import static br.com.pelretra.solar2.settings.SetSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.TLXSetActivity;
import br.com.pelretra.solar2.activity.v2.TLXHSetActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TLX and TLX-H settings, from the set screens started as the device details
 * start them (extra "sn").
 */
@RunWith(RobolectricTestRunner.class)
public class TlxSetTest {

    @Before
    public void setUp() throws Exception {
        SetSteps.logInDemo();
    }

    @After
    public void tearDown() {
        SetSteps.closeAll();
    }

    @Test
    public void setTlxParameters() throws Exception {
        TLXSetActivity set = SetSteps.start(TLXSetActivity.class, "sn", "TLX1A00001");
        // The first setting asks for the setting password; a rate out of range is refused.
        Activity rate = open(set, R.string.inverterset_activepower, "tlx2024");
        // 150 is refused, and the editor stays open so that 80 can be typed and saved in it.
        type(rate, R.id.etParam2, "150");
        click(rate, R.id.tvRight);
        answer("Invalid value");
        type(rate, R.id.etParam2, "80");
        click(rate, R.id.tvRight);
        answer("Success");
        assertTrue(rate.isFinishing());
        // A freshly opened editor shows the saved 80, so the value does not come from the editor
        // that just closed.
        assertEquals("80", text(open(set, R.string.inverterset_activepower, null), R.id.etParam2));

        Activity flow = open(set, R.string.m防逆流设置, null);
        // tvParam1 is a selector: tapping it opens a list dialog and pick chooses "Enable meter";
        // etParam2 takes the number.
        click(flow, R.id.tvParam1);
        pick("Enable meter");
        type(flow, R.id.etParam2, "60");
        click(flow, R.id.tvRight);
        answer("Success");
        // Both fields are read on a newly opened editor, so the choice and the number must both
        // have been saved.
        Activity again = open(set, R.string.m防逆流设置, null);
        assertEquals("Enable meter", text(again, R.id.tvParam1));
        assertEquals("60", text(again, R.id.etParam2));

        Activity reactive = open(set, R.string.inverterset_wattlesspower, null);
        type(reactive, R.id.etParam1, "30");
        click(reactive, R.id.tvParam2);
        pick("Capacitive");
        click(reactive, R.id.tvRight);
        answer("Success");

        // This editor saves through btnFinish and a confirmation dialog rather than tvRight.
        Activity reset = open(set, R.string.m恢复出厂设置, null);
        click(reset, R.id.btnFinish);
        confirm();
        answer("Success");

        // The last row, the custom PF curve, has its title; its four points are saved.
        Activity pf = open(set, R.string.m自定义PF曲线, null);
        RecyclerView points = pf.findViewById(R.id.recycleView);
        SetSteps.layOut(points);
        // Points get percentages 20, 40, 60 and 80 (20*(i+1)) and factor 0.9 each. Row 3 is the
        // fourth point, so it must read back 80 and 0.9 with its labels.
        for (int i = 0; i < 4; i++) {
            ((TextView) points.getChildAt(i).findViewById(R.id.etPowerPer)).setText(String.valueOf(20 * (i + 1)));
            ((TextView) points.getChildAt(i).findViewById(R.id.etPowerPoint)).setText("0.9");
        }
        click(pf, R.id.tvRight);
        answer("Success");
        assertEquals(Arrays.asList("Point 4", "Power percentage", "80", "Power factor value", "0.9"),
                SetSteps.rowTexts(open(set, R.string.m自定义PF曲线, null), 3));
    }

    @Test
    public void setTlxhParametersAndChargePeriods() throws Exception {
        TLXHSetActivity set = SetSteps.start(TLXHSetActivity.class, "sn", "TLXH100002");
        Activity periods = open(set, R.string.m设置充放电优先时间段, "tlx2024");
        // Tapping the first period of row 0 starts a time editor, which next then starts as an
        // activity of its own.
        tapInRow(periods, 0, R.id.vTimePeriod1);
        Activity timer = next(periods);
        click(timer, R.id.tvStartTime);
        // Start 8:00 and end 12:30 are set here; the row later shows them zero-padded as
        // "08:00-12:30".
        pickTime(8, 0);
        click(timer, R.id.tvEndTime);
        pickTime(12, 30);
        click(timer, R.id.btnOK);
        // OK closes the time editor; the charge switch of row 0 is then set on the periods screen,
        // which is still open.
        assertTrue(timer.isFinishing());
        tapInRow(periods, 0, R.id.tvTimeEnable1a);
        pick("Enable");
        click(periods, R.id.tvRight);
        answer("Success");
        // The reopened row lists label, number, time span and the two switches; only charge was
        // enabled, so discharge still reads "Disable".
        Activity again = open(set, R.string.m设置充放电优先时间段, null);
        assertEquals(Arrays.asList("Period", "1", "08:00-12:30", "Charge", "Enable", "Discharge", "Disable"),
                SetSteps.rowTexts(again, 0));

        Activity cv = open(set, R.string.mCV电压, null);
        // The note gives the range 1 to 20, so 15 is accepted.
        assertEquals("(1~20)", text(cv, R.id.tvTitleNote));
        type(cv, R.id.etContent, "15");
        click(cv, R.id.btnOK);
        confirm();
        answer("Success");

        Activity meter = open(set, R.string.m功率计, null);
        click(meter, R.id.btnSelect);
        pick("CT");
        click(meter, R.id.btnFinish);
        confirm();
        answer("Success");
        assertEquals("CT", text(open(set, R.string.m功率计, null), R.id.btnSelect));

        // A percentage out of range is refused with the TLX code for a bad value.
        Activity dry = open(set, R.string.m干接点开通的功率百分比, null);
        type(dry, R.id.etValue, "150");
        click(dry, R.id.tvRight);
        answer("Invalid value");
        assertFalse(dry.isFinishing());
    }
}
