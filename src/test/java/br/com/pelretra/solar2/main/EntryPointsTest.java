/*
 * Opens the main screen as demo through MainScreen and checks, one click at a time, which screen
 * each entry starts. opened waits for the next started intent and takes it, so each call uses up
 * one start and the checks follow the clicks in order. The plant home test runs on a tall screen
 * and goes through MainScreen.home, which returns once the chosen plant's devices are shown.
 */
package br.com.pelretra.solar2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.AddPlantActivity;
import br.com.pelretra.solar2.activity.MainActivity;
import br.com.pelretra.solar2.activity.MessageListActivity;
import br.com.pelretra.solar2.activity.PlantDeviceListV3Activity;
import br.com.pelretra.solar2.activity.ToolsV1Activity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.activity.tigo.TigoMaterialLayoutActivity;
import br.com.pelretra.solar2.activity.v2.PlantAdminV2Activity;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen's ways into the other screens, as a user takes them after logging in: the
 * plant home's devices, device list and menu (optimisers, a new plant); the overview's alarms;
 * the "me" tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    private static String opened(MainActivity main) throws Exception {
        // Polls the looper because some clicks start their screen only after a reply; peek leaves
        // the intent in place for the get below.
        MainScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    @Config(qualifiers = "w411dp-h4000dp")   // tall, so that the device rows are laid out
    public void plantHomeOpensADeviceTheDeviceListAndTheOptimisers() throws Exception {
        MainActivity main = MainScreen.open();
        MainScreen.home(main, "Casa Solar");
        RecyclerView devices = main.findViewById(R.id.recyclerView);
        // Position 0 of the adapter is a header, so the test waits until the first device, at
        // position 1, has a laid-out holder.
        MainScreen.waitFor(() -> !((BaseQuickAdapter<?, ?>) devices.getAdapter()).getData().isEmpty()
                && devices.findViewHolderForAdapterPosition(1) != null);
        MainScreen.click(devices.findViewHolderForAdapterPosition(1).itemView);   // the first device, under the header
        MainScreen.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Any class whose name ends with etailActivity passes; the plant's id must arrive as the
        // plantId extra.
        assertTrue(detail.getComponent().getClassName().endsWith("etailActivity"));
        assertEquals("1001", detail.getStringExtra("plantId"));

        MainScreen.click(main.findViewById(R.id.ivDeviceListSearch));
        assertEquals(PlantDeviceListV3Activity.class.getName(), opened(main));

        MainScreen.click(main.findViewById(R.id.imageView2));
        // The plant menu is a popup window; bt5 in its content opens the optimiser layout.
        MainScreen.click(MainScreen.popup().findViewById(R.id.bt5));
        assertEquals(TigoMaterialLayoutActivity.class.getName(), opened(main));
        // The plant id reaches the Tigo screen as a sticky TigoJumpBean on the default EventBus,
        // not as an intent extra.
        assertEquals("1001", EventBus.getDefault().getStickyEvent(TigoJumpBean.class).getPlantId());

        // The menu is opened again for the next choice.
        MainScreen.click(main.findViewById(R.id.imageView2));
        MainScreen.click(MainScreen.popup().findViewById(R.id.bt3));
        assertEquals(AddPlantActivity.class.getName(), opened(main));
    }

    @Test
    public void overviewAlarmsAndTheMeTabOpenTheirScreens() throws Exception {
        MainActivity main = MainScreen.open();
        // The overview shows first, so its alarm count opens the event list without switching
        // tabs.
        MainScreen.click(main.findViewById(R.id.llWarmNum));
        assertEquals(OverViewEventActivity.class.getName(), opened(main));

        // r2 switches to the "me" tab, whose entries are then tried one after another.
        MainScreen.click(main.findViewById(R.id.r2));
        MainScreen.click(main.findViewById(R.id.llMessage));
        assertEquals(MessageListActivity.class.getName(), opened(main));
        MainScreen.click(main.findViewById(R.id.llPlantSet));
        assertEquals(PlantAdminV2Activity.class.getName(), opened(main));
        MainScreen.click(main.findViewById(R.id.llTools));
        assertEquals(ToolsV1Activity.class.getName(), opened(main));
    }
}
