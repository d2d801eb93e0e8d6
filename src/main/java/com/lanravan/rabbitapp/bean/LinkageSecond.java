/*
 * Adds getThirds, which lists children of the unbounded type Trd, to an item that has an id and a
 * name.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

public interface LinkageSecond<Trd> extends LinkageItem {
    List<Trd> getThirds();
}
