/* Stand-in for the graph library (com.jalsazo.graph), which no registry serves:
 * starts, pauses and stops the acquisition of a live graph; a start after a stop begins with empty traces. */
package com.jalsazo.graph;

public class GraphAction {

	private enum State {
		RUNNING, PAUSED, STOPPED
	}

	private final XYGraphExt graph;

	private volatile State state = State.STOPPED;

	GraphAction(XYGraphExt graph) {
		this.graph = graph;
	}

	public void start() {
		if (state == State.STOPPED) {
			graph.clearSamples();
		}
		state = State.RUNNING;
	}

	public void pause() {
		if (state == State.RUNNING) {
			state = State.PAUSED;
		}
	}

	public void stop() {
		state = State.STOPPED;
	}

	/** @return whether samples are taken now */
	public boolean isRunning() {
		return state == State.RUNNING;
	}
}
