/*
 * Drives the message screens without the main screen. Each test logs in with StandIns.logIn and
 * has notices delivered through JPushInterface.deliver. It waits until RealmUtils reports them
 * stored for the account, then builds the message screens directly and walks through rows, dialogs
 * and detail screens. setUp clears the server, the static login fields in Cons and the sticky bus
 * events. tearDown drains the main looper and destroys every screen recorded by open. RealmUtils
 * answers through callbacks, so stored and logIn fill an AtomicInteger that starts at -1 and wait
 * until it changes.
 */
package br.com.pelretra.solar2.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MessageImportActivity;
import br.com.pelretra.solar2.activity.MessageImportDetailActivity;
import br.com.pelretra.solar2.activity.MessageListActivity;
import br.com.pelretra.solar2.activity.MessageMonthActivity;
import br.com.pelretra.solar2.activity.MessageMonthDetailActivity;
import br.com.pelretra.solar2.activity.MessageQuestionActivity;
import br.com.pelretra.solar2.activity.MessageUpdateActivity;
import br.com.pelretra.solar2.activity.MessageWarmActivity;
import br.com.pelretra.solar2.bean.eventbus.MessageMainEventBean;
import br.com.pelretra.solar2.ossactivity.OssGDReplyQuesActivity;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.util.Cons;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages and push: notices delivered by the push stand-in, kept per account, shown
 * in their lists. The "me" tab that opens MessageListActivity needs the main screen, so the tests
 * start the message screens directly after logging in from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * Every controller built through open, in the order built, kept so that tearDown can destroy
     * them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandIns.resetServer();
        // These Cons fields are static, so without this reset a previous test's login would carry
        // into the next test.
        Cons.isflag = false;
        Cons.userBean = null;
        Cons.setRealUrl("");
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks from a main-looper post after each click: run it, or the
        // next test's clicks are ignored.
        shadowOf(Looper.getMainLooper()).idle();
        // Screens unregister from the (static) bus, so later tests' events reach only their own.
        for (ActivityController<?> c : opened) {
            // Runs the rest of the lifecycle in order, so that each screen's destroy step runs.
            c.pause().stop().destroy();
        }
        // Cleared again, so a sticky notice from this test cannot reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void reportNoticeFromTheMessagesMenu() throws Exception {
        logIn("demo");
        // Type 0 is a report notice, and reports are listed by MessageMonthActivity.
        push("{\"type\":0,\"title\":\"May report\",\"content\":\"Your plants made 412 kWh in May.\",\"date\":\"2024-06-01\"}");

        MessageListActivity menu = open(MessageListActivity.class, null);
        // The menu's first row opens the report list, and the second row opens the alarm list.
        clickRow(menu, 0);
        MessageMonthActivity reports = next(menu, MessageMonthActivity.class);
        waitRows(reports, 1);
        clickRow(reports, 0);
        MessageMonthDetailActivity detail = next(reports, MessageMonthDetailActivity.class);
        assertEquals("May report", text(detail, R.id.tvTitle2));
        assertEquals("Your plants made 412 kWh in May.", text(detail, R.id.tvContent));
    }

    @Test
    public void alarmNoticeFromTheMessagesMenu() throws Exception {
        logIn("demo");
        push("{\"type\":2,\"title\":\"Inverter fault\",\"content\":\"Error 117\",\"date\":\"2024-06-01\",\"serialNum\":\"TLX1A00001\","
                + "\"occurTime\":\"2024-06-01 12:03\",\"solution\":\"Restart the inverter.\"}");

        MessageListActivity menu = open(MessageListActivity.class, null);
        clickRow(menu, 1);
        MessageWarmActivity alarms = next(menu, MessageWarmActivity.class);
        waitRows(alarms, 1);
        clickRow(alarms, 0);
        // The alarm's details open in a dialog, and texts gathers every text in that dialog's view
        // tree.
        List<String> shown = texts(waitDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Inverter fault"));
        // A single view shows the content, serial number, occurrence time and solution, joined by
        // newlines.
        assertTrue(shown.toString(), shown.contains("Error 117\nTLX1A00001\n2024-06-01 12:03\nRestart the inverter."));
    }

    @Test
    public void importantNoticesAndClearAll() throws Exception {
        logIn("demo");
        push("{\"type\":4,\"title\":\"Maintenance\",\"content\":\"Sunday\",\"details\":\"The server is down on Sunday 2-4 am.\",\"date\":\"2024-06-02\"}");
        push("{\"type\":4,\"title\":\"New tariffs\",\"content\":\"July\",\"details\":\"Data card fees change in July.\",\"date\":\"2024-06-03\"}");

        MessageImportActivity notices = open(MessageImportActivity.class, null);
        waitRows(notices, 2);
        // The notice pushed second is in row 0, so the newest notice is listed first.
        clickRow(notices, 0);
        MessageImportDetailActivity detail = next(notices, MessageImportDetailActivity.class);
        assertEquals("New tariffs", text(detail, R.id.tvTitle2));
        assertEquals("Data card fees change in July.", text(detail, R.id.tvContent));

        // tvRight asks to clear all notices, and the positive button confirms.
        notices.findViewById(R.id.tvRight).performClick();
        ((AlertDialog) waitDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(0, rows(notices).getData().size());
        assertEquals(notices.getString(R.string.all_success), ShadowToast.getTextOfLatestToast());
        // Deleting from storage finishes after the list has emptied, so the stored count of type 4
        // is polled down to zero.
        StandIns.waitFor(() -> stored(4) == 0);
    }

    @Test
    public void replyToMyQuestion() throws Exception {
        logIn("demo");
        push("{\"type\":1,\"id\":7,\"title\":\"Support replied\",\"content\":\"Your question has a reply.\",\"date\":\"2024-06-04\"}");

        MessageQuestionActivity questions = open(MessageQuestionActivity.class, null);
        waitRows(questions, 1);
        clickRow(questions, 0);
        StandIns.waitFor(() -> shadowOf(questions).peekNextStartedActivity() != null);
        Intent intent = shadowOf(questions).getNextStartedActivity();
        // The id extra is the pushed notice's id, passed on as a string.
        assertEquals("7", intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("userId"));

        OssGDReplyQuesActivity thread = open(OssGDReplyQuesActivity.class, intent);
        ListView replies = thread.findViewById(R.id.listView);
        // The question thread opens with one reply already in it.
        StandIns.waitFor(() -> replies.getAdapter().getCount() == 1);
        assertEquals("Inverter TLX1A00001 shows error 117", text(thread, R.id.tvQuesTitle));

        ((EditText) thread.findViewById(R.id.etReply)).setText("Done, it works again.");
        thread.findViewById(R.id.btnSend).performClick();
        // Sending adds the reply as a second row under the logged-in account's name and empties
        // the input field.
        StandIns.waitFor(() -> replies.getAdapter().getCount() == 2);
        View row = replies.getAdapter().getView(1, null, replies);
        assertEquals("Done, it works again.", ((TextView) row.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("demo", ((TextView) row.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("", text(thread, R.id.etReply));
    }

    @Test
    public void updateNoticeOpensItsDownload() throws Exception {
        logIn("demo");
        int id = push("{\"type\":3,\"title\":\"Version 3.2\",\"content\":\"Faster charts.\",\"date\":\"2024-06-05\",\"version_name_big\":\"3.2.0\","
                + "\"download_url\":\"http://localhost:8089/app-3.2.0.apk\"}");

        // Opening the delivered notice makes the app start the list for its type, which
        // startedByPush picks up.
        JPushInterface.open(id);
        MessageUpdateActivity updates = open(MessageUpdateActivity.class, startedByPush(MessageUpdateActivity.class));
        waitRows(updates, 1);
        // A list opened from a pushed update shows the update dialog with no further click.
        AlertDialog dialog = (AlertDialog) waitDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("3.2.0\nFaster charts."));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button starts an ACTION_VIEW intent whose data is the notice's
        // download_url.
        Intent view = shadowOf(updates).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8089/app-3.2.0.apk", view.getDataString());
    }

    @Test
    public void pushedNoticeOpensInItsList() throws Exception {
        logIn("demo");
        int id = push("{\"type\":4,\"title\":\"Maintenance\",\"content\":\"Sunday\",\"details\":\"The server is down on Sunday.\",\"date\":\"2024-06-02\"}");
        // Each pushed notice is also posted as a sticky MessageMainEventBean that carries its
        // title.
        assertEquals("Maintenance", EventBus.getDefault().getStickyEvent(MessageMainEventBean.class).getExtraBean().getTitle());

        JPushInterface.open(id);
        MessageImportActivity notices = open(MessageImportActivity.class, startedByPush(MessageImportActivity.class));
        // Opened from the push, the notice list starts the detail screen of that notice by itself.
        MessageImportDetailActivity detail = next(notices, MessageImportDetailActivity.class);
        assertEquals("Maintenance", text(detail, R.id.tvTitle2));
        assertEquals("The server is down on Sunday.", text(detail, R.id.tvContent));
        waitRows(notices, 1);
    }

    /** Rule: each notice type opens its own list; an unknown type opens nothing. */
    @Test
    public void openedNoticeGoesToTheListOfItsType() throws Exception {
        logIn("demo");
        // The array is indexed by notice type: 0 opens reports, 1 questions, 2 alarms, 3 updates
        // and 4 important notices.
        Class<?>[] lists = {MessageMonthActivity.class, MessageQuestionActivity.class, MessageWarmActivity.class,
                MessageUpdateActivity.class, MessageImportActivity.class};
        for (int type = 0; type < lists.length; type++) {
            JPushInterface.open(push(notice(type)));
            assertEquals(lists[type].getName(), startedByPush(lists[type]).getComponent().getClassName());
            // The sticky event is removed after each type, so the next round's screen does not
            // receive the previous notice.
            EventBus.getDefault().removeAllStickyEvents();
        }
        JPushInterface.open(push(notice(9)));
        // Draining the main looper lets any start the app has posted run before the check that
        // nothing was started for type 9.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Rule: notices belong to the account that was logged in when they arrived. */
    @Test
    public void noticesAreKeptPerAccount() throws Exception {
        logIn("demo");
        push("{\"type\":0,\"title\":\"May report\",\"content\":\"412 kWh\",\"date\":\"2024-06-01\"}");
        logIn("guest");
        // The guest account sees none of the demo account's reports, and logging back in as demo
        // brings its one report back.
        assertEquals(0, stored(0));
        logIn("demo");
        assertEquals(1, stored(0));
    }

    /** Rule: a question is shown to its own account only, and an empty reply is not sent. */
    @Test
    public void otherAccountsQuestionAndEmptyReplyAreRefused() throws Exception {
        logIn("demo");
        // Question 8 is opened for userId "1" and is expected to be refused with a toast.
        Intent intent = new Intent().putExtra("id", "8").putExtra("userId", "1").putExtra("title", "?").putExtra("type", 100);
        OssGDReplyQuesActivity thread = open(OssGDReplyQuesActivity.class, intent);
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("no such question", ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts, so the check below sees only the toast shown by the empty send.
        ShadowToast.reset();
        thread.findViewById(R.id.btnSend).performClick();
        assertEquals(thread.getString(R.string.all_blank), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Logs in from the login screen (this starts push) and waits until the account is stored. */
    private static void logIn(String user) throws Exception {
        StandIns.logIn(user, "123456");
        // Every retry starts a fresh query: 0 when there is no stored user or the first stored
        // user has another name, 1 when it matches, and -1 until the callback answers.
        StandIns.waitFor(() -> {
            AtomicInteger found = new AtomicInteger(-1);
            RealmUtils.queryUserBean(list -> found.set(list.isEmpty() || !user.equals(list.get(0).getAccountName()) ? 0 : 1));
            await(() -> found.get() >= 0);
            return found.get() == 1;
        });
    }

    /** The push service delivers a notice (its extras JSON); waits until the app has stored it. */
    private static int push(String extras) throws Exception {
        // The type comes from the extras, so the stored count is compared for that type only,
        // before and after delivery.
        int type = new JSONObject(extras).getInt("type");
        int before = stored(type);
        int id = JPushInterface.deliver("Notice", "A new notice", extras);
        // Waits for exactly one more stored notice of the type, so the returned id belongs to a
        // notice that has been stored.
        StandIns.waitFor(() -> stored(type) == before + 1);
        return id;
    }

    /**
     * Builds the smallest notice for any type, with the same title, content and date every time.
     */
    private static String notice(int type) {
        return "{\"type\":" + type + ",\"title\":\"t\",\"content\":\"c\",\"date\":\"2024-06-01\"}";
    }

    /** How many notices of the type the logged-in account has stored. */
    private static int stored(int type) {
        // Stays at -1 until the storage callback sets the size, which lets await tell "no answer
        // yet" apart from zero.
        AtomicInteger count = new AtomicInteger(-1);
        RealmUtils.queryNoticesByType(type, list -> count.set(list.size()));
        await(() -> count.get() >= 0);
        return count.get();
    }

    /**
     * Rethrows the checked InterruptedException as an AssertionError, so this can be called inside
     * BooleanSupplier lambdas, which cannot throw checked exceptions.
     */
    private static void await(BooleanSupplier condition) {
        try {
            StandIns.waitFor(condition);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Screens opened from a push are started on the application rather than on an activity, so the
     * application's shadow is polled and the class is asserted.
     */
    private Intent startedByPush(Class<?> screen) throws InterruptedException {
        StandIns.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the screen through its start-up lifecycle, and the controller is recorded so
        // that tearDown destroys it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that from started. */
    private <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // Polls the screens started by from, asserts that the next one is the expected class, then
        // builds it through open.
        StandIns.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /**
     * Assumes the screen's recyclerView uses a BaseQuickAdapter, and the cast fails otherwise.
     */
    private static BaseQuickAdapter<?, ?> rows(Activity screen) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static void waitRows(Activity screen, int count) throws InterruptedException {
        StandIns.waitFor(() -> rows(screen).getData().size() == count);
    }

    private static void clickRow(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list is measured and laid out at 1080 by 1920 first, because view holders exist only
        // after layout and the lookup below would otherwise return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Dialog waitDialog() throws InterruptedException {
        // ProgressDialog extends AlertDialog, so it is excluded here; otherwise a loading dialog
        // could be returned in place of the content dialog.
        StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Collects texts in pre-order, including those of buttons and edit fields, because they extend
     * TextView.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
