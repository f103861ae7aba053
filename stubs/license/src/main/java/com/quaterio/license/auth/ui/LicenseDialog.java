/*
 * Stand-in for the licence manager (not served by any registry), written from the project's calls.
 */
package com.quaterio.license.auth.ui;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.License;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.Messages;
import com.quaterio.license.Validity;
import com.quaterio.license.exception.InvalidLoginException;
import com.quaterio.license.licenseableunit.LicensableUnitProvider;

import java.text.DateFormat;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Shows the logged-in user's licences and whether they cover the program on this machine. OK can be
 * pressed only when they do (or always, when so set); closing the dialog counts as cancelling it.
 * It opens on the UI thread whichever thread calls {@link #open()}.
 */
public class LicenseDialog extends TitleAreaDialog {

	private boolean alwaysEnableOkButton;

	private GrantedLicenses licenses;

	public LicenseDialog(Shell parentShell) {
		super(parentShell);
	}

	public void setAlwaysEnableOkButton(boolean alwaysEnableOkButton) {
		this.alwaysEnableOkButton = alwaysEnableOkButton;
	}

	@Override
	public int open() {
		if (Display.getCurrent() != null) {
			return super.open();
		}
		AtomicInteger result = new AtomicInteger(CANCEL);
		Display.getDefault().syncExec(() -> result.set(super.open()));
		return result.get();
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.licenseDialogTitle);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(Messages.licenseDialogTitle);
		try {
			licenses = LicenseManager.INSTANCE.getGrantedLicenses();
		} catch (InvalidLoginException e) {
			licenses = null;
		}
		Table table = new Table(area, SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		GridDataFactory.fillDefaults().grab(true, true).hint(600, 150).applyTo(table);
		for (String title : new String[] { Messages.licenseDialogColumnLicense, Messages.licenseDialogColumnFeature,
				Messages.licenseDialogColumnLevel, Messages.licenseDialogColumnHardwareId, Messages.licenseDialogColumnExpires }) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(title);
			column.setWidth(120);
		}
		if (licenses != null && licenses.getUser() != null) {
			for (License license : licenses.getUser().getAllLicenses()) {
				TableItem item = new TableItem(table, SWT.NONE);
				boolean authorized = license.getFeatureAuthorization() != null;
				item.setText(new String[] { String.valueOf(license.getName()),
						authorized && license.getFeatureAuthorization().getFeature() != null
								? license.getFeatureAuthorization().getFeature().getName() : "",
						authorized && license.getFeatureAuthorization().getAuthorizationLevel() != null
								? license.getFeatureAuthorization().getAuthorizationLevel().getName() : "",
						String.valueOf(license.getHardwareid()), license.getExpirationDate() == null ? ""
								: DateFormat.getDateInstance().format(license.getExpirationDate()) });
			}
		}
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		Validity validity = validate(licenses);
		getButton(IDialogConstants.OK_ID).setEnabled(alwaysEnableOkButton || isAccepted(validity));
	}

	/**
	 * Checks the licences against the program's licensable units and shows the outcome.
	 *
	 * @return the validity of the licences on this machine
	 */
	protected Validity validate(GrantedLicenses licenses) {
		LicensableUnitProvider provider = LicenseManager.INSTANCE.getService(LicensableUnitProvider.class);
		Validity validity = LicenseManager.INSTANCE.getLocalLicenseService().getValidity(
				provider.getLicensableUnits(null),
				licenses == null || licenses.getUser() == null ? null : licenses.getUser().getAllLicenses());
		if (isAccepted(validity)) {
			setErrorMessage(null);
			setMessage(validity.getMessage());
		} else {
			setErrorMessage(validity.getMessage());
		}
		return validity;
	}

	private static boolean isAccepted(Validity validity) {
		return validity.isValid() || validity.getCode() == Validity.NO_LICENSABLE_UNITS;
	}

	@Override
	protected void handleShellCloseEvent() {
		cancelPressed();
	}
}
