/*
 * Declares no getter for children, only the inherited getId and getName.
 */
package com.lanravan.rabbitapp.bean;

public interface LinkageThird extends LinkageItem{
}
