/* Stand-in for Minecraft's Items: the vanilla items the mod names or sews with, and their tags. */
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Items {
    /** The wool colours, one item each. */
    public record Coloured(Item white, Item red, Item blue) {}

    public static final Item AIR = item("air");
    public static final Coloured WOOL = new Coloured(tagged("white_wool", "wool"), tagged("red_wool", "wool"),
            tagged("blue_wool", "wool"));
    public static final Item POPPY = tagged("poppy", "small_flowers");
    public static final Item DANDELION = tagged("dandelion", "small_flowers");
    public static final Item ELYTRA = item("elytra");
    public static final Item IRON_HELMET = item("iron_helmet");
    public static final Item IRON_CHESTPLATE = item("iron_chestplate");
    public static final Item IRON_LEGGINGS = item("iron_leggings");
    public static final Item IRON_BOOTS = item("iron_boots");

    static {
        for (String name : new String[]{"wheat", "string", "leather", "gold_nugget", "rabbit_hide", "iron_nugget",
                "amethyst_shard", "iron_ingot", "glass_pane", "honeycomb", "glowstone_dust", "feather"}) item(name);
    }

    /** Runs the static registration above. */
    public static void bootstrap() {}

    private static Item item(String name) {
        var key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
    }

    private static Item tagged(String name, String tag) {
        Item item = item(name);
        // Tags are bound in code at registration, unlike Minecraft, where item tags are loaded
        // from data packs.
        BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(tag)), item);
        return item;
    }
}
