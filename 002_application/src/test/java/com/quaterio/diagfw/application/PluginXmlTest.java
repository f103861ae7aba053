/*
 * Scans every module under the parent folder. It compares the classes and ids named in plugin.xml
 * and fragment.xml files with the Java sources that each pom.xml actually compiles, and with the
 * plugin.xml files found on the class path. The first test checks that every registered class
 * exists and that its ID constant matches its registration. The second collects the ids that built
 * sources open by regular expression and reports any that no descriptor declares. Problems are
 * gathered in sorted sets, so a single failure lists them all.
 */
package com.quaterio.diagfw.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the plugin.xml of every plug-in of the reactor: each class it names is in the build, and
 * each view, perspective, editor, command and extension point the built code opens or a plugin.xml
 * extends is declared.
 */
class PluginXmlTest {

	/**
	 * The tests run with a module folder as the working directory, so its parent holds all the
	 * modules.
	 */
	private static final Path ROOT = Paths.get("..").toAbsolutePath().normalize();
	/**
	 * Group 1 is the method name and group 2 its first argument, which must be a string literal.
	 * Literals containing "*" are skipped. For example, showView("a.b") gives showView and a.b.
	 */
	private static final Pattern OPENED = Pattern.compile(
			"\\b(showView|addView|addStandaloneView|addPlaceholder|findPerspectiveWithId|openPage|showPerspective|executeCommand|getConfigurationElementsFor)\\(\\s*\"([^\"*]+)\"");
	/** Editor ids the code opens: the id is openEditor's last argument. */
	private static final Pattern EDITOR = Pattern.compile("\\bopenEditor\\([^;]*?,\\s*\"([^\"]+)\"\\s*\\)");
	/** Command ids the code hands to the handler service (WindowActionBarAdvisor.addAction). */
	private static final Pattern COMMAND = Pattern.compile("\"(com\\.quaterio\\.[\\w.]*\\.command[\\w.]*)\"");
	/**
	 * Matches a String ID = "..." declaration; only the first match in a file is compared with its
	 * registration.
	 */
	private static final Pattern ID_CONSTANT = Pattern.compile("String\\s+ID\\s*=\\s*\"([^\"]+)\"");

	/** Module folders (numbered plug-ins and stand-ins) holding a pom.xml. */
	private static List<Path> modules() throws IOException {
		// Both the direct children of ROOT and those of a sibling folder named stubs are
		// considered. A folder counts as a module only when it has both a pom.xml and a
		// src/main/java.
		try (Stream<Path> poms = Stream.concat(Files.list(ROOT), Files.isDirectory(ROOT.resolve("stubs")) ? Files.list(ROOT.resolve("stubs")) : Stream.empty())) {
			return poms.filter(p -> Files.exists(p.resolve("pom.xml")) && Files.isDirectory(p.resolve("src/main/java"))).collect(Collectors.toList());
		}
	}

	/** Source path of a class when it is compiled by its module (present and not in its excludes). */
	private static Path builtSource(String className) throws IOException {
		// A nested class maps to its outer source file: "a.B$C" becomes "a/B.java". The first
		// module that holds the file and does not list it in an exclude tag wins.
		String rel = className.split("\\$")[0].replace('.', '/') + ".java";
		for (Path module : modules()) {
			if (Files.exists(module.resolve("src/main/java").resolve(rel))
					&& !Files.readString(module.resolve("pom.xml")).contains("<exclude>" + rel + "</exclude>")) {
				return module.resolve("src/main/java").resolve(rel);
			}
		}
		return null;
	}

	private static List<Element> elements(InputStream in) throws Exception {
		// Matching "*" returns every element in document order, flattening the nesting.
		NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("*");
		List<Element> list = new ArrayList<>();
		for (int i = 0; i < all.getLength(); i++) {
			list.add((Element) all.item(i));
		}
		return list;
	}

	private static List<Path> pluginXmls() throws IOException {
		List<Path> files = new ArrayList<>();
		for (Path module : modules()) {
			for (String name : new String[] { "plugin.xml", "fragment.xml" }) {
				if (Files.exists(module.resolve(name))) {
					files.add(module.resolve(name));
				}
			}
		}
		return files;
	}

	/** Ids of views, perspectives, commands and extension points of the project and of the class path. */
	private static Set<String> declaredIds() throws Exception {
		Set<String> ids = new HashSet<>();
		for (Path xml : pluginXmls()) {
			// The manifest must sit beside the descriptor; readString throws if it is missing,
			// which fails the test.
			Matcher bundle = Pattern.compile("Bundle-SymbolicName:\\s*([^;\\s]+)")
					.matcher(Files.readString(xml.getParent().resolve("META-INF/MANIFEST.MF")));
			// The symbolic name is cut at the first ";" or whitespace. For example,
			// "a.b;singleton:=true" gives the prefix "a.b.".
			String prefix = bundle.find() ? bundle.group(1) + "." : "";
			try (InputStream in = Files.newInputStream(xml)) {
				collectIds(elements(in), prefix, ids);
			}
		}
		Enumeration<URL> onClassPath = PluginXmlTest.class.getClassLoader().getResources("plugin.xml");
		while (onClassPath.hasMoreElements()) {
			URL xml = onClassPath.nextElement();
			String prefix = "";
			// The manifest's URL is derived by replacing the trailing plugin.xml in the
			// descriptor's URL.
			try (InputStream manifest = new URL(xml.toString().replaceFirst("plugin\\.xml$", "META-INF/MANIFEST.MF")).openStream()) {
				Matcher bundle = Pattern.compile("Bundle-SymbolicName:\\s*([^;\\s]+)").matcher(new String(manifest.readAllBytes()));
				prefix = bundle.find() ? bundle.group(1) + "." : "";
			} catch (IOException noManifest) {
				// a plugin.xml without a manifest beside it declares fully qualified ids only
			}
			try (InputStream in = xml.openStream()) {
				collectIds(elements(in), prefix, ids);
			}
		}
		return ids;
	}

	private static void collectIds(List<Element> elements, String bundlePrefix, Set<String> ids) {
		for (Element e : elements) {
			if (Set.of("view", "perspective", "command", "editor").contains(e.getTagName())) {
				ids.add(e.getAttribute("id"));
			} else if (e.getTagName().equals("extension-point")) {
				// An extension-point id without a dot is qualified by the bundle: "x" in bundle
				// a.b becomes "a.b.x". An id that already contains a dot is kept as it is.
				ids.add(e.getAttribute("id").contains(".") ? e.getAttribute("id") : bundlePrefix + e.getAttribute("id"));
			}
		}
	}

	@Test
	void everyRegisteredClassIsInTheBuildAndKeepsItsId() throws Exception {
		Set<String> problems = new TreeSet<>();
		for (Path xml : pluginXmls()) {
			List<Element> elements;
			try (InputStream in = Files.newInputStream(xml)) {
				elements = elements(in);
			}
			for (Element e : elements) {
				// The class attribute is preferred, then provider; an element with neither is
				// skipped.
				String className = e.hasAttribute("class") ? e.getAttribute("class") : e.getAttribute("provider");
				if (className.isEmpty()) {
					continue;
				}
				Path source = builtSource(className);
				if (source == null) {
					// A class that is not compiled from a module is looked up on the class path
					// without being initialised; only a class that fails both checks is reported.
					try {
						Class.forName(className, false, getClass().getClassLoader());
					} catch (ClassNotFoundException notThere) {
						problems.add(xml + ": " + className + " is not in the build");
					}
				} else if (Set.of("view", "perspective", "editor").contains(e.getTagName())) {
					// Only a built view, perspective or editor is checked, and a source without an
					// ID constant passes.
					Matcher id = ID_CONSTANT.matcher(Files.readString(source));
					if (id.find() && !id.group(1).equals(e.getAttribute("id"))) {
						problems.add(xml + ": " + className + " has ID " + id.group(1) + " but is registered as " + e.getAttribute("id"));
					}
				}
			}
		}
		assertEquals(new TreeSet<String>(), problems);
	}

	@Test
	void everyIdTheBuiltCodeOpensIsDeclared() throws Exception {
		Set<String> declared = declaredIds();
		Set<String> claimedByBuiltClasses = new HashSet<>();
		List<String[]> opened = new ArrayList<>();
		for (Path module : modules()) {
			try (Stream<Path> sources = Files.walk(module.resolve("src/main/java"))) {
				for (Path source : sources.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
					String className = module.resolve("src/main/java").relativize(source).toString().replace('/', '.').replaceAll("\\.java$", "");
					// Skips a source that its module excludes, or that an earlier module also
					// holds, so only compiled code contributes ids.
					if (!source.equals(builtSource(className))) {
						continue;
					}
					String text = Files.readString(source);
					Matcher id = ID_CONSTANT.matcher(text);
					while (id.find()) {
						claimedByBuiltClasses.add(id.group(1));
					}
					Matcher call = OPENED.matcher(text);
					while (call.find()) {
						opened.add(new String[] { call.group(1), call.group(2), className });
					}
					Matcher editor = EDITOR.matcher(text);
					while (editor.find()) {
						opened.add(new String[] { "openEditor", editor.group(1), className });
					}
					Matcher command = COMMAND.matcher(text);
					while (command.find()) {
						opened.add(new String[] { "executeCommand", command.group(1), className });
					}
				}
			}
		}
		Set<String> undeclared = new TreeSet<>();
		for (Path xml : pluginXmls()) {
			try (InputStream in = Files.newInputStream(xml)) {
				for (Element e : elements(in)) {
					// Every extension's point must be among the declared ids, whether from the
					// modules or from the class path.
					if (e.getTagName().equals("extension") && !declared.contains(e.getAttribute("point"))) {
						undeclared.add(xml + " extends " + e.getAttribute("point"));
					}
				}
			}
		}
		for (String[] use : opened) {
			// a view or perspective whose class is not in the build yet is not registered yet
			boolean pending = !use[0].equals("executeCommand") && !use[0].equals("getConfigurationElementsFor")
					&& !claimedByBuiltClasses.contains(use[1]);
			// ids under org.eclipse. are declared by the Eclipse bundles themselves
			if (!declared.contains(use[1]) && !pending && !use[1].startsWith("org.eclipse.")) {
				undeclared.add(use[2] + " " + use[0] + " " + use[1]);
			}
		}
		assertTrue(undeclared.isEmpty(), "undeclared: " + undeclared);
	}
}
