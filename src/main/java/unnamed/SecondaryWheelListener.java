/*
 * Keeps the second wheel in step with the first: each change of the first wheel swaps in the row
 * of options at the new index.
 */
package unnamed;

import com.draranix.wheelview.WheelView;

// 为第一列添加滚动监听器，实现联动
class SecondaryWheelListener implements OnWheelChangedListener {
	
	private final Integer[][] secondaryItems;
	private final WheelView wheel;
	final WheelPickerDialog outer;
	SecondaryWheelListener(WheelPickerDialog outer,
			WheelView wheel,
			final Integer[][] secondaryItems
	) {
		this.outer=outer;
		this.wheel=wheel;
		this.secondaryItems=secondaryItems;
	}
	
	@Override
	public void onWheelChanged(WheelView primaryWheel, int oldValue, int newValue) {
		// 重设第二列的临时适配器，当第一列发生改变
		wheel.setAdapter(new ArrayWheelAdapter(
				secondaryItems[newValue]
		));
		// Selects the middle of the new row; a row of 5 items selects index 2.
		wheel.setCurrentItem(secondaryItems[newValue].length / 2);
	}
	
}
