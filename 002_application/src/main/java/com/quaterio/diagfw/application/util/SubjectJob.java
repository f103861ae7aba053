/*
 * Runs an Eclipse Job's work under the JAAS Subject that was current in the thread that created
 * the job, not under whatever Subject the job's worker thread carries. The constructor captures
 * the Subject once through getAccessControlContext. run then wraps the abstract runWithSubject in
 * Subject.doAs with that Subject, so subclasses put their work in runWithSubject and leave run
 * alone.
 */
package com.quaterio.diagfw.application.util;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Logger;

import javax.security.auth.Subject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job which is used to run another job with a subject.
 * <p>
 * When using this {@link Job}, all code executed in the run method will be
 * executed as the subject that calls the constructor of this class.
 * </p>
 * <p>
 * An example of this form is as follows:<br>
 * <code><pre>
 * <table>
 * <tr>
 * <td>{@linkplain Subject} loggedInSubject = ...;</td>
 * </tr>
 * <tr>
 * <td>Job job = new SubjectJob("name") {</td>
 * </tr>
 * <tr>
 * <td>&nbsp;&nbsp;&nbsp;&nbsp;protected IStatus runWithSubject(final IProgressMonitor
 * monitor) {</td>
 * </tr>
 * <tr>
 * <td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;// your job to run goes here</td>
 * </tr>
 * <tr>
 * <td>&nbsp;&nbsp;&nbsp;&nbsp;}</td>
 * </tr>
 * <tr>
 * <td>};</td>
 * </tr>
 * <tr>
 * <td>Subject.doAs(loggedInSubject, new PrivilegedAction&lt;IStatus&gt;() {</td>
 * </tr>
 * <tr>
 * <td>&nbsp;&nbsp;&nbsp;&nbsp;public IStatus run() {</td>
 * </tr>
 * <tr>
 * <td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;job.schedule();</td>
 * </tr>
 * <tr>
 * <td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;return Status.OK_STATUS;</td>
 * </tr>
 * <tr>
 * <td>&nbsp;&nbsp;&nbsp;&nbsp;}</td>
 * </tr>
 * <tr>
 * <td>};</td>
 * </tr>
 * </table>
 * </pre></code>
 * </p>
 */
public abstract class SubjectJob extends Job {
	private static final Logger LOGGER = Logger.getLogger(SubjectJob.class
			.getName());

	/**
	 * Captured once at construction; it is null when the creating thread has no Subject, and doAs
	 * then runs the work with no Subject.
	 */
	private Subject subject;
	

	/**
	 * Creates a new subject job which will execute as the {@linkplain Subject}
	 * obtained when this constructor is called.
	 */
	public SubjectJob(String name) {
		super(name);
		// The constructor calls an overridable method, so an override runs before the subclass's
		// own fields are initialised and must not depend on them.
		subject = Subject.getSubject(getAccessControlContext());
		LOGGER.finer("Created a new SubjectJob for the subject " + subject);
	}

	/**
	 * Returns the access control context for this SubjectJob. Allows sub
	 * classes to insert extra processing before this is passed to the
	 * {@link Subject} for execution.
	 * 
	 * @return Returns the current access control context
	 */
	protected AccessControlContext getAccessControlContext() {
		// Subclasses can override this to supply a different context, which changes the Subject
		// captured for the job.
		return AccessController.getContext();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IStatus run(final IProgressMonitor monitor) {
		LOGGER.finest("Running a SubjectJob for subject " + subject);
		// The IStatus returned by runWithSubject is passed straight back to the job framework as
		// the job's result.
		return Subject.doAs(subject, new PrivilegedAction<IStatus>() {
			public IStatus run() {
				LOGGER
						.finest("Calling runWithSubject of the SubjectJob for subject "
								+ subject);
				return runWithSubject(monitor);
			}
		});
	}

	/**
	 * A wrapper of the {@link Job#run(IProgressMonitor)} method. Called with
	 * the {@linkplain Subject} obtained when the SubjectJob is created.
	 * 
	 * @param monitor
	 *            The monitor to gauge progress of this job's execution
	 * 
	 * @return Returns the result status of running the job
	 */
	protected abstract IStatus runWithSubject(IProgressMonitor monitor);
}
