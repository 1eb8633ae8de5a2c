/*
 * Shows the title and content of one type-0 notice, which it receives as a sticky NoticeExtraBean
 * once onCreate registers it after the views are bound.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageMonthDetailActivity extends DemoBase {


    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvContent)
    TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_month_detail);
        ButterKnife.bind(this);

        initView();

        // A pending sticky notice is delivered as soon as this registers, so the views must
        // already be bound.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mTvTitle.setText(R.string.m报表);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMonthBean(NoticeExtraBean noticeExtraBean) {
        // Other types are left on the bus for the detail screens that accept them; only a type-0
        // notice is consumed here.
        if (noticeExtraBean.getType() == 0) {
            mTvTitle2.setText(noticeExtraBean.getTitle());
            // This screen shows the content field, while the import detail screen shows the
            // details field instead.
            mTvContent.setText(noticeExtraBean.getContent());
            EventBus.getDefault().removeStickyEvent(noticeExtraBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
