/*
 * Parses a response stream into an instance of the given class with Gson, reading the stream as
 * UTF-8. doParse must run before getResult; any parse or read failure becomes an
 * InputStreamParserException.
 */
package net.LorraLia.ColoringGameForJa.Utils.Parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads the whole stream as JSON into a T.
 */
public class GsonResultParser<T> extends InputStreamParser {
	private Class<T> mClass;
	private T mResult;

	public GsonResultParser(Class<T> resultClass) {
		mClass = resultClass;
	}

	@Override
	public void doParse(InputStream inputStream) throws InputStreamParserException {
		try {
			// fromJson reads the whole reader; mResult stays null when the stream holds no JSON.
			mResult = new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"), mClass);
		} catch (JsonParseException | IOException e) {
			// Malformed JSON and I/O errors both surface as the same exception type the parser
			// contract uses.
			throw new InputStreamParserException();
		}
		// An empty answer holds no result either.
		if (mResult == null)
			throw new InputStreamParserException();
	}

	@Override
	public Object getResult() {
		// Returns the last value parsed, or null before any successful doParse.
		return mResult;
	}
}
