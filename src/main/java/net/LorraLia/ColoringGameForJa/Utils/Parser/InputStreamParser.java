/*
 * Contract for parsers: doParse consumes a stream, and getResult returns the object it produced.
 */
package net.LorraLia.ColoringGameForJa.Utils.Parser;

import java.io.InputStream;

public abstract class InputStreamParser {
	abstract public void doParse(InputStream inputStream) throws InputStreamParserException;
	abstract public Object getResult();
}
