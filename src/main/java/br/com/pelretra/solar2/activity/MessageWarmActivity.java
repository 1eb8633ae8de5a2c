/*
 * Lists the stored alarm notices of type 2 and shows any one of them in a dialog, whether it is
 * tapped in the list or pushed in as a sticky MessageWarmBean. The list is built over mList and
 * loaded from RealmUtils before the screen registers with EventBus; a sticky event that was
 * already posted arrives during that register call. onDestroy unregisters. Row taps and events
 * both end in showAlarm, which offers only an OK button. The header's clean action removes every
 * stored alarm of this type once the user confirms.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.NoticeNewAdapter;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.eventbus.MessageWarmBean;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Device-alarm notices (stored notices of type 2). A row, or a pushed alarm that arrives as a
 * sticky MessageWarmBean, shows the alarm in a dialog.
 */
public class MessageWarmActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    /** Notice type of device alarms. */
    public static final int TYPE = 2;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * This is the list the adapter was built on, which is why clean() can clear it and then only
     * notify.
     */
    private List<NoticeExtraBean> mList;
    private NoticeNewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_warm);
        ButterKnife.bind(this);

        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m设备告警));
        setHeaderTvTitle(headerView, getString(R.string.message_clean), v -> clean());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new NoticeNewAdapter(R.layout.item_notice_all_act, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(this);
        refresh();

        // Registering here hands over any alarm pushed before the screen opened, after the list
        // and header exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so events are no longer delivered to this screen
        // once it is gone.
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        Mydialog.Show(this);
        // Mydialog is dismissed first in the callback, so a null result does not leave the loading
        // dialog up. Only a non-null list replaces the rows.
        RealmUtils.queryNoticesByType(TYPE, dataList -> {
            Mydialog.Dismiss();
            if (dataList != null) {
                mAdapter.replaceData(dataList);
            }
        });
    }

    private void clean() {
        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.温馨提示))
                .setText(getString(R.string.MessagesActivity_delete_msg))
                .setNegative(getString(R.string.all_no), null)
                .setPositive(getString(R.string.all_ok), v -> {
                    // Clears the store before the list so that a reopened screen does not bring
                    // the deleted alarms back.
                    RealmUtils.deleteNoticesByType(TYPE);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    toast(R.string.all_success);
                })
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventWarmBean(MessageWarmBean messageWarmBean) {
        showAlarm(messageWarmBean.getExtraBean());
        // Dropped after it is shown, so a later opening of this screen does not replay the same
        // alarm.
        EventBus.getDefault().removeStickyEvent(messageWarmBean);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks that come from any other adapter.
        if (mAdapter == adapter) {
            showAlarm(mAdapter.getItem(position));
        }
    }

    /** The alarm's text, then the device, the time and the suggested solution when given. */
    private void showAlarm(NoticeExtraBean bean) {
        if (bean == null) {
            return;
        }
        // A newline is added only when the text already holds something, so empty content never
        // yields a leading blank line. Content "A", serial "S1", no time and solution "B" give
        // "A\nS1\nB".
        StringBuilder text = new StringBuilder(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        for (String line : new String[]{bean.getSerialNum(), bean.getOccurTime(), bean.getSolution()}) {
            if (!TextUtils.isEmpty(line)) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        // The dialog's title falls back to the generic alarm title when the notice has none.
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(TextUtils.isEmpty(bean.getTitle()) ? getString(R.string.m250告警信息) : bean.getTitle())
                .setText(text.toString())
                .setPositive(getString(R.string.all_ok), null)
                .show(getSupportFragmentManager());
    }
}
