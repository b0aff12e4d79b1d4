/* Stand-in for Minecraft's DataComponents. */
package net.minecraft.core.component;

import net.minecraft.world.item.component.DyedItemColor;

public final class DataComponents {
    /**
     * Only a name, with no persistent or network codec as in the game.
     */
    public static final DataComponentType<DyedItemColor> DYED_COLOR = new DataComponentType<>("dyed_color");
}
