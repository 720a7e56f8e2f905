// Stand-in for a Google Analytics (play-services-analytics, not served here) internal type
// (com.google.android.gms.analytics.zzj). app/listeners/KeyComparator case 11 only orders
// instances by their class names.
package com.google.android.gms.analytics;

public abstract class zzj {
}
