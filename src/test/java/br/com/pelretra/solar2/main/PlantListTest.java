/*
 * Tests the plant list tab of the main screen. setUp switches to the tab with radio_button1, waits
 * for two cards, then waits for all pending requests and settles, because the list is fetched more
 * than once while it opens. search opens the search dialog, types into its first EditText and
 * confirms. The tests check the totals, filtering by search and clearing it, the table mode and
 * the capacity sort in both directions. They also check that a search with no match shows the
 * empty view while the static Cons.plants keeps both of the session's plants.
 */
package br.com.pelretra.solar2.main;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.util.Cons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The plant list tab: totals, search, cards and table, sort.
 */
@RunWith(RobolectricTestRunner.class)
public class PlantListTest {
    private MainActivity main;
    /**
     * Card-mode recycler; switching to table mode hides it.
     */
    private RecyclerView cards;

    @Before
    public void setUp() throws Exception {
        main = MainScreen.open();
        MainScreen.click(main.findViewById(R.id.radio_button1));
        cards = main.findViewById(R.id.rvDetail);
        MainScreen.waitFor(() -> cards.getChildCount() == 2);
        StandIns.waitForRequests();   // the list is asked for more than once as it opens
        MainScreen.settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the name on child 0, the topmost card that is laid out, so it throws when no card is
     * shown.
     */
    private String firstPlant() {
        return ((TextView) cards.getChildAt(0).findViewById(R.id.tvPlantName)).getText().toString();
    }

    private void search(String text) throws Exception {
        MainScreen.click(main.findViewById(R.id.llSearch));
        // Waits until the dialog is showing and contains an EditText, then settles, so the text is
        // not typed into a dialog that is still being built.
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && findEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        MainScreen.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(dialog.getWindow().getDecorView()).setText(text);
        MainScreen.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void plantsWithTotalsSearchTableAndSort() throws Exception {
        assertEquals("2", text(R.id.tv_currentNum));
        // This is the same total as the overview's 37.0kW, given here in watts.
        assertEquals("37000W", text(R.id.tv_totalPac_data));
        assertEquals("BRL", text(R.id.tv_unit2));
        assertEquals("Casa Solar", firstPlant());

        search("campinas");
        // Only the second plant matches "campinas", and both the card count and the counter must
        // drop to one.
        MainScreen.waitFor(() -> cards.getChildCount() == 1 && "1".equals(text(R.id.tv_currentNum)));
        assertEquals("Sítio Baterias", firstPlant());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivDelete).getVisibility());
        // ivDelete, shown only while a search is active, clears the search and brings both cards
        // back.
        MainScreen.click(main.findViewById(R.id.ivDelete));
        MainScreen.waitFor(() -> cards.getChildCount() == 2);

        // A click on R.id.fragment switches from cards to the table, which hides the card recycler
        // and shows ll_table_group.
        MainScreen.click(main.findViewById(R.id.fragment));
        RecyclerView table = main.findViewById(R.id.rvTable);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_table_group).getVisibility());
        assertEquals(View.GONE, cards.getVisibility());
        assertEquals(12, table.getAdapter().getItemCount());

        // Installed capacity: highest first, then lowest first.
        RecyclerView sorts = main.findViewById(R.id.rvSort);
        // Child 3 of the sort bar is installed capacity, and a second click on it reverses the
        // order.
        MainScreen.click(sorts.getChildAt(3));
        StandIns.waitForRequests();   // Casa Solar is also first before the sort
        MainScreen.waitFor(() -> "Casa Solar".equals(cellText(table, 0)));
        MainScreen.click(sorts.getChildAt(3));
        MainScreen.waitFor(() -> "Sítio Baterias".equals(cellText(table, 0)));
    }

    @Test
    public void aSearchWithoutMatchShowsTheEmptyViewAndKeepsTheSessionPlants() throws Exception {
        search("nowhere");
        MainScreen.waitFor(() -> main.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        assertEquals("0", text(R.id.tv_currentNum));
        assertEquals(2, Cons.plants.size());
    }

    /**
     * Returns null while the row at the position is not laid out, so MainScreen.waitFor keeps
     * polling instead of throwing.
     */
    private static String cellText(RecyclerView table, int position) {
        View cell = table.getLayoutManager().findViewByPosition(position);
        return cell == null ? null : ((TextView) cell.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Depth-first search that returns the first EditText in pre-order, or null when there is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
