/*
 * Drives the installer's work-order screens through Robolectric, starting each test from the
 * installer home that OssSteps.home builds after resetting the static session and logging in. The
 * tests don't let screens launch one another: each step takes the Intent a screen started, builds
 * the next activity from it, and hands results back with receiveResult. That makes the order
 * fixed: tap, fetch the started intent, build, act, answer. Lists fill asynchronously from the
 * reseeded server, so every count is awaited through StandIns.waitFor, and the counts asserted
 * (one order row, three engineers) depend on that seed.
 */
package br.com.pelretra.solar2.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.BigPictureActivity;
import br.com.pelretra.solar2.activity.order.ServerOrderMainActivity;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerBean;
import br.com.pelretra.solar2.ossactivity.OssAddOrderActivity;
import br.com.pelretra.solar2.ossactivity.OssGDDeticalActivity;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;
import br.com.pelretra.solar2.ossactivity.OssOrderReceiverActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Work orders: filing one with its receivers, the list, a work order and a reply with a photo. */
@RunWith(RobolectricTestRunner.class)
public class OssOrderTest {
    /**
     * Installer home rebuilt before every test; the order list and the receiver picker are both
     * opened from it.
     */
    private OssMainActivity home;

    @Before
    public void setUp() throws Exception {
        // Goes through OssScreens.reset first, so a previous test's login, plant list or
        // ButterKnife click debounce state doesn't leak into this one.
        home = OssSteps.home();
    }

    /** The work-order page once it shows rows rows. */
    private ServerOrderMainActivity orders(int rows) throws InterruptedException {
        ServerOrderMainActivity orders = OssSteps.open(home, R.id.tvWorkOrders, ServerOrderMainActivity.class);
        ListView list = orders.findViewById(R.id.listView);
        // Checks both the adapter count and the laid-out child count, because the adapter can hold
        // rows before the ListView has created their views, and callers use getChildAt on those
        // views.
        StandIns.waitFor(() -> list.getAdapter().getCount() == rows && list.getChildCount() == rows);
        return orders;
    }

    /**
     * A wrong id makes findViewById return null, so this throws NullPointerException instead of
     * failing an assertion.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the engineers' rows (by position) in the picker and returns its answer. */
    private static OssOrderReceiverActivity receivers(Intent open, int... positions) throws InterruptedException {
        OssOrderReceiverActivity picker = Robolectric.buildActivity(OssOrderReceiverActivity.class, open).setup().get();
        RecyclerView all = picker.findViewById(R.id.recyclerView);
        // Three children means the engineer list from the server has been laid out; a position
        // past that would make getChildAt return null.
        StandIns.waitFor(() -> all.getChildCount() == 3);
        // Positions are tapped in the order given, so a repeated position taps the same row twice,
        // which the picker test relies on.
        for (int p : positions) {
            OssScreens.tap(all.getChildAt(p));
        }
        return picker;
    }

    @Test
    public void fileAWorkOrderWithItsReceivers() throws Exception {
        ServerOrderMainActivity orders = orders(1);
        OssScreens.tap(orders.findViewById(R.id.tvRight));
        // Keeps the request of the add screen so its result can be handed back to the list at the
        // end; the assertion also proves the add screen was started for a result.
        ShadowActivity.IntentForResult addOpen = OssSteps.startedForResult(orders, OssAddOrderActivity.class.getName());
        OssAddOrderActivity add = Robolectric.buildActivity(OssAddOrderActivity.class, addOpen.intent).setup().get();
        // Tapping add on an empty form stops at the title check, the first check reached.
        OssScreens.tap(add.findViewById(R.id.btnAdd));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.etTitle)).setText("Clean the panels");
        OssScreens.tap(add.findViewById(R.id.llType));
        OssScreens.chooseInDialog(3);                                          // inspection
        OssScreens.tap(add.findViewById(R.id.llArea));
        OssScreens.chooseInDialog(4);                                          // the Americas
        OssScreens.tap(add.findViewById(R.id.btnAdd));
        // With title, type and area set, validation moves on to the receiver check.
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        OssScreens.tap(add.findViewById(R.id.llEngineer));
        ShadowActivity.IntentForResult pick = OssSteps.startedForResult(add, OssOrderReceiverActivity.class.getName());
        // Positions 0 and 1 are the first two engineers of the picker's list.
        OssOrderReceiverActivity picker = receivers(pick.intent, 0, 1);       // Bruno Lima, Carla Souza
        OssScreens.tap(picker.findViewById(R.id.tvRight));
        // Forwards the picker's result code and intent by hand; without this step the receiver
        // field stays empty.
        shadowOf(add).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Each chosen engineer appears as name, code in parentheses and a trailing semicolon, so
        // two engineers give two terminated entries.
        assertEquals("Bruno Lima(E01);Carla Souza(E02);", ((TextView) add.findViewById(R.id.tvEngineer)).getText().toString());

        ((EditText) add.findViewById(R.id.etCompany)).setText("Demo Owner");
        ((EditText) add.findViewById(R.id.etPhone)).setText("+55 11 90000-0001");
        OssScreens.tap(add.findViewById(R.id.btnAdd));
        // The completion time is checked only after company and phone are filled.
        assertEquals("要求达到时间不能为空", ShadowToast.getTextOfLatestToast());
        OssScreens.tap(add.findViewById(R.id.llFinishTime));
        OssScreens.pressOk();                                                  // the date
        OssScreens.pressOk();                                                  // the time
        OssScreens.tap(add.findViewById(R.id.btnAdd));
        // Submitting is asynchronous; the form finishes only after the server accepts the order,
        // and then reports RESULT_OK.
        StandIns.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Returning RESULT_OK to the list makes it reload; the new order is placed first, so two
        // rows with the filed one at position 0.
        shadowOf(orders).receiveResult(addOpen.intent, Activity.RESULT_OK, null);
        ListView list = orders.findViewById(R.id.listView);
        StandIns.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Clean the panels", rowText(list.getChildAt(0), R.id.textView2));
        assertEquals("待接收", rowText(list.getChildAt(0), R.id.tvStatus));
    }

    @Test
    public void receiverPickerKeepsEachEngineerOnceAndRemovesOnCancel() throws Exception {
        // Positions 0, 0 and 2: the first engineer tapped twice and the third row, which is the
        // company entry.
        OssOrderReceiverActivity picker = receivers(new Intent(home, OssOrderReceiverActivity.class), 0, 0, 2);
        RecyclerView chosen = picker.findViewById(R.id.rvSelected);
        StandIns.waitFor(() -> chosen.getChildCount() == 2);                  // Bruno Lima once, the company
        // Cancelling the first selected entry removes the engineer, leaving only the company.
        OssScreens.tap(chosen.getChildAt(0).findViewById(R.id.flCancel));
        OssScreens.tap(picker.findViewById(R.id.tvRight));
        // The picker returns its selection as a Parcelable list under the ENGINEER_BEAN extra.
        ArrayList<OssEngineerBean> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ENGINEER_BEAN");
        assertEquals(1, result.size());
        assertEquals("Eletro Serviços Ltda", result.get(0).getCompanyName());
        // The company entry carries engineer type 2.
        assertEquals(2, result.get(0).getEngineerType());
    }

    @Test
    public void workOrderRepliesWithAPhotoAndCommonQuestions() throws Exception {
        // No order is filed in this test, so the list holds only the single seeded order, which is
        // in service.
        ServerOrderMainActivity orders = orders(1);
        ListView list = orders.findViewById(R.id.listView);
        assertEquals("服务中", rowText(list.getChildAt(0), R.id.tvStatus));
        assertEquals("Error 117 at noon", rowText(list.getChildAt(0), R.id.textView4));   // the remarks here
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = OssScreens.next(orders);
        // The detail screen receives the order id as a string extra.
        assertEquals("1", open.getStringExtra("id"));
        OssGDDeticalActivity order = Robolectric.buildActivity(OssGDDeticalActivity.class, open).setup().get();
        ListView replies = order.findViewById(R.id.listView);
        // One reply is already seeded for this order.
        StandIns.waitFor(() -> replies.getChildCount() == 1);
        assertEquals("Inverter TLX1A00001 stops at noon", ((TextView) order.findViewById(R.id.tvOrderTitle)).getText().toString());

        OssScreens.tap(order.findViewById(R.id.btnSend));
        // Sending with neither reply text nor photo is refused.
        assertEquals(order.getString(R.string.all_blank), ShadowToast.getTextOfLatestToast());
        OssScreens.tap(order.findViewById(R.id.ivAddPhoto));
        // The photo button starts a gallery pick by action rather than component, which
        // startedForResult matches through the action.
        ShadowActivity.IntentForResult gallery = OssSteps.startedForResult(order, Intent.ACTION_GET_CONTENT);
        // A small JPEG written to the cache directory by OssSteps.picture is returned as the
        // chosen content.
        shadowOf(order).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(OssSteps.picture("meter.jpg")));
        RecyclerView photos = order.findViewById(R.id.rvPhoto);
        assertEquals(View.VISIBLE, photos.getVisibility());
        StandIns.waitFor(() -> photos.getChildCount() == 1);
        // Tapping the thumbnail opens the full-size viewer; building it checks that it starts from
        // that intent.
        OssScreens.tap(photos.getChildAt(0).findViewById(R.id.ivPhoto));
        Intent big = shadowOf(order).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
        Robolectric.buildActivity(BigPictureActivity.class, big).setup();

        ((EditText) order.findViewById(R.id.etReply)).setText("Relay replaced, see the meter");
        OssScreens.tap(order.findViewById(R.id.btnSend));
        // Waits on the adapter rather than the children, since the new reply may not be laid out
        // yet; getView then builds row 1 directly.
        StandIns.waitFor(() -> replies.getAdapter().getCount() == 2);
        View mine = replies.getAdapter().getView(1, null, replies);
        assertEquals("Relay replaced, see the meter", rowText(mine, R.id.tvMessage));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvImage).getVisibility());
        // Sending clears the attachment, so the photo strip hides again.
        assertEquals(View.GONE, photos.getVisibility());

        // the other page: the common questions
        OssScreens.tap(orders.findViewById(R.id.tvCommonQuestion));
        // The common-questions tab switches the ViewPager to page 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        // The pager may not have created page 1 yet, so the check tolerates null before counting
        // its rows.
        StandIns.waitFor(() -> {
            View page = ((ViewPager) orders.findViewById(R.id.viewPager)).getChildAt(1);
            return page != null && ((ListView) page.findViewById(R.id.listView)).getChildCount() > 0;
        });
    }
}
