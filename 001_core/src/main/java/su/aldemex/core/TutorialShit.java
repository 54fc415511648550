package su.aldemex.core;

import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class TutorialShit {

    private void commonSetup(final FMLCommonSetupEvent event){

    }
}
