/*
 * A FrameLayout holds the content view and a stroked border, both inset by half a handle, plus two
 * 28dp handles in opposite corners, so each handle straddles a corner of the border. Touch points
 * are mapped to parent coordinates, which do not shift as the sticker itself moves or turns. A
 * drag sets the translation to its value at touch-down plus the finger's offset once the finger
 * passes touch slop; a touch that stays within slop counts as a click. The scale handle compares
 * the finger's distance and angle from the sticker's centre with their values at touch-down.
 */
package com.evbero.photocollege.sticker_view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A movable sticker: one finger drags it, the bottom-right handle resizes and rotates it,
 * the top-left handle removes it from its parent. Subclasses give the content view.
 */
public abstract class StickerView extends FrameLayout {
    private static final int BORDER_COLOR = 0xFF1E88E5;
    private static final int DELETE_COLOR = 0xFFE53935;
    private static final int SCALE_COLOR = 0xFF43A047;

    private final View mainView;
    private final View border;
    private final View deleteHandle;
    private final View scaleHandle;
    private final int touchSlop;
    /**
     * Twice the handle size: at density 2 the handle is 56px, so the smallest side is 112px.
     */
    private final int minSize;
    private OnClickListener stickerClickListener;

    // drag state
    private float downX, downY, startTx, startTy;
    /**
     * Stays false while the finger remains within touch slop; on release this decides between a
     * click and a drag.
     */
    private boolean moved;
    // resize/rotate state
    private float centerX, centerY, startDist, startAngle, startRotation;
    private int startW, startH;

    protected StickerView(Context context, View main, int widthDp, int heightDp) {
        super(context);
        float d = getResources().getDisplayMetrics().density;
        int handle = (int) (28 * d);
        minSize = handle * 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Sized in dp converted to pixels and centred in its parent.
        setLayoutParams(new LayoutParams((int) (widthDp * d), (int) (heightDp * d), Gravity.CENTER));

        mainView = main;
        // Children are drawn in the order they are added, so the content sits under the border and
        // the handles.
        addView(main, inset(handle / 2));

        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * d), BORDER_COLOR);
        border = new View(context);
        border.setBackgroundDrawable(frame);
        addView(border, inset(handle / 2));

        deleteHandle = handle(context, GradientDrawable.OVAL, DELETE_COLOR, handle, Gravity.TOP | Gravity.LEFT, d);
        scaleHandle = handle(context, GradientDrawable.RECTANGLE, SCALE_COLOR, handle, Gravity.BOTTOM | Gravity.RIGHT, d);

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) getParent();
                // A sticker that is not attached has no parent, so the tap does nothing.
                if (parent != null) {
                    parent.removeView(StickerView.this);
                }
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float[] p = toParent(v, e);
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // The centre in parent coordinates includes the translation; rotation is
                        // about the view's centre by default, so it does not move this point.
                        centerX = getLeft() + getWidth() / 2f + getTranslationX();
                        centerY = getTop() + getHeight() / 2f + getTranslationY();
                        startDist = (float) Math.hypot(p[0] - centerX, p[1] - centerY);
                        startAngle = angle(p);
                        startRotation = getRotation();
                        startW = getWidth();
                        startH = getHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The ratio of the current distance to the distance at touch-down: a
                        // finger that starts 100px from the centre and moves to 150px gives s =
                        // 1.5, and a 200x100 box becomes 300x150.
                        float s = (float) Math.hypot(p[0] - centerX, p[1] - centerY) / startDist;
                        // Keeps the smaller side at least minSize: with startW 200, startH 100 and
                        // minSize 112, s never drops below 1.12.
                        s = Math.max(s, (float) minSize / Math.min(startW, startH));
                        ViewGroup.LayoutParams lp = getLayoutParams();
                        lp.width = Math.round(startW * s);
                        lp.height = Math.round(startH * s);
                        setLayoutParams(lp);
                        // Adds the change in the finger's angle since touch-down; a 360° jump as
                        // atan2 wraps past ±180° leaves the look unchanged.
                        setRotation(startRotation + angle(p) - startAngle);
                        break;
                }
                // Consuming every event keeps the handle receiving the whole gesture.
                return true;
            }
        });
    }

    /**
     * Margins on all four sides leave room for the handles outside the border.
     */
    private LayoutParams inset(int margin) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    private View handle(Context context, int shape, int color, int size, int gravity, float d) {
        GradientDrawable g = new GradientDrawable();
        g.setShape(shape);
        g.setColor(color);
        g.setStroke((int) (2 * d), 0xFFFFFFFF);
        View v = new View(context);
        v.setBackgroundDrawable(g);
        addView(v, new LayoutParams(size, size, gravity));
        return v;
    }

    private float angle(float[] p) {
        // In degrees: 0 points right, and angles grow clockwise because y increases downward.
        return (float) Math.toDegrees(Math.atan2(p[1] - centerY, p[0] - centerX));
    }

    // The event's point in the parent's coordinates (child is this sticker or one of its children).
    private float[] toParent(View child, MotionEvent e) {
        float[] p = {e.getX(), e.getY()};
        if (child != this) {
            // A handle's own matrix and offset are applied first, then the sticker's, so that the
            // point ends up in the parent's coordinates.
            map(child, p);
        }
        map(this, p);
        return p;
    }

    private static void map(View v, float[] p) {
        // getMatrix covers translation, rotation and scale but not the layout position, which is
        // why left and top are added next.
        v.getMatrix().mapPoints(p);
        p[0] += v.getLeft();
        p[1] += v.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float[] p = toParent(this, e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = p[0];
                downY = p[1];
                startTx = getTranslationX();
                startTy = getTranslationY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = p[0] - downX;
                float dy = p[1] - downY;
                // Once the slop is passed, the drag stays active for the rest of the gesture.
                if (!moved && Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    // The offset is added to the translation saved at touch-down, not accumulated
                    // event by event, so no rounding error builds up.
                    setTranslationX(startTx + dx);
                    setTranslationY(startTy + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && stickerClickListener != null) {
                    stickerClickListener.onClick(this);
                }
                break;
        }
        // Returning true on DOWN is what keeps MOVE and UP events coming to this view.
        return true;
    }

    protected View getMainView() {
        return mainView;
    }

    public void setOnStickerClickListener(OnClickListener l) {
        stickerClickListener = l;
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE, unlike GONE, keeps the views in the layout, so the content does not shift
        // when the controls hide.
        int v = hidden ? INVISIBLE : VISIBLE;
        border.setVisibility(v);
        deleteHandle.setVisibility(v);
        scaleHandle.setVisibility(v);
    }

    public boolean isVisble() {
        // Checks only the border; setControlItemsHidden always sets all three controls together.
        return border.getVisibility() == VISIBLE;
    }
}
