/*
 * Shows up to six adapter items in a fixed grid of slots: one large square slot at the top left,
 * with the other five wrapped around its right and bottom edges. The user can drag an item onto
 * another slot to swap the two. Each ItemSlot records its position, the stable id shown there and
 * which child view draws it. layoutSlots sets the slot bounds, bindSlots attaches and rebinds
 * adapter views, and rearrangeSlots moves child views along with their items when positions
 * change. A GestureDetector starts the drag on show-press or scroll; crossing another item calls
 * the adapter's swapItems and then rearrangeSlots.
 */
package com.calnedor.dfwc.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class DragGridView extends AdapterView<DragGridView.ItemSwapAdapter> implements GestureDetector.OnGestureListener {
    /**
     * Filled with six slots by the constructor; index 0 is the large slot, and the layout, draw
     * order and hit tests are built around that list.
     */
    private ArrayList<ItemSlot> slots = new ArrayList<ItemSlot>();
    private GestureDetector gestureDetector;
    private ItemSwapAdapter adapter;
    private AdapterDataObserver dataObserver;
    /**
     * Separate child shown under the finger while dragging; it is attached after the slot views
     * the first time a drag starts and is drawn last, above them.
     */
    private View dragView;
    /**
     * Holds the dragged item's id, position and child index while a drag runs, and itemId -1
     * otherwise; its bounds, 0.8 of a small slot, size the drag view.
     */
    private ItemSlot dragSlot;
    /**
     * Parent measure specs from the last onMeasure, reused as the parent specs when children are
     * measured to their slot sizes.
     */
    private int measureWidth;
    private int measureHeight;
    /**
     * While true, getSlotView calls adapter.getView even when a view's cached item id still
     * matches, so content changes without id changes are picked up.
     */
    private boolean notifying;
    /**
     * Set on ACTION_DOWN in onTouchEvent and cleared by endDrag; later events of a gesture are
     * refused unless it is set.
     */
    private boolean touchActive;
    private boolean dragging;
    /**
     * Maps a child view's hashCode to the item id it was last bound to, letting getSlotView skip
     * getView when a slot still shows the same item.
     */
    private HashMap<Integer, Long> viewIdCache = new HashMap();
    /**
     * Forces layoutSlots on the next onLayout even when the view's own bounds did not change.
     */
    private boolean layoutPending;
    private int spacing;
    /**
     * Milliseconds for slot move animations; drop-back animations use a third of it.
     */
    private long animDuration = 300L;

    public DragGridView(Context context) {
        this(context, (AttributeSet)null, 0);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.spacing = this.dpToPx(context, 1.0F);
        this.initSlots(6);
        this.gestureDetector = new GestureDetector(context, this);
    }

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 1.5, 1 dp gives 1.5 + 0.5 = 2 px; at density 2.0
        // it gives 2.5, truncated to 2.
        return (int)(dp * scale + 0.5F);
    }

    public void setSpacing(int spacing) {
        if(this.spacing != spacing) {
            this.spacing = spacing;
            // Spacing does not change this view's size, so onLayout's changed flag would stay
            // false; this flag makes it recompute slot bounds.
            this.layoutPending = true;
            this.requestLayout();
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureWidth = widthMeasureSpec;
        this.measureHeight = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the content width plus vertical padding, so the content area is square: width
        // 1000 with 10 px side padding and 20 px top and bottom padding gives 1000 - 20 + 40 =
        // 1020, a 980 by 980 content box.
        int MeasureHeight = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight() + this.getPaddingTop() + this.getPaddingBottom();
        this.setMeasuredDimension(this.getMeasuredWidth(), MeasureHeight);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Slot bounds are recomputed only on a size or spacing change, but views are rebound on
        // every layout pass.
        if(changed || this.layoutPending) {
            this.layoutPending = false;
            this.layoutSlots();
        }

        this.bindSlots();
    }

    protected void dispatchDraw(Canvas canvas) {
        if(this.getChildCount() <= 0) {
            super.dispatchDraw(canvas);
        } else {
            // Draws in layers: empty small slots, then filled small slots without transient state,
            // then large slot 0, then small slots whose views have transient state (so these
            // appear over slot 0), and finally the drag view on top.
            this.drawSlots(canvas, 1, Boolean.valueOf(true), Boolean.valueOf(false));
            this.drawSlots(canvas, 1, Boolean.valueOf(false), Boolean.valueOf(false));
            ItemSlot firstSlot = (ItemSlot)this.slots.get(0);
            this.drawSlot(canvas, firstSlot, (Boolean)null);
            this.drawSlots(canvas, 1, (Boolean)null, Boolean.valueOf(true));
            if(this.dragView != null && this.dragView.getVisibility() == View.VISIBLE) {
                this.drawChild(canvas, this.dragView, this.getDrawingTime());
            }

        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus ends any drag, so the hidden slot view is shown again.
        if(!hasWindowFocus) {
            this.cancelDrag();
        }

        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void drawSlots(Canvas canvas, int start, Boolean emptySlots, Boolean transientViews) {
        for(int i = start; i < this.slots.size(); ++i) {
            ItemSlot slot = (ItemSlot)this.slots.get(i);
            // Reads as (itemId == -1) == emptySlots: true selects empty slots, false selects
            // filled ones, null selects all.
            if(emptySlots == null || slot.itemId == -1L == emptySlots.booleanValue()) {
                this.drawSlot(canvas, slot, transientViews);
            }
        }

    }

    private void drawSlot(Canvas canvas, ItemSlot slot, Boolean transientViews) {
        View view = this.getChildAt(slot.childIndex);
        // A null transientViews draws the child whatever its transient state; otherwise only views
        // whose hasTransientState matches are drawn.
        if(view != null && view.getVisibility() == View.VISIBLE && (transientViews == null || ViewCompat.hasTransientState(view) == transientViews.booleanValue())) {
            this.drawChild(canvas, view, this.getDrawingTime());
        }

    }

    /**
     * Selection is not supported: no selected view is reported, and setSelection does nothing.
     */
    public View getSelectedView() {
        return null;
    }

    public void setSelection(int position) {
    }

    private void initSlots(int count) {
        this.slots.clear();

        for(int i = 0; i < count; ++i) {
            this.slots.add(new ItemSlot());
        }

        // The drag slot is kept outside the slots list, so slotAt, slotById and the draw loops
        // never see it.
        this.dragSlot = new ItemSlot();
    }

    private void resetSlots() {
        Iterator slotIterator = this.slots.iterator();

        while(slotIterator.hasNext()) {
            ItemSlot slot = (ItemSlot)slotIterator.next();
            // Sets each slot's childIndex, index and itemId to -1, so the next bindSlots treats
            // every slot as having no child and inflates new views.
            slot.reset();
        }

    }

    private void layoutSlots() {
        // Side of one small cell: the content width minus two gaps, split three ways; width 1000,
        // no padding and spacing 3 give (1000 - 6) / 3 = 331.
        int slotSpacing =  (this.getMeasuredWidth() - this.spacing * 2 - this.getPaddingLeft() - this.getPaddingRight())/3;
        this.dragSlot.setBounds(0, 0, (int)(slotSpacing *0.8f), (int)(slotSpacing*0.8f));
        // Slot 0 spans two cells plus the gap between them, 2 * 331 + 3 = 665 in that example.
        int firstBottomBounds = slotSpacing * 2 + this.spacing;
        ItemSlot slot = (ItemSlot)this.slots.get(0);
        slot.setBounds(getPaddingLeft(), getPaddingTop()/*top*/, getPaddingLeft() + firstBottomBounds, getPaddingTop() + firstBottomBounds);
        int x = slot.getLeft();
        int y = slot.getBottom() + this.spacing;

        // With six slots, walks from slot 5 back to slot 1: slots 5, 4 and 3 fill the bottom row
        // from left to right, then the y steps move slots 2 and 1 up the right column above slot
        // 3.
        for(int i = this.slots.size() - 1; i > 0; --i) {
            slot = (ItemSlot)this.slots.get(i);
            slot.setBounds(x, y, x + slotSpacing, y + slotSpacing);
            if(i > 3){
                x +=  (slotSpacing + this.spacing);
            } else {
                y -= (this.spacing + slotSpacing);
            }

        }

    }

    /**
     * Slot i always shows adapter position i, or is empty with id -1 at or beyond the adapter's
     * count.
     */
    private void bindSlots() {
        if(this.adapter != null) {
            for(int i = 0; i < this.slots.size(); ++i) {
                ItemSlot slot = (ItemSlot)this.slots.get(i);
                slot.index = i;
                slot.itemId =  i < this.adapter.getCount()?this.adapter.getItemId(i):-1L;
                // childIndex is -1 for a fresh slot, so getChildAt gives null and getSlotView
                // inflates a new view.
                View view = this.getChildAt(slot.childIndex);
                this.layoutView(this.getSlotView(view, slot.index), slot);
                if(view == null) {
                    // layoutView appended the new view as the last child, so that index now
                    // belongs to this slot.
                    slot.childIndex = this.getChildCount() - 1;
                }
            }
        }

    }

    /**
     * Returns the view for a slot, reusing recycleView without getView when its cached id matches
     * the slot's id; positions at or past the count are requested as -1 with id -1.
     */
    private View getSlotView(View recycleView, int slotIndex) {
        int index = slotIndex >= this.adapter.getCount()?-1:slotIndex;
        long slotItemId = index == -1?-1L: this.adapter.getItemId(index);
        // A missing or detached view has no recorded binding, so it always goes through getView.
        boolean isNewlyInflated = recycleView == null || recycleView.getParent() ==null;
        Long recycleViewHashCodeItemId = isNewlyInflated?null:(Long)this.viewIdCache.get(recycleView.hashCode());
        boolean shouldRefreshView = isNewlyInflated || this.notifying || recycleViewHashCodeItemId == null || recycleViewHashCodeItemId.longValue() != slotItemId;
        View slotView = recycleView;
        if(shouldRefreshView) {
            slotView = this.adapter.getView(index, recycleView, this);
            this.viewIdCache.put(Integer.valueOf(slotView.hashCode()), Long.valueOf(slotItemId));
        }

        // The adapter must rebind and return the view it was given; returning a different one
        // throws, because slots refer to their views by child index.
        if(recycleView != null && !slotView.equals(recycleView)) {
            throw new RuntimeException("The view in the getView() method must be use again");
        } else {
            return slotView;
        }
    }

    /**
     * Attaches the view if needed, measures it to the slot size when it is new, has requested
     * layout or differs in size, and places it at the slot bounds.
     */
    private void layoutView(View view, ItemSlot slot) {
        boolean needsLayout = view.isLayoutRequested();
        if(view.getParent() == null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if(params == null) {
                params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }

            this.addViewInLayout(view, -1, (ViewGroup.LayoutParams)params);
            needsLayout = true;
        }

        if(needsLayout || view.getWidth() != slot.getWidth() || view.getHeight() != slot.getHeight()) {
            // A non-negative child size makes getChildMeasureSpec return EXACTLY that size, so the
            // view is measured to the slot's width and height.
            view.measure(this.getChildMeasureSpec(this.measureWidth, 0, slot.getWidth()), this.getChildMeasureSpec(this.measureHeight, 0, slot.getHeight()));
        } else {
            // Skipping measure would leave the layout-requested flag set; cleanupLayoutState
            // clears it.
            this.cleanupLayoutState(view);
        }

        view.layout(slot.getLeft(), slot.getTop(), slot.getRight(), slot.getBottom());
    }

    /**
     * Runs after positions change to map each item's existing child view to its new slot,
     * animating views that move; it needs every slot to already own a child.
     */
    private void rearrangeSlots() {
        if(this.adapter == null || this.getChildCount() < this.slots.size()) {
            return;
        }

        // Snapshot of the old layout in slot order (item id to {old position, old child index}),
        // plus child index to the slot owning that child.
        LinkedHashMap<Long, int[]> cachedSlotsById = new LinkedHashMap();
        HashMap cachedSlots = new HashMap();

        for(int i = 0; i < this.slots.size(); ++i) {
            ItemSlot cachedSlot = (ItemSlot)this.slots.get(i);
            if(cachedSlot.itemId != -1L) {
                cachedSlotsById.put(Long.valueOf(cachedSlot.itemId), new int[]{cachedSlot.index, cachedSlot.childIndex});
            }
            /**
             * 添加Key为某个child的index 放到Value里ItemSlot
             */
            cachedSlots.put(Integer.valueOf(cachedSlot.childIndex), cachedSlot);
        }

        /**
         * 为每个slots重新定义index, 这里考虑到有添加删除的情况
         */
        for(int index = 0; index < this.slots.size(); ++index) {
            ItemSlot slot = (ItemSlot)this.slots.get(index);
            slot.index = index;
            if(index < this.adapter.getCount()) {
                slot.itemId = this.adapter.getItemId(index);
            } else {
                slot.itemId = -1L;
            }
        }

        /**
         * 调换顺序
         */
        ArrayList reorderedSlots = new ArrayList();
        int j = 0;

        for(j = 0; j < this.slots.size(); ++j) {
            ItemSlot child = (ItemSlot)this.slots.get(j);
            if(child.itemId == -1L) {
                continue;
            }else{
                // Removing matched ids leaves in cachedSlotsById only items no longer in the
                // adapter.
                int[] cachedIndices = (int[])cachedSlotsById.remove(Long.valueOf(child.itemId));
                // An id not seen before is a new item; its slot keeps its current child and is
                // rebound at the end without animation.
                if(cachedIndices == null) {
                    reorderedSlots.add(child);
                } else if(child.index != cachedIndices[0]) {
                    /**
                     * 旧的 childIndex
                     */
                    int oldChildIndex = child.childIndex;
                    // The item moved, so this slot takes the child that showed it and animates it
                    // here, and the child's old owner gets this slot's previous child. Swapping A
                    // (position 1, child 1) and B (position 2, child 2): slot 1 takes child 2,
                    // slot 2 gets child 1 and then animates it.
                    child.childIndex = cachedIndices[1];
                    this.moveSlotView(child, true);
                    ItemSlot slot = (ItemSlot)cachedSlots.get(Integer.valueOf(child.childIndex));
                    slot.childIndex = oldChildIndex;
                    cachedSlots.put(Integer.valueOf(oldChildIndex), slot);
                    cachedSlots.put(Integer.valueOf(child.childIndex), child);
                }else {
                    // Same position: the child is rebound in place without animation.
                    this.settleSlot(child);
                }
            }

        }

        // Removed items not balanced by new ones. With four items, one removed and none added, j
        // is 1, so only slot 3, the first now-empty slot, is checked.
        j = cachedSlotsById.size() - reorderedSlots.size();
        Iterator iterator1 = cachedSlotsById.values().iterator();
        int index1 = this.adapter.getCount();

        while(index1 < this.slots.size() && j > 0 && iterator1.hasNext()) {
            ItemSlot slot1 = (ItemSlot)this.slots.get(index1);
            int[] slotIndices = (int[])iterator1.next();
            // If the removed item sat before this empty slot, the slot takes over its child and
            // animates it here, swapping child indices as above; otherwise it is rebound in place.
            if(slotIndices != null && slotIndices[0] < index1) {
                int  slotChildIndex = slot1.childIndex;
                slot1.childIndex = slotIndices[1];
                this.moveSlotView(slot1, true);
                ItemSlot replacedSlot = (ItemSlot)cachedSlots.get(Integer.valueOf(slot1.childIndex));
                replacedSlot.childIndex = slotChildIndex;
                cachedSlots.put(Integer.valueOf(slotChildIndex), replacedSlot);
                cachedSlots.put(Integer.valueOf(slot1.childIndex), slot1);
            } else {
                this.settleSlot(slot1);
            }

            ++index1;
            --j;
        }

        Iterator reorderedIterator = reorderedSlots.iterator();

        while(reorderedIterator.hasNext()) {
            ItemSlot slot2 = (ItemSlot)reorderedIterator.next();
            this.settleSlotAnimated(slot2, false);
        }

    }

    /**
     * Rebinds and lays out the slot's current child without animation, doing nothing if getChildAt
     * finds no child.
     */
    private void settleSlot(ItemSlot slot) {
        View slotView = this.getChildAt(slot.childIndex);
        if(slotView != null) {
            slotView = this.getSlotView(slotView, slot.index);
            this.layoutView(slotView, slot);
        }

    }

    private void settleSlotAnimated(ItemSlot slot, boolean animate) {
        View slotView = this.getChildAt(slot.childIndex);
        // The return value is not needed: getSlotView either returns slotView itself or throws.
        this.getSlotView(slotView, slot.index);
        this.layoutView(slotView, slot);
        // With animate true the view then grows from scale 0 to full size; with false it just
        // snaps to its bounds.
        this.resetView(slotView);
        if(animate) {
            slotView.setScaleX(0.0F);
            slotView.setScaleY(0.0F);
            slotView.animate().x((float)slotView.getLeft()).y((float)slotView.getTop()).scaleX(1.0F).scaleY(1.0F).setDuration(this.animDuration).setInterpolator(new OvershootInterpolator(1.5F)).start();
        }

    }

    private void moveSlotView(ItemSlot slot, boolean animate) {
        View slotView = this.getChildAt(slot.childIndex);
        // Visual position and width are read before layout, so the view starts from where it
        // currently appears, including any scale from a running animation.
        float slotLeft = slotView.getX();
        float slotTop = slotView.getY();
        float width = (float)slotView.getWidth() * slotView.getScaleX();
        slotView = this.getSlotView(slotView, slot.index);
        this.layoutView(slotView, slot);
        if(animate) {
            // Scales the laid-out view to its old visual width and shifts it by half the size
            // difference, since scaling is about the view's centre by default. A 264 px view moved
            // into a 331 px slot gets scale about 0.8 and offset about -33, keeping its visible
            // left edge in place.
            float scale = width / (float)slotView.getWidth();
            slotView.setScaleX(scale);
            slotView.setScaleY(scale);
            float offset = (scale * (float)slotView.getWidth() - (float)slotView.getWidth()) / 2.0F;
            slotView.setX(slotLeft + offset);
            slotView.setY(slotTop + offset);
            slotView.animate().x((float)slotView.getLeft()).y((float)slotView.getTop()).scaleX(1.0F).scaleY(1.0F).setDuration(this.animDuration).setInterpolator(new OvershootInterpolator(1.5F)).start();
        } else {
            this.resetView(slotView);
        }

    }

    private void resetView(View view) {
        // Cancels any running animation and returns the view to its laid-out position at full
        // scale.
        view.animate().cancel();
        view.setX((float)view.getLeft());
        view.setY((float)view.getTop());
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    public ItemSwapAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Only the current adapter stays registered; any drag ends, children are removed and slots
     * reset, so the next layout inflates fresh views for the new adapter.
     */
    public void setAdapter(ItemSwapAdapter adapter) {
        if(this.adapter != null && this.dataObserver != null) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
            this.dataObserver = null;
        }

        this.adapter = adapter;
        if(this.adapter != null && this.dataObserver == null) {
            this.dataObserver = new AdapterDataObserver();
            this.adapter.registerDataSetObserver(this.dataObserver);
        }

        this.cancelDrag();
        this.dragView = null;
        this.resetSlots();
        this.removeAllViewsInLayout();
        this.requestLayout();
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isTouchEventInDragMode = false;
        // Intercepts ACTION_DOWN on a filled slot (slotAt skips id -1), and up, cancel or outside
        // while dragging; the parent is told not to intercept in those cases.
        switch(ev.getAction()) {
        case 0:
            isTouchEventInDragMode = this.slotAt(ev.getX(), ev.getY(), Long.valueOf(-1L)) != null;
            break;
        case 1:
        case 3:
        case 4:
            isTouchEventInDragMode = this.dragging;
            break;
        default:
            break;
        }
        this.getParent().requestDisallowInterceptTouchEvent(isTouchEventInDragMode);

        return isTouchEventInDragMode;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean isTouchEventInDragMode = false;
        // Touches are handled only once an adapter is set and every slot has its child.
        if(this.adapter != null && this.getChildCount() >= this.slots.size()) {
            /**
             * 手机触摸之后，印射到layout中改变原本的排序
             */
            if(event.getAction() == 0) {
                // A new press ends any previous drag and marks the gesture as started here; later
                // events without such a press are refused.
                this.cancelDrag();
                this.touchActive = true;
            } else if(!this.touchActive) {
                return false;
            }

            if(this.touchActive) {
                // onDown returns true, so the detector consumes the press and the rest of the
                // gesture arrives here.
                isTouchEventInDragMode = this.gestureDetector.onTouchEvent(event);
            }

            switch(event.getAction()) {
                case 1:
                case 3:
                case 4:
                    this.cancelDrag();
                    break;
                default:
                    break;
                case 2:
                    // A move the detector did not consume still moves a running drag.
                    if(!isTouchEventInDragMode && this.dragging) {
                        this.dragTo(event.getX(), event.getY());
                    }
            }

            return isTouchEventInDragMode;
        } else {
            // Without an adapter or all children, any drag ends and the event is not consumed.
            this.cancelDrag();
            return isTouchEventInDragMode;
        }
    }

    /**
     * Returns the first slot containing the point, skipping slots whose id equals
     * excludedStableId; -1 skips empty slots, and null skips none.
     */
    private ItemSlot slotAt(float x, float y, Long excludedStableId) {
        for(int i = 0; i < this.slots.size(); ++i) {
            ItemSlot slot = (ItemSlot) this.slots.get(i);
            if((excludedStableId == null || slot.itemId != excludedStableId.longValue())
                    && slot.containsPoint((int) x, (int) y)) {
                return slot;
            }
        }

        return null;
    }

    private ItemSlot slotById(long stableId) {
        // -1 marks an empty slot, so it never matches.
        if(stableId != -1L) {
            for(int i = 0; i < this.slots.size(); ++i) {
                ItemSlot slot = (ItemSlot) this.slots.get(i);
                if(slot.itemId == stableId) {
                    return slot;
                }
            }
        }

        return null;
    }

    private void cancelDrag() {
        // slotById finds whichever slot now holds the dragged item, or null when no drag is set.
        this.endDrag(this.slotById(this.dragSlot.itemId));
    }

    private void endDrag(ItemSlot slot) {
        // Cleared even when no drag runs, so the rest of the gesture is ignored.
        this.touchActive = false;
        if(this.dragging) {
            this.dragging = false;
            if(slot != null) {
                View slotView = this.getChildAt(slot.childIndex);
                // Only a hidden slot view is restored; it is animated back from the drag view's
                // position and size and made visible.
                if(slotView != null && slotView.getVisibility() != View.VISIBLE) {
                    this.animateDropBack(slotView, this.dragView);
                    slotView.setVisibility(View.VISIBLE);
                }
            }

            // Clearing dragSlot lets the next startDrag begin a new drag.
            this.dragSlot.reset();
            if(this.dragView != null && this.dragView.getVisibility() == View.VISIBLE) {
                this.dragView.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void moveDragView(float x, float y) {
        // Centres the drag view on (x, y): a 264 px view at left 0 moved to x = 500 shifts by 500
        // - 132 - 0 = 368.
        this.dragView.offsetLeftAndRight((int)(x - (float)(this.dragView.getWidth() / 2) - (float)this.dragView.getLeft()));
        this.dragView.offsetTopAndBottom((int)(y - (float)(this.dragView.getHeight() / 2) - (float)this.dragView.getTop()));
    }

    private void animateDropBack(View startView, View endView) {
        // Makes startView look like endView (same visual left, top and width, scaled about its
        // centre), then animates translation to 0 and scale to 1 over a third of animDuration, 100
        // ms by default.
        float startViewLeft = endView.getX();
        float startViewTop = endView.getY();
        float width = (float)endView.getWidth() * endView.getScaleX();
        float scale = width / (float)startView.getWidth();
        startView.animate().cancel();
        startView.setScaleX(scale);
        startView.setScaleY(scale);
        float offset = (scale * (float)startView.getWidth() - (float)startView.getWidth()) / 2.0F;
        startView.setX(startViewLeft + offset);
        startView.setY(startViewTop + offset);
        startView.animate().translationX(0.0F).translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(this.animDuration / 3L).setInterpolator(new LinearInterpolator()).start();
    }

    /**
     * 模拟一个栏目在GridView拖动到另一个
     * @param x 手指滑动的坐标
     * @param y 同上
     * @return 坐标所在的slot, 没有则为null
     */
    private ItemSlot startDrag(float x, float y) {
        /**
         * 当前滑动所在的slot
         */
        ItemSlot currentSlot = this.slotAt(x, y, Long.valueOf(-1L));
        View childOnSlot;
        // A drag starts only when none is running and the point is on a filled slot; otherwise the
        // filled slot under the point is just returned as a swap target.
        if(this.dragSlot.itemId == -1L && currentSlot != null) {
            this.dragging = true;
            this.dragSlot.itemId = currentSlot.itemId;
            this.dragSlot.childIndex = currentSlot.childIndex;
            this.dragSlot.index = currentSlot.index;
            // Forces getView, so the drag view is bound to the picked item even when its cached id
            // matches.
            this.notifying = true;
            // The first time, dragView is null, so a new view is inflated; layoutView then
            // attaches it after the slot views.
            this.dragView = this.getSlotView(this.dragView, currentSlot.index);
            this.notifying = false;
            // Sized to the drag slot's bounds at the origin; moveDragView then centres it under
            // the finger.
            this.layoutView(this.dragView, this.dragSlot);
            if(this.dragView.getVisibility() != View.VISIBLE) {
                this.dragView.setVisibility(View.VISIBLE);
            }

            childOnSlot = this.getChildAt(currentSlot.childIndex);
            this.moveDragView(x, y);
            if(childOnSlot != null && childOnSlot.getVisibility() == View.VISIBLE) {
                // The drag view first appears at the slot view's place and size and shrinks toward
                // the finger, while the slot's own view stays hidden until endDrag.
                this.animateDropBack(this.dragView, childOnSlot);
                childOnSlot.setVisibility(View.INVISIBLE);
            }

        }
        return currentSlot;
    }

    /**
     * 将当前被拖动的元素移动到x,y, 经过其他元素时交换位置
     * @param x 触摸点的x坐标
     * @param y 触摸点的y坐标
     */
    private void dragTo(float x, float y) {
        // May start the drag, and returns the filled slot under the finger, if any.
        ItemSlot currentSlot = this.startDrag(x, y);

        if(this.dragSlot.itemId != -1L) {

            /**
             * 当前正在被移动的 dragSlot
             */
            ItemSlot dragingSlot = this.slotById(this.dragSlot.itemId);
            if(dragingSlot == null) {
                // The dragged item is no longer in any slot, so the drag ends.
                this.endDrag(dragingSlot);
            } else {
                if(currentSlot != null && currentSlot.itemId != this.dragSlot.itemId) {
                    // After the adapter swap, rearrangeSlots moves child views with their items,
                    // so the hidden view of the dragged item follows it to the target slot.
                    this.adapter.swapItems(dragingSlot.index, currentSlot.index);
                    this.rearrangeSlots();
                }

                this.moveDragView(x, y);
            }
        }

    }

    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Each scroll step moves the drag, starting one first if the show-press did not.
        this.dragTo(e2.getX(), e2.getY());
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean onSingleTapUp(MotionEvent e) {
        if(!this.dragging) {
            // A tap on any slot, empty ones included, is reported through performItemClick with
            // the slot's position and id.
            ItemSlot slot = this.slotAt(e.getX(), e.getY(), (Long)null);
            if(slot != null) {
                this.performItemClick(this.getChildAt(slot.childIndex), slot.index, slot.itemId);
            }
        }

        return true;
    }

    public void onLongPress(MotionEvent e) {
    }

    public void onShowPress(MotionEvent e) {
        // A press held still until the detector's show-press starts the drag before any movement.
        this.startDrag(e.getX(), e.getY());
    }

    private class AdapterDataObserver extends DataSetObserver {
        private AdapterDataObserver() {
        }

        public void onChanged() {
            // Forces getView for every rebind while the drag is cancelled and the slots are
            // rearranged.
            DragGridView.this.notifying = true;
            DragGridView.this.cancelDrag();
            DragGridView.this.rearrangeSlots();
            DragGridView.this.notifying = false;
        }

        public void onInvalidated() {
            this.onChanged();
        }
    }

    /**
     * 对具体每个元素GridView元素(对应最终用户展现的ItemView)的属性进行封装
     */
    private class ItemSlot {
        /**
         * Index in this view's child list of the view drawing the slot; -1 until bound.
         */
        private int childIndex;
        private int index;
        /**
         * Stable id of the shown item, or -1 when the slot is empty.
         */
        private long itemId;
        /**
         * Bounds in this view's coordinates, set by layoutSlots and used for layout and hit tests.
         */
        private Rect bounds = new Rect();

        public ItemSlot() {
            this.reset();
        }

        public void reset() {
            this.childIndex = -1;
            this.index = -1;
            this.itemId = -1L;
        }

        public void setBounds(int left, int top, int right, int bottom) {
            this.bounds.set(left, top, right, bottom);
        }

        public boolean containsPoint(int x, int y) {
            /**
             * 判断x,y是否在Boundes之内
             */
            return this.bounds.contains(x, y);
        }

        public int getWidth() {
            return this.bounds.width();
        }

        public int getHeight() {
            return this.bounds.height();
        }

        public int getLeft() {
            return this.bounds.left;
        }

        public int getBottom() {
            return this.bounds.bottom;
        }

        public int getTop() {
            return this.bounds.top;
        }

        public int getRight() {
            return this.bounds.right;
        }
    }

    public interface ItemSwapAdapter extends Adapter {
        /**
         * Must exchange the items at the two positions; the view calls it during a drag and then
         * reads the new ids itself.
         */
        void swapItems(int fromPosition, int toPosition);
    }
}
