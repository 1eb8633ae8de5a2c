package br.com.pelretra.solar2.util.pay.alipay;

import java.util.Map;

/**
 * The answer of the pay service to one payment, posted on EventBus to the screen that started it.
 * resultStatus "9000" is a completed payment; any other status leaves the order unpaid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
