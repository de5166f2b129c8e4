package R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in under the decompiler's name: androidx.compose.runtime.Composer (the obfuscated
 * ComposerImpl members). Hands on to it.
 *
 * <p>The Compose runtime hands its own Composer to composables and lambdas, so this class cannot be
 * the object the runtime creates. It wraps the real Composer instead: it IS a Composer (every
 * interface member is delegated to the wrapped one, so it can be passed on to real composables and
 * to stand-ins that take {@code androidx.compose.runtime.Composer}), and it adds the short member
 * names the decompiled code calls. Code that receives a composer from the runtime as Object gets
 * the wrapper with {@code p_2.of(obj)}. ComposerImpl's fields {@code O} (inserting) and {@code P}
 * (the compound key hash) are read through the real getters {@code getInserting()} and
 * {@code getCompoundKeyHash()}.
 *
 * <p>Composer is a sealed Kotlin interface; the seal is only Kotlin metadata (the class file has no
 * PermittedSubclasses), so this Java class may implement it.
 */
public final class p_2 implements Composer {
    /** The real composer. */
    public final Composer c;

    private p_2(Composer c) {
        this.c = c;
    }

    /** The wrapper for a composer that the runtime handed in (itself when it is one already). */
    public static p_2 of(Object composer) {
        return composer instanceof p_2 ? (p_2) composer : new p_2((Composer) composer);
    }

    /** {@code getSkipping()}. */
    public boolean x() {
        return c.getSkipping();
    }

    /** {@code skipToGroupEnd()}. */
    public void L() {
        c.skipToGroupEnd();
    }

    /** {@code startReplaceGroup(key)}. */
    public void R(int key) {
        c.startReplaceGroup(key);
    }

    /** {@code startReplaceableGroup(key)}. */
    @SuppressWarnings("deprecation")
    public void S(int key) {
        c.startReplaceableGroup(key);
    }

    /** {@code startRestartGroup(key)}; the runtime gives back the composer it goes on with. */
    public p_2 T(int key) {
        return of(c.startRestartGroup(key));
    }

    /** {@code endRestartGroup()}; the scope's obfuscated field {@code d} is the block of {@code updateScope}. */
    public m0_2 r() {
        ScopeUpdateScope scope = c.endRestartGroup();
        return scope == null ? null : new m0_2(scope);
    }

    /** The composer's {@code end(isNode)}: {@code endNode()} for a node, otherwise the end of the current group. */
    public void p(boolean isNode) {
        if (isNode) {
            c.endNode();
        } else {
            c.endReplaceGroup();
        }
    }

    /** {@code startDefaults()}. */
    public void N() {
        c.startDefaults();
    }

    /** {@code endDefaults()}. */
    public void q() {
        c.endDefaults();
    }

    /** {@code getDefaultsInvalid()}. */
    public boolean w() {
        return c.getDefaultsInvalid();
    }

    /** {@code changed(Object)}. */
    public boolean f(Object value) {
        return c.changed(value);
    }

    /** {@code changed(int)}. */
    public boolean d(int value) {
        return c.changed(value);
    }

    /** {@code changed(boolean)}. */
    public boolean g(boolean value) {
        return c.changed(value);
    }

    /** {@code changedInstance(Object)}. */
    public boolean h(Object value) {
        return c.changedInstance(value);
    }

    /** {@code rememberedValue()}. */
    public Object G() {
        return c.rememberedValue();
    }

    /** {@code updateRememberedValue(value)}. */
    public void b0(Object value) {
        c.updateRememberedValue(value);
    }

    /** {@code consume(local)}. */
    public <T> T k(CompositionLocal<T> local) {
        return c.consume(local);
    }

    /** {@code getCurrentCompositionLocalMap()}. */
    public CompositionLocalMap m() {
        return c.getCurrentCompositionLocalMap();
    }

    /** {@code startReusableNode()}. */
    public void V() {
        c.startReusableNode();
    }

    /** {@code createNode(factory)}. */
    @SuppressWarnings("unchecked")
    public void l(Function0 factory) {
        c.createNode(factory);
    }

    /** {@code useNode()}. */
    public void e0() {
        c.useNode();
    }

    // Every Composer member, handed on to the real composer.

    @Override
    public androidx.compose.runtime.Applier<?> getApplier() {
        return c.getApplier();
    }

    @Override
    public boolean getInserting() {
        return c.getInserting();
    }

    @Override
    public boolean getSkipping() {
        return c.getSkipping();
    }

    @Override
    public boolean getDefaultsInvalid() {
        return c.getDefaultsInvalid();
    }

    @Override
    public androidx.compose.runtime.RecomposeScope getRecomposeScope() {
        return c.getRecomposeScope();
    }

    @Override
    public java.lang.Object getRecomposeScopeIdentity() {
        return c.getRecomposeScopeIdentity();
    }

    @Override
    public int getCompoundKeyHash() {
        return c.getCompoundKeyHash();
    }

    @Override
    public long getCompositeKeyHashCode() {
        return c.getCompositeKeyHashCode();
    }

    @Override
    public void startReplaceableGroup(int a0) {
        c.startReplaceableGroup(a0);
    }

    @Override
    public void endReplaceableGroup() {
        c.endReplaceableGroup();
    }

    @Override
    public void startReplaceGroup(int a0) {
        c.startReplaceGroup(a0);
    }

    @Override
    public void endReplaceGroup() {
        c.endReplaceGroup();
    }

    @Override
    public void startMovableGroup(int a0, java.lang.Object a1) {
        c.startMovableGroup(a0, a1);
    }

    @Override
    public void endMovableGroup() {
        c.endMovableGroup();
    }

    @Override
    public void startDefaults() {
        c.startDefaults();
    }

    @Override
    public void endDefaults() {
        c.endDefaults();
    }

    @Override
    public androidx.compose.runtime.Composer startRestartGroup(int a0) {
        return c.startRestartGroup(a0);
    }

    @Override
    public androidx.compose.runtime.ScopeUpdateScope endRestartGroup() {
        return c.endRestartGroup();
    }

    @Override
    public void insertMovableContent(androidx.compose.runtime.MovableContent<?> a0, java.lang.Object a1) {
        c.insertMovableContent(a0, a1);
    }

    @Override
    public void insertMovableContentReferences(java.util.List<kotlin.Pair<androidx.compose.runtime.MovableContentStateReference, androidx.compose.runtime.MovableContentStateReference>> a0) {
        c.insertMovableContentReferences(a0);
    }

    @Override
    public void sourceInformation(java.lang.String a0) {
        c.sourceInformation(a0);
    }

    @Override
    public void sourceInformationMarkerStart(int a0, java.lang.String a1) {
        c.sourceInformationMarkerStart(a0, a1);
    }

    @Override
    public void sourceInformationMarkerEnd() {
        c.sourceInformationMarkerEnd();
    }

    @Override
    public void skipToGroupEnd() {
        c.skipToGroupEnd();
    }

    @Override
    public void deactivateToEndGroup(boolean a0) {
        c.deactivateToEndGroup(a0);
    }

    @Override
    public void skipCurrentGroup() {
        c.skipCurrentGroup();
    }

    @Override
    public void startNode() {
        c.startNode();
    }

    @Override
    public void startReusableNode() {
        c.startReusableNode();
    }

    @Override
    public <T> void createNode(kotlin.jvm.functions.Function0<? extends T> a0) {
        c.createNode(a0);
    }

    @Override
    public void useNode() {
        c.useNode();
    }

    @Override
    public void endNode() {
        c.endNode();
    }

    @Override
    public void startReusableGroup(int a0, java.lang.Object a1) {
        c.startReusableGroup(a0, a1);
    }

    @Override
    public void endReusableGroup() {
        c.endReusableGroup();
    }

    @Override
    public void disableReusing() {
        c.disableReusing();
    }

    @Override
    public void enableReusing() {
        c.enableReusing();
    }

    @Override
    public int getCurrentMarker() {
        return c.getCurrentMarker();
    }

    @Override
    public void endToMarker(int a0) {
        c.endToMarker(a0);
    }

    @Override
    public <V, T> void apply(V a0, kotlin.jvm.functions.Function2<? super T, ? super V, kotlin.Unit> a1) {
        c.apply(a0, a1);
    }

    @Override
    public java.lang.Object joinKey(java.lang.Object a0, java.lang.Object a1) {
        return c.joinKey(a0, a1);
    }

    @Override
    public java.lang.Object rememberedValue() {
        return c.rememberedValue();
    }

    @Override
    public void updateRememberedValue(java.lang.Object a0) {
        c.updateRememberedValue(a0);
    }

    @Override
    public boolean changed(java.lang.Object a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(boolean a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(char a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(byte a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(short a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(int a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(float a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(long a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changed(double a0) {
        return c.changed(a0);
    }

    @Override
    public boolean changedInstance(java.lang.Object a0) {
        return c.changedInstance(a0);
    }

    @Override
    public void recordUsed(androidx.compose.runtime.RecomposeScope a0) {
        c.recordUsed(a0);
    }

    @Override
    public boolean shouldExecute(boolean a0, int a1) {
        return c.shouldExecute(a0, a1);
    }

    @Override
    public void recordSideEffect(kotlin.jvm.functions.Function0<kotlin.Unit> a0) {
        c.recordSideEffect(a0);
    }

    @Override
    public androidx.compose.runtime.CompositionLocalMap getCurrentCompositionLocalMap() {
        return c.getCurrentCompositionLocalMap();
    }

    @Override
    public <T> T consume(androidx.compose.runtime.CompositionLocal<T> a0) {
        return c.consume(a0);
    }

    @Override
    public void startProviders(androidx.compose.runtime.ProvidedValue<?>[] a0) {
        c.startProviders(a0);
    }

    @Override
    public void endProviders() {
        c.endProviders();
    }

    @Override
    public void startProvider(androidx.compose.runtime.ProvidedValue<?> a0) {
        c.startProvider(a0);
    }

    @Override
    public void endProvider() {
        c.endProvider();
    }

    @Override
    public androidx.compose.runtime.tooling.CompositionData getCompositionData() {
        return c.getCompositionData();
    }

    @Override
    public void collectParameterInformation() {
        c.collectParameterInformation();
    }

    @Override
    public androidx.compose.runtime.CompositionContext buildContext() {
        return c.buildContext();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getApplyCoroutineContext() {
        return c.getApplyCoroutineContext();
    }

    @Override
    public androidx.compose.runtime.ControlledComposition getComposition() {
        return c.getComposition();
    }

    @Override
    public void disableSourceInformation() {
        c.disableSourceInformation();
    }
}
