package com.google.android.gms.ads.reward;

/**
 * Stand-in for the old Google Mobile Ads reward: a type and an amount.
 */
public interface RewardItem {

    String getType();

    int getAmount();
}
