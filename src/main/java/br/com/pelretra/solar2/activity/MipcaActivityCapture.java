package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.Position;

/**
 * Stand-in for the QR / barcode scanner (the camera is a device and is not rebuilt here): the user
 * types or pastes the code that the camera would read, and it goes back to the caller as the
 * result "result".
 */
public class MipcaActivityCapture extends DemoBase {
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipca_capture);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.scan_title));
        etCode = findViewById(R.id.etCode);
        findViewById(R.id.btnOk).setOnClickListener(v -> returnCode());
    }

    private void returnCode() {
        String code = String.valueOf(etCode.getText()).trim();
        if (TextUtils.isEmpty(code)) {
            toast(R.string.all_blank);
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", code);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}
