package br.com.pelretra.solar2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.Position;

import java.util.List;

import org.xutils.x;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: the header bar (include with id headerView: ivLeft, tvTitle,
 * ivRight, tvRight), toasts, screen jumps, empty-field checks, the language, permission results,
 * and the xUtils view injection for screens declared with @ContentView.
 */
public class DemoBase extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    protected Context mContext;
    private boolean hideSoftInputOnTouch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        x.view().inject(this);
    }

    /** 0 Chinese, 1 English, 2 another language. */
    public int getLanguage() {
        return MyUtils.getLanguage(this);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void jumpTo(Class<?> cls, boolean finish) {
        jumpTo(new Intent(this, cls), finish);
    }

    public void jumpTo(Intent intent, boolean finish) {
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public void setHeaderTitle(View headerView, String title) {
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setHeaderImage(View headerView, int resId, Position position, View.OnClickListener listener) {
        ImageView iv = headerView.findViewById(position == Position.LEFT ? R.id.ivLeft : R.id.ivRight);
        if (iv != null) {
            // -1 keeps the header's own image (the back arrow)
            if (resId != -1) {
                iv.setImageResource(resId);
            }
            iv.setVisibility(View.VISIBLE);
            iv.setOnClickListener(listener);
        }
    }

    /** Shows the text button at the right of the header bar and returns it. */
    public TextView setHeaderTvTitle(View headerView, String text, View.OnClickListener listener) {
        TextView tvRight = headerView.findViewById(R.id.tvRight);
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(listener);
        }
        return tvRight;
    }

    /** True (with a toast) when one of the fields is empty. */
    public boolean isEmpty(TextView... views) {
        for (TextView view : views) {
            if (view == null || TextUtils.isEmpty(String.valueOf(view.getText()).trim())) {
                toast(R.string.all_blank);
                return true;
            }
        }
        return false;
    }

    /** From now on a touch outside a text field closes the soft keyboard. */
    public void hideSoftInputClickOut() {
        hideSoftInputOnTouch = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hideSoftInputOnTouch && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                int[] loc = new int[2];
                focus.getLocationOnScreen(loc);
                float x = ev.getRawX(), y = ev.getRawY();
                if (x < loc[0] || x > loc[0] + focus.getWidth() || y < loc[1] || y > loc[1] + focus.getHeight()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
