// Stand-in for MoPub's native ad renderer type, which MoPubAdAdapter.registerAdRenderer takes.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
