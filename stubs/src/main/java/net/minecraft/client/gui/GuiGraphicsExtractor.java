/* Stand-in for Minecraft's GuiGraphicsExtractor: records what a screen draws this frame, and the tooltip. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor {
    /** One drawn thing: its kind, what it shows (colour, text, stack or state) and where. */
    public record Drawn(String kind, Object what, int x, int y) {}

    public final List<Drawn> drawn = new ArrayList<>();
    public List<Component> tooltip;
    private final int mouseX, mouseY;

    public GuiGraphicsExtractor(int mouseX, int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    public int mouseX() { return mouseX; }

    public int mouseY() { return mouseY; }

    /**
     * Only the first corner and the colour are kept; the far corner, and so the size the game
     * would fill, is dropped.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add(new Drawn("fill", color, x1, y1)); }

    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) { drawn.add(new Drawn("gradient", top, x1, y1)); }

    public void centeredText(Font font, Component text, int x, int y, int color) { drawn.add(new Drawn("text", text.getString(), x, y)); }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) { drawn.add(new Drawn("text", text.getString(), x, y)); }

    public void textWithWordWrap(Font font, Component text, int x, int y, int width, int color, boolean shadow) {
        drawn.add(new Drawn("text", text.getString(), x, y));
    }

    public void item(ItemStack stack, int x, int y) { drawn.add(new Drawn("item", stack, x, y)); }

    /**
     * Records the count even when it is one, where the game draws no count text for a single item.
     */
    public void itemDecorations(Font font, ItemStack stack, int x, int y) { drawn.add(new Drawn("count", stack.getCount(), x, y)); }

    public void entity(EntityRenderState state, float size, Vector3f offset, Quaternionf rotation, Quaternionf cameraRotation,
                       int x0, int y0, int x1, int y1) {
        drawn.add(new Drawn("entity", state, x0, y0));
    }

    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) { tooltip = lines; }
}
