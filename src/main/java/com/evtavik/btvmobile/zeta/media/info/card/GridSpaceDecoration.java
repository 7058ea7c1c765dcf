/*
 * Adds gaps around RecyclerView children for one card view type fixed at construction, with the
 * gap given in dp and stored in pixels. getItemOffsets picks a gap pattern by that type. The
 * patterns are both sides, both sides plus bottom, a leading gap before the first item only,
 * gutters split over two or three grid columns, or half gaps between items with full gaps at both
 * ends. It reads the span index from GridLayoutManager layout params, and unlisted types leave the
 * rect unchanged.
 */
package com.evtavik.btvmobile.zeta.media.info.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;

/**
 * RecyclerView 의 일관된 간격관리를 위한 ItemDecoration
 * Grid
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
	private int viewType, spacing;
	private Context context;
	
	/**
	 * Constructor
	 * @param context
	 * @param viewType
	 * @param space
	 */
	public GridSpaceDecoration(Context context, int viewType, int space) {
		this.context = context;
		this.viewType = viewType;
		this.spacing = DisplayUtils.changeDP2Pixel(context, space);
	}
	
	/**
	 * Set spacing
	 * @param space
	 */
	public void setSpace(int space) {
		// Applies to offsets computed afterwards; laid-out items keep their gaps until decorations
		// are recomputed.
		this.spacing = DisplayUtils.changeDP2Pixel(context, space);
	}
	
	/**
	 *
	 * @param outRect
	 * @param view
	 * @param parent
	 * @param state
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int viewType = this.viewType;
		int spacing = this.spacing;
		// This is the adapter's total item count, used to detect the last item.
		int columnSize = parent.getAdapter().getItemCount();

		// The cast throws ClassCastException unless the child has GridLayoutManager layout params.
		int span = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

		switch (viewType) {
			case 201:
			case 207:
			case 216:
			case 226:
			case 251:
				outRect.left = spacing;
				outRect.right = spacing;
			break;
			case 202:
			case 208:
			case 217:
			case 227:
			case 253:
				outRect.left = spacing;
				outRect.right = spacing;
				outRect.bottom = spacing;
			break;
			case 204:
			case 205:
			case 210:
			case 211:
			case 212:
			case 213:
			case 214:
			case 215:
			case 219:
			case 220:
			case 221:
			case 222:
			case 223:
			case 224:
			case 225:
			case 230:
			case 231:
			case 245:
			case 252:
			case 256:
			case 260:
				// Each item gets a trailing gap and only the first a leading one, so neighbours
				// are one gap apart.
				if(position == 0) {
					outRect.left = spacing;
				}
				outRect.right = spacing;
			break;
			case 209:
			case 218:
				// Spans 0, 2, 4 become 0, 1, 2 like spans 0, 1, 2; with spacing 30 the columns get
				// left/right 30/10, 20/20 and 10/30, so inner gutters are 10+20=30, equal to the
				// edges.
				if (span == 2) span = 1;
				else if (span == 4) span = 2;

				outRect.left = (int)(spacing - (float)(span)*(float)spacing / 3.f);
				outRect.right = spacing * (span + 1) / 3;

				break;
			case 203:
			case 228:
			case 229:
			case 243:
			case 254:
				// Two columns: with spacing 20 the first gets 20 left and 10 right and the second
				// 10 left and 20 right, so the middle gutter is also 20.
				if (span == 0) {
					outRect.left = spacing;
					outRect.right = spacing / 2;
				} else {
					outRect.left = spacing / 2;
					outRect.right = spacing;
				}
			break;
			case 206:
			case 232:
			case 244:
			case 255:
				// With 5 items and spacing 20, item 0 gets left 20, items 0 to 3 get right 10 and
				// item 4 gets right 20.
				if(position == 0) {
					outRect.left = spacing;
				}

				if(position == columnSize - 1) {
					outRect.right = spacing;
				} else {
					outRect.right = spacing / 2;
				}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Draws nothing of its own; only offsets are supplied.
		super.onDraw(c, parent, state);
	}
}
