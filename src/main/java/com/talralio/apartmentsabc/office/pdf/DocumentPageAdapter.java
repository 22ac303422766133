/*
 * Feeds a ViewPager with one PagerView per PDF page, rendering each page on a background thread
 * through PdfCore. Detached views are pooled as weak references and reused after their bitmap is
 * released. Each page gets its own Cookie, kept in a map shared with worker threads. Call destroy
 * when finished to free the pooled bitmaps.
 */
package com.talralio.apartmentsabc.office.pdf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talralio.apartmentsabc.views.MyApplication;
import com.artifex.mupdf.fitz.Cookie;
import com.baidu.ocr.ui.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import unnamed.PdfCore;
import unnamed.ThreadUtils;

public class DocumentPageAdapter extends PagerAdapter {
	public interface OnClickListener {
		void onClick(int position);
	}

	private PdfCore core;
	private int orientation = 0;
	private LinkedList<WeakReference<PagerView>> views = new LinkedList<>();
	/**
	 * Render cookies keyed by page index. Worker threads use this map too, so every read and write
	 * is synchronized on it.
	 */
	private SparseArray<Cookie> cookies = new SparseArray<>();
	public OnClickListener listener;

	public DocumentPageAdapter(PdfCore core){
		super();
		this.core = core;
	}

	public void destroy(){
		while(!views.isEmpty()){
			PagerView child = views.removeFirst().get();
			if(child != null){
				child.setTag(null);
				child.recycleBitmap();
			}
		}
		synchronized(cookies){
			cookies.clear();
		}
		views.clear();
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object){
		((ViewGroup)container).removeView((View)object);
		((PagerView)object).setTag(null);
		views.add(new WeakReference<PagerView>((PagerView)object));
	}

	@Override
	public int getCount(){
		return core != null ? core.getPageCount() : 0;
	}

	@Override
	public int getItemPosition(@NonNull Object object){
		PagerView view = (PagerView)object;
		// A view rendered for another orientation returns POSITION_NONE, so the pager destroys and
		// rebuilds it. Any other view gets the base class answer and stays in place.
		if(view != null && view.getmOrientation() != orientation){
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	public int getOrientation(){
		return orientation;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, final int position){
		PagerView view = null;
		if(!views.isEmpty()){
			view = views.removeFirst().get();
		}
		if(view == null){
			view = new PagerView(container.getContext());
		}else{
			// A reused view releases its old bitmap first, so the worker below finds none and
			// allocates a new one sized for this page.
			view.recycleBitmap();
		}
		view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(listener != null){
					listener.onClick(position);
				}
			}
		});
		view.setViewSize(container.getWidth(), container.getHeight());
		if(core != null){
			// The tag binds the view to this page. The worker checks it before displaying, so a
			// view that was destroyed or rebound to another page drops the stale result.
			view.setTag(Integer.valueOf(position));
			PagerView finalView = view;
			ThreadUtils.execute(new Runnable(){
				@Override
				public void run(){
					if(core != null){
						int pn = position;
						Cookie cookie;
						synchronized(cookies){
							cookie = cookies.get(pn);
							if(cookie == null){
								cookie = new Cookie();
								cookies.append(pn, cookie);
							}
						}
						PointF pdfPageSize = core.getPageSize(pn);
						int pageWidth = (int)pdfPageSize.x;
						int pageHeight = (int)pdfPageSize.y;
						float dimension = MyApplication.getAppInstance().getResources().getDimension(R.dimen._345dp);
						int maxWidth = (int)dimension;
						// Width is fixed to the _345dp dimension and height keeps the page's
						// aspect ratio. For example, a 600 by 800 page with the dimension at 690
						// px becomes 690 by 920.
						int maxHeight = (int)(pageHeight * (dimension / pageWidth));
						Bitmap bitmap = finalView.getBitmap();
						if(bitmap == null){
							bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
						}
						core.drawPage(bitmap, pn, maxWidth, maxHeight, 0, 0, maxWidth, maxHeight, cookie);
						if(Integer.valueOf(pn).equals(finalView.getTag())){
							finalView.setPageBitmap(bitmap, getOrientation());
						}
					}
				}
			});
		}
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object){
		return view == object;
	}

	public void setOnClickListener(OnClickListener l){
		this.listener = l;
	}

	public void setOrientation(int orientation){
		this.orientation = orientation;
		notifyDataSetChanged();
	}

}
