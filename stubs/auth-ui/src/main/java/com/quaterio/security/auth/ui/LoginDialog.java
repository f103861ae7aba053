/*
 * Stand-in for the login UI (not served by any registry), written from the project's calls.
 */
package com.quaterio.security.auth.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The login dialog, serving as the JAAS {@link CallbackHandler} of the program's logins (the
 * callbackHandler extension "com.quaterio.security.auth.ui.loginDialog", mapped to the three login
 * configurations in this bundle's plugin.xml). It shows the state message of the {@link LoginStateCallback},
 * takes the user's input (the OAuth redirect address, or offline:&lt;e-mail&gt;) into the
 * {@link TextInputCallback}, and calls {@link AuthCallback#authenticate()}; a refused attempt stays in
 * the dialog with the refusal message. Cancelling or closing the dialog calls
 * {@link AuthCallback#cancel()}. A login that asks for a {@link NameCallback} and a
 * {@link PasswordCallback} instead gets them filled in; cancelling leaves them empty.
 */
public class LoginDialog implements CallbackHandler {

	private static final Logger LOGGER = Logger.getLogger(LoginDialog.class.getName());

	@Override
	public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
		LoginStateCallback state = null;
		TextInputCallback input = null;
		AuthCallback auth = null;
		NameCallback name = null;
		PasswordCallback password = null;
		for (Callback callback : callbacks) {
			if (callback instanceof LoginStateCallback) {
				state = (LoginStateCallback) callback;
			} else if (callback instanceof TextInputCallback) {
				input = (TextInputCallback) callback;
			} else if (callback instanceof AuthCallback) {
				auth = (AuthCallback) callback;
			} else if (callback instanceof NameCallback) {
				name = (NameCallback) callback;
			} else if (callback instanceof PasswordCallback) {
				password = (PasswordCallback) callback;
			} else {
				throw new UnsupportedCallbackException(callback);
			}
		}
		if ((input == null || auth == null) && (name == null || password == null)) {
			throw new UnsupportedCallbackException(null, "The login needs an input and an authentication callback, or a name and a password");
		}
		int messageType = state == null ? LoginStateCallback.INIT : state.getMessageType();
		Dialog dialog = new Dialog(null, messageType, input, auth, name, password);
		Runnable open = () -> {
			if (dialog.open() != IDialogConstants.OK_ID && dialog.auth != null) {
				dialog.auth.cancel();
			}
		};
		if (Display.getCurrent() != null) {
			open.run();
		} else {
			Display.getDefault().syncExec(open);
		}
	}

	private static final class Dialog extends TitleAreaDialog {

		private final int messageType;

		private final TextInputCallback input;

		private final AuthCallback auth;

		private final NameCallback name;

		private final PasswordCallback password;

		private Text text;

		private Text passwordText;

		Dialog(Shell parent, int messageType, TextInputCallback input, AuthCallback auth, NameCallback name,
				PasswordCallback password) {
			super(parent);
			this.messageType = messageType;
			this.input = input;
			this.auth = auth;
			this.name = name;
			this.password = password;
		}

		@Override
		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			shell.setText(Messages.loginTitle);
		}

		@Override
		protected Control createDialogArea(Composite parent) {
			Composite area = (Composite) super.createDialogArea(parent);
			setTitle(Messages.loginTitle);
			switch (messageType) {
			case LoginStateCallback.RETRY:
				setErrorMessage(Messages.loginMessageRetry);
				break;
			case LoginStateCallback.ERROR:
				setErrorMessage(Messages.loginMessageError);
				break;
			case LoginStateCallback.ALREADY_LOGGED_IN:
				setMessage(Messages.loginMessageAlreadyLoggedIn);
				break;
			default:
				setMessage(Messages.loginMessageInit);
			}
			Composite composite = new Composite(area, SWT.NONE);
			composite.setLayout(new GridLayout(1, false));
			GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);
			if (auth == null) {
				text = field(composite, name.getPrompt(), SWT.NONE);
				passwordText = field(composite, password.getPrompt(), SWT.PASSWORD);
				return area;
			}
			text = field(composite, input.getPrompt(), SWT.NONE);
			if (input.getDefaultText() != null) {
				text.setText(input.getDefaultText());
			}
			Label hint = new Label(composite, SWT.WRAP);
			hint.setText(Messages.loginInputHint);
			GridDataFactory.fillDefaults().grab(true, false).hint(500, SWT.DEFAULT).applyTo(hint);
			return area;
		}

		private static Text field(Composite composite, String prompt, int style) {
			Label label = new Label(composite, SWT.NONE);
			label.setText(prompt);
			Text field = new Text(composite, SWT.BORDER | SWT.SINGLE | style);
			GridDataFactory.fillDefaults().grab(true, false).hint(500, SWT.DEFAULT).applyTo(field);
			return field;
		}

		@Override
		protected void createButtonsForButtonBar(Composite parent) {
			createButton(parent, IDialogConstants.OK_ID, Messages.loginButton, true);
			createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		}

		@Override
		protected void okPressed() {
			if (auth == null) {
				name.setName(text.getText().trim());
				password.setPassword(passwordText.getText().toCharArray());
				super.okPressed();
				return;
			}
			input.setText(text.getText().trim());
			boolean authenticated;
			try {
				authenticated = auth.authenticate();
			} catch (RuntimeException e) {
				LOGGER.log(Level.WARNING, "Login failed", e);
				setErrorMessage(NLS.bind(Messages.loginFailed, e.getLocalizedMessage()));
				return;
			}
			if (authenticated) {
				super.okPressed();
			} else {
				LOGGER.info("Login refused");
				setErrorMessage(Messages.loginRefused);
			}
		}
	}
}
