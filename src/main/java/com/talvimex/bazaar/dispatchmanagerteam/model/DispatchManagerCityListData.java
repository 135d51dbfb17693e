/*
 * Declares no fields or methods, so JSON mapped onto it sets nothing.
 */
package com.talvimex.bazaar.dispatchmanagerteam.model;

public class DispatchManagerCityListData {

}
