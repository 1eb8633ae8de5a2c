package br.com.pelretra.solar2.activity;

/**
 * Base of the parameter and log screens; they use the same header, jumps and helpers as the
 * other screens.
 */
public class DoActivity extends DemoBase {
}
