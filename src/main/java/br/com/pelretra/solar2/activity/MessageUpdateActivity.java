/*
 * Lists the stored update notices of type 3 and shows any one of them in a dialog, whether it is
 * tapped in the list or pushed in as a sticky MessageUpdateBean. onCreate builds the list over
 * mList, loads it through RealmUtils and only then registers with EventBus; a sticky event that
 * was already posted is delivered during that register call. onDestroy undoes the registration.
 * Row taps and events both go through showUpdate, which adds a button that opens the download
 * address only when one is given. The header's clean action deletes every stored notice of this
 * type after the user confirms.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.NoticeNewAdapter;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.eventbus.MessageUpdateBean;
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
 * App-update notices (stored notices of type 3). A row, or a pushed notice that arrives as a
 * sticky MessageUpdateBean, shows the notice; when it names a download address, OK opens it.
 */
public class MessageUpdateActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    /** Notice type of app updates. */
    public static final int TYPE = 3;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter in onCreate. clean() empties it directly and then only
     * has to tell the adapter to redraw.
     */
    private List<NoticeExtraBean> mList;
    private NoticeNewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_update);
        ButterKnife.bind(this);

        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.msg_update_title));
        setHeaderTvTitle(headerView, getString(R.string.message_clean), v -> clean());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new NoticeNewAdapter(R.layout.item_notice_all_act, mList);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this view whenever it holds no rows, for example after clean().
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(this);
        refresh();

        // A sticky event posted before this screen opened is delivered during this call, so a
        // pushed notice shows as soon as the screen is built.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding and calling this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        Mydialog.Show(this);
        // The loading dialog is closed in the callback whatever comes back. A null result leaves
        // the rows as they were.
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
                    // The stored rows are deleted first and the in-memory list second, so the
                    // screen matches what the store now holds.
                    RealmUtils.deleteNoticesByType(TYPE);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    toast(R.string.all_success);
                })
                .show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventUpdateBean(MessageUpdateBean messageUpdateBean) {
        showUpdate(messageUpdateBean.getExtraBean());
        // Removing the sticky event stops it from being delivered again the next time this screen
        // registers, which would reopen the same dialog.
        EventBus.getDefault().removeStickyEvent(messageUpdateBean);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks from this screen's own adapter are handled.
        if (mAdapter == adapter) {
            showUpdate(mAdapter.getItem(position));
        }
    }

    private void showUpdate(NoticeExtraBean bean) {
        if (bean == null) {
            return;
        }
        String url = bean.getDownload_url();
        String text = bean.getContent();
        // When the version name is present it heads the text. Version "2.0" with content "Fixes"
        // gives "2.0\nFixes"; with empty content it gives just "2.0".
        if (!TextUtils.isEmpty(bean.getVersion_name_big())) {
            text = bean.getVersion_name_big() + (TextUtils.isEmpty(text) ? "" : "\n" + text);
        }
        CircleDialog.Builder builder = new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(TextUtils.isEmpty(bean.getTitle()) ? getString(R.string.msg_update_title) : bean.getTitle())
                .setText(text);
        // Without a download address there is nothing to open, so only OK is shown. With an
        // address, OK opens it through ACTION_VIEW and the negative button just closes the dialog.
        if (TextUtils.isEmpty(url)) {
            builder.setPositive(getString(R.string.all_ok), null);
        } else {
            builder.setNegative(getString(R.string.all_no), null)
                    .setPositive(getString(R.string.all_ok), v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
        builder.show(getSupportFragmentManager());
    }
}
