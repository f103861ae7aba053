/*
 * Renders the report design from the product module for a project built in memory and checks that
 * the HTML and PDF outputs contain its data. A user without licences is logged in first. A VCI
 * with one ECU, two readings and a fault code is then added to the shared project, and the
 * generator writes both files into the temporary folder before the VCI is removed again. The PDF
 * is read back with PDFBox text extraction.
 */
package com.quaterio.diagfw.reports.engine;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.diagfw.model.core.CoreFactory;
import com.quaterio.diagfw.model.core.DataRecord;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.Resource;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.datarecord.DataRecordFactory;
import com.quaterio.diagfw.model.datarecord.DoubleValue;
import com.quaterio.diagfw.model.datarecord.StringValue;
import com.quaterio.diagfw.model.dtc.DTC;
import com.quaterio.diagfw.model.dtc.DtcFactory;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.license.LicenseManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.security.auth.Subject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Renders the shipped report design for the current project through {@link ReportGeneratorImpl}, as the
 * report view does, to HTML and PDF.
 */
class ReportGeneratorImplTest {

	@TempDir
	Path dir;

	/**
	 * Strings become a StringValue; any other value is cast to Double and stored with the unit
	 * rpm, so passing an Integer fails with a ClassCastException.
	 */
	private static DataRecord record(String service, String parameter, Object value) {
		DataRecord record = CoreFactory.eINSTANCE.createDataRecord();
		record.setDiagServiceShortName(service);
		if (value instanceof String) {
			StringValue text = DataRecordFactory.eINSTANCE.createStringValue();
			text.setName(parameter);
			text.setValue((String) value);
			record.setDataRecordValue(text);
		} else {
			DoubleValue number = DataRecordFactory.eINSTANCE.createDoubleValue();
			number.setName(parameter);
			number.setUnit("rpm");
			number.setValue((Double) value);
			record.setDataRecordValue(number);
		}
		return record;
	}

	@Test
	void rendersVehicleEcusFaultCodesAndReadingsToHtmlAndPdf() throws Exception {
		// begin behind the licence check, as the login module hands the licences on
		User user = LicenseManagerFactory.eINSTANCE.createUser();
		user.setUsername("dealer");
		GrantedLicenses granted = LicenseManagerFactory.eINSTANCE.createGrantedLicenses();
		granted.setUser(user);
		Subject subject = new Subject();
		subject.getPrivateCredentials().add(granted);
		LicenseManager.INSTANCE.login(subject);

		VCI vci = CoreFactory.eINSTANCE.createVCI();
		vci.setName("Simulation");
		Resource bus = CoreFactory.eINSTANCE.createResource();
		vci.getResources().add(bus);
		Device ecm = CoreFactory.eINSTANCE.createDevice();
		ecm.setDeviceName("ECM");
		ecm.setBaseVariantName("EngineControlModule");
		ecm.getAvailableDataRecords().add(record("Vehicle Identification Number", "PA_VehicleIdentificationNumber", "3JBLGAT12MJ000123"));
		ecm.getAvailableDataRecords().add(record("Engine Speed", "PA_EngineSpeed", 812.5));
		DTC dtc = DtcFactory.eINSTANCE.createDTC();
		dtc.setName("P0122");
		dtc.setStatus(1);
		ecm.getErrors().add(dtc);
		bus.getDevices().add(ecm);
		// The VCI goes into the shared project that the generator reads from, and the finally
		// block below removes it even if rendering fails, so other tests never see it.
		ProjectHandler.INSTANCE.getProject().getVcis().add(vci);

		File html = dir.resolve("report.html").toFile();
		File pdf = dir.resolve("report.pdf").toFile();
		// The design path is relative to the working directory, so the test expects to run in its
		// module folder, beside the product module.
		ReportGenerator generator = new ReportGeneratorImpl(new File("../product/src/main/product/reports_workspace/report.rptdesign"), html, pdf);
		try {
			generator.run();
		} finally {
			ProjectHandler.INSTANCE.getProject().getVcis().remove(vci);
		}

		String htmlText = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
		// The whole HTML is the failure message, so a missing value can be looked up in the
		// output.
		assertTrue(htmlText.contains("3JBLGAT12MJ000123"), htmlText);
		assertTrue(htmlText.contains("P0122"));
		assertTrue(htmlText.contains("EngineControlModule"));
		assertTrue(htmlText.contains("812.5"));
		PDDocument document = PDDocument.load(pdf);
		// The document is closed in the finally block, so the PDF file is released even when an
		// assertion fails.
		try {
			String pdfText = new PDFTextStripper().getText(document);
			assertTrue(pdfText.contains("3JBLGAT12MJ000123"), pdfText);
			assertTrue(pdfText.contains("P0122"));
		} finally {
			document.close();
		}
	}
}
