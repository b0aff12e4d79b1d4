/*
 * Draws a pattern picker that lists every Garment in a scrollable six-by-four grid, outlines the
 * menu's selected pattern, and draws frames behind the menu's slots. It also shows the chosen
 * garment's materials. The scroll field counts hidden rows, not items. Drawing, hover tooltips,
 * clicks and scrolling all convert between grid cells and Garment indices with the same formula. A
 * click first goes to the menu's clickMenuButton on the client. Only if that accepts the index
 * does the screen play a sound and send the same index to the server as a button click.
 */
package com.beldalio.cosywardrobe.client;

import com.beldalio.cosywardrobe.Garment;
import com.beldalio.cosywardrobe.SewingMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Pattern picker for the sewing table.
 */
public class SewingScreen extends AbstractContainerScreen<SewingMenu> {

    private static final int W = 214;
    private static final int H = 186;
    private static final int GRID_X = 8;
    private static final int GRID_Y = 18;
    private static final int COLS = 6;
    private static final int ROWS = 4;

    private static final int PANEL = 0xFFF4EBDF;
    private static final int BORDER = 0xFF9C7A58;
    private static final int WELL = 0xFFE6D6C2;
    private static final int CELL = 0xFFFFFBF4;
    private static final int CELL_EDGE = 0xFFC2A486;
    private static final int PICKED = 0xFFF5A9C9;
    private static final int TEXT = 0xFF5A4030;

    /**
     * Index of the first visible row. mouseScrolled keeps it between 0 and maxScroll().
     */
    private int scroll;

    public SewingScreen(SewingMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, W, H);
        this.inventoryLabelX = SewingMenu.INV_X;
        this.inventoryLabelY = 91;
    }

    private int maxScroll() {
        // Rows needed, rounded up, minus the four visible rows. For example, 14 garments need 3
        // rows, which gives 0 and no scrolling. 30 garments need 5 rows, which allows 1 row of
        // scroll.
        return Math.max(0, (Garment.values().length + COLS - 1) / COLS - ROWS);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g) {
        super.extractBackground(g);
        int x = this.leftPos, y = this.topPos;
        g.fill(x - 1, y - 1, x + W + 1, y + H + 1, BORDER);
        g.fill(x, y, x + W, y + H, PANEL);

        // The well reaches 7 px past the grid so it also sits behind the scroll thumb, which is
        // drawn at COLS * 18 + 2 to + 5.
        g.fill(x + GRID_X - 2, y + GRID_Y - 2, x + GRID_X + COLS * 18 + 7, y + GRID_Y + ROWS * 18 + 2, WELL);
        Garment[] all = Garment.values();
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                // Row-major index shifted by the scroll rows. Once the index passes the last
                // garment the break ends the row, and every later row breaks at its first cell.
                int idx = (scroll + r) * COLS + c;
                if (idx >= all.length) break;
                int sx = x + GRID_X + c * 18, py = y + GRID_Y + r * 18;
                // The 18 px square becomes the cell's 1 px border once the 16 px inner fill is
                // drawn over it. It is pink only for the menu's selected index.
                g.fill(sx, py, sx + 18, py + 18, idx == menu.selectedIndex() ? PICKED : CELL_EDGE);
                g.fill(sx + 1, py + 1, sx + 17, py + 17, CELL);
                g.item(new ItemStack(all[idx].item), sx + 1, py + 1);
            }
        }
        // Scroll thumb.
        int track = ROWS * 18;
        // Thumb height is the visible share of all rows, with a minimum of 10 px. For example, 8
        // rows give 72 * 4 / 8 = 36.
        int knob = Math.max(10, track * ROWS / ((all.length + COLS - 1) / COLS));
        // Maps scroll 0..max onto 0..track - knob. With knob 36, scroll 2 and max 4, the offset is
        // 36 * 2 / 4 = 18. With nothing to scroll the thumb stays at the top.
        int ky = y + GRID_Y + (maxScroll() == 0 ? 0 : (track - knob) * scroll / maxScroll());
        g.fill(x + GRID_X + COLS * 18 + 2, ky, x + GRID_X + COLS * 18 + 5, ky + knob, BORDER);

        // Input and output slots; slot 3 is drawn larger.
        for (Slot slot : menu.slots) {
            // The frame is centred on the 16 px item area using pad. That is 1 px for an 18 px
            // frame and 5 px for the 26 px frame of slot 3.
            int size = slot.index == SewingMenu.RESULT ? 26 : 18;
            int pad = (size - 16) / 2;
            g.fill(x + slot.x - pad, y + slot.y - pad,
                    x + slot.x - pad + size, y + slot.y - pad + size, CELL_EDGE);
            g.fill(x + slot.x - pad + 1, y + slot.y - pad + 1,
                    x + slot.x - pad + size - 1, y + slot.y - pad + size - 1, CELL);
        }
        // Arrow between input and output.
        g.fill(x + 156, y + SewingMenu.RESULT_Y + 7, x + 156 + 12, y + SewingMenu.RESULT_Y + 9, BORDER);
        // A 12x2 bar plus a 2x6 upright at its right end form the arrow head.
        g.fill(x + 156 + 10, y + SewingMenu.RESULT_Y + 5, x + 156 + 12, y + SewingMenu.RESULT_Y + 11, BORDER);

        Garment picked = menu.selectedGarment();
        if (picked != null) {
            g.text(font, Component.translatable("gui.cosywardrobe.needs"), x + SewingMenu.SLOT_X, y + 76, TEXT, false);
            int k = 0;
            // Each material icon sits 18 px to the right of the previous one. Its decorations draw
            // the stack overlay, such as a count, over the icon.
            for (var m : picked.materials()) {
                var icon = m.icon();
                g.item(icon, x + SewingMenu.SLOT_X + k * 18, y + 85 - 2);
                g.itemDecorations(font, icon, x + SewingMenu.SLOT_X + k * 18, y + 85 - 2);
                k++;
            }
        } else {
            g.textWithWordWrap(font, Component.translatable("gui.cosywardrobe.pick_pattern"), x + SewingMenu.SLOT_X, y + 76, 72, TEXT, false);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g) {
        super.extractRenderState(g);

        // The tooltip is the garment's item name followed by one "count x name" line per material.
        int idx = patternAt(g.mouseX(), g.mouseY());
        if (idx >= 0) {
            var garment = Garment.values()[idx];
            List<Component> lines = new ArrayList<>();
            lines.add(new ItemStack(garment.item).getHoverName());
            for (var m : garment.materials()) {
                // Materials without an item are named by a translation key built from their tag's
                // path.
                lines.add(Component.literal(m.count() + " x ")
                        .append(m.item() != null ? m.icon().getHoverName()
                                : Component.translatable("gui.cosywardrobe.any_" + m.tag().location().getPath())));
            }
            g.setComponentTooltipForNextFrame(font, lines, g.mouseX(), g.mouseY());
        }
    }

    private int patternAt(double mx, double my) {
        int x = (int) mx - leftPos - GRID_X;
        int y = (int) my - topPos - GRID_Y;
        if (x < 0 || x >= COLS * 18 || y < 0 || y >= ROWS * 18) return -1;
        // For a mouse 30 px right of and 40 px below the grid corner with scroll 1, this gives
        // column 1 and row 2, so index (1 + 2) * 6 + 1 = 19. Cells past the last garment return
        // -1.
        int idx = (scroll + y / 18) * COLS + x / 18;
        return idx < Garment.values().length ? idx : -1;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int idx = patternAt(event.x(), event.y());
        // Sound and server packet follow only if the menu accepts the index on the client first.
        if (idx >= 0 && menu.clickMenuButton(minecraft.player, idx)) {
            minecraft.getSoundManager().play(
                    SimpleSoundInstance.forUI(SoundEvents.UI_STONECUTTER_SELECT_RECIPE, 1.0F, 1.0F));
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, idx);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // The scroll area is the grid plus 8 px to its right, so wheeling over the thumb also
        // scrolls.
        if (patternAt(mx, my) >= 0 || (mx >= leftPos + GRID_X && mx < leftPos + GRID_X + COLS * 18 + 8
                && my >= topPos + GRID_Y && my < topPos + GRID_Y + ROWS * 18)) {
            // Scrolling down (negative sy) moves one row further, whatever the wheel amount. The
            // result is clamped to the valid range.
            scroll = Math.clamp(scroll - (int) Math.signum(sy), 0, maxScroll());
            return true;
        }
        return super.mouseScrolled(mx, my, sx, sy);
    }
}
