/*
 * Declares one getter through which an implementer returns its video controller.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ads.zzaar;

public interface G {
    zzaar getVideoController();
}
