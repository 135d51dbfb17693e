/*
 * Single-method callback; implementers act when getUpdateOrder is invoked.
 */
package com.talvimex.bazaar.listener;

public interface GetOrderUpdate {

    public void getUpdateOrder();
}
