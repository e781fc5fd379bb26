package com.quaranex.johnstonetoolkit;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
