/*
 * Shows one page of face cells in a RecyclerView, each cell an ImageView tagged with its face
 * string. One shared click listener reads that tag back. The "<" cell reports onComplete to the
 * TaskListener. Any other non-empty face reports onFailure with the face string and the view id,
 * which onBindViewHolder set to the face's drawable resource id. Empty strings are padding cells
 * with no image and are made non-clickable.
 */
package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.TaskListener;

import app.util2.FaceUtils;

import app.res5.DrawableRes;
import app.res5.LayoutIds;

public class FaceListAdapter extends RecyclerView.Adapter {

	/**
	 * Page contents by position; getItemCount returns its size, so this list must not be null.
	 */
	public List<String> faces;
	public LayoutInflater inflater;
	public View.OnClickListener clickListener;

	public FaceListAdapter(List<String> faces, LayoutInflater inflater,
                           final TaskListener listener) {
		this.faces = faces;
		this.inflater = inflater;
		// A single listener instance is shared by every holder and depends on the tag set in
		// onBindViewHolder. It does nothing when no TaskListener was given, or when the tag is
		// null or empty.
		this.clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() == null) {
					return;
				}
				if (listener != null) {
					String face = (String) v.getTag();
					if (!TextUtils.isEmpty(face)) {
						// "<" marks the delete key at the end of each page
						if ("<".equals(face)) {
							listener.onComplete();
						} else {
							// The view id is the drawable resource id assigned in
							// onBindViewHolder, so the listener receives both the face name and
							// its image.
							listener.onFailure(face, v.getId());
						}
					}
				}
			}
		};
	}

	public class FaceViewHolder extends RecyclerView.ViewHolder {

		public ImageView faceImage;

		public FaceViewHolder(View itemView) {
			super(itemView);
			// The root of the inflated item layout must itself be an ImageView, or this cast
			// fails.
			this.faceImage = (ImageView) itemView;
			this.faceImage.setOnClickListener(clickListener);
		}

	}

	@Override
	public int getItemCount() {
		return faces.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FaceViewHolder viewHolder = (FaceViewHolder) holder;
		String face = faces.get(position);
		viewHolder.faceImage.setTag(face);
		if (!TextUtils.isEmpty(face)) {
			if ("<".equals(face)) {
				viewHolder.faceImage.setImageResource(DrawableRes.icon_face_delete);
			} else {
				int id = FaceUtils.getFaceResId(face);
				viewHolder.faceImage.setId(id);
				viewHolder.faceImage.setImageResource(id);
			}
		} else {
			// Padding cells have no image and cannot be clicked.
			viewHolder.faceImage.setClickable(false);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {
		return new FaceViewHolder(inflater.inflate(LayoutIds.item_list_face,
				parent, false));
	}

}
