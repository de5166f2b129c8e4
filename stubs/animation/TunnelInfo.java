package animation;

/**
 * Stand-in under the decompiler's name animation.TunnelInfo for an unidentified library class
 * whose static float buffer app.vpn.VpnTunnelEstablisher (an R8-merged class) creates on first use
 * (getCachedFloats). The buffer is the only member the files use.
 */
public final class TunnelInfo {
    public static float[] cachedFloats;

    private TunnelInfo() {
    }
}
