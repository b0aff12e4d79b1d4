/*
 * Item form of the outfit stand: used on a block, it spawns on the server an OutfitStand on the
 * clicked face, turned to face the player, and takes one item from the stack.
 */
package com.beldalio.cosywardrobe;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** Places an outfit stand. */
public class OutfitStandItem extends Item {
    public OutfitStandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (!level.isClientSide()) {
            BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
            OutfitStand stand = CosyWardrobe.OUTFIT_STAND.create(level);
            stand.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            // The stand faces the player: opposite to where the player looks.
            stand.setYRot(context.getRotation() + 180.0f);
            level.addFreshEntity(stand);
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
