/*
 * Defines the application's option keys, their default values with matching type constants, and
 * the version string that the SOptions base class asks for. Main uses the same public key
 * constants to read and replace values.
 */
package com.googlecode.belsanor;

import com.googlecode.fenvotia.Option;
import com.googlecode.fenvotia.SOptions;

import java.awt.Color;

public class MyOptions extends SOptions {

    /**
     * Shared key strings, so setting and getting an option always use the same name.
     */
    public static final String DATABASE = "database";
    public static final String ROWS = "rows";
    public static final String UPDATE = "update";
    public static final String COLOR = "color";
    public static final String SIZE = "size";
    public static final String POINTS = "points";
    public static final String TYPE = "type";
    public static final String DATETIME = "datetime";
    public static final String NAMES = "names";
    /**
     * Public and mutable; getVersion returns its current value rather than a fixed constant.
     */
    public String version = "1.0";

    public MyOptions(String optionsFile) {
        super(optionsFile);
    }

    @Override
    public void setDefaultOptions() {
        // Each type constant matches its value, for example 20 with INTEGER_CLASS and 'f' with
        // CHARACTER_CLASS.
        this.setOption(new Option(DATABASE, Option.STRING_CLASS, "jordan"));
        this.setOption(new Option(ROWS, Option.INTEGER_CLASS, 20));
        this.setOption(new Option(UPDATE, Option.BOOLEAN_CLASS, true));
        this.setOption(new Option(COLOR, Option.COLOR_CLASS, Color.YELLOW));
        this.setOption(new Option(SIZE, Option.FLOAT_CLASS, 12.5f));
        this.setOption(new Option(POINTS, Option.DOUBLE_CLASS, 10.2));
        this.setOption(new Option(TYPE, Option.CHARACTER_CLASS, 'f'));
        // Uses the clock at call time, so this default differs on every call.
        this.setOption(new Option(DATETIME, Option.LONG_CLASS, System.currentTimeMillis()));
        this.setOption(new Option(NAMES, Option.ARRAY_CLASS, new String[]{"Kostas", "Dimitris", "Nikos"}));
    }

    /**
     * The defaults are set in setDefaultOptions, so this array adds none.
     */
    @Override
    protected Option[] createDefaultOptionsArray() {
        return new Option[0];
    }

    @Override
    protected String getVersion() {
        return version;
    }
}
