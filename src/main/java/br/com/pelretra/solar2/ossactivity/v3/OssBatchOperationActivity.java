/*
 * Shows a screen whose header has a back image that closes the activity, a title taken from
 * mTitle, and a text action that calls batchOperat. onCreate sets the layout, binds views through
 * ButterKnife and only then builds the header, because the header helpers need headerView, which
 * stays null until the bind has run.
 */
package br.com.pelretra.solar2.ossactivity.v3;

import android.os.Bundle;
import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.ossv3.OssBatchOperationAapter;
import br.com.pelretra.solar2.bean.ossv3.OssBatchOperationBean;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 批量递交活动
 */

public class OssBatchOperationActivity extends DemoBase {
    private int type;
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    private String mTitle;//标题

    private OssBatchOperationAapter mAdapter;//适配器
    private List<OssBatchOperationBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oss_batch_operation);
        // Must come after setContentView, since binding looks the ids up in the layout that call
        // inflated.
        ButterKnife.bind(this);

        initHeaderView();
        initRecyclerView();
    }

    /**
     * 初始化自定义标题
     */
    private void initHeaderView() {
        // The back image on the left finishes the activity without setting any result.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, mTitle);
        setHeaderTvTitle(headerView, getString(R.string.about_cache_ok), v -> batchOperat());
    }

    /**
     * 初始化RecyclerView相关
     */
    private void initRecyclerView() {

    }

    /**
     * 批量递交
     */
    private void batchOperat() {

    }
}
