// Stand-in for the ad network's error type. Ad services are not rebuilt here.
package com.facebook.ads;

public class AdError {
}
