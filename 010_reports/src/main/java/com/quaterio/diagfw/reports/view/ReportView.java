/*
 * An Eclipse view that generates a report, shows its HTML output in an embedded browser, and
 * offers print and PDF-export buttons that act on the generated PDF. The constructor builds the
 * generator and the button images. createPartControl lays out a one-column grid with the browser
 * filling the space above a button bar, then generates the report under a busy cursor and loads
 * the HTML file. dispose releases the generator and whichever images were created.
 */
package com.quaterio.diagfw.reports.view;

import com.quaterio.diagfw.reports.Activator;
import com.quaterio.diagfw.reports.engine.ReportGenerator;
import com.quaterio.diagfw.reports.engine.ReportGeneratorImpl;
import com.quaterio.diagfw.reports.handler.PrintReportHandler;
import com.quaterio.diagfw.reports.handler.SaveReportHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.IProgressService;

/**
 * View that contains the report view browser.
 * 
 */
public class ReportView extends ViewPart {

	private static final String PDF_ICON_PATH = "/icons/application-pdf.png";
	private static final String PRINTER_ICON_PATH = "/icons/printer.png";
	public static final String ID = "com.quaterio.brp.reports.reportview";
	private static final Logger LOG = Logger.getLogger(ReportView.class
			.getName());

	/**
	 * Browser that shows the generated report
	 */
	private Browser browser;

	private Image printerImage;
	private Image pdfImage;

	private ReportGenerator reportGenerator;

	public ReportView() {
		super();
		// The generator must exist before createPartControl, because openReport and both button
		// handlers read from it.
		this.reportGenerator = createReportGenerator();
		createImages();
	}

	/**
	 * This overridable factory is called from the constructor, so an override runs before the
	 * subclass's own field initialisers.
	 */
	protected ReportGenerator createReportGenerator() {
		LOG.fine("Creating the report generator");
		return new ReportGeneratorImpl();
	}

	/**
	 * Icons are loaded from this plug-in's bundle. A missing icon leaves its field null, the
	 * button then has no image, and dispose skips it.
	 */
	protected void createImages() {
		LOG.finest("Creating the images for the ReportView");
		ImageDescriptor printerDescriptor = Activator
				.imageDescriptorFromPlugin(Activator.getDefault().getBundle()
						.getSymbolicName(), PRINTER_ICON_PATH);
		if (printerDescriptor != null) {
			this.printerImage = printerDescriptor.createImage();
		}

		ImageDescriptor pdfDescriptor = Activator.imageDescriptorFromPlugin(
				Activator.getDefault().getBundle().getSymbolicName(),
				PDF_ICON_PATH);
		if (pdfDescriptor != null) {
			this.pdfImage = pdfDescriptor.createImage();
		}
		LOG.finest("Finished image creation for the ReportView");
	}

	@Override
	public void createPartControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		container.setLayout(layout);

		// The browser is assigned before openReport runs, because showReportInBrowser sets its
		// URL.
		this.browser = createBrowser(container);

		createButtonBar(container);

		// Generation happens before this method returns, so the report is built as soon as the
		// view's controls are created.
		openReport();
	}

	protected Browser createBrowser(Composite parent) {
		Composite browserArea = new Composite(parent, SWT.NONE);
		// FillLayout makes the browser take the whole area, and the grid data lets that area grow
		// in both directions.
		browserArea.setLayout(new FillLayout(SWT.HORIZONTAL | SWT.VERTICAL));
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		browserArea.setLayoutData(gd);

		this.browser = new Browser(browserArea, SWT.NONE);
		return browser;
	}

	protected Composite createButtonBar(Composite parent) {
		Composite buttonBar = new Composite(parent, SWT.NONE);
		RowLayout buttonBarLayout = new RowLayout(SWT.HORIZONTAL);
		buttonBar.setLayout(buttonBarLayout);
		GridData gd = new GridData(SWT.FILL, SWT.BOTTOM, true, false, 1, 1);
		buttonBar.setLayoutData(gd);

		final Button printButton = new Button(buttonBar, SWT.NONE);
		printButton.setImage(printerImage);
		// A width of 100 pixels with -1, SWT's default, for the height gives both buttons the same
		// width.
		printButton.setLayoutData(new RowData(100, -1));
		printButton.setToolTipText("Print");

		final Button pdfButton = new Button(buttonBar, SWT.NONE);
		pdfButton.setImage(pdfImage);
		pdfButton.setLayoutData(new RowData(100, -1));
		pdfButton.setToolTipText("Export to PDF");

		printButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				printReport();
			}
		});
		pdfButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				saveReport();
			}
		});

		return buttonBar;
	}

	/**
	 * Opens the report.
	 * 
	 * Generates the report and displays it in the browser.
	 */
	public void openReport() {
		LOG.fine("Opening report");
		generateReport();
		showReportInBrowser();
		LOG.finer("Opening report finished");
	}

	protected void showReportInBrowser() {
		LOG.fine("Showing the report in the browser");
		// This depends on generateReport having run and relies on the generator to supply the HTML
		// file's location.
		this.browser.setUrl(this.reportGenerator.getHtmlFile()
				.getAbsolutePath());
	}

	public void generateReport() {
		IProgressService progressService = PlatformUI.getWorkbench()
				.getProgressService();
		// Without a progress service the generator is not run, yet openReport still goes on to
		// load whatever getHtmlFile returns.
		if (progressService != null) {
			try {
				// busyCursorWhile runs the generator away from the UI thread and returns once it
				// finishes. Errors thrown inside run arrive wrapped in InvocationTargetException
				// and are only logged, so the caller still shows the report.
				progressService
						.busyCursorWhile(new IRunnableWithProgress() {

							@Override
							public void run(final IProgressMonitor monitor)
									throws InvocationTargetException,
									InterruptedException {
								reportGenerator.run();
							}
						});
			} catch (InvocationTargetException e) {
				LOG.log(Level.WARNING,
						"Exception while showing the report view", e);
			} catch (InterruptedException e) {
				LOG.log(Level.WARNING,
						"Exception while showing the report view", e);
			}
		}
		LOG.fine("Finished generation of report");
	}

	@Override
	public void setFocus() {

	}

	/**
	 * 
	 * Save the current PDF document to disk.
	 */
	protected void saveReport() {
		try {
			// Each click builds a new handler around the current PDF file and executes it with an
			// empty event. Handler failures are logged, not shown to the user.
			new SaveReportHandler(this.reportGenerator.getPdfFile())
					.execute(new ExecutionEvent());
		} catch (ExecutionException e) {
			LOG.log(Level.WARNING, "Exception while saving the report file", e);
		}
	}

	protected void printReport() {
		try {
			new PrintReportHandler(this.reportGenerator.getPdfFile())
					.execute(new ExecutionEvent());
		} catch (ExecutionException e) {
			LOG.log(Level.WARNING, "Exception while printing the report file",
					e);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// The null checks cover a factory override that returns null and icons that could not be
		// loaded.
		if (this.reportGenerator != null) {
			this.reportGenerator.dispose();
		}
		if (pdfImage != null) {
			this.pdfImage.dispose();
		}
		if (printerImage != null) {
			this.printerImage.dispose();
		}
	}

}
