/*
 * Lets the user pick one label from each of two label lists for a single setting, then sends both
 * picks. The sticky NewSetJumpBean arrives during EventBus registration and supplies the labels.
 * Each content field opens a dialog that records a position in mPos and shows the chosen label. OK
 * refuses to send until both positions are set, then passes a "first / second" summary and both
 * positions to NewSetRequest.confirmAndSend. The header's right text reads the device's current
 * pair through NewSetRequest.read.
 */
package br.com.pelretra.solar2.activity.newset;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two choices of one setting, sent as their positions in param1 and param2. The sticky
 * NewSetJumpBean gives the setting as for NewSetOneSelectActivity; items row 0 holds the labels of
 * the first choice, row 1 those of the second.
 */
public class NewSetTwoSelectActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvContent1)
    TextView mTvContent1;
    @BindView(R.id.tvContent2)
    TextView mTvContent2;
    @BindView(R.id.tvReadContent)
    TextView mTvReadContent;
    private NewSetJumpBean mBean;
    private String[][] mItems;
    /**
     * Chosen positions, with index 0 for the first list and 1 for the second; -1 means not chosen
     * yet, and OK checks for that before sending.
     */
    private final int[] mPos = {-1, -1};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_two_select);
        ButterKnife.bind(this);
        // The sticky bean is delivered to onEventNewSet while registering, so the titles and items
        // are set before any click can happen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering to, and keeping hold of, a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(NewSetJumpBean bean) {
        // The bean is kept for sending and reading; the items array is used by choose and by the
        // OK summary.
        mBean = bean;
        mItems = bean.getItems();
        mTvTitle.setText(bean.getTitle());
        mTvTitle2.setText(bean.getTitle());
    }

    @OnClick({R.id.btnOK, R.id.ivLeft, R.id.tvRight, R.id.tvContent1, R.id.tvContent2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                if (mBean == null) {
                    return;
                }
                if (mPos[0] == -1 || mPos[1] == -1) {
                    toast(R.string.m257请选择设置值);
                    return;
                }
                // Example: items {"A","B"} and {"X","Y"} with mPos {1,0} give the summary "B / X"
                // and the params "1" and "0".
                NewSetRequest.confirmAndSend(this, mBean, mItems[0][mPos[0]] + " / " + mItems[1][mPos[1]],
                        String.valueOf(mPos[0]), String.valueOf(mPos[1]));
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // The read values are shown as they come, under the "read value" label, for
                // example "…[1 / 0]".
                NewSetRequest.read(this, mBean, msg -> mTvReadContent.setText(String.format("%s[%s / %s]",
                        getString(R.string.m369读取值), msg.optString("param1"), msg.optString("param2"))));
                break;
            case R.id.tvContent1:
                choose(0, mTvContent1);
                break;
            case R.id.tvContent2:
                choose(1, mTvContent2);
                break;
        }
    }

    private void choose(int which, TextView target) {
        // If the items are missing or have no row for this choice, the tap does nothing; with a
        // single row, tvContent2 stays inert.
        if (mItems == null || mItems.length <= which) {
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setGravity(Gravity.CENTER)
                .setTitle(getString(R.string.m225请选择))
                .setItems(mItems[which], (parent, v, position, id) -> {
                    // Only the position is stored; the label shown comes from the same row, so it
                    // always matches what OK will summarise.
                    mPos[which] = position;
                    target.setText(mItems[which][position]);
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }
}
