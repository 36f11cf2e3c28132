// Stand-in for the ad service's obfuscated ad view. Ads are not rebuilt here: the app pauses,
// resumes and destroys its ad view through these calls, and each does nothing.
package com.google.android.gms.a;

public class b {
    /** Destroys the ad. */
    public void a() {
    }

    /** Pauses the ad. */
    public void c() {
    }

    /** Resumes the ad. */
    public void d() {
    }
}
