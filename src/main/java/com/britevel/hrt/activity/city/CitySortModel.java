package com.britevel.hrt.activity.city;

/**
 * A CityEntry as the city choice list sorts it: the section is the sort letter (or "0", "1", "2"
 * for the fixed located / hot / all rows at the top), read through getSortLetters.
 */
public class CitySortModel extends CityEntry {

    public CitySortModel(String name, String sortLetters) {
        super(name, sortLetters);
    }

    public String getSortLetters() {
        return getSection();
    }
}
