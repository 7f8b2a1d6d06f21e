/*
 * Orders CityEntry objects by section: equal sections tie, "@" sorts first, "#" last, and all
 * other sections by String.compareTo.
 */
package com.britevel.hrt.activity.city;

import java.util.Comparator;

public final class SectionComparator implements Comparator {

	@Override
	public final int compare(Object left, Object right) {

		String leftSection = ((CityEntry) left).getSection();
		String rightSection = ((CityEntry) right).getSection();
		if (leftSection.equals(rightSection)) {
			return 0;
		} else if (leftSection.equals("@") || rightSection.equals("#")) {
			return -1;
		} else if (leftSection.equals("#") || rightSection.equals("@")) {
			return 1;
		} else {
			return leftSection.compareTo(rightSection);
		}
	}

}
