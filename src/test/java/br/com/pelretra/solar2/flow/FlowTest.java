/*
 * Tests the data-card renewal screens against the StandIns server and PayingBilling: choosing your
 * own and other accounts' dataloggers on FlowMainActivity, paying on FlowPayMainActivity, and
 * listing, continuing and cancelling orders. Each test builds its screens through FlowScreens and
 * reads the resulting order back from the server with waitForOrder. Static state used here (Cons,
 * the billing's paying switch, EventBus sticky events, Constant.defaultCourier) outlives a test,
 * so setUp or tearDown resets it.
 */
package br.com.pelretra.solar2.flow;

import static br.com.pelretra.solar2.flow.FlowScreens.dialogShows;
import static br.com.pelretra.solar2.flow.FlowScreens.next;
import static br.com.pelretra.solar2.flow.FlowScreens.tap;
import static br.com.pelretra.solar2.flow.FlowScreens.tapRow;
import static br.com.pelretra.solar2.flow.FlowScreens.waitForOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.StandIns;
import br.com.pelretra.solar2.activity.flow.FlowMainActivity;
import br.com.pelretra.solar2.activity.flow.FlowOrderDeticalActivity;
import br.com.pelretra.solar2.activity.flow.FlowOrderRecordActivity;
import br.com.pelretra.solar2.activity.flow.FlowPayMainActivity;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Data-card renewal and payment records. The entry is the overview's renewal dialog,
 * which opens FlowMainActivity with the "price" extra of the server's renewConfig (30.0); the tests
 * log in through the login screen and start FlowMainActivity as that dialog does.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from a fresh server and a logged-out, non-demo Cons, and only then
        // logs in as demo.
        StandIns.resetServer();
        Cons.isflag = false;
        Cons.userBean = null;
        Cons.setRealUrl("");
        StandIns.logIn("demo", "123456");
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted before closing, because FlowScreens notes that a click
        // left pending blocks every later test's clicks.
        shadowOf(Looper.getMainLooper()).idle();
        FlowScreens.closeAll();
        // Turns paying back off, since onlyATestMakesTheBillingTakeThePayment switches it on.
        PayingBilling.takePayments(false);
        // Sticky events outlive the closed screens, so they are cleared here.
        EventBus.getDefault().removeAllStickyEvents();
        Constant.defaultCourier = "";
    }

    /**
     * Opens FlowMainActivity as the overview's dialog does; every test passes 30.0, the server's
     * price, except the refused-price test.
     */
    private static FlowMainActivity renewal(double price) {
        return FlowScreens.open(FlowMainActivity.class,
                new Intent().putExtra("price", price));
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static void add(Activity other, String sn) {
        ((EditText) other.findViewById(R.id.etSN)).setText(sn);
        tap(other, R.id.btnAddSN);
    }

    /**
     * Opens the pay screen directly for one year with the given amount and serials, without going
     * through FlowMainActivity.
     */
    private static FlowPayMainActivity payScreen(double amount, String sns) {
        return FlowScreens.open(FlowPayMainActivity.class, new Intent()
                .putExtra("amount", amount).putExtra("year_flow", 1).putExtra("sns_flow", sns));
    }

    @Test
    public void renewOwnAndOtherAccountsDataCards() throws Exception {
        FlowMainActivity main = renewal(30.0);
        tap(main, R.id.btnMyDevice);
        Activity mine = next(main);
        RecyclerView myRows = mine.findViewById(R.id.recyclerView);
        // Waits until all six of demo's dataloggers are listed before tapping one.
        StandIns.waitFor(() -> myRows.getAdapter().getItemCount() == 6);
        tapRow(myRows, "DLG1000004");
        tap(mine, R.id.tvRight);
        // One datalogger for one year at 30.0 gives ￥30.0.
        assertEquals("￥30.0", text(main, R.id.tvPrice));

        tap(main, R.id.btnOtherDevice);
        Activity other = next(main);
        add(other, "DLG2000001");
        RecyclerView otherRows = other.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> otherRows.getAdapter().getItemCount() == 1);
        tap(other, R.id.tvRight);
        tap(main, R.id.ivAddYear);
        // Two dataloggers, one own and one from another account, over two years: 2 × 2 × 30.0 =
        // ￥120.0.
        assertEquals("￥120.0", text(main, R.id.tvPrice));

        tap(main, R.id.btnPay);
        FlowPayMainActivity pay = next(main);
        assertEquals("￥120.0", text(pay, R.id.tvTotalPrice));
        tap(pay, R.id.btnPay);

        // The billing answers unpaid: the pay screen reports it and stays, the order waits.
        JSONObject order = waitForOrder("payResult", "4000");
        assertEquals(2, order.getInt("status"));
        assertEquals(120.0, order.getDouble("money"), 0.001);
        // Each serial is followed by an underscore, with the own datalogger first, in the order
        // they were chosen.
        assertEquals("DLG1000004_DLG2000001_", order.getString("datalogSn"));
        // pay_type is 1 when no payment option was tapped;
        // invoiceAddsSixPercentAndGoesWithTheOrder ticks cbAliPay and gets 0.
        assertEquals(1, order.getInt("pay_type"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void seeRecordsThenContinueAndCancelAnOrder() throws Exception {
        FlowMainActivity main = renewal(30.0);
        // Puts one unpaid order on the server, made as the pay screen would make it, so the record
        // list has exactly one row.
        FlowScreens.newOrder("DLG1000006");
        tap(main, R.id.tvRight);
        FlowOrderRecordActivity records = next(main);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(FlowScreens.shows(FlowScreens.row(rows, "DLG1000006"), "Waiting for payment"));
        tapRow(rows, "DLG1000006");

        FlowOrderDeticalActivity detail = next(records);
        RecyclerView fields = detail.findViewById(R.id.recyclerView);
        // The unpaid order shows 17 field rows plus one row holding btnContinue; the paid order in
        // the billing test shows only the 17.
        assertEquals(17 + 1, fields.getAdapter().getItemCount());
        tap(FlowScreens.row(fields, "Continue to pay").findViewById(R.id.btnContinue));
        // Continuing pays the same order again; the unpaid reply leaves its status at 2.
        assertEquals(2, waitForOrder("payResult", "4000").getInt("status"));

        tap(detail, R.id.btnCancel);
        StandIns.waitFor(() -> dialogShows("order cancelled"));
        // Confirms the dialog with its positive button; the detail screen then finishes and the
        // order's status reads 3.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(detail.isFinishing());
        assertEquals(3, waitForOrder("status", 3).getInt("status"));

        // Brings the record screen back as a returning user would; its row must then read
        // Cancelled.
        FlowScreens.comeBack(records);
        StandIns.waitFor(() -> FlowScreens.shows(rows, "Cancelled"));
    }

    @Test
    public void onlyATestMakesTheBillingTakeThePayment() throws Exception {
        // Only with paying switched on does the billing take the payment; the order then gets
        // payResult 9000 and status 1.
        PayingBilling.takePayments(true);
        tap(payScreen(30.0, "DLG1000006"), R.id.btnPay);
        assertEquals("9000", waitForOrder("status", 1).getString("payResult"));

        FlowOrderRecordActivity records = FlowScreens.open(FlowOrderRecordActivity.class, new Intent());
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> FlowScreens.shows(rows, "Paid"));
        tapRow(rows, "DLG1000006");
        // A paid order can be neither cancelled nor continued.
        RecyclerView fields = next(records).findViewById(R.id.recyclerView);
        // 17 rows and no button row, unlike the unpaid order in
        // seeRecordsThenContinueAndCancelAnOrder.
        assertEquals(17, fields.getAdapter().getItemCount());
    }

    @Test
    public void onlyDataloggersWithARenewableCardAreChosen() throws Exception {
        FlowMainActivity main = renewal(30.0);
        tap(main, R.id.btnMyDevice);
        Activity mine = next(main);
        RecyclerView myRows = mine.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> myRows.getAdapter().getItemCount() == 6);
        // Tapping DLG1000001 shows the refusal dialog and does not choose it, so the price stays
        // ￥0.0 and pay shows a toast instead of opening the pay screen.
        tapRow(myRows, "DLG1000001");
        StandIns.waitFor(() -> dialogShows("该采集器暂未获得续费权限,详情请咨询公司客服。"));
        tap(mine, R.id.tvRight);
        assertEquals("￥0.0", text(main, R.id.tvPrice));
        tap(main, R.id.btnPay);
        assertEquals("请选择GPRS", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.btnOtherDevice);
        Activity other = next(main);
        // The server checks each serial from another account: an unknown one gets a toast,
        // DLG9000001 gets the same refusal dialog as above, and only DLG2000001 is added.
        add(other, "NOSUCH01");
        StandIns.waitFor(() -> "datalogger not found: NOSUCH01".equals(ShadowToast.getTextOfLatestToast()));
        add(other, "DLG9000001");
        StandIns.waitFor(() -> dialogShows("该采集器暂未获得续费权限,详情请咨询公司客服。"));
        add(other, "DLG2000001");
        RecyclerView otherRows = other.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> otherRows.getAdapter().getItemCount() == 1);
        // Adding the same serial a second time is refused with dataloggers_add_no_exist and still
        // leaves one row.
        add(other, "DLG2000001");
        assertEquals(other.getString(R.string.dataloggers_add_no_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, otherRows.getAdapter().getItemCount());
    }

    @Test
    public void invoiceAddsSixPercentAndGoesWithTheOrder() throws Exception {
        // The invoice screen's note shows Constant.defaultCourier, and the order later carries it;
        // tearDown resets it.
        Constant.defaultCourier = "Correios";
        FlowPayMainActivity pay = payScreen(30.0, "DLG1000006");
        tap(pay, R.id.llInvoice);
        Activity invoice = next(pay);
        assertEquals("快递信息:Correios", text(invoice, R.id.tvNote));
        tap(invoice, R.id.cbIsInvoice);
        // Finishing with the invoice box ticked but the fields empty is refused and the screen
        // stays open; once all five fields are filled it finishes.
        tap(invoice, R.id.btnFinish);
        assertFalse(invoice.isFinishing());
        int[] ids = {R.id.etCompany, R.id.etTaxID, R.id.etPhone, R.id.etAddress, R.id.etContact};
        for (int id : ids) {
            ((EditText) invoice.findViewById(id)).setText("x" + id);
        }
        tap(invoice, R.id.btnFinish);
        assertTrue(invoice.isFinishing());
        // Robolectric does not pass the invoice screen's result back by itself, so it is handed to
        // the pay screen here.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        // The invoice adds six percent: 30.0 × 0.06 = 1.8, so the total is 30.0 + 1.8 = ￥31.8.
        assertEquals("￥31.8", text(pay, R.id.tvTotalPrice));
        assertEquals("(已含税费￥1.8)", text(pay, R.id.tvNote));

        tap(pay, R.id.cbAliPay);
        tap(pay, R.id.btnPay);
        JSONObject order = waitForOrder("payResult", "4000");
        assertEquals(0, order.getInt("pay_type"));
        // The invoice goes with the order: billingStatus 1, the company as invoiceName, and the
        // courier.
        assertEquals(1, order.getInt("billingStatus"));
        assertEquals("x" + R.id.etCompany, order.getString("invoiceName"));
        assertEquals("Correios", order.getString("expressDeliveryComany"));

        // The invoice is kept for the next time.
        tap(pay, R.id.llInvoice);
        Activity again = next(pay);
        assertEquals("x" + R.id.etTaxID, text(again, R.id.etTaxID));
    }

    @Test
    public void aPriceThatIsNotTheServersIsRefused() throws Exception {
        // The dialog is opened with 20.0, while the server's renewConfig price is 30.0.
        FlowMainActivity main = renewal(20.0);
        tap(main, R.id.btnOtherDevice);
        Activity other = next(main);
        add(other, "DLG2000001");
        RecyclerView otherRows = other.findViewById(R.id.recyclerView);
        StandIns.waitFor(() -> otherRows.getAdapter().getItemCount() == 1);
        tap(other, R.id.tvRight);
        tap(main, R.id.btnPay);
        tap(next(main), R.id.btnPay);
        // The server refuses the amount, so no order is made.
        StandIns.waitFor(() -> dialogShows("the amount should be 30.00"));
        assertEquals(0, FlowScreens.orders().length());
        // next(main) already took the pay screen's intent, so null means the refused payment
        // started nothing more from the main screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
