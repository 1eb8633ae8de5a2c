package br.com.pelretra.solar2.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import br.com.pelretra.solar2.util.MyUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the main screen's tabs: the language and permission results.
 */
public class BaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /** 0 Chinese, 1 English, 2 another language. */
    public int getLanguage() {
        return MyUtils.getLanguage(getContext());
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
