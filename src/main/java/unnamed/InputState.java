package unnamed;

/* SKELETON (components helper replaces it) */
public final class InputState {
}
