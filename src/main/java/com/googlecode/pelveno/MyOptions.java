/*
 * Concrete option set for the demo: it supplies the option names, the version written on save and
 * the default values. readOptions loads the defaults into the map before any file is parsed.
 * Option names must not contain spaces, or the Option constructor throws.
 */
package com.googlecode.pelveno;

import com.googlecode.fenvotia.Option;
import com.googlecode.fenvotia.SOptions;

import java.awt.Color;
import java.util.Map;

public class MyOptions extends SOptions {

	public static final String DATABASE = "database";
	public static final String ROWS = "rows";
	public static final String UPDATE = "update";
	/**
	 * The stored name, and so the XML element name, is "color", not "background".
	 */
	public static final String BACKGROUND = "color";
	public static final String SIZE = "size";
	public static final String POINTS = "points";
	public static final String LETTER = "letter";
	public static final String DATETIME = "datetime";
	public static final String NAMES = "names";
	public static final String VALUES = "values";
	/**
	 * Written as the version attribute of the root options element on every save.
	 */
	public String version = "1.0";
	public MyOptions(String optionsFile) {
		super(optionsFile);
		
	}

	@Override
	protected String getVersion() {
		return version;
	}

	/**
	 * Returns the live map, so changes made through it are written by the next save.
	 */
	public Map<String, Option> getOptionsMap() {
		return options;
	}

	@Override
	protected Option[] createDefaultOptionsArray() {
		// The DATETIME default is the time at which readOptions first builds this array. Spaces
		// are allowed in values such as the NAMES entries; only option names are checked.
		return new Option[]{
			new Option(DATABASE, Option.STRING_CLASS, "robin"),
			new Option(BACKGROUND, Option.COLOR_CLASS, Color.YELLOW),
			new Option(UPDATE, Option.BOOLEAN_CLASS, true),
			new Option(SIZE, Option.FLOAT_CLASS, 12.5f),
			new Option(POINTS, Option.DOUBLE_CLASS, 10.20d),
			new Option(LETTER, Option.CHARACTER_CLASS, 'f'),
			new Option(DATETIME, Option.LONG_CLASS, System.currentTimeMillis()),
			new Option(NAMES, Option.ARRAY_CLASS, new String[]{"Sam Porter", "Taylor", "Jordan"}),
			new Option(VALUES, Option.ARRAY_CLASS, new Integer[]{12,15,17})
		};
	}
}
