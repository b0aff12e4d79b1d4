/* Stand-in for Minecraft's EntityType: a factory with the entity's size. */
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(EntityFactory<T> factory, MobCategory category, float width, float height,
                                           float eyeHeight, int clientTrackingRange, ResourceKey<EntityType<?>> key) {
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER =
            new EntityType<>(null, MobCategory.MISC, 0.6f, 1.8f, 1.62f, 32, null);

    /**
     * Only the level is passed here, while the game's create also takes a spawn reason and returns
     * null when the type's feature flags are off in the level.
     */
    public T create(Level level) { return factory.create(this, level); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width, height, eyeHeight;
        private int range = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            this.eyeHeight = height * 0.85f;
            return this;
        }

        public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }

        public Builder<T> clientTrackingRange(int chunks) { this.range = chunks; return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(factory, category, width, height, eyeHeight, range, key);
        }
    }
}
