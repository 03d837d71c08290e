/*
 * Holds store constants for in-app crayon purchases: Google Play skus, matching Samsung item IDs,
 * a request code, integer IDs for each supported store, and Tapjoy credentials.
 */
package net.LorraLia.ColoringGameForJa.Datas.Structure.Billing;

public class Billing {

	// Item sku
	public final static String	CRAYON_330				= "color_game_3000";	// 330
	public final static String	CRAYON_600				= "color_game_5000";	// 600
	public final static String	CRAYON_1300				= "color_game_10000";	// 1300
	public final static String	CRAYON_12600			= "color_game_90000";

	// in-app
	public final static String	BASE64ENCODED_PUBLIC_KEY	= "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * 0x2711 is 10001 in decimal.
	 */
	public final static int		RC_REQUEST				= 0x2711;

	// Samsung Item Group ID
	public final static String	SAMSUNG_ITEM_GROP_ID					= "YOUR_SAMSUNG_ITEM_GROUP_ID";

	// Samsung Item ID
	public final static String	SAMSUNG_ITEM_ID_CRAYON_330				= "000001005489";

	public final static String	SAMSUNG_ITEM_ID_CRAYON_600				= "000001005490";

	public final static String	SAMSUNG_ITEM_ID_CRAYON_1300				= "000001005491";

	public final static String	SAMSUNG_ITEM_ID_CRAYON_12600			= "000001005492";

	/**
	 * Store IDs 11 to 15 are distinct, so one int can select a store.
	 */
	public static final int		GOOGLE		= 11;

	public static final int		SAMSUNG		= 12;

	public static final int		TSTORE		= 13;

	public final static int	 	OPERA				= 14;
	
	public final static int 	SLIDEME        = 15;
	
	public final static String  TAPJOY_ID	= "YOUR_TAPJOY_APP_ID";

	public final static String  TAPJOY_KEY	= "YOUR_TAPJOY_SECRET_KEY";
	
	public final static String	CRAYON_100				= "color_game_1000";
	
	public final static String	SAMSUNG_ITEM_ID_CRAYON_100				= "000001005488";

}
