package tortetia.guide.pokemon;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
