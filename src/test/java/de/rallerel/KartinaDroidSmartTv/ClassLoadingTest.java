/*
 * Walks target/classes recursively, turns every .class file found into a class name, then
 * initialises each one with Class.forName(name, true, ...), so the first static initialiser that
 * throws ends the test with its error.
 */
package de.rallerel.KartinaDroidSmartTv;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Loads and initialises every class of the build, so that a static initialiser
 * that throws (a blank hidden string) fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassLoadingTest {

	@Test
	public void everyClassLoads() throws Exception {
		File root = new File("target/classes");
		List<String> names = new ArrayList<String>();
		collect(root, root, names);
		// With no classes found the loop would pass without loading anything, so an empty or wrong
		// directory fails here.
		assertTrue(names.size() > 50);
		for (String name : names) {
			Class.forName(name, true, getClass().getClassLoader());
		}
	}

	private static void collect(File root, File dir, List<String> names) {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				collect(root, file, names);
			} else if (file.getName().endsWith(".class")) {
				// Relative to root, de/rallerel/KartinaDroidSmartTv/App.class loses its
				// six-character .class suffix and becomes de.rallerel.KartinaDroidSmartTv.App;
				// nested classes keep their $ names, which forName accepts.
				String path = root.toURI().relativize(file.toURI()).getPath();
				names.add(path.substring(0, path.length() - 6).replace('/', '.'));
			}
		}
	}
}
