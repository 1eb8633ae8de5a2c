/*
 * Lists the stored notices of type 4 and opens a detail screen for any one of them. onCreate binds
 * the views, builds the adapter, shows a progress dialog and queries type-4 notices, which reach
 * the adapter through a callback that also dismisses the dialog. A notice gets to
 * MessageImportDetailActivity by being posted as a sticky EventBus event just before that activity
 * starts. This happens when a row is tapped or when a sticky MessageImportBean arrives. The clear
 * button, once confirmed, deletes every type-4 notice from storage and empties the list on screen.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.NoticeNewAdapter;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.eventbus.MessageImportBean;
import br.com.pelretra.solar2.dao.DataRepository;
import br.com.pelretra.solar2.sqlite.RealmUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageImportActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    private List<NoticeExtraBean> mList;
    private NoticeNewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_import);
        ButterKnife.bind(this);

        initRecyclerView();
        refresh();

        // A sticky MessageImportBean posted before this screen opened is delivered as soon as it
        // registers, so arriving with one pending leads straight on to its detail screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventImportBean(MessageImportBean messageImportBean) {
        NoticeExtraBean noticeExtraBean = messageImportBean.getExtraBean();
        jumpDetail(noticeExtraBean);
        // Without removal the same event would be delivered again on the next registration, for
        // example when this activity is recreated, and would reopen the detail screen.
        EventBus.getDefault().removeStickyEvent(messageImportBean);
    }

    private void jumpDetail(NoticeExtraBean noticeExtraBean) {
        // Posting sticky before starting the detail screen means the notice is already waiting
        // when that screen registers, and its subscriber only accepts type 4.
        EventBus.getDefault().postSticky(noticeExtraBean);
        jumpTo(MessageImportDetailActivity.class, false);
    }

    private void refresh() {
        Mydialog.Show(this);
        // Type 4 is the category this screen shows; the same number goes to deleteNoticesByType
        // and is checked by the detail screen.
        RealmUtils.queryNoticesByType(4, new DataRepository.SearchCallBack<NoticeExtraBean>() {
            @Override
            public void searchResult(List<NoticeExtraBean> dataList) {
                Mydialog.Dismiss();
                // On a null result the adapter keeps what it had, initially nothing, so the empty
                // view stays visible.
                if (dataList != null) {
                    mAdapter.replaceData(dataList);
                }
            }
        });
    }

    private void initRecyclerView() {
        mTvTitle.setText(R.string.m重要通知);
        mTvRight.setText(R.string.message_clean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The clear handler empties this list and notifies the adapter, so it counts on this being
        // the list the adapter displays.
        mList = new ArrayList<>();
        mAdapter = new NoticeNewAdapter(R.layout.item_notice_all_act, mList);
        mRecyclerView.setAdapter(mAdapter);
        // The empty layout is placed in the RecyclerView's parent and shows whenever the adapter
        // has no items, such as after clearing or an empty query.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setTitle(getString(R.string.温馨提示))
                        .setText(getString(R.string.MessagesActivity_delete_msg))
                        .setNegative(getString(R.string.all_no), null)
                        .setPositive(getString(R.string.all_ok), v -> {
                            // Both steps are needed: emptying only mList would bring the notices
                            // back on the next refresh, and deleting only storage would leave them
                            // on screen.
                            RealmUtils.deleteNoticesByType(4);
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            toast(R.string.all_success);
                        })
                        .show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This only acts on clicks from this screen's own adapter.
        if (mAdapter == adapter) {
            NoticeExtraBean noticeExtraBean = mAdapter.getItem(position);
            jumpDetail(noticeExtraBean);
        }
    }
}
