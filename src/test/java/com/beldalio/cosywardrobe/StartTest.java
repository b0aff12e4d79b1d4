/*
 * Jobs 1 and 2: the stand-in loader reads fabric.mod.json and runs the main and client
 * entrypoints, which fill the registries, the model layers, renderers and screens.
 */
package com.beldalio.cosywardrobe;

import static org.junit.jupiter.api.Assertions.*;

import com.beldalio.cosywardrobe.client.CosyWardrobeClient;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

/**
 * Checks that startup registered every block, item, entity, menu, screen and tab under the mod's
 * ids, and that the client side built its model layers, renderer and hand models.
 */
class StartTest {
    @Test
    void loaderRunsBothEntrypoints() throws Exception {
        Minecraft mc = Minecraft.start();
        List<Item> expected = new ArrayList<>();
        // Each furniture name must give a block and a block item under the same id, each pointing
        // back at the other.
        for (String name : new String[]{"oak_wardrobe", "spruce_wardrobe", "birch_wardrobe", "dark_oak_wardrobe",
                "cherry_wardrobe", "dressing_table", "standing_mirror", "sewing_table"}) {
            Block block = BuiltInRegistries.BLOCK.getValue(CosyWardrobe.id(name));
            Item item = BuiltInRegistries.ITEM.getValue(CosyWardrobe.id(name));
            assertSame(block, ((BlockItem) item).getBlock());
            assertSame(item, block.asItem());
            // The expected tab order is built in the same order as this walk: furniture, then the
            // stand item, then garments in enum order.
            expected.add(item);
        }
        assertSame(CosyWardrobe.OUTFIT_STAND, BuiltInRegistries.ENTITY_TYPE.getValue(CosyWardrobe.id("outfit_stand")));
        expected.add(BuiltInRegistries.ITEM.getValue(CosyWardrobe.id("outfit_stand")));
        for (Garment g : Garment.values()) {
            // Garment.of must map each garment's item back to the same enum constant.
            assertSame(g.item, BuiltInRegistries.ITEM.getValue(CosyWardrobe.id(g.id)));
            assertSame(g, Garment.of(g.item));
            expected.add(g.item);
        }
        // Each menu id needs both a server menu type and a client screen.
        for (String menu : new String[]{"wardrobe", "mirror", "sewing_table"}) {
            assertNotNull(BuiltInRegistries.MENU.getValue(CosyWardrobe.id(menu)));
            assertNotNull(BuiltInClientRegistries.MENU_SCREEN.getValue(CosyWardrobe.id(menu)));
        }
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CosyWardrobe.id("wardrobe"));
        // The tab must list exactly these items, in this order, with nothing extra.
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(Garment.SUN_HAT.item, tab.getIconItem().getItem());
        assertEquals("Cosy Wardrobe", tab.getDisplayName().getString());

        // Client: a layer per garment and the stand's, its renderer, and hand models baked.
        assertEquals(Garment.values().length + 1, ModelLayerRegistry.LAYERS.size());
        // The renderer is looked up for a freshly created stand.
        assertNotNull(mc.getEntityRenderDispatcher().getRenderer(CosyWardrobe.OUTFIT_STAND.create(mc.level)));
        // One hand model is expected for each garment.
        assertEquals(Garment.values().length, CosyWardrobeClient.handModels.size());
    }
}
