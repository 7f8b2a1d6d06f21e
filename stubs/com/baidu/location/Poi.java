// Stand-in for the Baidu location SDK class com.baidu.location.Poi; the real SDK is not served
// on Maven Central.
package com.baidu.location;

/**
 * A point of interest near a location.
 */
public class Poi {
    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, double rank, String name) {
        this.id = id;
        this.rank = rank;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
