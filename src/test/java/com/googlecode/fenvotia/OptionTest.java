/*
 * Checks that Option rejects a name containing a space, and a type outside its supported set, both
 * in the constructor and in the setters. It also checks that toString gives the bracketed name,
 * the short type name and the value.
 */
package com.googlecode.fenvotia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class OptionTest {

    @Test
    void nameWithASpaceOrUnsupportedTypeIsRejected() {
        assertThrows(SOptionsException.class, () -> new Option("two words", Option.STRING_CLASS, "x"));
        assertThrows(SOptionsException.class, () -> new Option("rate", Thread.class, "x"));
        Option option = new Option("rate", Option.INTEGER_CLASS, 3);
        assertThrows(SOptionsException.class, () -> option.setName("two words"));
        assertThrows(SOptionsException.class, () -> option.setType(Thread.class));
        // After the rejected calls, the same setters still accept valid values.
        option.setName("speed");
        option.setType(Option.LONG_CLASS);
        assertEquals("speed", option.getName());
        assertEquals(Option.LONG_CLASS, option.getType());
    }

    @Test
    void toStringGivesNameTypeAndValue() {
        // Strings are quoted, a color shows r,g,b,alpha, an array lists its elements in brackets,
        // and numbers print bare.
        assertEquals("[db, String, \"robin\"]", new Option("db", Option.STRING_CLASS, "robin").toString());
        assertEquals("[bg, Color, 122,0,222,127]",
                new Option("bg", Option.COLOR_CLASS, new Color(122, 0, 222, 127)).toString());
        assertEquals("[values, Object[], [10, 15]]",
                new Option("values", Option.ARRAY_CLASS, new Integer[]{10, 15}).toString());
        assertEquals("[rows, Integer, 120]", new Option("rows", Option.INTEGER_CLASS, 120).toString());
    }
}
