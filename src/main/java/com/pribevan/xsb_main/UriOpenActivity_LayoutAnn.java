package com.pribevan.xsb_main;

/**
 * The link-opening page shows no layout of its own: it hands the link on and finishes.
 */
public class UriOpenActivity_LayoutAnn {

    public UriOpenActivity_LayoutAnn(UriOpenActivity activity, int titleBarId) {
    }
}
