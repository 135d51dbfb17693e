/*
 * Single-method callback; implementers act when getShowRack is invoked.
 */
package com.talvimex.bazaar.listener;

public interface GetRackUpdate {

    public void getShowRack();
}
