package br.com.pelretra.solar2.util.flow;

import android.content.Context;
import android.text.TextUtils;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.flow.FlowMainAdapter;
import br.com.pelretra.solar2.bean.flow.FlowInvoiceBean;
import br.com.pelretra.solar2.bean.flow.FlowMainBean;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.pay.alipay.PayResult;

import billing.BillingService;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Helpers of the data-card renewal screens: the saved invoice, the ticked dataloggers, the texts
 * of an order's states, and the payment of an order.
 */
public class FlowUtil {
    private static final String KEY_INVOICE = "flow_invoice";

    /** The invoice saved last time, or null when none was saved. */
    public static FlowInvoiceBean getInvoice(Context context) {
        String json = SharedPreferencesUnit.getInstance(context).get(KEY_INVOICE);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, FlowInvoiceBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putInvoice(Context context, FlowInvoiceBean bean) {
        SharedPreferencesUnit.getInstance(context).put(KEY_INVOICE, bean == null ? "" : new Gson().toJson(bean));
    }

    /** The ticked rows of the adapter. */
    public static List<FlowMainBean> getAllSelect(FlowMainAdapter adapter) {
        List<FlowMainBean> list = new ArrayList<>();
        for (FlowMainBean bean : adapter.getData()) {
            if (bean.isCheck()) {
                list.add(bean);
            }
        }
        return list;
    }

    /** Order status: 1 paid, 2 waiting for payment, 3 cancelled. */
    public static String getPayRestultByStatus(int status, Context context) {
        switch (status) {
            case 1:
                return context.getString(R.string.flow_status_paid);
            case 2:
                return context.getString(R.string.flow_status_unpaid);
            case 3:
                return context.getString(R.string.flow_status_cancelled);
            default:
                return String.valueOf(status);
        }
    }

    /** Invoice state of an order: 0 none, 1 requested. */
    public static String getBillingStatus(int billingStatus, Context context) {
        switch (billingStatus) {
            case 0:
                return context.getString(R.string.flow_billing_none);
            case 1:
                return context.getString(R.string.flow_billing_requested);
            default:
                return String.valueOf(billingStatus);
        }
    }

    /**
     * Hands the order (orderInfo, as the server signed it) to the billing service in the
     * background; its answer is posted on EventBus as a PayResult.
     */
    public static void pay(final String orderInfo) {
        new Thread(() -> EventBus.getDefault().post(new PayResult(BillingService.pay(orderInfo)))).start();
    }
}
