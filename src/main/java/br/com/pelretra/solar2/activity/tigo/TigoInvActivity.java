/*
 * Lets the user pick one inverter from a sticky list of TigoSelectInvBean. The choice is passed on
 * as a sticky TigoJumpBean of optimiser type 2, and the screen then jumps to
 * TigoLayoutSetActivity. The adapter's pos holds the single selection: it is reset to -1 whenever
 * a new list arrives, set on each tap, and read back by next(). The plant id and name come from
 * intent extras and are copied into the jump bean unchanged.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.TigoInvAdapter;
import br.com.pelretra.solar2.bean.tigo.TigoJumpBean;
import br.com.pelretra.solar2.bean.tigo.TigoSelectInvBean;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择逆变器: the device of the plant that the own optimisers sit on (the sticky list of
 * TigoSelectInvBean); then its strings are set in TigoLayoutSetActivity.
 */
public class TigoInvActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    private String mPlantId;
    private String mPlantName;
    private List<TigoSelectInvBean> mList;
    private TigoInvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_inv);
        ButterKnife.bind(this);
        mPlantId = getIntent().getStringExtra("plantId");
        mPlantName = getIntent().getStringExtra("plantName");
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.tigo_choose_inverter));
        setHeaderTvTitle(headerView, getString(R.string.tigo_next), v -> next());
        mList = new ArrayList<>();
        mAdapter = new TigoInvAdapter(R.layout.item_tigo_inv, mList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        EventBus.getDefault().register(this);
    }

    /** Every sticky List reaches this subscriber: only a list of inverters is taken. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBean(List list) {
        // An empty list carries no inverters, so it is skipped and the current rows stay.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<TigoSelectInvBean> invs = new ArrayList<>();
        for (Object o : list) {
            // One foreign element rejects the whole list, so the PanelBean list posted by
            // TigoMaterialLayoutActivity never shows here.
            if (!(o instanceof TigoSelectInvBean)) {
                return;
            }
            invs.add((TigoSelectInvBean) o);
        }
        // The old selection index could point past the end of the new list, so it is cleared
        // before the rows change.
        mAdapter.setPos(-1);
        mAdapter.replaceData(invs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.setPos(position);
        // A full refresh is needed so the row that was marked before also redraws unmarked.
        mAdapter.notifyDataSetChanged();
    }

    private void next() {
        // While pos is still -1 no inverter is chosen, and the null check below is what stops the
        // jump.
        TigoSelectInvBean inv = mAdapter.getItem(mAdapter.getPos());
        if (inv == null) {
            toast(R.string.tigo_choose_inverter);
            return;
        }
        TigoJumpBean bean = new TigoJumpBean();
        bean.setPlantId(mPlantId);
        bean.setPlantName(mPlantName);
        // Type 2 makes TigoMaterialLayoutActivity.getPanels query the own-optimiser list rather
        // than the Tigo one.
        bean.setOptimizerType(2);
        // The chosen sn fills both deviceSn and inverterSn. TigoLayoutSetActivity sends deviceSn
        // on save.
        bean.setDeviceSn(inv.getInvSn());
        bean.setInverterSn(inv.getInvSn());
        EventBus.getDefault().postSticky(bean);
        jumpTo(TigoLayoutSetActivity.class, true);
    }
}
