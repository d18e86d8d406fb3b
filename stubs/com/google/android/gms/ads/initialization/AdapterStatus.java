// Stand-in for Google Mobile Ads' AdapterStatus (the app only reads it from the map).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
