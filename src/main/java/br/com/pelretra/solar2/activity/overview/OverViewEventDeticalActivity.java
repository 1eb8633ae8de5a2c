/*
 * Shows the details of one alarm event, which arrives as a JSON string in an intent extra.
 * onCreate binds the views, then initIntent reads the extra and sets up the title bar, initView
 * shows or hides the customer-service rows, and initData parses the JSON with Gson into a bean and
 * fills the text views. All clicks go through onViewClicked, which opens the map or a plant-edit
 * prompt, closes the screen, or opens the question and online-service screens. jumpActivity is the
 * entry point that packs the JSON under EVENT_JSON.
 */
package br.com.pelretra.solar2.activity.overview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.AddPlantV2Activity;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.GoogleMap2Activity;
import br.com.pelretra.solar2.activity.PutinV2Activity;
import br.com.pelretra.solar2.activity.UserdataActivity;
import br.com.pelretra.solar2.bean.overview.OVUserCenterDataBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.T;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OverViewEventDeticalActivity extends DemoBase {

    @BindView(R.id.llCustomer)
    LinearLayout mLlCustomer;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.llOnlineQ)
    LinearLayout mLlOnlineQ;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvAlias)
    TextView mTvAlias;
    @BindView(R.id.tvTitleError)
    TextView mTvTitleError;
    @BindView(R.id.tvDeviceType)
    TextView mTvDeviceType;
    @BindView(R.id.tvDeviceSn)
    TextView mTvDeviceSn;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvPlantName)
    TextView mTvPlantName;
    @BindView(R.id.tvAddress)
    TextView mTvAddress;
    @BindView(R.id.tvErrorContent)
    TextView mTvErrorContent;
    @BindView(R.id.tvDel)
    TextView mTvDel;
    /**
     * Replaced with a localized string in initIntent before it is shown.
     */
    private String eventTitle = "";
    private String mEventJson;
    /**
     * The same extra key is used by jumpActivity to write the JSON and by initIntent to read it.
     */
    public static String EVENT_JSON = "event_json";
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    /**
     * Stays null until initData parses the JSON, and stays null if parsing throws; the ivAddress
     * branch of onViewClicked checks for that.
     */
    private OVUserCenterDataBean.EventMessBeanListBean mEventBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_event_detical);
        // Binding must come first because initIntent writes to mIvLeft and mTvTitle, and
        // initIntent must run before initData because initData parses mEventJson.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initData();
    }

    /**
     * The customer row is shown only when Cons.addQuestion is set, and the online row is hidden
     * when getLanguage() is 0. The divider line is shown only when both rows are visible.
     */
    private void initView() {
        if (Cons.addQuestion) {
            MyUtils.showAllView(mLlCustomer);
        }

        if (getLanguage() == 0) {
            MyUtils.hideAllView(View.GONE, mLlOnlineQ);
        }

        if (Cons.addQuestion && getLanguage() != 0) {
            MyUtils.showAllView(mLine);
        }
    }

    private void initData() {
        mTvRight.setText(R.string.userdata_title_common);
        // INVISIBLE keeps the button's space in the title bar while hiding it.
        mTvRight.setVisibility(View.INVISIBLE);
        // Any exception here is printed and stops the filling, so the remaining views keep their
        // layout text. For example, a missing extra makes Gson return null and the first getter
        // throws.
        try {
            mEventBean = new Gson().fromJson(mEventJson, OVUserCenterDataBean.EventMessBeanListBean.class);
            mTvAlias.setText(mEventBean.getDeviceAlias());
            String description = mEventBean.getDescription();
            // An empty or null description becomes "", so event code E1 with no description shows
            // as "(E1) " rather than "(E1) null".
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            mTvTitleError.setText(String.format("(%s) %s", mEventBean.getEventCode(), description));
            mTvDeviceType.setText(mEventBean.getDeviceType());
            mTvDeviceSn.setText(mEventBean.getDeviceSerialNum());
            String occurTime = mEventBean.getOccurTime();
            // Rewrites the timestamp from year-month-day order to day-month-year order and keeps
            // the time unchanged.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date d = null;
            try {
                d = sdf1.parse(occurTime);
            } catch (ParseException e) {
                d = new Date();
            }
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
            mTvTime.setText(sdf2.format(d));
            mTvPlantName.setText(mEventBean.getPlantName());
            if (TextUtils.isEmpty(mEventBean.getEvent())) {
                mTvErrorContent.setText(String.format("(%s) %s", mEventBean.getEventCode(), description));
            } else {
                mTvErrorContent.setText(String.format("(%s) %s --- %s", mEventBean.getEventCode(), description, mEventBean.getEvent()));
            }
            mTvDel.setText(mEventBean.getSolution());
            // The three parts are joined with no separator, and the view is only overwritten when
            // the result is non-empty.
            String address = mEventBean.getCountry() + mEventBean.getCity() + mEventBean.getPlantAddress();
            if (!TextUtils.isEmpty(address)) {
                mTvAddress.setText(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        eventTitle = getString(R.string.m250告警信息);
        mEventJson = getIntent().getStringExtra(EVENT_JSON);
        mIvLeft.setImageResource(R.drawable.ov_back);
        mTvTitle.setText(eventTitle);
    }

    /**
     * data should be the JSON of an EventMessBeanListBean, because initData parses it as that
     * type.
     */
    public static void jumpActivity(Activity act, String data) {
        Intent intent = new Intent(act, OverViewEventDeticalActivity.class);
        intent.putExtra(OverViewEventDeticalActivity.EVENT_JSON, data);
        act.startActivity(intent);
    }

    /**
     * When Cons.isflag is set, only a toast is shown. Otherwise the plant editor opens in mode 2
     * for the given plant id, with the account name and password taken from Cons.userBean.
     */
    private void editPlant(String pId) {
        if (Cons.isflag) {
            T.toast(R.string.all_experience);
        } else {
            Intent intent = new Intent(this, AddPlantV2Activity.class);
            intent.putExtra("pId", pId);
            intent.putExtra("addOrEdit", 2);
            intent.putExtra("accountName", Cons.userBean.accountName);
            intent.putExtra("password", Cons.userBean.getPassword());
            startActivity(intent);
        }
    }

    /**
     * One handler serves five views and dispatches on the id; the binding class attaches the
     * listeners.
     */
    @OnClick({R.id.ivAddress, R.id.ivLeft, R.id.llCustomer, R.id.llOnlineQ, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddress:
                // The map needs both latitude and longitude. If either is missing or the bean
                // failed to parse, a dialog offers to edit the plant in Cons.plant. Otherwise the
                // map screen receives the raw JSON, not the bean.
                if (mEventBean == null || TextUtils.isEmpty(mEventBean.getPlant_lat()) || TextUtils.isEmpty(mEventBean.getPlant_lng())) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.温馨提示))
                            .setText(getString(R.string.m554您尚未填写位置信息))
                            .setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.m522编辑电站), v -> {
                                editPlant(Cons.plant);
                            })
                            .show(getSupportFragmentManager());
                } else {
                    GoogleMap2Activity.jumpActivity(this, mEventJson);
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.llCustomer:
                // The flag is checked again here, and confirming the dialog opens PutinV2Activity
                // through jumpTo.
                if (Cons.addQuestion) {
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_menu_info_details)
                            .setTitle(R.string.reminder)
                            .setMessage(R.string.userdata_dialog_title)
                            .setNegativeButton(R.string.all_no, null)
                            .setPositiveButton(R.string.all_ok, (dialog, which) -> jumpTo(PutinV2Activity.class, false))
                            .create()
                            .show();
                }
                break;
            case R.id.llOnlineQ:
                jumpTo(OnlineCustomerActivity.class, false);
                break;
            // Opens UserdataActivity with type 1.
            case R.id.tvRight:
                Intent intent = new Intent(this, UserdataActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
