/*
 * Supplies MineFragment's layout, either by setting it as the fragment's content or by inflating
 * it into a detached view, and then passes an optional title view through reflective setup. A
 * titleId of 0 means no title view is looked up.
 */
package com.pribevan.xsb_mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_mine.R;

public class MineFragment_LayoutAnn {
	/**
	 * Set only by the constructor that inflates into a parent; it stays null after the other two.
	 */
	public View view;

	public MineFragment_LayoutAnn(MineFragment fragment) {
		this(fragment, 0);
	}

	public MineFragment_LayoutAnn(MineFragment fragment, int titleId) {
		int layoutRes = R.layout.xsb_mine_fragment_mine;
		// fragment.layoutId() is used only if the layout constant is 0.
		fragment.setContentView(layoutRes == 0 ? fragment.layoutId() : layoutRes);
		initTitleView(fragment, titleId == 0 ? null : fragment.findViewById(titleId), null, 0, 0, null, null);
	}

	public MineFragment_LayoutAnn(MineFragment fragment, int titleId, ViewGroup parent) {
		// Inflated with attachToRoot false, so the caller must add the view to parent.
		view = fragment.getLayoutInflater().inflate(R.layout.xsb_mine_fragment_mine, parent, false);
		initTitleView(fragment, titleId == 0 ? null : view.findViewById(titleId), null, 0, 0, null, null);
	}

	public View getView() {
		return view;
	}

	/*
	 * 根据标题显示规则来管理titleView
	 */
	private void initTitleView(MineFragment fragment, View titleView, String title,
	                           int titleId, int leftImage,
	                           int[] rightImages,
	                           int[] rightText) {
		// Only views whose runtime class name ends in "TitleView" are handled; anything else,
		// including null, returns silently.
		if (titleView == null || !(titleView.getClass().getName().endsWith("TitleView"))) {
			return;
		}
		fragment.setTitleView(titleView);
		// getDeclaredMethod finds only methods declared on the runtime class itself, not inherited
		// ones. Any reflection failure is caught and printed, and the setters after it are
		// skipped.
		try {
			// A nonzero titleId uses the int setter; otherwise the String setter receives title,
			// which may be null.
			if (titleId != 0) {
				titleView.getClass().getDeclaredMethod("setTitle", int.class).invoke(titleView, titleId);
			} else {
				titleView.getClass().getDeclaredMethod("setTitle", String.class).invoke(titleView, title);
			}
			if (leftImage != 0) {
				// A positive leftImage is applied as given, a negative one passes 0, and 0 leaves
				// the image untouched.
				if (leftImage > 0) {
					titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, leftImage);
				} else if (leftImage < 0) {
					titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, 0);
				}
			}
			if (rightImages != null) {
				// Only arrays of length 1 or 2 are applied; any other length is ignored.
				if (rightImages.length == 1) {
					titleView.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(titleView, rightImages[0]);
				} else if (rightImages.length == 2) {
					titleView.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(titleView, rightImages[0]);
					titleView.getClass().getDeclaredMethod("setRightTwoImge", int.class).invoke(titleView, rightImages[1]);
				}
			}
			if (rightText != null) {
				if (rightText.length == 1) {
					// A resource id of 0 passes null text; any other rightText length returns
					// without further changes.
					titleView.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(titleView, rightText[0] == 0 ? null : fragment.getString(rightText[0]));
				} else if (rightText.length == 2) {
					titleView.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(titleView, rightText[0] == 0 ? null : fragment.getString(rightText[0]));
					titleView.getClass().getDeclaredMethod("setRightTwoText", String.class).invoke(titleView, rightText[1] == 0 ? null : fragment.getString(rightText[1]));
				} else {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
