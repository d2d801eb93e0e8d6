/*
 * Adds getSeconds, which returns children of any type Snd, to an item that has an id and a name.
 */
package com.lanravan.rabbitapp.bean;

import java.util.List;

public interface LinkageFirst<Snd> extends LinkageItem {
    List<Snd> getSeconds();
}
