/*
 * Loads the engineer list once in onCreate, sorts it into letter groups and shows it in the lower
 * list. Taps copy engineers into mSelected, which the horizontal list at the top shows and the OK
 * button returns. Both lists are handed to their adapters at creation and then changed in place,
 * each change followed by notifyDataSetChanged on the matching adapter. A chosen engineer is the
 * same object in both lists, so setting its type in select also changes the bean the lower list
 * holds.
 */
package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.ossv3.OssOrderReceiverAdapter;
import br.com.pelretra.solar2.adapter.ossv3.OssSelectReceiverAdapter;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerBean;
import br.com.pelretra.solar2.bean.ossv3.OssEngineerListBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Picks the receivers of a work order among the installer's engineers (role 30), listed in
 * alphabetical groups. A tap adds an engineer to the chosen ones at the top (type 0: removable
 * there); the header's OK returns them as the parcelable list "ENGINEER_BEAN" (RESULT_OK). Back
 * returns nothing.
 */
public class OssOrderReceiverActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.rvSelected)
    RecyclerView mRvSelected;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The sorted engineers, refilled in place when the server answers and never reassigned, since
     * the adapter was given this list.
     */
    private final List<OssEngineerBean> mEngineers = new ArrayList<>();
    /**
     * Chosen engineers in tap order, typed as ArrayList because putParcelableArrayListExtra needs
     * one.
     */
    private final ArrayList<OssEngineerBean> mSelected = new ArrayList<>();
    private OssSelectReceiverAdapter mAdapter;
    private OssOrderReceiverAdapter mSelectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_order_receiver);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.lay3_receiver));
        setHeaderTvTitle(headerView, getString(R.string.all_ok), v -> {
            Intent data = new Intent();
            // The chosen list may be empty; OK still returns RESULT_OK with that empty list.
            data.putParcelableArrayListExtra("ENGINEER_BEAN", mSelected);
            setResult(RESULT_OK, data);
            finish();
        });

        mSelectedAdapter = new OssOrderReceiverAdapter(mSelected);
        mRvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvSelected.setAdapter(mSelectedAdapter);
        mSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only entries of type 0 can be removed here; select gives type 0 to every engineer it
            // adds.
            if (view.getId() == R.id.flCancel && mSelected.get(position).getType() == 0) {
                mSelected.remove(position);
                mSelectedAdapter.notifyDataSetChanged();
            }
        });

        mAdapter = new OssSelectReceiverAdapter(mEngineers);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> select(mEngineers.get(position)));
        getEngineerList();
    }

    /** Adds the engineer to the chosen ones, once. */
    private void select(OssEngineerBean engineer) {
        // Duplicates are found by id, so tapping the same engineer twice leaves a single entry.
        for (OssEngineerBean bean : mSelected) {
            if (bean.getId() == engineer.getId()) {
                return;
            }
        }
        engineer.setType(0);
        mSelected.add(engineer);
        mSelectedAdapter.notifyDataSetChanged();
    }

    private void getEngineerList() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssEngineerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // The only request parameter.
                params.put("role", "30");
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // Any result other than 1 is an error: its msg and code go to
                    // OssUtils.showOssToast and the list shown so far stays.
                    if (result != 1) {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                        return;
                    }
                    List<OssEngineerBean> list = new Gson().fromJson(json, OssEngineerListBean.class).getObj().getUserList();
                    for (OssEngineerBean bean : list) {
                        // Each engineer gets its group letter before sorting, taken from the same
                        // name its row shows.
                        bean.setSortLetter(sortLetter(shownName(bean)));
                    }
                    // Different letters: '#' always sorts last and the others alphabetically; the
                    // same letter: the shown names are compared ignoring case, with String.valueOf
                    // turning a null name into "null". For example, "bruno" (B), "Ana" (A) and "3M
                    // Solar" (#) sort as Ana, bruno, 3M Solar.
                    Collections.sort(list, (a, b) -> a.getSortLetter() != b.getSortLetter()
                            ? (a.getSortLetter() == '#' ? 1 : b.getSortLetter() == '#' ? -1 : Character.compare(a.getSortLetter(), b.getSortLetter()))
                            : String.valueOf(shownName(a)).compareToIgnoreCase(String.valueOf(shownName(b))));
                    mEngineers.clear();
                    mEngineers.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }

    /** The name a row shows: the company for engineer type 2, else the person. */
    private static String shownName(OssEngineerBean bean) {
        return bean.getEngineerType() == 2 ? bean.getCompanyName() : bean.getName();
    }

    /** The group of a name: its first letter in upper case, '#' for anything else. */
    private static char sortLetter(String name) {
        // For example, "maria" gives 'M'; "Élio" gives 'É', which is outside A to Z, so '#'; an
        // empty or null name gives '#'.
        char c = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }
}
