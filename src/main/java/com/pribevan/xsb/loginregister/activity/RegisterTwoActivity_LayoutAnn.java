/*
 * Creates the register-two screen's view and sets up its title bar through reflection. With an
 * activity and a title view id, it wraps the layout in a swipe-back container and makes that the
 * activity's content view. With an extra parent argument it only creates the view and keeps it in
 * a field for getView. Both fill the title view the same way: a null title string, the dark back
 * icon, and nothing on the right.
 */
package com.pribevan.xsb.loginregister.activity;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb.loginregister.R;

public class RegisterTwoActivity_LayoutAnn {
	public View view;
	public RegisterTwoActivity_LayoutAnn(final RegisterTwoActivity activity) {
		this(activity, 0);
	}
	public RegisterTwoActivity_LayoutAnn(final RegisterTwoActivity activity, int titleView_id) {
		int layoutId = R.layout.loginregister_activity_register_two;
		// fall back to the activity's own layout when no resource is set
		if (layoutId == 0) {
			layoutId = activity.layoutId();
		}
		View view = activity.createSwipeBackView(layoutId);
		// If no swipe-back wrapper is produced, the plain layout resource is installed instead.
		if (view != null) activity.setContentView(view);
		else activity.setContentView(layoutId);
		int title_value = 0;
		String title = null;
		int left_one_value = R.mipmap.app_navigation_icon_back_dark;
		int[] right_icons = null;
		int[] right_txts = null;
		View titleView = null;
		// The title view is found only for a nonzero id; the one-argument constructor passes 0,
		// which skips all title setup.
		if (titleView_id != 0) titleView = activity.findViewById(titleView_id);
		initTitleView(activity, titleView, title, title_value, left_one_value, right_icons, right_txts);
	}
	public RegisterTwoActivity_LayoutAnn(final RegisterTwoActivity activity, int titleView_id, ViewGroup parent) {
		int layoutId = R.layout.loginregister_activity_register_two;
		// The activity's content is left unchanged here; only the view field is filled.
		view = activity.createSwipeBackView(layoutId);
		int title_value = 0;
		String title = null;
		int left_one_value = R.mipmap.app_navigation_icon_back_dark;
		int[] right_icons = null;
		int[] right_txts = null;
		View titleView = null;
		// The title view is looked up inside the new view, since the activity's window does not
		// contain it yet.
		if (titleView_id != 0) titleView = view.findViewById(titleView_id);
		initTitleView(activity, titleView, title, title_value, left_one_value, right_icons, right_txts);
	}
	// configures the title view through reflection
	private void initTitleView(RegisterTwoActivity activity, View titleView, String title, int titleRes, int leftOneRes, int[] rightIconRes, int[] rightTextRes) {
		if (titleView != null) {
			String clazzName=titleView.getClass().getName();
			// A title view whose class name does not end in "TitleView" causes an early return
			// without calling activity.setTitleView.
			if (!clazzName.endsWith("TitleView")) return;
			activity.setTitleView(titleView);
			try {
				// A nonzero titleRes uses the int overload; otherwise the String overload receives
				// title, which is null for both constructors.
				if (titleRes != 0) {
					titleView.getClass().getDeclaredMethod("setTitle", int.class).invoke(titleView, titleRes);
				} else {
					titleView.getClass().getDeclaredMethod("setTitle", String.class).invoke(titleView, title);
				}
				// A positive leftOneRes sets that icon, a negative one passes 0, and 0 skips the
				// call entirely.
				if (leftOneRes != 0) {
					if (leftOneRes > 0)
						titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, leftOneRes);
					else if (leftOneRes < 0)
						titleView.getClass().getDeclaredMethod("setLeftOneImge", int.class).invoke(titleView, 0);
				}
				// One entry sets only the first right icon and two entries set both; other lengths
				// do nothing.
				if (rightIconRes != null) {
					if (rightIconRes.length == 1) {
						titleView.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(titleView, rightIconRes[0]);
					} else if (rightIconRes.length == 2) {
						titleView.getClass().getDeclaredMethod("setRightOneImge", int.class).invoke(titleView, rightIconRes[0]);
						titleView.getClass().getDeclaredMethod("setRightTwoImge", int.class).invoke(titleView, rightIconRes[1]);
					}
				}
				if (rightTextRes != null) {
					if (rightTextRes.length == 1) {
						// Each nonzero text id is resolved with getString, and an id of 0 becomes
						// null.
						titleView.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(titleView, rightTextRes[0] != 0 ?  activity.getString(rightTextRes[0]) : null);
					} else if (rightTextRes.length == 2) {
						titleView.getClass().getDeclaredMethod("setRightOneText", String.class).invoke(titleView, rightTextRes[0] != 0 ?  activity.getString(rightTextRes[0]) : null);
						titleView.getClass().getDeclaredMethod("setRightTwoText", String.class).invoke(titleView, rightTextRes[1] != 0 ?  activity.getString(rightTextRes[1]) : null);
					}
				}
			} catch (Exception e) {
				// Any exception from lookup or invocation is printed and stops the remaining
				// setter calls.
				e.printStackTrace();
			}
		}
	}
	/**
	 * Returns null for views built by the one- or two-argument constructor.
	 */
	public View getView() {
		return view;
	}
}
