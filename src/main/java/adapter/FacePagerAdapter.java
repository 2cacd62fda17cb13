/*
 * Builds every face page once in the constructor from the FaceUtils name list. The list is split
 * into pages of 20, and each page is a seven-column RecyclerView grid that ends with a "<" delete
 * cell. The PagerAdapter methods only attach and detach these prebuilt views, so getCount equals
 * the number of pages built.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.TaskListener;

import app.util2.FaceUtils;

import app.res5.LayoutIds;

public class FacePagerAdapter extends PagerAdapter {

	public List<View> pages;

	public FacePagerAdapter(Context context, TaskListener listener) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		pages = new ArrayList<View>();
		// The cast requires faceNames to be an ArrayList. Padding is appended to that FaceUtils
		// list itself, not to a copy, and afterwards its size is a multiple of 20.
		ArrayList<String> faces = (ArrayList<String>) FaceUtils.faceNames;
		final int perPageNum = 20;
		int allFaceNum = faces.size();
		// With 45 faces there are 2 full pages and a remainder of 5. That gives 3 pages, and 15
		// empty strings pad the list to 60.
		int allPageNum = allFaceNum / perPageNum;
		int remainder = allFaceNum % perPageNum;
		if (remainder > 0) {
			allPageNum += 1;
			// pad the last page with empty cells
			int emptyFaceNum = perPageNum * allPageNum - allFaceNum;
			for (int i = 0; i < emptyFaceNum; i++) {
				faces.add("");
			}
		}
		// index is the start of page i within faces and advances by 20 per page.
		for (int i = 0, index = 0; i < allPageNum; i++, index += perPageNum) {
			RecyclerView recyclerView = (RecyclerView) inflater.inflate(
					LayoutIds.view_chat_face_page, null, false);
			recyclerView.setHasFixedSize(true);
			recyclerView.setLayoutManager(new GridLayoutManager(context, 7,
					RecyclerView.VERTICAL, false));
			int next = index + perPageNum;
			ArrayList<String> pageFaces = new ArrayList<String>();
			for (int j = index; j < next; j++) {
				pageFaces.add(faces.get(j));
			}
			// Each page holds 21 cells, 20 faces or padding plus the delete key, which fills
			// exactly three rows of 7.
			pageFaces.add("<");
			FaceListAdapter adapter = new FaceListAdapter(pageFaces, inflater,
					listener);
			recyclerView.setAdapter(adapter);
			pages.add(recyclerView);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pages.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are stored as the views themselves, so instantiateItem returns the view as its own
		// key.
		return view == object;
	}

}
