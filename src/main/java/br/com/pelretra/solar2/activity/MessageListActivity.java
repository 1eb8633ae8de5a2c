/*
 * Shows a fixed menu of message categories that leads to the report list and the device-alarm
 * list. initData builds the rows from parallel icon and title arrays, and onItemClick maps a row
 * position to the activity it opens. The order of the arrays must therefore match the cases in the
 * switch.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.NoticeListAdapter;
import br.com.pelretra.solar2.bean.NoticeListBean;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private List<NoticeListBean> mList;
    private NoticeListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mIvLeft.setImageResource(R.drawable.back);
        mTvTitle.setText(R.string.fragment4_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new NoticeListAdapter(R.layout.item_notice_list_act, mList);
        mRecyclerView.setAdapter(mAdapter);
        initData();
        mAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        // Index i gives row i its icon and its title. Row 0 opens MessageMonthActivity and row 1
        // opens MessageWarmActivity.
        int[] res = {R.drawable.notice_month_excel, R.drawable.notice_warning};
        String[] titles = {getString(R.string.m报表), getString(R.string.m设备告警)};

        List<NoticeListBean> list = new ArrayList<>();
        int lenght = 2;

        // For this package name only the first entry is built, so the alarm row is hidden and
        // position 1 can never be clicked.
        if ("com.welbedex.shinephones".equals(getPackageName())) {
            lenght = 1;
        }

        // lenght must stay within the two entries of res and titles, or the loop goes past the end
        // of the arrays.
        for (int i = 0; i < lenght; i++) {
            NoticeListBean noticeListBean = new NoticeListBean();
            noticeListBean.setDrawableResId(res[i]);
            noticeListBean.setTitle(titles[i]);
            list.add(noticeListBean);
        }
        mAdapter.replaceData(list);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter == adapter) {
            // A position other than 0 or 1 leaves clazz null, so nothing starts.
            Class clazz = null;
            switch (position) {
                case 0:
                    clazz = MessageMonthActivity.class;
                    break;
                case 1:
                    clazz = MessageWarmActivity.class;
                    break;
            }
            if (clazz != null) {
                jumpTo(clazz, false);
            }
        }
    }
}
