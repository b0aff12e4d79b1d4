/*
 * Job 8 through the real sewing table, menu and screen: pick a pattern, fill the inputs (wool
 * through its tag), take the result, shift-click another, and get leftovers back on closing.
 */
package com.beldalio.cosywardrobe;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosywardrobe.client.SewingScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class SewingTest {
    private static final int L = TestWorld.left(214), T = TestWorld.top(186);
    private static final int SHIFT = 1;

    @Test
    void patternMaterialsResultAndLeftovers() throws Exception {
        Minecraft mc = TestWorld.start();
        Inventory inv = mc.player.getInventory();
        var string = net.minecraft.core.registries.BuiltInRegistries.ITEM.getValue(net.minecraft.resources.Identifier.withDefaultNamespace("string"));
        inv.setItem(9, new ItemStack(Items.WOOL.red(), 5));
        inv.setItem(10, new ItemStack(Items.WOOL.blue(), 1));
        inv.setItem(11, new ItemStack(string, 3));
        TestWorld.placeAndUse(mc, CosyWardrobe.SEWING_TABLE);
        assertInstanceOf(SewingScreen.class, mc.screen);
        var menu = (SewingMenu) mc.player.containerMenu;

        // Top hat, the third pattern: 3 wool and 1 string.
        assertEquals(List.of("Top Hat", "3 x any wool", "1 x item.minecraft.string"),
                TestWorld.frame(mc, L + 8 + 36 + 2, T + 20).tooltip.stream().map(Component::getString).toList());
        TestWorld.click(mc, L + 8 + 36, T + 18, 0, 0);
        assertSame(Garment.TOP_HAT, menu.selectedGarment());
        assertEquals(1, mc.getSoundManager().played.size());

        TestWorld.click(mc, L + 44, T + 102, 0, SHIFT);      // blue wool into the first input
        TestWorld.click(mc, L + 26, T + 102, 0, SHIFT);      // red wool after it
        TestWorld.click(mc, L + 62, T + 102, 0, 0);          // pick up the string
        TestWorld.click(mc, L + 136, T + 54, 1, 0);          // right click: one into the third input
        TestWorld.click(mc, L + 62, T + 102, 0, 0);          // the rest back
        assertTrue(menu.slots.get(SewingMenu.RESULT).getItem().is(Garment.TOP_HAT.item));

        TestWorld.click(mc, L + 176, T + 36, 0, 0);          // take it
        assertTrue(menu.getCarried().is(Garment.TOP_HAT.item));
        assertEquals(3, menu.input.getItem(1).getCount());   // 1 blue and 2 red wool were used
        assertTrue(menu.input.getItem(0).isEmpty());
        assertTrue(menu.slots.get(SewingMenu.RESULT).getItem().isEmpty());

        TestWorld.click(mc, L + 26, T + 160, 0, 0);          // the hat into the first hotbar slot
        TestWorld.click(mc, L + 62, T + 102, 0, 0);          // one more string in
        TestWorld.click(mc, L + 136, T + 54, 1, 0);
        TestWorld.click(mc, L + 62, T + 102, 0, 0);
        TestWorld.click(mc, L + 176, T + 36, 0, SHIFT);      // shift-click the second hat into the inventory
        assertEquals(Garment.TOP_HAT, Garment.of(inv.getItem(8).getItem()));
        assertTrue(menu.input.getItem(1).isEmpty());

        TestWorld.click(mc, L + 62, T + 102, 0, SHIFT);      // leftover string into the inputs, then close
        mc.player.closeContainer();
        int strings = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) if (inv.getItem(i).is(string)) strings += inv.getItem(i).getCount();
        assertEquals(1, strings);
        assertTrue(menu.input.getItem(0).isEmpty());
    }
}
