/*
 * Empty abstract base that makes any subclass Java-serializable without adding members.
 */
package com.app.zonadeportivaco.adapters;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
}
