/*
 * Process-wide singleton holding one count. It is created on the first getInstance call using
 * double-checked locking.
 */
package unnamed;

public class ProgressTracker {

	private static ProgressTracker instance = null;
	private int count=0;
	private ProgressTracker(){
	}
	
	public void setCount(int count){
		this.count=count;
	}
	
	
	
	public static ProgressTracker getInstance() {
		if (instance == null) {
			synchronized (ProgressTracker.class) {
				if(instance == null) {
					instance = new ProgressTracker();
				}
			}
			
		}
		return instance;
	}
	
	
}
