/* Stand-in for Minecraft's BuiltInRegistries; the item registry answers unknown ids with air. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(() -> Items.AIR);
    /**
     * Gives null for unknown ids, unlike the game, whose block registry defaults to air.
     */
    public static final Registry<Block> BLOCK = new Registry<>(() -> null);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(() -> null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(() -> null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(() -> null);

    static {
        Items.bootstrap();
    }
}
