/*
 * Builds an opaque RGB color whose three channels are each picked at random.
 */
package net.LorraLia.ColoringGameForJa.Utils.ColorSet;

import android.graphics.Color;

public class ColorSet {
	public static int rgbColorSet() {
        return Color.rgb(randomColor(), randomColor(), randomColor());
    }
    private static int randomColor() {
        // Math.random() is below 1, so each channel falls between 0 and 254.
        return (int) (Math.random() * 255);
    }
}
