/* Stand-in for the client registries: entity renderers by entity type id, and menu screens by menu type id. */
package net.minecraft.client.core.registries;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;

public final class BuiltInClientRegistries {
    public static final Registry<EntityRendererProvider<?>> ENTITY_RENDERER = new Registry<>(() -> null);
    public static final Registry<MenuScreens.ScreenConstructor<?, ?>> MENU_SCREEN = new Registry<>(() -> null);
}
