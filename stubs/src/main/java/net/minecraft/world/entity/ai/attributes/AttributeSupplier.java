/* Stand-in for Minecraft's AttributeSupplier: named base values. */
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public record AttributeSupplier(Map<String, Double> values) {
    /**
     * A missing name throws NullPointerException here, while the game throws
     * IllegalArgumentException.
     */
    public double getValue(String name) { return values.get(name); }

    public static final class Builder {
        private final Map<String, Double> values = new LinkedHashMap<>();

        public Builder add(String name, double value) { values.put(name, value); return this; }

        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
