// Stand-in for the ad SDK's AdRequest, which is not rebuilt here: an empty request that the
// AdView stand-in takes.
package com.google.ads;

public class AdRequest {
}
