/*
 * The rules the jobs rest on, grouped by part: outfits and closets, the wardrobe's actions and
 * menu ids, sewing materials and menu checks, codecs, and the mod's English text.
 */
package com.beldalio.cosywardrobe;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/**
 * Most checks call the data types, the Wardrobe actions and the menus directly, so that limits and
 * bad arguments can be passed exactly; one test drives the screens by clicking.
 */
class RulesTest {
    private static final Piece HAT = new Piece(Garment.SUN_HAT, -1), TOP = new Piece(Garment.HOODIE, 0x0000FF);

    @Test
    void outfitAndClosetKeepOnlyWhatFits() {
        // A piece is kept only in a slot its garment fits, so a hoodie put in the hat slot leaves
        // that slot empty.
        assertNull(Outfit.EMPTY.with(WearSlot.HAT, TOP).get(WearSlot.HAT));
        // A closet already at CAPACITY stays the same size when plus is called, and the new piece
        // is dropped.
        Closet full = Closet.EMPTY.withOwned(Collections.nCopies(Closet.CAPACITY, HAT));
        assertEquals(Closet.CAPACITY, full.plus(TOP).owned().size());
        assertFalse(full.plus(TOP).owned().contains(TOP));
        // Presets apply the same slot rule, so a hat stored under TOP leaves preset 0 as an empty
        // map.
        assertEquals(Map.of(), Closet.EMPTY.withPreset(0, Map.of(WearSlot.TOP, HAT)).presets().get(0));
    }

    @Test
    void wardrobeActionsRespectTheClosetAndTheirArguments() throws Exception {
        Player p = Minecraft.start().player;
        // An empty outfit that shows armour is no attachment at all; hiding armour is kept.
        Wardrobe.setOutfit(p, Outfit.EMPTY.withShowArmour(false));
        assertNotNull(p.getAttached(CosyWardrobe.OUTFIT));
        Wardrobe.setOutfit(p, Outfit.EMPTY);
        assertNull(p.getAttached(CosyWardrobe.OUTFIT));

        // Hanging up stops at 256 pieces, leaving the rest in the inventory.
        Wardrobe.setCloset(p, Closet.EMPTY.withOwned(Collections.nCopies(Closet.CAPACITY - 1, HAT)));
        // Both hoodies cannot fit. The returned count of 1 and the hoodie still in slot 4 show
        // that slot 3 is hung first.
        p.getInventory().setItem(3, TOP.toStack());
        p.getInventory().setItem(4, TOP.toStack());
        assertEquals(1, Wardrobe.hangUpAll(p));
        assertEquals(TOP, Piece.of(p.getInventory().getItem(4)));

        // With the closet full, taking off goes to the inventory.
        Wardrobe.setOutfit(p, new Outfit(Map.of(WearSlot.HAT, new Piece(Garment.CROWN, 7)), true));
        // The crown goes to inventory slot 0. Taking off again from the now empty hat slot returns
        // false.
        assertTrue(Wardrobe.takeOff(p, WearSlot.HAT, false));
        assertEquals(new Piece(Garment.CROWN, 7), Piece.of(p.getInventory().getItem(0)));
        assertFalse(Wardrobe.takeOff(p, WearSlot.HAT, false));
        // Closet indices out of range, CAPACITY or -1, are refused with false.
        assertFalse(Wardrobe.wear(p, Closet.CAPACITY));
        assertFalse(Wardrobe.takeOut(p, -1));

        // This menu is built without a block position, for calling its buttons directly.
        var menu = new WardrobeMenu(CosyWardrobe.WARDROBE_MENU, 1, p.getInventory());
        // button combines an action and its argument into one id. TAKE_OFF with argument 999 is
        // still accepted as a click, but action 9 is refused.
        assertTrue(menu.clickMenuButton(p, WardrobeMenu.button(WardrobeMenu.TAKE_OFF, 999)));
        assertFalse(menu.clickMenuButton(p, WardrobeMenu.button(9, 0)));
        // The outfit is empty after the crown came off, so wearing the freshly saved preset 3 puts
        // on 0 pieces.
        Wardrobe.savePreset(p, 3);
        assertEquals(0, Wardrobe.wearPreset(p, 3));
    }

    @Test
    void sewingCountsMaterialsAcrossSlotsAndTags() throws Exception {
        var input = new SimpleContainer(3);
        // The flower crown fails without string and passes once string fills slot 1, so materials
        // are counted across every input slot, including the gap at slot 1.
        input.setItem(0, new ItemStack(Items.POPPY, 2));
        input.setItem(2, new ItemStack(Items.DANDELION, 1));
        var string = BuiltInRegistries.ITEM.getValue(net.minecraft.resources.Identifier.withDefaultNamespace("string"));
        assertFalse(SewingMenu.hasMaterials(input, Garment.FLOWER_CROWN));
        input.setItem(1, new ItemStack(string, 1));
        assertTrue(SewingMenu.hasMaterials(input, Garment.FLOWER_CROWN));
        // The same inputs still do not meet the beanie.
        assertFalse(SewingMenu.hasMaterials(input, Garment.BEANIE));

        Minecraft mc = Minecraft.start();
        BlockPos pos = TestWorld.placeAndUse(mc, CosyWardrobe.SEWING_TABLE);
        var menu = (SewingMenu) mc.player.containerMenu;
        // Button 4 selects the fifth garment, CROWN. An index equal to the garment count is out of
        // range and refused.
        assertTrue(menu.clickMenuButton(mc.player, 4));
        assertFalse(menu.clickMenuButton(mc.player, Garment.values().length));
        assertSame(Garment.CROWN, menu.selectedGarment());
        assertTrue(menu.stillValid(mc.player));
        // Removing the table invalidates the menu, because its access is bound to that position.
        mc.level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        assertFalse(menu.stillValid(mc.player));
    }

    @Test
    void codecsReadDefaultsAndWrapOrdinals() {
        // JSON that names only the garment decodes to the same piece as HAT, so colour has a
        // default.
        assertEquals(HAT, Piece.CODEC.decode(JsonParser.parseString("{\"garment\":\"sun_hat\"}")));
        var buf = Unpooled.buffer();
        // An ordinal byte of -1 yields the last garment, so ordinals wrap instead of failing.
        buf.writeByte(-1);
        buf.writeInt(5);
        assertEquals(new Piece(Garment.values()[Garment.values().length - 1], 5), Piece.STREAM_CODEC.decode(buf));
        // Slot byte -1 folds to SHOES, so sneakers sent under it are kept.
        buf.writeByte(1);
        buf.writeByte(-1);
        Piece.STREAM_CODEC.encode(buf, new Piece(Garment.SNEAKERS, 1));
        // The outfit stream is read as an entry count (1), then a slot byte and a piece for each
        // entry, then the armour flag.
        assertEquals(Map.of(WearSlot.SHOES, new Piece(Garment.SNEAKERS, 1)), Outfit.STREAM_CODEC.decode(buf.writeBoolean(true)).worn());
        // The dyed colour 0x7F123456 loses its top byte and reads back as 0x123456.
        assertEquals(0x123456, Piece.of(TestWorld.dyed(Garment.CAP, 0x7F123456)).color());
    }

    @Test
    void screensSkipGapsAndEmptyCellsAndClampScrolling() throws Exception {
        Minecraft mc = Minecraft.start();
        Player p = mc.player;
        List<Piece> caps = new ArrayList<>();
        for (int i = 0; i < 50; i++) caps.add(new Piece(Garment.CAP, i));
        Wardrobe.setCloset(p, Closet.EMPTY.withOwned(caps));
        Wardrobe.setOutfit(p, new Outfit(Map.of(WearSlot.TOP, TOP), true));
        TestWorld.placeAndUse(mc, CosyWardrobe.WARDROBES.get(1));
        // A 304 by 204 screen centred in a 640 by 360 window gives l = 168 and t = 78.
        int l = TestWorld.left(304), t = TestWorld.top(204);
        TestWorld.click(mc, l + 108, t + 18 + 3 * 19 - 2, 0, 0);   // the gap row above the top slot
        // Clicking the gap leaves the worn top untouched.
        assertEquals(TOP, Wardrobe.outfit(p).get(WearSlot.TOP));
        TestWorld.frame(mc, 0, 0);
        for (int i = 0; i < 5; i++) mc.screen.mouseScrolled(l + 181, t + 19, 0, -1);
        TestWorld.click(mc, l + 180, t + 18, 0, 0);                // 9 rows, 7 shown: row 2 at the top
        // With six pieces per row, 50 caps fill 9 rows. Row 2 starts at index 12, so the first
        // visible cell holds CAP 12, which is worn in the hat slot.
        assertEquals(new Piece(Garment.CAP, 12), Wardrobe.outfit(p).get(WearSlot.HAT));
        // After the closet shrinks to one piece, clicking the stale second cell must do nothing.
        Wardrobe.setCloset(p, Closet.EMPTY.withOwned(List.of(HAT)));
        TestWorld.frame(mc, 0, 0);
        TestWorld.click(mc, l + 180 + 18, t + 18, 0, 0);           // past the end of a shrunken closet
        assertEquals(List.of(HAT), Wardrobe.closet(p).owned());

        p.closeContainer();
        TestWorld.placeAndUse(mc, CosyWardrobe.SEWING_TABLE);
        int sl = TestWorld.left(214), st = TestWorld.top(186);
        // After ten scroll-downs, the first cell of the sewing list is expected to show garment
        // 24.
        for (int i = 0; i < 10; i++) mc.screen.mouseScrolled(sl + 9, st + 19, 0, -1);
        TestWorld.click(mc, sl + 8, st + 18, 0, 0);
        assertSame(Garment.values()[24], ((SewingMenu) p.containerMenu).selectedGarment());
    }

    @Test
    void everyNameHasEnglishText() throws Exception {
        Minecraft.start();
        List<String> keys = new ArrayList<>();
        // Every item in the tab, every wear slot and both material labels need English text; the
        // key is given as the failure message.
        for (var item : CosyWardrobe.TAB) keys.add(item.getDescriptionId());
        for (WearSlot s : WearSlot.values()) keys.add(s.langKey());
        keys.add("gui.cosywardrobe.any_wool");
        keys.add("gui.cosywardrobe.any_small_flowers");
        for (String key : keys) assertTrue(Language.getInstance().has(key), key);
    }
}
