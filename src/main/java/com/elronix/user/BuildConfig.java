package com.elronix.user;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
