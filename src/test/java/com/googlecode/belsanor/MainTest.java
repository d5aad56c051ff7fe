/*
 * Runs the program's entry point twice with standard output captured. It checks that the first run
 * prints a DEFAULT block and then a CHANGED block, and that the second run starts from the values
 * the first run changed. Each run's output is split on the word CHANGED, so index 0 holds what was
 * printed before the change and index 1 what came after. The options file in the working folder is
 * deleted before the test and after it, so the first run starts without one.
 */
package com.googlecode.belsanor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTest {

    // The program fixes this name in the folder it is started from.
    private final File file = new File("options.xml");

    @AfterEach
    void removeFile() {
        // Deleting after the test keeps a saved file from feeding its values into later runs
        // started from the same folder.
        file.delete();
    }

    private String[] run() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once; the finally block puts the
        // real System.out back even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // When CHANGED never appears the array has a single element.
        return printed.toString().split("CHANGED");
    }

    @Test
    void printsItsDefaultsSavesNewValuesAndReadsThemBackOnTheNextStart() {
        // Deleting first makes the first run show its built-in defaults instead of values left by
        // an earlier run.
        file.delete();
        // The datetime default is checked only against this lower bound, not against a fixed
        // value.
        long start = System.currentTimeMillis();
        String[] first = run();
        assertTrue(first[0].startsWith("DEFAULT"), first[0]);
        for (String line : new String[]{"String database : jordan", "Integer rows : 20", "Float size : 12.5",
                "Double points : 10.2", "Boolean update : true", "Array names : [Kostas, Dimitris, Nikos]",
                "Color color : java.awt.Color[r=255,g=255,b=0]"}) {
            assertTrue(first[0].contains(line), first[0]);
        }
        Matcher datetime = Pattern.compile("Long datetime : (\\d+)").matcher(first[0]);
        assertTrue(datetime.find(), first[0]);
        assertTrue(Long.parseLong(datetime.group(1)) >= start);

        String[] changed = {"String database : New Jordan", "Integer rows : 120", "Long datetime : 550",
                "Float size : 122.8", "Double points : 110.25", "Boolean update : false",
                "Array names : [123.3, 234.6, 567, 6]"};
        for (String line : changed) {
            assertTrue(first[1].contains(line), first[1]);
        }
        // Before reloading, the color prints in Option's form with alpha (122,0,222,127); after
        // reloading it prints as java.awt.Color text, which has no alpha.
        assertTrue(first[1].contains("Color color : [color, Color, 122,0,222,127]"), first[1]);

        // The file saved by the first run is not deleted here, so the second run's first block
        // must already show the changed values.
        String[] second = run();
        for (String line : changed) {
            assertTrue(second[0].contains(line), second[0]);
        }
        assertTrue(second[0].contains("Color color : java.awt.Color[r=122,g=0,b=222]"), second[0]);
    }
}
