// Stand-in for the application framework's base model (com.quaterio.appfw.basemodel): written from the project's callers.
package com.quaterio.appfw.basemodel.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * <!-- begin-user-doc --> The edit plug-in of the base model: its labels (plugin.properties). <!-- end-user-doc -->
 * @generated
 */
public final class BaseModelEditPlugin extends EMFPlugin {
	/** @generated */
	public static final BaseModelEditPlugin INSTANCE = new BaseModelEditPlugin();

	/** @generated */
	private static Implementation plugin;

	/** @generated */
	public BaseModelEditPlugin() {
		super(new ResourceLocator[] {});
	}

	/** @generated */
	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	/** @generated */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 * @generated
	 */
	public static class Implementation extends EclipsePlugin {
		/** @generated */
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
