/*
 * Demo that starts from a missing options file, prints the default options, then overwrites every
 * default and prints the result. Deleting the file first makes readOptions write the defaults
 * instead of parsing an earlier file. saveOptions then replaces each default by name in the same
 * map and rewrites the file.
 */
package com.googlecode.pelveno;

import com.googlecode.fenvotia.Option;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class Main {
	
	public static MyOptions myOptions;

	public Main() {
		try {
			File options = new File("options.xml");
			// With the file gone, optionsFile.length() is 0, so readOptions takes the save branch.
			options.delete();
			
			myOptions = new MyOptions("options.xml");
			
			myOptions.readOptions();
			System.out.println("DEFAULT");
			System.out.println(myOptions.getOptionsMap());
			
			ArrayList<Option> ops = new ArrayList<>();
			// Each key matches a default's name, so setOption replaces that entry instead of
			// adding a new one.
			ops.add(new Option(MyOptions.DATABASE, Option.STRING_CLASS, "New Robin"));
			ops.add(new Option(MyOptions.ROWS, Option.INTEGER_CLASS, 120));
			ops.add(new Option(MyOptions.DATETIME, Option.LONG_CLASS, 550l));
			ops.add(new Option(MyOptions.SIZE, Option.FLOAT_CLASS, 122.8F));
			ops.add(new Option(MyOptions.POINTS, Option.DOUBLE_CLASS, 110.25d));
			ops.add(new Option(MyOptions.UPDATE, Option.BOOLEAN_CLASS, false));
			ops.add(new Option(MyOptions.NAMES, Option.ARRAY_CLASS, new Object[] {"Jamie", "Casey"}));
			// Saved through Arrays.asList as "[10, 15]"; if the file is parsed again the elements
			// come back as Strings, which getArrayOptionAsInteger converts.
			ops.add(new Option(MyOptions.VALUES, Option.ARRAY_CLASS, new Integer[] {10,15}));
			// Written to the file as "122,0,222,127" (red, green, blue, alpha), the same order the
			// parser reads.
			ops.add(new Option(MyOptions.BACKGROUND, Option.COLOR_CLASS, new Color(122, 0, 222,127)));
			ops.add(new Option(MyOptions.LETTER, Option.CHARACTER_CLASS, 't'));
			// Write failures come back as false rather than as exceptions, so the catches below
			// only see errors from readOptions.
			myOptions.saveOptions(ops);
			System.out.println("CHANGED");
			System.out.println(myOptions.getOptionsMap());

		} catch (ParserConfigurationException ex) {
			Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SAXException ex) {
			Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
		}

	}

	public static void main(String[] args) {
		new Main();
	}
}
