/**
 * Stand-in under a made-up readable name: com.google.crypto.tink.mac.HmacKey. The real key's
 * constructor is private and also takes the key bytes and the id requirement, which the
 * decompiled builder call (ThreatProtectionManager.build, which nothing calls) no longer passes;
 * this keeps the two values the call gives: the real HmacParameters and the output prefix.
 */
package mac

import com.google.crypto.tink.mac.HmacParameters

class HmacKey(val parameters: HmacParameters, val outputPrefix: Any)
