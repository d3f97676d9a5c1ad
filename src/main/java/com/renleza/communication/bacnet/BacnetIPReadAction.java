/*
 * Marks read actions that run against a BacnetIPConnection.
 */
package com.renleza.communication.bacnet;

import com.renleza.communication.IReadAction;

public interface BacnetIPReadAction extends IReadAction<BacnetIPConnection> {

}
