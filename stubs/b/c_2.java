/**
 * Stand-in under the decompiler's name: android.support.customtabs.ICustomTabsService, the custom
 * tabs service of a browser (its calls are made through b.a_2, the service's proxy).
 */
package b;

public interface c_2 {
}
