/* Stand-in for Minecraft's MenuScreens: opens the screen registered for a menu's type. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.core.registries.BuiltInClientRegistries;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class MenuScreens {
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }

    @SuppressWarnings("unchecked")
    public static void create(AbstractContainerMenu menu, Minecraft minecraft, Component title) {
        var constructor = (ScreenConstructor<AbstractContainerMenu, ?>)
                BuiltInClientRegistries.MENU_SCREEN.getValue(BuiltInRegistries.MENU.getKey(menu.getType()));
        // A menu type with no registered screen is skipped silently here; Minecraft logs a warning
        // instead.
        if (constructor != null) minecraft.setScreen(constructor.create(menu, minecraft.player.getInventory(), title));
    }
}
