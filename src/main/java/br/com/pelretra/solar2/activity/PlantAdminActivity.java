package br.com.pelretra.solar2.activity;

import br.com.pelretra.solar2.bean.Powerdata;

/**
 * What is left of the first plant-administration screen, which PlantAdminV2Activity replaced: the
 * plant that PlantAdminV2Activity loaded last, kept for the screens that read it.
 */
public class PlantAdminActivity {
    public static Powerdata powerdata;
}
