/*
 * Checked exception, with no message or cause, that doParse may throw.
 */
package net.LorraLia.ColoringGameForJa.Utils.Parser;

public class InputStreamParserException extends Exception {
	public InputStreamParserException() {
		super();
	}
}
