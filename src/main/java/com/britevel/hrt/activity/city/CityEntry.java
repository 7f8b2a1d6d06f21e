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

	public final void setName(String s) {
		name = s;
	}

	public final String getSection() {
		return section;
	}

	public final void setSection(String s) {
		section = s;
	}

	/**
	 * addSectionPosition uses this form and sets the name and section through the setters.
	 */
	public CityEntry() {
	}

	public CityEntry(String name, String section) {
		this.name = name;
		this.section = section;
	}
}
