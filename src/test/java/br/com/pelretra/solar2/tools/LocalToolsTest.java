/*
 * Drives the app's local tool screens under Robolectric and checks what each one shows, what it
 * toasts and what it leaves in Datalogger. Each test reaches a screen as a user would: it builds a
 * menu with tools() or from ToolSelectActivity, opens an item through Datalogger.open by list
 * position, fills fields with type() and presses buttons with click(). Work that completes later
 * is awaited with waitFor. Stored values are read back with Datalogger.get, either under "H" with
 * a number or under "P" with a parameter name. Datalogger and the toast record are cleared before
 * every test.
 */
package br.com.pelretra.solar2.tools;

import static br.com.pelretra.solar2.tools.Datalogger.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.MipcaActivityCapture;
import br.com.pelretra.solar2.activity.ShineWifiSetActivity;
import br.com.pelretra.solar2.activity.ToolsV1Activity;
import br.com.pelretra.solar2.activity.max.ConfigType1Activity;
import br.com.pelretra.solar2.activity.max.ConfigTypeHLActivity;
import br.com.pelretra.solar2.activity.max.MaxAdvanceSetActivity;
import br.com.pelretra.solar2.activity.max.MaxMain2Activity;
import br.com.pelretra.solar2.activity.mintool.TLXHBDCActivity;
import br.com.pelretra.solar2.activity.mintool.TLXModeSetActivity;
import br.com.pelretra.solar2.activity.mintool.TLXToolChargeManagerActivity;
import br.com.pelretra.solar2.activity.mintool.TLXToolMainActivity;
import br.com.pelretra.solar2.activity.mintool.TLXWarningActivity;
import br.com.pelretra.solar2.activity.mintool.ToolSelectActivity;
import br.com.pelretra.solar2.adapter.max.MaxContentAdapter;
import br.com.pelretra.solar2.adapter.max.ReceiverAdapter;
import br.com.pelretra.solar2.ossactivity.OssMainActivity;
import br.com.pelretra.solar2.ossactivity.OssToolsActivity;
import br.com.pelretra.solar2.ossactivity.v2.OssSetMaxPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The local tools against the datalogger stand-in, from the tools menu
 * (ToolsV1Activity, as the "me" tab opens it) and the tool selection that the debug tool's entry
 * leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalToolsTest {

    @Before
    public void setUp() throws Exception {
        Datalogger.reset();
        // Clearing the toast record makes toast() return null until this test shows a toast, which
        // the wait on toast() != null in the Wi-Fi refusal test relies on.
        ShadowToast.reset();
    }

    /**
     * setup() runs create, start and resume, so the menu's views exist before a test taps them;
     * type travels as the "type" extra.
     */
    private static ToolsV1Activity tools(int type) {
        return Robolectric.buildActivity(ToolsV1Activity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view; the looper then runs, as between two real taps (ButterKnife drops taps that come at once). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper, so a toast or a started
        // activity is there for the next assertion; results that arrive later still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * ShadowToast gives null when no toast has been shown since the reset.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wifiDataloggerIsGivenTheNetwork() throws Exception {
        // Menu item 0 opens the Wi-Fi setup screen, and the intent that opens it must carry
        // isHideConfig = true.
        ShineWifiSetActivity wifi = Datalogger.open(tools(0), R.id.recyclerView, 0);
        assertTrue(wifi.getIntent().getBooleanExtra("isHideConfig", false));
        type(wifi, R.id.etSsid, "home-net");
        type(wifi, R.id.etPwd, "secret123");
        click(wifi, R.id.btnConfig);
        // Waiting until the screen finishes lets the exchange with the datalogger complete before
        // the toast and the stored values are checked.
        waitFor(wifi::isFinishing);
        assertEquals(wifi.getString(R.string.all_success), toast());
        assertEquals("home-net", Datalogger.get("P", ShineWifiSetActivity.PARAM_SSID));
        assertEquals("secret123", Datalogger.get("P", ShineWifiSetActivity.PARAM_PWD));
    }

    @Test
    public void debugToolOpensAfterPasswordAndWifi() throws Exception {
        ToolsV1Activity tools = tools(0);
        // Item 1 asks for a password in a dialog before it starts anything.
        Datalogger.tap(tools, R.id.recyclerView, 1);
        AlertDialog pwd = Datalogger.dialog();
        // A wrong password only toasts password_prompt, and the dialog stays open for another try.
        Datalogger.answer(pwd, "000000");
        assertEquals(tools.getString(R.string.password_prompt), toast());
        assertTrue(pwd.isShowing());
        // The app's max_tool_pwd string is accepted; the tool password test shows that a password
        // saved by OssSetMaxPwdActivity is accepted too.
        Datalogger.answer(pwd, tools.getString(R.string.max_tool_pwd));

        // After the password, the QR scanner is started for a result with request code 106, and
        // that code also marks a successful login in the tool password test.
        ShadowActivity.IntentForResult scan = shadowOf(tools).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(106, scan.requestCode);
        // A RESULT_OK carrying the "result" extra makes the menu open a dialog that names the
        // scanned datalogger "DL-AP-01".
        shadowOf(tools).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "DL-AP-01"));
        AlertDialog jump = Datalogger.dialog();
        assertTrue(Datalogger.shows(jump.getWindow().getDecorView(), "DL-AP-01"));
        Datalogger.answer(jump, null);

        // Confirming that dialog opens the system Wi-Fi settings for a result; even a
        // RESULT_CANCELED with no data lets the menu move on to ToolSelectActivity.
        ShadowActivity.IntentForResult settings = shadowOf(tools).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        shadowOf(tools).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(ToolSelectActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * On the tool selection screen, item 0 opens MaxMain2Activity and item 1 opens
     * TLXToolMainActivity.
     */
    private static MaxMain2Activity maxMenu() {
        ToolSelectActivity select = Robolectric.buildActivity(ToolSelectActivity.class).setup().get();
        return Datalogger.open(select, R.id.recyclerView, 0);
    }

    private static TLXToolMainActivity tlxMenu() {
        ToolSelectActivity select = Robolectric.buildActivity(ToolSelectActivity.class).setup().get();
        return Datalogger.open(select, R.id.recyclerView, 1);
    }

    /**
     * The third field holds the value to write or the count of registers to read, as the two
     * console calls in the next test show.
     */
    private static void console(MaxAdvanceSetActivity console, String code, String register, String value) {
        type(console, R.id.etCommand, code);
        type(console, R.id.etRegisterAddress, register);
        type(console, R.id.etLengthData, value);
        click(console, R.id.btnStart);
    }

    @Test
    public void registerConsoleWritesAndReads() throws Exception {
        MaxAdvanceSetActivity console = Datalogger.open(maxMenu(), R.id.recyclerView, 0);
        ReceiverAdapter received = (ReceiverAdapter) ((RecyclerView) console.findViewById(R.id.rvReceiver)).getAdapter();
        // Code "6" writes 50 to register 3048, and the success toast plus the stored "50" confirm
        // it.
        console(console, "6", "3048", "50");
        waitFor(() -> received.getItemCount() > 0);
        assertEquals(console.getString(R.string.all_success), toast());
        assertEquals("50", Datalogger.get("H", 3048));

        // Code "3" reads 2 registers starting at 3047: 3047 holds 100 and 3048 holds the 50 just
        // written, which gives "100 50".
        console(console, "3", "3047", "2");
        waitFor(() -> received.getItemCount() > 0);
        assertEquals("100 50", String.join(" ", received.getData()));
    }

    @Test
    public void twoRegisterValueIsWrittenAndReadBack() throws Exception {
        ConfigTypeHLActivity value = Datalogger.open(maxMenu(), R.id.recyclerView, 1);
        // The non-numeric "7x" is refused with the m363设置失败 toast.
        type(value, R.id.etContent1, "7x");
        click(value, R.id.btnSetting);
        assertEquals(value.getString(R.string.m363设置失败), toast());

        // 70000 does not fit in one register's 65535, and the expected pair adds back up: 65535 in
        // register 29 plus 4465 in register 28 makes 70000.
        type(value, R.id.etContent1, "70000");
        click(value, R.id.btnSetting);
        waitFor(() -> "65535".equals(Datalogger.get("H", 29)) && "4465".equals(Datalogger.get("H", 28)));
        // tvRight reads the value back, and the label must end with ":70000".
        click(value, R.id.tvRight);
        waitFor(() -> text(value, R.id.tvContent1).endsWith(":70000"));
    }

    @Test
    public void chargeStopSocIsSetWithinItsRange() throws Exception {
        TLXToolChargeManagerActivity charge = Datalogger.open(tlxMenu(), R.id.recyclerView, 0);
        // Item 5 of the charge manager opens ConfigType1Activity, and its label first shows 100,
        // the value register 3048 holds before any write.
        ConfigType1Activity soc = Datalogger.open(charge, R.id.recyclerView, 5);
        waitFor(() -> text(soc, R.id.tvContent1).endsWith(":100"));
        // 150 is outside 0 to 100, so the screen toasts i15_range with those bounds; in the
        // console test below the same 150 reaches the device and is refused there instead.
        type(soc, R.id.etContent1, "150");
        click(soc, R.id.btnSetting);
        assertEquals(soc.getString(R.string.i15_range, 0, 100), toast());

        type(soc, R.id.etContent1, "90");
        click(soc, R.id.btnSetting);
        waitFor(() -> text(soc, R.id.tvContent1).endsWith(":90"));
        assertEquals("90", Datalogger.get("H", 3048));
    }

    @Test
    public void modeIsSetAndWarningsAreRead() throws Exception {
        TLXToolMainActivity menu = tlxMenu();
        TLXModeSetActivity mode = Datalogger.open(menu, R.id.recyclerView, 1);
        // Waiting for et1 and et8 to show "1" and "0" ensures the mode has loaded before et2 is
        // typed.
        waitFor(() -> "1".equals(text(mode, R.id.et1)) && "0".equals(text(mode, R.id.et8)));
        // "G" is not a hex digit, so it is refused with i15_hex_digit.
        type(mode, R.id.et2, "G");
        click(mode, R.id.btnSetting);
        assertEquals(mode.getString(R.string.i15_hex_digit), toast());
        type(mode, R.id.et2, "A");
        click(mode, R.id.btnSetting);
        // Register 22 must become 0x1A10 (1·4096 + 10·256 + 1·16 + 0 = 6672), where the typed A is
        // the second hex digit, after et1's 1.
        waitFor(() -> String.valueOf(0x1A10).equals(Datalogger.get("H", 22)));

        // Item 3 of the same menu opens the warning page; its error text filling in marks the end
        // of the read.
        TLXWarningActivity warning = Datalogger.open(menu, R.id.recyclerView, 3);
        waitFor(() -> text(warning, R.id.tvErrorContent).length() > 0);
        assertEquals("302(1)", text(warning, R.id.tvErrCodeContent));
        assertEquals(warning.getString(R.string.i15_err_no_grid), text(warning, R.id.tvErrorContent));
        assertEquals("2024-05-01 08:30:00", text(warning, R.id.tvTime));
    }

    @Test
    public void checkCodeAndToolPassword() throws Exception {
        // The installer's tools (the list of its user type), from the installer's home.
        StandIns.resetServer();
        OssMainActivity home = Robolectric.buildActivity(OssMainActivity.class, StandIns.logIn("installer", "123456")).setup().get();
        click(home, R.id.tvTools);
        // The intent that tvTools started on the installer's home, extras included, builds the
        // menu, so its list is the installer's.
        ToolsV1Activity tools = Robolectric.buildActivity(ToolsV1Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        OssToolsActivity check = Datalogger.open(tools, R.id.recyclerView, 0);
        // "DLG10" is refused with i15_sn_format, while the ten-character "DLG1000001" is accepted
        // and yields a code ending in 997665.
        type(check, R.id.etSn, "DLG10");
        click(check, R.id.btnQuery);
        assertEquals(check.getString(R.string.i15_sn_format), toast());
        type(check, R.id.etSn, "DLG1000001");
        click(check, R.id.btnQuery);
        assertTrue(text(check, R.id.tvCode).endsWith("997665"));

        // Item 2 sets the tool password: two different entries give i15_pwd_differ, and matching
        // entries save it and finish the screen.
        OssSetMaxPwdActivity pwd = Datalogger.open(tools, R.id.recyclerView, 2);
        type(pwd, R.id.etPwd, "tool123");
        type(pwd, R.id.etPwdAgain, "tool124");
        click(pwd, R.id.btnSave);
        assertEquals(pwd.getString(R.string.i15_pwd_differ), toast());
        type(pwd, R.id.etPwdAgain, "tool123");
        click(pwd, R.id.btnSave);
        assertTrue(pwd.isFinishing());

        // A fresh menu then accepts "tool123" in item 1's password dialog and starts the scanner
        // with request code 106, so the saved password holds beyond the screen that set it.
        ToolsV1Activity login = tools(0);
        Datalogger.tap(login, R.id.recyclerView, 1);
        Datalogger.answer(Datalogger.dialog(), "tool123");
        assertEquals(106, shadowOf(login).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void valueOutsideTheDevicesLimitIsRefusedByIt() throws Exception {
        MaxAdvanceSetActivity console = Datalogger.open(maxMenu(), R.id.recyclerView, 0);
        ReceiverAdapter received = (ReceiverAdapter) ((RecyclerView) console.findViewById(R.id.rvReceiver)).getAdapter();
        // The console does not range-check, so this 150 reaches the datalogger, which answers with
        // a failure: all_failed is toasted and register 3048 keeps its 100.
        console(console, "6", "3048", "150");
        waitFor(() -> received.getItemCount() > 0);
        assertEquals(console.getString(R.string.all_failed), toast());
        assertEquals("100", Datalogger.get("H", 3048));
    }

    @Test
    public void shortWifiPasswordIsRefusedByTheDatalogger() throws Exception {
        ShineWifiSetActivity wifi = Datalogger.open(tools(0), R.id.recyclerView, 0);
        type(wifi, R.id.etSsid, "home-net");
        // The five-character "short" gets past the screen and is refused by the datalogger, so the
        // screen stays open, the stored password stays empty and the config button is enabled for
        // a retry.
        type(wifi, R.id.etPwd, "short");
        click(wifi, R.id.btnConfig);
        waitFor(() -> toast() != null);
        assertEquals(wifi.getString(R.string.m363设置失败), toast());
        assertFalse(wifi.isFinishing());
        assertEquals("", Datalogger.get("P", ShineWifiSetActivity.PARAM_PWD));
        assertTrue(wifi.findViewById(R.id.btnConfig).isEnabled());
    }

    @Test
    public void unreachableDataloggerOffersTheWifiSettings() throws Exception {
        // Once Datalogger.stop is called nothing answers, so a read through tvRight toasts
        // i15_connect_failed and shows a dialog that leads to the Wi-Fi settings; the setting
        // button stays enabled.
        Datalogger.stop();
        ConfigTypeHLActivity value = Datalogger.open(maxMenu(), R.id.recyclerView, 1);
        click(value, R.id.tvRight);
        AlertDialog jump = Datalogger.dialog();
        assertEquals(value.getString(R.string.i15_connect_failed), toast());
        Datalogger.answer(jump, null);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(value).getNextStartedActivityForResult().intent.getAction());
        assertTrue(value.findViewById(R.id.btnSetting).isEnabled());
    }

    @Test
    public void dataPagesShowTheBlockTheMenuRead() throws Exception {
        TLXToolMainActivity menu = tlxMenu();
        // Item 4 reads a data block before it starts its page, so the started intent is awaited
        // rather than taken straight after the tap.
        Datalogger.tap(menu, R.id.recyclerView, 4);
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        TLXHBDCActivity bdc = Datalogger.started(menu);
        MaxContentAdapter cells = (MaxContentAdapter) ((RecyclerView) bdc.findViewById(R.id.recyclerView)).getAdapter();
        // The page shows six cells from that block, and cell 1 pairs the battery-voltage label
        // with 52.1V.
        assertEquals(6, cells.getItemCount());
        assertEquals(bdc.getString(R.string.i15_battery_voltage) + "/52.1V", cells.getItem(1).getText());
    }
}
