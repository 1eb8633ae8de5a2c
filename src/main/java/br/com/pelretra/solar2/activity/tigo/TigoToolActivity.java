/*
 * Lets the user enter the ID of the optimiser on each panel of a sticky panel list, saving each ID
 * on the server right away. Rows live in the adapter, which the sticky event fills. A tap opens an
 * input dialog, and setId() posts the ID and, on success, updates that PanelBean in place. next()
 * checks that every row has an ID before re-posting the list as a sticky event for
 * TigoToolConfigActivity.
 */
package br.com.pelretra.solar2.activity.tigo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.TigoToolAdapter;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mylhyl.circledialog.CircleDialog;
import com.qfdqc.views.seattable.PanelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 优化器ID: the own optimisers of a plant (the sticky List of panels); a row takes the ID of the
 * optimiser fitted to that panel (saved on the server), then all IDs go to the datalogger
 * (TigoToolConfigActivity).
 */
public class TigoToolActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    private List<PanelBean> mList;
    private TigoToolAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_tool);
        ButterKnife.bind(this);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.tigo_ids_title));
        setHeaderTvTitle(headerView, getString(R.string.tigo_next), v -> next());
        mList = new ArrayList<>();
        mAdapter = new TigoToolAdapter(R.layout.item_tigo_tool_config, mList, TigoToolAdapter.TYPE_EDIT);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Registered last because the sticky list is delivered during register() and needs the
        // adapter built above.
        EventBus.getDefault().register(this);
    }

    /** Every sticky List reaches this subscriber: only a list of panels is taken. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBean(List list) {
        // An empty list has no panels, so it is skipped and the current rows stay.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<PanelBean> panels = new ArrayList<>();
        for (Object o : list) {
            // Any element that is not a PanelBean, as in TigoInvActivity's inverter list, rejects
            // the whole list.
            if (!(o instanceof PanelBean)) {
                return;
            }
            panels.add((PanelBean) o);
        }
        mAdapter.replaceData(panels);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final PanelBean bean = mAdapter.getItem(position);
        if (bean == null) {
            return;
        }
        new CircleDialog.Builder()
                .setWidth(0.8f)
                .setTitle(String.format("%s %s", getString(R.string.m面板2), bean.getPanelId()))
                .setInputHint(getString(R.string.tigo_id_hint))
                .setInputText(bean.getOptimezerId())
                .setNegative(getString(R.string.all_no), null)
                .setPositiveInput(getString(R.string.all_ok), (text, v) -> {
                    // Only blank input is refused; any other text is trimmed and sent as the ID.
                    if (TextUtils.isEmpty(text.trim())) {
                        toast(R.string.all_blank);
                        // Returning false refuses the input and no request is made.
                        return false;
                    }
                    // The bean itself is changed only after the server accepts the ID.
                    setId(bean, text.trim());
                    return true;
                })
                .show(getSupportFragmentManager());
    }

    private void setId(final PanelBean bean, final String id) {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postOptimezerIdSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", bean.getDeviceSn());
                params.put("panelId", bean.getPanelId());
                params.put("optimezerId", id);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // A new ID still has to be written to the datalogger.
                        bean.setOptimezerId(id);
                        bean.setConfig(false);
                        // A full refresh redraws the row with its new ID and configuration state.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // On refusal the bean keeps its old ID and state.
                        toast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON is only logged, and the bean keeps its old ID.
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

    private void next() {
        // Every row needs an ID first, so the first row without one stops the jump. An empty list
        // passes this check.
        for (PanelBean bean : mAdapter.getData()) {
            if (TextUtils.isEmpty(bean.getOptimezerId())) {
                toast(R.string.tigo_id_missing);
                return;
            }
        }
        // A new ArrayList is posted, so the config screen does not get the adapter's own list
        // object. The PanelBean rows themselves are shared.
        EventBus.getDefault().postSticky(new ArrayList<>(mAdapter.getData()));
        jumpTo(TigoToolConfigActivity.class, false);
    }
}
