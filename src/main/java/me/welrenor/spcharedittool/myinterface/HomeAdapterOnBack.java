/*
 * Callback with one method, whose only argument is the site as an int.
 */
package me.welrenor.spcharedittool.myinterface;

/**
 * Told by a home template when the countdown of a site's draw has run out, so the host can fetch
 * that site's latest result.
 */
public interface HomeAdapterOnBack {
    void onTimeOut(int site);
}
