/*
 * Loads the order list from onResume, so the request runs on the first show and again after
 * returning from an order's detail. The request sends the account name and account server URL. A
 * reply whose result is 1 has its obj array parsed element by element into FlowOrderRecordBean and
 * replaces the adapter's data; any other result shows the server's msg. A tap hands over the
 * tapped bean itself as a sticky EventBus event, which the detail screen reads after it starts.
 */
package br.com.pelretra.solar2.activity.flow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.flow.FlowOrderRecordAdapter;
import br.com.pelretra.solar2.bean.flow.FlowOrderRecordBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Payment records: the account's data-card orders. Tapping one posts it (sticky) for
 * FlowOrderDeticalActivity, which shows it and can cancel or continue it. The list is read again
 * each time the screen comes back, so a changed order shows its new state.
 */
public class FlowOrderRecordActivity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Filled only by refresh, where setNewData replaces all rows at once.
     */
    private FlowOrderRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_order_record);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.flow_order_records));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FlowOrderRecordAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts a new request and shows the progress dialog again.
        refresh();
    }

    private void refresh() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postPayRecordList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // With no logged-in user bean, the name is sent empty instead of failing on null.
                params.put("username", Cons.userBean == null ? "" : Cons.userBean.getAccountName());
                params.put("serverUrl", Cons.getAccount_url());
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt throws if "result" is missing or not a number; the catch then leaves
                    // the current list unchanged.
                    if (object.getInt("result") == 1) {
                        JSONArray array = object.getJSONArray("obj");
                        List<FlowOrderRecordBean> beans = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into text and parsed by Gson. If any
                            // element fails, the whole reply is skipped, because setNewData runs
                            // only after the loop.
                            beans.add(gson.fromJson(array.get(i).toString(), FlowOrderRecordBean.class));
                        }
                        mAdapter.setNewData(beans);
                    } else {
                        // optString gives an empty string when the reply has no msg.
                        toast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                // An empty message only closes the dialog, without a toast.
                if (!TextUtils.isEmpty(msg)) {
                    toast(msg);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Posted before jumpTo so the sticky bean is already there when FlowOrderDeticalActivity
        // starts.
        EventBus.getDefault().postSticky(mAdapter.getItem(position));
        jumpTo(FlowOrderDeticalActivity.class, false);
    }
}
