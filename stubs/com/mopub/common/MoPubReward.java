package com.mopub.common;

/**
 * Stand-in for MoPub's reward: a currency label and an amount.
 */
public final class MoPubReward {

    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
