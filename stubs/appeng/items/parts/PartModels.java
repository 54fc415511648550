// Stand-in for AE2 (appeng): marks the model ids of a part class.
package appeng.items.parts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PartModels {
}
