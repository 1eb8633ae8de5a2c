package br.com.pelretra.solar2.fragment;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import br.com.pelretra.solar2.util.MyUtils;
import br.com.pelretra.solar2.util.MyUtilsV2;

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

    /** The language code that some requests send ("en", "pt", "zh" ...). */
    public String getLanguageStr() {
        return MyUtilsV2.getLanguage(getContext());
    }

    public void jumpTo(Class<?> cls, boolean finish) {
        jumpTo(new Intent(getActivity(), cls), finish);
    }

    /** Starts a screen from the tab; finish closes the hosting screen too. */
    public void jumpTo(Intent intent, boolean finish) {
        startActivity(intent);
        if (finish && getActivity() != null) {
            getActivity().finish();
        }
    }
}
