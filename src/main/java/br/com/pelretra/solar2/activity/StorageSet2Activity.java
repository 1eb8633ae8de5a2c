/*
 * Lists the storage settings the server enables and, on a tap, asks for the settings password,
 * reads the device's current values and opens the matching editor screen. getPWD builds the rows,
 * and each row's pos is an index into datas and paramName; jumpSetAct switches on that same index
 * to choose the editor. setPwd, needPwd and defaultJson are shared across these steps. setPwd
 * comes from the password reply, needPwd drops to false after a correct entry so later taps skip
 * the prompt, and defaultJson holds the latest read just before each jump.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.newset.NewSetOneEdittextActivity;
import br.com.pelretra.solar2.activity.newset.NewSetOneSelectActivity;
import br.com.pelretra.solar2.activity.newset.NewSetTimeActivity;
import br.com.pelretra.solar2.adapter.NewSetTypeV1Adapter;
import br.com.pelretra.solar2.bean.NewPwdBean;
import br.com.pelretra.solar2.bean.NewSetTypeBeanV1;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of a storage (storageType 1), started from the storage detail with serialNum, ppv and
 * alias. As the other set screens: the server gives the setting password and the settings it
 * offers (getPasswordByDeviceV2 kind 1), the first tap asks for the password, then the chosen
 * setting opens in its editor with device type 1 (sent through storageSetServerNew; current
 * values under "storageBean").
 */
public class StorageSet2Activity extends DemoBase {
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    private NewSetTypeV1Adapter mAdapter;
    private String sn;
    /**
     * Display titles, filled in onCreate in the same order as paramName, so index i of both arrays
     * names one setting.
     */
    private String[] datas;
    /**
     * Keys looked up in the server's enable map and passed on as the editor's id; index 0 opens a
     * select editor, 1 a time editor and 2 a number editor.
     */
    private final String[] paramName = {"storage_on_off", "pf_sys_year", "storage_discharge_soc_low"};
    /**
     * Starts from the global switch; after one correct password it stays false for the life of
     * this screen.
     */
    private boolean needPwd = Constant.isNeedPwd;
    private String setPwd = "";
    /**
     * Overwritten by every read in setStorage, so the editor always gets the values read for that
     * tap.
     */
    private String defaultJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlxset);
        ButterKnife.bind(this);
        sn = getIntent().getStringExtra("serialNum");
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getIntent().getStringExtra("alias"));
        // Must stay the same length and order as paramName, because getPWD and jumpSetAct index
        // both arrays with the same number.
        datas = new String[]{getString(R.string.inverterset_switch), getString(R.string.inverterset_time),
                getString(R.string.m放电停止SOC)};
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewSetTypeV1Adapter(R.layout.item_oss_datalogset, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // When Cons.isflag is set and Constant.isOss2Server is not, a tap only shows a notice
            // and no setting opens.
            if (Cons.isflag && !Constant.isOss2Server) {
                toast(R.string.all_experience);
                return;
            }
            // pos is the setting index, not the row index. With only keys 0 and 2 enabled, the
            // list has two rows and row 1 carries pos 2.
            int pos = mAdapter.getItem(i).getPos();
            if (needPwd) {
                MyUtils.showSetPwd(this, (text, v) -> {
                    // A wrong entry shows a dialog and leaves needPwd true, so the next tap
                    // prompts again.
                    if (text.equals(setPwd)) {
                        needPwd = false;
                        setStorage(pos);
                    } else {
                        MyControl.circlerDialog(this, getString(R.string.password_prompt), -1, false);
                    }
                    return true;
                });
            } else {
                setStorage(pos);
            }
        });
        getPWD();
    }

    private void getPWD() {
        MyControl.getPasswordByDeviceV2(this, 1, json -> {
            try {
                // A reply that does not parse, or a null obj or enable map, throws here and lands
                // in the catch, which shows a toast and leaves the list empty.
                NewPwdBean bean = new Gson().fromJson(json, NewPwdBean.class);
                setPwd = bean.getMsg();
                HashMap<String, String> enable = bean.getObj().getEnable();
                List<NewSetTypeBeanV1> list = new ArrayList<>();
                for (int i = 0; i < datas.length; i++) {
                    // Only the exact value "1" shows a row; a missing key or any other value hides
                    // that setting. Calling equals on the literal keeps a null lookup from
                    // throwing.
                    if ("1".equals(enable.get(paramName[i]))) {
                        NewSetTypeBeanV1 row = new NewSetTypeBeanV1();
                        row.setPos(i);
                        row.setTitle(datas[i]);
                        row.setFlag(true);
                        row.setType(paramName[i]);
                        list.add(row);
                    }
                }
                // Replaces any earlier rows rather than adding to them.
                mAdapter.replaceData(list);
            } catch (Exception e) {
                e.printStackTrace();
                toast(R.string.inverterset_set_other);
            }
        });
    }

    /** Reads the current values first, so that the editor opens with them. */
    private void setStorage(int position) {
        // jumpSetAct runs only inside this callback, so the editor never opens before the read
        // returns.
        MyUtils.getDevcieSetValue(this, sn, 0, (what, json) -> {
            defaultJson = json;
            jumpSetAct(position);
        });
    }

    private void jumpSetAct(int position) {
        NewSetJumpBean bean = new NewSetJumpBean();
        bean.setDeviceSn(sn);
        // position indexes datas and paramName directly, so only 0 to 2 are valid.
        bean.setTitle(datas[position]);
        bean.setId(paramName[position]);
        bean.setPosition(position);
        bean.setDefaultJson(defaultJson);
        bean.setDeviceType(1);
        // For any position other than 0 to 2, clazz stays null and nothing is posted or opened.
        Class<?> clazz = null;
        switch (position) {
            case 0:
                clazz = NewSetOneSelectActivity.class;
                // One group of two choices: index 0 is close and index 1 is open.
                bean.setItems(new String[][]{{getString(R.string.all_close), getString(R.string.all_open)}});
                break;
            case 1:
                clazz = NewSetTimeActivity.class;
                break;
            case 2:
                clazz = NewSetOneEdittextActivity.class;
                bean.setUnit("%");
                // Display text for the editor, shown with the unit set on the line above.
                bean.setRange("(10~100)");
                break;
        }
        if (clazz != null) {
            // Posted as a sticky event before the jump, so the editor can still read the bean
            // after it starts.
            EventBus.getDefault().postSticky(bean);
            jumpTo(clazz, false);
        }
    }
}
