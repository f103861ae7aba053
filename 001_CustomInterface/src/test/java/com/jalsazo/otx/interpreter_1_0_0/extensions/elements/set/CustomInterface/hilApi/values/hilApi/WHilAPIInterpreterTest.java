/*
 * Runs an OTX procedure end to end to check that a variable of the extension's HilAPI type is
 * created through the class loader the diagnostic API's Activator installs, and that its initial
 * value converts to Boolean, Integer, Float and ByteField. The test starts the Activator with
 * proxy OSGi objects that record every class name they are asked to load. It then packs DOCUMENT
 * into a zip package, registers the package with an OtxProject and runs the procedure through an
 * OTXExecuter. Finally it checks the recorded loads and the four out parameters.
 */
package com.jalsazo.otx.interpreter_1_0_0.extensions.elements.set.CustomInterface.hilApi.values.hilApi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.OtxProject;
import com.jalsazo.otx.beans_1_0_0Ext.extensions.project.filemanager.WinZipAesParameters;
import com.jalsazo.otx.beans_1_0_0Ext.utils.impl.OtxDataType;
import com.jalsazo.otx.interpreter_1_0_0.values.ParameterValue;
import com.quaterio.diagfw.diagnosticapi.Activator;
import com.quaterio.diagfw.diagnosticapi.otx.OTXExecuter;

/**
 * The interpreter creates a HilAPI value an OTX procedure declares through the extension loader the
 * diagnostic API's activator installs, and converts it to OTX simple types.
 */
class WHilAPIInterpreterTest {

	/**
	 * One procedure, convert, declares the variable hil but never assigns it, so its four actions
	 * convert the value hil starts with and write the results to the out parameters b, i, f and
	 * bf.
	 */
	private static final String DOCUMENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<otx xmlns=\"http://iso.org/OTX/1.0.0\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n"
			+ "     xmlns:hilApi=\"http://jalsazo.com/otx/extensions/CustomInterface/hilApi\" id=\"hil\" package=\"com.test\" name=\"Hil\">\n"
			+ " <procedures><procedure id=\"convert\" name=\"convert\">\n"
			+ "  <parameters>\n"
			+ "   <outParam id=\"b\" name=\"b\"><realisation><dataType xsi:type=\"Boolean\"/></realisation></outParam>\n"
			+ "   <outParam id=\"i\" name=\"i\"><realisation><dataType xsi:type=\"Integer\"/></realisation></outParam>\n"
			+ "   <outParam id=\"f\" name=\"f\"><realisation><dataType xsi:type=\"Float\"/></realisation></outParam>\n"
			+ "   <outParam id=\"bf\" name=\"bf\"><realisation><dataType xsi:type=\"ByteField\"/></realisation></outParam>\n"
			+ "  </parameters>\n"
			+ "  <declarations><variable id=\"hil\" name=\"hil\"><realisation><dataType xsi:type=\"hilApi:HilAPI\"/></realisation></variable></declarations>\n"
			+ "  <realisation><flow>\n"
			+ assign("b", "ToBoolean") + assign("i", "ToInteger") + assign("f", "ToFloat") + assign("bf", "ToByteField")
			+ "  </flow></realisation>\n"
			+ " </procedure></procedures>\n</otx>\n";

	@TempDir
	Path dir;

	/**
	 * Builds one Assignment action whose id is the result name plus "A". For example, assign("b",
	 * "ToBoolean") gives action bA, which stores ToBoolean(ValueOf hil) in b.
	 */
	private static String assign(String result, String conversion) {
		return "   <action id=\"" + result + "A\"><realisation xsi:type=\"Assignment\"><result name=\"" + result + "\"/>"
				+ "<term xsi:type=\"" + conversion + "\"><term xsi:type=\"ValueOf\" valueOf=\"hil\"/></term></realisation></action>\n";
	}

	@Test
	void loadsTheHilApiValueThroughTheInstalledLoaderAndConvertsIt() throws Exception {
		List<String> loaded = new ArrayList<String>();
		// Every call on this bundle is treated as a class load: the first argument is recorded and
		// loaded from the test's own class path. The assertion on loaded therefore sees each class
		// the installed loader resolved.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, m, a) -> {
					loaded.add((String) a[0]);
					return Class.forName((String) a[0]);
				});
		// The context proxy answers getBundle with the recording bundle and every other call with
		// null. Start must run before execute so that the loader is in place when the HilAPI type
		// is resolved.
		new Activator().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BundleContext.class }, (proxy, m, a) -> "getBundle".equals(m.getName()) ? bundle : null));

		File ptx = dir.resolve("Hil.ptx").toFile();
		// The zip is closed by try-with-resources before addFile reads it, so the package is
		// complete on disk.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ptx))) {
			zip.putNextEntry(new ZipEntry("Hil.otx"));
			zip.write(DOCUMENT.getBytes(StandardCharsets.UTF_8));
		}
		OtxProject project = new OtxProject(dir.toFile(), new WinZipAesParameters() {
			@Override
			public byte[] getPassword(File file, String entry, boolean notValid) {
				// The package holds a plain entry, so a password request can only mean the entry
				// was read as encrypted; the request fails the test.
				throw new AssertionError("the package is not encrypted");
			}

			@Override
			public boolean extractionAllowed(String entry) {
				return true;
			}
		});
		// Any error reported while adding the package fails the test straight away, instead of
		// surfacing later as an unknown procedure.
		project.getFileManager().addFile(ptx, null, (file, entry, e) -> fail(e));

		// b and i are given their data types, while f and bf are given null. The assertions below
		// still expect a Double for f and null for bf.
		ParameterValue b = new ParameterValue("b", OtxDataType.Boolean);
		ParameterValue i = new ParameterValue("i", OtxDataType.Integer);
		ParameterValue f = new ParameterValue("f", null);
		ParameterValue bf = new ParameterValue("bf", null);
		// init must be called before execute. The procedure is addressed as
		// package.document#procedure, here com.test plus Hil and convert.
		OTXExecuter executer = new OTXExecuter(com.jalsazo.otxExecuter.internal.Activator.SERVICE, null);
		executer.init();
		executer.execute(project, "com.test.Hil#convert", null, b, i, f, bf);

		// Exactly one class is loaded, the HilAPI value class itself, which shows the value came
		// through the installed loader.
		assertEquals(List.of(WHilAPI.class.getName()), loaded);
		// These are the conversions of the unassigned HilAPI value: false, 0 as a Long, 0.0 as a
		// Double, and no byte field.
		assertEquals(Boolean.FALSE, b.getValue());
		assertEquals(0L, i.getValue());
		assertEquals(0.0, f.getValue());
		assertNull(bf.getValue());
	}
}
