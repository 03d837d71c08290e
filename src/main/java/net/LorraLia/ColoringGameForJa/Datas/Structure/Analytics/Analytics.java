package net.LorraLia.ColoringGameForJa.Datas.Structure.Analytics;

public class Analytics {
	
	public final static String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

}
