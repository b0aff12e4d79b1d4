/*
 * Stand-in for Minecraft's client main: starts the game through the stand-in loader and plays a
 * short session by ids alone (wear a garment, open a wardrobe, hang up and wear from the closet),
 * printing what happens.
 */
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.start();
        var player = mc.player;
        System.out.println("Mods loaded; items registered: " + BuiltInRegistries.ITEM.keySet().size());

        player.getInventory().setItem(0, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("cosywardrobe:sun_hat"))));
        player.getInventory().setItem(1, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("cosywardrobe:scarf"))));
        mc.gameMode.useItem(player, InteractionHand.MAIN_HAND);
        System.out.println("Used the sun hat; effects: " + mc.level.effects + "; inventory: " + player.getInventory());

        BlockPos pos = new BlockPos(1, 0, 0);
        mc.level.setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.getValue(Identifier.parse("cosywardrobe:oak_wardrobe")).defaultBlockState());
        player.getInventory().selected = 8;
        mc.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(1, 0.5, 0), Direction.WEST, pos));
        System.out.println("Opened " + mc.screen.getTitle());

        var hangUp = mc.screen.buttons.get(1);
        mc.screen.mouseClicked(new MouseButtonEvent(hangUp.getX() + 1, hangUp.getY() + 1, 0, 0), false);
        System.out.println(player.overlayMessages.getLast().getString());
        player.closeContainer();
        System.out.println("Closed; screen: " + mc.screen + "; inventory: " + player.getInventory());
    }
}
