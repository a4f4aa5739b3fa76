package com.nokia.maps.map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import unnamed.BackgroundComponent;
import unnamed.ComponentList;
import unnamed.CopyrightComponent;
import unnamed.InputState;
import unnamed.KeyHandler;
import unnamed.MapDisplayImpl;
import unnamed.PointerHandler;
import unnamed.PointerIndicatorComponent;
import unnamed.TileComponent;
import unnamed.TouchComponent;

/**
 * Extension of Java ME Canvas elegible for display of map content
 */
public abstract class MapCanvas extends Canvas implements MapListener {

	protected Display display;
	protected MapDisplay map;
	protected MapFactory mapFactory;

	private ComponentList componentList;
	private int paintCount = 0;

	private InputState inputState;
	private KeyHandler keyHandler;
	private PointerHandler pointerHandler;

	/**
	 * Constructor.
	 * 
	 * @param display
	 *            Canvas display
	 */
	public MapCanvas(Display display) {
		if (this.display == null) {
			this.display = display;

			mapFactory = MapFactory.createMapFactory(MapDisplay.MAP_RESOLUTION_AUTO,
					this.getWidth(), this.getHeight());
			map = mapFactory.createMapDisplay();

			// The cast requires the factory's display to be a MapDisplayImpl, and the list it
			// returns is shared by both input handlers and by paint.
			componentList = ((MapDisplayImpl)map).getComponentList();

			boolean isPointerSupported = hasPointerEvents();
			inputState = new InputState();
			keyHandler = new KeyHandler(this, inputState, componentList);
			pointerHandler = new PointerHandler(this, inputState, componentList);

			map.addMapComponent(new BackgroundComponent());
			map.addMapComponent(new TileComponent());
			map.addMapComponent(new CopyrightComponent());

			if (isPointerSupported) {
				map.addMapComponent(new TouchComponent(this));
				map.addMapComponent(new PointerIndicatorComponent());
			}
			map.setMapListener(this);
		}
	}

	protected void paint(Graphics g) {
		map.paint(g);
		MapComponent[] components = componentList.getComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].paint(g);
		}
		paintCount++;
	}

	protected void keyPressed(int keyCode){
		// getGameAction turns the raw key code into a game action, so the handler receives both
		// values.
		keyHandler.keyPressed(keyCode, getGameAction(keyCode));
	}

	protected void keyReleased(int keyCode){
		keyHandler.keyReleased(keyCode, getGameAction(keyCode));
	}

	protected void keyRepeated(int keyCode){
		keyHandler.keyRepeated(keyCode, getGameAction(keyCode));
	}

	protected void pointerDragged(int x, int y) {
		pointerHandler.pointerDragged(x, y);
	}

	protected void pointerPressed(int x, int y) {
		pointerHandler.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		pointerHandler.pointerReleased(x, y);
	}

	public void onMapContentUpdated() {
		repaint();
	}

	/** {@link MapListener} */
	public abstract void onMapContentComplete();

	/** {@link MapListener} */
	public abstract void onMapUpdateError(String message, final Throwable t,
			boolean isFatal);

	public MapDisplay getMapDisplay() {
		return map;
	}

	public MapFactory getMapFactory() {
		return mapFactory;
	}

	/**
	 * Resizing only when a dimension differs avoids a needless resize and repaint when the canvas
	 * reports its current size again, for example 240x320 while the map is already 240x320.
	 */
	protected void sizeChanged(int w, int h){
	    //resize map to match canvas size
	    if( map.getWidth() != w || map.getHeight() != h){
	        ((MapDisplayImpl)map).resize(w, h);
	        repaint();
	    }
	}

}
