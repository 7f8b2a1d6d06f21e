package com.britevel.hrt.activity.city;

import java.util.Comparator;

public final class SectionComparator implements Comparator {

	@Override
	public final int compare(Object obj, Object obj1) {

		String s = ((CityEntry) obj).getSection();
		String s1 = ((CityEntry) obj1).getSection();
		// "@" sorts before everything and "#" after everything; other sections compare as plain
		// strings. A null section throws.
		if (s.equals(s1)) {
			return 0;
		} else if (s.equals("@") || s1.equals("#")) {
			return -1;
		} else if (s.equals("#") || s1.equals("@")) {
			return 1;
		} else {
			return s.compareTo(s1);
		}
	}

}
