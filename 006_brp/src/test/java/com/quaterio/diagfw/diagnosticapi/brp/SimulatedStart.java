/*
 * Gives tests on a plain class path a running diagnostic stack. start builds a proxied
 * BundleContext backed by the static SERVICES map, loads both plugin.xml files into a private
 * extension registry, starts the four activators in turn on that one context, then logs in the
 * given licences. scan, answerScreen and workbench then drive that stack: scan needs start to have
 * run first, and the other helpers work through the default SWT Display. SERVICES is never
 * cleared, so a later registration under the same name replaces an earlier one for the rest of the
 * JVM.
 */
package com.quaterio.diagfw.diagnosticapi.brp;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.Workbench;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.jalsazo.licensemanager.v002.GrantedLicenses;
import com.jalsazo.licensemanager.v002.KeyPair;
import com.jalsazo.licensemanager.v002.License;
import com.jalsazo.licensemanager.v002.LicenseManagerFactory;
import com.jalsazo.licensemanager.v002.User;
import com.quaterio.diagfw.model.core.Device;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.license.LicenseManager;
import com.quaterio.license.hardwareid.HardwareIdService;

/**
 * For tests on a plain class path (this module's and, through its test jar, 002's and 003's): the start-up the
 * program runs before a diagnostic job. The runtime manager, OTX executer, diagnostic API and BRP diagnostic API
 * bundles start in one bundle context, with the registrations of 005's and 006's plugin.xml, on the simulated vehicle;
 * then licences are handed in the way the login module hands them on. The working directory is the product's data
 * folder.
 */
public final class SimulatedStart {

	public static final File SIMULATION = new File("../../../../stubs/rtmanager/simulation/vehicle.xml");

	/**
	 * Keyed by service class name or by the name string given; it lives for the whole JVM and is
	 * shared by every start call.
	 */
	private static final Map<String, Object> SERVICES = new HashMap<String, Object>();

	private SimulatedStart() {
	}

	/**
	 * hashCode and equals answer by identity without reaching the handler, so these proxies can
	 * serve as map keys and be compared; every other method, toString included, goes to the
	 * handler.
	 */
	public static Object proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(SimulatedStart.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? (Object) System.identityHashCode(p)
						: m.getName().equals("equals") ? (Object) (p == a[0]) : handler.invoke(p, m, a));
	}

	/**
	 * Starts the bundles and logs in.
	 *
	 * @param bundle what the context answers as its bundle (null where no caller asks)
	 * @param licences each {licence name, key id, key}
	 * @return the bundle context the bundles register their services in and look them up from
	 */
	public static BundleContext start(Bundle bundle, String[]... licences) throws Exception {
		// Only these four methods do anything; any other call answers null. The bundle returned is
		// whatever the caller passed, including null.
		BundleContext context = (BundleContext) proxy(BundleContext.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getBundle":
				return bundle;
			case "registerService":
				// registerService(Class, …) and registerService(String, …) both file the service
				// under one name string; the properties argument is dropped.
				SERVICES.put(a[0] instanceof Class ? ((Class<?>) a[0]).getName() : (String) a[0], a[1]);
				return null;
			case "getServiceReference":
				String name = a[0] instanceof Class ? ((Class<?>) a[0]).getName() : (String) a[0];
				return SERVICES.containsKey(name) ? proxy(ServiceReference.class, (r, rm, ra) -> "toString".equals(rm.getName()) ? name : null) : null;
			case "getService":
				return SERVICES.get(a[0].toString());
			default:
				return null;
			}
		});
		// the workbench's event loop never idles for long (its refresh timers): OTXExecuter's wait for a job relies on that
		Display display = Display.getDefault();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				// Rescheduling itself on each run keeps the timer alive for as long as the display
				// exists; nothing cancels it.
				display.timerExec(100, this);
			}
		});
		// Set before any activator starts, so the property is in place when they run.
		System.setProperty("com.jalsazo.rtmanager.simulation", SIMULATION.getCanonicalPath());
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		// Each plugin.xml is read from four levels above the working directory and contributed
		// under its own plugin name. The false argument keeps the contribution out of persistence.
		for (String plugin : new String[] { "005_diagnosticapi", "006_brp" }) {
			registry.addContribution(new FileInputStream("../../../../" + plugin + "/plugin.xml"),
					ContributorFactorySimple.createContributor(plugin), false, plugin, null, token);
		}
		// From here on, RegistryFactory.getRegistry() answers this registry. It is set before the
		// activators, so their extension lookups find the contributions added above.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		// Order matters: the runtime manager and OTX executer come first, then the diagnostic API,
		// then this package's activator, all sharing the same context and therefore the same
		// SERVICES.
		new com.jalsazo.rtmanager.internal.Activator().start(context);
		new com.jalsazo.otxExecuter.internal.Activator().start(context);
		new com.quaterio.diagfw.diagnosticapi.Activator().start(context);
		new Activator().start(context);
		LicenseManagerFactory factory = LicenseManagerFactory.eINSTANCE;
		User user = factory.createUser();
		user.setUsername("dealer");
		// Each entry is read by position: 0 is the licence name, 1 the key id, 2 the key. With no
		// entries, the user still logs in, holding no licences.
		for (String[] key : licences) {
			KeyPair keyPair = factory.createKeyPair();
			keyPair.setId(key[1]);
			keyPair.setPublicKey(key[2]);
			License license = factory.createLicense();
			license.setName(key[0]);
			// Each licence is bound to this machine's hardware id, taken from the licence
			// manager's HardwareIdService.
			license.setHardwareid(Integer.toString(LicenseManager.INSTANCE.getService(HardwareIdService.class).getHardwareId()));
			license.getKeys().add(keyPair);
			user.getLicenses().add(license);
		}
		GrantedLicenses granted = factory.createGrantedLicenses();
		granted.setUser(user);
		Subject subject = new Subject();
		// The GrantedLicenses object travels as a private credential of the subject handed to
		// login.
		subject.getPrivateCredentials().add(granted);
		LicenseManager.INSTANCE.login(subject);
		return context;
	}

	/**
	 * Answers the OTX screen with that title when a job shows it, as its user does (closes it): the map returned gets the
	 * rows (name and value) it showed. Waits for it up to 20 s, on the display's timer.
	 */
	public static Map<String, String> answerScreen(String title) {
		// Returned empty right away and filled later on the UI thread. The caller must keep the
		// event loop running until the screen has appeared and been read. Insertion order keeps
		// rows as they were shown.
		Map<String, String> rows = new LinkedHashMap<String, String>();
		Display display = Display.getDefault();
		// At 50 ms a try with 400 tries, polling gives up after about 20 s.
		display.timerExec(50, new Runnable() {
			int tries = 400;

			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					if (title.equals(shell.getText()) && shell.isVisible()) {
						Control[] row = shell.getChildren();
						// Children are read in pairs as name label and value label. With five
						// children, the pairs are (0,1) and (2,3) and the fifth is ignored. A
						// child that is not a Label fails the cast.
						for (int i = 0; i + 1 < row.length; i += 2) {
							rows.put(((Label) row[i]).getText(), ((Label) row[i + 1]).getText());
						}
						shell.close();
						return;
					}
				}
				// After the last try it stops rescheduling, and the map stays empty.
				if (--tries > 0) {
					display.timerExec(50, this);
				}
			}
		});
		return rows;
	}

	/**
	 * The running workbench as the views and jobs reach it (PlatformUI.getWorkbench()): its active window's selection service
	 * gives the topology view's selection. The workbench itself needs OSGi, so only its window while initialising is set.
	 */
	public static void workbench(StructuredSelection topology) throws Exception {
		Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		// allocateInstance creates the Workbench without running any constructor, so every field
		// keeps its default until set below.
		Workbench workbench = (Workbench) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(Workbench.class);
		ISelectionService selection = (ISelectionService) proxy(ISelectionService.class,
				(p, m, a) -> m.getName().equals("getSelection") ? topology : null);
		set(workbench, "initializationDone", true);
		set(workbench, "e4Context", proxy(IEclipseContext.class, (p, m, a) -> new Object()));
		// The page answers null to everything. The e4Context set above answers every call with a
		// fresh Object, and the selection service answers only getSelection.
		IWorkbenchPage page = (IWorkbenchPage) proxy(IWorkbenchPage.class, (p, m, a) -> null);
		set(workbench, "windowWhileInit", proxy(IWorkbenchWindow.class, (p, m, a) -> m.getName()
				.equals("getSelectionService") ? selection : m.getName().equals("getActivePage") ? page : null));
		set(null, "instance", workbench);
	}

	/**
	 * A null workbench sets a static field. Only fields declared on Workbench itself are found,
	 * not those of superclasses.
	 */
	private static void set(Workbench workbench, String name, Object value) throws Exception {
		Field field = Workbench.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(workbench, value);
	}

	/** the controls under the composite, depth first */
	public static List<Control> controls(Composite composite) {
		// Pre-order walk that leaves out the root. A root with children X (a Composite holding Y)
		// and Z gives [X, Y, Z].
		List<Control> controls = new ArrayList<Control>();
		for (Control control : composite.getChildren()) {
			controls.add(control);
			if (control instanceof Composite) {
				controls.addAll(controls((Composite) control));
			}
		}
		return controls;
	}

	/** init on the simulated VCI and a scan, as ReadVCIData does; the devices found are in the VCI's resource */
	public static List<Device> scan(IDiagnosticAPI_BRP api) throws Exception {
		VCI vci = api.getSimulatedVCI();
		// Order: init on the simulated VCI, then connect, then OTX init, then reading devices.
		api.init(new NullProgressMonitor(), vci.getName(), "SIM_UDS_on_CAN", "VI_BRP");
		api.getRTConnService().connectToVcis(new NullProgressMonitor());
		api.executeOTXInit();
		// The copy is made before the devices are added to the resource, so the returned list
		// keeps what was read. The VCI must have at least one resource.
		List<Device> devices = new ArrayList<Device>(api.readAvailableDevices(List.of(vci), new NullProgressMonitor(), true));
		vci.getResources().get(0).getDevices().addAll(devices);
		return devices;
	}
}
