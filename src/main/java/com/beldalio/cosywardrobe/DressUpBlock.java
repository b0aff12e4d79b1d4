/*
 * The block behind the five wardrobes, the dressing table and the standing mirror. It keeps the
 * outline and collision shapes it was built with. Using it with an empty hand opens, on the server,
 * a WardrobeMenu bound to this position, of the mirror type when the mirror flag is set.
 */
package com.beldalio.cosywardrobe;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A piece of furniture that opens the wardrobe screen, or the mirror. */
public class DressUpBlock extends Block {
    private final VoxelShape outline;
    private final VoxelShape collision;
    private final boolean mirror;

    public DressUpBlock(Properties properties, VoxelShape outline, VoxelShape collision, boolean mirror) {
        super(properties);
        this.outline = outline;
        this.collision = collision;
        this.mirror = mirror;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return outline;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return collision;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // The menu lives on the server; the access lets stillValid check this block and the reach.
        if (!level.isClientSide()) {
            MenuType<WardrobeMenu> type = mirror ? CosyWardrobe.MIRROR_MENU : CosyWardrobe.WARDROBE_MENU;
            player.openMenu(new SimpleMenuProvider((id, inventory, p) ->
                    new WardrobeMenu(type, id, inventory, ContainerLevelAccess.create(level, pos)), getName()));
        }
        return InteractionResult.SUCCESS;
    }
}
