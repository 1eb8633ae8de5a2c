/*
 * Confirms and sends one device command that takes no value. onCreate reads the title, sn, type,
 * paramId and deviceType from the intent and shows the title with the sn. The finish button asks
 * for confirmation, then builds a MixSetBean and hands it to NewSetRequest.send with the
 * deviceType.
 */
package br.com.pelretra.solar2.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.activity.newset.NewSetRequest;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;

/**
 * A command without a value (type 100: restore the factory settings): the screen names it, and
 * after a confirmation sends it (param1 "1") for the device sn. Started with title, sn, type,
 * paramId and deviceType.
 */
public class DeviceOneTextActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvLine)
    TextView mTvLine;

    private String mTitle, sn, paramId;
    /**
     * -1 is used when an extra is missing. A type of -1 matches no command, so the button then
     * does nothing.
     */
    private int type = -1, deviceType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_one_text);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        sn = intent.getStringExtra("sn");
        paramId = intent.getStringExtra("paramId");
        type = intent.getIntExtra("type", -1);
        deviceType = intent.getIntExtra("deviceType", -1);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, mTitle);
        mTvLine.setText(String.format("%s: %s", mTitle, sn));
    }

    @OnClick(R.id.btnFinish)
    public void onViewClicked(View view) {
        // Every other type returns here with no dialog and no request.
        if (type != 100) {
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setGravity(Gravity.CENTER)
                .setTitle(getString(R.string.警告))
                .setText(mTitle + "?")
                .setPositive(getString(R.string.all_ok), v -> {
                    MixSetBean bean = new MixSetBean();
                    bean.setSerialNum(sn);
                    // The intent's paramId goes into the bean's type field, not the int type
                    // checked above.
                    bean.setType(paramId);
                    bean.setParam1("1");
                    // The request goes out only from the positive button; the negative button has
                    // no listener and only closes the dialog.
                    NewSetRequest.send(this, deviceType, bean);
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }
}
