/*
 * Loads the support contacts once from the server and fills the phone, e-mail and hours fields,
 * with a loading dialog in the meantime. A failed request, or a result other than 1, gives a
 * toast. Tapping the phone or e-mail field hands its text to the dialler or to a mail app. Empty
 * fields ignore taps.
 */
package br.com.pelretra.solar2.activity.overview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

/**
 * Online customer service: the support contacts that the server gives (phone, e-mail, service
 * hours); the phone opens the dialler, the e-mail address a new mail.
 */
public class OnlineCustomerActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvHours)
    TextView tvHours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_customer);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.event_online));
        getContact();
    }

    private void getContact() {
        // Both callbacks dismiss the dialog before doing anything else.
        Mydialog.Show(this);
        GetUtil.get(Urlsutil.getServiceContact(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt returns 0 for a missing "result", so a reply without it is treated as
                    // no data.
                    if (object.optInt("result") != 1) {
                        toast(R.string.all_data_inexistence);
                        return;
                    }
                    // getJSONObject throws when "obj" is missing; the catch only logs it, and the
                    // fields keep their layout text.
                    JSONObject obj = object.getJSONObject("obj");
                    // optString gives "" for a missing key, which leaves that field empty, and
                    // onViewClicked then ignores taps on it.
                    tvPhone.setText(obj.optString("phone"));
                    tvEmail.setText(obj.optString("email"));
                    tvHours.setText(obj.optString("hours"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Mydialog.Dismiss();
                toast(R.string.all_error);
            }
        });
    }

    @OnClick({R.id.tvPhone, R.id.tvEmail})
    public void onViewClicked(View view) {
        // The displayed text is the value used, so whatever the server sent is what gets dialled
        // or mailed.
        String text = ((TextView) view).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (view.getId() == R.id.tvPhone) {
            // ACTION_DIAL only opens the dialler with the number filled in; it places no call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text)));
        } else {
            // A mailto: URI with ACTION_SENDTO limits the choice to apps that send e-mail.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + text)));
        }
    }
}
