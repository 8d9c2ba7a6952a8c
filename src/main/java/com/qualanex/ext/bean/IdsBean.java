/*
 * Integer ids returned by createOrder and submitOrder; the list is null if the response leaves
 * them out.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class IdsBean {
    private List<Integer> ids;

    public List<Integer> getIds() {
        return ids;
    }
}
