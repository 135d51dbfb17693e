/*
 * Maps one rack entry (an id and a box name) from JSON and adds a checked flag the app keeps for
 * selection.
 */
package com.talvimex.bazaar.processingteam.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessingRackData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("boxname")
    @Expose
    private String boxname;

    /**
     * No JSON key names it, so it starts false on each parsed object and changes through
     * setChecked.
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

}
