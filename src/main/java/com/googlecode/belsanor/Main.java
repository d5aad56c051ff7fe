/*
 * Demonstrates the options library by building a MyOptions backed by "options.xml", loading it and
 * printing every option except TYPE through its typed getter, then saving a list of replacement
 * values and printing them again. The static myOptions field is the shared state, set once in the
 * constructor. The order matters: readOptions comes before the first getters and saveOptions
 * before the second block. Parser, I/O and SAX exceptions are only logged, so main returns
 * normally even when loading fails.
 */
package com.googlecode.belsanor;

import com.googlecode.fenvotia.Option;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class Main {

    /**
     * Holds null until a Main has been constructed; set before readOptions is called.
     */
    public static MyOptions myOptions;

    public Main() {
        try {
            myOptions = new MyOptions("options.xml");
            // Runs before any getter, so the first block shows whatever this call loaded.
            myOptions.readOptions();
            System.out.println("DEFAULT");
            System.out.println("String database : " + myOptions.getStringOption(MyOptions.DATABASE));
            System.out.println("Integer rows : " + myOptions.getIntegerOption(MyOptions.ROWS));
            System.out.println("Long datetime : " + myOptions.getLongOption(MyOptions.DATETIME));
            System.out.println("Float size : " + myOptions.getFloatOption(MyOptions.SIZE));
            System.out.println("Double points : " + myOptions.getDoubleOption(MyOptions.POINTS));
            System.out.println("Boolean update : " + myOptions.getBooleanOption(MyOptions.UPDATE));
            // Arrays.asList wraps the array so println shows its elements rather than the array's
            // identity.
            System.out.println("Array names : " + Arrays.asList(myOptions.getArrayOption(MyOptions.NAMES)));
            System.out.println("Color color : " + myOptions.getColorOption(MyOptions.COLOR));
            System.out.println("\nCHANGED");
            // Each replacement pairs a key with a type constant that matches its boxed value, for
            // example 550L with LONG_CLASS.
            ArrayList<Option> ops = new ArrayList<Option>();
            ops.add(new Option(MyOptions.DATABASE, Option.STRING_CLASS, "New Jordan"));
            ops.add(new Option(MyOptions.ROWS, Option.INTEGER_CLASS, 120));
            ops.add(new Option(MyOptions.DATETIME, Option.LONG_CLASS, 550L));
            ops.add(new Option(MyOptions.SIZE, Option.FLOAT_CLASS, 122.8f));
            ops.add(new Option(MyOptions.POINTS, Option.DOUBLE_CLASS, 110.25));
            ops.add(new Option(MyOptions.UPDATE, Option.BOOLEAN_CLASS, false));
            // Holds Double and Integer elements, while the default for NAMES is a String array.
            ops.add(new Option(MyOptions.NAMES, Option.ARRAY_CLASS, new Object[]{123.3, 234.6, 567, 6}));
            // The fourth argument, 127, is the alpha component.
            ops.add(new Option(MyOptions.COLOR, Option.COLOR_CLASS, new Color(122, 0, 222, 127)));
            // The second block comes after this call, so it reads values as they stand after the
            // save.
            myOptions.saveOptions(ops);
            System.out.println("String database : " + myOptions.getStringOption(MyOptions.DATABASE));
            System.out.println("Integer rows : " + myOptions.getIntegerOption(MyOptions.ROWS));
            System.out.println("Long datetime : " + myOptions.getLongOption(MyOptions.DATETIME));
            System.out.println("Float size : " + myOptions.getFloatOption(MyOptions.SIZE));
            System.out.println("Double points : " + myOptions.getDoubleOption(MyOptions.POINTS));
            System.out.println("Boolean update : " + myOptions.getBooleanOption(MyOptions.UPDATE));
            System.out.println("Array names : " + Arrays.asList(myOptions.getArrayOption(MyOptions.NAMES)));
            // Uses the untyped getOption, unlike the first block's getColorOption.
            System.out.println("Color color : " + myOptions.getOption(MyOptions.COLOR));
        } catch (ParserConfigurationException ex) {
            // Logs with a null message; the constructor then returns with whatever was already
            // printed.
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SAXException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Entry point; all the work happens in the constructor.
     */
    public static void main(String[] args) {
        new Main();
    }
}
