/*
 * Lets the user say whether an invoice is wanted, shows or hides the invoice fields to match, and
 * hands the entered details back to the screen that opened it. onCreate binds the views first,
 * then initIntent reads the "invoice" flag and an "invoice_bean" from the launching intent. A bean
 * saved earlier through FlowUtil takes precedence over the intent's bean, and whichever is found
 * prefills the fields. The int field isInvoice is shared state: the two checkbox clicks write it
 * and the finish button reads it. On finish, a new FlowInvoiceBean is built from every field,
 * saved through FlowUtil.putInvoice, and returned with RESULT_OK under the same "invoice_bean"
 * key.
 */
package br.com.pelretra.solar2.activity.flow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.flow.FlowInvoiceBean;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.flow.FlowUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FlowInvoiceActivity extends DemoBase {


    @BindView(R.id.cbIsInvoice)
    CheckBox mCbIsInvoice;
    @BindView(R.id.cbNoInvoice)
    CheckBox mCbNoInvoice;
    @BindView(R.id.etCompany)
    EditText mEtCompany;
    @BindView(R.id.etContact)
    EditText mEtContact;
    @BindView(R.id.etTaxID)
    EditText mEtTaxID;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etNote)
    EditText mEtNote;
    @BindView(R.id.llInvoiceContainer)
    LinearLayout mLlInvoiceContainer;
    @BindView(R.id.btnFinish)
    Button mBtnFinish;
    @BindView(R.id.tvNote)
    TextView mTvNote;
    /**
     * Bean used only to prefill the fields; it comes from the intent but is replaced by the saved
     * invoice whenever FlowUtil returns one.
     */
    private FlowInvoiceBean mBean;
    /**
     * 1 means an invoice is wanted; any other value is treated as no invoice.
     */
    private int isInvoice;
    @BindView(R.id.headerView)
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_invoice);
        // Binding must happen after setContentView and before initIntent, because initIntent
        // writes to the bound checkboxes and edit texts, which are null until bound.
        ButterKnife.bind(this);
        initIntent();
        initHeaderView();
        initView();
    }

    private void initView() {
        // Fills the note label with the courier text from Constant.defaultCourier.
        mTvNote.setText(String.format("快递信息:%s", Constant.defaultCourier));
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle(headerView, "发票信息");
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, so the invoice section starts hidden.
            isInvoice = intent.getIntExtra("invoice", 0);
            mBean = intent.getParcelableExtra("invoice_bean");
        }
        // Sets the checkboxes and container visibility from the flag before any text is filled in.
        if (isInvoice == 1) {
            isInvoice(true);
        } else {
            isInvoice(false);
        }
        // A saved invoice wins over the bean passed in the intent.
        FlowInvoiceBean invoice = FlowUtil.getInvoice(mContext);
        if (invoice != null) {
            mBean = invoice;
        }
        // mBean can still be null when neither source supplied one; the fields then keep their
        // layout contents.
        if (mBean != null) {
            mEtCompany.setText(mBean.getInCompany());
            mEtTaxID.setText(mBean.getInTaxId());
            mEtPhone.setText(mBean.getInPhone());
            mEtAddress.setText(mBean.getInAddress());
            mEtNote.setText(mBean.getInNote());
            mEtContact.setText(mBean.getInContact());
        }
    }

    @OnClick({R.id.btnFinish, R.id.cbIsInvoice, R.id.cbNoInvoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnFinish:
                // Required fields are checked only when an invoice is wanted; the note is not
                // among them. If isEmpty returns true, nothing is saved and the screen stays open.
                if (isInvoice == 1 && isEmpty(mEtCompany, mEtTaxID, mEtPhone, mEtAddress, mEtContact)) {
                    return;
                }
                // All fields are copied even when no invoice is wanted, so hidden values still
                // reach the caller and the saved copy.
                FlowInvoiceBean bean = new FlowInvoiceBean();
                if (isInvoice == 1) {
                    bean.setInvoice(true);
                } else {
                    bean.setInvoice(false);
                }
                bean.setInCompany(mEtCompany.getText().toString());
                bean.setInTaxId(mEtTaxID.getText().toString());
                bean.setInPhone(mEtPhone.getText().toString());
                bean.setInAddress(mEtAddress.getText().toString());
                bean.setInNote(mEtNote.getText().toString());
                bean.setInContact(String.valueOf(mEtContact.getText()));
                Intent intent = new Intent(this, FlowPayMainActivity.class);
                intent.putExtra("invoice_bean", bean);
                // Saving here is what lets the next opening of this screen prefill from
                // FlowUtil.getInvoice.
                FlowUtil.putInvoice(mContext, bean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The two checkboxes act as a radio pair: each click sets the flag and calls
            // isInvoice, which checks one box and unchecks the other.
            case R.id.cbIsInvoice:
                isInvoice = 1;
                isInvoice(true);
                break;
            case R.id.cbNoInvoice:
                isInvoice = 0;
                isInvoice(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the invoice container and sets the two checkboxes to opposite states, so
     * exactly one is checked afterwards.
     */
    private void isInvoice(boolean isFlag) {
        if (isFlag) {
            MyUtils.showAllView(mLlInvoiceContainer);
        } else {
            // GONE removes the container from layout, not just from sight.
            MyUtils.hideAllView(View.GONE, mLlInvoiceContainer);
        }
        mCbIsInvoice.setChecked(isFlag);
        mCbNoInvoice.setChecked(!isFlag);
    }
}
