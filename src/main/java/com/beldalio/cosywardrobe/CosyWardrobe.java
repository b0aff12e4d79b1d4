/*
 * Mod entry point: it declares the two player attachments, one for the worn outfit and one for the
 * closet, and registers the blocks, items, outfit stand entity, menu types and creative tab.
 * Blocks go through block(), which also registers a matching BlockItem via item(). item() appends
 * every item to TAB, so the tab lists the blocks first, then the outfit stand, then the garments
 * in enum order. Several static fields are assigned only inside onInitialize and read null until
 * it runs.
 */
package com.beldalio.cosywardrobe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.sounds.BlockSoundSets;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.Shapes;

public class CosyWardrobe implements ModInitializer {
    public static final String MOD_ID = "cosywardrobe";

    /** The woods a wardrobe comes in, one block each. */
    public static final String[] WOODS = {"oak", "spruce", "birch", "dark_oak", "cherry"};

    /**
     * What a player is wearing. Synced to all observers, so everyone sees the look. The closet is
     * a separate attachment, synced only to its owner.
     */
    public static final AttachmentType<Outfit> OUTFIT = AttachmentRegistry.create(id("outfit"),
            b -> b.persistent(Outfit.CODEC).copyOnDeath()
                    .syncWith(Outfit.STREAM_CODEC, AttachmentSyncPredicate.all()));

    /** What a player owns, synced to that player alone. */
    public static final AttachmentType<Closet> CLOSET = AttachmentRegistry.create(id("closet"),
            b -> b.persistent(Closet.CODEC).copyOnDeath()
                    .syncWith(Closet.STREAM_CODEC, AttachmentSyncPredicate.targetOnly()));

    /** The wardrobes, one per wood. */
    public static final List<Block> WARDROBES = new ArrayList<>();

    /** The dressing table. */
    public static Block DRESSING_TABLE;

    /** The full-length mirror. */
    public static Block STANDING_MIRROR;

    /** The sewing table: where garments are sewn. */
    public static Block SEWING_TABLE;
    /**
     * These fields, like the three blocks above, are assigned in onInitialize.
     */
    public static Item OUTFIT_STAND_ITEM;
    public static EntityType<OutfitStand> OUTFIT_STAND;
    public static MenuType<WardrobeMenu> WARDROBE_MENU;
    public static MenuType<WardrobeMenu> MIRROR_MENU;
    public static MenuType<SewingMenu> SEWING_MENU;

    /** The creative tab's items, in registration order. */
    public static final List<Item> TAB = new ArrayList<>();

    @Override
    public void onInitialize() {
        // One wardrobe per wood.
        for (var w : WOODS) {
            // Each wood yields a block named like oak_wardrobe, and only cherry gets cherry wood
            // sounds. Block.box takes sixteenths of a block, so the first shape spans 14 wide, 14
            // deep and full height. IMMOVEABLE stops pistons from pushing it.
            WARDROBES.add(block(w + "_wardrobe", p -> new DressUpBlock(p,
                            Block.box(1, 0, 2, 15, 16, 16),
                            Block.box(1, 0, 2, 15, 15, 16),
                            false),
                    BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0f)
                            .sound(w.equals("cherry") ? BlockSoundSets.CHERRY_WOOD : BlockSoundSets.WOOD)
                            .noOcclusion().pushReaction(PushReaction.IMMOVEABLE)));
        }
        DRESSING_TABLE = block("dressing_table", p -> new DressUpBlock(p,
                        Block.box(0, 0, 4, 16, 13, 16),
                        Block.box(2, 0, 12, 14, 14, 15),
                        false),
                BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).strength(2.0f).sound(BlockSoundSets.WOOD)
                        .noOcclusion().pushReaction(PushReaction.IMMOVEABLE));
        STANDING_MIRROR = block("standing_mirror", p -> new DressUpBlock(p,
                        Shapes.or(Block.box(3, 0, 5, 13, 2, 11),        // base
                                Block.box(3, 2, 7, 13, 16, 9)),         // glass
                        Block.box(3, 0, 7, 13, 14, 9),
                        true),
                BlockBehaviour.Properties.of().mapColor(MapColor.GOLD).strength(1.5f).sound(BlockSoundSets.GLASS)
                        .noOcclusion().pushReaction(PushReaction.IMMOVEABLE));
        // The sewing table uses its own block class and keeps default piston behaviour.
        SEWING_TABLE = block("sewing_table", SewingTableBlock::new,
                BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0f)
                        .sound(BlockSoundSets.WOOD).noOcclusion());

        var standKey = ResourceKey.create(Registries.ENTITY_TYPE, id("outfit_stand"));
        // The same key names the registry entry and is passed to build. The type is 0.6 wide and
        // 1.9 tall with eyes at 1.62, and clients track it within 10 chunks.
        OUTFIT_STAND = Registry.register(BuiltInRegistries.ENTITY_TYPE, standKey,
                EntityType.Builder.of(OutfitStand::new, MobCategory.MISC).sized(0.6f, 1.9f)
                        .eyeHeight(1.62f)
                        .clientTrackingRange(10)
                        .build(standKey));
        // Supplies the attribute set each stand is created with.
        FabricDefaultAttributeRegistry.register(OUTFIT_STAND, OutfitStand.createAttributes());
        // Stacks to 16 and lands in TAB after every block.
        OUTFIT_STAND_ITEM = item("outfit_stand", p -> new OutfitStandItem(p.stacksTo(16)));

        // Fills each garment's item field and limits garment stacks to one. Enum declaration order
        // sets their order in the tab.
        for (var g : Garment.values()) g.item = item(g.id, p -> new GarmentItem(p.stacksTo(1), g));

        // The lambda reads WARDROBE_MENU only when a menu is created, by which time the field is
        // assigned. The wardrobe and mirror share WardrobeMenu and differ only in the type they
        // pass in.
        WARDROBE_MENU = menu("wardrobe", new MenuType<>(
                (id, inv) -> new WardrobeMenu(WARDROBE_MENU, id, inv), FeatureFlags.VANILLA_SET));
        MIRROR_MENU = menu("mirror", new MenuType<>(
                (id, inv) -> new WardrobeMenu(MIRROR_MENU, id, inv), FeatureFlags.VANILLA_SET));
        SEWING_MENU = menu("sewing_table",
                new MenuType<>(SewingMenu::new, FeatureFlags.VANILLA_SET));

        // One tab holds both the blocks and the garments.
        var tabKey = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("wardrobe"));
        // The icon supplier and displayItems run only when the tab is built for display, after
        // SUN_HAT.item and TAB are filled.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, tabKey,
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.cosywardrobe.wardrobe"))
                        .icon(() -> new ItemStack(Garment.SUN_HAT.item))
                        .displayItems((params, output) -> {
                            // Each registered item shows once, as a single stack, in TAB order.
                            for (var item : TAB) output.accept(new ItemStack(item));
                        })
                        .build());
    }

    /**
     * Builds an identifier in this mod's namespace; id("outfit") gives cosywardrobe:outfit.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static <T extends AbstractContainerMenu> MenuType<T> menu(String name, MenuType<T> type) {
        return Registry.register(BuiltInRegistries.MENU, id(name), type);
    }

    /** Registers an item and adds it to the creative tab. */
    private static Item item(String name, Function<Item.Properties, Item> factory) {
        // The key is set on the properties before the factory runs because the item is built from
        // those properties.
        var key = ResourceKey.create(Registries.ITEM, id(name));
        Item i = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
        TAB.add(i);
        return i;
    }

    private static Block block(String name, Function<BlockBehaviour.Properties, Block> factory,
                               BlockBehaviour.Properties props) {
        var key = ResourceKey.create(Registries.BLOCK, id(name));
        // The key goes onto the block properties before construction, and the block is registered
        // under that same key.
        Block b = Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(props.setId(key)));
        // useBlockDescriptionPrefix names the item with the block's translation key.
        // registerBlocks then maps the block to this item in Item.BY_BLOCK, which block-to-item
        // lookups read.
        Item i = item(name, p -> new BlockItem(b, p.useBlockDescriptionPrefix()));
        ((BlockItem) i).registerBlocks(Item.BY_BLOCK, i);
        return b;
    }
}
