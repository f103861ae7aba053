/*
 * Checks that closing the disclaimer dialog by its close box counts as disagreeing. An anonymous
 * DisclaimerManager records which press hook runs. A task queued on the display closes every shell
 * whose parent is the test window. The task only runs once showDisclaimer's open dialog dispatches
 * events, so it must be queued before the call.
 */
package com.quaterio.diagfw.application.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** The disclaimer the window shows at start (WindowAdvisor), closed by its user. */
class DisclaimerManagerTest {

	@Test
	void closingTheDisclaimerWithoutAButtonIsNoAgreement() {
		List<String> pressed = new ArrayList<>();
		DisclaimerManager manager = new DisclaimerManager() {
			@Override
			protected void disagreePressed() {
				pressed.add("disagree");
			}

			@Override
			protected void agreePressed() {
				pressed.add("agree");
			}
		};
		Shell window = new Shell();
		// the dialog's close box, as Escape does
		Display.getDefault().asyncExec(() -> Arrays.stream(Display.getDefault().getShells())
				.filter(shell -> shell.getParent() == window).forEach(Shell::close));
		manager.showDisclaimer(window);
		// Exactly one entry: agreePressed never ran and disagreePressed ran once.
		assertEquals(List.of("disagree"), pressed);
	}
}
