/*
 * Callback with two hooks, a bare show signal and an mrp string.
 */
package com.talvimex.bazaar.listener;

public interface GetPopupWindow {

   public void getShow();

   public void getMrp(String mrp);
}
