package rs.dhb.manager;

import com.rs.dhb.base.app.TestHost;

/** The manager tests' name for TestHost.managerHome(): the manager home started, behind its expiry gate. */
public final class MBHost {

	private MBHost() {
	}

	public static MTestHost start() {
		return new MTestHost(TestHost.managerHome());
	}
}
