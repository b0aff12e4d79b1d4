/* Stand-in for Minecraft's Block: a block type with a name, a default state and shapes in sixteenths. */
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour {
    /**
     * Each block has one shared state, where Minecraft builds its states from a state definition.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { super(properties); }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    public BlockState defaultBlockState() { return defaultState; }

    public String getDescriptionId() { return descriptionId; }

    public Component getName() { return Component.translatable(getDescriptionId()); }

    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
}
