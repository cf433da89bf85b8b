package unnamed;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Gets the current item index.
     * @return the current item index or -1
     */
	public int getCurrentIndex();
}
