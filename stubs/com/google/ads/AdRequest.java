package com.google.ads;

/**
 * Stand-in for an AdMob request; it carries nothing.
 */
public class AdRequest {
}
