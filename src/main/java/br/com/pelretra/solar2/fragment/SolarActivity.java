/*
 * Sets the activity_solar layout and binds the header. The header gets a back image on its left
 * that finishes the screen, and the app name as its title.
 */
package br.com.pelretra.solar2.fragment;

import android.os.Bundle;
import android.view.View;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A screen with the header only (the app's name and a way back).
 */
public class SolarActivity extends DemoBase {
    @BindView(R.id.headerView)
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.app_name));
    }
}
