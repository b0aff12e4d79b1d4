/* Stand-in for Minecraft's MapColor. */
package net.minecraft.world.level.material;

public record MapColor(int col) {
    public static final MapColor WOOD = new MapColor(0x8F7748);
    public static final MapColor SNOW = new MapColor(0xFFFFFF);
    public static final MapColor GOLD = new MapColor(0xFAEE4D);
}
