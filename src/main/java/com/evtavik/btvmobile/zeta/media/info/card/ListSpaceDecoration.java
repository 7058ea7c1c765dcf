/*
 * Adds gaps around RecyclerView children for one card view type chosen at construction, with the
 * gap given in dp and kept in pixels. It uses the same per-type patterns as the grid decoration
 * but reads no span index, so it does not depend on the layout manager. Types 203, 209, 218, 228,
 * 229 and 243 get no offsets here, type 253 gets left, right and bottom gaps, and unlisted types
 * such as 254 leave the rect unchanged.
 */
package com.evtavik.btvmobile.zeta.media.info.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtavik.btvmobile.zeta.datetime.DisplayUtils;

/**
 * RecyclerView 의 일관된 간격관리를 위한 ItemDecoration
 */
public class ListSpaceDecoration extends RecyclerView.ItemDecoration {
	private int viewType, spacing;
	private Context context;
	
	/**
	 * Constructor
	 * @param context
	 * @param viewType
	 * @param space
	 */
	public ListSpaceDecoration(Context context, int viewType, int space) {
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
	 * Offset getter
	 * @param rect
	 * @param view
	 * @param parent
	 * @param state
	 */
	@Override
	public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int viewType = this.viewType;
		int spacing = this.spacing;
		// This is the adapter's total item count, used to detect the last item.
		int columnSize = parent.getAdapter().getItemCount();
		
		switch (viewType) {
			case 201:
			case 207:
			case 216:
			case 226:
			case 251:
				rect.left = spacing;
				rect.right = spacing;
			break;
			case 202:
			case 208:
			case 217:
			case 227:
				rect.left = spacing;
				rect.right = spacing;
				rect.bottom = spacing;
			break;
			// These types get no gaps, so their items sit edge to edge.
			case 203:
			case 209:
			case 218:
			case 228:
			case 229:
			case 243:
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
				// With spacing 16, the first item gets 16 on both sides and later items only 16 on
				// the right, so neighbours are 16 apart.
				if(position == 0) {
					rect.left = spacing;
				}
				rect.right = spacing;
			break;
			case 253:
				rect.left = spacing;
				rect.right = spacing;
				rect.bottom = spacing;
			break;
			case 206:
			case 232:
			case 244:
			case 255:
				if(position == 0) {
					rect.left = spacing;
				}
				
				// With 3 items and spacing 20, item 0 gets left 20 and right 10, item 1 right 10,
				// and item 2 right 20.
				if(position == columnSize - 1) {
					rect.right = spacing;
				} else {
					rect.right = spacing / 2;
				}
			break;
			default:
			break;
		}
	}
	
	/**
	 * Default drawing
	 * @param c
	 * @param parent
	 * @param state
	 */
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Draws nothing of its own; only offsets are supplied.
		super.onDraw(c, parent, state);
	}
}
