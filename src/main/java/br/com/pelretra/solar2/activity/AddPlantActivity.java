package br.com.pelretra.solar2.activity;

import android.os.Bundle;

/**
 * Adds a plant to the logged-in account, as the plant home's and the plant admin's menus open it
 * (no extras): the plant form in its add mode (addOrEdit 3), which starts from the user's country
 * and closes once the plant is saved.
 */
public class AddPlantActivity extends AddPlantV2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("addOrEdit", 3);
        super.onCreate(savedInstanceState);
    }
}
