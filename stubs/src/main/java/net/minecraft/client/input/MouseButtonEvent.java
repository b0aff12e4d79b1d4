/* Stand-in for Minecraft's MouseButtonEvent: a press or release at a point, with the modifier keys held. */
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) {
    public static final int SHIFT = 1;

    public boolean hasShiftDown() { return (modifiers & SHIFT) != 0; }

    public boolean isRightMouse() { return button == 1; }
}
