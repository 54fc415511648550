// Stand-in for ae2wtlib (de.mari_023.ae2wtlib): a terminal screen that a universal terminal can switch away from.
package de.mari_023.ae2wtlib.wut;

public interface IUniversalTerminalCapable {
    /** Keeps what the screen wants back when the player returns to it; the stand-in screens keep nothing. */
    default void storeState() { }
}
