/*
 * Shows the plant's warning list, filled by the sticky TipViewList event. onCreate builds an empty
 * adapter and then registers with EventBus, which hands onEventTip the last posted list on the
 * main thread. onEventTip swaps the adapter's rows, the OK button finishes the screen, and
 * onDestroy unregisters.
 */
package br.com.pelretra.solar2.activity.v2;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.v2.TipViewBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The plant's warnings (the sticky TipViewList of the plant home's marquee) as a dialog: each
 * warning's icon and text.
 */
public class ErrDialogActivity extends DemoBase {
    @BindView(R.id.rvTips)
    RecyclerView mRvTips;

    private BaseQuickAdapter<TipViewBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_err_dialog);
        ButterKnife.bind(this);
        mRvTips.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<TipViewBean, BaseViewHolder>(R.layout.item_err_tip, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TipViewBean item) {
                helper.setImageResource(R.id.ivIcon, item.getResId());
                helper.setText(R.id.tvContent, item.getTipContent());
            }
        };
        mRvTips.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList tipViewList) {
        // A null list becomes an empty one, so replaceData clears the rows instead of being handed
        // null.
        mAdapter.replaceData(tipViewList.getNewList() == null ? new ArrayList<>() : tipViewList.getNewList());
    }

    @OnClick(R.id.btnOk)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from holding or posting to the
        // finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
