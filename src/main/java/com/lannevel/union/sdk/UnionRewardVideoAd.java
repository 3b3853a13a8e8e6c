package com.lannevel.union.sdk;

/**
 * A full-screen (reward) video ad from one network.
 */
public interface UnionRewardVideoAd {
}
