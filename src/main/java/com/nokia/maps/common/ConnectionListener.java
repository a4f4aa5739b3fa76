/*
 * Declares two void, no-argument callbacks that any implementing class must provide.
 */
package com.nokia.maps.common;

public interface ConnectionListener {
    public void onPreconnect();
    public void onDisconnect();
}
