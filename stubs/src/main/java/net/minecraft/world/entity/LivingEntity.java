/* Stand-in for Minecraft's LivingEntity: health from its type's attributes, and worn equipment. */
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    /** How far and how fast the limbs swing. */
    public float walkAnimationPos, walkAnimationSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier attributes = FabricDefaultAttributeRegistry.get(type);
        this.health = (float) (attributes != null ? attributes : createLivingAttributes().build()).getValue("max_health");
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add("max_health", 20).add("armor", 0);
    }

    public abstract HumanoidArm getMainArm();

    public float getHealth() { return health; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Damage comes straight off health here, with no armor, invulnerability or damage-type
        // handling, and a kill discards at once, while the game reduces the damage and runs its
        // death sequence first.
        health -= amount;
        if (health <= 0) discard();
        return true;
    }

    @Override public boolean isPushable() { return true; }

    protected void doPush(Entity entity) {}

    protected void pushEntities() {}

    public boolean isAffectedByPotions() { return true; }
}
