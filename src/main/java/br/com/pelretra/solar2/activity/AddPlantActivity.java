package br.com.pelretra.solar2.activity;

import android.content.Intent;
import android.os.Bundle;

import br.com.pelretra.solar2.util.Cons;

/**
 * Adding a plant to the logged-in account: the plant form in its "add" mode (addOrEdit 3), which
 * returns here once the plant is created.
 */
public class AddPlantActivity extends DemoBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AddPlantV2Activity.class);
        intent.putExtra("addOrEdit", 3);
        if (Cons.userBean != null) {
            intent.putExtra("accountName", Cons.userBean.getAccountName());
            intent.putExtra("userId", Cons.userBean.getId());
        }
        jumpTo(intent, true);
    }
}
