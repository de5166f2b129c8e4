/*
 * Lookup tables indexed by the ordinal of PolicyStatus and FeatureState that give each constant a
 * small case number for switch statements. PolicyStatus ordinal 2 maps to 1 and ordinal 1 to 2;
 * FeatureState ordinal 0 maps to 1 and ordinal 1 to 2. Every other ordinal stays 0, which matches
 * no case.
 */
package app.policy;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$policy$PolicyStatus;
    public static final int[] $SwitchMap$app$policy$FeatureState;

    static {
        int[] statusMap = new int[PolicyStatus.values().length];
        try {
            statusMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$policy$PolicyStatus = statusMap;
        int[] featureMap = new int[FeatureState.values().length];
        try {
            featureMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            featureMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$policy$FeatureState = featureMap;
    }
}
