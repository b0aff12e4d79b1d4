/* Stand-in for Minecraft's LocalPlayer: the player at the keyboard, whose opened menus show their screens. */
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, Level level) {
        super(level);
        this.minecraft = minecraft;
    }

    @Override
    protected void menuOpened(AbstractContainerMenu menu, Component title) { MenuScreens.create(menu, minecraft, title); }

    @Override
    public void closeContainer() {
        super.closeContainer();
        minecraft.setScreen(null);
    }
}
