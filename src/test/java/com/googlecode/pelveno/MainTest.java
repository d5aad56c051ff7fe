/*
 * Runs this package's entry point once with standard output captured. It checks that the DEFAULT
 * block shows the default options in Option's toString form and that the CHANGED block shows the
 * new ones, then inspects the options file the run leaves behind. The expected XML lists all ten
 * options in alphabetical order of name, with no whitespace between elements, so the order in
 * which the program saves them is part of what is tested.
 */
package com.googlecode.pelveno;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTest {

	// The program fixes this name in the folder it is started from.
	private final File file = new File("options.xml");

	@AfterEach
	void removeFile() {
		// Removing the saved file keeps later runs from the same folder from starting with these
		// values.
		file.delete();
	}

	@Test
	void printsTheDefaultsThenSavesTenValuesInNameOrder() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The text before CHANGED is the defaults block and the text after it is the changed
		// block.
		String[] blocks = printed.toString().split("CHANGED");
		assertTrue(blocks[0].startsWith("DEFAULT"), blocks[0]);
		assertTrue(blocks[0].contains("[database, String, \"robin\"]"), blocks[0]);
		assertTrue(blocks[0].contains("[names, Object[], [Sam Porter, Taylor, Jordan]]"), blocks[0]);
		assertTrue(blocks[1].contains("[rows, Integer, 120]"), blocks[1]);
		assertTrue(blocks[1].contains("[color, Color, 122,0,222,127]"), blocks[1]);

		// The file is read from the same relative path the program writes to.
		String xml = Files.readString(file.toPath());
		assertTrue(xml.contains("<options version=\"1.0\">"
				+ "<color type=\"Color\">122,0,222,127</color>"
				+ "<database type=\"String\">New Robin</database>"
				+ "<datetime type=\"Long\">550</datetime>"
				+ "<letter type=\"Character\">t</letter>"
				+ "<names type=\"Object[]\">[Jamie, Casey]</names>"
				+ "<points type=\"Double\">110.25</points>"
				+ "<rows type=\"Integer\">120</rows>"
				+ "<size type=\"Float\">122.8</size>"
				+ "<update type=\"Boolean\">false</update>"
				+ "<values type=\"Object[]\">[10, 15]</values>"
				+ "</options>"), xml);
	}
}
