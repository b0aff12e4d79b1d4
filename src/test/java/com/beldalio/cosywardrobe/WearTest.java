/*
 * Job 3, wearing from the hand, and job 12, outfit and closet kept through saves, death and the
 * network codec.
 */
package com.beldalio.cosywardrobe;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class WearTest {
    @Test
    void garmentFromHandIsWornAndDisplacedPieceComesBackDyed() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        // The dyed stack must carry colour 0x123456 into the worn Piece, as the assertion after
        // the use shows.
        p.getInventory().setItem(0, TestWorld.dyed(Garment.SUN_HAT, 0x123456));
        // Using the main hand has to take the whole stack out of slot 0, put it on the HAT slot
        // and record exactly the two effects below, in that order.
        mc.gameMode.useItem(p, InteractionHand.MAIN_HAND);
        assertEquals(new Piece(Garment.SUN_HAT, 0x123456), Wardrobe.outfit(p).get(WearSlot.HAT));
        assertTrue(p.getInventory().getItem(0).isEmpty());
        assertEquals(List.of("10 end_rod", "block.amethyst_block.chime"), mc.level.effects);

        // An undyed beanie becomes a Piece with colour -1, and wearing it over the sun hat hands
        // the sun hat back into slot 0 with its 0x123456 colour kept.
        p.getInventory().setItem(0, new ItemStack(Garment.BEANIE.item));
        mc.gameMode.useItem(p, InteractionHand.MAIN_HAND);
        assertEquals(new Piece(Garment.BEANIE, -1), Wardrobe.outfit(p).get(WearSlot.HAT));
        assertEquals(new Piece(Garment.SUN_HAT, 0x123456), Piece.of(p.getInventory().getItem(0)));

        // The tooltip, read as plain strings, is the item name followed by the line naming the
        // slot it is worn on.
        List<String> tooltip = new ItemStack(Garment.SCARF.item).getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
        assertEquals(List.of("Scarf", "Worn as: Back"), tooltip);
        // Not a garment: nothing is worn or taken.
        assertFalse(Wardrobe.wearFromHand(p, new ItemStack(net.minecraft.world.item.Items.ELYTRA)));
    }

    @Test
    void outfitAndClosetAreSavedSurviveDeathAndTravel() throws Exception {
        Minecraft mc = TestWorld.start();
        Player p = mc.player;
        // The false flag and the preset at index 1 must come through each of the three paths below
        // unchanged.
        Outfit outfit = new Outfit(Map.of(WearSlot.TOP, new Piece(Garment.HOODIE, 0xABCDEF)), false);
        Closet closet = Closet.EMPTY.plus(new Piece(Garment.CAPE, -1)).withPreset(1, outfit.worn());
        Wardrobe.setOutfit(p, outfit);
        Wardrobe.setCloset(p, closet);

        Player loaded = new Player(mc.level);
        // Turning the saved data into text and parsing it again checks that it survives as plain
        // JSON.
        loaded.loadAttachments(com.google.gson.JsonParser.parseString(p.saveAttachments().toString()).getAsJsonObject());
        assertEquals(outfit, Wardrobe.outfit(loaded));
        assertEquals(closet, Wardrobe.closet(loaded));

        Player respawned = new Player(mc.level);
        // restoreFrom copies data from the old player as on respawn, so both attachments must be
        // kept across death.
        respawned.restoreFrom(p);
        assertEquals(outfit, Wardrobe.outfit(respawned));
        assertEquals(closet, Wardrobe.closet(respawned));

        // Both codecs write into one buffer, so each decode must read exactly the bytes its own
        // encode wrote, or the second decode would misread.
        var buf = Unpooled.buffer();
        Outfit.STREAM_CODEC.encode(buf, outfit);
        Closet.STREAM_CODEC.encode(buf, closet);
        assertEquals(outfit, Outfit.STREAM_CODEC.decode(buf));
        assertEquals(closet, Closet.STREAM_CODEC.decode(buf));
    }
}
