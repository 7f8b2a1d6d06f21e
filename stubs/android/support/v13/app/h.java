// Stand-in for the support-v13 FragmentPagerAdapter under its obfuscated name h, which part of
// the tree extends; support-v13 is not served on Maven Central.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * The same adapter as FragmentPagerAdapter, with a(int) standing for getItem.
 */
public abstract class h extends FragmentPagerAdapter {

    public h(FragmentManager fm) {
        super(fm);
    }

    /** The fragment of the page at position. */
    public abstract Fragment a(int position);

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }
}
