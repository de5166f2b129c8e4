/*
 * A process-wide synchronized map whose keys are held weakly and drop out once collected.
 */
package app.view.compat;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewTagRegistry {
  public static final Map registry = Collections.synchronizedMap(new WeakHashMap<>());
}
