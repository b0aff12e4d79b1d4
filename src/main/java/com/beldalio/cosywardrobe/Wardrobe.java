/*
 * Static helpers that read and write two attachments, the outfit on any entity and the closet on a
 * player, and build every clothing move on top of them. Each action reads the current outfit and
 * closet, derives new values through their with, plus and minus methods, and stores them back.
 * Displaced pieces go either to the closet or, through give, to the inventory. Wearing and
 * swapping end with celebrate, which only plays effects on a server level.
 */
package com.beldalio.cosywardrobe;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The logic of outfit changes. Every interface that changes what an entity is
 * wearing calls one of these: the menu buttons (see {@link WardrobeMenu}) and
 * the mannequin's {@link #swap}.
 */
public final class Wardrobe {
    private Wardrobe() {}

    // --- Outfits ----------------------------------------------------------------

    /** Any entity's outfit, defaulting to plain. */
    public static Outfit outfit(Entity entity) {
        Outfit o = entity.getAttached(CosyWardrobe.OUTFIT);
        // An entity with no attachment reads as Outfit.EMPTY, never null.
        return o == null ? Outfit.EMPTY : o;
    }

    public static void setOutfit(Entity entity, Outfit outfit) {
        // An empty outfit that still shows armour is the default, so the attachment is removed
        // rather than stored. An outfit that hides armour is kept even with nothing worn.
        if (outfit.isEmpty() && outfit.showArmour()) entity.removeAttached(CosyWardrobe.OUTFIT);
        else entity.setAttached(CosyWardrobe.OUTFIT, outfit);
    }

    // --- Closets --------------------------------------------------------------------

    public static Closet closet(Player player) {
        Closet c = player.getAttached(CosyWardrobe.CLOSET);
        return c == null ? Closet.EMPTY : c;
    }

    public static void setCloset(Player player, Closet closet) {
        player.setAttached(CosyWardrobe.CLOSET, closet);
    }

    // --- Actions -----------------------------------------------------------------------

    /** Wear a garment from hand; the one it displaces goes to the inventory. False if it wasn't one. */
    public static boolean wearFromHand(Player player, ItemStack stack) {
        Piece piece = Piece.of(stack);
        if (piece == null) return false;
        Outfit outfit = outfit(player);
        Piece old = outfit.get(piece.garment().slot);
        // Only one item is taken from the hand; a stack of 3 leaves 2 in the hand.
        stack.shrink(1);
        setOutfit(player, outfit.with(piece.garment().slot, piece));
        // The displaced piece comes back as an item, and toStack keeps its dye.
        if (old != null) give(player, old.toStack());
        celebrate(player);
        return true;
    }

    /** Put a closet garment on. The one it displaces comes back to the closet. */
    public static boolean wear(Player player, int closetIndex) {
        Closet closet = closet(player);
        if (closetIndex < 0 || closetIndex >= closet.owned().size()) return false;
        Piece piece = closet.owned().get(closetIndex);
        Outfit outfit = outfit(player);
        Piece old = outfit.get(piece.garment().slot);
        // The chosen piece is removed by index before the displaced one is added, so closetIndex
        // still points at the right piece.
        closet = closet.minus(closetIndex);
        if (old != null) closet = closet.plus(old);
        setCloset(player, closet);
        setOutfit(player, outfit.with(piece.garment().slot, piece));
        celebrate(player);
        return true;
    }

    /**
     * Take a garment off: into the closet if it has room and {@code toBag} is
     * false, otherwise into the player's inventory.
     */
    public static boolean takeOff(Player player, WearSlot slot, boolean toBag) {
        Outfit outfit = outfit(player);
        Piece piece = outfit.get(slot);
        if (piece == null) return false;
        Closet closet = closet(player);
        if (toBag || closet.isFull()) give(player, piece.toStack());
        else setCloset(player, closet.plus(piece));
        // The outfit slot is cleared only after the piece has been placed somewhere.
        setOutfit(player, outfit.with(slot, null));
        return true;
    }

    /** Take a stored garment out of the closet as an item. */
    public static boolean takeOut(Player player, int closetIndex) {
        Closet closet = closet(player);
        if (closetIndex < 0 || closetIndex >= closet.owned().size()) return false;
        // The item is given before the piece is removed, and both steps use the closet snapshot
        // read above.
        give(player, closet.owned().get(closetIndex).toStack());
        setCloset(player, closet.minus(closetIndex));
        return true;
    }

    /**
     * Hang up every garment in the inventory, until the closet holds 256 pieces.
     * @return how many were hung.
     */
    public static int hangUpAll(Player player) {
        Closet closet = closet(player);
        List<Piece> owned = new ArrayList<>(closet.owned());
        int moved = 0;
        Inventory inv = player.getInventory();
        // The cap is checked both here and in the inner loop. A stack of 64 garments therefore
        // stops partway once the closet reaches 256, and the rest stays in the inventory.
        for (int i = 0; i < inv.getContainerSize() && owned.size() < Closet.CAPACITY; i++) {
            ItemStack stack = inv.getItem(i);
            Piece piece = Piece.of(stack);
            // Non-garment stacks give a null piece and are skipped. For a garment stack, each item
            // becomes its own piece, so a stack of 5 adds 5 entries.
            while (piece != null && !stack.isEmpty() && owned.size() < Closet.CAPACITY) {
                owned.add(piece);
                stack.shrink(1);
                moved++;
            }
        }
        // The closet is written only if at least one piece moved.
        if (moved > 0) setCloset(player, closet.withOwned(owned));
        return moved;
    }

    public static void toggleArmour(Player player) {
        Outfit outfit = outfit(player);
        setOutfit(player, outfit.withShowArmour(!outfit.showArmour()));
    }

    public static void savePreset(Player player, int index) {
        // Only preset indices 0 to 2 exist; any other index does nothing.
        if (index < 0 || index >= Closet.PRESETS) return;
        setCloset(player, closet(player).withPreset(index, outfit(player).worn()));
    }

    /**
     * Wear a saved look, taking each piece from the closet or the current outfit
     * (an exact match first, else the same garment in any colour). Everything
     * currently worn goes back to the closet first.
     * @return how many requested pieces could not be found.
     */
    public static int wearPreset(Player player, int index) {
        if (index < 0 || index >= Closet.PRESETS) return 0;
        Closet closet = closet(player);
        Map<WearSlot, Piece> look = closet.presets().get(index);
        Outfit outfit = outfit(player);
        List<Piece> owned = new ArrayList<>(closet.owned());
        // Worn pieces join the candidate pool, so a preset can reuse what is already being worn.
        owned.addAll(outfit.worn().values());

        EnumMap<WearSlot, Piece> worn = new EnumMap<>(WearSlot.class);
        int missing = 0;
        for (Map.Entry<WearSlot, Piece> e : look.entrySet()) {
            // indexOf first finds an equal piece, meaning the same garment and the same colour.
            // Failing that, the loop below takes the first piece of the same garment in any
            // colour.
            int at = owned.indexOf(e.getValue());
            if (at < 0) for (int k = 0; k < owned.size(); k++) {
                if (owned.get(k).garment() == e.getValue().garment()) { at = k; break; }
            }
            if (at < 0) { missing++; continue; }
            // Removing the chosen piece from the pool stops two preset slots from claiming the
            // same piece.
            worn.put(e.getKey(), owned.remove(at));
        }
        // Whatever is left in the pool, including worn pieces that are not in the look, becomes
        // the closet.
        setCloset(player, closet.withOwned(owned));
        setOutfit(player, outfit.withWorn(worn));
        celebrate(player);
        return missing;
    }

    /**
     * Trade worn clothes with a mannequin, both ways. Both ends get their own
     * flourish.
     */
    public static void swap(Player player, Entity stand) {
        Outfit mine = outfit(player), theirs = outfit(stand);
        // Both outfits are read before either one is written, so each side receives the other's
        // original worn pieces.
        setOutfit(player, mine.withWorn(theirs.worn()));
        setOutfit(stand, theirs.withWorn(mine.worn()));
        celebrate(player);
        celebrate(stand);
    }

    private static void give(Player player, ItemStack stack) {
        player.getInventory().placeItemBackInInventory(stack, Prediction.SERVER_ONLY);
    }

    public static void celebrate(Entity entity) {
        // On the client the level is not a ServerLevel, so nothing happens there.
        if (entity.level() instanceof ServerLevel level) {
            // Ten END_ROD particles spawn at 60% of the entity's height; for an entity 1.8 blocks
            // tall, that is 1.08 blocks above its feet.
            level.sendParticles(ParticleTypes.END_ROD, entity.getX(),
                    entity.getY() + entity.getBbHeight() * 0.6, entity.getZ(), 10, 0.35, 0.5, 0.35, 0.02);
            level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                    SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.9f, 1.5f);
        }
    }

    public static Component missingMessage(int missing) {
        return Component.translatable("message.cosywardrobe.preset_missing", missing);
    }
}
