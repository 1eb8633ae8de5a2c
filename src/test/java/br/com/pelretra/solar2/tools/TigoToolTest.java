/*
 * Runs the optimiser flow for plant 1002 under Robolectric: optimisers are added from the plant
 * menu, laid out and given IDs, and then the IDs are written to the datalogger. Screens are
 * entered with steps.fromPlantMenu and followed with steps.next, which returns the activity the
 * previous screen started. The test ends by checking the registers that the last write left in
 * Datalogger.
 */
package br.com.pelretra.solar2.tools;

import static br.com.pelretra.solar2.StandIns.waitFor;
import static br.com.pelretra.solar2.tigo.TigoSteps.click;
import static br.com.pelretra.solar2.tigo.TigoSteps.layoutRows;
import static br.com.pelretra.solar2.tigo.TigoSteps.row;
import static br.com.pelretra.solar2.tigo.TigoSteps.rows;
import static br.com.pelretra.solar2.tigo.TigoSteps.text;
import static br.com.pelretra.solar2.tigo.TigoSteps.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.tigo.TigoAddActivity;
import br.com.pelretra.solar2.activity.tigo.TigoInvActivity;
import br.com.pelretra.solar2.activity.tigo.TigoLayoutSetActivity;
import br.com.pelretra.solar2.activity.tigo.TigoMaterialLayoutActivity;
import br.com.pelretra.solar2.activity.tigo.TigoToolActivity;
import br.com.pelretra.solar2.activity.tigo.TigoToolConfigActivity;
import br.com.pelretra.solar2.tigo.TigoSteps;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing the IDs of a plant's own optimisers to the datalogger, against the datalogger
 * stand-in. The plant gets its own optimisers first, as a user adds them from the plant menu
 * (posted sticky TigoJumpBean, as the plant home's menu in Fragment1V3 does).
 */
@RunWith(RobolectricTestRunner.class)
public class TigoToolTest {
    /**
     * One TigoSteps serves each test: setUp logs in through it and tearDown calls its closeAll.
     */
    private final TigoSteps steps = new TigoSteps();

    @Before
    public void setUp() throws Exception {
        Datalogger.reset();
        steps.logIn();
        // The toast record is reset after logging in, so a toast shown during login cannot satisfy
        // a later check.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        steps.closeAll();
    }

    @Test
    public void writeOptimiserIdsToTheDatalogger() throws Exception {
        // Plant 1002 gets own optimisers: device STO1000006, one string of two panels.
        TigoAddActivity add = steps.fromPlantMenu(TigoAddActivity.class, "1002", "Sítio Baterias", 0).get();
        click(add, R.id.btnOwn);
        TigoInvActivity inv = steps.next(add, TigoInvActivity.class);
        // The own-device list has three rows, and row 0 is picked before tvRight moves on.
        assertEquals(3, rows(inv, R.id.recycleView));
        row(inv, R.id.recycleView, 0).performClick();
        click(inv, R.id.tvRight);
        TigoLayoutSetActivity set = steps.next(inv, TigoLayoutSetActivity.class);
        waitFor(() -> rows(set, R.id.recycleView) == 1);
        row(set, R.id.recycleView, 0).findViewById(R.id.tvPlus).performClick();
        click(set, R.id.tvRight);
        waitFor(set::isFinishing);

        TigoMaterialLayoutActivity layout = steps.fromPlantMenu(TigoMaterialLayoutActivity.class, "1002", "Sítio Baterias", 2).get();
        waitFor(() -> layoutRows(layout, R.id.seatTable).size() == 1);
        // The single layout row lists string 1 and its panels 1-1 and 1-2.
        assertEquals(Arrays.asList("1", "1-1", "1-2"), layoutRows(layout, R.id.seatTable).get(0));
        click(layout, R.id.btnConfig);
        TigoToolActivity tool = steps.next(layout, TigoToolActivity.class);
        for (int i = 0; i < 2; i++) {
            row(tool, R.id.recycleView, i).performClick();
            // Row 0's dialog gets OPT7000001 and row 1's gets OPT7000002.
            Datalogger.answer(Datalogger.dialog(), "OPT700000" + (i + 1));
            // The lambda needs an effectively final copy of the loop variable, so i is copied into
            // n.
            int n = i;
            waitFor(() -> text(row(tool, R.id.recycleView, n), R.id.tvValue).equals("OPT700000" + (n + 1)));
        }
        click(tool, R.id.tvRight);

        TigoToolConfigActivity config = steps.next(tool, TigoToolConfigActivity.class);
        assertEquals(Arrays.asList("Panel 1-1", "OPT7000001", "Not configured"), texts(row(config, R.id.recycleView, 0)));
        // Cleared so that the wait below sees the write's own "Success" and not an earlier toast.
        ShadowToast.reset();
        click(config, R.id.tvRight);
        waitFor(() -> "Success".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Configured", text(row(config, R.id.recycleView, 1), R.id.tvStatus));
        // The last write: comm address 2, then the ID two characters a register ("OP" = 0x4F50).
        assertEquals("2", Datalogger.get("H", 3500));
        assertEquals(String.valueOf(0x4F50), Datalogger.get("H", 3501));
        // The ID's last pair, "02", lands in register 3505 (3501 + 4 pairs, after OP, T7, 00 and
        // 00): '0' is 0x30 and '2' is 0x32, which gives 0x3032 = 12338.
        assertEquals(String.valueOf(('0' << 8) | '2'), Datalogger.get("H", 3505));
    }
}
