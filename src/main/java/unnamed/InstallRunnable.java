/*
 * Is posted to the main thread by postInstall. It closes the download progress dialog and then
 * starts the install, which also ends the process.
 */
package unnamed;

class InstallRunnable implements Runnable {
	final UpdateChecker checker;

	InstallRunnable(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void run() {
		checker.progressDialog.cancel();
		checker.install();
	}

}
