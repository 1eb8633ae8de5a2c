/*
 * Shows one common question and its answer. The header gets a back arrow and a fixed title, and
 * the question and answer texts come from the extras.
 */
package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * One common question and its answer: extras "id", "title" and "content" (strings).
 */
public class CommondataActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commondata);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.userdata_title_common));
        Bundle extras = getIntent().getExtras();
        // Without extras both text views are left unset; the "id" extra is never read here.
        if (extras != null) {
            tvTitle2.setText(extras.getString("title"));
            tvContent.setText(extras.getString("content"));
        }
    }
}
