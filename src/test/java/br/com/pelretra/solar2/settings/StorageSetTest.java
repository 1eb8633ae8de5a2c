/*
 * Exercises storage settings on three storage set screens, each started with the serialNum, ppv
 * and alias extras. A setting is opened through SetSteps.open, edited, saved through a
 * confirmation and a result dialog, then read back or reopened. Only the first setting opened on
 * each set screen gets the password. Later opens pass null, so open types nothing.
 */
package br.com.pelretra.solar2.settings;

import static br.com.pelretra.solar2.settings.SetSteps.answer;
import static br.com.pelretra.solar2.settings.SetSteps.click;
import static br.com.pelretra.solar2.settings.SetSteps.confirm;
import static br.com.pelretra.solar2.settings.SetSteps.open;
import static br.com.pelretra.solar2.settings.SetSteps.pick;
import static br.com.pelretra.solar2.settings.SetSteps.text;
import static br.com.pelretra.solar2.settings.SetSteps.type;
import static br.com.pelretra.solar2.settings.SetSteps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.StorageSet2Activity;
import br.com.pelretra.solar2.activity.StorageSet2Spf5kActivity;
import br.com.pelretra.solar2.activity.StorageSetSacolarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Storage settings, from the set screen of each storage type, started as the storage
 * detail starts them (serialNum, ppv, alias).
 */
@RunWith(RobolectricTestRunner.class)
public class StorageSetTest {

    @Before
    public void setUp() throws Exception {
        SetSteps.logInDemo();
    }

    @After
    public void tearDown() {
        SetSteps.closeAll();
    }

    @Test
    public void setSacolarStorageParameters() throws Exception {
        StorageSetSacolarActivity set = SetSteps.start(StorageSetSacolarActivity.class,
                "serialNum", "STO3000008", "ppv", "0", "alias", "Sacolar Oficina");
        Activity source = open(set, R.string.mSpf5k_AC输出源, "spf2024");
        // Tapping the content field opens a list dialog, and pick chooses the item by its text.
        click(source, R.id.tvContent);
        pick("PV first");
        click(source, R.id.btnOK);
        confirm();
        answer("Success");
        // The same setting is reopened and tvRight pressed to read the value back; the read text
        // must start with "Read value[1]".
        Activity read = open(set, R.string.mSpf5k_AC输出源, null);
        click(read, R.id.tvRight);
        waitText(read, R.id.tvReadContent, "Read value[1]");

        Activity current = open(set, R.string.mSpf5k_AC最大充电电流, null);
        // The title note shows the accepted range, 10 to 60 A. So 70 is refused, and 30, inside
        // it, is then saved on the same open editor.
        assertEquals("(10A~60A)", text(current, R.id.tvTitleNote));
        type(current, R.id.etContent, "70");
        click(current, R.id.btnOK);
        confirm();
        answer("Invalid value");
        type(current, R.id.etContent, "30");
        click(current, R.id.btnOK);
        confirm();
        answer("Success");
    }

    @Test
    public void eachStorageTypeSetsThroughItsOwnRequest() throws Exception {
        StorageSet2Activity storage = SetSteps.start(StorageSet2Activity.class,
                "serialNum", "STO1000006", "ppv", "0", "alias", "Bateria Sala");
        Activity soc = open(storage, R.string.m放电停止SOC, "sto2024");
        // 5 is refused with "Invalid value" and the editor stays open for a second try, where 20
        // is accepted.
        type(soc, R.id.etContent, "5");
        click(soc, R.id.btnOK);
        confirm();
        answer("Invalid value");
        assertFalse(soc.isFinishing());
        type(soc, R.id.etContent, "20");
        click(soc, R.id.btnOK);
        confirm();
        answer("Success");
        assertEquals("20", text(open(storage, R.string.m放电停止SOC, null), R.id.etContent));

        // The second storage type uses its own set screen and password but the same pick, confirm
        // and answer sequence.
        StorageSet2Spf5kActivity spf = SetSteps.start(StorageSet2Spf5kActivity.class,
                "serialNum", "STO2000007", "ppv", "0", "alias", "Off-grid 5k");
        Activity source = open(spf, R.string.mSpf5k_AC输出源, "spf2024");
        click(source, R.id.tvContent);
        pick("PV first");
        click(source, R.id.btnOK);
        confirm();
        answer("Success");
        // Here the read is done on the editor that just saved, without reopening it.
        click(source, R.id.tvRight);
        waitText(source, R.id.tvReadContent, "Read value[1]");
    }
}
