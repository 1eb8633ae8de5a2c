package br.com.pelretra.solar2.tool;

/**
 * The chart helper the TLX main screen (TLXHNoBDCMainActivity) keeps while it is open. That
 * screen draws its day line with MyUtils' chart helpers, so it only creates this helper and asks
 * nothing of it.
 */
public class DrawCharts {

    public DrawCharts() {
    }
}
