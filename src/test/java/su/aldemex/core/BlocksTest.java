/*
 * Checks the six world blocks. Each one must appear in the startup output, sit on full ground but
 * not on air or on one of the mod's blocks, break when its ground goes away, and have a shape as
 * tall as its height in HEIGHTS. The two geysers must also give off upward particles of a fixed
 * type, spread around the block's centre within a set distance.
 */
package su.aldemex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class BlocksTest {

    /**
     * Heights are in sixteenths of a block; for example lunar_sprouts at 4 means a shape top of
     * 0.25.
     */
    private static final Map<String, Integer> HEIGHTS = Map.of("geyser", 16, "geyser_small", 12, "lunar_roots", 12,
            "lunar_sprouts", 4, "stromatolite_cluster_medium", 12, "stromatolite_cluster_small", 6);
    private static final BlockPos GROUND = new BlockPos(3, 64, -2);
    /**
     * Each block is tested at ABOVE, with GROUND as the position it needs for support.
     */
    private static final BlockPos ABOVE = GROUND.m_121945_(Direction.UP);

    @Test
    void startupRegistersTheSixBlocks() {
        // The trailing newline requires an exact key, so the line for "geyser" is not matched by
        // "geyser_small".
        HEIGHTS.keySet().forEach(name -> assertTrue(TestHost.STARTUP_OUTPUT.contains("block tfg:" + name + "\n"), name));
    }

    @Test
    void blocksNeedFullGroundAndBreakWhenItGoes() {
        // A plain Block with the given properties acts as the full ground the blocks may stand on.
        var stone = new Block(BlockBehaviour.Properties.m_284310_());
        HEIGHTS.forEach((name, height) -> {
            Block block = TestHost.get(ForgeRegistries.BLOCKS, name);
            var level = new Level();
            var state = block.m_49966_();
            assertFalse(block.m_7898_(state, level, ABOVE), name + " on air");
            // The shape's top must equal height / 16, so 12 gives 0.75 and 16 a full block.
            assertEquals(height / 16.0, block.m_5940_(state, level, ABOVE, null).maxY(), name);

            // The same block placed underneath must not count as support.
            level.setBlock(GROUND, block.m_49966_());
            assertFalse(block.m_7898_(state, level, ABOVE), name + " on a block of the mod");

            level.setBlock(GROUND, stone.m_49966_());
            // The block is placed at ABOVE before its ground is replaced, so the level must react
            // by replacing it as well.
            level.setBlock(ABOVE, state);
            assertTrue(block.m_7898_(state, level, ABOVE), name + " on stone");
            level.setBlock(GROUND, Blocks.f_50016_.m_49966_());
            // After the ground is replaced, the position above must hold the same block that
            // replaced it.
            assertSame(Blocks.f_50016_, level.m_8055_(ABOVE).m_60734_(), name + " left without ground");
        });
    }

    @Test
    void geysersSmokeUpwards() {
        assertSmoke("geyser", ParticleTypes.f_123778_, 0.25);
        // The small geyser uses a different particle type and a wider spread of 1/3 against 0.25.
        assertSmoke("geyser_small", ParticleTypes.f_123777_, 1 / 3.0);
    }

    private static void assertSmoke(String name, SimpleParticleType type, double spread) {
        Block block = TestHost.get(ForgeRegistries.BLOCKS, name);
        var level = new Level();
        // The starting values are outside the possible range, so the first particle sets both
        // bounds.
        double minX = 1, maxX = 0;
        // 400 calls, each of which must add exactly one particle, so particle i belongs to call i.
        for (int i = 0; i < 400; i++) {
            block.m_214162_(block.m_49966_(), level, GROUND, level.m_213780_());
            assertEquals(i + 1, level.particles.size());
            var p = level.particles.get(i);
            assertSame(type, p.type());
            double x = p.x() - GROUND.x();
            double y = p.y() - GROUND.y();
            double z = p.z() - GROUND.z();
            // Offsets are taken from the block's corner, so 0.5 is the centre on x and z.
            assertTrue(Math.abs(x - 0.5) <= spread && Math.abs(z - 0.5) <= spread, name + " sideways " + x + "," + z);
            assertTrue(y >= 0 && y < 2, name + " height " + y);
            // Each particle must move straight up at 0.07 and have no sideways speed.
            assertEquals(0.07, p.dy());
            assertEquals(0, p.dx());
            assertEquals(0, p.dz());
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
        }
        // The random spread must actually come close to both limits: for spread 0.25, x must fall
        // below 0.275 at least once and above 0.725 at least once.
        assertTrue(minX < 0.5 - spread * 0.9 && maxX > 0.5 + spread * 0.9, name + " spread " + minX + ".." + maxX);
    }
}
