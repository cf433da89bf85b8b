package unnamed;

/**
 * The simple Array wheel adapter
 *
 */
public class ArrayWheelAdapter implements WheelAdapter {
	
	private int currentIndex;
    // Items
    private Object items[];
    
    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(Object items[]) {
    	// -1 means no current item, per the WheelAdapter contract.
    	this(items, -1);
    }
    
    /**
     * Constructor
     * @param items the items
     * @param currentIndex current item index
     */
    public ArrayWheelAdapter(Object items[], int currentIndex) {
        this.items = items;
        this.currentIndex = currentIndex;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0..length-1 yield null instead of throwing.
        if (index>=0 && index<items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
    
	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}
}
