/*
 * Item form of a garment: using it on the server passes the held stack to Wardrobe.wearFromHand,
 * and its tooltip names the slot the garment fills.
 */
package com.beldalio.cosywardrobe;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A single garment. Right-click to wear it.
 */
public class GarmentItem extends Item {
    public final Garment garment;

    public GarmentItem(Properties properties, Garment garment) {
        super(properties);
        this.garment = garment;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server changes the outfit; the attachment syncs it outward.
        if (!level.isClientSide()) Wardrobe.wearFromHand(player, player.getItemInHand(hand));
        // Success is returned on both sides, whatever wearFromHand did with the stack.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        // Adds one gray line: the slot's translated name inserted into the
        // tooltip.cosywardrobe.slot text.
        tooltip.accept(Component.translatable("tooltip.cosywardrobe.slot",
                        Component.translatable(garment.slot.langKey()))
                .withStyle(ChatFormatting.GRAY));
    }
}
