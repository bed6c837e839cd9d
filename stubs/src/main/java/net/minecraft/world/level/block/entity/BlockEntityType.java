// Stand-in for Minecraft's BlockEntityType: makes a block entity for its blocks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

    private final BlockEntitySupplier<? extends T> factory;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;

        private Builder(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }

        /**
         * The valid blocks are dropped, unlike Minecraft.
         */
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            return new Builder<>(factory);
        }

        /** The argument is the data fixer's type; this stand-in has none. */
        public BlockEntityType<T> build(Object dataType) { return new BlockEntityType<>(factory); }
    }
}
