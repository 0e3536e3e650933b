package com.cysania.customer.data.jsonresult;

import java.io.Serializable;

/** A health article, of which the lists show the title. */
public class Information implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
