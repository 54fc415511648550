// Stand-in for AE2 (appeng): base of AE2's blocks.
package appeng.block;

import net.minecraft.world.level.block.Block;

public class AEBaseBlock extends Block {
    protected AEBaseBlock(Properties properties) { super(properties); }

    public static Properties metalProps() { return Properties.m_284310_(); }
}
