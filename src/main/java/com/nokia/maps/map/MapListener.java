package com.nokia.maps.map;

/**
 * MapListener is annonymous listener receiving notifications about map events.
 */

public interface MapListener {

    /**
     * Method is triggered when content is updated. Called every time as soon as map content
     * changes, like after download of additional tiles.
     */
    void onMapContentUpdated();

    /**
     *  Method is triggered when all necessary content updates are complete.
     */
    void onMapContentComplete();

    /**
     * Method is triggered when error occurs while trying to get map content.
     * @param message
     * @param throwable
     * @param fatal, set to true for nonrecoverable errors
     */
    void onMapUpdateError(String message, Throwable throwable, boolean fatal);
}
