// Stand-in for Minecraft (net.minecraft): a level that keeps block states by position, notifies neighbours and records particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelReader {

    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final RandomSource random = new RandomSource(0);
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    private long gameTime;
    public final boolean f_46443_;

    public Level() {
        this(false);
    }

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public record Particle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return this.states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    /** Places a block entity that has no block of its own, as a part's cable or a container does. */
    public void setBlockEntity(BlockEntity blockEntity) {
        this.blockEntities.put(blockEntity.m_58899_(), blockEntity);
        blockEntity.m_142339_(this);
        blockEntity.onLoad();
    }

    /**
     * Sets the state at pos: the old block is told of its removal and loses its block entity, a
     * block with an entity gets a new one, then m_6861_ is called on the six neighbours.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        Block block = state.m_60734_();
        BlockState old = m_8055_(pos);
        if (old.m_60734_() != block) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
            BlockEntity removed = this.blockEntities.remove(pos);
            if (removed != null) {
                removed.m_7651_();
            }
        }
        if (block == Blocks.f_50016_) {
            this.states.remove(pos);
        } else {
            this.states.put(pos, state);
            if (block instanceof EntityBlock entityBlock && !this.blockEntities.containsKey(pos)) {
                setBlockEntity(entityBlock.m_142194_(pos, state));
            }
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            BlockState neighbourState = m_8055_(neighbour);
            neighbourState.m_60734_().m_6861_(neighbourState, this, neighbour, block, pos, false);
        }
    }

    public boolean m_46805_(BlockPos pos) {
        return true;
    }

    public long m_46467_() {
        return this.gameTime;
    }

    public void tick() {
        this.gameTime++;
    }

    public RandomSource m_213780_() {
        return this.random;
    }

    public void m_6485_(SimpleParticleType type, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        this.particles.add(new Particle(type, x, y, z, dx, dy, dz));
    }
}
