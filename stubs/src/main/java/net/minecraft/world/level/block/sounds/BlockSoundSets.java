/* Stand-in for Minecraft's block sound sets. */
package net.minecraft.world.level.block.sounds;

public record BlockSoundSets(String name) {
    public static final BlockSoundSets WOOD = new BlockSoundSets("wood");
    public static final BlockSoundSets CHERRY_WOOD = new BlockSoundSets("cherry_wood");
    public static final BlockSoundSets GLASS = new BlockSoundSets("glass");
}
