/*
 * Runs the payment step for renewing one or more dataloggers. The amount, year count and serials
 * arrive as intent extras and the total is shown at once. The user picks one of two payment
 * methods and can open FlowInvoiceActivity. Choosing an invoice adds a 6% tax to the base amount.
 * Paying posts an order to the server, keeps the returned order id and passes the returned order
 * info to FlowUtil.pay. A PayResult delivered over EventBus on the main thread is then reported
 * back to the server with that order id.
 */
package br.com.pelretra.solar2.activity.flow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.flow.FlowInvoiceBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.flow.FlowUtil;
import br.com.pelretra.solar2.util.max.Arith;
import br.com.pelretra.solar2.util.pay.alipay.PayResult;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FlowPayMainActivity extends DemoBase {
    private static final String TAG = "FlowPayMainActivity";
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.cbAliPay)
    CheckBox mCbAliPay;
    @BindView(R.id.cbWeChat)
    CheckBox mCbWeChat;
    @BindView(R.id.btnPay)
    Button mBtnPay;
    @BindView(R.id.tvTotalPrice)
    TextView mTvTotalPrice;
    @BindView(R.id.llInvoice)
    LinearLayout mLlInvoice;
    @BindView(R.id.tvInvoice)
    TextView mTvInvoice;
    @BindView(R.id.tvNote)
    TextView mTvNote;

    /**
     * Holds the untaxed amount from the intent, so switching the invoice on and off always
     * recomputes from this base and never taxes an amount twice.
     */
    private double realTotalPrice;
    private double totalPrice;
    private int year;
    private String sns;
    private String succStr = "支付成功";
    private String errStr_1 = "支付失败";
    private String errStr_2 = "支付取消";
    private String[] invoiceStrs;
    /**
     * 0 or 1; it is sent as haveInvoice and also indexes invoiceStrs for the label.
     */
    private int isInvoice;
    private int payType = 1; // 1微信 0支付宝
    private FlowInvoiceBean bean = new FlowInvoiceBean();
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_pay_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so payment results are only received
        // while this screen exists.
        EventBus.getDefault().register(this);
        initIntent();
        initString();
        initHeaderView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btnPay, R.id.cbAliPay, R.id.cbWeChat, R.id.llInvoice,R.id.tvNote,R.id.tvInvoice})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btnPay:
                realPay();
                break;
            case R.id.cbAliPay:
                // Each box forces its own state and clears the other, so clicking an
                // already-checked box keeps it checked and exactly one method stays selected.
                mCbAliPay.setChecked(true);
                mCbWeChat.setChecked(false);
                payType = 0;
                break;
            case R.id.cbWeChat:
                mCbWeChat.setChecked(true);
                mCbAliPay.setChecked(false);
                payType = 1;
                break;
            case R.id.llInvoice:
                Intent intent = new Intent(FlowPayMainActivity.this, FlowInvoiceActivity.class);
                intent.putExtra("invoice",isInvoice);
                intent.putExtra("invoice_bean",bean);
                startActivityForResult(intent,102);
                break;
            // Clicks on tvNote and tvInvoice reach this case and do nothing.
            default:
                break;
        }
    }

    String orderInfo = "alipay_sdk=alipay-sdk-java-dynamicVersionNo&app_id=YOUR_APP_ID&biz_content=%7B%22body%22%3A%22%E9%87%87%E9%9B%86%E5%99%A8%3AXXXXXXXXXX%2C%E7%BB%AD%E8%B4%B91%E5%B9%B4%E6%B5%81%E9%87%8F%22%2C%22out_trade_no%22%3A%2220171115150139611000%22%2C%22product_code%22%3A%22Example+Gprs+%E6%B5%81%E9%87%8F%22%2C%22subject%22%3A%22Example%E9%87%87%E9%9B%86%E5%99%A8%E6%B5%81%E9%87%8F%E7%BB%AD%E8%B4%B9%22%2C%22timeout_express%22%3A%2230m%22%2C%22total_amount%22%3A%220.01%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2F203.0.113.10%2Fcommon%2Fnotify&sign=YOUR_SIGN&sign_type=RSA2&timestamp=2017-11-15+15%3A01%3A39&version=1.0";
    public void realPay() {
        Mydialog.Show(this);
        PostUtil.postObj(OssUrls.postPayNewRequest(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> params) {
                // With no logged-in user bean, an empty username is sent.
                params.put("username", Cons.userBean == null? "":Cons.userBean.getAccountName());
                params.put("datalog", sns);
                params.put("serverUrl", Cons.getAccount_url());
                params.put("type", payType);

                params.put("year", year);
                // money is the current total, which already includes the 6% tax when an invoice
                // was chosen.
                params.put("money", totalPrice);
                params.put("haveInvoice", isInvoice);
                // When there is no invoice, all invoice keys are still sent with empty values.
                if (isInvoice != 0 && bean != null){
                    params.put("invoiceName", bean.getInCompany());
                    params.put("invoiceNum", bean.getInTaxId());
                    params.put("invoicePhone", bean.getInPhone());
                    params.put("invoiceAddr", bean.getInAddress());
                    params.put("remark", bean.getInNote());
                    params.put("recipients", bean.getInContact());
                }else {
                    params.put("invoiceName", "");
                    params.put("invoiceNum", "");
                    params.put("invoicePhone", "");
                    params.put("invoiceAddr", "");
                    params.put("remark", "");
                    params.put("recipients", "");
                }
            }

            @Override
            public void success(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject order = jsonObject.getJSONObject("obj");
                        // orderId is set only here, so a payment result arriving before a
                        // successful order request is reported with a null id.
                        orderId = order.getString("welbedexOrderId");
                        // optString returns an empty string when orderInfo is missing.
                        FlowUtil.pay(order.optString("orderInfo"));
                        if (payType == 1) {
                        }else if (payType == 0){
                        }
                    }else {
                        String errMsg = jsonObject.optString("msg");
                        // The server's result code is passed to the dialog with its message.
                        OssUtils.circlerDialog(FlowPayMainActivity.this, errMsg, result, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String err) {
            }
        });
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView,"支付");
    }
    private void initListener() {
    }

    private void initString(){
        // The double is simply concatenated: an amount of 100 shows as "￥100.0".
        mTvTotalPrice.setText("￥" + totalPrice);
        invoiceStrs = new String[]{"否", "是"};
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave the amount at 0, the year count at 1 and the serials null.
            totalPrice = intent.getDoubleExtra("amount", 0);
            realTotalPrice = totalPrice;
            year = intent.getIntExtra("year_flow", 1);
            sns = intent.getStringExtra("sns_flow");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the invoice screen's request code 102 changes the price.
        if (resultCode == RESULT_OK && requestCode == 102){
            bean = data.getParcelableExtra("invoice_bean");
            if (bean != null){
                if (bean.isInvoice()){
                    isInvoice = 1;
                    // Arith.mul and Arith.sub compute the taxed total and the tax alone; for a
                    // base of 100 the total becomes 106 and the note shows 6.
                    totalPrice = Arith.mul(realTotalPrice,1.06);
                    double taxPrice = Arith.sub(totalPrice,realTotalPrice);
                    mTvNote.setText(String.format("(已含税费￥%s)", String.valueOf(taxPrice)));
                }else {
                    isInvoice = 0;
                    totalPrice = realTotalPrice;
                    mTvNote.setText("");
                }
                mTvTotalPrice.setText("￥" + totalPrice);
                // isInvoice is 0 or 1 here, which picks the first or second label.
                mTvInvoice.setText(invoiceStrs[isInvoice]);
            }
        }
    }

    /**
     * 支付结果数据上传
     * @param welbedexOrderId 订单id
     * @param status 支付结果
     */
    private void payResult(final String welbedexOrderId, final String status){
        // The loading dialog shown by realPay is dismissed here once the payment result comes
        // back.
        Mydialog.Dismiss();
        PostUtil.postObj(OssUrls.postPayResult(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> params) {
                params.put("welbedexOrderId",welbedexOrderId);
                params.put("status",status);
            }

            @Override
            public void success(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int result = jsonObject.getInt("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String err) {

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAliReslut(PayResult bean) {
        // The result status from the payment callback is sent along with the order id saved from
        // the order request.
        payResult(orderId,bean.getResultStatus());
    }
}
