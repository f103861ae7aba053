package com.quaterio.diagfw.reports.engine;

import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.diagfw.reports.handler.I18nHandlerReport;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;

/**
 * Class is responsible of handling the generation of the ReportView.
 */
public class ReportGeneratorImpl implements ReportGenerator {
	
	/** path of the template reportView file*/
	private static final String TEMPLATE_PATH = "../reports_workspace/report.rptdesign";
	
	/** Logger variable */
	private static final Logger LOGGER = Logger.getLogger(ReportGeneratorImpl.class.getName());
	
	/** file extension of a pdf file */
	private static final String PDF_EXTENSION = ".pdf";
	
	/** file extension of a html file */
	private static final String HTML_EXTENSION = ".html";
	
	/** Default prefix for any temporary browser report files. */
	private static final String FILE_PREFIX = "BUDS2-Report";
	
	/** Engine factory to generate the report */
	private IReportEngineFactory engineFactory;
	
	/** ReportView file to be generated*/
	private File templateFile;
	
	/** HTML version to be generated*/
	private File htmlFile;
	
	/** PDF version to be generated*/
	private File pdfFile;
	
	/**
	 * Constructor with the initialization of required reportView files.
	 */
	public ReportGeneratorImpl() {
		// Each instance creates two new temporary files, which dispose deletes.
		initFiles();
	}
	
	/**
	 * Constructor with the required reportView files
	 * 
	 * @param templateFile
	 * @param htmlFile
	 * @param pdfFile
	 */
	public ReportGeneratorImpl(final File templateFile, final File htmlFile, final File pdfFile) {
		this.templateFile = templateFile;
		this.htmlFile = htmlFile;
		this.pdfFile = pdfFile;
	}
	
	/**
	 * Initializes the html and pdf generation with the corresponding temporary files for the reportView.
	 */
	protected void initFiles() {
		// If creating either temporary file fails, a warning is logged and that field, and any not
		// yet created, stays null.
		try {
			htmlFile = File.createTempFile(FILE_PREFIX,HTML_EXTENSION);
			pdfFile = File.createTempFile(FILE_PREFIX,PDF_EXTENSION);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "Exception while initialization ReportView",e);			
		}
		
		// The template is resolved against the workspace instance location. For example,
		// /home/u/ws/ gives /home/u/ws/../reports_workspace/report.rptdesign, a folder beside the
		// workspace.
		final String templatePath = org.eclipse.core.runtime.Platform.getInstanceLocation().getURL().getFile() + TEMPLATE_PATH;
		templateFile = new File(templatePath);
	}
	
	/**
	 * Triggers the generation of the reportView.
	 */
	public void run() {
		IReportEngine engine = null;
		EngineConfig config  = null;
		try {
			
			/* Setup the environment by the designated configs */
	        config = new EngineConfig( );
	         
	        // Platform.startup must come before createReportEngine. The finally block pairs it
	        // with shutdown on every path.
	        Platform.startup( config );
	        // The factory comes from the started platform (before startup there is none).
	        engineFactory = (IReportEngineFactory) Platform.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
	         
	        /* Add parent class loader */
	        config.setProperty( "PARENT_CLASSLOADER", I18nHandlerReport.class.getClassLoader( ) );

			// The engine is created after the parent class loader property is set, so the property
			// is part of its configuration.
			engine = engineFactory.createReportEngine(config);

			/*
			 * Open the report design 
			 */
			engine.setLogger(LOGGER);
			// templateFile must be non-null here. Only BirtException is caught below, so other
			// exceptions pass to the caller.
			final IRunAndRenderTask task = engine.createRunAndRenderTask(engine.openReportDesign(templateFile.getAbsolutePath()));
			Map<String, Object> appContext = new HashMap<String, Object>(1);
			// The report reads the shared EMF ResourceSet from the project, and suppress.unload
			// keeps the engine from unloading it.
			appContext.put("org.eclipse.emf.ecore.resource.ResourceSet", ProjectHandler.INSTANCE.getResourceSet());
			// Engine should not (un)load the model
			appContext.put("suppress.unload", true);
			task.setAppContext(appContext);		
			
			//Configure the HTML render options
			final HTMLRenderOption options = new HTMLRenderOption();
			options.setOutputFileName(htmlFile.getAbsolutePath());
			options.setOutputFormat("html");
			
			//Configure the pdf render options
			final PDFRenderOption pdfOptions = new PDFRenderOption();
			pdfOptions.setOutputFileName(pdfFile.getAbsolutePath());
			pdfOptions.setOutputFormat("pdf");
			
			// One task renders twice: first to HTML, then to PDF after the render option is
			// swapped.
			task.setRenderOption(options);
			task.run();
			
			task.setRenderOption(pdfOptions);
			task.run();
			
			// The task is closed before the engine that created it is destroyed.
			task.close();
			engine.destroy();
		
		} catch (BirtException e) {
			// Generation errors are only logged, so run() gives the caller no sign of whether the
			// files were written.
			LOGGER.log(Level.WARNING, "Exception while generating report",e);
		} finally {
        	Platform.shutdown( );
        }
	}
	
	/**
	 * See {@link ReportGenerator#dispose}
	 */
	public void dispose() {
		// Both fields may be null after a failed initFiles. The result of delete is ignored.
		if(htmlFile != null) {
			htmlFile.delete();
		}
		
		if(pdfFile != null)
			pdfFile.delete();
	}
	
	/**
	 * See {@link ReportGenerator#getReportTemplateFile}
	 */
	public File getReportTemplateFile() {
		return templateFile;
	}
	
	/**
	 * See {@link ReportGenerator#setReportTemplateFile}
	 */
	public void setReportTemplateFile(File templateFile) {
		this.templateFile = templateFile;
	}
	
	/**
	 * See {@link ReportGenerator#getHtmlFile}
	 */
	public File getHtmlFile() {
		return this.htmlFile;
	}
	
	/**
	 * See {@link ReportGenerator#setHtmlFile}
	 */
	public void setHtmlFile(File htmlFile) {
		this.htmlFile = htmlFile;
	}
	
	/**
	 * See {@link ReportGenerator#getPdfFile}
	 */
	public File getPdfFile() {
		return this.pdfFile;
	}
	
	/**
	 * See {@link ReportGenerator#setPdfFile}
	 */
	public void setPdfFile(File pdfFile) {
		this.pdfFile = pdfFile;
	}

}
