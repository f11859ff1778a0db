/*
 * Common contract for turning data into text, displaying it, or resetting the display.
 */
package ui.rows;

public interface ValueRenderer {
    String format(Object data);

    void render(Object data);

    void reset();
}
