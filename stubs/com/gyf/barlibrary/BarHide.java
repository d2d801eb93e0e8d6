/* Stand-in for ImmersionBar's BarHide (the barlibrary isn't served by Maven Central): which system bars to hide. */
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_BAR
}
