package unnamed;

import javax.microedition.lcdui.Canvas;

/* SKELETON (components helper replaces it) */
public final class KeyHandler {
    public KeyHandler(Canvas canvas, InputState state, ComponentList components) {
    }

    public void keyPressed(int keyCode, int gameAction) {
    }

    public void keyReleased(int keyCode, int gameAction) {
    }

    public void keyRepeated(int keyCode, int gameAction) {
    }
}
