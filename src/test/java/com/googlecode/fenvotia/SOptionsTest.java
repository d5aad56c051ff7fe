/*
 * Exercises MyOptions against XML files in a temporary folder made for each test. Reading a
 * missing, empty or wrongly named file is expected to write the defaults. Every supported type is
 * expected to parse back from a file, and unparsable values to fall back to type defaults. The
 * typed getters are expected to return a type default when a name is missing or holds another
 * type. Saving is tested against a writable file and against a path that is a folder. The read
 * helper requires readOptions to return true, so a test that uses it fails at once if reading
 * reports false.
 */
package com.googlecode.fenvotia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.googlecode.pelveno.MyOptions;

class SOptionsTest {

    /**
     * JUnit supplies a fresh folder for each test, so no test sees another's files.
     */
    @TempDir
    Path dir;

    /**
     * Builds the store on the given path and reads it before the caller inspects any value.
     */
    private MyOptions read(Path file) throws Exception {
        MyOptions options = new MyOptions(file.toString());
        assertTrue(options.readOptions());
        return options;
    }

    @Test
    void missingEmptyOrNonXmlFileGetsTheDefaultsWritten() throws Exception {
        // Three cases are covered: no file at all, a zero-length file, and a file whose name does
        // not end in .xml that holds otherwise valid options markup. Each is expected to end with
        // the default database value and with the defaults written to that same path.
        Files.writeString(dir.resolve("empty.xml"), "");
        Files.writeString(dir.resolve("options.txt"), "<options version=\"1.0\"></options>");
        for (String name : new String[]{"missing.xml", "empty.xml", "options.txt"}) {
            Path file = dir.resolve(name);
            assertEquals("robin", read(file).getStringOption(MyOptions.DATABASE));
            String xml = Files.readString(file);
            assertTrue(xml.contains("<database type=\"String\">robin</database>"), xml);
            // Default arrays are written as bracketed, comma-separated lists.
            assertTrue(xml.contains("<values type=\"Object[]\">[12, 15, 17]</values>"), xml);
        }
    }

    @Test
    void everyTypeIsReadBackFromTheFile() throws Exception {
        Path file = dir.resolve("options.xml");
        // The database text carries leading and trailing spaces that must survive reading.
        Files.writeString(file, "<options version=\"1.0\"><color type=\"Color\">122,0,222,127</color>"
                + "<database type=\"String\"> New Robin </database><datetime type=\"Long\">550</datetime>"
                + "<letter type=\"Character\">t</letter><names type=\"Object[]\">[Jamie, Casey]</names>"
                + "<points type=\"Double\">110.25</points><rows type=\"Integer\">120</rows>"
                + "<size type=\"Float\">122.8</size><update type=\"Boolean\">false</update>"
                + "<values type=\"Object[]\">[10, 15]</values></options>");
        MyOptions options = read(file);
        // Whitespace inside the element is kept, not trimmed.
        assertEquals(" New Robin ", options.getStringOption(MyOptions.DATABASE));
        assertEquals(120, options.getIntegerOption(MyOptions.ROWS));
        assertEquals(550L, options.getLongOption(MyOptions.DATETIME));
        assertEquals(122.8F, options.getFloatOption(MyOptions.SIZE));
        assertEquals(110.25d, options.getDoubleOption(MyOptions.POINTS));
        assertFalse(options.getBooleanOption(MyOptions.UPDATE));
        assertEquals('t', options.getCharacterOption(MyOptions.LETTER));
        assertEquals(new Color(122, 0, 222, 127), options.getColorOption(MyOptions.BACKGROUND));
        // Array elements come back as strings, including the numeric ones in values.
        assertArrayEquals(new String[]{"Jamie", "Casey"}, options.getArrayOption(MyOptions.NAMES));
        assertArrayEquals(new String[]{"10", "15"}, options.getArrayOption(MyOptions.VALUES));
    }

    @Test
    void indentedFileIsRead() throws Exception {
        Path file = dir.resolve("options.xml");
        Files.writeString(file, "<options version=\"1.0\">\n    <database type=\"String\">owl</database>\n"
                + "    <rows type=\"Integer\">42</rows>\n</options>\n");
        MyOptions options = read(file);
        assertEquals("owl", options.getStringOption(MyOptions.DATABASE));
        assertEquals(42, options.getIntegerOption(MyOptions.ROWS));
    }

    @Test
    void unparsableValueTakesTheTypeDefaultAndFileOnlyOptionIsAdded() throws Exception {
        Path file = dir.resolve("options.xml");
        // Each typed value here is unparsable: the color has two components instead of four and
        // the character element is empty. The extra option is not one of the defaults.
        Files.writeString(file, "<options version=\"1.0\">"
                + "<rows type=\"Integer\">many</rows><datetime type=\"Long\">now</datetime>"
                + "<size type=\"Float\">big</size><points type=\"Double\">some</points>"
                + "<color type=\"Color\">1,2</color><letter type=\"Character\"></letter>"
                + "<extra type=\"String\">only here</extra></options>");
        MyOptions options = read(file);
        // An unparsable Integer reads as -1, yet the option keeps its Integer type.
        assertEquals(-1, options.getIntegerOption(MyOptions.ROWS));
        assertEquals(Option.INTEGER_CLASS, options.getOption(MyOptions.ROWS).getType());
        assertEquals(0L, options.getLongOption(MyOptions.DATETIME));
        assertEquals(0F, options.getFloatOption(MyOptions.SIZE));
        assertEquals(0d, options.getDoubleOption(MyOptions.POINTS));
        // A color that cannot be parsed becomes white.
        assertEquals(Color.WHITE, options.getOption(MyOptions.BACKGROUND).getValue());
        assertEquals('\0', options.getCharacterOption(MyOptions.LETTER));
        // An option found only in the file is still added and can be read.
        assertEquals("only here", options.getStringOption("extra"));
        // Options absent from the file keep their defaults.
        assertEquals("robin", options.getStringOption(MyOptions.DATABASE));
    }

    @Test
    void setOptionWithSaveWritesTheFile() throws Exception {
        Path file = dir.resolve("options.xml");
        MyOptions options = read(file);
        // Passing true saves at once, and the call returns true when the write succeeds.
        assertTrue(options.setOption(new Option(MyOptions.DATABASE, Option.STRING_CLASS, "owl"), true));
        assertTrue(Files.readString(file).contains("<database type=\"String\">owl</database>"));
    }

    @Test
    void savingToAFileThatCannotBeWrittenReturnsFalse() {
        // This path names the temporary folder itself, so no file can be written there. Both
        // setOption with saving and saveOptions are expected to report this with false.
        MyOptions options = new MyOptions(dir.toString());
        Option option = new Option(MyOptions.DATABASE, Option.STRING_CLASS, "owl");
        assertFalse(options.setOption(option, true));
        ArrayList<Option> ops = new ArrayList<>();
        ops.add(option);
        assertFalse(options.saveOptions(ops));
    }

    @Test
    void missingOptionOrOtherTypeGivesTheTypeDefault() {
        MyOptions options = new MyOptions(dir.resolve("options.xml").toString());
        // Nothing is read from disk here, so the value exists only in memory.
        options.setOption(new Option(MyOptions.DATABASE, Option.STRING_CLASS, "  robin  "));
        // The two-argument getter with true returns the trimmed text, while the one-argument
        // getter keeps the spaces.
        assertEquals("robin", options.getStringOption(MyOptions.DATABASE, true));
        assertEquals("  robin  ", options.getStringOption(MyOptions.DATABASE));

        // DATABASE holds a String, so each other getter falls back: -1 for Integer, zero for Long,
        // Float and Double, false, the null character, white, and null for both array getters.
        String other = MyOptions.DATABASE;
        assertEquals(-1, options.getIntegerOption(other));
        assertEquals(0L, options.getLongOption(other));
        assertEquals(0F, options.getFloatOption(other));
        assertEquals(0d, options.getDoubleOption(other));
        assertFalse(options.getBooleanOption(other));
        assertEquals('\0', options.getCharacterOption(other));
        assertEquals(Color.WHITE, options.getColorOption(other));
        assertNull(options.getArrayOption(other));
        assertNull(options.getArrayOptionAsInteger(other));
        // A missing name gives an empty string from getStringOption but null from getOption.
        assertEquals("", options.getStringOption("missing"));
        assertNull(options.getOption("missing"));
    }

    @Test
    void arrayAsIntegerGivesMinusOneForAnElementThatIsNoNumber() {
        MyOptions options = new MyOptions(dir.resolve("options.xml").toString());
        // Converting to integers, "10" gives 10, 15 stays 15 and "x" becomes -1, in the same
        // positions.
        Option option = new Option(MyOptions.VALUES, Option.ARRAY_CLASS, new Object[]{"10", "x", 15});
        options.setOption(option);
        assertArrayEquals(new Integer[]{10, -1, 15}, options.getArrayOptionAsInteger(MyOptions.VALUES));
        // setOption stores this exact instance, so getOption returns the same object.
        assertSame(option, options.getOption(MyOptions.VALUES));
    }
}
