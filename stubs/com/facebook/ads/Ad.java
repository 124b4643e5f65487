// Stand-in for the ad network's Ad type. Ad services are not rebuilt here.
package com.facebook.ads;

public interface Ad {
}
