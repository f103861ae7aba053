package com.quaterio.diagfw.reports.engine;

import java.io.File;

/**
 * Class is responsible of handling the generation of the reportView.
 */
public interface ReportGenerator {

	/**
	 * Triggers the generation of the reportView.
	 */
	public void run();
	
	/**
	 * Disposes and clean temporary values.
	 */
	public void dispose();
	
	/**
	 * Gets the report template file.
	 * 
	 * @return templateFile
	 */
	public File getReportTemplateFile();
	
	/**
	 * Sets the report template file to be generated.
	 * 
	 * @param templateFile
	 */
	public void setReportTemplateFile(File templateFile);
	
	/**
	 * Gets the HTML reportView file.
	 * 
	 * @return reportFile
	 */
	public File getHtmlFile();
	
	/**
	 * Sets the HTML reportView file to be generated.
	 * 
	 * @param reportFile
	 */
	public void setHtmlFile(File reportFile);
	
	/**
	 * Gets the PDF reportView file.
	 * 
	 * @return pdfFile
	 */
	public File getPdfFile();
	
	/**
	 * Sets the PDF reportView file to be generated.
	 * 
	 * @param pdfFile
	 */
	public void setPdfFile(File pdfFile);
}
