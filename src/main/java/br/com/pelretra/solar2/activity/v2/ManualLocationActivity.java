package br.com.pelretra.solar2.activity.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.activity.DemoBase;
import br.com.pelretra.solar2.util.Cons;
import br.com.pelretra.solar2.util.Position;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The plant's place typed in: a city and/or its coordinates. With coordinates, the city, latitude
 * and longitude are put in Cons.regMap and the result is RESULT_OK; with a city alone, the city
 * comes back in extra "city" with result code 1.
 */
public class ManualLocationActivity extends DemoBase {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etLat)
    EditText etLat;
    @BindView(R.id.etLng)
    EditText etLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_location);
        ButterKnife.bind(this);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m499手动输入));
        setHeaderTvTitle(headerView, getString(R.string.all_ok), v -> save());
    }

    private void save() {
        String city = etCity.getText().toString().trim();
        String lat = etLat.getText().toString().trim();
        String lng = etLng.getText().toString().trim();
        if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(lng)) {
            if (TextUtils.isEmpty(city)) {
                toast(R.string.i9_location_empty);
                return;
            }
            setResult(1, new Intent().putExtra("city", city));
            finish();
            return;
        }
        Double latitude = parse(lat);
        if (latitude == null || latitude < -90 || latitude > 90) {
            toast(R.string.i9_latitude_range);
            return;
        }
        Double longitude = parse(lng);
        if (longitude == null || longitude < -180 || longitude > 180) {
            toast(R.string.i9_longitude_range);
            return;
        }
        Cons.regMap.setRegCity(city);
        Cons.regMap.setRegLat(lat.replace(",", "."));
        Cons.regMap.setRegLng(lng.replace(",", "."));
        setResult(RESULT_OK);
        finish();
    }

    /** A number typed with a dot or a comma, or null. */
    private static Double parse(String text) {
        try {
            return Double.parseDouble(text.replace(",", "."));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
