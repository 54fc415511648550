// Stand-in for AE2 (appeng): an item that places its part on a cable.
package appeng.items.parts;

import appeng.api.parts.IPartHost;
import appeng.api.parts.IPartItem;
import appeng.parts.reporting.AbstractTerminalPart;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class PartItem<T extends AbstractTerminalPart> extends Item implements IPartItem<T> {
    private final Function<IPartItem<T>, T> factory;

    public PartItem(Properties properties, Class<T> partClass, Function<IPartItem<T>, T> factory) {
        super(properties);
        this.factory = factory;
    }

    @Override public T createPart() { return factory.apply(this); }

    /** Host: a player uses the item on a cable at pos. */
    public T placePart(Level level, BlockPos pos) {
        var part = createPart();
        level.setBlockEntity(new IPartHost(pos, part));
        return part;
    }
}
