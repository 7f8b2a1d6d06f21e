// Stand-in for the PhotoDraweeView library's tap listener (obfuscated name e, as the tree calls
// it); the library is not served on Maven Central.
package me.relex.photodraweeview;

/**
 * a() is called when the photo is tapped.
 */
public interface e {

    void a();
}
