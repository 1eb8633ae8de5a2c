package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.ServerPlantDetailAdapter;
import br.com.pelretra.solar2.bean.ServerPlantListBean;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Plant management: the user's plants as cards (power, energy, revenue, photo); the header's "+"
 * adds a plant. Choosing a plant returns it to the caller as the int extra plantId. A plant added
 * or edited elsewhere (MessagePlantEventBean) reloads the list.
 */
public class ServerPlantManagerActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout mSrlPull;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ServerPlantDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_plant_manager);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.plantadmin_title));
        setHeaderImage(headerView, R.drawable.add, Position.RIGHT, v -> jumpTo(AddPlantActivity.class, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServerPlantDetailAdapter(new ArrayList<>());
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ServerPlantListBean.Plant plant = mAdapter.getItem(position);
            if (plant == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("plantId", Integer.parseInt(plant.getPlantId()));
            setResult(RESULT_OK, intent);
            finish();
        });
        mRecyclerView.setAdapter(mAdapter);
        mSrlPull.setOnRefreshListener(this::refresh);
        EventBus.getDefault().register(this);
        Mydialog.Show(this);
        refresh();
    }

    private void refresh() {
        PostUtil.post(Urlsutil.postPlantList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantName", "");
                params.put("order", "0");
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                mSrlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        ServerPlantListBean bean = new Gson().fromJson(object.getJSONObject("obj").toString(), ServerPlantListBean.class);
                        mAdapter.replaceData(bean.getDatas() == null ? new ArrayList<>() : bean.getDatas());
                    } else {
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                mSrlPull.setRefreshing(false);
                toast(R.string.all_error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
