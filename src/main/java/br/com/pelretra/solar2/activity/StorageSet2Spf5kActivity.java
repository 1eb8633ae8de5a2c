package br.com.pelretra.solar2.activity;

import br.com.pelretra.solar2.bean.v2.NewSetJumpBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of an SPF 5000 storage (storageType 2). It offers the same SPF 5000 settings, password
 * and editors as the Sacolar screen (started with the same extras: serialNum, ppv, alias); only
 * the request differs: the editors are told device type 3, so they send through the SPF 5000
 * request (spf5kSetServerNew) and read the current values under "spf5kBean".
 */
public class StorageSet2Spf5kActivity extends StorageSetSacolarActivity {

    @Override
    public void jumpTo(Class<?> cls, boolean finish) {
        // The Sacolar screen posts the editor's sticky NewSetJumpBean just before it jumps.
        NewSetJumpBean bean = EventBus.getDefault().getStickyEvent(NewSetJumpBean.class);
        if (bean != null) {
            bean.setDeviceType(3);
        }
        super.jumpTo(cls, finish);
    }
}
