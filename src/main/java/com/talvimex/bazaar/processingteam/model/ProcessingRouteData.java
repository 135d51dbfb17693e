/*
 * Maps one route entry from JSON as an id plus a name read from "root_name", both kept as strings.
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessingRouteData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Gson matches this key exactly, so renaming the Java field is harmless, while editing the
     * string changes what is read.
     */
    @SerializedName("root_name")
    @Expose
    private String rootName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRootName() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

}
