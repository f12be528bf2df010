/*
 * Holds app-wide static data: pageUrls lists ten HTML pages bundled in the app's assets, in a
 * fixed order. arr0 has no initializer, so it stays null until some code assigns it.
 */
package tortetia.guide.pokemon;

public class ARRayMAin {
    public static String[] arr0;

    public static String[] pageUrls = {
            "file:///android_asset/zzz/NewPage1.html",
            "file:///android_asset/zzz/NewPage2.html",
            "file:///android_asset/zzz/NewPage3.html",
            "file:///android_asset/zzz/NewPage4.html",
            "file:///android_asset/zzz/NewPage5.html",
            "file:///android_asset/zzz/NewPage6.html",
            "file:///android_asset/zzz/NewPage7.html",
            "file:///android_asset/zzz/NewPage8.html",
            "file:///android_asset/zzz/NewPage9.html",
            "file:///android_asset/zzz/NewPage10.html",
    };


}
