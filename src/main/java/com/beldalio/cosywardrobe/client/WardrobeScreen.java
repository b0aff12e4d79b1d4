/*
 * Builds the wardrobe window, which draws a live, turning render of the local player. In wardrobe
 * mode it also shows the worn piece per WearSlot, a scrollable closet grid, and buttons. All
 * displayed state is read each frame from the player's attached Outfit and Closet, not from the
 * menu. Every button and slot or closet click is sent to the server through send as an action code
 * plus argument. The preview's spin grows each tick unless a mouse drag in the preview is steering
 * it. Mirror mode stops after the armour button and the preview, and widens the preview to 288 px.
 */
package com.beldalio.cosywardrobe.client;

import com.beldalio.cosywardrobe.Closet;
import com.beldalio.cosywardrobe.CosyWardrobe;
import com.beldalio.cosywardrobe.Outfit;
import com.beldalio.cosywardrobe.Piece;
import com.beldalio.cosywardrobe.WardrobeMenu;
import com.beldalio.cosywardrobe.WearSlot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * One window for both modes. In wardrobe mode you see your own look spinning
 * live on the left, your worn pieces in the middle, the click-to-wear closet
 * on the right, and the action buttons below. In mirror mode you only see
 * yourself — no worn row, no closet, and the preview fills the window.
 */
public class WardrobeScreen extends AbstractContainerScreen<WardrobeMenu> {

    private static final int W = 304;
    private static final int H = 204;

    // Player preview.
    private static final int PREVIEW_X = 8;
    private static final int PREVIEW_Y = 18;
    private static final int PREVIEW_W = 92;
    /**
     * In mirror mode the preview width becomes 288, which is the 304 px window minus 8 px margins
     * on both sides.
     */
    private static final int PREVIEW_H = 130;

    // Wardrobe-mode right-hand panes.
    private static final int SLOTS_X = 108;
    private static final int SLOTS_Y = 18;
    /**
     * An 18 px cell plus a 1 px gap. slotAt depends on this step to reject the gaps.
     */
    private static final int SLOT_STEP = 19;
    private static final int GRID_X = 180;
    private static final int GRID_Y = 18;
    private static final int COLS = 6;
    /**
     * The closet grid shows 6 x 7 = 42 cells at once.
     */
    private static final int ROWS = 7;

    private static final int PANEL = 0xFFF7EEF2;
    private static final int BORDER = 0xFFB08AA0;
    private static final int WELL = 0xFFE8D6E0;
    private static final int CELL = 0xFFFFFBFD;
    private static final int CELL_EDGE = 0xFFC9A9BB;
    private static final int TEXT = 0xFF5A3A4E;

    private final boolean mirror;

    /** Preview rotation; turns on its own unless the preview is being dragged. */
    private float spin = 25f;
    /**
     * Pointer x at the last press or drag event. Each drag adds only the movement since then.
     */
    private float lastDragX;
    private boolean dragging;

    private int scroll;
    /**
     * Compared by reference in closetStacks(), so a different Closet instance triggers a rebuild.
     */
    private Closet cachedCloset;
    private final List<ItemStack> closetStacks = new ArrayList<>();

    private Button armourButton;

    public WardrobeScreen(WardrobeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, W, H);
        this.mirror = menu.isMirror();
        this.inventoryLabelY = -10000; // hides the inventory label
    }

    @Override
    protected void init() {
        super.init();
        int y1 = this.topPos + 154;
        // Two button rows below the 148 px preview bottom. In mirror mode the 92 px armour button
        // starts at 106 on the second row, so its centre 106 + 46 = 152 is the window centre.
        int y2 = this.topPos + 178;
        // Both modes:    Armour on/off.
        // Wardrobe only: + Hang up, and three Look/Save pairs.
        armourButton = addRenderableWidget(Button.builder(armourLabel(),
                        b -> send(WardrobeMenu.TOGGLE_ARMOUR, 0))
                .bounds(this.leftPos + (mirror ? 106 : 8), mirror ? y2 : y1, 92, 20).build());
        // Mirror mode gets only the armour toggle.
        if (mirror) return;

        addRenderableWidget(Button.builder(Component.translatable("gui.cosywardrobe.hang_up"),
                        b -> send(WardrobeMenu.HANG_UP_ALL, 0))
                .bounds(this.leftPos + 108, y1, 188, 20)
                .tooltip(Component.translatable("gui.cosywardrobe.hang_up.tip")).build());

        for (int i = 0; i < Closet.PRESETS; i++) {
            // Copied into an effectively final local so each lambda captures its own outfit number
            // 0..2.
            int index = i;
            // Groups sit 96 px apart: a 60 px Look, a 1 px gap, then a 32 px Save. The last group
            // ends at 8 + 192 + 93 = 293, inside the 304 px width.
            int x = this.leftPos + 8 + i * 96;
            addRenderableWidget(Button.builder(
                            Component.translatable("gui.cosywardrobe.look", i + 1),
                            b -> send(WardrobeMenu.WEAR_PRESET, index))
                    .bounds(x, y2, 60, 20)
                    .tooltip(Component.translatable("gui.cosywardrobe.look.tip")).build());
            addRenderableWidget(Button.builder(Component.translatable("gui.cosywardrobe.save"),
                            b -> send(WardrobeMenu.SAVE_PRESET, index))
                    .bounds(x + 61, y2, 32, 20)
                    .tooltip(Component.translatable("gui.cosywardrobe.save.tip", i + 1)).build());
        }
    }

    private Outfit outfit() {
        // Falls back to Outfit.EMPTY so callers never need a null check. The same holds for
        // closet().
        Outfit o = minecraft.player.getAttached(CosyWardrobe.OUTFIT);
        return o == null ? Outfit.EMPTY : o;
    }

    private Closet closet() {
        Closet c = minecraft.player.getAttached(CosyWardrobe.CLOSET);
        return c == null ? Closet.EMPTY : c;
    }

    private Component armourLabel() {
        return Component.translatable(outfit().showArmour()
                ? "gui.cosywardrobe.armour_on" : "gui.cosywardrobe.armour_off");
    }

    private void send(int action, int arg) {
        // WardrobeMenu.button turns the action code and argument into the single id the
        // button-click packet carries.
        minecraft.gameMode.handleInventoryButtonClick(menu.containerId, WardrobeMenu.button(action, arg));
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // The label is re-read from the attached outfit every tick, so it follows the synced state
        // after a toggle.
        armourButton.setMessage(armourLabel());
        // Adds 0.6 degrees of automatic rotation per client tick.
        if (!dragging) spin += 0.6f;
    }

    /** The closet's pieces as one stack each, rebuilt when the closet changes. */
    private List<ItemStack> closetStacks() {
        Closet c = closet();
        // The list is cleared and refilled before the clamp, because maxScroll() reads its size.
        // The clamp stops a shrunken closet from leaving scroll past the last row.
        if (c != cachedCloset) {
            cachedCloset = c;
            closetStacks.clear();
            for (Piece p : c.owned()) closetStacks.add(p.toStack());
            scroll = Math.clamp(scroll, 0, maxScroll());
        }
        return closetStacks;
    }

    private int maxScroll() {
        // Uses the cached list, so the value is current only once closetStacks() has run.
        return Math.max(0, (closetStacks.size() + COLS - 1) / COLS - ROWS);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g) {
        super.extractBackground(g);
        int x = this.leftPos, y = this.topPos;
        g.fill(x - 1, y - 1, x + W + 1, y + H + 1, BORDER);
        g.fill(x, y, x + W, y + H, PANEL);

        int pw = mirror ? 288 : PREVIEW_W;
        g.fill(x + PREVIEW_X, y + PREVIEW_Y, x + PREVIEW_X + pw, y + PREVIEW_Y + PREVIEW_H, WELL);
        // The gradient is inset 1 px, which leaves the well colour as a frame.
        g.fillGradient(x + PREVIEW_X + 1, y + PREVIEW_Y + 1, x + PREVIEW_X + pw - 1,
                y + PREVIEW_Y + PREVIEW_H - 1, 0xFFFFF4FA, 0xFFEBD3E1);

        // Mirror mode draws only the preview background and a hint, with no slots or closet.
        if (mirror) {
            g.centeredText(font, Component.translatable("gui.cosywardrobe.mirror_hint"),
                    x + W / 2, y + 160, TEXT);
            return;
        }

        Outfit o = outfit();
        WearSlot[] slots = WearSlot.values();
        for (int i = 0; i < slots.length; i++) {
            // One row per WearSlot at a 19 px step, with the slot's name 22 px to the right of its
            // cell.
            int sx = x + SLOTS_X, sy = y + SLOTS_Y + i * SLOT_STEP;
            cell(g, sx, sy);
            Piece p = o.get(slots[i]);
            if (p != null) g.item(p.toStack(), sx + 1, sy + 1);
            g.text(font, Component.translatable(slots[i].langKey()), sx + 22, sy + 5, TEXT, false);
        }

        List<ItemStack> stacks = closetStacks();
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                int sx = x + GRID_X + c * 18, sy = y + GRID_Y + r * 18;
                cell(g, sx, sy);
                // All 42 cells are drawn, empty or not. Items go only where the shifted row-major
                // index exists.
                int idx = (scroll + r) * COLS + c;
                if (idx < stacks.size()) g.item(stacks.get(idx), sx + 1, sy + 1);
            }
        }
        if (stacks.isEmpty()) {
            g.textWithWordWrap(font, Component.translatable("gui.cosywardrobe.closet_empty"),
                    x + GRID_X + 4, y + GRID_Y + 40, 100, TEXT, false);
        }
        // Scroll bar.
        if (maxScroll() > 0) {
            int track = ROWS * 18;
            // With 14 rows, the thumb is 126 * 7 / 14 = 63 px. At scroll 7 of max 7, ky is offset
            // by 126 - 63 = 63, which puts it at the bottom.
            int knob = Math.max(10, track * ROWS / ((stacks.size() + COLS - 1) / COLS));
            int ky = y + GRID_Y + (track - knob) * scroll / maxScroll();
            g.fill(x + GRID_X + COLS * 18 + 2, y + GRID_Y, x + GRID_X + COLS * 18 + 5, y + GRID_Y + track, WELL);
            g.fill(x + GRID_X + COLS * 18 + 2, ky, x + GRID_X + COLS * 18 + 5, ky + knob, BORDER);
        }
    }

    private static void cell(GuiGraphicsExtractor g, int x, int y) {
        g.fill(x, y, x + 18, y + 18, CELL_EDGE);
        g.fill(x + 1, y + 1, x + 17, y + 17, CELL);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g) {
        super.extractRenderState(g);
        int pw = mirror ? 288 : PREVIEW_W;
        // The preview is drawn in the render-state pass, at scale 54 in mirror mode and 50
        // otherwise.
        drawPreview(g, this.leftPos + PREVIEW_X, this.topPos + PREVIEW_Y,
                this.leftPos + PREVIEW_X + pw, this.topPos + PREVIEW_Y + PREVIEW_H, mirror ? 54f : 50f);
        if (!mirror) tooltips(g, g.mouseX(), g.mouseY());
    }

    /**
     * Draws the player inside the given box, turned by the current spin.
     */
    private void drawPreview(GuiGraphicsExtractor g, int x0, int y0, int x1, int y1, float size) {
        // Builds a fresh render state from the local player with partial tick 1. It is then edited
        // for the GUI, so the world render is not affected.
        EntityRenderState state = minecraft.getEntityRenderDispatcher()
                .getRenderer(minecraft.player).createRenderState(minecraft.player, 1f);
        // Shadow, outline colour and name tag are cleared so they do not appear in the preview
        // box.
        state.shadowPieces.clear();
        state.outlineColor = 0;
        state.nameTag = null;
        if (state instanceof LivingEntityRenderState living) {
            // Undo the entity's scale so the preview always has the same size.
            living.boundingBoxWidth /= living.scale;
            living.boundingBoxHeight /= living.scale;
            living.eyeHeight /= living.scale;
            living.scale = 1f;
            // A body rotation of 180 + spin faces the player toward the viewer at spin 0. Zeroed
            // head angles keep the head straight.
            living.bodyRot = 180f + spin;
            living.yRot = 0f;
            living.xRot = 0f;
        }
        // Vertical offset of half the bounding box height plus 1/16 block.
        Vector3f offset = new Vector3f(0f, state.boundingBoxHeight / 2f + 0.0625f, 0f);
        // The model is turned half a turn about Z, with an identity second rotation.
        g.entity(state, size, offset, new Quaternionf().rotateZ((float) Math.PI), new Quaternionf(),
                x0, y0, x1, y1);
    }

    private void tooltips(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        int slot = slotAt(mouseX, mouseY);
        if (slot >= 0) {
            // A hovered worn slot only shows a tooltip if something is worn there. The return
            // stops the closet check in either case.
            Piece p = outfit().get(WearSlot.values()[slot]);
            if (p != null) {
                List<Component> lines = new ArrayList<>(getTooltipFromItem(minecraft, p.toStack()));
                lines.add(Component.translatable("gui.cosywardrobe.worn.tip"));
                g.setComponentTooltipForNextFrame(font, lines, mouseX, mouseY);
            }
            return;
        }
        int idx = closetAt(mouseX, mouseY);
        // closetStacks() refreshes the cached list, so the field read on the next line is current.
        if (idx >= 0 && idx < closetStacks().size()) {
            List<Component> lines = new ArrayList<>(getTooltipFromItem(minecraft, closetStacks.get(idx)));
            lines.add(Component.translatable("gui.cosywardrobe.closet.tip"));
            g.setComponentTooltipForNextFrame(font, lines, mouseX, mouseY);
        }
    }

    private int slotAt(double mx, double my) {
        int x = (int) mx - leftPos - SLOTS_X;
        int y = (int) my - topPos - SLOTS_Y;
        // For the 1 px gap rows, y % 19 is 18. For example, y = 37 gives -1 and y = 38 gives slot
        // 2. Indices past the last WearSlot also return -1.
        if (x < 0 || x >= 18 || y < 0 || y % SLOT_STEP >= 18) return -1;
        int i = y / SLOT_STEP;
        return i < WearSlot.values().length ? i : -1;
    }

    private int closetAt(double mx, double my) {
        int x = (int) mx - leftPos - GRID_X;
        int y = (int) my - topPos - GRID_Y;
        if (x < 0 || x >= COLS * 18 || y < 0 || y >= ROWS * 18) return -1;
        // The result can be past the end of the closet. Callers compare it with
        // closetStacks().size().
        return (scroll + y / 18) * COLS + x / 18;
    }

    private boolean inPreview(double mx, double my) {
        int pw = mirror ? 288 : PREVIEW_W;
        return mx >= leftPos + PREVIEW_X && mx < leftPos + PREVIEW_X + pw
                && my >= topPos + PREVIEW_Y && my < topPos + PREVIEW_Y + PREVIEW_H;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A press inside the preview starts a drag and is consumed, so it never reaches the slots.
        if (inPreview(event.x(), event.y())) {
            dragging = true;
            lastDragX = (float) event.x();
            return true;
        }
        if (!mirror) {
            // Shift or right click picks the alternate action: TAKE_OFF_TO_BAG instead of TAKE_OFF for
            // worn slots, TAKE_OUT instead of WEAR for closet cells.
            boolean toBag = event.hasShiftDown() || event.isRightMouse();
            int slot = slotAt(event.x(), event.y());
            if (slot >= 0 && outfit().get(WearSlot.values()[slot]) != null) {
                send(toBag ? WardrobeMenu.TAKE_OFF_TO_BAG : WardrobeMenu.TAKE_OFF, slot);
                return true;
            }
            int idx = closetAt(event.x(), event.y());
            if (idx >= 0 && idx < closetStacks().size()) {
                send(toBag ? WardrobeMenu.TAKE_OUT : WardrobeMenu.WEAR, idx);
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (dragging) {
            // The preview turns 2.5 degrees per pixel. For example, a 10 px drag adds 25.
            spin += ((float) event.x() - lastDragX) * 2.5f;
            lastDragX = (float) event.x();
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // The drag ends on any release, even outside the preview, and the event is still passed
        // on.
        dragging = false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // The wheel scrolls only over the closet grid itself, and not in mirror mode.
        if (!mirror && closetAt(mx, my) >= 0) {
            scroll = Math.clamp(scroll - (int) Math.signum(sy), 0, maxScroll());
            return true;
        }
        return super.mouseScrolled(mx, my, sx, sy);
    }
}
