/*
 * Drives the app's alarm screens under Robolectric, reaching each one as a user would: log in,
 * open the overview's event list, tap a row, then read the next screen's views. The helpers
 * inherited from AlarmSteps (host, next, row, click, text, started, open, post) start a screen,
 * fetch the screen it launched and read its fields. firstAlarm packs the common route to the first
 * alarm's detail, and the map and customer-service tests build on it. The last test takes a second
 * route, from a device's own event list to its alarm log and then an answer page.
 */
package br.com.pelretra.solar2.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.CommondataActivity;
import br.com.pelretra.solar2.activity.GoogleMap2Activity;
import br.com.pelretra.solar2.activity.PutinV2Activity;
import br.com.pelretra.solar2.activity.UserdataActivity;
import br.com.pelretra.solar2.activity.mix.MixRiZhiActivity;
import br.com.pelretra.solar2.activity.overview.OnlineCustomerActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventActivity;
import br.com.pelretra.solar2.activity.overview.OverViewEventDeticalActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Urlsutil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Alarms from the overview and a device's event and alarm logs. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends AlarmSteps {

    /** The overview's alarm count opens today's alarms; the first one opens its detail. */
    private OverViewEventDeticalActivity firstAlarm() throws Exception {
        StandIns.logIn("demo", "123456");
        Activity overview = host();
        // The events screen is started through its static jumpActivity with the overview as
        // context. next then takes the OverViewEventActivity that call launched.
        OverViewEventActivity.jumpActivity(overview, overviewEvents());
        OverViewEventActivity alarms = next(overview, OverViewEventActivity.class);
        // Row 0 is the first of today's alarms, which the later checks expect to be the (102) AC
        // voltage alarm on TLX1A00001.
        click(row(alarms, 0));
        return next(alarms, OverViewEventDeticalActivity.class);
    }

    @Test
    public void todaysAlarmsAndOneAlarmsDetail() throws Exception {
        StandIns.logIn("demo", "123456");
        Activity overview = host();
        OverViewEventActivity.jumpActivity(overview, overviewEvents());
        OverViewEventActivity alarms = next(overview, OverViewEventActivity.class);
        // Today's list must hold exactly three alarms. Any other count means the data the screen
        // received has changed.
        assertEquals(3, rows(alarms).getData().size());
        View first = row(alarms, 0);
        assertEquals("Telhado Norte", text(first, R.id.tvDeviceAlias));
        assertEquals("(102) AC voltage out of range", text(first, R.id.tvError));

        click(first);
        OverViewEventDeticalActivity detail = next(alarms, OverViewEventDeticalActivity.class);
        assertEquals("TLX1A00001", text(detail, R.id.tvDeviceSn));
        assertEquals("Casa Solar", text(detail, R.id.tvPlantName));
        // The error content joins the alarm line and its description, with " --- " between them.
        assertEquals("(102) AC voltage out of range --- Grid voltage 262 V", text(detail, R.id.tvErrorContent));
        assertEquals("Check the grid voltage at the inverter terminals.", text(detail, R.id.tvDel));
    }

    @Test
    public void alarmOpensThePlantMap() throws Exception {
        OverViewEventDeticalActivity detail = firstAlarm();
        click(detail.findViewById(R.id.ivAddress));
        Intent map = started(detail, GoogleMap2Activity.class);
        // The map screen receives the whole event as JSON under EVENT_JSON. The check does not
        // parse it; it only looks for the plant latitude as a quoted string inside it.
        assertTrue(map.getStringExtra(OverViewEventDeticalActivity.EVENT_JSON).contains("\"plant_lat\":\"-23.5505\""));
    }

    @Test
    public void alarmLeadsToCustomerService() throws Exception {
        Cons.addQuestion = true; // nothing in the app sets it yet
        OverViewEventDeticalActivity detail = firstAlarm();

        // submit a question
        click(detail.findViewById(R.id.llCustomer));
        // Tapping the customer row first shows a confirmation dialog, and its positive button is
        // what starts PutinV2Activity.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PutinV2Activity putin = next(detail, PutinV2Activity.class);
        ((EditText) putin.findViewById(R.id.etTitle)).setText("Alarm 102 again");
        ((EditText) putin.findViewById(R.id.etContent)).setText("The grid voltage alarm comes every morning.");
        click(putin.findViewById(R.id.btnSubmit));
        // Waits for the question screen to finish, which follows a completed submit, so the
        // read-back below cannot run before the question is stored.
        StandIns.waitFor(putin::isFinishing);
        // Reads back the question with id 9 from the server. The whole reply is passed as the
        // assertion message, so a failure shows what came back.
        String stored = post(Urlsutil.postQuestionDetail(), Map.of("questionId", "9"));
        assertTrue(stored, stored.contains("\"title\": \"Alarm 102 again\""));

        // online service
        click(detail.findViewById(R.id.llOnlineQ));
        OnlineCustomerActivity online = next(detail, OnlineCustomerActivity.class);
        // tvPhone is filled only after the screen loads. The tap waits until the view has text, so
        // the dial intent carries that number.
        StandIns.waitFor(() -> text(online, R.id.tvPhone).length() > 0);
        click(online.findViewById(R.id.tvPhone));
        // The tap starts no screen of the app. The next started intent is a dialer intent whose
        // data is the tel: URI of the shown number.
        Intent dial = shadowOf(online).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+55 11 4000-1234", dial.getDataString());

        // common questions: the detail keeps its button hidden, so they open as it would open them
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tvRight).getVisibility());
        UserdataActivity questions = open(UserdataActivity.class, new Intent(detail, UserdataActivity.class).putExtra("type", 1));
        ListView list = questions.findViewById(R.id.listView1);
        // The list fills asynchronously, so the wait holds until all four common questions are
        // present before one is clicked.
        StandIns.waitFor(() -> list.getCount() == 4);
        // Clicks position 2, the third question, with no row view and id 0. The answer screen must
        // then show PV Isolation Low.
        list.performItemClick(null, 2, 0);
        CommondataActivity answer = next(questions, CommondataActivity.class);
        assertEquals("PV Isolation Low", text(answer, R.id.tvTitle2));
    }

    /** A device's detail opens its events (kind 8: TLX); the header's log, its alarm log. */
    @Test
    public void deviceEventLogAndAlarmLogWithItsAnswer() throws Exception {
        StandIns.logIn("demo", "123456");
        Activity device = host();
        OverViewEventActivity.jumpActivity(device, "TLX1A00001", 8);
        OverViewEventActivity events = next(device, OverViewEventActivity.class);
        waitRows(events, 2);
        // Row 1 is the second of the device's two events, and its error line pairs code 30 with
        // its text.
        assertEquals("(30) AC V Outrange", text(row(events, 1), R.id.tvError));

        click(events.findViewById(R.id.tvRight));
        // started only checks the intent the header opened. open then builds MixRiZhiActivity from
        // that same intent, so its type extra inverter reaches the log.
        Intent log = started(events, MixRiZhiActivity.class);
        assertEquals("inverter", log.getStringExtra("type"));
        MixRiZhiActivity alarms = open(MixRiZhiActivity.class, log);
        waitRows(alarms, 2);
        // The alarm row's textView8 holds the bare code 30, which is the same alarm as the event
        // row checked above.
        assertEquals("30", text(row(alarms, 1), R.id.textView8));
        click(row(alarms, 1));
        CommondataActivity answer = next(alarms, CommondataActivity.class);
        assertEquals("AC V Outrange", text(answer, R.id.tvTitle2));
        assertTrue(text(answer, R.id.tvContent).startsWith("The grid voltage left the allowed range."));
    }
}
