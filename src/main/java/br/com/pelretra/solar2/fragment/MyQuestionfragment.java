/*
 * Lists the OSS work orders in a ListView and opens one on tap. onCreateView binds the views,
 * builds a MultiItemTypeAdapter over mList with one OssGDListAdapter delegate, wires the row click
 * and calls refresh. refresh posts with no parameters. When result is 1 it replaces mList with the
 * parsed "obj" array and notifies the adapter. Any other result shows the server's msg through
 * OssUtils together with that result code. refresh is public, and each call replaces the rows
 * rather than adding to them.
 */
package br.com.pelretra.solar2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.OssGDListAdapter;
import br.com.pelretra.solar2.bean.OssGDQuestionListBean;
import br.com.pelretra.solar2.ossactivity.OssGDDeticalActivity;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.PostUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The installer's work orders (rows of type 2), newest first; a tap opens the work order
 * (OssGDDeticalActivity, extra "id").
 */
public class MyQuestionfragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    /**
     * The adapter and the click listener both read this list. A tapped position indexes straight
     * into it, so it must only change together with a notifyDataSetChanged, as refresh does.
     */
    private final List<OssGDQuestionListBean> mList = new ArrayList<>();
    private MultiItemTypeAdapter<OssGDQuestionListBean> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_question, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new MultiItemTypeAdapter<>(getActivity(), mList);
        // The delegate draws every row, since it is the only view type added.
        mAdapter.addItemViewDelegate(new OssGDListAdapter(getActivity()));
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mTvEmpty);
        mListView.setOnItemClickListener((parent, v, position, id) -> {
            Intent intent = new Intent(getActivity(), OssGDDeticalActivity.class);
            // String.valueOf makes the "id" extra a String, whatever type getId returns.
            intent.putExtra("id", String.valueOf(mList.get(position).getId()));
            startActivity(intent);
        });
        refresh();
        return view;
    }

    /** Loads the work orders again. */
    public void refresh() {
        PostUtil.post(OssUrls.postOssWorkOrderList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                // A reply that arrives after the fragment is detached is dropped before getContext
                // or the adapter is used.
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt throws when "result" is missing. That lands in the catch and leaves
                    // the list unchanged.
                    int result = object.getInt("result");
                    if (result != 1) {
                        // For example, result 0 with msg "x" shows a toast for "x" with code 0 and
                        // keeps the old rows.
                        OssUtils.showOssToast(getContext(), object.optString("msg"), result);
                        return;
                    }
                    // The TypeToken keeps the generic element type, so Gson builds
                    // OssGDQuestionListBean items rather than maps.
                    List<OssGDQuestionListBean> list = new Gson().fromJson(object.getJSONArray("obj").toString(),
                            new TypeToken<List<OssGDQuestionListBean>>() {
                            }.getType());
                    // Clear then addAll replaces the rows. A missing "obj" array throws before
                    // this point, so the old rows survive.
                    mList.clear();
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                // getString needs an attached fragment, hence the check. Failures use code 0 with
                // the generic service error text.
                if (isAdded()) {
                    OssUtils.showOssToast(getContext(), getString(R.string.serviceerror), 0);
                }
            }
        });
    }
}
