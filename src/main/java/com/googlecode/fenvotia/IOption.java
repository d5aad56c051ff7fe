/*
 * Constants that fix which value classes an option may hold and the type strings used for them in
 * the options file. Each string constant is its class's simple name, so a saved type attribute
 * such as "Integer" is matched against these when the file is parsed. ARRAY resolves to
 * "Object[]".
 */
package com.googlecode.fenvotia;

import java.awt.Color;

/**
 * An Interface to support all the options types
 */
public interface IOption {

	final static Class<?> STRING_CLASS 			= String.class;
	final static Class<?> INTEGER_CLASS 		= Integer.class;
	final static Class<?> LONG_CLASS 			= Long.class;
	final static Class<?> FLOAT_CLASS 			= Float.class;
	final static Class<?> DOUBLE_CLASS 			= Double.class;
	final static Class<?> COLOR_CLASS 			= Color.class;
	final static Class<?> ARRAY_CLASS 			= Object[].class;
	final static Class<?> BOOLEAN_CLASS 		= Boolean.class;
	final static Class<?> CHARACTER_CLASS 		= Character.class;
	/**
	 * Name of the XML attribute that holds each option's type string when it is saved and read
	 * back.
	 */
	final static String TYPE 					= "type";
	final static String STRING 					= STRING_CLASS.getSimpleName();
	final static String INTEGER 			 	= INTEGER_CLASS.getSimpleName();
	final static String BOOLEAN 				= BOOLEAN_CLASS.getSimpleName();
	final static String COLOR 					= COLOR_CLASS.getSimpleName();
	final static String ARRAY 					= ARRAY_CLASS.getSimpleName();
	final static String DOUBLE 					= DOUBLE_CLASS.getSimpleName();
	final static String LONG 					= LONG_CLASS.getSimpleName();
	final static String CHARACTER 				= CHARACTER_CLASS.getSimpleName();
	final static String FLOAT 					= FLOAT_CLASS.getSimpleName();
	

	/**
	 * Option.checkType accepts a class only if its simple name equals the simple name of one of
	 * these classes, and otherwise throws SOptionsException.
	 */
	final static Class<?>[] SUPPORTED_TYPES		= {STRING_CLASS, INTEGER_CLASS, BOOLEAN_CLASS, COLOR_CLASS, ARRAY_CLASS, DOUBLE_CLASS, LONG_CLASS, CHARACTER_CLASS, FLOAT_CLASS};
}
