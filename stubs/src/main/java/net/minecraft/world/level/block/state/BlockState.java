// Stand-in for Minecraft's BlockState: a placed block's state (this stand-in keeps only the block).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public Block getBlock() { return block; }
}
