/*
 * Fetches the common questions for the device's locale and shows each one's title and content as a
 * row of a ListView. onCreateView binds the views, builds an adapter over mList, sets the empty
 * view and calls load once. load sends a GET and, on a usable reply, refills mList in place and
 * notifies the adapter. A reply that is not a JSON array, or a failed request, leaves the rows as
 * they were.
 */
package br.com.pelretra.solar2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.AppUtils;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The common questions in the app's language, each with its answer. A reply shorter than 15
 * characters means there are none.
 */
public class CommonQuestionfragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    /**
     * The adapter is built over this list. load refills this same list and then notifies the
     * adapter, rather than building a new adapter.
     */
    private final List<JSONObject> mList = new ArrayList<>();
    private CommonAdapter<JSONObject> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_question, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new CommonAdapter<JSONObject>(getActivity(), R.layout.item_common_question, mList) {
            @Override
            protected void convert(ViewHolder holder, JSONObject item, int position) {
                // optString gives an empty string for a missing key instead of throwing, so one
                // incomplete object still yields a row.
                holder.setText(R.id.tvTitle, item.optString("title"));
                holder.setText(R.id.tvContent, item.optString("content"));
            }
        };
        mListView.setAdapter(mAdapter);
        // The empty view shows whenever the adapter has no rows, including before the first reply
        // arrives and after a failed load.
        mListView.setEmptyView(mTvEmpty);
        load();
        return view;
    }

    private void load() {
        // The locale goes on the query as the language parameter. The reply is parsed as a bare
        // JSON array of objects.
        GetUtil.get(new Urlsutil().getUsualQuestionList + "&language=" + AppUtils.getLocale(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // isAdded drops a reply that arrives after the fragment was detached, when the
                // adapter's host is gone.
                if (!isAdded() || json == null || json.length() < 15) {
                    return;
                }
                try {
                    JSONArray array = new JSONArray(json);
                    // Clearing first makes a reload replace the rows instead of adding duplicates.
                    mList.clear();
                    for (int i = 0; i < array.length(); i++) {
                        mList.add(array.getJSONObject(i));
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }
}
