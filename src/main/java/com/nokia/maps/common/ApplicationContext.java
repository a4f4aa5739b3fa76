package com.nokia.maps.common;

import java.util.Hashtable;

/**
 * ApplicationContext is a container for data fields that are used throughout the application.
 */
public final class ApplicationContext {
    /**
     * Constant string; every instance returns the same value.
     */
    private final static String VERSION = "JMMv1.2";

    public final String getVersionString() {
        return VERSION;
    }

    /**
     * Returns the session ID; a new one is created once the current one is older than 10 minutes.
     */
    public final String getSessionId() {
        // Delegates to the session, which compares whole seconds and replaces the ID only after
        // more than 600 seconds.
        return this.session.getSessionId();
    }

    private boolean china;
    private ApplicationContext$Session session;

    private static ApplicationContext instance = null;
    private final Hashtable additionalData;
    /**
     * Token and app ID start as empty strings, not null; the default language stays null until
     * set.
     */
    private String token = "";
    private String appId = "";
    private String defaultLanguage;

    /**
     * Returns the token value.
     */
    public final String getToken() {
        return this.token;
    }

    /**
     * Sets the token value.
     *
     * @param token
     */
    public final void setToken(final String token) {
        this.token = token;
    }

    /**
     * Returns the app id value.
     */
    public final String getAppID() {
        return this.appId;
    }

    /**
     * Returns the application default langauge.
     */
    public final String getDefaultLanguage() {
        return this.defaultLanguage;
    }

    /**
     * Sets the application default langauge.
     *
     * @param defaultLanguage
     */
    public final void setDefaultLanguage(final String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * Sets the application app id.
     *
     * @param appId
     */
    public final void setAppID(final String appId) {
        this.appId = appId;
    }

    /**
     * Gets the additional data with specified key.
     *
     * @param key
     */
    public final String getAdditionalData(final String key) {
        // Returns null for a key that was never stored or was cleared.
        return (String)this.additionalData.get(key);
    }

    /**
     * Clears all previously added key value pairs from additional data table.
     */
    public final void clearAdditionalData() {
        this.additionalData.clear();
    }

    /**
     * Stores data to additional data table.
     *
     * @param key
     * @param value
     */
    public final void putAdditionalData(final String key, final String value) {
        // Hashtable rejects a null key or value with NullPointerException.
        this.additionalData.put(key, value);
    }

    /**
     * Returns the static instance of the application context.
     */
    public static ApplicationContext getInstance() {
        // Created on the first call; every later call returns the same object.
        if(instance == null)
            instance = new ApplicationContext();
        return instance;
    }

    /**
     * Returns the China flag value.
     */
    public final boolean isChina(){
        return china;
    }
    /**
     * Sets the China flag for the application.
     *
     * @param china
     */
    public final void setChina(final boolean china){
        this.china = china;
    }

    private ApplicationContext() {
        // The session builds its first ID here, so one exists before any caller asks.
        this.session = new ApplicationContext$Session(this);
        this.additionalData = new Hashtable();
        this.china = false;
    }
    
    /**
     * False until enableDirectUtils is called.
     */
    private boolean directUtilsEnabled;
    
    public final boolean isDirectUtilsEnabled() {
        return directUtilsEnabled;
    }
    
    public final void disableDirectUtils() {
        directUtilsEnabled = false;
    }
    
    public final void enableDirectUtils() {
        directUtilsEnabled = true;
    }
    
}
