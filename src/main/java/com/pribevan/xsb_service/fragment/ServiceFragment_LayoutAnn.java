/*
 * Inflates the service fragment layout once, in the constructor, using the fragment's inflater,
 * and getView returns that same view each time.
 */
package com.pribevan.xsb_service.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.pribevan.xsb_service.R;

public class ServiceFragment_LayoutAnn {
    private final View view;

    public ServiceFragment_LayoutAnn(ServiceFragment fragment, int titleId, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params.
        view = fragment.getLayoutInflater().inflate(R.layout.service_fragment_service, parent, false);
    }

    public View getView() {
        return view;
    }
}
