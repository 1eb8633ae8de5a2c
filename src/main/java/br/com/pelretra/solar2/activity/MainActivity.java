package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.bean.eventbus.MessageMainEventBean;
import br.com.pelretra.solar2.bean.v2.TipViewList;
import br.com.pelretra.solar2.fragment.Fragment1V3;
import br.com.pelretra.solar2.fragment.OverViewFragment;
import br.com.pelretra.solar2.fragment.PlantListFragment;
import br.com.pelretra.solar2.fragment.fragment4;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen after login: tabs for the overview of all plants (radio_button0), the plants
 * (radio_button1: the plant list, or the home of the plant chosen there) and "me" (r2).
 */
public class MainActivity extends DemoBase implements RadioGroup.OnCheckedChangeListener {
    /** The plant whose home is shown in the plants tab. */
    public String mPlantId;

    private RadioGroup mRadioGroup;
    private View mTipDot;
    private View mMsgDot;
    private final Fragment[] tabs = new Fragment[3];
    /** The tabs added to flContent, in the transactions committed so far. */
    private final List<Fragment> added = new ArrayList<>();
    private boolean showingPlantList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The plant homes post their warnings (power, place) for the marquee and the tab dots.
        Constant.isEventBusSticky_Loc = true;
        mRadioGroup = findViewById(R.id.radioGroup);
        mTipDot = findViewById(R.id.vTipDot);
        mMsgDot = findViewById(R.id.vMsgDot);
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.radio_button0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public RadioGroup getRadioGroup() {
        return mRadioGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_button0) {
            showTab(0);
        } else if (checkedId == R.id.radio_button1) {
            showTab(1);
        } else if (checkedId == R.id.r2) {
            showTab(2);
        }
    }

    private void showTab(int index) {
        if (tabs[index] == null) {
            if (index == 0) {
                tabs[0] = new OverViewFragment();
            } else if (index == 1) {
                showingPlantList = true;
                tabs[1] = new PlantListFragment();
            } else {
                tabs[2] = new fragment4();
            }
        }
        if (index == 2) {
            mMsgDot.setVisibility(View.GONE);
            EventBus.getDefault().removeStickyEvent(MessageMainEventBean.class);
        }
        // The tabs stay added while hidden: a reply that arrives after the user left a tab still
        // finds its screen. A plants tab that another one took the place of is removed.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment f : new ArrayList<>(added)) {
            if (f == tabs[index]) {
                continue;
            }
            if (Arrays.asList(tabs).contains(f)) {
                ft.hide(f);
            } else {
                ft.remove(f);
                added.remove(f);
            }
        }
        if (added.contains(tabs[index])) {
            ft.show(tabs[index]);
        } else {
            ft.add(R.id.flContent, tabs[index]);
            added.add(tabs[index]);
        }
        ft.commit();
    }

    /** Shows the home of a plant in the plants tab. */
    public void showPlant(String plantId) {
        mPlantId = plantId;
        Cons.plant = plantId;
        showingPlantList = false;
        Fragment1V3 home = new Fragment1V3();
        Bundle args = new Bundle();
        args.putString("plantId", plantId);
        home.setArguments(args);
        tabs[1] = home;
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
            showTab(1);
        } else {
            mRadioGroup.check(R.id.radio_button1);
        }
    }

    /** Back from a plant's home to the plant list. */
    public void showPlantList() {
        showingPlantList = true;
        tabs[1] = new PlantListFragment();
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1) {
            showTab(1);
        } else {
            mRadioGroup.check(R.id.radio_button1);
        }
    }

    /** A plant with warnings (power, location) marks the plants tab. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTip(TipViewList bean) {
        boolean tips = bean != null && bean.getNewList() != null && !bean.getNewList().isEmpty();
        mTipDot.setVisibility(tips ? View.VISIBLE : View.GONE);
    }

    /** A new notice marks the "me" tab until it is opened. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageMainEventBean bean) {
        if (mRadioGroup.getCheckedRadioButtonId() != R.id.r2) {
            mMsgDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mRadioGroup.getCheckedRadioButtonId() == R.id.radio_button1 && !showingPlantList) {
            showPlantList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
