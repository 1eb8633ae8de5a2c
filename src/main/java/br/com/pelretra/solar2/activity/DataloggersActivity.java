package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.DatalogBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The dataloggers of a plant (extra id: the plant id): serial, kind, the number of devices behind
 * each and whether it is online. Pull down to reload.
 */
public class DataloggersActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout mSrlPull;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String plantId;
    private BaseQuickAdapter<DatalogBean, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataloggers);
        ButterKnife.bind(this);
        plantId = getIntent().getStringExtra("id");
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.dataloggers_title));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<DatalogBean, BaseViewHolder>(R.layout.item_datalogger, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DatalogBean item) {
                helper.setText(R.id.tvSn, String.format("%s: %s", getString(R.string.dataloggers_list_serial), item.getSn()));
                helper.setText(R.id.tvType, item.getDatalogType());
                helper.setText(R.id.tvDeviceCount, String.format("%s: %d", getString(R.string.lay3_device_count), item.getDeviceCount()));
                helper.setText(R.id.tvStatus, item.isLost() ? R.string.all_Lost : R.string.m186在线);
            }
        };
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mRecyclerView.setAdapter(mAdapter);
        mSrlPull.setOnRefreshListener(this::refresh);
        Mydialog.Show(this);
        refresh();
    }

    private void refresh() {
        PostUtil.post(Urlsutil.postDataloggerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", plantId);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                mSrlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") == 1) {
                        List<DatalogBean> list = new Gson().fromJson(object.getJSONArray("obj").toString(),
                                new TypeToken<List<DatalogBean>>() {
                                }.getType());
                        mAdapter.replaceData(list);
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
}
