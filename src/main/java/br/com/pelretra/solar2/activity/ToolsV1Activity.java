/*
 * Shows a menu of tool entries whose set and order depend on the integer "type" extra, and routes
 * each tap to a tool screen, a dialog or an app-specific launcher. The same type also stores a
 * "max_need_pwd" preference before the list is built. onCreate depends on its order: views are
 * bound first, the type is read before the titles are chosen, and the adapter exists before its
 * click listener is attached. Results from launched screens come back through onActivityResult,
 * keyed by request code.
 */
package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.mintool.ToolSelectActivity;
import br.com.pelretra.solar2.activity.v2.Html5Activity;
import br.com.pelretra.solar2.adapter.ToolsV1Adapter;
import br.com.pelretra.solar2.bean.v2.HtmlJumpBean;
import br.com.pelretra.solar2.ossactivity.OssToolsActivity;
import br.com.pelretra.solar2.ossactivity.v2.OssSetMaxPwdActivity;
import br.com.pelretra.solar2.util.Mydialog;
import br.com.pelretra.solar2.util.Position;
import br.com.pelretra.solar2.util.SharedPreferencesUnit;
import br.com.pelretra.solar2.util.max.MaxUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ToolsV1Activity extends DemoBase implements BaseQuickAdapter.OnItemClickListener {


    private ToolsV1Adapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.headerView)
    View headerView;

    String[] titles;
    private List<String> mList;
    /**
     * Stays -1 when no intent or no "type" extra is present.
     */
    private int mJumpType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_v1);
        ButterKnife.bind(this);
        initIntent();
        initHeader();
        initString();
        initRecyclerView();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mJumpType = intent.getIntExtra("type", -1);
        }

    }


    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }


    /**
     * Stores "max_need_pwd_true" only for type 0; every other value, including the -1 default,
     * stores false. Titles are assigned only for types 0 to 3, and their order defines the
     * positions onItemClick switches on.
     */
    private void initString() {

        if (mJumpType == 0) {
            SharedPreferencesUnit.getInstance(mContext).put("max_need_pwd", "max_need_pwd_true");
        } else {
            SharedPreferencesUnit.getInstance(mContext).put("max_need_pwd", "max_need_pwd_false");
        }
        switch (mJumpType) {
            case 0:
                if (getLanguage() == 0) {
                    titles = new String[]{getString(R.string.m239配置WIFI采集器), getString(R.string.m240本地调试工具)};
                } else {
                    titles = new String[]{getString(R.string.m239配置WIFI采集器), getString(R.string.m240本地调试工具)};
                }
                break;
            case 1:
                titles = new String[]{getString(R.string.m查询采集器校验码), getString(R.string.m240本地调试工具), getString(R.string.m设置本地调试工具密码), getString(R.string.about_update)};
                break;
            case 2:
            case 3:
                titles = new String[]{getString(R.string.m240本地调试工具), getString(R.string.m设置本地调试工具密码), getString(R.string.about_update)};
                break;
        }
        mList = new ArrayList<>();
        for (String title : titles) {
            mList.add(title);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ToolsV1Adapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }


    public void initHeader() {
        setHeaderImage(headerView, R.drawable.ov_back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.m71));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks from this screen's own adapter are handled.
        if (adapter == mAdapter) {
            switch (mJumpType) {
                case 0:
                    // Type 0 offers WiFi setup and the local debug tool; SINGLE_TOP reuses the
                    // WiFi screen if it is already on top.
                    if (position == 0) {
                        Intent intent = new Intent(ToolsV1Activity.this, ShineWifiSetActivity.class);
                        intent.putExtra("isHideConfig", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (position == 1) {
                        MaxUtil.jumpMaxAct(this, 106);
                    }
                    break;
                case 1:
                    // Type 1 has four entries, so positions 0 to 3 follow its titles array.
                    switch (position) {
                        case 0:
                            jumpTo(OssToolsActivity.class, false);
                            break;
                        case 1:
                            MaxUtil.jumpMaxAct(this, 106);
                            break;
                        case 2:
                            jumpTo(OssSetMaxPwdActivity.class, false);
                            break;
                        case 3:

                            Mydialog.Show(this, "");
                            break;
                    }
                    break;
                case 2:
                case 3:
                    // Types 2 and 3 drop the first type-1 entry, so every action moves up one
                    // position; the update entry is 2 here but 3 for type 1.
                    switch (position) {
                        case 0:
                            MaxUtil.jumpMaxAct(this, 106);
                            break;
                        case 1:
                            jumpTo(OssSetMaxPwdActivity.class, false);
                            break;
                        case 2:

                            Mydialog.Show(this, "");
                            break;
                    }
                    break;
            }

        }


    }


    /**
     * Opens the capture screen for request code 108, whose result is opened as a web page in
     * onActivityResult.
     */
    private void scan() {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(ToolsV1Activity.this, MipcaActivityCapture.class);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openCameraIntent.putExtra("activity", "HTML5_Activity");
        ToolsV1Activity.this.startActivityForResult(openCameraIntent, 108);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Same code passed to MaxUtil.jumpMaxAct. With data, the returned "result" is set
                // between two localized phrases, as "label:X\nquestion?" for result X. With no
                // data the tool selector opens instead.
                case 106:
                    if (intent != null) {
                        String resultStr = intent.getExtras().getString("result");
                        MaxUtil.showJumpWifiSet(this, String.format("%s:", getString(R.string.m269WiFi名称为)) + resultStr + "\n" + String.format("%s?", getString(R.string.m270是否跳转连接WiFi)));
                    } else
                        jumpTo(ToolSelectActivity.class, false);
                    break;
                case 108:
                    // The scanned text is used directly as the URL of the page opened in
                    // Html5Activity.
                    if (intent != null) {
                        String result = intent.getExtras().getString("result");
                        HtmlJumpBean bean = new HtmlJumpBean();
                        bean.setTitle(getString(R.string.m扫一扫));
                        bean.setUrl(result);
                        Html5Activity.jumpAction(mContext, bean);
                    }
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 107) {
                jumpTo(ToolSelectActivity.class, false);
            }
        }
        // Runs after local handling, whatever the result code.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
