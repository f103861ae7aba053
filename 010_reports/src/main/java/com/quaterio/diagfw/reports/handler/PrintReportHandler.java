package com.quaterio.diagfw.reports.handler;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * Handler to support printing the report .pdf file.
 */
public class PrintReportHandler extends AbstractHandler {

	/** the report to print */
	private File reportFile;
	
	/** Logger variable */
	private static final Logger LOGGER = Logger.getLogger(PrintReportHandler.class.getName());
	
	/**
	 * Constructor
	 * 
	 * @param toPrint - the reportView .pdf file to print
	 */
	public PrintReportHandler( final File toPrint ) {
		// The file is only read in execute, so it must exist when the command runs, not when the
		// handler is built.
		reportFile = toPrint;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Load and print errors are only logged. execute always returns null, so the command
		// never reports a failure.
		try (PDDocument document = PDDocument.load(reportFile)) {
			document.print();
		} catch (IOException | PrinterException e) {
			LOGGER.log(Level.WARNING, "Exception while printing file", e);
		}
		return null;
	}

}
