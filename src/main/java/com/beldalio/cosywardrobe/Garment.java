/*
 * Enumerates the wearable garments, each with a serialized id, the WearSlot it fills, a default
 * colour and a compact recipe string. The recipe string becomes Material entries only on the first
 * materials() call, which resolves most names against the item registry, treats wool and
 * small_flowers as item tags and caches the result on the constant. The item field is left null by
 * the constructor and filled when items are registered, and of() maps an item back to its garment.
 */
package com.beldalio.cosywardrobe;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Every garment Cozy Wardrobe ships, with its slot, default colour and sewing materials.
 */
public enum Garment implements StringRepresentable {
    // Hats
    SUN_HAT("sun_hat", WearSlot.HAT, 0xF2D58A, "wheat:4,string:1"),
    BEANIE("beanie", WearSlot.HAT, 0xE0505A, "wool:2"),
    TOP_HAT("top_hat", WearSlot.HAT, 0x3A3446, "wool:3,string:1"),
    COWBOY_HAT("cowboy_hat", WearSlot.HAT, 0xA0673A, "leather:3,string:1"),
    CROWN("crown", WearSlot.HAT, 0xFFD23A, "gold_nugget:6"),
    FLOWER_CROWN("flower_crown", WearSlot.HAT, 0x7CC85A, "small_flowers:3,string:1"),
    WITCH_HAT("witch_hat", WearSlot.HAT, 0x6A44A0, "wool:3,string:1"),
    CAP("cap", WearSlot.HAT, 0x3C78D8, "wool:2,leather:1"),
    BUNNY_EARS("bunny_ears", WearSlot.HAT, 0xF4F0EA, "wool:1,string:1,rabbit_hide:1"),
    CAT_EARS("cat_ears", WearSlot.HAT, 0x4A4050, "wool:1,string:1"),
    BEAR_EARS("bear_ears", WearSlot.HAT, 0x9A6440, "wool:1,string:1,leather:1"),
    CHEF_HAT("chef_hat", WearSlot.HAT, 0xFAFAFA, "wool:3"),

    // Hair accessories: bows, clips, tiara, headphones.
    BIG_BOW("big_bow", WearSlot.HAIR, 0xFF7EB6, "wool:1,string:2"),
    HAIR_CLIPS("hair_clips", WearSlot.HAIR, 0xFFB0D0, "string:1,iron_nugget:2"),
    TIARA("tiara", WearSlot.HAIR, 0xE8EAF6, "gold_nugget:4,amethyst_shard:1"),
    HEADPHONES("headphones", WearSlot.HAIR, 0xFF8AC8, "iron_ingot:1,wool:2"),

    // Eyewear: glasses, sunglasses, the odd monocle.
    ROUND_GLASSES("round_glasses", WearSlot.FACE, 0x6A5040, "glass_pane:2,iron_nugget:2"),
    STAR_SUNGLASSES("star_sunglasses", WearSlot.FACE, 0xFFC83A, "glass_pane:2,gold_nugget:2"),
    HEART_SUNGLASSES("heart_sunglasses", WearSlot.FACE, 0xFF5A8A, "glass_pane:2,iron_nugget:2"),
    MONOCLE("monocle", WearSlot.FACE, 0xD8B040, "glass_pane:1,gold_nugget:2"),

    // Tops
    HOODIE("hoodie", WearSlot.TOP, 0x8FB8E8, "wool:5,string:2"),
    SWEATER("sweater", WearSlot.TOP, 0xE8A060, "wool:5"),
    PRINT_TEE("print_tee", WearSlot.TOP, 0xFFFFFF, "wool:3,string:1"),
    DRESS_TOP("dress_top", WearSlot.TOP, 0xF49AC1, "wool:3,string:1"),
    OVERALLS("overalls", WearSlot.TOP, 0x4A70B8, "wool:4,iron_nugget:2"),
    TUXEDO_JACKET("tuxedo_jacket", WearSlot.TOP, 0x2E2E3A, "wool:5,string:2"),
    RAINCOAT("raincoat", WearSlot.TOP, 0xFFD43A, "leather:3,honeycomb:1"),
    PRINCESS_BODICE("princess_bodice", WearSlot.TOP, 0xF6B6D8, "wool:4,gold_nugget:2"),
    KNIGHT_TABARD("knight_tabard", WearSlot.TOP, 0x3B5BB5, "wool:4,iron_ingot:1"),

    // Back: capes, wings, bags, scarves.
    CAPE("cape", WearSlot.BACK, 0xC8323C, "wool:5,gold_nugget:1"),
    FAIRY_WINGS("fairy_wings", WearSlot.BACK, 0xB8F0E8, "glass_pane:2,string:2,glowstone_dust:1"),
    ANGEL_WINGS("angel_wings", WearSlot.BACK, 0xFFFFFF, "feather:6"),
    BACKPACK("backpack", WearSlot.BACK, 0xC87A3A, "leather:4,string:1"),
    BUTTERFLY_WINGS("butterfly_wings", WearSlot.BACK, 0xFF9A2E, "string:2,wool:2"),
    SCARF("scarf", WearSlot.BACK, 0xD83A3A, "wool:3"),

    // Bottoms
    SKIRT("skirt", WearSlot.BOTTOMS, 0x9A6AD8, "wool:3"),
    SHORTS("shorts", WearSlot.BOTTOMS, 0x5A8AD0, "wool:2"),
    JEANS("jeans", WearSlot.BOTTOMS, 0x3A5A9A, "wool:4,string:1"),
    TUTU("tutu", WearSlot.BOTTOMS, 0xFFB6D9, "string:4,wool:1"),
    DRESS_SKIRT("dress_skirt", WearSlot.BOTTOMS, 0xF49AC1, "wool:4,string:1"),

    // Shoes
    SNEAKERS("sneakers", WearSlot.SHOES, 0xFF5A5A, "leather:1,wool:1,string:1"),
    BOOTS("boots", WearSlot.SHOES, 0x8A5A3A, "leather:3"),
    SLIPPERS("slippers", WearSlot.SHOES, 0xFFC0E0, "wool:2"),
    ROLLER_SKATES("roller_skates", WearSlot.SHOES, 0xA0E0FF, "leather:2,iron_ingot:1");

    /**
     * Reads and writes garments by their id string, such as "sun_hat", through getSerializedName.
     */
    public static final Codec<Garment> CODEC = StringRepresentable.fromEnum(Garment::values);

    public final String id;
    public final WearSlot slot;
    public final int defaultColor;
    private final String materialSpec; // "name:count,...", where wool and small_flowers are item tags — parsed on first use
    /**
     * Null until materials() first runs; after that, every call returns the same unmodifiable
     * list.
     */
    private List<Material> materials;
    /**
     * Null until item registration assigns it.
     */
    public Item item;

    Garment(String id, WearSlot slot, int defaultColor, String materials) {
        this.id = id;
        this.slot = slot;
        this.defaultColor = defaultColor;
        this.materialSpec = materials;
    }

    @Override
    public String getSerializedName() {return id;}

    /** Back garments hide the vanilla cape, except the scarf. */
    public boolean hidesVanillaCape() {
        // Only BACK garments qualify, so CAPE gives true, SCARF false, and HOODIE (TOP) false.
        return slot == WearSlot.BACK && this != Garment.SCARF;
    }

    /** Parsed once, on first call. */
    public List<Material> materials() {
        if (materials == null) {
            List<Material> list = new ArrayList<>();
            // Splits on commas, then on the colon: "wheat:4,string:1" becomes wheat with count 4
            // followed by string with count 1. A part without a colon, or with a non-numeric
            // count, throws during parsing.
            for (String part : materialSpec.split(",")) {
                String[] kv = part.split(":");
                int count = Integer.parseInt(kv[1]);
                // Only these two names become tags, both in the default namespace, so "wool:2"
                // accepts two of anything tagged minecraft:wool.
                if (kv[0].equals("wool") || kv[0].equals("small_flowers")) {
                    list.add(new Material(null, TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(kv[0])),
                            count));
                } else {
                    // The item registry answers an unknown id with air rather than null, so air is
                    // the not-found signal.
                    Item item = BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(kv[0]));
                    if (item == Items.AIR)
                        throw new IllegalStateException("unknown sewing material " + kv[0] + " for " + id);
                    list.add(new Material(item, null, count));
                }
            }
            // Cached, so later calls skip parsing and registry lookups.
            materials = List.copyOf(list);
        }
        return materials;
    }

    /** Which garment the item is, or null if it isn't one. */
    public static Garment of(Item item) {
        // Any item that is not a GarmentItem, including null, gives null.
        return item instanceof GarmentItem g ? g.garment : null;
    }

    /** One line of a recipe: either this item or anything in this tag. */
    public record Material(Item item, TagKey<Item> tag, int count) {
        /**
         * materials() sets exactly one of item and tag. When item is set it decides the match;
         * otherwise the stack is tested against the tag.
         */
        public boolean matches(ItemStack stack) {
            return item != null ? stack.is(item) : stack.is(tag);
        }

        /**
         * Returns a stack of count items to show the requirement. A tag has no single item, so
         * wool shows white wool and any other tag, such as small_flowers, shows a poppy.
         */
        public ItemStack icon() {
            if (item != null) return new ItemStack(item, count);
            return new ItemStack(tag.location().getPath().equals("wool") ? Items.WOOL.white() : Items.POPPY, count);
        }
    }
}
