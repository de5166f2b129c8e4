package app.jvm;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/** Stand-in under a made-up name: kotlin.jvm.internal.Reflection (X::class of a Java class). Hands on to it. */
public final class Class_ref {
    private Class_ref() {
    }

    /** Reflection.getOrCreateKotlinClass(javaClass). */
    public static KClass of(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
