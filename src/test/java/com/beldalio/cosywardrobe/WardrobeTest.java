/*
 * Jobs 4 to 7 through the real blocks, menus and screens: the wardrobe's closet and worn slots, the
 * armour toggle, saved looks and the standing mirror.
 */
package com.beldalio.cosywardrobe;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosywardrobe.client.WardrobeScreen;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/**
 * Drives the wardrobe, dressing table and mirror by clicking at screen coordinates, then checks
 * the player's outfit, closet, inventory and overlay messages.
 */
class WardrobeTest {
    /**
     * The wardrobe screen is 304 by 204, which puts L at 168 and T at 78 in the 640 by 360 window.
     */
    private static final int L = TestWorld.left(304), T = TestWorld.top(204);
    private static final Piece RED_HOODIE = new Piece(Garment.HOODIE, 0xFF0000), BLUE_HOODIE = new Piece(Garment.HOODIE, 0x0000FF),
            SWEATER = new Piece(Garment.SWEATER, -1), SUN_HAT = new Piece(Garment.SUN_HAT, -1);

    /**
     * The last overlay message is the one the latest action sent.
     */
    private static String lastMessage(Player p) { return p.overlayMessages.getLast().getString(); }

    @Test
    void wardrobeClosetAndWornSlots() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        // The closet starts in the order red hoodie, sweater, sun hat.
        Wardrobe.setCloset(p, Closet.EMPTY.plus(RED_HOODIE).plus(SWEATER).plus(SUN_HAT));
        TestWorld.placeAndUse(mc, CosyWardrobe.WARDROBES.get(0));
        assertInstanceOf(WardrobeScreen.class, mc.screen);
        assertSame(CosyWardrobe.WARDROBE_MENU, p.containerMenu.getType());
        assertEquals("Hoodie", TestWorld.frame(mc, L + 182, T + 20).tooltip.getFirst().getString());

        // The red hoodie is in the first closet cell. Wearing it removes it from the closet, so
        // the sweater moves into that cell.
        TestWorld.click(mc, L + 180, T + 18, 0, 0);      // wear the hoodie
        TestWorld.click(mc, L + 180, T + 18, 0, 0);      // the sweater displaces it into the closet
        assertEquals(SWEATER, Wardrobe.outfit(p).get(WearSlot.TOP));
        // The displaced hoodie is appended at the end, after the sun hat.
        assertEquals(List.of(SUN_HAT, RED_HOODIE), Wardrobe.closet(p).owned());
        TestWorld.click(mc, L + 180, T + 18, 1, 0);      // right click: the sun hat to the inventory
        assertEquals(SUN_HAT, Piece.of(p.getInventory().getItem(0)));
        TestWorld.click(mc, L + 108, T + 18 + 3 * 19, 0, 0); // the top slot: off into the closet
        assertNull(Wardrobe.outfit(p).get(WearSlot.TOP));
        // Taking a piece off also appends it, so the sweater follows the hoodie.
        assertEquals(List.of(RED_HOODIE, SWEATER), Wardrobe.closet(p).owned());

        // Hang up moves the sun hat from inventory slot 0 into the closet, after the pieces
        // already there.
        TestWorld.click(mc, L + 108, T + 154, 0, 0);     // Hang up
        assertEquals("Hung up 1 garments", lastMessage(p));
        assertEquals(List.of(RED_HOODIE, SWEATER, SUN_HAT), Wardrobe.closet(p).owned());
        // A second press finds no garments left to hang up.
        TestWorld.click(mc, L + 108, T + 154, 0, 0);
        assertEquals("Nothing to hang up", lastMessage(p));

        // Out of reach, the menu is no longer valid and the screen closes.
        p.setPos(20, 0, 0);
        // The tick runs the menu's stillValid, which checks reach from the wardrobe at (1, 0, 0).
        mc.tick();
        assertNull(mc.screen);
        assertNull(p.containerMenu);
    }

    @Test
    void armourToggleHidesArmourUnderWornPiecesButNotTheElytra() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        // The hat covers the head and the hoodie covers the chest, but no worn piece covers the
        // legs.
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.ELYTRA));
        p.setItemSlot(EquipmentSlot.LEGS, new ItemStack(Items.IRON_LEGGINGS));
        Wardrobe.setOutfit(p, new Outfit(Map.of(WearSlot.HAT, SUN_HAT, WearSlot.TOP, RED_HOODIE), true));
        TestWorld.placeAndUse(mc, CosyWardrobe.WARDROBES.get(4));
        var armour = mc.screen.buttons.getFirst();
        assertEquals("Armour: shown", armour.getMessage().getString());
        // The armour button is at L + 8, T + 154, and its label is checked after a tick.
        TestWorld.click(mc, L + 8, T + 154, 0, 0);
        mc.tick();
        assertEquals("Armour: hidden", armour.getMessage().getString());

        var collector = new SubmitNodeCollector();
        mc.getEntityRenderDispatcher().submit(p, new PoseStack(), collector);
        var textures = collector.submitted.stream().map(s -> s.renderType().texture()).toList();
        // With armour hidden, the helmet under the hat is not drawn, the elytra still is despite
        // the hoodie, and the uncovered leggings stay.
        assertFalse(textures.contains(BuiltInRegistries.ITEM.getKey(Items.IRON_HELMET)));
        assertTrue(textures.contains(BuiltInRegistries.ITEM.getKey(Items.ELYTRA)));
        assertTrue(textures.contains(BuiltInRegistries.ITEM.getKey(Items.IRON_LEGGINGS)));
    }

    @Test
    void looksAreSavedAndWornAgainFromTheCloset() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        Wardrobe.setOutfit(p, new Outfit(Map.of(WearSlot.HAT, SUN_HAT, WearSlot.TOP, RED_HOODIE), true));
        TestWorld.placeAndUse(mc, CosyWardrobe.DRESSING_TABLE);
        // Save 1 sits 61 pixels to the right of Look 1 in the same row.
        TestWorld.click(mc, L + 8 + 61, T + 178, 0, 0);   // Save 1
        assertEquals("Saved look 1", lastMessage(p));

        // The same colour is taken before another, and the missing hat is reported.
        Wardrobe.setOutfit(p, Outfit.EMPTY);
        // Both hoodies are in the closet with blue first, while the saved look asks for red.
        Wardrobe.setCloset(p, Wardrobe.closet(p).withOwned(List.of(BLUE_HOODIE, RED_HOODIE)));
        TestWorld.click(mc, L + 8, T + 178, 0, 0);        // Look 1
        assertEquals(Map.of(WearSlot.TOP, RED_HOODIE), Wardrobe.outfit(p).worn());
        // Red is worn even though blue comes earlier in the closet, and blue stays behind.
        assertEquals(List.of(BLUE_HOODIE), Wardrobe.closet(p).owned());
        assertEquals("1 pieces of that look are missing", lastMessage(p));

        // Without the exact piece, the same garment in any colour is worn.
        Wardrobe.setOutfit(p, Outfit.EMPTY);
        // setOutfit replaced the outfit without returning the red hoodie to the closet, so blue is
        // the only hoodie left.
        TestWorld.click(mc, L + 8, T + 178, 0, 0);
        assertEquals(Map.of(WearSlot.TOP, BLUE_HOODIE), Wardrobe.outfit(p).worn());
    }

    @Test
    void mirrorShowsThePreviewAndOnlyTogglesArmour() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        Wardrobe.setCloset(p, Closet.EMPTY.plus(SUN_HAT));
        TestWorld.placeAndUse(mc, CosyWardrobe.STANDING_MIRROR);
        assertSame(CosyWardrobe.MIRROR_MENU, p.containerMenu.getType());
        // The mirror screen has a single button, the armour toggle.
        assertEquals(1, mc.screen.buttons.size());
        var frame = TestWorld.frame(mc, 0, 0);
        // The preview is drawn as an entity, together with the turning hint.
        assertTrue(frame.drawn.stream().anyMatch(d -> d.kind().equals("entity")));
        assertTrue(frame.drawn.stream().anyMatch(d -> "Drag to turn around".equals(d.what())));

        var menu = (WardrobeMenu) p.containerMenu;
        // The mirror menu refuses wearing and hanging up, so the closet keeps only the sun hat.
        assertFalse(menu.clickMenuButton(p, WardrobeMenu.button(WardrobeMenu.WEAR, 0)));
        assertFalse(menu.clickMenuButton(p, WardrobeMenu.button(WardrobeMenu.HANG_UP_ALL, 0)));
        assertEquals(List.of(SUN_HAT), Wardrobe.closet(p).owned());
        // On the mirror screen the armour toggle sits at L + 106, T + 178, and clicking it still
        // hides armour.
        TestWorld.click(mc, L + 106, T + 178, 0, 0);
        assertFalse(Wardrobe.outfit(p).showArmour());
    }
}
