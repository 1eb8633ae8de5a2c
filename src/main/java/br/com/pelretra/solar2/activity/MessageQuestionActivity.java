/*
 * Lists the stored notices of type 1. Unlike the other notice lists, it opens
 * OssGDReplyQuesActivity with the notice passed in Intent extras instead of through a sticky
 * event. onCreate builds the adapter, queries type-1 notices into it through a callback and then
 * registers on the bus. A row tap or a sticky MessageQuestionBean goes through jumpDetail, which
 * first looks up the stored user to fill the userId extra. The clear button deletes the type-1
 * notices from storage and empties the list.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.NoticeNewAdapter;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.bean.eventbus.MessageQuestionBean;
import br.com.pelretra.solar2.dao.DataRepository;
import br.com.pelretra.solar2.ossactivity.OssGDReplyQuesActivity;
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

public class MessageQuestionActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {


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
        setContentView(R.layout.activity_message_question);
        ButterKnife.bind(this);

        initRecyclerView();
        refresh();

        // A pending sticky MessageQuestionBean is delivered at registration and goes straight to
        // the reply screen for its notice.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventQuestionBean(MessageQuestionBean messageQuestionBean) {
        NoticeExtraBean extraBean = messageQuestionBean.getExtraBean();
        jumpDetail(extraBean);
        // Removing the event prevents the reply screen from reopening when this activity registers
        // again.
        EventBus.getDefault().removeStickyEvent(messageQuestionBean);
    }

    private void refresh() {
        Mydialog.Show(this);
        // Type 1 selects this screen's notices and matches deleteNoticesByType(1).
        RealmUtils.queryNoticesByType(1, new DataRepository.SearchCallBack<NoticeExtraBean>() {
            @Override
            public void searchResult(List<NoticeExtraBean> dataList) {
                Mydialog.Dismiss();
                // A null result leaves the adapter's previous data in place, so the empty view
                // remains.
                if (dataList != null) {
                    mAdapter.replaceData(dataList);
                }
            }
        });
    }

    private void initRecyclerView() {
        mTvTitle.setText(R.string.m客服回复);
        mTvRight.setText(R.string.message_clean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The clear handler empties this list directly before notifying the adapter.
        mList = new ArrayList<>();
        mAdapter = new NoticeNewAdapter(R.layout.item_notice_all_act, mList);
        mRecyclerView.setAdapter(mAdapter);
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
                            // Both storage and mList are cleared so the notices neither remain on
                            // screen nor come back on the next refresh.
                            RealmUtils.deleteNoticesByType(1);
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
        // This only reacts to clicks that come from this screen's own adapter.
        if (mAdapter == adapter) {
            NoticeExtraBean noticeExtraBean = mAdapter.getItem(position);
            jumpDetail(noticeExtraBean);
        }
    }

    private void jumpDetail(NoticeExtraBean noticeExtraBean) {
        // The Intent is built inside the callback, so the activity starts only after the user
        // lookup returns.
        RealmUtils.queryUserBean(dataList -> {
            // With no stored user, userId is sent as an empty string rather than left out.
            String userId = "";
            if (dataList != null && dataList.size() > 0) {
                userId = dataList.get(0).getId();
            }

            Intent intent = new Intent(MessageQuestionActivity.this, OssGDReplyQuesActivity.class);
            Bundle bundle = new Bundle();
            // Concatenating with "" turns the id into a string whatever its type; a null id would
            // become "null".
            bundle.putString("id", noticeExtraBean.getId() + "");
            bundle.putString("userId", userId);
            bundle.putString("content", noticeExtraBean.getContent());
            bundle.putString("title", noticeExtraBean.getTitle());
            // These three extras are the same for every notice; only id, userId, content and title
            // depend on the selected notice.
            bundle.putString("status", "0");
            bundle.putString("lastTime", "");
            bundle.putInt("type", 100);
            intent.putExtras(bundle);
            // With SINGLE_TOP, if the reply screen is already on top of the task, that instance
            // receives the Intent instead of a new one being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
    }
}
