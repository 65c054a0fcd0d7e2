package rs.dhb.manager;

import com.rs.dhb.base.app.TestHost;

/**
 * The manager tests' name for the shared test host (com.rs.dhb.base.app.TestHost): the same server,
 * session key and route table, and the same static helpers (app, nextStarted, waitFor).
 */
public final class MTestHost extends TestHost {

	MTestHost(TestHost host) {
		super(host);
	}

	/** Starts the server and signs in the manager account of that login name. */
	public static MTestHost start(String loginName) {
		return new MTestHost(TestHost.start(loginName));
	}
}
