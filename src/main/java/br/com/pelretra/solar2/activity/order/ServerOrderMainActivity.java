/*
 * Shows a two-page ViewPager with a tab label for each page, keeping the label colours in step
 * with the current page. Tapping a label moves the pager, and page changes recolour the labels
 * through showTab. The header's "+" starts the add-order screen for a result. A RESULT_OK from
 * that screen makes every attached MyQuestionfragment reload.
 */
package br.com.pelretra.solar2.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.adapter.QuestionFragmentAdapter;
import br.com.pelretra.solar2.fragment.MyQuestionfragment;
import br.com.pelretra.solar2.ossactivity.OssAddOrderActivity;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Work orders: two pages, the installer's work orders (MyQuestionfragment) and the common
 * questions (CommonQuestionfragment). The header's "+" files a new work order; when one was
 * filed, the work-order page reloads.
 */
public class ServerOrderMainActivity extends DemoBase {
    /**
     * The request code for the add-order screen; onActivityResult uses it to tell that result
     * apart.
     */
    private static final int REQUEST_ADD = 1;

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvMyQuestion)
    TextView mTvMyQuestion;
    @BindView(R.id.tvCommonQuestion)
    TextView mTvCommonQuestion;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order_main);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.oss_work_orders));
        // The screen is started for a result, so only a confirmed add (RESULT_OK) triggers a
        // reload.
        setHeaderTvTitle(headerView, "+", v -> startActivityForResult(new Intent(this, OssAddOrderActivity.class), REQUEST_ADD));
        mViewPager.setAdapter(new QuestionFragmentAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
            }
        });
        // onPageSelected does not fire for the page shown at start, so the first tab is coloured
        // here.
        showTab(0);
    }

    @OnClick({R.id.tvMyQuestion, R.id.tvCommonQuestion})
    public void onViewClicked(View view) {
        // Any id other than tvMyQuestion selects page 1. setCurrentItem then calls onPageSelected,
        // which recolours the tabs.
        mViewPager.setCurrentItem(view.getId() == R.id.tvMyQuestion ? 0 : 1);
    }

    private void showTab(int position) {
        // The selected tab gets the headerView colour and the other gets note_bg_white. Page 0
        // lights only tvMyQuestion, page 1 only tvCommonQuestion.
        mTvMyQuestion.setTextColor(ContextCompat.getColor(this, position == 0 ? R.color.headerView : R.color.note_bg_white));
        mTvCommonQuestion.setTextColor(ContextCompat.getColor(this, position == 1 ? R.color.headerView : R.color.note_bg_white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            // Only fragments attached at this moment are refreshed; a work-order page that has not
            // been created is not reloaded here.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MyQuestionfragment) {
                    ((MyQuestionfragment) fragment).refresh();
                }
            }
        }
    }
}
