/*
 * A block backed by a LabBlockEntity. Right-clicking opens that entity's menu on the server, and a
 * ticker runs LabBlockEntity.serverTick only on the server side. The block keeps no state of its
 * own; everything lives in the block entity that newBlockEntity creates.
 */
package com.syvenia.logic;

import com.syvenia.registry.ModRegistries;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Bloco do laboratório de análise: guarda um LabBlockEntity e abre o seu menu. */
public class LabBlock extends Block implements EntityBlock {
    public LabBlock(Properties props) { super(props); }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new LabBlockEntity(pos, state); }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server runs the analysis; the client's menu follows through the synced data.
        return !level.isClientSide && type == ModRegistries.LAB_BE.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<LabBlockEntity>) LabBlockEntity::serverTick : null;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server and only if the entity at pos is a lab. sidedSuccess
        // gives SUCCESS on the client, so the arm swings, and CONSUME on the server.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof LabBlockEntity lab) player.openMenu(lab);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
