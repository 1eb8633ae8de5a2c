/*
 * Starts MixSetActivity and Spa3000SetActivity the way the device detail screens do, with a serial
 * number and, for mix, a deviceType. The test opens setting items by label, fills them through
 * SetSteps, sends them, and scripts the device's reply with answer. Reopening an item shows
 * whether the value was kept. The first open in each test passes a second string argument and
 * later opens pass null. setUp logs in the demo account and tearDown closes every screen.
 */
package br.com.pelretra.solar2.settings;

import static br.com.pelretra.solar2.settings.SetSteps.answer;
import static br.com.pelretra.solar2.settings.SetSteps.click;
import static br.com.pelretra.solar2.settings.SetSteps.confirm;
import static br.com.pelretra.solar2.settings.SetSteps.open;
import static br.com.pelretra.solar2.settings.SetSteps.pick;
import static br.com.pelretra.solar2.settings.SetSteps.pickTime;
import static br.com.pelretra.solar2.settings.SetSteps.text;
import static br.com.pelretra.solar2.settings.SetSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.Spa3000SetActivity;
import br.com.pelretra.solar2.activity.mix.MixSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MIX and SPA3000 settings, from the set screens started as the device details
 * start them (serialNum; the mix detail adds the device's type as deviceType).
 */
@RunWith(RobolectricTestRunner.class)
public class HybridSetTest {
    /**
     * Each slot has a start and an end button, in that order, for the three slots.
     */
    private static final int[][] SLOT_BUTTONS = {{R.id.btnTime1, R.id.btnTime2}, {R.id.btn2Time1, R.id.btn2Time2},
            {R.id.btn3Time1, R.id.btn3Time2}};
    /**
     * This item is matched by its visible text rather than by a string resource.
     */
    private static final String LOAD_FIRST = "Load first-Discharge disabled";

    @Before
    public void setUp() throws Exception {
        SetSteps.logInDemo();
    }

    @After
    public void tearDown() {
        SetSteps.closeAll();
    }

    /** Gives the three slots of a charge/discharge screen the times h:00-h:30, h+1, h+2. */
    private static void setSlots(Activity slots, int hour) throws Exception {
        // Slot i gets (hour+i):00 to (hour+i):30; with hour 1 the slots are 01:00-01:30,
        // 02:00-02:30 and 03:00-03:30.
        for (int i = 0; i < 3; i++) {
            click(slots, SLOT_BUTTONS[i][0]);
            pickTime(hour + i, 0);
            click(slots, SLOT_BUTTONS[i][1]);
            pickTime(hour + i, 30);
        }
    }

    @Test
    public void setMixParametersAndAcChargeSlots() throws Exception {
        // The mix set screen takes the device type as an int extra "deviceType" alongside
        // "serialNum".
        Intent intent = new Intent().putExtra("serialNum", "MIX1000003").putExtra("deviceType", 0);
        MixSetActivity set = SetSteps.start(MixSetActivity.class, intent);
        Activity charge = open(set, R.string.m209电池优先, "mix2024");
        // Before any change, value3 shows 100.
        assertEquals("100", text(charge, R.id.value3));
        type(charge, R.id.value4, "90");
        setSlots(charge, 1);
        click(charge, R.id.btnOn2);
        pick("Disable");
        click(charge, R.id.btnFinish);
        answer("Success");
        // Reopening the item reads back the values sent: value4 is 90, and slots two and three are
        // 02:00 and 03:30.
        Activity again = open(set, R.string.m209电池优先, null);
        assertEquals("90", text(again, R.id.value4));
        assertEquals("02:00", text(again, R.id.btn2Time1));
        assertEquals("03:30", text(again, R.id.btn3Time2));

        Activity reactive = open(set, R.string.inverterset_wattlesspower, null);
        type(reactive, R.id.etContent, "20");
        click(reactive, R.id.tvSelect);
        pick("Inductive");
        click(reactive, R.id.btnOK);
        confirm();
        answer("Success");

        Activity offGrid = open(set, R.string.m离网使能, null);
        click(offGrid, R.id.btnSelect);
        pick("Enable");
        click(offGrid, R.id.btnFinish);
        confirm();
        answer("Success");

        // A rate out of range is refused with the mix code for a bad value.
        Activity rate = open(set, R.string.inverterset_activepower, null);
        // The hint gives a range of 0 to 100, so 120 is out of range; the "Invalid value" reply
        // keeps the screen open.
        assertEquals("(0~100)", text(rate, R.id.tvTitleNote));
        type(rate, R.id.etContent, "120");
        click(rate, R.id.btnOK);
        confirm();
        answer("Invalid value");
        assertFalse(rate.isFinishing());
    }

    @Test
    public void setSpa3000ParametersAndLoadFirstSlots() throws Exception {
        // This overload of start takes the extra's key and value directly.
        Spa3000SetActivity set = SetSteps.start(Spa3000SetActivity.class, "serialNum", "SPA1000004");
        Activity loadFirst = open(set, LOAD_FIRST, "spa2024");
        setSlots(loadFirst, 20);
        click(loadFirst, R.id.btnFinish);
        answer("Success");
        // With hour 20, the second slot starts at 21:00.
        assertEquals("21:00", text(open(set, LOAD_FIRST, null), R.id.btn2Time1));

        // The clock opens with the device's time; a new time is read back from the device.
        Activity clock = open(set, R.string.inverterset_time, null);
        // When the clock item opens, it already shows the device's time.
        assertFalse(text(clock, R.id.tvContent1).isEmpty());
        click(clock, R.id.tvContent2);
        pickTime(10, 15);
        click(clock, R.id.btnOK);
        confirm();
        answer("Success");
        click(clock, R.id.tvRight);
        // tvRight reads the time back from the device, and the shown value begins with "Read
        // value[10:15".
        SetSteps.waitText(clock, R.id.tvReadContent2, "Read value[10:15");

        Activity voltage = open(set, R.string.inverterset_voltage_high, null);
        type(voltage, R.id.etValue, "250");
        click(voltage, R.id.tvRight);
        answer("Success");
        // Saving a voltage needs no confirm dialog; reopening the item shows the 250 that was
        // sent.
        assertEquals("250", text(open(set, R.string.inverterset_voltage_high, null), R.id.etValue));

        Activity pf = open(set, R.string.inverterset_pfvalue, null);
        type(pf, R.id.etContent, "0.5");
        click(pf, R.id.btnOK);
        confirm();
        // A power factor of 0.5 is answered "Invalid value", and the screen stays open.
        answer("Invalid value");
        assertFalse(pf.isFinishing());
    }
}
