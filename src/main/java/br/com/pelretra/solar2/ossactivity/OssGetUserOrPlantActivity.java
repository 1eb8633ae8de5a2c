/*
 * Loads one list from the server and returns the entry the user taps. type chooses the adapter,
 * the click handler, the request URL and the parsing. Each list is filled once, every entry gets a
 * group letter from sortLetter, the list is sorted with compare, and then the adapter is
 * refreshed. Users arrive grouped in pagers, and each user is given its pager's serverId so the
 * choice can carry it. The adapter shows an empty view while it has no rows.
 */
package br.com.pelretra.solar2.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.ossv3.OssPlantAdapter;
import br.com.pelretra.solar2.adapter.ossv3.OssUserAdapter;
import br.com.pelretra.solar2.bean.ossv3.OssPlantBean;
import br.com.pelretra.solar2.bean.ossv3.OssUserBean;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.OssUrls;
import br.com.pelretra.solar2.util.OssUtils;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.PostUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Picks one of the installer's customers or one plant of a customer, in alphabetical groups.
 * "type" 0: a customer; the result holds "username" and "serverId". "type" 1 with "userName" and
 * "serverId" (int): a plant of that customer; the result holds "pId" and "plantName". Ids travel
 * as text. Back returns no data.
 */
public class OssGetUserOrPlantActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Only one of the two lists is used, depending on type.
     */
    private final List<OssUserBean.Pager.User> mUsers = new ArrayList<>();
    private final List<OssPlantBean.Plant> mPlants = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_get_user_or_plant);
        ButterKnife.bind(this);
        // A missing type gives 0, the customer picker.
        int type = getIntent().getIntExtra("type", 0);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(type == 1 ? R.string.oss_select_plant : R.string.oss_select_user));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<?, ?> adapter;
        if (type == 1) {
            OssPlantAdapter plantAdapter = new OssPlantAdapter(mPlants);
            plantAdapter.setOnItemClickListener((a, view, position) -> {
                // The position indexes mPlants, the list that was given to the adapter.
                OssPlantBean.Plant plant = mPlants.get(position);
                Intent data = new Intent();
                data.putExtra("pId", plant.getPlantId());
                data.putExtra("plantName", plant.getPlantName());
                setResult(RESULT_OK, data);
                finish();
            });
            adapter = plantAdapter;
        } else {
            OssUserAdapter userAdapter = new OssUserAdapter(mUsers);
            userAdapter.setOnItemClickListener((a, view, position) -> {
                OssUserBean.Pager.User user = mUsers.get(position);
                Intent data = new Intent();
                data.putExtra("username", user.getAccountName());
                // Returned as a String, while type 1 reads serverId with getIntExtra. A caller
                // that passes it on unchanged gets the default, so "-1" is sent.
                data.putExtra("serverId", String.valueOf(user.getServerId()));
                setResult(RESULT_OK, data);
                finish();
            });
            adapter = userAdapter;
        }
        mRecyclerView.setAdapter(adapter);
        // The empty view is added to the RecyclerView's parent layout.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        load(type, adapter);
    }

    private void load(int type, BaseQuickAdapter<?, ?> adapter) {
        Mydialog.Show(this);
        PostUtil.post(type == 1 ? OssUrls.postOssPlantList() : OssUrls.postOssUserList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                if (type == 1) {
                    // Only the plant request carries parameters; the user list is requested with
                    // none.
                    params.put("userName", getIntent().getStringExtra("userName"));
                    params.put("serverId", String.valueOf(getIntent().getIntExtra("serverId", -1)));
                }
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    if (result != 1) {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                        return;
                    }
                    if (type == 1) {
                        List<OssPlantBean.Plant> plants = new Gson().fromJson(object.getJSONArray("obj").toString(),
                                new TypeToken<List<OssPlantBean.Plant>>() {
                                }.getType());
                        // Each plant gets its group letter before it is appended to any rows
                        // already present.
                        for (OssPlantBean.Plant plant : plants) {
                            plant.setSortLetter(sortLetter(plant.getPlantName()));
                            mPlants.add(plant);
                        }
                        // Sorting happens after every row is added, e.g. "beta", "Alpha", "9th"
                        // become Alpha (A), beta (B), 9th (#).
                        Collections.sort(mPlants, (a, b) -> compare(a.getSortLetter(), a.getPlantName(), b.getSortLetter(), b.getPlantName()));
                    } else {
                        OssUserBean bean = new Gson().fromJson(object.getJSONObject("obj").toString(), OssUserBean.class);
                        // Users of all pagers are flattened into one list.
                        for (OssUserBean.Pager pager : bean.getPagers()) {
                            for (OssUserBean.Pager.User user : pager.getDatas()) {
                                user.setServerId(pager.getServerId());
                                user.setSortLetter(sortLetter(user.getAccountName()));
                                mUsers.add(user);
                            }
                        }
                        Collections.sort(mUsers, (a, b) -> compare(a.getSortLetter(), a.getAccountName(), b.getSortLetter(), b.getAccountName()));
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rows added before a parse error stay in the list, but the adapter is not
                    // notified.
                    toast(R.string.serviceerror);
                }
            }

            @Override
            public void LoginError(String msg) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }

    /** The group of a name: its first letter in upper case, '#' for anything else. */
    private static char sortLetter(String name) {
        char c = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
        // Only plain A–Z count as letters, e.g. "solar" gives 'S', while a name starting with an
        // accented letter or a digit gives '#'.
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    /** By group ('#' last), then by name. */
    private static int compare(char l1, String n1, char l2, String n2) {
        if (l1 != l2) {
            // '#' sorts after every letter even though its character code is lower, e.g. '#'
            // against 'B' returns 1.
            return l1 == '#' ? 1 : l2 == '#' ? -1 : Character.compare(l1, l2);
        }
        // String.valueOf turns a null name into "null" so the comparison cannot throw. Case is
        // ignored, so "abc" and "ABC" compare equal.
        return String.valueOf(n1).compareToIgnoreCase(String.valueOf(n2));
    }
}
