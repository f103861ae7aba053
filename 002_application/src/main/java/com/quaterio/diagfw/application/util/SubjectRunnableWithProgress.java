/*
 * Runs an IRunnableWithProgress body under the JAAS Subject captured when the runnable was built,
 * so work started on a progress dialog's background thread keeps the creator's identity. The
 * constructor captures the Subject, and run executes the abstract runWithSubject inside
 * Subject.doAs and stores its IStatus. Because the interface's run returns nothing, callers read
 * that status through getStatus after run has returned.
 */
package com.quaterio.diagfw.application.util;

import java.lang.reflect.InvocationTargetException;
import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Logger;

import javax.security.auth.Subject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * An implementation of an {@link IRunnableWithProgress} that will run with the
 * current {@linkplain Subject} if one exists.
 * <p>
 * The {@link Subject} is obtained when this object is created. Any code within
 * {@link #runWithSubject(IProgressMonitor)} is executed as that subject, even
 * when the runnable is executed by another thread (for example a background
 * thread of a progress dialog).
 * </p>
 * <p>
 * An example of this form is as follows:<br>
 * <code><pre>
 * IRunnableWithProgress runnableWithProgress = new SubjectRunnableWithProgress() {
 * 		public IStatus runWithSubject(final IProgressMonitor monitor) {
 * 			// Do all your work here.
 * 		}
 * };
 * 
 * ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(shell);
 * progressMonitorDialog.run(true, true, runnableWithProgress);
 * </pre></code>
 * </p>
 * 
 * 
 * @see Subject
 * @see SubjectJob
 */
public abstract class SubjectRunnableWithProgress implements
		IRunnableWithProgress {
	private static final Logger LOGGER = Logger
			.getLogger(SubjectRunnableWithProgress.class.getName());

	/**
	 * Null when no Subject was current at construction; doAs then runs the body with no Subject.
	 */
	private Subject subject;

	/**
	 * Overwritten by every call to run, so it holds only the latest result.
	 */
	private IStatus status;


	/**
	 * Creates a new subject runnable which will execute as the {@linkplain Subject}
	 * obtained when this constructor is called.
	 */
	public SubjectRunnableWithProgress() {
		// An override of getAccessControlContext runs here, before any subclass field
		// initialisers, so it must not rely on them.
		subject = Subject.getSubject(getAccessControlContext());
		LOGGER.finer("Created a new SubjectJob for the subject " + subject);
	}

	/**
	 * Returns the access control context for this runnable. Allows sub
	 * classes to insert extra processing before this is passed to the
	 * {@link Subject} for execution.
	 * 
	 * @return Returns the current access control context
	 */
	protected AccessControlContext getAccessControlContext() {
		return AccessController.getContext();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		LOGGER.finest("Running a SubjectJob for subject " + subject);
		// runWithSubject declares no checked exceptions, so failures must come back through the
		// returned IStatus rather than as the exceptions run declares.
		status = Subject.doAs(subject, new PrivilegedAction<IStatus>() {
			public IStatus run() {
				LOGGER
						.finest("Calling runWithSubject of the SubjectJob for subject "
								+ subject);
				return runWithSubject(monitor);
			}
		});
	}

	/**
	 * Returns the status result of the last run of the job.
	 * 
	 * @return {@linkplain IStatus} result of last run, <code>null</code> if
	 *         never run or status never set
	 */
	public IStatus getStatus() {
		return status;
	}

	/**
	 * A wrapper of the {@link IRunnableWithProgress#run(IProgressMonitor)} method.
	 * Called with the {@linkplain Subject} obtained when this object is created.
	 * 
	 * @param monitor
	 *            The monitor to gauge progress of this execution
	 * 
	 * @return Returns the result status of running the job
	 */
	public abstract IStatus runWithSubject(IProgressMonitor monitor);
}
