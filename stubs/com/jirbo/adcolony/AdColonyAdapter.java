package com.jirbo.adcolony;

/**
 * Stand-in for AdColony's Google Mobile Ads adapter; only its class names the network extras.
 */
public class AdColonyAdapter {
}
