/*
 * Checks two guards of the TLX set screen and the save path of the custom power-factor curve
 * editor, driving each screen through SetSteps. Each test starts on a reseeded server logged in as
 * "demo". Every screen a test starts is closed by SetSteps.closeAll afterwards, so none of them
 * still receives event-bus posts in the next test.
 */
package br.com.pelretra.solar2.settings;

import static br.com.pelretra.solar2.settings.SetSteps.answer;
import static br.com.pelretra.solar2.settings.SetSteps.click;
import static br.com.pelretra.solar2.settings.SetSteps.tapRow;
import static br.com.pelretra.solar2.settings.SetSteps.typeInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.TLXSetActivity;
import br.com.pelretra.solar2.activity.v2.TLXCustomPFActivity;
import br.com.pelretra.solar2.util.MyUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the device settings rest on: the setting password, the demo account, and the custom
 * power-factor curve editor (which no set screen lists yet).
 */
@RunWith(RobolectricTestRunner.class)
public class SetRulesTest {

    @Before
    public void setUp() throws Exception {
        SetSteps.logInDemo();
    }

    @After
    public void tearDown() {
        SetSteps.closeAll();
    }

    @Test
    public void settingsNeedTheDevicePasswordAndAreClosedToTheDemoAccount() throws Exception {
        TLXSetActivity set = SetSteps.start(TLXSetActivity.class, "sn", "TLX1A00001");
        tapRow(set, set.getString(R.string.inverterset_activepower));
        typeInDialog("123456");
        answer("Wrong password");
        // The wrong password must leave the editor unopened, so nothing was started from the set
        // screen.
        assertNull(shadowOf(set).getNextStartedActivity());

        // The server is reseeded and the login switched to "guest", so the set screen shows a
        // toast and an empty settings list instead of rows.
        StandIns.resetServer();
        StandIns.logIn("guest", "123456");
        TLXSetActivity demo = SetSteps.start(TLXSetActivity.class, "sn", "TLX2000010");
        // The toast need not be there when setup returns, so the test polls for it.
        StandIns.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Not available with the demo account", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) demo.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }

    @Test
    public void customPfCurveSendsItsFourPoints() throws Exception {
        Intent intent = new Intent().putExtra("title", "PF curve").putExtra("sn", "TLX1A00001")
                .putExtra("paramId", "tlx_custom_pf_curve").putExtra("deviceType", 20).putExtra("defaultJson", "");
        TLXCustomPFActivity curve = SetSteps.start(TLXCustomPFActivity.class, intent);
        RecyclerView rv = curve.findViewById(R.id.recycleView);
        // Laying out the list creates its row views, so getChildAt(0..3) below return the four
        // point rows.
        SetSteps.layOut(rv);
        // Row i gets percentage 25*(i+1), and factor 1 for the first two rows and 0.9 for the last
        // two. The points are 25/1, 50/1, 75/0.9 and 100/0.9.
        for (int i = 0; i < 4; i++) {
            ((EditText) rv.getChildAt(i).findViewById(R.id.etPowerPer)).setText(String.valueOf(25 * (i + 1)));
            ((EditText) rv.getChildAt(i).findViewById(R.id.etPowerPoint)).setText(i < 2 ? "1" : "0.9");
        }
        click(curve, R.id.tvRight);
        answer("Success");

        // A one-element array lets the callback lambda store the returned JSON, since a local it
        // assigned would have to be effectively final.
        String[] values = new String[1];
        MyUtils.getDevcieSetValueTlx(curve, "TLX1A00001", 0, (what, json) -> values[0] = json);
        StandIns.waitFor(() -> values[0] != null);
        // Point 3 (i = 2) was typed as 25*3 = 75 and point 4 with factor 0.9, and both come back
        // as strings under obj.tlxBean.
        JSONObject tlx = new JSONObject(values[0]).getJSONObject("obj").getJSONObject("tlxBean");
        assertEquals("75", tlx.getString("tlx_pflinep3_lp"));
        assertEquals("0.9", tlx.getString("tlx_pflinep4_pf"));
    }
}
