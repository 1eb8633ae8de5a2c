package br.com.pelretra.solar2.activity;

import android.os.Bundle;
import android.widget.ImageView;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.GlideUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

/**
 * One picture on the whole screen; a tap closes it. Extras: "path", and "type" 1 when the path is
 * a picture file on the phone (otherwise it is loaded as an address).
 */
public class BigPictureActivity extends DemoBase {
    @BindView(R.id.ivPicture)
    ImageView mIvPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_picture);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            Object model = getIntent().getIntExtra("type", 0) == 1 ? new File(path) : path;
            GlideUtils.getInstance().showImageAct(this, model, mIvPicture);
        }
    }

    @OnClick(R.id.ivPicture)
    public void onViewClicked() {
        finish();
    }
}
