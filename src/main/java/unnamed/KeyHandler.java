/*
 * Turns a Canvas's key callbacks into MapComponent.keyEvent calls of the matching type and passes
 * each down the ComponentList from its end. The first component that returns true stops the walk
 * and causes a canvas repaint. When no component takes the key, nothing is repainted.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;

import javax.microedition.lcdui.Canvas;

/* Hands key events to the components, the last drawn first, until one takes them. */
public final class KeyHandler {
    private final Canvas canvas;
    private final ComponentList components;

    public KeyHandler(Canvas canvas, InputState state, ComponentList components) {
        this.canvas = canvas;
        this.components = components;
    }

    public void keyPressed(int keyCode, int gameAction) {
        dispatch(MapComponent.KEY_PRESSED, keyCode, gameAction);
    }

    public void keyReleased(int keyCode, int gameAction) {
        dispatch(MapComponent.KEY_RELEASED, keyCode, gameAction);
    }

    public void keyRepeated(int keyCode, int gameAction) {
        dispatch(MapComponent.KEY_REPEATED, keyCode, gameAction);
    }

    private void dispatch(int type, int keyCode, int gameAction) {
        MapComponent[] list = components.getComponents();
        for (int i = list.length - 1; i >= 0; i--) {
            if (list[i].keyEvent(type, keyCode, gameAction)) {
                canvas.repaint();
                return;
            }
        }
    }
}
