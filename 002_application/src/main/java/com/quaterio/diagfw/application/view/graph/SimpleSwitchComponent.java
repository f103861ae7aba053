/*
 * SwitchComponent that, right after construction, sets its switch's on and off images to the
 * On.png and Off.png icons found in this bundle through ImageUtil.
 */
package com.quaterio.diagfw.application.view.graph;

import com.jalsazo.measurement.presentation.component.SwitchComponent;
import com.jalsazo.measurement.presentation.manager.IUpdateManager;

import org.eclipse.swt.widgets.Composite;

public class SimpleSwitchComponent extends SwitchComponent {

	public SimpleSwitchComponent(Composite parent,
			IUpdateManager updateManager) {
		super(parent, updateManager);
		getSwitchObj().setOnImage(ImageUtil.getImageDescriptorFromPath("/icons/24x24/On.png"));
		getSwitchObj().setOffImage(ImageUtil.getImageDescriptorFromPath("/icons/24x24/Off.png"));
	}
}
