// Stand-in for the outside billing service that takes the payment of a data-card order (the pay
// service behind Alipay / WeChat Pay in the product; it is not rebuilt here). It takes no money:
// every order it is handed answers unpaid, in the raw form a pay SDK hands back (resultStatus,
// result, memo), which the app wraps in PayResult and posts on EventBus. Only a test can make it
// answer paid: setPaying is protected, so it is reached only from a subclass, and the one
// subclass lies among the tests. No start, setting or app class sets it.
package billing;

import java.util.HashMap;
import java.util.Map;

public class BillingService {
    /** resultStatus of a completed payment. */
    public static final String PAID = "9000";
    /** resultStatus of an order that was not paid. */
    public static final String UNPAID = "4000";

    private static volatile boolean paying;

    protected BillingService() {
    }

    /** Tests only (through a subclass among the tests): whether the orders handed over get paid. */
    protected static void setPaying(boolean paid) {
        paying = paid;
    }

    /**
     * Bills one order (orderInfo: the order as the monitoring server signed it for billing, e.g.
     * "out_trade_no=...&total_amount=...") and answers as the pay SDK does. Blocks like the SDK's
     * call, so the app calls it off the main thread.
     */
    public static Map<String, String> pay(String orderInfo) {
        boolean paid = paying;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? PAID : UNPAID);
        result.put("memo", paid ? "paid" : "unpaid");
        result.put("result", orderInfo == null ? "" : orderInfo);
        return result;
    }
}
