/* Stand-in for Minecraft's Entity: a position in a level, attachments, and the hooks the mod overrides. */
package net.minecraft.world.entity;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    /** Ticks lived, which drive animations. */
    public int tickCount;
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot;
    private boolean removed;
    private Component customName;
    protected final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The size comes from the type here, while the game uses the entity's current dimensions,
     * which can change with its pose.
     */
    public float getBbHeight() { return type.height(); }

    public float getBbWidth() { return type.width(); }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) { return (A) attachments.get(type); }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) { return (A) attachments.put(type, value); }

    @SuppressWarnings("unchecked")
    public <A> A removeAttached(AttachmentType<A> type) { return (A) attachments.remove(type); }

    /** Saves every persistent attachment through its codec, as the game saves entity data. */
    @SuppressWarnings("unchecked")
    public JsonObject saveAttachments() {
        JsonObject o = new JsonObject();
        attachments.forEach((t, v) -> {
            var codec = (com.mojang.serialization.Codec<Object>) t.persistenceCodec();
            if (codec != null) o.add(t.identifier().toString(), codec.encode(v));
        });
        return o;
    }

    @SuppressWarnings("unchecked")
    public void loadAttachments(JsonObject saved) {
        attachments.clear();
        for (var e : saved.entrySet()) {
            var t = (AttachmentType<Object>) AttachmentRegistry.TYPES.get(net.minecraft.resources.Identifier.parse(e.getKey()));
            attachments.put(t, t.persistenceCodec().decode(e.getValue()));
        }
    }

    public boolean isRemoved() { return removed; }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    /**
     * An empty stack still spawns an item here, while the game returns null for an empty stack and
     * also sets a pickup delay.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    /** A right-click on the entity. */
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) { return InteractionResult.PASS; }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public boolean isPushable() { return false; }

    public boolean isAttackable() { return true; }

    /**
     * This is always false here, while the game reads the entity's invisibility flag.
     */
    public boolean isInvisible() { return false; }

    public ItemStack getPickResult() { return null; }

    public boolean hasCustomName() { return customName != null; }

    public void setCustomName(Component name) { this.customName = name; }

    public Component getCustomName() { return customName; }
}
