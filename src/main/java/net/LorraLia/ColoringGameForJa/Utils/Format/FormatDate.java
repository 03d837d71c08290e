package net.LorraLia.ColoringGameForJa.Utils.Format;

import java.text.DecimalFormat;

/**
 * Counts as the screens show them, grouped by thousands: 12345 becomes "12,345".
 */
public class FormatDate {
	public static String formatCount(int count) {
		// At least one digit is kept: 0 gives "0", -1234 gives "-1,234". The separator follows the
		// default locale.
		return new DecimalFormat("#,##0").format(count);
	}
}
