package com.quaterio.diagfw.application.commons;

import com.jalsazo.measurement.presentation.MeasurementUpdateProvider;
import com.quaterio.diagfw.application.handler.VciSourceProvider;
import com.quaterio.diagfw.application.util.LoggerUtils;
import com.quaterio.diagfw.application.view.StatisticsView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * The class is used for updating the values on a chart.
 * 
 * 
 */
public class MeasurementUpdater {

	/**
	 * Updater State
	 * 
	 */
	public enum UpdaterState {
		START, STOP, PAUSE
	}

	/**
	 * The logger is named after the UpdaterState enum, not this class.
	 */
	static final Logger LOGGER = Logger.getLogger(UpdaterState.class.getName());

	/**
	 * UpdateManager instance
	 */
	private UpdateManager updateManager;

	/**
	 * Updater state
	 */
	private volatile UpdaterState updateState = UpdaterState.STOP;

	/**
	 * Timeframe for the scheduler to run
	 */
	private static long schedulerTimeSlice = 200;

	/**
	 * ScheduledExecutorService instance
	 */
	ScheduledExecutorService scheduler;

	/**
	 * Last average update rate.
	 */
	long averageUpdateRate = 0;

	/**
	 * MeasurementData Task object
	 */
	MeasurementUpdaterTask runnableTask;

	/**
	 * Runnable object
	 */
	Runnable runnable;

	public static MeasurementUpdater eInstance;

	/**
	 * Constructor
	 * 
	 * @param updateManager
	 *            Update manager assoicated
	 */
	public MeasurementUpdater(UpdateManager updateManager) {
		this.updateManager = updateManager;
		// create the task instance
		this.runnableTask = new MeasurementUpdaterTask();
		// Holds the most recently constructed updater. Each construction also registers its own
		// shutdown hook that stops its scheduler.
		eInstance = this;

		// Register shutdown hook for releasing resource associated with
		// scheduler
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				shutdownUpdater();
			}
		});

	}

	/**
	 * Start the updater
	 * 
	 * @return : True on success. Else False.
	 */
	public boolean startUpdater() {
		// Starts only in VCI mode. Otherwise false is returned and the state is left unchanged.
		if (VciSourceProvider.INSTANCE.isVciMode()) {
			LOGGER.info("Start updater");
			// if updater was already running or start was called twice then
			// nothing to do.Just return
			if (updateState.equals(UpdaterState.START)) {
				// Only START is rejected, so a paused or stopped updater can be started again.
				return false;
			}
			// Mark updater state to start
			updateState = UpdaterState.START;
			if (scheduler != null) {
				scheduler.shutdownNow();
			}
			// Creating the Scheduled executor service with one thread in the
			// thread pool.
			scheduler = Executors.newSingleThreadScheduledExecutor();

			// create runnable for periodically double schedule
			runnable = getNewRunnable();
			// schedule the task and start once
			scheduler.schedule(runnable, 0, TimeUnit.MILLISECONDS);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Start the updater
	 * 
	 * @return : True on success. Else False.
	 */
	public boolean startUpdaterForHistogram() {
		LOGGER.info("Start updater");
		// if updater was already running or start was called twice then nothing
		// to do.Just return
		if (updateState.equals(UpdaterState.START)) {
			return false;
		}
		// Mark updater state to start
		updateState = UpdaterState.START;
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		// Creating the Scheduled executor service with one thread in the thread
		// pool.
		scheduler = Executors.newSingleThreadScheduledExecutor();

		// create runnable for periodically double scheduling
		runnable = getNewRunnableForHistogram();

		// schedule the task and start once
		scheduler.schedule(runnable, 0, TimeUnit.MILLISECONDS);
		return true;
	}

	/**
	 * Create a runnable object
	 * 
	 * @return
	 */
	private Runnable getNewRunnable() {
		final ScheduledExecutorService owner = scheduler;
		return new Runnable() {

			@Override
			public void run() {
				long start = new Date().getTime();

				try {
					runnableTask.run();
				} catch (Exception ex) {
					LOGGER.log(LoggerUtils.WARNING,
							"Error executing Update Task", ex);
				}

				long end = new Date().getTime();
				// Rescheduling itself keeps runs from overlapping. With a 200 ms slice, a 150 ms
				// run waits 50 ms, and a 250 ms run is followed at once.
				long left = getSchedulerTimeSlice() - (end - start);
				long waitingTime = (left > 0 ? left : 0);
				// This chain is the only loop, and it ends when stopUpdater shuts the scheduler
				// down.
				owner.schedule(runnable, waitingTime,
						TimeUnit.MILLISECONDS);
			}

		};

	}

	/**
	 * Create a runnable object
	 * 
	 * @return
	 */
	private Runnable getNewRunnableForHistogram() {
		final ScheduledExecutorService owner = scheduler;
		return new Runnable() {
			public void run() {
				// The histogram loop stops itself once the summary perspective is left.
				if (StatisticsView.checkIfOnSummaryPerspective()) {
					long start = new Date().getTime();

					try {
						runnableTask.run();
					} catch (Exception ex) {
						LOGGER.log(LoggerUtils.WARNING,
								"Error executing Update Task", ex);
					}

					long end = new Date().getTime();
					long left = getSchedulerTimeSlice() - (end - start);
					long waitingTime = (left > 0 ? left : 0);
					owner.schedule(runnable, waitingTime,
							TimeUnit.MILLISECONDS);
				} else {
					shutdownUpdater();
				}
			}

		};

	}

	/**
	 * This will stop the running scheduler
	 * 
	 * @return
	 */
	public boolean stopUpdater() {
		LOGGER.info("Stop updater");
		// if shutdown is already in progress then no need to complete.
		if (scheduler != null && !scheduler.isShutdown()
				&& !scheduler.isTerminated()) {

			// Mark updater state to stop
			updateState = UpdaterState.STOP;

			// ask executor to immediately stop the task
			scheduler.shutdownNow();
			if (runnable != null) {
				runnable = null;
			}
		}
		// Returns true even when no scheduler was running, and updateState changes only when one
		// was.
		return true;
	}

	/**
	 * Explicitly shutdown the updater.
	 */
	public void shutdownUpdater() {
		stopUpdater();
	}

	/**
	 * Pause the task
	 * 
	 * @return
	 */
	boolean pauseUpdate() {
		// Mark updater state to pause
		updateState = UpdaterState.PAUSE;
		// The scheduled loop never reads updateState, so pausing does not stop runs. It only lets
		// a later start proceed.
		return true;

	}

	public UpdateManager getUpdateManager() {
		return updateManager;
	}

	/**
	 * The slice is static, so setSchedulerTimeSlice affects every updater from its next run on.
	 */
	public long getSchedulerTimeSlice() {
		return schedulerTimeSlice;
	}

	/**
	 * This methods sets the Scheduler Time Slice for scheduled runnable to
	 * execute, complete and get the next scheduled.
	 * 
	 * @param schedulerTimeSlice
	 */
	public static void setSchedulerTimeSlice(long schedulerTimeSlice) {
		MeasurementUpdater.schedulerTimeSlice = schedulerTimeSlice;
	}

	/**
	 * This task gets a list of measurements from the update manager and
	 * passes it to the measurement update provider.
	 * 
	 */
	class MeasurementUpdaterTask implements Runnable {

		@Override
		public void run() {

			MeasurementUpdateProvider updateProvider = getUpdateManager()
					.getMeasurementUpdateProvider();
			// Without a provider, or with an empty list, this run does nothing and the loop simply
			// waits for the next slice.
			if (updateProvider != null) {
				List<Object> measurementList = getUpdateManager()
						.queryUpdateList();
				// Only query when there are measurements
				if (!measurementList.isEmpty()) {
					updateProvider.queryUpdates(measurementList);
				}
			}

		}
	}

}
