package com.quaterio.diagfw.application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Makes sure only one BUDS 2 instance runs on a machine. The first instance
 * listens on a local port; later instances notify it through that port and
 * are told not to start.
 */
public class SingleInstanceManager {

	private static final Logger LOGGER = Logger.getLogger(SingleInstanceManager.class.getName());
	/**
	 * Stores a listener which is to be called when a new instance is created.
	 */
	private static SingleInstanceListener subListener;
	/**
	 * Port on which first BUDS 2 instance listens for notification of new
	 * instances on the same machine.
	 */
	public static final int SINGLE_INSTANCE_NETWORK_SOCKET = 44331;
	/**
	 * Shared key to identify between the BUDS 2 instances. If client contacts the server
	 * and doesn't identify with this shared key, the contact is not considered
	 * valid.
	 */
	public static final String SINGLE_INSTANCE_SHARED_KEY = "buds2singleinstance\n";

	/**
	 * Opens a ServerSocket and continuously listens to any instances
	 * communicating with it.
	 * 
	 * Registering instance of application with the same port no.
	 * 
	 * @return <true> if registration was successful; else return <false>
	 */
	public static boolean registerInstance() {
		// Any error in binding or notifying yields true, so a networking failure lets this process
		// start rather than blocking it.
		boolean returnValueOnError = true;

		// The server socket is bound to the local host address with a backlog of 10; an
		// IOException here is taken to mean another instance already holds the port.
		try {
			// open a ServerSocket and continuously listen for any CLIENTS
			// connecting to this Server
			ServerSocket socket = new ServerSocket(SINGLE_INSTANCE_NETWORK_SOCKET, 10, InetAddress.getLocalHost());

			LOGGER.log(Level.FINE, "Listening for application instances on socket "
					+ SINGLE_INSTANCE_NETWORK_SOCKET);

			// The thread takes ownership of the open socket and keeps accepting until accept or a
			// read fails, or the socket is closed.
			Thread instanceListenerThread = new InstanceListenerThread(socket); // calling
																				// a
																				// thread
																				// to
																				// listen
																				// on
																				// the
																				// same
																				// port
																				// for
																				// a
																				// new
																				// instance
			instanceListenerThread.start();

			// True tells the caller this is the first instance and startup may continue.
			return true;
		} catch (UnknownHostException uhe) {
			LOGGER.log(Level.SEVERE, uhe.getMessage(), uhe);
			return returnValueOnError;
		} catch (IOException io) {

			// if trying to listen for another instance on an occupied port then
			// already open application instance is found.
			// Connect to it and notify it to raise itself to notify application
			// must not be started
			return portTaken(returnValueOnError);
		}
	}

	/**
	 * Taking care of needed action where other application instances are found.
	 * 
	 * @param returnValueOnError
	 *            value necessary for the action when the Exception occurs while
	 *            socket is trying to connect
	 * @return blocking value of the activity of single instance
	 */
	private static boolean portTaken(boolean returnValueOnError) {
		try {
			// single instance fail-safe check
			LOGGER.log(Level.FINE, "Port is already taken. Notifying first BUDS2 instance.");

			// connect to local port
			Socket clientSocket = new Socket(InetAddress.getLocalHost(), SINGLE_INSTANCE_NETWORK_SOCKET); // creating
																											// client
																											// socket
			// notify first instance with shared key
			OutputStream out = clientSocket.getOutputStream();
			// The key ends in a newline so that the listener's readLine returns it as one complete
			// line.
			out.write(SINGLE_INSTANCE_SHARED_KEY.getBytes());

			out.close();
			clientSocket.close();

			LOGGER.log(Level.FINE, "Successfully notified first BUDS2 instance.");

			// False tells the caller that a first instance exists and this process must not start.
			return false;

		} catch (UnknownHostException uhe) {
			LOGGER.log(Level.SEVERE, uhe.getMessage(), uhe);
			return returnValueOnError;
		} catch (IOException io) {
			LOGGER.log(Level.SEVERE,
					"Error connecting to local port for single BUDS2 instance notification!",
					io);
			return returnValueOnError;
		}
	}

	/**
	 * Registers a <tt>SingleInstanceListener</tt>.
	 * 
	 * @param listener
	 *            the <tt>SingleInstanceListener</tt> instance to register.
	 */
	public static void setApplicationInstanceListener(SingleInstanceListener listener) {
		// Only one listener is kept; a later call replaces the earlier one.
		subListener = listener;
	}

	/**
	 * Notifies the registered <tt>SingleInstanceListener</tt>.
	 */
	private static void fireNewInstance() {
		// With no listener registered, a matching notification is dropped.
		if (subListener != null) {
			subListener.newInstanceCreated();
		}
	}

	/**
	 * Listens for new instances that are trying to launch on the same machine.
	 */
	public static class InstanceListenerThread extends Thread {

		/**
		 * Socket that listens for incoming messages from an instances.
		 */
		private ServerSocket socket;

		/**
		 * Constructor initializes already opened server socket server
		 * 
		 * @param socket
		 *            server socket created through which the connection is
		 *            established which to a client socket
		 */
		public InstanceListenerThread(ServerSocket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			// Any IOException, including one from a single client connection, ends the loop and
			// stops listening for good.
			boolean socketClosed = false;
			while (!socketClosed) {
				if (!socket.isClosed()) {
					try {
						Socket client = socket.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(
								client.getInputStream()));
						String message = in.readLine();
						// Only the first line of each connection is checked. Both sides are
						// trimmed, so the newline and surrounding whitespace are ignored. A null
						// message means the client closed without sending a line.
						if (message != null && SINGLE_INSTANCE_SHARED_KEY.trim().equals(message.trim())) {
							LOGGER.log(Level.FINE, "Shared key matched - new BUDS2 instance found");
							fireNewInstance();
						}
						in.close();
						client.close();
					} catch (IOException ex) {
						socketClosed = true;
					}
				} else {
					socketClosed = true;
				}
			}
		}
	}
}
