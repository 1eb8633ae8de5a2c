/*
 * Shows the panels of a sticky TigoAddAuthBean in a list and lets the user drop rows with the
 * delete icon. It then posts the labels of the rows that remain, with the plant id from the
 * intent. The adapter holds the only working copy: the sticky event fills it, deletions shrink it,
 * and save() reads it back. After a successful save the sticky bean is removed and the screen
 * closes.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.TigoAddInvAdapter;
import br.com.pelretra.solar2.bean.tigo.TigoAddAuthBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The panels of the checked Tigo account (sticky TigoAddAuthBean), each with the inverter it is
 * on; panels that don't belong to this plant are deleted from the list, the rest are added.
 */
public class TigoAddInvActivity extends DemoBase implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Taken from the "plantId" intent extra and sent with the labels. It is null when the extra is
     * missing.
     */
    private String mPlantId;
    private List<TigoAddAuthBean.ObjBean> mList;
    private TigoAddInvAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_add_inv);
        ButterKnife.bind(this);
        mPlantId = getIntent().getStringExtra("plantId");
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.tigo_panels_title));
        setHeaderTvTitle(headerView, getString(R.string.all_ok), v -> save());
        mList = new ArrayList<>();
        mAdapter = new TigoAddInvAdapter(R.layout.item_tigo_add_inv, mList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // The adapter must exist before register(): the sticky list fills it.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered during register() because the event is sticky, and again for any later post while
     * registered. A null bean or a null panel list leaves the current rows as they are.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventLableList(TigoAddAuthBean bean) {
        if (bean != null && bean.getObj() != null) {
            mAdapter.replaceData(bean.getObj());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivDelete) {
            // The row leaves the adapter's data, so it is also left out of the labels that save()
            // sends.
            mAdapter.remove(position);
        }
    }

    private void save() {
        final List<TigoAddAuthBean.ObjBean> data = mAdapter.getData();
        // When every row has been deleted, or none arrived, there is nothing to add, so no request
        // is made.
        if (data.isEmpty()) {
            toast(R.string.tigo_no_panel);
            return;
        }
        Mydialog.Show(this);
        PostUtil.postObj(Urlsutil.postTigoAddPanel(), new PostUtil.PostListenerObj() {
            @Override
            public void Params(Map<String, Object> params) {
                // One label per remaining row, in list order: rows A, B and C with B deleted give
                // ["A", "C"].
                String[] labels = new String[data.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = data.get(i).getLabel();
                }
                params.put("plantId", mPlantId);
                params.put("labels", labels);
            }

            @Override
            public void success(String json) {
                // Dismissed first so the progress dialog closes whether or not the reply parses.
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        toast(R.string.all_success);
                        // Clearing the sticky bean keeps a later opening of this screen from
                        // refilling with the panels just saved.
                        EventBus.getDefault().removeStickyEvent(TigoAddAuthBean.class);
                        finish();
                    } else {
                        toast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON is only logged; the screen stays open with its
                    // rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.all_failed);
            }
        });
    }
}
