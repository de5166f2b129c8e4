package h6;

/**
 * Stand-in under the decompiler's name: kotlin.random.Random's companion (Random.Default), with e
 * its default platform random whose a() gives the java.util.Random behind it. Hands on to them.
 */
public final class d_2 {
    /** Random.Default. */
    public static final kotlin.random.Random.Default b = kotlin.random.Random.Default;
    /** The default random that Random.Default uses. */
    public static final PlatformRandom e = new PlatformRandom();

    private d_2() {
    }

    /** The default platform random; a() is its java.util.Random. */
    public static final class PlatformRandom {
        private PlatformRandom() {
        }

        public java.util.Random a() {
            return kotlin.random.PlatformRandomKt.asJavaRandom(kotlin.random.Random.Default);
        }
    }
}
