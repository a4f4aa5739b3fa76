/*
 * Declares the contract for overlays that a MapDisplay paints over its map and that receive its
 * key and pointer events. A component gets its display through attach and loses it through detach,
 * so paint and the event methods can use the display only between those two calls. Returning true
 * from an event method stops the event before it reaches components painted earlier.
 */
package com.nokia.maps.map;

import javax.microedition.lcdui.Graphics;

/**
 * Component drawn over the map and given the user's input. Components are painted in the order
 * they were added to the MapDisplay; key and pointer events go to them the last painted first,
 * until one takes the event.
 *
 * @see MapDisplay#addMapComponent(MapComponent)
 */
public interface MapComponent {

    /** Types of key events, see {@link #keyEvent} */
    int KEY_PRESSED = 0;
    int KEY_RELEASED = 1;
    int KEY_REPEATED = 2;

    /** Types of pointer events, see {@link #pointerEvent} */
    int POINTER_PRESSED = 0;
    /**
     * These reuse the values 0 to 2 of the key types. A type value therefore has meaning only
     * together with the method it arrives in, and key and pointer types must never be compared
     * with each other.
     */
    int POINTER_DRAGGED = 1;
    int POINTER_RELEASED = 2;

    /**
     * @return the id that {@link MapDisplay#getMapComponent(String)} finds this component by
     */
    String getId();

    /**
     * Called when the component is added to a MapDisplay.
     *
     * @param map the display the component now belongs to
     */
    void attach(MapDisplay map);

    /**
     * Called when the component is removed from its MapDisplay.
     *
     * @param map the display the component belonged to
     */
    void detach(MapDisplay map);

    /**
     * Paints the component over the map.
     *
     * @param g graphics context of the canvas
     */
    void paint(Graphics g);

    /**
     * @param type {@link #KEY_PRESSED}, {@link #KEY_RELEASED} or {@link #KEY_REPEATED}
     * @param keyCode the key code
     * @param gameAction the game action of the key
     * @return true if the component took the event
     */
    boolean keyEvent(int type, int keyCode, int gameAction);

    /**
     * @param type {@link #POINTER_PRESSED}, {@link #POINTER_DRAGGED} or {@link #POINTER_RELEASED}
     * @param x screen x
     * @param y screen y
     * @return true if the component took the event
     */
    boolean pointerEvent(int type, int x, int y);
}
