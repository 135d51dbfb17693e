/*
 * Single-method callback; implementers act when getShow is invoked.
 */
package com.talvimex.bazaar.listener;

public interface GetPriceUpdate {

    public void getShow();
}
