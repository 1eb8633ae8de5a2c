/*
 * onCreate wires the list and its tap handler; onResume calls load, which posts to the plant
 * manage list and replaces mList with the first pager's datas. That pager's serverId is kept in
 * mServerId and handed, with the tapped plant, to OssPlantManagerDeticalEditActivity. A tap before
 * the first successful answer therefore passes -1.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.ossv2.OssPlantManagerAdapter;
import br.com.pelretra.solar2.bean.ossv2.OssPlantManagerBean;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The plants the installer looks after (name, today's and total energy, power); a tap opens the
 * plant's edit screen. The list is read again each time the screen shows, so edits appear.
 */
public class OssPlantListActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private final List<OssPlantManagerBean.Pager.Data> mList = new ArrayList<>();
    private OssPlantManagerAdapter mAdapter;
    /**
     * Server of the listed plants, read from the first pager; -1 until a load succeeds or when
     * that pager has no serverId.
     */
    private int mServerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_get_user_or_plant);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.oss_plants));
        mAdapter = new OssPlantManagerAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is placed in the RecyclerView's parent and shown by the adapter while
        // mList is empty, for example before the first answer or when the server lists no plants.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                OssPlantManagerDeticalEditActivity.actionStart(this, mServerId, mList.get(position)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate runs it on the first show and again on return from
        // the edit screen.
        load();
    }

    private void load() {
        PostUtil.post(OssUrls.postOssPlantManageList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result != 1) {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                        return;
                    }
                    // Only the first pager is read; an empty pagers array throws here, and the
                    // catch keeps the current list.
                    JSONObject pager = object.getJSONObject("obj").getJSONArray("pagers").getJSONObject(0);
                    mServerId = pager.optInt("serverId", -1);
                    List<OssPlantManagerBean.Pager.Data> list = new Gson().fromJson(pager.getJSONArray("datas").toString(),
                            new TypeToken<List<OssPlantManagerBean.Pager.Data>>() {
                            }.getType());
                    // Cleared before adding, so repeated loads from onResume do not pile up
                    // duplicates.
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                toast(R.string.serviceerror);
            }
        });
    }
}
