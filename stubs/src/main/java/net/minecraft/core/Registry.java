/* Stand-in for Minecraft's Registry: values keyed by Identifier, in registration order, with tags. */
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();
    private final Map<Identifier, List<T>> tags = new HashMap<>();
    private final Supplier<T> defaultValue;

    public Registry(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public static <T, V extends T> V register(Registry<T> registry, Identifier id, V value) {
        // Never frozen, so registering works at any time; the game throws after its registries
        // freeze.
        if (registry.byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
        registry.keys.put(value, id);
        return value;
    }

    public static <T, V extends T> V register(Registry<T> registry, ResourceKey<T> key, V value) {
        return register(registry, key.identifier(), value);
    }

    /** The value, or the registry's default (air for items, else null) when the id is unknown. */
    public T getValue(Identifier id) {
        T v = byId.get(id);
        return v != null ? v : defaultValue.get();
    }

    public Identifier getKey(T value) { return keys.get(value); }

    public Set<Identifier> keySet() { return byId.keySet(); }

    /**
     * Tags are bound by hand here; the game fills them from data packs.
     */
    public void bindTag(TagKey<T> tag, T value) { tags.computeIfAbsent(tag.location(), k -> new ArrayList<>()).add(value); }

    public boolean isTagged(TagKey<T> tag, T value) { return tags.getOrDefault(tag.location(), List.of()).contains(value); }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
