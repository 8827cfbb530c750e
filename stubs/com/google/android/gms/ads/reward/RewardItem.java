package com.google.android.gms.ads.reward;

/**
 * Stand-in for the old Google Mobile Ads reward; nothing here reads its type or amount.
 */
public interface RewardItem {
}
