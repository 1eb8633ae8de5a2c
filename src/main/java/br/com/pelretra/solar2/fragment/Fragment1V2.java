/*
 * Shows the devices of the current plant in a RecyclerView. onCreateView sets up the adapter with
 * an empty list, registers on the default EventBus and calls refresh. refresh sends Cons.plant as
 * plantId and replaces the adapter's data with the parsed device list. Three main-thread
 * subscribers, for a plant change, a device rename and a device deletion, each just call refresh,
 * so the list is refetched rather than patched. Registration lasts from onCreateView to
 * onDestroyView, so events sent while the view is gone are not received.
 */
package br.com.pelretra.solar2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.adapter.v2.Fragment1V2Adapter;
import br.com.pelretra.solar2.bean.DeviceTotalBean;
import br.com.pelretra.solar2.bean.eventbus.DeleteDiviceMsg;
import br.com.pelretra.solar2.bean.eventbus.DeviceEditNameSucessMsg;
import br.com.pelretra.solar2.bean.eventbus.MessagePlantEventBean;
import br.com.pelretra.solar2.bean.v2.ShineDeviceBean;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.GetUtil;
import br.com.pelretra.solar2.util.PostUtil;
import br.com.pelretra.solar2.util.Urlsutil;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older plant page: the device list of the plant shown (Cons.plant), loaded again when the
 * plant or one of its devices is edited.
 */
public class Fragment1V2 extends BaseFragment {
    private Fragment1V2Adapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment1_v2, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rvDevices);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new Fragment1V2Adapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // This registration pairs with the unregister in onDestroyView, so each view creation
        // registers once. EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        refresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void refresh() {
        // The postListener's Params callback is where this request's parameters are filled in.
        GetUtil.getParams(Urlsutil.getAllDeviceListNew(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Cons.plant is read when the parameters are built, so a refresh after a plant
                // change asks for the new plant.
                params.put("plantId", Cons.plant);
                params.put("content", "");
            }

            @Override
            public void success(String json) {
                try {
                    List<ShineDeviceBean> list = new Gson().fromJson(json, DeviceTotalBean.class).getDeviceList();
                    // A null device list becomes an empty list, which clears the adapter instead
                    // of passing it null. A reply that fails to parse is caught and leaves the old
                    // rows in place.
                    mAdapter.replaceData(list == null ? new ArrayList<>() : list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Login errors are ignored, and the previous rows stay.
            @Override
            public void LoginError(String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlantMsg(MessagePlantEventBean bean) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeviceEditNameSucessMsg msg) {
        refresh();
    }

    /**
     * This overloads editName by event type. EventBus dispatches on the parameter type, so the
     * shared method name does not matter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(DeleteDiviceMsg msg) {
        refresh();
    }
}
