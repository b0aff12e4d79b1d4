/* Stand-in for Minecraft's Button: a labelled box with a tooltip that runs its action when clicked. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Has no active or visible state, so any point inside the bounds counts as over it; Minecraft's
 * widgets also require being active and visible.
 */
public class Button {
    public interface OnPress {
        void onPress(Button button);
    }

    private final int x, y, width, height;
    private final OnPress onPress;
    private Component message;
    public final Component tooltip;

    private Button(Builder b) {
        x = b.x; y = b.y; width = b.width; height = b.height;
        onPress = b.onPress;
        message = b.message;
        tooltip = b.tooltip;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    public int getX() { return x; }

    public int getY() { return y; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public boolean isMouseOver(double mx, double my) { return mx >= x && mx < x + width && my >= y && my < y + height; }

    public void onPress() { onPress.onPress(this); }

    public void extractRenderState(GuiGraphicsExtractor g, Font font) {
        // Draws a flat grey box, where Minecraft draws the button sprite.
        g.fill(x, y, x + width, y + height, 0xFF808080);
        g.centeredText(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;
        private Component tooltip;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x; this.y = y; this.width = width; this.height = height;
            return this;
        }

        public Builder tooltip(Component tooltip) { this.tooltip = tooltip; return this; }

        public Button build() { return new Button(this); }
    }
}
