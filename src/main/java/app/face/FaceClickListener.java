package app.face;

import app.base.TaskListener;

/**
 * The emoji panel's listener (FacePagerAdapter): onFailure(name, iconRes) is a face tapped, onComplete the
 * delete key.
 */
public interface FaceClickListener extends TaskListener {
}
