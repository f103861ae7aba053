// Stand-in for the OTX interpreter: the SWT HMI; a screen opens in the shell retrieveShell gives, and the
// procedure waits until its user closes it.
package com.jalsazo.otx.interpreter.commonAdapter.hmi.swt.xwt;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

import com.jalsazo.otx.interpreter.adapter.EnvironmentAdapter;
import com.jalsazo.otx.interpreter.adapter.hmi.HMIAdapter;

public class XWTAdapterImpl implements HMIAdapter {

	public XWTAdapterImpl(EnvironmentAdapter environmentAdapter) {
	}

	/** a new modal dialog shell for a screen, over the active shell */
	protected Shell retrieveShell() {
		Display display = Display.getDefault();
		Shell active = display.getActiveShell();
		int style = SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL;
		return active != null ? new Shell(active, style) : new Shell(display, style);
	}

	@Override
	public void openScreen(final String title, final Map<String, String> rows) {
		final Display display = Display.getDefault();
		final CountDownLatch closed = new CountDownLatch(1);
		final Shell[] screen = new Shell[1];
		display.syncExec(() -> {
			Shell shell = screen[0] = retrieveShell();
			shell.setText(title);
			GridLayout layout = new GridLayout(2, false);
			layout.marginWidth = layout.marginHeight = 12;
			layout.horizontalSpacing = 24;
			shell.setLayout(layout);
			for (Map.Entry<String, String> row : rows.entrySet()) {
				new Label(shell, SWT.NONE).setText(row.getKey());
				new Label(shell, SWT.NONE).setText(String.valueOf(row.getValue()));
			}
			Button ok = new Button(shell, SWT.PUSH);
			ok.setText("OK");
			ok.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false, 2, 1));
			ok.addListener(SWT.Selection, e -> shell.close());
			shell.setDefaultButton(ok);
			shell.addListener(SWT.Dispose, e -> closed.countDown());
			shell.pack();
			shell.setSize(Math.max(shell.getSize().x, 360), shell.getSize().y);
			Rectangle area = display.getPrimaryMonitor().getClientArea();
			shell.setLocation(area.x + (area.width - shell.getSize().x) / 2, area.y + (area.height - shell.getSize().y) / 2);
			shell.open();
		});
		if (display.getThread() == Thread.currentThread()) {
			while (!screen[0].isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
			return;
		}
		try {
			closed.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
