/* Stand-in for the measurement widget library (com.jalsazo.measurement), which no registry serves:
 * an on/off lamp: its canvas shows the on or the off image for the value, or draws the state without them. */
package com.jalsazo.measurement.presentation.component;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class OnOffSwitch extends Composite {

	private final Canvas onoffCanvas;

	private int value;

	private Image onImage;

	private Image offImage;

	public OnOffSwitch(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout(1, false));
		onoffCanvas = new Canvas(this, SWT.DOUBLE_BUFFERED);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.widthHint = 60;
		gridData.heightHint = 30;
		onoffCanvas.setLayoutData(gridData);
		onoffCanvas.addPaintListener(new PaintListener() {
			@Override
			public void paintControl(PaintEvent e) {
				paint(e.gc);
			}
		});
		addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				disposeImages();
			}
		});
	}

	/** @param value 0 for off, anything else for on */
	public void setValue(int value) {
		this.value = value;
		paintComponent();
	}

	public int getValue() {
		return value;
	}

	public void setOnImage(ImageDescriptor descriptor) {
		if (onImage != null) {
			onImage.dispose();
		}
		onImage = descriptor.createImage(false);
		paintComponent();
	}

	public void setOffImage(ImageDescriptor descriptor) {
		if (offImage != null) {
			offImage.dispose();
		}
		offImage = descriptor.createImage(false);
		paintComponent();
	}

	public void paintComponent() {
		if (!onoffCanvas.isDisposed()) {
			onoffCanvas.redraw();
		}
	}

	public Control getOnoffCanvas() {
		return onoffCanvas;
	}

	private void paint(GC gc) {
		Point size = onoffCanvas.getSize();
		Image image = value != 0 ? onImage : offImage;
		if (image != null) {
			Rectangle bounds = image.getBounds();
			gc.drawImage(image, (size.x - bounds.width) / 2, (size.y - bounds.height) / 2);
			return;
		}
		int height = Math.min(size.y - 2, 28), width = Math.min(size.x - 2, 2 * height);
		int x = (size.x - width) / 2, y = (size.y - height) / 2;
		gc.setAntialias(SWT.ON);
		gc.setBackground(getDisplay().getSystemColor(value != 0 ? SWT.COLOR_GREEN : SWT.COLOR_GRAY));
		gc.fillRoundRectangle(x, y, width, height, height, height);
		gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_WHITE));
		gc.fillOval(value != 0 ? x + width - height + 2 : x + 2, y + 2, height - 4, height - 4);
	}

	private void disposeImages() {
		if (onImage != null) {
			onImage.dispose();
		}
		if (offImage != null) {
			offImage.dispose();
		}
	}
}
