// Stand-in for AE2 (appeng): the name and icon of a machine, as a pattern provider shows its target.
package appeng.api.implementations.blockentities;

import appeng.api.stacks.AEItemKey;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Nameable;
import net.minecraft.world.level.Level;

public record PatternContainerGroup(AEItemKey icon, Component name) {
    /** The machine's custom name or its block's name, and its block's item; null where there is no machine. */
    public static PatternContainerGroup fromMachine(Level level, BlockPos pos, Direction side) {
        var machine = level.m_7702_(pos);
        if (machine == null) return null;
        var block = level.m_8055_(pos).m_60734_();
        var icon = block.m_5456_() == null ? null : AEItemKey.of(block.m_5456_());
        Component name = machine instanceof Nameable named && named.m_8077_() ? named.m_7770_() : Component.m_237115_(block.m_7705_());
        return new PatternContainerGroup(icon, name);
    }
}
