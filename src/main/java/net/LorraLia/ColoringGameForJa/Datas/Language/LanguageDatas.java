/*
 * Maps supported languages to two parallel sets of constants: integer codes and key strings.
 * Nothing here links a code to its string, so callers pair them by constant name. The two sets do
 * not line up one to one: there are twenty codes and twenty-one strings.
 */
package net.LorraLia.ColoringGameForJa.Datas.Language;

public class LanguageDatas {

	public final static int		KOREAN				= 0x01;
	public final static int		US_ENGLISH			= 0x02;
	public final static int		JAPANESE			= 0x03;
	public final static int		SIMPLIFIED_CHINESE	= 0x04;
	public final static int		TRADITIONAL_CHINESE	= 0x05;
	/**
	 * Code 0x06 is unused, so the codes run from 0x01 to 0x15 with one gap, and a loop over that
	 * range must skip it.
	 */
	public final static int		FINNISH				= 0x07;
	public final static int		FRENCH				= 0x08;
	public final static int		GERMAN				= 0x09;
	public final static int		UKRAINIAN			= 0x0a;
	public final static int		RUSSIAN				= 0x0b;
	public final static int		TURKEY				= 0x0c;
	public final static int		SPAIN				= 0x0d;
	public final static int		VIETNAM				= 0x0e;
	public final static int		INDONESIA			= 0x0f;
	public final static int		ITALY				= 0x10;
	public final static int		PORTUGAL			= 0x11;
	public final static int		THAILAND			= 0x12;
	public final static int		UNITED_KINGDOM		= 0x13;
	public final static int		NETHERLAND			= 0x14;
	public final static int		SAUDIARABIA			= 0x15;

	public final static String	STR_KOREAN				= "korean";
	public final static String	STR_US_ENGLISH			= "us_english";
	public final static String	STR_JAPANESE			= "japanese";
	public final static String	STR_SIMPLIFIED_CHINESE	= "simplified_chinese";
	public final static String	STR_TRADITIONAL_CHINESE	= "traditional_chinese";
	public final static String	STR_FINNISH				= "finnesh";
	public final static String	STR_FRENCH				= "french";
	public final static String	STR_GERMAN				= "german";
	public final static String	STR_UKRAINIAN			= "ukrainian";
	public final static String	STR_RUSSIAN				= "ressian";
	public final static String	STR_TURKEY				= "tuekey";
	public final static String	STR_SPAIN				= "spain";
	public final static String	STR_VIETNAM				= "vietnam";
	public final static String	STR_INDONESIA			= "indeonesia";
	public final static String	STR_ITALY				= "italy";
	public final static String	STR_PORTUGAL			= "portugal";
	public final static String	STR_THAILAND			= "thailand";
	/**
	 * STR_DUTCH and STR_NETHERLAND both exist with different values, while only NETHERLAND has an
	 * integer code.
	 */
	public final static String	STR_DUTCH				= "duch";
	public final static String	STR_SAUDIARABIA			= "saudiarabia";
	public final static String	STR_NETHERLAND			= "netherlands";
	/**
	 * Unlike the other values, this one has capitals and a space, so any exact string match must
	 * use it as written.
	 */
	public final static String	STR_UNITED_KINGDOM		= "United Kingdom";
}
