/* Stand-in for Minecraft's SoundEvents: the sounds the mod plays. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ARMOR_STAND_BREAK = of("entity.armor_stand.break");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = of("block.amethyst_block.chime");
    public static final SoundEvent UI_LOOM_TAKE_RESULT = of("ui.loom.take_result");
    public static final SoundEvent UI_STONECUTTER_SELECT_RECIPE = of("ui.stonecutter.select_recipe");

    /**
     * Not registered anywhere, unlike the game's sound events.
     */
    private static SoundEvent of(String name) { return new SoundEvent(Identifier.withDefaultNamespace(name)); }
}
