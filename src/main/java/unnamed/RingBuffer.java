/*
 * Circular byte buffer that a player thread drains with read. allocate sizes it, reset empties it
 * and marks it active, and read reports status through negative codes: -1 when empty, -3 when the
 * error flag is set, and -4 when inactive. waitState links the two sides: 2 marks a caller blocked
 * in waitForData, released by the next empty read, and 1 is released once a read leaves available
 * at or below half capacity. All public state changes except allocate and copyOut happen under the
 * object lock.
 */
package unnamed;

public class RingBuffer {

    public final int statusOk = 0;
    public final int statusBusy = 1;
    public final int statusDone = 2;
    public final int modeRead = 0;
    public final int modeWrite = 1;

    private byte[] buffer = null;

    /**
     * capacity is the array length, available counts unread bytes, and readOffset is where the
     * next read starts; all three are cleared by allocate and reset.
     */
    private int capacity = 0;
    private int available = 0;
    private int position = 0;
    private int readOffset = 0;

    /**
     * Starts at 0, so reads return -4 from construction until the first reset sets it to 1.
     */
    private int active = 0;

    private int waitState = 0;
    private int errorFlag = 0;


    /**
     * Clears everything except active, so a new buffer still reads -4 until reset; callers
     * therefore follow allocate with reset.
     */
    public int allocate(int bufferSize) {
        this.capacity = bufferSize;
        this.available = 0;
        this.buffer = new byte[bufferSize];
        this.readOffset = 0;
        this.position = 0;
        this.waitState = 0;
        this.errorFlag = 0;
        return 0;
    }

    /**
     * Calls deactivate, which first empties the buffer through reset, then wakes every thread
     * waiting on this buffer.
     */
    public synchronized int finish() {
        deactivate();
        notifyAll();
        return 0;
    }

    /**
     * Copies min(size, available) bytes into the caller's array from index 0 and returns that
     * count. For example, with 3000 bytes available and size 2048 it returns 2048 and leaves 952.
     * When size equals available, the else branch still copies everything.
     */
    public synchronized int read(byte[] buffer, int size) {
        int count = size;
        if (active == 1) {
            if (errorFlag == 0) {
                if (available > size) {
                    copyOut(buffer, size);
                    if ((waitState == 1) && (available <= capacity / 2)) {
                        waitState = 0;
                        notifyAll();
                    }
                } else {
                    if (available > 0) {
                        count = available;
                        copyOut(buffer, count);
                        if ((waitState == 1) && (available <= capacity / 2)) {
                            waitState = 0;
                            notifyAll();
                        }
                    } else {
                        // An empty read is what releases a waitForData caller; this is how the end
                        // of playback reaches the thread waiting on synthesis.
                        count = -1;
                        if (waitState == 2) {
                            waitState = 0;
                            notifyAll();
                        }
                    }
                }
            } else {
                count = -3;
            }
        } else {
            count = -4;
        }
        return count;
    }

    public int flush() {
        return 0;
    }

    public synchronized int reset() {
        available = 0;
        readOffset = 0;
        position = 0;
        active = 1;
        return 0;
    }

    /**
     * Runs reset before anything else, so any unread audio is discarded.
     */
    public synchronized int deactivate() {
        int i = reset();
        if (i == 1) {
            active = 0;
            if (waitState != 0) {
                waitState = 0;
                notifyAll();
            }
        }
        return 0;
    }

    /**
     * Blocks only while active. It is woken by notifyAll from an empty read or from finish, and a
     * single wait with no loop means any notify returns it. Interruption restores the thread's
     * interrupt status and returns normally.
     */
    public synchronized int waitForData() {
        if (active == 1) {
            waitState = 2;
            try {
                this.wait();
            } catch (java.lang.InterruptedException doNothing) {
                Thread.currentThread().interrupt();
            }
        }
        return 0;
    }

    /**
     * The caller must hold the lock and pass size no larger than available. A read that crosses
     * the end is split in two: with capacity 16384, readOffset 16000 and size 1024, it copies 384
     * bytes from the end, then 640 from index 0, and leaves readOffset at 640.
     */
    public int copyOut(byte[] buffer, int size) {
        if (readOffset + size > capacity) {
            int j = capacity - readOffset;
            System.arraycopy(this.buffer, readOffset, buffer, 0, j);
            System.arraycopy(this.buffer, 0, buffer, j, size - j);
        } else {
            System.arraycopy(this.buffer, readOffset, buffer, 0, size);
        }
        readOffset = ((readOffset + size) % capacity);
        available -= size;
        return 0;
    }

}
