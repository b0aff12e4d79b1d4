/*
 * Stand-in for Minecraft's MultiPlayerGameMode: what the player does with the mouse, handled as the
 * server would handle the packets, since client and server share one world here.
 */
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) { this.minecraft = minecraft; }

    private AbstractContainerMenu openMenu(int containerId) {
        AbstractContainerMenu menu = minecraft.player.containerMenu;
        return menu != null && menu.containerId == containerId && menu.stillValid(minecraft.player) ? menu : null;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = openMenu(containerId);
        if (menu != null && menu.clickMenuButton(minecraft.player, buttonId)) menu.broadcastChanges();
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        AbstractContainerMenu menu = openMenu(containerId);
        if (menu != null) menu.clicked(slotId, button, type, player);
    }

    public InteractionResult useItem(Player player, InteractionHand hand) {
        return player.getItemInHand(hand).use(player.level(), player, hand);
    }

    /** The block is used with the main hand first; if it does nothing, the held item is used on it. */
    public InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        // Sneaking is ignored and the block never sees the held item; Minecraft first lets the
        // block react to the held item and skips block use while the player sneaks holding
        // something.
        if (hand == InteractionHand.MAIN_HAND) {
            InteractionResult r = player.level().getBlockState(hit.getBlockPos()).useWithoutItem(player.level(), player, hit);
            if (r != InteractionResult.PASS) return r;
        }
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
    }

    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        return target.interact(player, hand, new Vec3(target.getX(), target.getY() + 1, target.getZ()));
    }

    public void attack(Player player, Entity target) {
        if (target.isAttackable() && player.level() instanceof ServerLevel level) {
            // Damage is a flat 1 here; Minecraft's attack goes through the player's attack, which
            // scales with weapon, enchantments and cooldown.
            target.hurtServer(level, new DamageSource(DamageType.PLAYER_ATTACK, player), 1f);
        }
    }
}
