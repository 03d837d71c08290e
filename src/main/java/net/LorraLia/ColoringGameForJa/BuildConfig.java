package net.LorraLia.ColoringGameForJa;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
