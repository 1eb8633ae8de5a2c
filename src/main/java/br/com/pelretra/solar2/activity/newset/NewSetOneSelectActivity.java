/*
 * Lets the user pick one option for a single device setting, send it to the server, and read the
 * stored value back. A sticky NewSetJumpBean posted on EventBus arrives as soon as onCreate
 * registers the activity. It fills the titles, the range note and the option table, and every
 * later action depends on it. Tapping the content field lists the first option row and stores the
 * chosen index in the bean. OK builds a MixSetBean from that index and, after confirmation, picks
 * the server call by device type. The right title button reads the current value through
 * MyUtils.newSetReadRegist.
 */
package br.com.pelretra.solar2.activity.newset;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.bean.mix.MixSetBean;
import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;
import br.com.pelretra.solar2.bean.v2.NewSetReadBean;
import br.com.pelretra.solar2.bean.v2.NewSetReadValueBean;
import br.com.pelretra.solar2.control.MyControl;
import br.com.pelretra.solar2.handler.InverterServerHandler;
import br.com.pelretra.solar2.handler.MaxServerHandler;
import br.com.pelretra.solar2.handler.StorageServerHandler;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.view.AutoFitTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewSetOneSelectActivity extends DemoBase {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.tvTitle2)
    TextView        mTvTitle2;
    @BindView(R.id.tvTitleNote)
    TextView        mTvTitleNote;
    @BindView(R.id.tvContent)
    TextView        mTvContent;
    @BindView(R.id.tvReadContent)
    TextView        mTvReadContent;
    /**
     * Set only by onEventNewSet. It stays null if no sticky bean was posted, and then OK and the
     * read request return early.
     */
    private               NewSetJumpBean mBean;
    /**
     * Option table taken from the bean. Row 0 holds the labels shown in the list and the
     * confirmation text. An optional row 1 holds the value sent for the label at the same index.
     */
    private String[][] mItems;
    /**
     * Each server call hands its result code to one of these handlers as an empty message. The
     * storage, SPF5k and type 101 calls all share handlerStorageServer.
     */
    private Handler handlerInvServer   = new InverterServerHandler(this, true);
    private Handler handlerMaxServer   = new MaxServerHandler(this);
    private Handler handlerStorageServer = new StorageServerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_set_one_select);
        ButterKnife.bind(this);
        // Registering here delivers any sticky NewSetJumpBean at once, so mBean and the titles are
        // set before init runs.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later NewSetJumpBean posts from writing to the views of a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views. Being sticky, it still receives a bean
     * that was posted before this activity started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventNewSet(NewSetJumpBean bean) {
        mBean = bean;
        mTvTitle.setText(bean.getTitle());
        mTvTitle2.setText(bean.getTitle());
        mTvTitleNote.setText(bean.getRange());
        mItems=bean.getItems();
    }

    @OnClick({R.id.btnOK, R.id.ivLeft, R.id.tvContent,R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                // Nothing is sent until a bean is present and an option has been picked, so
                // itemPos refers to a label the user chose.
                if (mBean == null || isEmpty(mTvContent)) {
                    return;
                }
                int itemPos = mBean.getItemPos();
                // with a second row the items carry their own values, otherwise the position is sent
                String param1=mItems.length==2?mItems[1][itemPos]:String.valueOf(itemPos);
                MixSetBean bean = new MixSetBean();
                bean.setSerialNum(mBean.getDeviceSn());
                bean.setType(mBean.getId());
                bean.setParam1(param1);
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setTitle(getString(R.string.警告))
                        .setText(mBean.getTitle() + ":" + mItems[0][itemPos])
                        .setPositive(getString(R.string.all_ok), v -> {
                            // Only serverType 0 sends. Other server types, and device types not
                            // listed below, close the dialog without sending anything.
                            if (mBean.getServerType() == 0) {
                                switch (mBean.getDeviceType()) {
                                    case 0:
                                        serverInvSet(bean);
                                        break;
                                    case 1:
                                    case 2:
                                        serverStorage3kSet(bean);
                                        break;
                                    case 3:
                                        serverStorageSPF5kSet(bean);
                                        break;
                                    case 5:
                                        serverMaxSet(bean);
                                        break;
                                    case 101:
                                        sacolarSetServerNew(bean);
                                        break;
                                }
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                Mydialog.Show(this);
                readRegist(true);
                break;
            case R.id.tvContent:
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setGravity(Gravity.CENTER)
                        .setTitle(getString(R.string.m225请选择))
                        .setItems(mItems[0], new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvContent.setText(mItems[0][position]);
                                // The index, not the label, is kept in the bean so that OK can map
                                // it to the row-1 value.
                                mBean.setItemPos(position);
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());

                break;
        }
    }
    private void init() {
    }
    /**
     * Builds a read request from the device serial, the parameter id and the device-type string.
     * On code 1 it parses the reply into NewSetReadValueBean and shows its param1 after the
     * read-value label. isNeedTs adds a progress dialog and a success toast. Any other code leaves
     * the view unchanged.
     */
    private void readRegist(boolean isNeedTs) {
        if (mBean == null) {
            return;
        }
        NewSetReadBean bean = new NewSetReadBean();
        bean.setSerialNum(mBean.getDeviceSn());
        bean.setParamId(mBean.getId());
        bean.setDevictTypeStr(String.valueOf(MyUtils.getDeviceTypeStrByItemType(mBean.getDeviceType())));
        if (isNeedTs) {
            Mydialog.Show(NewSetOneSelectActivity.this);
        }
        MyUtils.newSetReadRegist(NewSetOneSelectActivity.this, bean, (code, message) -> {
            if (code == 1) {
                try {
                    if (isNeedTs) {
                        toast(R.string.all_success);
                    }
                    Gson gson = new Gson();
                    NewSetReadValueBean registerReadValueBean1 = gson.fromJson(message, NewSetReadValueBean.class);
                    mTvReadContent.setText(String.format("%s[%s]", getString(R.string.m369读取值), registerReadValueBean1.getMsg().getParam1()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Sends the bean and forwards only the result code to the handler; the message text is not
     * used.
     */
    private void serverInvSet(MixSetBean bean) {
        MyControl.invSetServerNew(this, bean, (code, message) -> {
            this.handlerInvServer.sendEmptyMessage(code);
        });
    }

    private void serverMaxSet(MixSetBean bean) {
        MyControl.invSetMaxServer(this, bean, (code, message) -> {
            this.handlerMaxServer.sendEmptyMessage(code);
        });
    }

    private void serverStorage3kSet(MixSetBean bean) {
        MyControl.storageSetServerNew(this, bean, (code, message) -> {
            this.handlerStorageServer.sendEmptyMessage(code);
        });
    }
    /**
     * Same pattern as the methods above, going through the SPF5k endpoint but reporting to the
     * shared storage handler.
     */
    private void serverStorageSPF5kSet(MixSetBean bean) {
        MyControl.spf5kSetServerNew(this, bean, (code, message) -> {
            this.handlerStorageServer.sendEmptyMessage(code);
        });
    }
    private void sacolarSetServerNew(MixSetBean bean) {
        MyControl.sacolarSetServerNew(this, bean, (code, message) -> {
            this.handlerStorageServer.sendEmptyMessage(code);
        });
    }
}
