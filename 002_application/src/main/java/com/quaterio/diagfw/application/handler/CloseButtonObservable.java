package com.quaterio.diagfw.application.handler;

import com.quaterio.appfw.databinding.adapter.AdapterAdder;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Project;
import com.quaterio.diagfw.model.core.VCI;
import com.quaterio.diagfw.model.util.ProjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.ValueDiff;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISources;

/**
 * Source provider that tracks whether the VCIs of the project enable the close button
 * and exposes this state as an observable value.
 */
public class CloseButtonObservable extends AbstractSourceProvider {

    /**
     * Set by each constructor call, so it refers to the most recently created provider; null until
     * one exists.
     */
    public static volatile CloseButtonObservable INSTANCE = null;

    /**
     * Reports the enabled field. setValue ignores its argument and only fires a change whose old
     * value is the negation of the current one, e.g. enabled true gives old false, new true.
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
        public void notifyChanged(Notification notification) {
            VCI vci = null;
            // A null feature is treated like a change of the VCI active flag, and the notifier is
            // then cast to VCI.
            if ((notification.getFeature() == null || notification.getFeature() == CorePackage.Literals.VCI__ACTIVE) ) { 
                vci = (VCI)notification.getNotifier() ;
                setSelectedVci(vci);
            }
        }
    }; 

    private final Adapter adapterAdder = new AdapterAdder(adapter, CorePackage.Literals.PROJECT__VCIS);  

    private boolean enabled;

    public interface VciModeListener  {
        void vciModeChanged();
    }

    /**
     * Constructor. Registers the adapter on the project's VCIs and notifies it
     * about the VCIs already present.
     */
    public CloseButtonObservable () {
        INSTANCE = this;

        Project project = ProjectHandler.INSTANCE.getProject();

        /* Notify our listener about additional VCIs (device recognition time) */
        project.eAdapters().add(adapterAdder);
        // Synthetic ADD_MANY carrying the current VCI list as its new value, so VCIs present
        // before registration go through the same path as later ones.
        Notification notification = new ENotificationImpl(null, Notification.ADD_MANY, CorePackage.Literals.PROJECT__VCIS, null, project.getVcis());
        adapterAdder.notifyChanged(notification);
    }

    /**
     * Updates the enabled state from the passed VCI: an active CAN VCI enables it,
     * an inactive CAN VCI or a buds2 VCI disables it. Listeners are notified afterwards.
     * @param vci Object of type VCI
     */
    protected void setSelectedVci(VCI vci) {

        // The CAN test comes first, so a type containing both markers follows the CAN rule. A null
        // VCI or any other type leaves enabled unchanged, yet listeners are still notified below.
        if( vci != null && vci.getType().contains("CAN")){ //$NON-NLS-1$
            if (vci.isActive()) {
                enabled = true;
            }else {
                enabled = false;
            }
        }    
        else if (vci != null && vci.getType().contains(".buds2")) //$NON-NLS-1$
            enabled=false;

        // Both notifications are queued, and enabled is read when each one runs, not when it is
        // queued, so a change in between is what gets reported.
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                fireSourceChanged(ISources.WORKBENCH, "VCI", enabled); //$NON-NLS-1$
            }
        });

        // The observable must be set inside its realm; setValue here only fires the change event.
        observable.getRealm().asyncExec(new Runnable() {
            @Override
            public void run() {
                observable.setValue(enabled);
            }
        });
    }

    @Override
    public void dispose() {
        Project project = ProjectHandler.INSTANCE.getProject();  
        // Only the list adapter is removed, from the project current at dispose time.
        project.eAdapters().remove(adapterAdder);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Map<String, Object> getCurrentState() {
        Map<String, Object> currentState = new HashMap<String, Object>();
        // The initial state always reports false, independent of enabled.
        currentState.put("VCI", false); //$NON-NLS-1$
        return currentState;
    }

    @Override
    public String[] getProvidedSourceNames() {
        return new String[] {"VCI"}; //$NON-NLS-1$
    }

    /**
     * This method returns the state of the VCI.
     * @return <code>true</code>, if the content of the {@link VCI} is enabled for commands,
     * <code>false</code> otherwise
     */
    public boolean isVciMode() {
        return enabled;
    }

    public IObservableValue getCloseButtonObservable(){
        return observable;
    }
}
