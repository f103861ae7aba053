// Stand-in for the application framework's (com.quaterio.appfw) application host, written from its subclass.
package com.quaterio.appfw;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.equinox.security.auth.module.ExtensionLoginModule;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

import com.quaterio.license.LicenseManager;
import com.quaterio.license.exception.InvalidLoginException;

/**
 * Logs the user in and runs the workbench. The login is the JAAS configuration the subclass
 * names, made of the one Equinox login module (extension of
 * {@code org.eclipse.equinox.security.loginModule}) it names, with the callback handler mapped to
 * that configuration ({@code org.eclipse.equinox.security.callbackHandlerMapping}); the licences it
 * brings go to the {@link LicenseManager}. A failed or cancelled login ends the program. The workbench advisor class is the {@code workbenchAdvisor}
 * parameter of the application's {@code run} element.
 */
public abstract class Application implements IApplication, IExecutableExtension {

	private static final Logger LOGGER = Logger.getLogger(Application.class.getName());

	private static final String ADVISOR_PARAMETER = "workbenchAdvisor";

	private String advisorClassName;

	/** Id of the JAAS configuration that logs the user in. */
	protected abstract String getJaasConfigurationId();

	/** Id of the login-module extension that configuration runs. */
	protected abstract String getJaasLoginModule();

	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		if (data instanceof Map) {
			advisorClassName = (String) ((Map<?, ?>) data).get(ADVISOR_PARAMETER);
		}
	}

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : PlatformUI.createDisplay();
		try {
			try {
				LicenseManager.INSTANCE.login(login());
			} catch (LoginException | InvalidLoginException e) {
				LOGGER.info("Login failed or cancelled; the program ends: " + e);
				return IApplication.EXIT_OK;
			}
			int returnCode = PlatformUI.createAndRunWorkbench(display, createWorkbenchAdvisor());
			return returnCode == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		display.syncExec(() -> {
			if (!display.isDisposed()) {
				workbench.close();
			}
		});
	}

	private Subject login() throws LoginException {
		final String configurationId = getJaasConfigurationId();
		final String loginModule = getJaasLoginModule();
		Configuration configuration = new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				if (!configurationId.equals(name)) {
					return null;
				}
				return new AppConfigurationEntry[] { new AppConfigurationEntry(ExtensionLoginModule.class.getName(),
						LoginModuleControlFlag.REQUIRED,
						Collections.singletonMap(ExtensionLoginModule.OPTION_MODULE_POINT, loginModule)) };
			}
		};
		// LoginContext loads the module class through the context class loader
		Thread thread = Thread.currentThread();
		ClassLoader contextClassLoader = thread.getContextClassLoader();
		thread.setContextClassLoader(ExtensionLoginModule.class.getClassLoader());
		try {
			LoginContext loginContext = new LoginContext(configurationId, new Subject(),
					callbackHandler(configurationId), configuration);
			loginContext.login();
			return loginContext.getSubject();
		} finally {
			thread.setContextClassLoader(contextClassLoader);
		}
	}

	/** The callback handler mapped to the configuration, or null when none is. */
	private static CallbackHandler callbackHandler(String configurationId) {
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			return null;
		}
		for (IConfigurationElement mapping : registry
				.getConfigurationElementsFor("org.eclipse.equinox.security.callbackHandlerMapping")) {
			if (!configurationId.equals(mapping.getAttribute("configName"))) {
				continue;
			}
			IExtension handler = registry.getExtension("org.eclipse.equinox.security.callbackHandler",
					mapping.getAttribute("callbackHandlerId"));
			try {
				return handler == null ? null
						: (CallbackHandler) handler.getConfigurationElements()[0].createExecutableExtension("class");
			} catch (CoreException e) {
				LOGGER.log(Level.SEVERE, "Callback handler of " + configurationId + " cannot be made", e);
			}
		}
		return null;
	}

	private WorkbenchAdvisor createWorkbenchAdvisor() throws ReflectiveOperationException {
		if (advisorClassName == null) {
			throw new IllegalStateException(
					"The application's run element names no " + ADVISOR_PARAMETER + " parameter");
		}
		return (WorkbenchAdvisor) getClass().getClassLoader().loadClass(advisorClassName).getConstructor()
				.newInstance();
	}
}
