// Stand-in for AE2 (appeng): marks a menu field that the server menu sends to its client twin.
package appeng.menu.guisync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GuiSync {
    int value();
}
