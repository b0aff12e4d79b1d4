/* Stand-in for Minecraft's Player: an inventory, an open menu, build rights and overlay messages. */
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Avatar {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    /** Build rights (off in adventure mode) and creative mode, which prevents block drops. */
    public boolean canBuild = true, creative;
    public final List<Component> overlayMessages = new ArrayList<>();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.offhand;
    }

    public boolean mayBuild() { return canBuild; }

    public boolean preventsBlockDrops() { return creative; }

    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }

    public void openMenu(MenuProvider provider) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        menuOpened(containerMenu, provider.getDisplayName());
    }

    /** Where the client shows the menu's screen. */
    protected void menuOpened(AbstractContainerMenu menu, Component title) {}

    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        containerMenu = null;
    }

    public ItemEntity drop(ItemStack stack) {
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /** Whether the block is within reach of the eyes (4.5 blocks) plus the buffer. */
    public boolean isWithinBlockInteractionRange(BlockPos pos, double buffer) {
        double dx = Math.max(0, Math.abs(getX() - pos.getX() - 0.5) - 0.5);
        double dy = Math.max(0, Math.abs(getY() + 1.62 - pos.getY() - 0.5) - 0.5);
        double dz = Math.max(0, Math.abs(getZ() - pos.getZ() - 0.5) - 0.5);
        double r = 4.5 + buffer;
        return dx * dx + dy * dy + dz * dz < r * r;
    }

    /** On respawn: the new player keeps the attachments that are copied on death. */
    public void restoreFrom(Player old) {
        old.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) attachments.put(type, value);
        });
    }
}
