/*
 * Test tree only, never in the product: what a user does in a smoke try, done from inside the running
 * program: take note of a restart an update at start brings (OK), agree to the disclaimer, wait for the start-up scan, read what the topology view shows, render the
 * vehicle report as the report view does, save the project for a second start to hand over, read the topology of the project opened from it, then close the
 * program through DiagnosticApplication.shutdown and answer the close question with yes.
 * Each step is written as one line to the report file named by the system property try.smoke.
 */
package com.quaterio.diagfw.tests.launch;

import com.quaterio.diagfw.application.DiagnosticApplication;
import com.quaterio.diagfw.application.messages.Messages;
import com.quaterio.diagfw.application.view.topology.TopologyView;
import com.quaterio.diagfw.diagnosticapi.IDiagnosticAPI;
import com.quaterio.diagfw.diagnosticapi.otx.utils.ExecutionModeEnum;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.util.ProjectHandler;
import com.quaterio.diagfw.reports.engine.ReportGenerator;
import com.quaterio.diagfw.reports.engine.ReportGeneratorImpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class TrySmoke extends Thread {

	private final Path report;

	private final List<String> devices = new ArrayList<String>();

	private String title;

	public TrySmoke(Path report) {
		super("try smoke"); //$NON-NLS-1$
		this.report = report;
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			Files.deleteIfExists(report);
			while (!PlatformUI.isWorkbenchRunning()) {
				Thread.sleep(500);
			}
			Display display = PlatformUI.getWorkbench().getDisplay();
			waitForTopology(display);
			write("window " + title); //$NON-NLS-1$
			report("device"); //$NON-NLS-1$
			// the report view's generator, inside the running program (BIRT as an OSGi bundle)
			ReportGenerator generator = new ReportGeneratorImpl();
			generator.run();
			write("report " + Files.readString(generator.getHtmlFile().toPath()).contains("LL_VIPCluster")); //$NON-NLS-1$ //$NON-NLS-2$
			// The scanned project is saved; a second start of the program with that file hands it over
			// to this one, which opens it. It comes after the report: the running program reads the handed-over
			// file 500 ms after the second start's call, which a start slowed by the report's rendering can miss.
			Path saved = report.resolveSibling("smoke.buds2"); //$NON-NLS-1$
			display.syncExec(() -> ProjectHandler.INSTANCE.saveProject(URI.createFileURI(saved.toString())));
			write("saved " + saved); //$NON-NLS-1$
			// an opened project file puts the program in file mode
			while (IDiagnosticAPI.INSTANCE.getExecutionMode() != ExecutionModeEnum.FILE) {
				Thread.sleep(500);
			}
			waitForTopology(display);
			report("opened device"); //$NON-NLS-1$
			display.asyncExec(() -> DiagnosticApplication.shutdown(false));
			while (!display.isDisposed()) {
				Thread.sleep(500);
				display.syncExec(() -> press(Messages.get().yes));
			}
		} catch (SWTException e) {
			// the display went away with the workbench while the close question was being looked for
		} catch (Exception e) {
			write("failed " + e); //$NON-NLS-1$
		}
	}

	/** Waits until the topology shows devices that stay the same for 5 s. */
	private void waitForTopology(Display display) throws InterruptedException {
		devices.clear();
		int stable = 0;
		while (stable < 5) {
			Thread.sleep(1000);
			List<String> before = new ArrayList<String>(devices);
			display.syncExec(this::step);
			stable = devices.isEmpty() || !devices.equals(before) ? 0 : stable + 1;
		}
	}

	private void report(String what) {
		for (String device : devices) {
			write(what + " " + device); //$NON-NLS-1$
		}
	}

	private void step() {
		press(IDialogConstants.OK_LABEL);
		press(Messages.get().disclaimerAgree);
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IViewPart topology = window == null || window.getActivePage() == null ? null
				: window.getActivePage().findView(TopologyView.ID);
		if (topology == null) {
			return;
		}
		// a user works in the window: it has the focus (there is no window manager to give it)
		window.getShell().forceActive();
		title = window.getShell().getText();
		devices.clear();
		EditPart contents = ((GraphicalViewer) topology.getSite().getSelectionProvider()).getContents();
		collect(contents);
	}

	private void collect(EditPart part) {
		if (part.getModel() instanceof Device) {
			devices.add(((Device) part.getModel()).getDeviceName());
		}
		for (Object child : part.getChildren()) {
			collect((EditPart) child);
		}
	}

	/** Presses the button with this label in an open message dialog, as a user would. */
	private void press(String label) {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (shell.isVisible() && shell.getData() instanceof MessageDialog) {
				Button button = find(shell, label.trim());
				if (button != null) {
					write("pressed " + label.trim()); //$NON-NLS-1$
					button.notifyListeners(SWT.Selection, null);
				}
			}
		}
	}

	private Button find(Composite composite, String label) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Button && label.equals(((Button) control).getText())) {
				return (Button) control;
			}
			Button button = control instanceof Composite ? find((Composite) control, label) : null;
			if (button != null) {
				return button;
			}
		}
		return null;
	}

	private void write(String line) {
		try {
			Files.write(report, List.of(line), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
