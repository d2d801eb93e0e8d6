/*
 * Serializable base interface that requires getName. Every implementer is Serializable by type and
 * needs serializable fields to be written successfully.
 */
package com.lanravan.rabbitapp.bean;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
