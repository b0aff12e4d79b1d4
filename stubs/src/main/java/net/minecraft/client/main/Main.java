/*
 * Stand-in for Minecraft's client main: starts the game through the stand-in loader and plays one
 * short session by ids and screen positions alone, printing after each step what changed.
 */
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class Main {
    private static Minecraft mc;

    /**
     * args is ignored, whereas Minecraft's client main parses it into launch options such as the
     * username and game directory.
     */
    public static void main(String[] args) throws Exception {
        mc = Minecraft.start();
        var player = mc.player;
        System.out.println("Started; items registered: " + BuiltInRegistries.ITEM.keySet().size());

        player.getInventory().setItem(0, new ItemStack(item("cosywardrobe:sun_hat")));
        player.getInventory().setItem(1, new ItemStack(item("cosywardrobe:hoodie")));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        mc.gameMode.useItem(player, InteractionHand.MAIN_HAND);
        show("Wore the sun hat from the hand");

        use("cosywardrobe:oak_wardrobe", new BlockPos(1, 0, 0));
        show("Opened " + mc.screen.getTitle() + "; it drew " + frame().drawn.size() + " things");
        button(1);
        show("Hang up: " + player.overlayMessages.getLast());
        click(180, 18, 0);
        show("Clicked the first closet cell");
        button(0);
        mc.tick();
        show("Armour button, now '" + mc.screen.buttons.getFirst().getMessage() + "'");
        button(3);
        click(108, 18, 0);
        show("Saved look 1 and took the hat off to the closet");
        button(2);
        show("Look 1");
        player.closeContainer();

        use("cosywardrobe:standing_mirror", new BlockPos(-1, 0, 0));
        show("Opened the mirror: " + mc.screen.buttons.size() + " button, it drew " + frame().drawn.stream().map(d -> d.kind()).distinct().toList());
        player.closeContainer();

        player.getInventory().setItem(9, new ItemStack(Items.WOOL.red(), 3));
        player.getInventory().setItem(10, new ItemStack(item("minecraft:string"), 1));
        use("cosywardrobe:sewing_table", new BlockPos(0, 0, 1));
        click(44, 18, 0);
        click(26, 102, 1);
        click(44, 102, 1);
        click(176, 36, 1);
        player.closeContainer();
        show("Sewed a top hat");

        player.getInventory().selected = 2;
        player.getInventory().setItem(2, new ItemStack(item("cosywardrobe:outfit_stand")));
        mc.gameMode.useItemOn(player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(3, 1, 0), Direction.UP, new BlockPos(3, 0, 0)));
        Entity stand = mc.level.entities.getLast();
        mc.gameMode.interact(player, stand, InteractionHand.MAIN_HAND);
        show("Placed a stand and swapped with it; the stand wears " + stand.saveAttachments());

        var collector = new SubmitNodeCollector();
        mc.getEntityRenderDispatcher().submit(player, new PoseStack(), collector);
        ((AvatarRenderer<?>) mc.getEntityRenderDispatcher().getRenderer(player))
                .submitRightHand(new PoseStack(), collector, 0, Identifier.withDefaultNamespace("skin"), true);
        mc.getEntityRenderDispatcher().submit(stand, new PoseStack(), collector);
        System.out.println("Rendered the player, the right hand and the stand:");
        collector.submitted.forEach(s -> System.out.printf("  %s %08X%n", s.renderType().texture(), s.color()));
    }

    private static Item item(String id) { return BuiltInRegistries.ITEM.getValue(Identifier.parse(id)); }

    private static void use(String block, BlockPos pos) {
        mc.level.setBlockAndUpdate(pos, BuiltInRegistries.BLOCK.getValue(Identifier.parse(block)).defaultBlockState());
        mc.player.getInventory().selected = 8;
        mc.gameMode.useItemOn(mc.player, InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, pos));
    }

    /** A click at a position in the open window; modifier 1 is shift. */
    private static void click(int x, int y, int modifiers) {
        var screen = (AbstractContainerScreen<?>) mc.screen;
        screen.mouseClicked(new MouseButtonEvent(screen.getGuiLeft() + x + 1, screen.getGuiTop() + y + 1, 0, modifiers), false);
    }

    private static void button(int index) {
        var b = mc.screen.buttons.get(index);
        mc.screen.mouseClicked(new MouseButtonEvent(b.getX() + 1, b.getY() + 1, 0, 0), false);
    }

    private static GuiGraphicsExtractor frame() {
        var g = new GuiGraphicsExtractor(0, 0);
        mc.screen.extractRenderState(g);
        return g;
    }

    private static void show(String step) {
        System.out.println(step + "\n  wears and owns: " + mc.player.saveAttachments() + "\n  inventory: " + mc.player.getInventory());
    }
}
