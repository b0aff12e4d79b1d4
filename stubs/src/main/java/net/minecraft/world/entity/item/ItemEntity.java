/* Stand-in for Minecraft's ItemEntity: a dropped stack lying in the level. */
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE =
            new EntityType<>(null, net.minecraft.world.entity.MobCategory.MISC, 0.25f, 0.25f, 0.2f, 6, null);
    private final ItemStack stack;

    /**
     * Unlike the game, the dropped item gets no small random starting motion.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(TYPE, level);
        setPos(x, y, z);
        this.stack = stack;
    }

    public ItemStack getItem() { return stack; }

    @Override public String toString() { return "dropped " + stack; }
}
