/*
 * Declares a block tied to StorageProviderBlockEntity and built from the properties that
 * metalProps() returns.
 */
package su.aldemex.core.compat.ae2.provider;

import appeng.block.AEBaseEntityBlock;

public class StorageProviderBlock extends AEBaseEntityBlock<StorageProviderBlockEntity> {

    public StorageProviderBlock() {

        super(metalProps());
    }
}
