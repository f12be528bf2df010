/*
 * Holds the ad network ids and the AdMob on/off switch as public mutable statics, which SecondOne
 * reads when it sets up its ads.
 */
package tortetia.guide.pokemon;

public class laduAppMaker {
    public static String START_Dev_ID = "YOUR_STARTAPP_DEVELOPER_ID";
    public static String START_App_ID = "YOUR_STARTAPP_APP_ID";
    public static String BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public static String INTERSTITIAL_AD_PUB_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static boolean isActive_adMob = true;
}
