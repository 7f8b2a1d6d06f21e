/*
 * Holds a city's display name and its section key; CityChoiceActivity fills these with the name
 * minus "市" and one letter A–Z or "#".
 */
package com.britevel.hrt.activity.city;

// 城市实体类
public class CityEntry {
	// 城市名称
	private String name;
	// 字母部分
	private String section;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getSection() {
		return section;
	}

	public final void setSection(String section) {
		this.section = section;
	}

	public CityEntry() {
	}

	public CityEntry(String name, String section) {
		this.name = name;
		this.section = section;
	}
}
