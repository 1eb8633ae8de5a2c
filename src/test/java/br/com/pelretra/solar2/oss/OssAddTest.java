/*
 * Drives the installer's add screens under Robolectric, each test starting from the installer home
 * that setUp gets from OssSteps.home(). A test opens a screen from that home, types into its
 * fields, taps save and then checks one of three things: the toast, which form section is now
 * visible, or whether the activity is finishing. Results are confirmed through the plant list's
 * adapter, which plantList, plants and editFirstPlant reopen on every call. Screens started for a
 * result (manual location, gallery, crop) are built by hand, and their result code and intent are
 * handed back to the caller through shadowOf(...).receiveResult.
 */
package br.com.pelretra.solar2.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.BigPictureActivity;
import br.com.pelretra.solar2.activity.v2.ManualLocationActivity;
import br.com.pelretra.solar2.adapter.ossv2.OssPlantManagerAdapter;
import br.com.pelretra.solar2.bean.ossv2.OssPlantManagerBean;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;
import br.com.pelretra.solar2.ossactivity.OssOnclickToAddActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssAddPlantActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssBatchOperationActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssPlantListActivity;
import br.com.pelretra.solar2.ossactivity.v3.OssPlantManagerDeticalEditActivity;
import br.com.pelretra.solar2.util.AppUtils;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The installer adds a user, plant and datalogger, adds and edits plants and opens batch operation. */
@RunWith(RobolectricTestRunner.class)
public class OssAddTest {
    /**
     * A fresh installer home for each test; every screen under test is opened from it.
     */
    private OssMainActivity home;

    @Before
    public void setUp() throws Exception {
        home = OssSteps.home();
    }

    /**
     * setText goes straight into the field without key events, but any TextWatcher on the field
     * still fires.
     */
    private static void type(Activity act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }

    /**
     * Also works for EditText ids, since EditText extends TextView.
     */
    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Taps the view and waits for the toast that the server's answer brings. */
    private static String answer(View view) throws InterruptedException {
        // Clearing the toast first keeps an older toast from satisfying the wait and being
        // returned as this tap's answer.
        ShadowToast.reset();
        OssScreens.tap(view);
        // The server's reply arrives asynchronously, so the wait lasts until some toast has been
        // shown after the tap.
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The plant list, once its rows are in. */
    private OssPlantListActivity plantList() throws InterruptedException {
        OssPlantListActivity list = OssSteps.open(home, R.id.tvPlants, OssPlantListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both conditions are needed: the adapter may hold data before any row view is laid out,
        // and callers tap the child views.
        StandIns.waitFor(() -> adapter(list).getData().size() > 0 && rows.getChildCount() > 0);
        return list;
    }

    private static OssPlantManagerAdapter adapter(Activity list) {
        return (OssPlantManagerAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** The plant list's rows as "name/power". */
    private String plants() throws InterruptedException {
        // For a row named Telhado Oeste with power 4000, the builder gets "Telhado Oeste/4000 "
        // and the trailing space is trimmed after the last row.
        StringBuilder sb = new StringBuilder();
        // plantList() opens a new list screen each time, so the rows reflect the server after an
        // add or edit rather than an earlier load.
        for (OssPlantManagerBean.Pager.Data plant : adapter(plantList()).getData()) {
            sb.append(plant.getPlantName()).append('/').append(plant.getNominal_power()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The edit screen of the first plant of the list (Casa Solar), once it is filled. */
    private OssPlantManagerDeticalEditActivity editFirstPlant() throws InterruptedException {
        OssPlantListActivity list = plantList();
        // Tapping the first row starts the edit screen; OssScreens.next(list) supplies that
        // started intent, from which the edit activity is built.
        OssScreens.tap(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0));
        OssPlantManagerDeticalEditActivity edit = Robolectric.buildActivity(OssPlantManagerDeticalEditActivity.class,
                OssScreens.next(list)).setup().get();
        // The form is filled from the server's reply, and the plant name showing is the sign that
        // it has arrived.
        StandIns.waitFor(() -> text(edit, R.id.etPlantName).equals("Casa Solar"));
        return edit;
    }

    @Test
    public void oneClickAddsAUserThenAPlantThenADatalogger() throws Exception {
        OssOnclickToAddActivity add = OssSteps.open(home, R.id.tvOneClickAdd, OssOnclickToAddActivity.class);
        // Saving before a server is chosen must be refused at once, before any field is typed.
        OssScreens.tap(add.findViewById(R.id.btnSave));
        assertEquals("未选择服务器", ShadowToast.getTextOfLatestToast());
        OssScreens.tap(add.findViewById(R.id.llSelectServer));
        OssScreens.chooseInDialog(0);
        type(add, R.id.etAccount, "maria");
        type(add, R.id.etPassWord, "abc123");
        type(add, R.id.etConfirmPassword, "abc123");
        type(add, R.id.etPhone, "+55 11 95555-0000");
        // After the user is saved, the plant section (llAddStation) becomes visible, and the new
        // account is shown in tvUser.
        assertEquals("user added", answer(add.findViewById(R.id.btnSave)));
        assertEquals(View.VISIBLE, add.findViewById(R.id.llAddStation).getVisibility());
        assertEquals("maria", text(add, R.id.tvUser));

        type(add, R.id.etStationName, "Casa da Maria");
        type(add, R.id.etCapacity, "6000");
        OssScreens.tap(add.findViewById(R.id.btnSave));
        // Name and capacity alone are not enough: saving without an install date is refused with
        // this toast.
        assertEquals("请选择安装时间", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tvTime)).setText("2024-05-10");   // as the calendar writes it
        OssScreens.tap(add.findViewById(R.id.llCountry));
        OssSteps.country(add, "Brazil");
        OssScreens.tap(add.findViewById(R.id.tvLocation));
        OssScreens.chooseInDialog(1);                                         // manual entry
        // Picks, from the started-for-result intents, the one aimed at ManualLocationActivity.
        ShadowActivity.IntentForResult manual = OssSteps.startedForResult(add, ManualLocationActivity.class.getName());
        ManualLocationActivity place = Robolectric.buildActivity(ManualLocationActivity.class, manual.intent).setup().get();
        type(place, R.id.etLat, "-23.5");
        type(place, R.id.etLng, "-46.6");
        OssScreens.tap(place.findViewById(R.id.tvRight));
        // Hands the location screen's own result code and intent back to the add screen, as the
        // system would when it finishes.
        shadowOf(add).receiveResult(manual.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("plant added", answer(add.findViewById(R.id.btnSave)));
        assertEquals(View.VISIBLE, add.findViewById(R.id.llAddDevice).getVisibility());
        assertEquals("Casa da Maria", text(add, R.id.tvStation_Station));

        type(add, R.id.etSerialNumber, "DLG9000002");
        // The check code is derived from the serial by AppUtils.validateWebbox, so it satisfies
        // the screen's own check.
        type(add, R.id.etCheckCode, AppUtils.validateWebbox("DLG9000002"));
        assertEquals("datalogger added", answer(add.findViewById(R.id.btnSave)));
        // The datalogger step is the last of the three: the screen closes once it succeeds.
        assertTrue(add.isFinishing());
        assertTrue(plants().contains("Casa da Maria/6000"));
        String added = null;
        for (OssPlantManagerBean.Pager.Data plant : adapter(plantList()).getData()) {
            // Keeps the pId of the row named Casa da Maria; if no row has that name, added stays
            // null.
            added = "Casa da Maria".equals(plant.getPlantName()) ? plant.getpId() : added;
        }
        // The saved plant is read back to check that the latitude typed on the manual location
        // screen reached the stored record.
        JSONObject saved = StandIns.server("postOssPlantManageGetPlant", "plantId=" + added).getJSONObject("obj");
        assertEquals("-23.5", saved.getString("plant_lat"));
    }

    @Test
    public void oneClickUserPageShowsItsZoneAndRefusesBadPasswordsAndTakenAccounts() throws Exception {
        OssOnclickToAddActivity add = OssSteps.open(home, R.id.tvOneClickAdd, OssOnclickToAddActivity.class);
        OssScreens.tap(add.findViewById(R.id.llSelectTimeZone));
        // The time-zone choices live in the latest popup window, not in a dialog.
        ListView zones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView1);
        // Position 9 is taken as the -3 entry, which the label then shows as GMT-3.
        zones.performItemClick(null, 9, 9);                                   // "-3"
        assertEquals("GMT-3", text(add, R.id.tvTimeZone1));
        OssScreens.tap(add.findViewById(R.id.llSelectServer));
        OssScreens.chooseInDialog(0);
        type(add, R.id.etAccount, "demo");
        type(add, R.id.etPassWord, "abc123");
        // The confirmation carries a trailing space, so the passwords differ and the save is
        // refused.
        type(add, R.id.etConfirmPassword, "abc123 ");
        type(add, R.id.etPhone, "1");
        OssScreens.tap(add.findViewById(R.id.btnSave));
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etConfirmPassword, "abc123");
        OssScreens.tap(add.findViewById(R.id.btnSave));
        // demo is already an account: the server answers with a note, and after OK the user
        // section stays visible instead of moving on.
        OssScreens.pressOk();                                                 // the server's note
        assertEquals(View.VISIBLE, add.findViewById(R.id.llAddUser).getVisibility());
    }

    @Test
    public void addPlantForACustomerClosesOnceSaved() throws Exception {
        OssAddPlantActivity add = OssSteps.open(home, R.id.tvAddPlant, OssAddPlantActivity.class);
        OssScreens.tap(add.findViewById(R.id.tvRight));
        assertEquals("请选择所属用户", ShadowToast.getTextOfLatestToast());
        OssScreens.tap(add.findViewById(R.id.llUser));
        // Row 0 of the user picker is demo, as the name check below confirms.
        OssSteps.pick(add, 0);                                                // demo
        assertEquals("demo", text(add, R.id.tvUserName));
        type(add, R.id.etPlantName, "Casa Solar");
        type(add, R.id.etPower, "4000");
        OssScreens.tap(add.findViewById(R.id.tvRight));
        // Once a user is chosen, the country is the next required field.
        assertEquals(add.getString(R.string.countryandcity_must_country), ShadowToast.getTextOfLatestToast());
        OssScreens.tap(add.findViewById(R.id.llCountry));
        OssSteps.country(add, "Brazil");
        OssScreens.tap(add.findViewById(R.id.tvRight));
        OssScreens.pressOk();                                                 // the name is taken: the form stays
        assertFalse(add.isFinishing());

        type(add, R.id.etPlantName, "Telhado Oeste");
        // A free name succeeds: the toast comes back and the screen closes.
        assertEquals("plant added", answer(add.findViewById(R.id.tvRight)));
        assertTrue(add.isFinishing());
        assertTrue(plants().contains("Telhado Oeste/4000"));
    }

    @Test
    public void editPlantFromThePlantListWithAPhoto() throws Exception {
        OssPlantManagerDeticalEditActivity edit = editFirstPlant();
        // The edit form loads the first plant's stored power before anything is changed.
        assertEquals("27000", text(edit, R.id.etPower));

        // a plant photo from the gallery, cropped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OssScreens.tap(edit.findViewById(R.id.llPlantImg));
        // Dialog entry 0 leads to the gallery pick, whose intent is read just below.
        OssScreens.chooseInDialog(0);
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        // Answers the gallery request with the URI of a picture supplied by OssSteps, which leads
        // the screen to start the crop.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(OssSteps.picture("roof.jpg")));
        ShadowActivity.IntentForResult crop = OssSteps.startedForResult(edit, UCropActivity.class.getName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Feeds the crop screen's result back so the edit screen can take up the cropped image.
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Started-for-result intents are also queued as started activities, so the queue is
        // drained here; otherwise the next call would return the gallery or crop intent and not
        // the big-picture one.
        while (shadowOf(edit).getNextStartedActivity() != null) {
            // the gallery and the crop screen, already answered
        }
        OssScreens.tap(edit.findViewById(R.id.ivPlantImg));
        Intent big = shadowOf(edit).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
        // Type 1 and a path to an existing file mean the big-picture screen is shown the cropped
        // image stored on disk.
        assertEquals(1, big.getIntExtra("type", 0));
        assertTrue(new java.io.File(big.getStringExtra("path")).isFile());

        type(edit, R.id.etPower, "30000");
        type(edit, R.id.etAlias, "Casa");
        OssScreens.tap(edit.findViewById(R.id.tvRight));
        // Saving asks for confirmation first; the screen closes only after OK and the server's
        // reply.
        OssScreens.pressOk();
        StandIns.waitFor(edit::isFinishing);
        assertTrue(plants().contains("Casa Solar/30000"));
    }

    @Test
    public void editRefusesAValueThatIsNotANumber() throws Exception {
        OssPlantManagerDeticalEditActivity edit = editFirstPlant();
        // A non-numeric CO2 value must stop the save even after the confirmation is accepted.
        type(edit, R.id.etCO2, "lots");
        OssScreens.tap(edit.findViewById(R.id.tvRight));
        OssScreens.pressOk();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void batchOperationOpensFromTheHome() throws Exception {
        OssBatchOperationActivity batch = OssSteps.open(home, R.id.tvBatchOperation, OssBatchOperationActivity.class);
        // The right-hand header button is labelled with the about_cache_ok string.
        assertEquals(batch.getString(R.string.about_cache_ok), text(batch, R.id.tvRight));
        OssScreens.tap(batch.findViewById(R.id.tvRight));                     // nothing to submit yet
        assertFalse(batch.isFinishing());
    }
}
