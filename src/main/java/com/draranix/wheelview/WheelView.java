/*
 * Keeps a current item and a pixel offset that shifts all rows while scrolling. Gestures and the
 * handler's scroll steps call doScroll, which moves the offset and turns each whole item height
 * into a change of current item. justify then animates the leftover offset onto a row. The static
 * accessors give WheelGestureListener and WheelScrollHandler the private scroller, handler and
 * state.
 */
package com.draranix.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener;
import unnamed.WheelAdapter;
import unnamed.WheelGestureListener;
import unnamed.WheelScrollHandler;

/**
 * A vertical wheel that shows visibleItems rows of its adapter, the current item in the middle.
 * Dragging and flinging go through WheelGestureListener and WheelScrollHandler; when the wheel
 * stops, justify scrolls it onto the nearest item.
 */
public class WheelView extends View {

	/**
	 * Message codes for animationHandler; clearMessages removes both, so setNextMessage leaves
	 * only the one it sends pending.
	 */
	private static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;
	/**
	 * Length of the snap animation in milliseconds, as Scroller.startScroll takes it.
	 */
	private static final int JUSTIFY_DURATION = 400;

	public boolean isCyclic;

	private WheelAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	/**
	 * Twice the 20sp text size; at a scaled density of 3 the text is 60 px and each row 120 px.
	 */
	private final int itemHeight;
	/**
	 * Pixels the rows are drawn shifted from rest, positive downward; doScroll keeps it under one
	 * item height unless a wheel that is not cyclic has hit an end.
	 */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	/**
	 * Scroller y read and written through getLastScrollY and setLastScrollY; justify resets it to
	 * 0 because each new startScroll begins at y 0.
	 */
	private int lastScrollY;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Handler animationHandler = new WheelScrollHandler(this);
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				context.getResources().getDisplayMetrics());
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(0xFF888888);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextSize(textSize);
		currentPaint.setColor(0xFF000000);
		currentPaint.setFakeBoldText(true);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFF3399CC);
		linePaint.setStrokeWidth(2);
		itemHeight = Math.round(textSize * 2);
		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index outside the adapter wraps on a cyclic wheel and is ignored on the others.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps both ways: with 10 items, -3 becomes 7 and 12 becomes 2.
			index = ((index % count) + count) % count;
		}
		// Cleared even when the index is unchanged; doScroll saves and restores the offset around
		// this call.
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onWheelChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void finishScrolling() {
		isScrollingPerformed = false;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// Only an up that the detector reports as unhandled snaps here; when it reports the event
		// handled, the gesture listener decides what follows.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify(this);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Starts at the width of 0000, so an empty or short adapter still gets a usable width;
		// itemHeight is added as side room.
		float widest = currentPaint.measureText("0000");
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String item = adapter.getItem(i);
				if (item != null) {
					widest = Math.max(widest, currentPaint.measureText(item));
				}
			}
		}
		int width = (int) widest + itemHeight + getPaddingLeft() + getPaddingRight();
		int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerY = getHeight() / 2;
		float centerX = getWidth() / 2f;
		// The two lines frame the middle row, one item height apart, and are drawn even without
		// items.
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		Paint.FontMetrics metrics = currentPaint.getFontMetrics();
		float baseline = -(metrics.ascent + metrics.descent) / 2;
		int count = adapter.getItemsCount();
		// One extra row on each side is drawn, so rows sliding in during a scroll appear: five
		// visible give half 3, rows current - 3 to current + 3.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			int index = i;
			if (isCyclic) {
				index = ((i % count) + count) % count;
			} else if (i < 0 || i >= count) {
				continue;
			}
			String item = adapter.getItem(index);
			if (item != null) {
				// Row i sits (i - currentItem) item heights from the centre, shifted by the scroll
				// offset; baseline centres the text on that point.
				float y = centerY + (i - currentItem) * itemHeight + scrollingOffset + baseline;
				canvas.drawText(item, centerX, y, i == currentItem ? currentPaint : itemPaint);
			}
		}
	}

	/**
	 * Moves the items by delta pixels (down when positive). Each full item height passed makes
	 * the neighbouring item current; a wheel that is not cyclic stops at its first and last item
	 * and keeps the rest as offset, which justify takes back.
	 */
	public static void doScroll(WheelView wheel, int delta) {
		if (wheel.adapter == null || wheel.adapter.getItemsCount() == 0) {
			return;
		}
		int itemsCount = wheel.adapter.getItemsCount();
		wheel.scrollingOffset += delta;
		// Whole items passed, truncated toward zero. With itemHeight 120, currentItem 5, offset 0
		// and delta 250, count is 2 and pos is 3, and the offset left is 250 - 240 = 10.
		int count = wheel.scrollingOffset / wheel.itemHeight;
		int pos = wheel.currentItem - count;
		if (wheel.isCyclic) {
			pos = ((pos % itemsCount) + itemsCount) % itemsCount;
		} else if (pos < 0) {
			// Clamped at the first item: from currentItem 1, delta 250 gives pos -1, so count
			// becomes 1 and pos 0, and 130 px of offset stay for justify.
			count = wheel.currentItem;
			pos = 0;
		} else if (pos >= itemsCount) {
			count = wheel.currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		}
		// Saved because setCurrentItem zeroes scrollingOffset.
		int offset = wheel.scrollingOffset;
		wheel.setCurrentItem(pos);
		wheel.scrollingOffset = offset - count * wheel.itemHeight;
		wheel.invalidate();
	}

	/**
	 * Scrolls the wheel onto the item nearest the middle, then finishes scrolling.
	 */
	public static void justify(WheelView wheel) {
		if (wheel.adapter == null) {
			return;
		}
		wheel.lastScrollY = 0;
		int offset = wheel.scrollingOffset;
		int target = 0;
		// More than half an item off snaps to the neighbour: offset 70 of 120 gives target 120 and
		// delta 50, while offset 30 gives target 0 and delta -30.
		if (Math.abs(offset) > wheel.itemHeight / 2) {
			boolean canMove = wheel.isCyclic
					|| (offset > 0 ? wheel.currentItem > 0 : wheel.currentItem < wheel.adapter.getItemsCount() - 1);
			if (canMove) {
				target = offset > 0 ? wheel.itemHeight : -wheel.itemHeight;
			}
		}
		int delta = target - offset;
		if (delta != 0) {
			// The scroller runs from y 0 to -delta over JUSTIFY_DURATION ms, and a MESSAGE_JUSTIFY
			// is queued on animationHandler.
			wheel.scroller.startScroll(0, 0, 0, -delta, JUSTIFY_DURATION);
			setNextMessage(wheel, MESSAGE_JUSTIFY);
		} else {
			wheel.finishScrolling();
		}
	}

	public static void startScrolling(WheelView wheel) {
		wheel.isScrollingPerformed = true;
	}

	/**
	 * Clears any pending scroll and justify messages first, so only this one stays queued.
	 */
	public static void setNextMessage(WheelView wheel, int message) {
		clearMessages(wheel);
		wheel.animationHandler.sendEmptyMessage(message);
	}

	public static void clearMessages(WheelView wheel) {
		wheel.animationHandler.removeMessages(MESSAGE_SCROLL);
		wheel.animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	/**
	 * These static accessors expose private state to the gesture listener and the scroll handler,
	 * which are built with this view.
	 */
	public static Scroller getScroller(WheelView wheel) {
		return wheel.scroller;
	}

	public static Handler getAnimationHandler(WheelView wheel) {
		return wheel.animationHandler;
	}

	public static boolean isScrollingPerformed(WheelView wheel) {
		return wheel.isScrollingPerformed;
	}

	public static int getLastScrollY(WheelView wheel) {
		return wheel.lastScrollY;
	}

	public static void setLastScrollY(WheelView wheel, int y) {
		wheel.lastScrollY = y;
	}

	public static int getCurrentItemIndex(WheelView wheel) {
		return wheel.currentItem;
	}

	public static int getItemHeight(WheelView wheel) {
		return wheel.itemHeight;
	}

	public static int getScrollingOffset(WheelView wheel) {
		return wheel.scrollingOffset;
	}

	public static WheelAdapter getWheelAdapter(WheelView wheel) {
		return wheel.adapter;
	}
}
