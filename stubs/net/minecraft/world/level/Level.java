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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelReader {

    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final RandomSource random = new RandomSource(0);
    public final List<Particle> particles = new ArrayList<>();
    private long gameTime;

    public record Particle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return this.states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** Sets the state at pos, then calls m_6861_ on the six neighbours. */
    public void setBlock(BlockPos pos, BlockState state) {
        Block block = state.m_60734_();
        if (block == Blocks.f_50016_) {
            this.states.remove(pos);
        } else {
            this.states.put(pos, state);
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
