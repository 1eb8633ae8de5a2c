package br.com.pelretra.solar2.activity;

import br.com.pelretra.solar2.util.Urlsutil;

/**
 * The full-screen chart of a Sacolar storage (storageType 3; extras id, deviceAilas): the SP5K
 * full view, whose month, year and all-years bars come from the Sacolar requests.
 */
public class StoragedpsSacolarActivity extends StoragedpsSpf5kActivity {

    @Override
    protected void initConfig() {
        super.initConfig();
        Urlsutil u = new Urlsutil();
        setUrls(u.storageAgetgetDls, u.skStorageAgetgetMls, u.skStorageAgetgetYls, u.skStorageAgetgetTls);
    }
}
