// Stand-in for the ad service's SDK (not rebuilt; see README): only the members the app calls.
package com.facebook.ads;

public interface Ad {
}
