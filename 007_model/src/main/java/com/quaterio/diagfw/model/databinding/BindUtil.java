/*
 * Builds chained master-detail observables over the EMF project model, so bindings can follow one
 * device and one named data record value as the model changes. createDeviceObservable observes the
 * project's VCI list, then the resources list, then the devices list, and narrows each list to one
 * element with an element-access object. createDataRecordValueObservableValue starts from that
 * device observable and goes on through the device's available data records and the record's data
 * record value. It ends at one child's value feature. Each step after the first uses
 * observeDetail, so a change at any upper level re-targets every level below it.
 */
package com.quaterio.diagfw.model.databinding;

import com.quaterio.appfw.databinding.EStructuralFeatureElementAccess;
import com.quaterio.appfw.databinding.EStructuralFeatureRegexElementAccess;
import com.quaterio.diagfw.model.core.CorePackage;
import com.quaterio.diagfw.model.core.Project;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFProperties;

public class BindUtil {
	// Follows the active VCI, then its active resource, then the device whose logical link name matches the given pattern.
	public static IObservableValue createDeviceObservable(Project project, String logicalLinkName){
		EStructuralFeatureElementAccess vciElementAccess = 
				new EStructuralFeatureElementAccess(CorePackage.Literals.VCI__ACTIVE, true);
		// Only this first step observes the project directly; each later step takes the previous
		// observable as its master.
		IObservableValue vciObservable = EMFProperties.list(CorePackage.Literals.PROJECT__VCIS).value(vciElementAccess).observe(project);
		EStructuralFeatureElementAccess resourceElementAccess = 
				new EStructuralFeatureElementAccess(CorePackage.Literals.RESOURCE__ACTIVE, true);
		IObservableValue resourceObservable = EMFProperties.list(CorePackage.Literals.VCI__RESOURCES).value(resourceElementAccess).observeDetail(vciObservable);
		EStructuralFeatureRegexElementAccess deviceElementAccess = 
				new EStructuralFeatureRegexElementAccess(CorePackage.Literals.DEVICE__LOGICAL_LINK_NAME, logicalLinkName);
		return EMFProperties.list(CorePackage.Literals.RESOURCE__DEVICES).value(deviceElementAccess).observeDetail(resourceObservable);
	}
	
	public static IObservableValue createDataRecordValueObservableValue(Project project, String logicalLinkName,
			String diagServiceShortName, String name){
		
		// Reuses the device chain, so the record lookup follows whichever device that chain
		// currently yields.
		IObservableValue observable = createDeviceObservable(project,logicalLinkName);
		EStructuralFeatureElementAccess diagFeatureElementAccess = 
				new EStructuralFeatureElementAccess(CorePackage.Literals.DATA_RECORD__DIAG_SERVICE_SHORT_NAME, diagServiceShortName);
		IObservableValue dataRecordObservable = EMFProperties.list(CorePackage.Literals.DEVICE__AVAILABLE_DATA_RECORDS).value(diagFeatureElementAccess).observeDetail(observable);
		// The data record value is a single-valued feature, so this step needs no element access.
		IObservableValue dataRecordValueObservable = EMFProperties.value(CorePackage.Literals.DATA_RECORD__DATA_RECORD_VALUE).observeDetail(dataRecordObservable);
		
		EStructuralFeatureElementAccess eStructuralFeatureElementAccess = 
				new EStructuralFeatureElementAccess(CorePackage.Literals.DATA_RECORD_VALUE__NAME, name);
		// The chained value(...) reads the value feature of the child picked by name, so the
		// result observes that value rather than the child object.
		return EMFProperties.list(CorePackage.Literals.COMPOSITE_DATA_RECORD_VALUE__CHILDREN)
				.value(eStructuralFeatureElementAccess)
				.value(CorePackage.Literals.DATA_RECORD_VALUE__VALUE)
				.observeDetail(dataRecordValueObservable);
		
	}
}
