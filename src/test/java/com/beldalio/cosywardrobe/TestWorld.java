/* Test helper: a fresh stand-in world with the local player, and the player's hands and mouse. */
package com.beldalio.cosywardrobe;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

final class TestWorld {
    /** Where a 640x360 window centres a screen of that size. */
    static int left(int width) { return (640 - width) / 2; }

    static int top(int height) { return (360 - height) / 2; }

    static Minecraft start() throws Exception { return Minecraft.start(); }

    static ItemStack dyed(Garment g, int rgb) {
        ItemStack s = new ItemStack(g.item);
        s.set(DataComponents.DYED_COLOR, new DyedItemColor(rgb));
        return s;
    }

    /** Places the block one step east of the player and uses it with the selected hand. */
    static BlockPos placeAndUse(Minecraft mc, Block block) {
        BlockPos pos = new BlockPos(1, 0, 0);
        mc.level.setBlockAndUpdate(pos, block.defaultBlockState());
        mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(1, 0.5, 0.5), Direction.WEST, pos));
        return pos;
    }

    static void click(Minecraft mc, int x, int y, int button, int modifiers) {
        mc.screen.mouseClicked(new MouseButtonEvent(x + 1, y + 1, button, modifiers), false);
    }

    static GuiGraphicsExtractor frame(Minecraft mc, int mouseX, int mouseY) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(mouseX, mouseY);
        mc.screen.extractRenderState(g);
        return g;
    }
}
