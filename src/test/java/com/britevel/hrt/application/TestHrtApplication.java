package com.britevel.hrt.application;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric uses "Test" + the manifest's application class when such a class exists. Fresco's SoLoader finds no
 * native library dir under Robolectric, so it is switched to its test mode before the app starts.
 */
public class TestHrtApplication extends HrtApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
