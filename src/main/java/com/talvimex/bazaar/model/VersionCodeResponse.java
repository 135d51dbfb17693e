/*
 * Declares an empty type; Gson can map any JSON object onto it and keeps nothing.
 */
package com.talvimex.bazaar.model;

public class VersionCodeResponse {

}
