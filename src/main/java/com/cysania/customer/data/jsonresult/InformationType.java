package com.cysania.customer.data.jsonresult;

import java.io.Serializable;

/** A kind of health article, shown as a tab of the articles page. */
public class InformationType implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
