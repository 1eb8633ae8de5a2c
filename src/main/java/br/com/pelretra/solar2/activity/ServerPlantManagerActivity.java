/*
 * Lists the account's plants in a pull-to-refresh list and lets the user pick, edit or add one.
 * refresh fetches the plant list, copies seven fields of each plant into a string map and replaces
 * the adapter's data. It runs on create, on pull and on each MessagePlantEventBean; those events
 * rely on the EventBus registration made in onCreate and dropped in onDestroy. A row tap returns
 * the plant id as the activity result, while the row's edit button and the header's add button
 * both go through openPlantForm.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.GlideUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.Urlsutil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The account's plants: tapping one returns its id (int extra "plantId") to the plant home; Edit
 * opens the plant form on it and the header's add button opens the form for a new plant. The list
 * reloads whenever a plant was added or changed (MessagePlantEventBean).
 */
public class ServerPlantManagerActivity extends DemoBase {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.srlPull)
    SwipeRefreshLayout srlPull;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in onCreate before the first refresh, because the response callback and the click
     * listeners all go through it.
     */
    private PlantAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_plant_manager);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.plantadmin_title));
        setHeaderImage(headerView, R.drawable.add, Position.RIGHT, v -> openPlantForm(null));
        adapter = new PlantAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The empty layout is attached to the recycler's parent and shows while the adapter holds
        // no plants.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        adapter.setOnItemClickListener((a, view, position) -> {
            Map<String, String> plant = adapter.getItem(position);
            // A tap with no plant at that position does nothing.
            if (plant == null) {
                return;
            }
            Intent data = new Intent();
            // parseInt turns the stored string back into the int extra the caller reads, so "1024"
            // becomes 1024.
            data.putExtra("plantId", Integer.parseInt(plant.get("plantId")));
            setResult(RESULT_OK, data);
            finish();
        });
        // Child clicks come from tvEdit, the view that convert registers with addOnClickListener.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Map<String, String> plant = adapter.getItem(position);
            if (plant != null) {
                openPlantForm(plant.get("plantId"));
            }
        });
        // A pull runs the same request as the first load, and both callbacks stop the spinner.
        srlPull.setOnRefreshListener(this::refresh);
        // Registered before the first request, so a plant saved in the form while this screen
        // lives triggers a reload.
        EventBus.getDefault().register(this);
        // Shown only for the first load; both refresh callbacks dismiss it.
        Mydialog.Show(this);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering plant events to a
        // finished screen.
        EventBus.getDefault().unregister(this);
    }

    /** A plant was added (type 1) or changed (type 3) in the plant form. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        // The bean's contents are not read; every such event reloads the whole list.
        refresh();
    }

    /** The plant form: edit plantId, or add a plant when it is null. Refused in demo mode. */
    private void openPlantForm(String plantId) {
        // Checked before any intent is built, so neither adding nor editing reaches the form while
        // the flag is set.
        if (Cons.isflag) {
            toast(R.string.all_experience);
            return;
        }
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        if (plantId == null) {
            // addOrEdit 3 asks the form for a new plant and 2 for editing the plant in pId; only
            // edits carry an id.
            intent.putExtra("addOrEdit", 3);
        } else {
            intent.putExtra("pId", plantId);
            intent.putExtra("addOrEdit", 2);
        }
        // The logged-in user's account name and password go along with both kinds of request.
        intent.putExtra("accountName", Cons.userBean.getAccountName());
        intent.putExtra("password", Cons.userBean.getPassword());
        startActivity(intent);
    }

    private void refresh() {
        GetUtil.get(Urlsutil.getPlantList(), new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                // The dialog and spinner are cleared before parsing, so they stop even when the
                // reply is bad.
                srlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("result") != 1) {
                        // A result other than 1 shows the server's msg and keeps the current list.
                        toast(object.optString("msg"));
                        return;
                    }
                    JSONArray array = object.getJSONArray("obj");
                    List<Map<String, String>> plants = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject plantJson = array.getJSONObject(i);
                        Map<String, String> plant = new HashMap<>();
                        // Each plant keeps these seven fields as strings. optString fills a
                        // missing field with an empty string, which convert treats as absent for
                        // the address and the image.
                        for (String key : new String[]{"plantId", "plantName", "city", "plantAddress",
                                "nominalPower", "createDateText", "plantImgName"}) {
                            plant.put(key, plantJson.optString(key));
                        }
                        plants.add(plant);
                    }
                    // The new list replaces the old one as a whole, so a reload never appends
                    // duplicates.
                    adapter.replaceData(plants);
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(R.string.m368请重试或检查网络连接);
                }
            }

            @Override
            public void error(String msg) {
                Mydialog.Dismiss();
                srlPull.setRefreshing(false);
                toast(R.string.m368请重试或检查网络连接);
            }
        });
    }

    /**
     * Binds one plant map per row; the data starts as an empty list until refresh fills it.
     */
    private class PlantAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
        PlantAdapter() {
            super(R.layout.item_server_plant_manager, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> plant) {
            helper.setText(R.id.tvPlantName, plant.get("plantName"));
            String address = plant.get("plantAddress");
            // The address falls back to the city when it is empty: plantAddress "" with city
            // "Recife" shows "Recife".
            helper.setText(R.id.tvAddress, TextUtils.isEmpty(address) ? plant.get("city") : address);
            // nominalPower is shown as stored with a W suffix, so "5000" ends the text with ":
            // 5000W".
            helper.setText(R.id.tvPower, getString(R.string.m181装机容量) + ": " + plant.get("nominalPower") + "W");
            helper.setText(R.id.tvCreateDate, plant.get("createDateText"));
            ImageView ivPlant = helper.getView(R.id.ivPlant);
            String img = plant.get("plantImgName");
            // Without an image name the bundled plant picture is shown. Otherwise the image is
            // loaded from the plant image path under the account name, with the bundled picture
            // passed for both fallback images.
            if (TextUtils.isEmpty(img)) {
                ivPlant.setImageResource(R.drawable.plant_img);
            } else {
                GlideUtils.getInstance().showImageAct(ServerPlantManagerActivity.this, R.drawable.plant_img,
                        R.drawable.plant_img, Urlsutil.getPlantImageInfo + Cons.userBean.getAccountName() + "/" + img, ivPlant);
            }
            // Registers tvEdit so its clicks reach the child-click listener set in onCreate.
            helper.addOnClickListener(R.id.tvEdit);
        }
    }
}
