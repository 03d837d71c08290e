/*
 * Holds the endpoint addresses that the request classes assign to their urlString. Every address
 * is one of two host roots joined to a fixed path name.
 */
package net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Container;

public class ColorGameServerRequestURL {
    /**
     * Ends in a slash so that path names can be appended directly; for example, BASE_URL +
     * "ScoreDay" gives the host root followed by ScoreDay.
     */
    private static final String BASE_URL = "http://app.game-host.example/";
    private static final String BASE_LORRALIA_URL = "http://www.crossmarket-host.example/";

    public static final String GAME_SCORE_DAY_URL = BASE_URL + "ScoreDay";
    public static final String GAME_SCORE_WEEK_URL = BASE_URL + "ScoreWeek";

    public static final String GAME_SCORE_INSERT_URL = BASE_URL + "ScoreInsert";

    /**
     * Only the two cross-marketing endpoints use the second host root; every other address is
     * built on BASE_URL.
     */
    public static final String CROSSMARKETING_LIST_URL = BASE_LORRALIA_URL + "CrossMarketingList";

    public static final String CROSSMARKETING_INSTALL_UPDATE_URL = BASE_LORRALIA_URL + "CrossMarketingAppInstallUpdate";

    public static final String COUPON_USE_URL = BASE_URL + "CouponUse";

    public static final String VERSION = BASE_URL + "CGVersion";

    public static final String THEMEPROMOTION_URL = BASE_URL + "ThemePromotion";

    public static final String GCM_REGISTER_URL = BASE_URL + "CGGCMRegister";

    public static final String JUNIDOLL_GALLERY_UPLOAD = BASE_URL + "GalleryUpload";
}
