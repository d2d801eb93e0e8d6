/*
 * Package-private, and adds an Object id to WheelItem. Code outside this package sees it only
 * through its subinterfaces.
 */
package com.lanravan.rabbitapp.bean;

interface LinkageItem extends WheelItem {
    Object getId();
}
