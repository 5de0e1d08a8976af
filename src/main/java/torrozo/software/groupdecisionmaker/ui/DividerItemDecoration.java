/*
 * Draws the theme's list divider between adjacent items of a RecyclerView that uses a
 * LinearLayoutManager. getItemOffsets reserves a gap the size of the divider before every item
 * except the one at adapter position 0. The gap goes on top in vertical lists and on the left in
 * horizontal ones. onDraw paints the divider for each attached child after the first. Both methods
 * read the orientation from the layout manager on every call and throw IllegalStateException for
 * any other layout manager. If the theme supplies no divider, no space is reserved and nothing is
 * drawn.
 */
package torrozo.software.groupdecisionmaker.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        final TypedArray a = context
                .obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        // Reads android.R.attr.listDivider through the context's theme and the given attrs; the
        // result may be null. The TypedArray is recycled at once because only the drawable is
        // kept.
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int getOrientation(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

        return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
    }

    @Override
    public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, v, parent, state);
        // With no divider there is nothing to make room for, so outRect stays as the superclass
        // set it, which is all zeros.
        if (divider == null)
            return;
        // Views at adapter position below 1 get no offset.
        if (parent.getChildAdapterPosition(v) < 1)
            return;

        // Only one side of outRect is set. For example, a divider 2 px tall pushes each vertical
        // item after the first down by 2 px.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // The superclass draw runs only on this no-divider path.
        if (divider == null) {
            super.onDraw(c, parent);
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // The loop runs over attached children, not adapter positions, and starts at index 1,
            // drawing each divider just above its child.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                final int size = divider.getIntrinsicHeight();
                // The divider spans from the parent's left padding to its width minus right
                // padding. For example, with a width of 1080 and 16 px padding on each side, it
                // runs from 16 to 1064, and a child at top 200 with no margin gets a divider from
                // 198 to 200, in the gap that getItemOffsets leaves above it.
                final int bottom = child.getTop() - params.topMargin;
                final int top = bottom - size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else { //horizontal
            // Every horizontal divider spans the padded height. For example, a height of 600 with
            // 8 px padding top and bottom gives 8 to 592.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                final int size = divider.getIntrinsicWidth();
                // The left edge is the child's left minus its left margin, and the divider extends
                // right by its intrinsic width. For example, a child at left 300 with no margin
                // and a 2 px divider gets 300 to 302.
                final int left = child.getLeft() - params.leftMargin;
                final int right = left + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
