/*
 * Shows the title, details and optional image of one type-4 notice, which it receives as a sticky
 * NoticeExtraBean as soon as onCreate registers it on the bus.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.NoticeExtraBean;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageImportDetailActivity extends DemoBase {


    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvTitle2)
    TextView mTvTitle2;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.ivImg)
    ImageView mIvImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_import_detail);
        ButterKnife.bind(this);

        initView();

        // This must come after ButterKnife.bind, because a pending sticky notice is delivered at
        // once and its handler writes into the bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTvTitle.setText(R.string.m重要通知);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventImportBean(NoticeExtraBean noticeExtraBean) {
        // Notices of other types are ignored and left on the bus, since other detail screens
        // subscribe to the same event type; only a type-4 notice is removed once shown.
        if (noticeExtraBean.getType() == 4) {
            mTvTitle2.setText(noticeExtraBean.getTitle());
            mTvContent.setText(noticeExtraBean.getDetails());
            // The image is loaded only for a non-empty string; otherwise mIvImg keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(noticeExtraBean.getImgs())) {
                GlideUtils.getInstance().showImageAct(this, noticeExtraBean.getImgs(), mIvImg);
            }

            EventBus.getDefault().removeStickyEvent(noticeExtraBean);
        }
    }
}
