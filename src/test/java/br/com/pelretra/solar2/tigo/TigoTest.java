/*
 * Robolectric tests of the optimiser screens: adding an account's panels to a plant, editing the
 * string layout, opening a panel's chart, and the refusals and rules behind those steps. Each test
 * logs in through TigoSteps and clears toasts, then opens its first screen with fromPlantMenu.
 * That call posts the sticky TigoJumpBean with plant id, name and optimizer type before building
 * the screen. Later screens come from steps.next, which also records them, so tearDown's closeAll
 * destroys every screen built and drops sticky events. Results that depend on a server reply are
 * polled with waitFor; checks made without waiting rely on the click having already idled the main
 * looper.
 */
package br.com.pelretra.solar2.tigo;

import static br.com.pelretra.solar2.StandIns.waitFor;
import static br.com.pelretra.solar2.tigo.TigoSteps.click;
import static br.com.pelretra.solar2.tigo.TigoSteps.layoutRows;
import static br.com.pelretra.solar2.tigo.TigoSteps.row;
import static br.com.pelretra.solar2.tigo.TigoSteps.rows;
import static br.com.pelretra.solar2.tigo.TigoSteps.tapPanel;
import static br.com.pelretra.solar2.tigo.TigoSteps.text;
import static br.com.pelretra.solar2.tigo.TigoSteps.texts;
import static br.com.pelretra.solar2.tigo.TigoSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.tigo.TigoAddActivity;
import br.com.pelretra.solar2.activity.tigo.TigoAddInvActivity;
import br.com.pelretra.solar2.activity.tigo.TigoChartActivity;
import br.com.pelretra.solar2.activity.tigo.TigoLayoutSetActivity;
import br.com.pelretra.solar2.activity.tigo.TigoMaterialLayoutActivity;
import br.com.pelretra.solar2.activity.tigo.TigoToolActivity;
import br.com.pelretra.solar2.util.Urlsutil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Tigo optimisers. The plant home's menu (Fragment1V3; EntryPointsTest takes it)
 * posts the sticky TigoJumpBean and opens TigoAddActivity (a plant without optimisers) or
 * TigoMaterialLayoutActivity; the tests do the same after logging in from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TigoTest {
    /**
     * There is one TigoSteps per test instance. It keeps the controllers it built, so tearDown can
     * close them.
     */
    private final TigoSteps steps = new TigoSteps();

    @Before
    public void setUp() throws Exception {
        // logIn calls StandIns.resetServer before logging in, so every test starts from the same
        // seed data.
        steps.logIn();
        // Resetting toasts makes getTextOfLatestToast report only toasts raised during this test.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        steps.closeAll();
    }

    /** A Tigo account's panels are added to plant 1002, without the one on another inverter. */
    @Test
    public void addTigoOptimisersToAPlant() throws Exception {
        // Optimizer type 0 with the add screen stands for a plant without optimisers. get()
        // returns the built activity.
        TigoAddActivity add = steps.fromPlantMenu(TigoAddActivity.class, "1002", "Sítio Baterias", 0).get();
        assertEquals("Sítio Baterias", text(add, R.id.tvPlant));
        type(add, R.id.etTigoUser, "sitio@tigo");
        type(add, R.id.etTigoPwd, "tigo2024");
        click(add, R.id.btnTigo);

        TigoAddInvActivity panels = steps.next(add, TigoAddInvActivity.class);
        // The account lists four panels. The fourth row shows label C1 on inverter INV9000011, and
        // its ivDelete removes that row before tvRight submits.
        assertEquals(4, rows(panels, R.id.recycleView));
        assertEquals(Arrays.asList("C1", "INV9000011"), texts(row(panels, R.id.recycleView, 3)));
        row(panels, R.id.recycleView, 3).findViewById(R.id.ivDelete).performClick();
        click(panels, R.id.tvRight);
        // The screen finishes only after the server accepts, so the test waits for isFinishing
        // before reading the "Success" toast.
        waitFor(panels::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        // Reopening plant 1002 with type 1 shows one string, numbered "1", holding B1, B2 and B3.
        // The deleted C1 was never added.
        TigoMaterialLayoutActivity layout = steps.fromPlantMenu(TigoMaterialLayoutActivity.class, "1002", "Sítio Baterias", 1).get();
        waitFor(() -> layoutRows(layout, R.id.seatTable).size() == 1);
        assertEquals(Arrays.asList("1", "B1", "B2", "B3"), layoutRows(layout, R.id.seatTable).get(0));
    }

    /** Plant 1001's four panels in one string are split into strings of 3 and 1. */
    @Test
    public void editTheOptimiserLayout() throws Exception {
        // The controller is kept so the layout screen can be paused and resumed after editing.
        ActivityController<TigoMaterialLayoutActivity> c = steps.fromPlantMenu(TigoMaterialLayoutActivity.class, "1001", "Casa Solar", 1);
        TigoMaterialLayoutActivity layout = c.get();
        waitFor(() -> layoutRows(layout, R.id.seatTable).size() == 1);
        assertEquals(Arrays.asList("1", "A1", "A2", "A3", "A4"), layoutRows(layout, R.id.seatTable).get(0));
        click(layout, R.id.tvRight);

        TigoLayoutSetActivity set = steps.next(layout, TigoLayoutSetActivity.class);
        waitFor(() -> rows(set, R.id.recycleView) == 1);
        // Each set row reads as the string name, the minus button, the panel count and the plus
        // button. The seed puts all 4 panels in String 1.
        assertEquals(Arrays.asList("String 1", "-", "4", "+"), texts(row(set, R.id.recycleView, 0)));
        // After adding a string and tapping minus on String 1, String 2 shows 1 panel. The saved
        // layout below confirms the split as 3 and 1, keeping the total at 4.
        click(set, R.id.btnAddString);
        row(set, R.id.recycleView, 0).findViewById(R.id.tvMin).performClick();
        assertEquals(Arrays.asList("String 2", "-", "1", "+"), texts(row(set, R.id.recycleView, 1)));
        click(set, R.id.tvRight);
        waitFor(set::isFinishing);

        // The layout screen is paused and resumed on its controller. The test then waits until the
        // saved split appears as two rows: A1 to A3, and A4.
        c.pause().resume();
        waitFor(() -> layoutRows(layout, R.id.seatTable).size() == 2);
        assertEquals(Arrays.asList("1", "A1", "A2", "A3"), layoutRows(layout, R.id.seatTable).get(0));
        assertEquals(Arrays.asList("2", "A4"), layoutRows(layout, R.id.seatTable).get(1));
    }

    /** A panel of the layout opens its chart: today's power line, then the month's energy. */
    @Test
    public void seeAnOptimiserChart() throws Exception {
        TigoMaterialLayoutActivity layout = steps.fromPlantMenu(TigoMaterialLayoutActivity.class, "1001", "Casa Solar", 1).get();
        waitFor(() -> layoutRows(layout, R.id.seatTable).size() == 1);
        // tapPanel skips column 0 of each row, the string number, so only panel cells match the
        // label.
        tapPanel(layout, R.id.seatTable, "A2");

        TigoChartActivity chart = steps.next(layout, TigoChartActivity.class);
        assertEquals("Panel(A2)", text(chart, R.id.tvPanel));
        // The string header names the inverter TLX1A00001 and string 1 that hold panel A2.
        assertEquals("Inverter(TLX1A00001)-String(1)", text(chart, R.id.tvString));
        LineChart line = chart.findViewById(R.id.lineChart);
        waitFor(() -> line.getData() != null);
        // The day's power line must carry exactly 288 points.
        assertEquals(288, line.getData().getDataSetByIndex(0).getEntryCount());

        // rbDay swaps to the bar chart, which must be VISIBLE. It must hold at least 28 entries,
        // the fewest days in any month.
        click(chart, R.id.rbDay);
        BarChart bars = chart.findViewById(R.id.barChart);
        waitFor(() -> bars.getData() != null);
        assertEquals(View.VISIBLE, bars.getVisibility());
        assertTrue(bars.getData().getDataSetByIndex(0).getEntryCount() >= 28);
    }

    /** Adding: empty fields send nothing; a wrong Tigo password and a panel on an inverter of
     *  another plant are refused by the server with its reason. */
    @Test
    public void addRefusals() throws Exception {
        TigoAddActivity add = steps.fromPlantMenu(TigoAddActivity.class, "1002", "Sítio Baterias", 0).get();
        // With both fields empty the toast appears without waiting, since no request goes out.
        click(add, R.id.btnTigo);
        assertEquals("This field cannot be empty", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etTigoUser, "sitio@tigo");
        type(add, R.id.etTigoPwd, "wrong");
        click(add, R.id.btnTigo);
        // The wrong password's reason comes back from the server as a toast, and the add screen
        // stays open.
        waitFor(() -> "wrong Tigo account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        type(add, R.id.etTigoPwd, "tigo2024");
        click(add, R.id.btnTigo);
        // This time INV9000011's row is not deleted, so submitting all four panels is refused with
        // the server's reason, and the panel screen stays open.
        TigoAddInvActivity panels = steps.next(add, TigoAddInvActivity.class);
        click(panels, R.id.tvRight);
        waitFor(() -> "inverter INV9000011 is not in this plant".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(panels.isFinishing());
    }

    /** Layout: a string keeps at least one panel; Tigo panels can be regrouped, not added. */
    @Test
    public void layoutRules() throws Exception {
        // The layout set screen is opened straight from the menu bean, without going through the
        // layout screen.
        TigoLayoutSetActivity set = steps.fromPlantMenu(TigoLayoutSetActivity.class, "1001", "Casa Solar", 1).get();
        waitFor(() -> rows(set, R.id.recycleView) == 1);
        click(set, R.id.btnAddString);
        // The new String 2 holds 1 panel, and minus leaves it at 1, the floor for a string.
        row(set, R.id.recycleView, 1).findViewById(R.id.tvMin).performClick();
        assertEquals("1", text(row(set, R.id.recycleView, 1), R.id.tvPanelNum));
        // String 1 keeps 4 and String 2 adds 1, making 5 panels against the 4 Tigo panels. The
        // server refuses the save, and the screen stays open.
        click(set, R.id.tvRight);
        waitFor(() -> "the strings must hold the 4 Tigo panels".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
    }

    /** IDs: every optimiser needs one before they go to the datalogger, and an ID is used once. */
    @Test
    public void optimiserIdRules() throws Exception {
        // Before any screen opens, a direct POST gives plant 1002 a layout of 2 panels on
        // STO1000006. The layout and tool screens then show these panels, opened with type 2.
        TigoSteps.serverPost(Urlsutil.postOptimezerLayoutSet(), "plantId=1002&deviceSn=STO1000006&panelNum=2");
        TigoMaterialLayoutActivity layout = steps.fromPlantMenu(TigoMaterialLayoutActivity.class, "1002", "Sítio Baterias", 2).get();
        waitFor(() -> layoutRows(layout, R.id.seatTable).size() == 1);
        click(layout, R.id.btnConfig);
        TigoToolActivity tool = steps.next(layout, TigoToolActivity.class);
        // Submitting while any row lacks an ID raises the toast at once, before anything is sent.
        click(tool, R.id.tvRight);
        assertEquals("Enter the ID of every optimizer first", ShadowToast.getTextOfLatestToast());

        // Tapping a row opens the input dialog, and answer types the ID and presses OK. Row 0 then
        // shows OPT7000001.
        row(tool, R.id.recycleView, 0).performClick();
        TigoSteps.answer("OPT7000001");
        waitFor(() -> text(row(tool, R.id.recycleView, 0), R.id.tvValue).equals("OPT7000001"));
        row(tool, R.id.recycleView, 1).performClick();
        // Giving row 1 the same ID is refused with a reason naming panel 1-1, where the ID already
        // sits, and row 1 keeps "No ID".
        TigoSteps.answer("OPT7000001");
        waitFor(() -> "ID OPT7000001 is already on panel 1-1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No ID", text(row(tool, R.id.recycleView, 1), R.id.tvValue));
    }
}
