/*
 * Publishes a "VCI" UI source variable and a Boolean observable that follow the active flag of
 * CAN-type VCIs in the current project. The constructor sets INSTANCE, attaches the adapter adder
 * to the project, and replays an ADD_MANY notification for the VCIs already present so they get
 * the change adapter too. Each change to a VCI's active flag runs setSelectedVci, which updates
 * enabled and posts the value both as a source change and to the observable.
 */
package com.quaterio.diagfw.application.handler;

import com.quaterio.appfw.databinding.adapter.AdapterAdder;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.AbstractSourceProvider;

/**
 * Source provider for the "VCI" variable, which is true while an active CAN
 * {@link VCI} is selected. This {@link VciSourceProvider} internally uses
 * {@link ProjectHandler} and registers an adapter on the {@link VCI}s of the
 * current {@link Project}.
 * 
 */
public class VciSourceProvider extends AbstractSourceProvider {

	private static final Logger LOGGER = Logger.getLogger(VciSourceProvider.class.getName());

	public static volatile VciSourceProvider INSTANCE = null;

	/**
	 * Reads enabled directly. Setting a value only fires a change event, with the negation of
	 * enabled as the old value; the passed value is not stored.
	 */
	AbstractObservableValue observable = new AbstractObservableValue() {
		@Override
		public Object getValueType() {
			return Boolean.class;
		}

		@Override
		protected Object doGetValue() {
			return enabled;
		}

		@Override
		protected void doSetValue(Object value) {
			fireValueChange(new ValueDiff() {
				@Override
				public Object getOldValue() {
					return !enabled;
				}

				@Override
				public Object getNewValue() {
					return enabled;
				}
			});
		}
	};

	private final Adapter adapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			if (notification.getFeature() == CorePackage.Literals.VCI__ACTIVE) {
				setSelectedVci((VCI) notification.getNotifier());
			}
		}
	};

	private final Adapter adapterAdder = new AdapterAdder(adapter, CorePackage.Literals.PROJECT__VCIS);

	private boolean enabled;

	public VciSourceProvider() {
		INSTANCE = this;
		Project project = ProjectHandler.INSTANCE.getProject();
		project.eAdapters().add(adapterAdder);
		Notification notification = new ENotificationImpl(null, Notification.ADD_MANY, CorePackage.Literals.PROJECT__VCIS,
				null, project.getVcis());
		adapterAdder.notifyChanged(notification);
	}

	protected void setSelectedVci(VCI vci) {
		// Only CAN-type VCIs change enabled; a non-CAN VCI leaves it as it is, yet both updates
		// below are still posted with the current value.
		if (vci != null && vci.getType().contains("CAN")) {
			if (vci.isActive())
				enabled = true;
			else
				enabled = false;
		}
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {

				// Posted to the UI thread, so listeners see the change after this method returns.
				fireSourceChanged(0, "VCI", enabled);
			}

		});

		observable.getRealm().asyncExec(new Runnable() {

			@Override
			public void run() {
				observable.setValue(enabled);

			}

		});
	}

	@Override
	public void dispose() {
		ProjectHandler.INSTANCE.getProject().eAdapters().remove(adapterAdder);
	}

	@Override
	public Map<String, Object> getCurrentState() {
		Map<String , Object> map = new HashMap<String, Object>();
		// Reports false whatever enabled holds, so the first state read from here is always false.
		map.put("VCI", Boolean.FALSE);
		return map;
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { "VCI" };
	}

	public boolean isVciMode() {
		return enabled;
	}

	public IObservableValue getVciModeObservable() {
		return observable;
	}

	public interface VciModeListener {
		void vciModeChanged();
	}

}
